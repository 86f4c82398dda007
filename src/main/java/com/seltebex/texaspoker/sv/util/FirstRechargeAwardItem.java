package com.seltebex.texaspoker.sv.util;

/**
 * One award of the first recharge offer: its type (1 chips, 4 prop, 8 expression), a
 * drawable id or, for a prop, the prop id, and its text.
 */
public class FirstRechargeAwardItem {
	/**
	 * Holds 1, 4 or 8, as the class comment lists. Nothing here checks the value.
	 */
	private int type;
	private int imgId;
	private String itemDes;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getImgId() {
		return imgId;
	}

	public void setImgId(int imgId) {
		this.imgId = imgId;
	}

	public String getItemDes() {
		return itemDes;
	}

	public void setItemDes(String itemDes) {
		this.itemDes = itemDes;
	}
}
