/*
 * Provides a device identifier that survives restarts by storing it in the "UniqueId" preferences
 * under "UniqueIdAES". The stored value is JSON holding uuid, imei, mac and androidid, encrypted
 * with AESUtil and prefixed by the MD5 string of that ciphertext. getUUID reads the stored value,
 * and parseUUID checks the digest, decrypts the JSON and compares the stored hardware ids with the
 * current ones. When nothing is stored or parsing yields no uuid, a new id is built by
 * UniqueIdUtil and the whole record is saved again.
 */
package com.seltebex.texaspoker.sv.aes;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.seltebex.texaspoker.sv.util.CommonTools;

import java.util.HashMap;

/**
 * 获取唯一标识UUID
 */
public class UUIDUtils {

	/**
	 * 以K-V形式组成数据
	 */
	private static String getJson(Context context,
			HashMap<String, String> hashMap) {
		String oldJsonStr = JsonUtil.createJson(hashMap);
		return oldJsonStr;
	}

	/**
	 * 收集 uuid、imei、mac、androidid 组成 JSON
	 */
	private static String getJson(Context context) {
		// A key is added only when its value is non-empty, so ids that are not available are left
		// out of the JSON.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String uuid = UniqueIdUtil.getUUID(context);
		String imei = UniqueIdUtil.getDeviceId(context);
		String mac = UniqueIdUtil.getMacAdress(context);
		String androidid = UniqueIdUtil.getAndroidId(context);
		if (!TextUtils.isEmpty(uuid)) {
			hashMap.put("uuid", uuid);
		}
		if (!TextUtils.isEmpty(imei)) {
			hashMap.put("imei", imei);
		}
		if (!TextUtils.isEmpty(mac)) {
			hashMap.put("mac", mac);
		}
		if (!TextUtils.isEmpty(androidid)) {
			hashMap.put("androidid", androidid);
		}

		return getJson(context, hashMap);
	}

