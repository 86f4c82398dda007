package com.seltebex.texaspoker.sv.model;

/**
 * One message in the thread of a feedback, as text; type tells who wrote it.
 */
public class FeedbackReplyDetail {
	/**
	 * Getters return "" rather than null until a setter is called.
	 */
	private String content = "";
	private String dealTime = "";
	private String fbId = "";
	private String id = "";
	private String picture = "";
	/**
	 * type is text; nothing here maps its values.
	 */
	private String type = "";

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDealTime(String dealTime) {
		this.dealTime = dealTime;
	}

	public void setFbId(String fbId) {
		this.fbId = fbId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
