package com.seltebex.texaspoker.sv.aes;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * A flat map of strings to and from a JSON object.
 */
public class JsonUtil {

	public static String createJson(HashMap<String, String> hashMap) {
		// Each map value becomes a JSON string. HashMap order is not kept in the output.
		return new JSONObject(hashMap).toString();
	}

	/**
	 * Throws JSONException when the text is not a JSON object.
	 */
	public static HashMap<String, String> parseJson(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		HashMap<String, String> hashMap = new HashMap<String, String>();
		Iterator<String> keys = object.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			hashMap.put(key, object.getString(key));
		}
		return hashMap;
	}
}
