package com.seltebex.texaspoker.sv.model;

/**
 * Config row of a VIP card, experience card, chest, chest treasure or expression (propType
 * 1 VIP, 2 experience, 4 expression), also used for the player's own cards. Every field stays null
 * until set: the parsers drop rows without a visible element and skip entries without an id.
 */
public class VipCard {
	/**
	 * Ids are text and compared as strings, so "01" and "1" differ.
	 */
	private String id;
	private String name;
	private String desc;
	private String money;
	private String dailymoney;
	private String days;
	private String sellgold;
	private String filepath;
	private String visible;
	private String viplevel;
	private String file268x372;
	private String chestid;
	private String type;
	private String tid;
	private String amount;
	/**
	 * propType is the only field that is not text. It starts at 0, which matches none of 1, 2 or 4
	 * until set.
	 */
	private byte propType;
	private String mySqlId;
	private String buyTime;
	private String expireTime;
	private String startTime;
	private String endTime;
	private String count;
	/**
	 * successFlag has a setter only.
	 */
	private String successFlag;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setDailymoney(String dailymoney) {
		this.dailymoney = dailymoney;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getSellgold() {
		return sellgold;
	}

	public void setSellgold(String sellgold) {
		this.sellgold = sellgold;
	}

	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public String getVisible() {
		return visible;
	}

	public void setVisible(String visible) {
		this.visible = visible;
	}

	public void setViplevel(String viplevel) {
		this.viplevel = viplevel;
	}

	public void setFile268x372(String file268x372) {
		this.file268x372 = file268x372;
	}

	public String getChestid() {
		return chestid;
	}

	public void setChestid(String chestid) {
		this.chestid = chestid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public byte getPropType() {
		return propType;
	}

	public void setPropType(byte propType) {
		this.propType = propType;
	}

	public String getMySqlId() {
		return mySqlId;
	}

	public void setMySqlId(String mySqlId) {
		this.mySqlId = mySqlId;
	}

	public String getBuyTime() {
		return buyTime;
	}

	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setSuccessFlag(String successFlag) {
		this.successFlag = successFlag;
	}

	/** Full address of the picture: the config base plus the row's file path. */
	public String getPicture() {
		// A null filepath gives the base followed by "null", as Java string concatenation prints
		// it. A filepath of "vip/1.png" gives the base plus vip/1.png.
		return Constant.CONFIG_URL + filepath;
	}
}
