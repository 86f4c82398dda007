package com.seltebex.texaspoker.sv.model;

import com.seltebex.texaspoker.sv.util.CommonResources;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Number and date texts. The number formats are CommonResources's; the "1" variants swap its
 * marks: comma grouping and a dot as decimal mark.
 */
public class CommonUtils {

	private static CommonUtils instance = null;

	/** Region tags of the build, e.g. "hu", "th", "turkey"; this build's region is "sv". */
	public String versionTag = "sv";
	public String chatTag = "";

	private CommonUtils() {

	}

	/**
	 * Synchronized so two threads cannot each create an instance.
	 */
	public static synchronized CommonUtils getInstance() {
		if (instance == null) {
			instance = new CommonUtils();
		}
		return instance;
	}

	public String getChangeDataFormat(long data) {
		return CommonResources.getInstance().getChangeDataFormat(data);
	}

	/** 1234567 gives "1,234,567". */
	public String getChangeDataFormat1(long data) {
		// Every dot becomes a comma, so this depends on CommonResources grouping with dots.
		return getChangeDataFormat(data).replace('.', ',');
	}

	public String getChange2DataFormat(float data) {
		return CommonResources.getInstance().getChange2DataFormat(data);
	}

	public String setUnit(long data) {
		return CommonResources.getInstance().setUnit(data);
	}

	/** 1500 gives "1.5K". */
	public String setUnit1(long data) {
		// The reverse swap: every comma becomes a dot.
		return setUnit(data).replace(',', '.');
	}

	private static String format(String pattern, long seconds) {
		// A new formatter each call, because SimpleDateFormat must not be shared between threads.
		// It uses the device's time zone. The seconds are multiplied as a long, so there is no int
		// overflow; 86400 gives "02/01/1970" in UTC.
		return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
	}

	/** Seconds since 1970 as "dd/MM/yyyy". */
	public static String changeSecondToDayFormat(long seconds) {
		return format("dd/MM/yyyy", seconds);
	}

	/** Seconds since 1970 as "dd/MM". */
	public static String changeSecondToDayFormat1(long seconds) {
		return format("dd/MM", seconds);
	}

	/** Seconds since 1970 as "HH:mm". */
	public static String changeSecondToTimeFormat(long seconds) {
		return format("HH:mm", seconds);
	}

	/** Seconds since 1970 as "yyyy-MM-dd HH:mm". */
	public static String changeSecondToYearMonthFormat(long seconds) {
		return format("yyyy-MM-dd HH:mm", seconds);
	}

	/** Seconds since 1970 as "yyyy-MM-dd". */
	public static String changeSecondToDateFormat(long seconds) {
		return format("yyyy-MM-dd", seconds);
	}

	/** Seconds since 1970 as "MM-dd HH:mm". */
	public static String changeSecondToMonthFormat(long seconds) {
		return format("MM-dd HH:mm", seconds);
	}
}
