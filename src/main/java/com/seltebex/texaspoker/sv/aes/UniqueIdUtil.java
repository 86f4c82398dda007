/*
 * Reads the IMEI through TelephonyManager, the Wi-Fi MAC through WifiManager, and ANDROID_ID from
 * secure settings, and returns null for empty or specific fixed values. getUUID prefixes the first
 * usable id with "android". MAC colons become hyphens in both getMacAdress and getUUID, so a
 * stored mac and a MAC-based uuid suffix can be compared in UUIDUtils.
 */
package com.seltebex.texaspoker.sv.aes;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class UniqueIdUtil {

	/**
	 * 获取 IMEI
	 */
	public static String getDeviceId(Context context) {
		TelephonyManager telMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = telMgr.getDeviceId();
		// An empty value or a fixed all-zero value counts as absent.
		if (TextUtils.isEmpty(deviceId) || "000000000000000".equals(deviceId)) {
			deviceId = null;
		}
		return deviceId;
	}

	/**
	 * 获取 MAC 地址
	 */
	public static String getMacAdress(Context context) {
		WifiManager wifi = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		String macAddress = info.getMacAddress();
		if (!TextUtils.isEmpty(macAddress)) {
			macAddress = macAddress.replace(':', '-');
		} else {
			macAddress = null;
		}
		return macAddress;
	}

	/**
	 * 获取 Android ID
	 */
	public static String getAndroidId(Context context) {
		String androidId = Settings.Secure.getString(
				context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// An empty value or one fixed value counts as absent.
		if (TextUtils.isEmpty(androidId) || "9774d56d682e549c".equals(androidId)) {
			androidId =  null;
		}
		return androidId;
	}

	/**
	 * 生成 INDENTIFIER UUID
	 */
	public static String getUUID(Context context) {
		String uuid = null;
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();
		if (!TextUtils.isEmpty(deviceId)) {
			if (!"000000000000000".equals(deviceId)) {
				uuid = "android" + deviceId;
			}
		}
		if (uuid == null) {
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			String macAddress = info.getMacAddress();
			// Unlike getMacAdress, this step also rejects one fixed MAC value.
			if (!TextUtils.isEmpty(macAddress) && !"02:00:00:00:00:00".equals(macAddress)) {
				macAddress = macAddress.replace(':', '-');
				uuid = "android" + macAddress;
			}
		}
		if (uuid == null) {
			String androidId = Settings.Secure.getString(
					context.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (!TextUtils.isEmpty(androidId)) {
				if (!"9774d56d682e549c".equals(androidId)) {
					uuid = "android" + androidId;
				}
			}
		}
		return uuid;
	}
}
