/*
 * Part of the stand-in for the game's servers (see GameServers): the events. New Year scratch
 * cards and Halloween 2015 over AMF (TexasActivity), the spring trees (0x1063 → 0x40AD) and the
 * rose hunter (0x1060 → 0x40AA) on the socket, their event messages (0x40AC, 0x40A9) sent at
 * login, the first-recharge award (0x4064) and the rewards of pushes and app links
 * (TexasPushCallback). Every event runs from a day before the server started to a week after.
 * Chips and gold move on the Player; the client hears of them by 0x4042.
 */
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import flex.messaging.io.amf.ASObject;

public class Events {

	/** One player's part in the events. */
	public static class State {
		/** New Year: the open scratch cards, and when the next free one is given (epoch seconds). */
		public final List<Chance> chances = new ArrayList<Chance>();
		public long nextFreeChance;
		/** Spring: when each tree ripens (epoch seconds), 0 while the bed is empty; water drops. */
		public final long[] ripeAt = new long[4];
		public int drops;
		public boolean planted;
		/** Rose hunter: red, blue, white roses; draws bought, prizes exchanged, coupons used. */
		public final int[] roses = new int[3];
		public int roseBuys, rosePrizes, couponsUsed;
		/** Halloween: the event day of the sessions awarded (bits 0..2). */
		public long halloweenDay = -1;
		public int halloweenAwarded;
		/** Items won that are not chips ("type:id"), pushes and links already collected. */
		public final List<String> items = new ArrayList<String>();
		public final Set<String> collected = new HashSet<String>();
		/** The first recharge has been made and its gift given. */
		public boolean firstRecharged;
	}

	/** A New Year scratch card: 4 numbers of 0..8 behind 9 cards; the player scratches 4. */
	public static class Chance {
		public final int id, type;
		public final int[] numbers;
		public final List<Integer> scraped = new ArrayList<Integer>();

		Chance(int id, int type, int[] numbers) {
			this.id = id;
			this.type = type;
			this.numbers = numbers;
		}

		/** The numbers 0, 1, 2 and 5 win. */
		public int matched() {
			int n = 0;
			for (int k : numbers) {
				if (k == 0 || k == 1 || k == 2 || k == 5) {
					n++;
				}
			}
			return n;
		}
	}

	static final long START = System.currentTimeMillis() / 1000 - 86400, END = START + 8 * 86400;
	/** The chest of the first-recharge gift (chest_treasure.xml), and the chips to buy at least. */
	public static final int FIRST_RECHARGE_CHEST = 302, FIRST_RECHARGE_MIN = 50000;

	static final int[] NEW_YEAR_AWARDS = { 2000, 5000, 20000, 100000 };
	static final int NEW_YEAR_PRICE = 1, NEW_YEAR_FREE_EVERY = 4 * 3600;

	/** Spring: per tree chips, gold, award type, award id, growing time; a drop saves 4 hours. */
	static final int[][] TREES = { { 2000, 0, 6, 101, 4 * 3600 }, { 5000, 0, 1, 303, 8 * 3600 },
			{ 0, 2, 9, 1, 12 * 3600 }, { 0, 5, 7, 201, 24 * 3600 } };
	static final int DROP_PRICE = 1, DROP_CUT = 4 * 3600, SPRING_ROUNDS = 50;

	static final int ROSE_ROUND = 10, ROSE_MAX_ROUND = 100, ROSE_PRICE = 2000, ROSE_BUYS = 5,
			ROSE_AWARD = 30000, COUPON_CHIPS = 5000;

	/** Halloween: the day starts half an hour before the server started; three sessions a day. */
	public static final long HALLOWEEN_DAY0 = START + 86400 - 1800;
	static final int[][] SESSIONS = { { 1200, 12000 }, { 36000, 39600 }, { 64800, 68400 } };
	static final int[] HALLOWEEN_CHIPS = { 3000, 5000, 8000 };

	private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
	/** Rewards of the pushes sent and the links shared: id → {vtype, chips}. */
	private static final Map<Integer, long[]> PUSHES = new ConcurrentHashMap<Integer, long[]>();
	private static final Map<Integer, long[]> LINKS = new ConcurrentHashMap<Integer, long[]>();

