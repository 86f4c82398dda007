package com.seltebex.texaspoker.sv.model;

/**
 * One entry of the player's message box as text; fields start as "".
 */
public class MessageInformation {
	/**
	 * Every field is text, so id and time must be parsed before any numeric use.
	 */
	private String id = "";
	private String msg = "";
	private String status = "";
	private String time = "";
	private String type = "";
	private String uid = "";
	/**
	 * fid, f_utype and f_nickname are kept apart from uid and utype.
	 */
	private String fid = "";
	private String utype = "";
	private String value = "";
	private String f_utype = "";
	private String f_nickname = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public void setUtype(String utype) {
		this.utype = utype;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getF_utype() {
		return f_utype;
	}

	public void setF_utype(String f_utype) {
		this.f_utype = f_utype;
	}

	public String getF_nickname() {
		return f_nickname;
	}

	public void setF_nickname(String f_nickname) {
		this.f_nickname = f_nickname;
	}
}
