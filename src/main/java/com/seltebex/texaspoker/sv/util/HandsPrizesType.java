/*
 * Holds five independent flags, one per hand kind from royal flush down to flush; each is read and
 * written through its own getter and setter and is false until set.
 */
package com.seltebex.texaspoker.sv.util;

public class HandsPrizesType {
	/**
	 * The flags are not linked, so setting royal flush does not set straight flush or flush.
	 */
	private boolean isPokerRoyalFlush;
    private boolean isPokerStraightFlush;

    private boolean isPokerFourOfKind;

    private boolean isPokerFullHouse;
    
    private boolean isPokerFlush;
	public boolean isPokerRoyalFlush() {
		return isPokerRoyalFlush;
	}
	public void setPokerRoyalFlush(boolean isPokerRoyalFlush) {
		this.isPokerRoyalFlush = isPokerRoyalFlush;
	}
	public boolean isPokerStraightFlush() {
		return isPokerStraightFlush;
	}
	public void setPokerStraightFlush(boolean isPokerStraightFlush) {
		this.isPokerStraightFlush = isPokerStraightFlush;
	}
	public boolean isPokerFourOfKind() {
		return isPokerFourOfKind;
	}
	public void setPokerFourOfKind(boolean isPokerFourOfKind) {
		this.isPokerFourOfKind = isPokerFourOfKind;
	}
	public boolean isPokerFullHouse() {
		return isPokerFullHouse;
	}
	public void setPokerFullHouse(boolean isPokerFullHouse) {
		this.isPokerFullHouse = isPokerFullHouse;
	}
	public boolean isPokerFlush() {
		return isPokerFlush;
	}
	public void setPokerFlush(boolean isPokerFlush) {
		this.isPokerFlush = isPokerFlush;
	}
    

}
