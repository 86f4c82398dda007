package com.seltebex.texaspoker.sv.model;

/**
 * Addresses of the config files and pictures, all under one base taken from the system property
 * texaspoker.config_url (ending in "/"). The config files are zlib-compressed XML.
 */
public class Constant {

	/** Base of the config files; picture paths from the configs are appended to it. */
	public static final String CONFIG_URL = System.getProperty("texaspoker.config_url", "http://config.example/");

	/**
	 * Each address is built once when the class loads, so changing the property later has no
	 * effect.
	 */
	public static final String PROPS_URL = CONFIG_URL + "props.xml";
	public static final String VIPCARD_URL = CONFIG_URL + "vipcard.xml";
	public static final String EXPCARD_URL = CONFIG_URL + "expcard.xml";
	public static final String EXPRESSION_URL = CONFIG_URL + "expression.xml";
	public static final String CHEST_URL = CONFIG_URL + "chest.xml";
	public static final String CHEST_TREASURE_URL = CONFIG_URL + "chest_treasure.xml";
	public static final String MOBI_TIPS = CONFIG_URL + "tips.xml";
	/** Purchase verification: plain XML reply, not compressed. */
	public static final String PURCHASE_VERIFY_URL = CONFIG_URL + "purchase_verify";

	/** Photo of a Facebook player, size pixels square. */
	public static String getFacebookPhotoUrl(String name, int size) {
		// name and size are appended as they are: name "abc" with size 60 gives the base plus
		// photo/facebook/abc_60.png.
		return CONFIG_URL + "photo/facebook/" + name + "_" + size + ".png";
	}

	/** Photo of a guest player. */
	public static String getVisitorPhotoUrl(int uid) {
		return CONFIG_URL + "photo/visitor/" + uid + ".png";
	}

	/** Picture of a prop (gift) by its id. */
	public static String getPropsUrl(short id) {
		// A short prints in decimal, so id 7 gives the base plus props/7.png.
		return CONFIG_URL + "props/" + id + ".png";
	}
}