	static void register(GameServers servers) {
		servers.amf.put("TexasActivity.mobiScrapingActivityGetStatus", (p, a) -> Amf.ok(newYear(p)));
		servers.amf.put("TexasActivity.mobiScrapingActivityBuyChance", (p, a) -> buyChance(p));
		servers.amf.put("TexasActivity.mobiScrapingActivityScrape", (p, a) -> scrape(p, a));
		servers.amf.put("TexasActivity.getHalloween2015Status", (p, a) -> Amf.ok(halloween(p)));
		servers.amf.put("TexasActivity.getHalloween2015Award", (p, a) -> halloweenAward(p));
		servers.amf.put("TexasPushCallback.collectPushReward", (p, a) -> collect(p, "p", PUSHES, a[1]));
		servers.amf.put("TexasPushCallback.collectLinkReward", (p, a) -> collect(p, "l", LINKS,
				jsonValue(String.valueOf(a[1]), "lid")));
		servers.socketHandlers.put(0x1063, Events::tree);
		servers.socketHandlers.put(0x1060, Events::rose);
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	/** At login, before the user block: the messages of the spring and rose hunter events. */
	static void atLogin(Connection c) throws IOException {
		c.send(0x40A9, new Frame().l(START).l(END).l(now()).b(0).i(ROSE_ROUND).i(ROSE_MAX_ROUND).i(ROSE_PRICE)
				.i(ROSE_BUYS).i(ROSE_AWARD));
		Frame spring = new Frame().l(START).l(END).l(now()).b(0).i(0).i(SPRING_ROUNDS).i(DROP_PRICE).i(DROP_CUT);
		for (int[] t : TREES) {
			spring.i(t[0]).i(t[1]).i(t[2]).i(t[3]).i(t[4]);
		}
		c.send(0x40AC, spring);
	}

	/** Tells the player's client of its chips (2) or gold (3). */
	static void sync(Player p, int type) {
		Connection c = p.connection;
		if (c != null) {
			try {
				c.send(0x4042, new Frame().b(type).l(type == 2 ? p.money : p.gold));
			} catch (IOException e) {
				// the client went away
			}
		}
	}

	/**
	 * The events of the hall's list (mobiActivityStatus) run here, by id: New Year (8), Halloween
	 * (9) and the first-recharge gift (11). The client skips those its region does not run.
	 */
	static List<Object> activities() {
		return new ArrayList<Object>(Arrays.asList(Amf.obj("id", 8, "start_time", "" + START, "end_time", "" + END),
				Amf.obj("id", 9, "start_time", "" + START, "end_time", "" + END), Amf.obj("id", 11, "start_time",
				"" + START, "end_time", "" + END, "chest_id", FIRST_RECHARGE_CHEST, "start_at", FIRST_RECHARGE_MIN)));
	}

	/** Hands played, which earn spring rounds and rose coupons. */
	static int rounds(Player p) {
		return p.win + p.lose + p.discard;
	}

	/** The chips of a chest: tid × amount of its chips rows (type 1) in chest_treasure.xml. */
	static long chestChips(int chest) {
		long chips = 0;
		Matcher m = Pattern.compile("<chestid>" + chest + "</chestid><type>1</type><tid>(\\d+)</tid><amount>(\\d+)</amount>")
				.matcher(Config.xml("/chest_treasure.xml"));
		while (m.find()) {
			chips += Long.parseLong(m.group(1)) * Long.parseLong(m.group(2));
		}
		return chips;
	}

	// ---------------------------------------------------------------- New Year scratch cards

	static ASObject newYear(Player p) {
		State s = p.events;
		synchronized (s) {
			boolean hasFree = false;
			for (Chance c : s.chances) {
				hasFree |= c.type == 1;
			}
			if (!hasFree && now() >= s.nextFreeChance) {
				s.chances.add(chance(1));
				hasFree = true;
			}
			ASObject data = Amf.obj("activity", Amf.obj("award1", "" + NEW_YEAR_AWARDS[0], "award2",
					"" + NEW_YEAR_AWARDS[1], "award3", "" + NEW_YEAR_AWARDS[2], "award4", "" + NEW_YEAR_AWARDS[3]),
					"free_remain_time", hasFree ? 0 : s.nextFreeChance - now());
			for (Chance c : s.chances) {
				StringBuilder scraped = new StringBuilder(), numbers = new StringBuilder();
				for (int k : c.scraped) {
					scraped.append(scraped.length() > 0 ? "," : "").append(k);
				}
				for (int k : c.numbers) {
					numbers.append(numbers.length() > 0 ? "," : "").append(k);
				}
				data.put(c.type == 1 ? "chance_free" : "chance_pay", Amf.obj("id", c.id, "matched_amount", c.matched(),
						"already_scraping", scraped.toString(), "random_number_generation", numbers.toString()));
			}
			return data;
		}
	}

	static Chance chance(int type) {
		List<Integer> all = new ArrayList<Integer>(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8));
		Collections.shuffle(all);
		return new Chance(NEXT_ID.getAndIncrement(), type, new int[] { all.get(0), all.get(1), all.get(2), all.get(3) });
	}

