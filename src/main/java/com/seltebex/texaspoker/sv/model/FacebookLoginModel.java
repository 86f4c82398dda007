package com.seltebex.texaspoker.sv.model;

/**
 * Login data kept by the home model: the uid and token from the HTTP login, the Facebook name,
 * and the client fields sent with the socket login. Each Len is the byte length of its string.
 */
public class FacebookLoginModel {
	/**
	 * Stays 0 until set.
	 */
	private int playerId;
	private String facebookName;
	/**
	 * Each Len is set apart from its string, and nothing here keeps the two equal. Set both
	 * whenever a string changes. As a short, a Len holds at most 32767.
	 */
	private short facebookNameLen;
	/**
	 * facebookNickName has no Len field beside it.
	 */
	private String facebookNickName;
	private String tokenKey;
	/**
	 * The byte length can differ from the char count, depending on the encoding used to send the
	 * string.
	 */
	private short tokenKeyLen;
	private String clientType;
	private short clientTypeLen;
	private String clientVersion;
	private short clientVersionLen;
	private String region;
	private short regionLen;
	private String language;
	private short languageLen;
	private String device;
	private short deviceLen;
	private String softwareVersion;
	private short softwareVersionLen;

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public String getFacebookName() {
		return facebookName;
	}

	public void setFacebookName(String facebookName) {
		this.facebookName = facebookName;
	}

	public short getFacebookNameLen() {
		return facebookNameLen;
	}

	public void setFacebookNameLen(short facebookNameLen) {
		this.facebookNameLen = facebookNameLen;
	}

	public String getFacebookNickName() {
		return facebookNickName;
	}

	public void setFacebookNickName(String facebookNickName) {
		this.facebookNickName = facebookNickName;
	}

	public String getTokenKey() {
		return tokenKey;
	}

	public void setTokenKey(String tokenKey) {
		this.tokenKey = tokenKey;
	}

	public short getTokenKeyLen() {
		return tokenKeyLen;
	}

	public void setTokenKeyLen(short tokenKeyLen) {
		this.tokenKeyLen = tokenKeyLen;
	}

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public short getClientTypeLen() {
		return clientTypeLen;
	}

	public void setClientTypeLen(short clientTypeLen) {
		this.clientTypeLen = clientTypeLen;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	public short getClientVersionLen() {
		return clientVersionLen;
	}

	public void setClientVersionLen(short clientVersionLen) {
		this.clientVersionLen = clientVersionLen;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public short getRegionLen() {
		return regionLen;
	}

	public void setRegionLen(short regionLen) {
		this.regionLen = regionLen;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public short getLanguageLen() {
		return languageLen;
	}

	public void setLanguageLen(short languageLen) {
		this.languageLen = languageLen;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public short getDeviceLen() {
		return deviceLen;
	}

	public void setDeviceLen(short deviceLen) {
		this.deviceLen = deviceLen;
	}

	public String getSoftwareVersion() {
		return softwareVersion;
	}

	public void setSoftwareVersion(String softwareVersion) {
		this.softwareVersion = softwareVersion;
	}

	public short getSoftwareVersionLen() {
		return softwareVersionLen;
	}

	public void setSoftwareVersionLen(short softwareVersionLen) {
		this.softwareVersionLen = softwareVersionLen;
	}
}
