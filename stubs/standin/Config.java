/*
 * Part of the stand-in for the game's servers (see GameServers): the config files behind the
 * client's Constant URLs, as XML <row> elements (GameServers compresses them with zlib).
 */
package standin;

import java.util.HashMap;
import java.util.Map;

class Config {

	private static final Map<String, String> FILES = new HashMap<String, String>();

	static {
		StringBuilder props = new StringBuilder();
		String[] gifts = { "Rose", "Beer", "Cake", "Car" };
		for (int i = 0; i < gifts.length; i++) {
			props.append(row("id", "" + (i + 1), "name", gifts[i], "desc", "A gift: " + gifts[i], "type", "1",
					"days", "1", "sellmoney", "" + (i + 1) * 500, "sellgold", "0", "filepath", "props/" + (i + 1) + ".png",
					"visible", "1", "mobile_visible", "1", "filepath2", "props/" + (i + 1) + "_m.png", "filepath3",
					"props/" + (i + 1) + "_l.png"));
		}
		FILES.put("/props.xml", props.toString());
		StringBuilder vip = new StringBuilder();
		String[] cards = { "Bronze VIP", "Silver VIP", "Gold VIP" };
		for (int i = 0; i < cards.length; i++) {
			vip.append(row("id", "" + (101 + i), "name", cards[i], "desc", cards[i] + " card|daily chips", "money",
					"" + (i + 1) * 10000, "dailymoney", "" + (i + 1) * 1000, "days", "30", "sellgold", "" + (i + 1) * 10,
					"filepath", "vip/" + (i + 1) + ".png", "visible", "1", "viplevel", "" + (i + 1), "file268x372",
					"vip/" + (i + 1) + "_big.png"));
		}
		FILES.put("/vipcard.xml", vip.toString());
		FILES.put("/expcard.xml", row("id", "201", "name", "Double experience", "desc", "Twice the experience",
				"days", "7", "sellgold", "5", "filepath", "exp/1.png", "file268x372", "exp/1_big.png"));
		FILES.put("/chest.xml", row("id", "301", "name", "Chest", "desc", "A chest of gifts", "sellgold", "8",
				"filepath", "chest/1.png", "visible", "1"));
		FILES.put("/chest_treasure.xml", row("id", "1", "chestid", "301", "type", "1", "tid", "1", "amount", "2")
				+ row("id", "2", "chestid", "302", "type", "1", "tid", "50000", "amount", "2")
				+ row("id", "3", "chestid", "303", "type", "1", "tid", "1000", "amount", "5"));
		FILES.put("/expression.xml", row("id", "401", "name", "Emoticons x10", "desc", "Ten interactive emoticons",
				"amount", "10", "sellgold", "2", "filepath", "expression/1.png", "visible", "1", "file268x372",
				"expression/1_big.png"));
		FILES.put("/tips.xml", "<message>Tip: the dealer button moves one seat each hand.</message>"
				+ "<message>Tip: a flush beats a straight.</message>");
	}

	static boolean has(String path) {
		return FILES.containsKey(path);
	}

	static String xml(String path) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><root>" + FILES.get(path) + "</root>";
	}

	/** A field of the row with this id in a config file, or null. */
	static String field(String path, String id, String name) {
		for (String row : FILES.get(path).split("</row>")) {
			int at = row.indexOf("<" + name + ">");
			if (row.contains("<id>" + id + "</id>") && at >= 0) {
				return row.substring(at + name.length() + 2, row.indexOf("</" + name + ">"));
			}
		}
		return null;
	}

	private static String row(String... fields) {
		StringBuilder sb = new StringBuilder("<row>");
		for (int i = 0; i < fields.length; i += 2) {
			sb.append('<').append(fields[i]).append('>').append(fields[i + 1]).append("</").append(fields[i]).append('>');
		}
		return sb.append("</row>").toString();
	}
}
