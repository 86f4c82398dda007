package com.seltebex.texaspoker.sv.model;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Chip, gold and percent texts, and the dates built from server time stamps in seconds. */
public class CommonUtilsTest {

	private Locale locale;
	private TimeZone zone;

	@Before
	public void fixLocale() {
		locale = Locale.getDefault();
		zone = TimeZone.getDefault();
		// The texts below depend on the default locale and zone. Fixing both keeps them stable,
		// and @After puts the old ones back for other tests.
		Locale.setDefault(Locale.US);
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
	}

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
		TimeZone.setDefault(zone);
	}

	@Test
	public void numberFormats() {
		CommonUtils u = CommonUtils.getInstance();
		// Even under Locale.US, the plain methods give dot grouping and comma decimals. The 1
		// variants give US separators.
		assertEquals("1.234.567", u.getChangeDataFormat(1234567));
		assertEquals("1,234,567", u.getChangeDataFormat1(1234567));
		assertEquals("3,46", u.getChange2DataFormat(3.456f));
		assertEquals("1,23M", u.setUnit(1234567));
		assertEquals("1,5K", u.setUnit(1500));
		assertEquals("999", u.setUnit(999));
		assertEquals("1.5K", u.setUnit1(1500));
	}

	@Test
	public void dateFormats() {
		long t = 1700000000L; // 2023-11-14 22:13:20 UTC
		// The argument is in seconds, not milliseconds.
		assertEquals("14/11/2023", CommonUtils.changeSecondToDayFormat(t));
		assertEquals("14/11", CommonUtils.changeSecondToDayFormat1(t));
		assertEquals("22:13", CommonUtils.changeSecondToTimeFormat(t));
		assertEquals("2023-11-14 22:13", CommonUtils.changeSecondToYearMonthFormat(t));
		assertEquals("2023-11-14", CommonUtils.changeSecondToDateFormat(t));
		assertEquals("11-14 22:13", CommonUtils.changeSecondToMonthFormat(t));
	}
}