	/**
	 * 获取AES加密字符串
	 */
	private static String getAESJson(Context context, String oldJsonStr) {
		// Returns null when the input is empty or when encryption throws.
		String finalStr = null;
		if (TextUtils.isEmpty(oldJsonStr)) {
			return finalStr;
		}
		CommonTools.DebugLog("TAG", "getAESJson: " + oldJsonStr);
		try {
			String encrypt = AESUtil.encrypt(oldJsonStr); // 加密
			finalStr = encrypt;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return finalStr;
	}

	/**
	 * 获取 MD5 校验值加 AES 密文的字符串
	 */
	private static String getMd5Json(Context context, String oldJsonStr) {
		String finalStr = null;
		String encryptJson = getAESJson(context, oldJsonStr);
		if (TextUtils.isEmpty(encryptJson)) {
			return finalStr;
		}

		// parseUUID splits the stored string at 32 characters, so this digest prefix must be
		// exactly 32 characters long.
		String encrypt = MD5Util.getMD5Str(encryptJson); // MD5加密
		finalStr = encrypt + encryptJson;
		return finalStr;
	}

	/**
	 * 保存UUID
	 */
	private static void saveUUID(Context context) {
		// Builds the JSON from the current device values, including a newly generated uuid.
		String json = getJson(context);
		saveUUID(context, json);

	}

	/**
	 * 将 json 数据加密后保存
	 */
	private static void saveUUID(Context context, String json) {
		// If getMd5Json returns null, putString with a null value removes the key, so the next
		// getUUID generates a new id. commit writes synchronously.
		String saveString = getMd5Json(context, json);
		SharedPreferences prefs = context.getSharedPreferences("UniqueId",
				Context.MODE_PRIVATE);
		prefs.edit().putString("UniqueIdAES", saveString).commit();
	}

	/**
	 * 将上次保存的uuid解析，并判断是否被修改过，如果被修改，再重新保存
	 */
	private static String parseUUID(Context context, String aesString) {
		// Returns null when the digest does not match, decryption fails or throws, there is no
		// uuid key, or the fallback check fails. aesString must be at least 32 characters long.
		String uuid = null;

		String md5 = aesString.substring(0, 32);
		String aes = aesString.substring(32);
		String md5Encrypt = MD5Util.getMD5Str(aes);

		// 判断md5是否正确
		if (md5.equals(md5Encrypt)) {
			// 如果md5正确
			try {
				String decrypt = AESUtil.decrypt(aes);
				// 解密
				if (!TextUtils.isEmpty(decrypt)) {
					CommonTools.DebugLog("TAG", "decrypt: " + decrypt);
					// 判断是否被篡改
					HashMap<String, String> hashMap = JsonUtil
							.parseJson(decrypt);

					String new_imei = UniqueIdUtil.getDeviceId(context);
					String new_mac = UniqueIdUtil.getMacAdress(context);
					String new_androidid = UniqueIdUtil.getAndroidId(context);
					// not_dirty becomes true if any one stored id equals its current value, and
					// auto_update becomes true if any stored id differs. For example, if the IMEI
					// matches but the MAC changed, both are true: the uuid is returned and the
					// record is saved again with the new MAC.
					boolean not_dirty = false;
					boolean auto_update = false;

					if (hashMap != null) {
						if (hashMap.containsKey("imei")) {
							String old_imei = hashMap.get("imei");
							// A null current value never equals the stored one, so it counts as a
							// change, but only a non-empty current value replaces the stored one.
							if (old_imei.equals(new_imei)) {
								not_dirty = true;
							} else {
								auto_update = true;
								if (!TextUtils.isEmpty(new_imei)) {
									// 重新更新 UUID
									hashMap.put("imei", new_imei);
								}

							}
						}
						if (hashMap.containsKey("mac")) {
							String old_mac = hashMap.get("mac");
							if (old_mac.equals(new_mac)) {
								not_dirty = true;
							} else {
								auto_update = true;
								if (!TextUtils.isEmpty(new_mac)) {

									hashMap.put("mac", new_mac);
								}
							}
						}
						if (hashMap.containsKey("androidid")) {
							String old_androidid = hashMap.get("androidid");
							if (old_androidid.equals(new_androidid)) {
								not_dirty = true;
							} else {
								auto_update = true;
								if (!TextUtils.isEmpty(new_androidid)) {

									hashMap.put("androidid", new_androidid);
								}
							}
						}

						// 取出UUID
						if (hashMap.containsKey("uuid")) {
							// When no stored id matches, substring(7) drops the 7-character
							// "android" prefix that UniqueIdUtil.getUUID adds. The remainder is
							// then compared with the current IMEI or hyphenated MAC.
							String temp1 = hashMap.get("uuid");
							if (not_dirty) {
								// 没有篡改
								uuid = temp1;
							} else {
								// 把UUID 截取出 来
								String temp2 = temp1.substring(7);
								// 在对比 imei + mac
								if (temp2.equals(new_imei)
										|| temp2.equals(new_mac)) {
									uuid = temp1;
									// 更新uuid
									saveUUID(context, getJson(context, hashMap));
								}
							}
						}
						
						// Saves here only on the matching path; the fallback path above has
						// already saved, and there not_dirty is false.
						if (auto_update && not_dirty) {
							saveUUID(context, getJson(context, hashMap));
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return uuid;
	}

	/**
	 * Can return null when UniqueIdUtil finds no usable id. saveUUID calls UniqueIdUtil.getUUID
	 * again, so the stored uuid equals the returned one only while the device values stay the
	 * same.
	 */
	public static String getUUID(Context context) {
		String uuid = null;
		SharedPreferences prefs = context.getSharedPreferences("UniqueId",
				Context.MODE_PRIVATE);
		String aesString = prefs.getString("UniqueIdAES", null);

		if (TextUtils.isEmpty(aesString)) {
			// 没有保存过UUID
			uuid = UniqueIdUtil.getUUID(context);
			saveUUID(context);
		} else {
			uuid = parseUUID(context, aesString);
			// 解析失败
			if (TextUtils.isEmpty(uuid)) {
				uuid = UniqueIdUtil.getUUID(context);
				saveUUID(context);
			}

		}

		return uuid;
	}
}
