package com.seltebex.texaspoker.sv.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Version check, won-pot mask, countdown texts and the price's plural suffix. */
public class CommonToolsTest {

	@Test
	public void versionIsNotBehindRequired() {
		assertTrue(CommonTools.compareString("2.2.1", "2.2.1"));
		// Parts compare as numbers, so 10 beats 9. A missing part counts below any value, so 2.2
		// is behind 2.2.1. A null required version passes.
		assertTrue(CommonTools.compareString("2.10", "2.9"));
		assertTrue(CommonTools.compareString("3.0", "2.9.9"));
		assertFalse(CommonTools.compareString("2.2", "2.2.1"));
		assertFalse(CommonTools.compareString("1.9.9", "2.0"));
		assertTrue(CommonTools.compareString("2.2.1", null));
	}

	@Test
	public void winPotBitsPickThePots() {
		// 0x85 is 1000 0101, so bits 0, 2 and 7 are set; bit n stands for pot n.
		short mask = (short) 0x85; // pots 0, 2 and 7
		boolean[] won = { CommonTools.booleanWinPot0(mask), CommonTools.booleanWinPot1(mask),
				CommonTools.booleanWinPot2(mask), CommonTools.booleanWinPot3(mask),
				CommonTools.booleanWinPot4(mask), CommonTools.booleanWinPot5(mask),
				CommonTools.booleanWinPot6(mask), CommonTools.booleanWinPot7(mask) };
		boolean[] expected = { true, false, true, false, false, false, false, true };
		for (int i = 0; i < 8; i++) {
			assertEquals("pot " + i, expected[i], won[i]);
		}
		// The short is read unsigned, so -1 gives 65535.
		assertEquals(0xFFFF, CommonTools.shortToUnsignedInt((short) -1));
	}

	@Test
	public void countdownTexts() {
		long left = 2 * 86400 + 3 * 3600 + 4 * 60 + 5;
		// 2 days, 3 h, 4 min and 5 s. The first text folds the days into 51 hours; the last drops
		// the days, which intervalDay gives.
		assertEquals("51:04:05", CommonTools.changeToTimeFormat(left));
		assertEquals("2", CommonTools.intervalDay(left));
		assertEquals("03:04:05", CommonTools.changeToTimeFormat2(left));
	}

	@Test
	public void priceSuffixFollowsPluralForm() {
		// 21 ends in 1 and gives a; 3 ends in 2 to 4 and gives b; 12 and 500 give c. Text that is
		// not a number gives empty.
		assertEquals("a", CommonTools.getRemainder("21"));
		assertEquals("b", CommonTools.getRemainder("3"));
		assertEquals("c", CommonTools.getRemainder("12"));
		assertEquals("c", CommonTools.getRemainder("500"));
		assertEquals("", CommonTools.getRemainder("free"));
	}
}
