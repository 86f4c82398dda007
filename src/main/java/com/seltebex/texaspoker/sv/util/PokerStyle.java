package com.seltebex.texaspoker.sv.util;

/**
 * Rank of the best five-card hand among the given cards.
 */
public class PokerStyle {

	/**
	 * Cards are coded 1..52: suit (n-1)/13, rank (n-1)%13 with 0 the ace; other values are no
	 * card. Returns 1 royal flush, 2 straight flush, 3 four of a kind, 4 full house, 5 flush,
	 * 6 straight, 7 three of a kind, 8 two pair, 9 one pair, 10 high card.
	 */
	public static int getPokerStyle(byte[] cards) {
		int[] rankCount = new int[15]; // by value 2..14, ace 14
		int[] suitMask = new int[4]; // bit per value
		int allMask = 0;
		for (byte card : cards) {
			if (card < 1 || card > 52) {
				continue;
			}
			// For example, card 1 is the ace (14), card 2 is a two, and card 14 is the ace of the
			// next suit.
			int value = (card - 1) % 13 == 0 ? 14 : (card - 1) % 13 + 1;
			rankCount[value]++;
			suitMask[(card - 1) / 13] |= 1 << value;
			allMask |= 1 << value;
		}

		// Straight flushes are checked within one suit's mask, so the straight and the flush must
		// use the same cards.
		for (int mask : suitMask) {
			if (Integer.bitCount(mask) >= 5) {
				int top = straightTop(mask);
				if (top == 14) {
					return 1;
				} else if (top > 0) {
					return 2;
				}
			}
		}

		int pairs = 0;
		int trips = 0;
		for (int count : rankCount) {
			if (count == 4) {
				return 3;
			} else if (count == 3) {
				trips++;
			} else if (count == 2) {
				pairs++;
			}
		}
		// With seven cards, two sets of three of a kind (for example AAAKKK2) also count as a full
		// house.
		if (trips > 0 && (trips + pairs) >= 2) {
			return 4;
		}
		for (int mask : suitMask) {
			if (Integer.bitCount(mask) >= 5) {
				return 5;
			}
		}
		if (straightTop(allMask) > 0) {
			return 6;
		}
		if (trips > 0) {
			return 7;
		}
		if (pairs >= 2) {
			return 8;
		}
		return pairs == 1 ? 9 : 10;
	}

	/** Highest card of a five-value run in the mask (ace also low), or 0. */
	private static int straightTop(int mask) {
		if ((mask & (1 << 14)) != 0) {
			// The ace is copied to bit 1 so that A-2-3-4-5 is found as a straight with top card 5.
			mask |= 1 << 1;
		}
		for (int top = 14; top >= 5; top--) {
			// A top of 5 tests bits 1 to 5, and a top of 14 tests bits 10 to 14.
			int run = 0x1F << (top - 4);
			if ((mask & run) == run) {
				return top;
			}
		}
		return 0;
	}
}
