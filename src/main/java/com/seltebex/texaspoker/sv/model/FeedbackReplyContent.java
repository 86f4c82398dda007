package com.seltebex.texaspoker.sv.model;

/**
 * One feedback the player sent, as text; fields start as "".
 */
public class FeedbackReplyContent {
	/**
	 * Every field is text, so an id or a time must be parsed before any numeric use.
	 */
	private String content = "";
	private String id = "";
	private String nickName = "";
	/**
	 * occurTime and questionTime are kept as text; nothing here parses them.
	 */
	private String occurTime = "";
	private String picture = "";
	private String question = "";
	private String questionTime = "";
	/**
	 * state is text, so compare it as a string.
	 */
	private String state = "";
	private String translation = "";
	private String type = "";
	private String uid = "";

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setOccurTime(String occurTime) {
		this.occurTime = occurTime;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setQuestionTime(String questionTime) {
		this.questionTime = questionTime;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setTranslation(String translation) {
		this.translation = translation;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
