package com.seltebex.texaspoker.sv.aes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device id is stored as MD5 hex + AES text of a JSON map, and read back on the next start. */
@RunWith(RobolectricTestRunner.class)
public class UUIDUtilsTest {

	@Test
	public void storedRecordReadsBack() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		// A fixed ANDROID_ID gives getUUID the same device value on every run of the test.
		Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");

		String uuid = UUIDUtils.getUUID(ctx);
		assertFalse(TextUtils.isEmpty(uuid));

		SharedPreferences prefs = ctx.getSharedPreferences("UniqueId", Context.MODE_PRIVATE);
		String stored = prefs.getString("UniqueIdAES", null);
		// The stored record is 32 lowercase hex chars of MD5 over the AES text, then the AES text
		// itself. The asserts below tie the prefix to that text.
		String aes = stored.substring(32);
		assertEquals(MD5Util.getMD5Str(aes), stored.substring(0, 32));
		assertTrue(stored.substring(0, 32).matches("[0-9a-f]{32}"));
		assertEquals(uuid, JsonUtil.parseJson(AESUtil.decrypt(aes)).get("uuid"));

		// The second call must read the record back rather than make a new id, so the id and the
		// stored string both stay the same.
		assertEquals(uuid, UUIDUtils.getUUID(ctx));
		assertEquals(stored, prefs.getString("UniqueIdAES", null));
	}
}
