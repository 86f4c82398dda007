package com.seltebex.texaspoker.sv.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

/** The app-link query read into a map the callers then trim. */
public class ParseUrlUtilsTest {

	@Test
	public void queryBecomesMutableMap() {
		Map<String, String> map = ParseUrlUtils
				.URLRequest("http://127.0.0.1/link?vtype=2&amfmethod=welcome&sig=ab==&flag");
		assertEquals("2", map.get("vtype"));
		assertEquals("welcome", map.get("amfmethod"));
		// Only the first '=' splits, so the == inside the value stays.
		assertEquals("ab==", map.get("sig"));
		// A key with no '=' maps to the empty string.
		assertEquals("", map.get("flag"));
		map.remove("vtype");
		assertFalse(map.containsKey("vtype"));
		assertTrue(ParseUrlUtils.URLRequest("http://127.0.0.1/link").isEmpty());
	}
}