	static Object buyChance(Player p) {
		State s = p.events;
		synchronized (s) {
			for (Chance c : s.chances) {
				if (c.type == 2) {
					return Amf.obj("returnNo", -1, "returnMsg", "A card is open", "data", newYear(p));
				}
			}
			if (p.gold < NEW_YEAR_PRICE) {
				return Amf.obj("returnNo", -2, "returnMsg", "Not enough gold", "data", newYear(p));
			}
			p.gold -= NEW_YEAR_PRICE;
			s.chances.add(chance(2));
		}
		sync(p, 3);
		return Amf.ok(newYear(p));
	}

	/** Params: token, the card's id, the position (1..9) scratched. The fourth one pays. */
	static Object scrape(Player p, Object[] a) {
		State s = p.events;
		int id = (int) Double.parseDouble(String.valueOf(a[1]));
		int position = (int) Double.parseDouble(String.valueOf(a[2]));
		boolean paid = false;
		synchronized (s) {
			for (Chance c : s.chances) {
				if (c.id == id && position >= 1 && position <= 9 && !c.scraped.contains(position)) {
					c.scraped.add(position);
					if (c.scraped.size() == 4) {
						s.chances.remove(c);
						if (c.type == 1) {
							s.nextFreeChance = now() + NEW_YEAR_FREE_EVERY;
						}
						if (c.matched() > 0) {
							p.money += NEW_YEAR_AWARDS[c.matched() - 1];
							paid = true;
						}
					}
					break;
				}
			}
		}
		if (paid) {
			sync(p, 2);
		}
		return Amf.ok(newYear(p));
	}

	// ---------------------------------------------------------------- Halloween 2015

	/** The seconds since the start of the event day now. */
	static long halloweenOffset() {
		return Math.floorMod(now() - HALLOWEEN_DAY0, 86400);
	}

	/** The session running now, or -1. */
	static int halloweenSession() {
		long offset = halloweenOffset();
		for (int i = 0; i < SESSIONS.length; i++) {
			if (offset >= SESSIONS[i][0] && offset < SESSIONS[i][1]) {
				return i;
			}
		}
		return -1;
	}

	static ASObject halloween(Player p) {
		State s = p.events;
		long day = Math.floorDiv(now() - HALLOWEEN_DAY0, 86400), offset = halloweenOffset();
		int awarded, last = -1;
		synchronized (s) {
			if (s.halloweenDay != day) {
				s.halloweenDay = day;
				s.halloweenAwarded = 0;
			}
			awarded = s.halloweenAwarded;
		}
		List<Object> times = new ArrayList<Object>();
		for (int i = 0; i < SESSIONS.length; i++) {
			times.add(new ArrayList<Object>(Arrays.asList(SESSIONS[i][0], SESSIONS[i][1])));
			if (offset >= SESSIONS[i][0]) {
				last = i;
			}
		}
		return Amf.obj("awarded", last >= 0 && (awarded & 1 << last) != 0 ? 1 : 0, "remain_award",
				SESSIONS.length - Integer.bitCount(awarded), "time_offset", offset, "time", now(), "remain_second",
				86400 - offset + SESSIONS[0][0], "daily_time", times);
	}

