package com.seltebex.texaspoker.sv.model;

import android.view.View;

/**
 * What DialogTools.dialog shows: message, background images, button texts and listeners, and
 * the dialog size in pixels. A bottom tab image id of 0 means none.
 */
public class DialogModel {
	/**
	 * msg and the button texts stay null until set.
	 */
	private CharSequence msg;
	private int msgColor;
	private int bgImgId;
	private int bottonTabImgId;
	private String leftBtnStr;
	/**
	 * Both listeners start null.
	 */
	private View.OnClickListener leftBtnListener;
	/**
	 * showBtn and showClose both start false.
	 */
	private boolean showBtn;
	private String rightBtnStr;
	private View.OnClickListener rightBtnListener;
	private boolean showClose;
	/**
	 * width and height start at 0 until set.
	 */
	private int width;
	private int height;

	public CharSequence getMsg() {
		return msg;
	}

	public void setMsg(CharSequence msg) {
		this.msg = msg;
	}

	public void setMsgColor(int msgColor) {
		this.msgColor = msgColor;
	}

	public int getBgImgId() {
		return bgImgId;
	}

	public void setBgImgId(int bgImgId) {
		this.bgImgId = bgImgId;
	}

	public int getBottonTabImgId() {
		return bottonTabImgId;
	}

	public void setBottonTabImgId(int bottonTabImgId) {
		this.bottonTabImgId = bottonTabImgId;
	}

	public String getLeftBtnStr() {
		return leftBtnStr;
	}

	public void setLeftBtnStr(String leftBtnStr) {
		this.leftBtnStr = leftBtnStr;
	}

	public View.OnClickListener getLeftBtnListener() {
		return leftBtnListener;
	}

	public void setLeftBtnListener(View.OnClickListener leftBtnListener) {
		this.leftBtnListener = leftBtnListener;
	}

	public boolean isShowBtn() {
		return showBtn;
	}

	public void setShowBtn(boolean showBtn) {
		this.showBtn = showBtn;
	}

	public String getRightBtnStr() {
		return rightBtnStr;
	}

	public void setRightBtnStr(String rightBtnStr) {
		this.rightBtnStr = rightBtnStr;
	}

	public View.OnClickListener getRightBtnListener() {
		return rightBtnListener;
	}

	public void setRightBtnListener(View.OnClickListener rightBtnListener) {
		this.rightBtnListener = rightBtnListener;
	}

	public boolean isShowClose() {
		return showClose;
	}

	public void setShowClose(boolean showClose) {
		this.showClose = showClose;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
