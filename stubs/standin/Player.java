/*
 * Part of the stand-in for the game's servers (see GameServers): one user account, kept in memory.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Player {
	public final int uid;
	public final String token;
	public String uuid;
	public String fbid;
	public String nick;
	/** 1: guest photo, 0: Facebook photo. */
	public int utype;
	public int sex = 1;
	public long money = 20000;
	public long gold = 50;
	public int exp = 0;
	public int level = 1;
	public int win, lose, discard;
	public int vip;
	public String city = "";
	public String email = "";
	/** The connection the player is logged in on now, or null. */
	public volatile Connection connection;
	/** Days logged in in a row, and the day (epoch day) of the last login; -1: never. */
	public int loginDays;
	public long lastLoginDay = -1;
	/** The player's part in the events (see Events). */
	public final Events.State events = new Events.State();
	/** The player's friends, bank, props, profile flags and feedback (see Social). */
	public final Social.State social = new Social.State();
	/** Messages of the inbox, each an AMF object (id, type, msg, status, time, uid, ...). */
	public final List<Map<String, Object>> messages = new ArrayList<Map<String, Object>>();

	Player(int uid, String token) {
		this.uid = uid;
		this.token = token;
	}

	/** The level reached with this much experience, by the server's level table. */
	void levelUp() {
		while (level < GameServers.LEVEL_EXP.length && exp >= GameServers.LEVEL_EXP[level - 1]) {
			level++;
		}
	}
}