	/** -3: no session now; -4: this session's prize is taken; otherwise its chips. */
	static Object halloweenAward(Player p) {
		halloween(p);
		int session = halloweenSession();
		if (session < 0 || now() >= END) {
			return Amf.obj("returnNo", -3, "returnMsg", "Not started");
		}
		State s = p.events;
		synchronized (s) {
			if ((s.halloweenAwarded & 1 << session) != 0) {
				return Amf.obj("returnNo", -4, "returnMsg", "Already awarded");
			}
			s.halloweenAwarded |= 1 << session;
			p.money += HALLOWEEN_CHIPS[session];
		}
		sync(p, 2);
		return Amf.ok(Amf.obj("award", Amf.obj("type", 1, "tid", HALLOWEEN_CHIPS[session])));
	}

	// ---------------------------------------------------------------- spring trees (0x1063)

	/** Tree k's seconds to ripe: -1 empty, 0 ripe. */
	static int treeTime(State s, int k) {
		return s.ripeAt[k] == 0 ? -1 : (int) Math.max(0, s.ripeAt[k] - now());
	}

	/** Requests: 0 status, 1 buy a drop, 2 water a tree, 3 plant it, 4 pick it. */
	static void tree(Connection c, Frame in) throws IOException {
		Player p = c.player;
		if (p == null) {
			return;
		}
		int req = in.ri(), type = in.ri(), k = type - 1, err = -1, awardType = 0, awardValue = 0;
		State s = p.events;
		synchronized (s) {
			boolean tree = k >= 0 && k < TREES.length;
			if (req == 0) {
				err = 0;
			} else if (req == 1 && p.gold >= DROP_PRICE) {
				p.gold -= DROP_PRICE;
				s.drops++;
				err = 1;
			} else if (req == 2 && tree && s.drops > 0 && treeTime(s, k) > 0) {
				s.drops--;
				s.ripeAt[k] = Math.max(now(), s.ripeAt[k] - DROP_CUT);
				err = 3;
			} else if (req == 3 && tree && s.ripeAt[k] == 0 && p.money >= TREES[k][0] && p.gold >= TREES[k][1]) {
				p.money -= TREES[k][0];
				p.gold -= TREES[k][1];
				s.ripeAt[k] = now() + TREES[k][4];
				s.planted = true;
				err = 4;
			} else if (req == 4 && tree && treeTime(s, k) == 0) {
				s.ripeAt[k] = 0;
				awardType = TREES[k][2];
				awardValue = TREES[k][3];
				if (awardType == 1) {
					p.money += chestChips(awardValue);
				} else {
					s.items.add(awardType + ":" + awardValue);
				}
				err = 5;
			}
		}
		c.send(0x40AD, new Frame().i(err).b(s.planted ? 0 : 1).i(s.drops).i(rounds(p)).i(treeTime(s, 0))
				.i(treeTime(s, 1)).i(treeTime(s, 2)).i(treeTime(s, 3)).b(type).s(awardType).i(awardValue));
		if (err == 1 || err == 4 && TREES[k][1] > 0) {
			sync(p, 3);
		}
		if (err == 4 && TREES[k][0] > 0 || err == 5 && awardType == 1) {
			sync(p, 2);
		}
	}

	// ---------------------------------------------------------------- rose hunter (0x1060)

