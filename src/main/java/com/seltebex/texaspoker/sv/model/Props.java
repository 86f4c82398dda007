package com.seltebex.texaspoker.sv.model;

/**
 * A gift prop from the props config, or one of the player's own props (then only id and
 * filepath2 are set). sellmoney starts as "" and sellgold as null, so an own prop shows no price.
 */
public class Props {
	/**
	 * id is an int here, while Constant.getPropsUrl takes a short.
	 */
	private int id;
	private String name;
	private String desc;
	private String type;
	private String days;
	/**
	 * Before showing a price, check sellgold for null and sellmoney for empty.
	 */
	private String sellmoney = "";
	private String sellgold;
	private String filepath;
	private String visible;
	private String mobile_visible;
	private String filepath2;
	private String filepath3;
	/**
	 * propType stays 0 until set.
	 */
	private byte propType;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getSellmoney() {
		return sellmoney;
	}

	public void setSellmoney(String sellmoney) {
		this.sellmoney = sellmoney;
	}

	public String getSellgold() {
		return sellgold;
	}

	public void setSellgold(String sellgold) {
		this.sellgold = sellgold;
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

	public String getMobile_visible() {
		return mobile_visible;
	}

	public void setMobile_visible(String mobile_visible) {
		this.mobile_visible = mobile_visible;
	}

	public void setFilepath2(String filepath2) {
		this.filepath2 = filepath2;
	}

	public String getFilepath3() {
		return filepath3;
	}

	public void setFilepath3(String filepath3) {
		this.filepath3 = filepath3;
	}

	public void setPropType(byte propType) {
		this.propType = propType;
	}

	/** Full address of the mobile picture: the config base plus filepath2. */
	public String getPicture() {
		// A null filepath2 gives the base followed by "null", as string concatenation prints it.
		// "m/1.png" gives the base plus m/1.png.
		return Constant.CONFIG_URL + filepath2;
	}
}
