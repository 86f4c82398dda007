package com.seltebex.texaspoker.sv.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the query parameters of a URL.
 */
public class ParseUrlUtils {

	/**
	 * The parameters after the first "?" as a mutable map, values as written (not decoded); a
	 * name without "=" maps to "". No query gives an empty map.
	 */
	public static Map<String, String> URLRequest(String url) {
		Map<String, String> map = new HashMap<String, String>();
		int q = url.indexOf('?');
		if (q < 0) {
			return map;
		}
		String query = url.substring(q + 1);
		// The fragment is cut off so that "#..." does not end up in the last value.
		int hash = query.indexOf('#');
		if (hash >= 0) {
			query = query.substring(0, hash);
		}
		// For example, "a?x=1&y&&x=2" gives {x=2, y=""}. A repeated name keeps its last value, and
		// empty pairs are skipped.
		for (String pair : query.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			// Only the first "=" splits the pair, so "k=a=b" maps k to "a=b".
			int eq = pair.indexOf('=');
			if (eq < 0) {
				map.put(pair, "");
			} else {
				map.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		return map;
	}
}