	/** Requests: 0 status, 1 buy a rose draw, 2 open a coupon, 3 exchange a set of roses. */
	static void rose(Connection c, Frame in) throws IOException {
		Player p = c.player;
		if (p == null) {
			return;
		}
		int req = in.ri(), err = -1, valueType = 0, value = 0;
		boolean money = false;
		State s = p.events;
		synchronized (s) {
			int coupons = rounds(p) / ROSE_ROUND - s.couponsUsed;
			if (req == 0) {
				err = 0;
			} else if (req == 1 && s.roseBuys < ROSE_BUYS && p.money > ROSE_PRICE) {
				// the draw gives the colour the player has fewest of
				int colour = 0;
				for (int i = 1; i < 3; i++) {
					colour = s.roses[i] < s.roses[colour] ? i : colour;
				}
				p.money -= ROSE_PRICE;
				s.roseBuys++;
				s.roses[colour]++;
				value = colour + 1;
				err = 1;
				money = true;
			} else if (req == 2 && coupons > 0) {
				s.couponsUsed++;
				p.money += COUPON_CHIPS;
				valueType = 1;
				value = COUPON_CHIPS;
				err = 4;
				money = true;
			} else if (req == 3 && s.roses[0] > s.rosePrizes && s.roses[1] > s.rosePrizes && s.roses[2] > s.rosePrizes) {
				s.rosePrizes++;
				p.money += ROSE_AWARD;
				err = 3;
				money = true;
			}
		}
		c.send(0x40AA, new Frame().i(err).i(s.roseBuys).i(rounds(p)).i(rounds(p) / ROSE_ROUND - s.couponsUsed)
				.i(s.roses[0]).i(s.roses[1]).i(s.roses[2]).i(s.rosePrizes).s(valueType).i(value));
		if (money) {
			sync(p, 2);
		}
	}

	// ---------------------------------------------------------------- first recharge (0x4064)

	/**
	 * A purchase of this many chips is verified: the first one of at least FIRST_RECHARGE_MIN
	 * chips is paid the gift's chest, and 0x4064 tells the client.
	 */
	public static void firstRecharge(Player p, long chipsBought) {
		long chips = chestChips(FIRST_RECHARGE_CHEST);
		synchronized (p.events) {
			if (p.events.firstRecharged || chipsBought < FIRST_RECHARGE_MIN) {
				return;
			}
			p.events.firstRecharged = true;
			p.money += chips;
		}
		sync(p, 2);
		Connection c = p.connection;
		if (c != null) {
			byte[] json = ("{\"returnNo\":0,\"data\":{\"first_charge_activity\":{\"chest_id\":" + FIRST_RECHARGE_CHEST
					+ ",\"chips\":" + chips + "}}}").getBytes(StandardCharsets.UTF_8);
			try {
				c.send(0x4064, new Frame().i(json.length).raw(json));
			} catch (IOException e) {
				// the client went away
			}
		}
	}

	// ---------------------------------------------------------------- pushes and app links

	/** A push to the player: the JSON the push service carries to the device (the "texas" extra). */
	public static String push(Player p, int vtype, long chips) {
		int pid = NEXT_ID.getAndIncrement();
		PUSHES.put(pid, new long[] { p.uid, chips });
		return "{\"vtype\":" + vtype + ",\"pid\":" + pid + ",\"amf\":{\"method\":\"collectPushReward\",\"params\":[]},"
				+ "\"aps\":{\"alert\":\"" + chips + " chips are waiting for you!\"}}";
	}

	/** A link shared on the fan page: every player may collect its chips once. */
	public static String appLink(int vtype, long chips) {
		int lid = NEXT_ID.getAndIncrement();
		LINKS.put(lid, new long[] { 0, chips });
		return "texaspoker://applink?vtype=" + vtype + "&amfmethod=collectLinkReward&lid=" + lid;
	}

	/** Pays a push (to its player) or a link once; -14 when there is nothing to pay. */
	static Object collect(Player p, String kind, Map<Integer, long[]> rewards, Object id) {
		long[] reward = null;
		int key = -1;
		try {
			key = (int) Double.parseDouble(String.valueOf(id));
			reward = rewards.get(key);
		} catch (NumberFormatException e) {
			// no such reward
		}
		synchronized (p.events) {
			if (reward == null || reward[0] != 0 && reward[0] != p.uid || !p.events.collected.add(kind + key)) {
				return Amf.obj("returnNo", -14, "returnMsg", "Nothing to collect");
			}
			p.money += reward[1];
		}
		sync(p, 2);
		return Amf.ok(Amf.obj("message", "" + reward[1]));
	}

	/** A string value of a flat JSON object, or null. */
	static String jsonValue(String json, String key) {
		Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"?([^\",}]*)").matcher(json);
		return m.find() ? m.group(1) : null;
	}
}
