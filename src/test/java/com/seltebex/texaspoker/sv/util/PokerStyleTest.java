package com.seltebex.texaspoker.sv.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Hand rank over two to seven cards, 1 royal flush .. 10 high card. */
public class PokerStyleTest {

	private static final String RANKS = "A23456789TJQK";

	/** Card code from e.g. "Ah": suits d c h s in wire order, ace first. */
	private static byte c(String card) {
		int rank = RANKS.indexOf(card.charAt(0));
		int suit = "dchs".indexOf(card.charAt(1));
		// For "Ah", suit 2 and rank 0 give 2 * 13 + 0 + 1 = 27. Codes run from 1 to 52.
		return (byte) (suit * 13 + rank + 1);
	}

	private static int rank(String... cards) {
		byte[] b = new byte[cards.length];
		for (int i = 0; i < cards.length; i++) {
			b[i] = cards[i] == null ? 0 : c(cards[i]);
		}
		return PokerStyle.getPokerStyle(b);
	}

	@Test
	public void everyRankAndItsEdges() {
		assertEquals(1, rank("Ts", "Js", "Qs", "Ks", "As", "2d", "3c"));
		assertEquals(2, rank("8h", "9h", "Th", "Jh", "Qh", "2d", "Ad"));
		// A low ace counts toward straights and straight flushes.
		assertEquals(2, rank("Ac", "2c", "3c", "4c", "5c"));
		assertEquals(3, rank("7d", "7c", "7h", "7s", "Kd"));
		assertEquals(4, rank("Qd", "Qc", "Qh", "5s", "5d", "5h", "2c"));
		assertEquals(5, rank("2h", "7h", "9h", "Jh", "Kh"));
		// a flush beats a straight, also when both lie in the seven cards
		assertEquals(5, rank("5d", "6c", "7h", "8h", "9h", "2h", "Kh"));
		// Five hearts, with a straight made only through the off-suit king: the hand is still a
		// flush.
		assertEquals(5, rank("9h", "Th", "Jh", "Qh", "Kd", "2h"));
		assertEquals(6, rank("As", "2d", "3c", "4h", "5s"));
		assertEquals(6, rank("Ts", "Jd", "Qc", "Kh", "As"));
		assertEquals(7, rank("8d", "8c", "8h", "2s", "Kd"));
		assertEquals(8, rank("8d", "8c", "2h", "2s", "Kd", "Kc", "4h"));
		assertEquals(9, rank("8d", "8c"));
		// Code 0 marks an empty slot and is skipped, so the pair still ranks 9.
		assertEquals(9, rank("Ad", "Ac", null, null, null));
		assertEquals(10, rank("8d", "9c"));
		// no straight wraps round the ace
		assertEquals(10, rank("Js", "Qd", "Kc", "Ah", "2s"));
	}
}
