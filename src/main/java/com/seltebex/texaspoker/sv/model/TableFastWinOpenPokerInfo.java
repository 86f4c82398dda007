/*
 * Holds five card bytes, card1 to card5, each zero until set, plus a separate list of card bytes.
 * The five fields and the list are set independently, and nothing here keeps them in step.
 */
package com.seltebex.texaspoker.sv.model;

import java.util.ArrayList;

public class TableFastWinOpenPokerInfo {

	private byte card1 = 0;
	private byte card2 = 0;
	private byte card3 = 0;
	private byte card4 = 0;
	private byte card5 = 0;
	/**
	 * Null until setListPokers is called; getListPokers returns the stored list itself, not a
	 * copy.
	 */
	private ArrayList<Byte> listPokers = null;

	public byte getCard1() {
		return card1;
	}

	public void setCard1(byte card1) {
		this.card1 = card1;
	}

	public byte getCard2() {
		return card2;
	}

	public void setCard2(byte card2) {
		this.card2 = card2;
	}

	public byte getCard3() {
		return card3;
	}

	public void setCard3(byte card3) {
		this.card3 = card3;
	}

	public byte getCard4() {
		return card4;
	}

	public void setCard4(byte card4) {
		this.card4 = card4;
	}

	public byte getCard5() {
		return card5;
	}

	public void setCard5(byte card5) {
		this.card5 = card5;
	}

	public ArrayList<Byte> getListPokers() {
		return listPokers;
	}

	public void setListPokers(ArrayList<Byte> listPokers) {
		this.listPokers = listPokers;
	}

}
