/*
 * Part of the stand-in for the game's servers (see GameServers): what a player does at a table
 * besides playing the hand. Chat to the room (0x1006 -> 0x4016) with chat bans (0x40C3), chips
 * given to another player (0x100F -> 0x4028), gifts for the players at the table (bought through
 * Social's 0x1011; shown by 0x402F / 0x4030, used from the own gifts by 0x1013, listed by
 * TexasUser.loadUserInfo), the dealer tip (0x104B -> 0x4082), the online-time reward (0x403D,
 * 0x1019 -> 0x403C), the slot machine (0x1037 -> 0x4065, 0x4066, 0x4067) and the all-happy
 * lottery (0x1016 -> 0x4035, its price taken at each hand's start, 0x4036 / 0x4037; its winners
 * by TexasPoker.queryDaJiaLe / queryDaJiaLeCount).
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TableExtras {

	/** The minute of the online reward; a test may shorten it. */
	public static long minuteMillis = 60000;
	/** The slot machine draws with this; a test may seed it. */
	public static Random random = new Random();

	/** Minutes to play (seated) for each online reward in turn, and the chips of each. */
	static final int[] ONLINE_MINUTES = { 3, 5, 10, 20, 30 };
	static final int[] ONLINE_CHIPS = { 200, 300, 500, 1000, 2000 };
	/** Chips a player may give away a day; the giver pays a fee of 5% on top. */
	static final long GIVE_LIMIT = 100000;
	/** The slot machine's stakes; each has its own pot, seeded with 100 stakes and fed a tenth of each stake. */
	static final int[] SLOT_STAKES = { 200, 2000, 20000, 200000, 2000000 };
	/** Percent of the pot won by the prize lines 1 (7 7 7), 2 (BAR x3) and 3 (BELL x3). */
	static final int[] SLOT_POT_SHARES = { 60, 40, 30 };
	/** Stakes won (in halves) by the lines 4 (STAR x3) .. 9 (one CHERRY). */
	static final int[] SLOT_HALF_STAKES = { 200, 100, 60, 20, 4, 1 };
	/** The all-happy lottery (a hand costs the table's big blind): the smallest big blind that offers
	 *  it, the pot's seed, and the percent of the pot won with a royal flush, straight flush, four of
	 *  a kind and full house. */
	static final int HAPPY_BIG_BLIND = 200;
	static final long HAPPY_SEED = 100000;
	static final int[] HAPPY_SHARES = { 100, 50, 20, 5 };

	/** A player's part in the table extras. */
	public static class State {
		/** Chat bans by chat type (0: all types): their end in seconds. */
		public final Map<Integer, Long> bans = new ConcurrentHashMap<Integer, Long>();
		/** Gifts owned: prop id and expiry (seconds). */
		public final List<long[]> gifts = new CopyOnWriteArrayList<long[]>();
		/** The gift shown on the player's seat, 0 for none. */
		public int gift;
		/** Online reward: the rewards taken, the play since the last one, and when he sat (0: standing). */
		public int onlineStep;
		public long played, seatedSince;
		/** Chips given away on the day given. */
		long given, givenDay;
		/** All-happy: bought for every hand until cancelled; paid for the hand running. */
		public boolean happy, happyPaid;
	}

	/** One winner of the all-happy lottery. */
	static class Winner {
		final Player player;
		final int type;
		final long money, time = Social.now();
		final int[] cards;

		Winner(Player player, int type, long money, int[] cards) {
			this.player = player;
			this.type = type;
			this.money = money;
			this.cards = cards;
		}
	}

	private static final Map<GameServers, TableExtras> ALL = new ConcurrentHashMap<GameServers, TableExtras>();

	final GameServers servers;
	private final Map<Integer, State> states = new ConcurrentHashMap<Integer, State>();
	private final long[] slotPots = new long[SLOT_STAKES.length];
	private long happyPot = HAPPY_SEED;
	/** The all-happy winners, newest first. */
	private final List<Winner> winners = new CopyOnWriteArrayList<Winner>();

	private TableExtras(GameServers servers) {
		this.servers = servers;
		for (int k = 0; k < SLOT_STAKES.length; k++) {
			slotPots[k] = 100L * SLOT_STAKES[k];
		}
	}

	public static TableExtras of(GameServers servers) {
		return ALL.get(servers);
	}

	public State state(Player p) {
		return states.computeIfAbsent(p.uid, k -> new State());
	}

	private Table tableOf(Player p) {
		Tables tables = Tables.of(servers);
		return tables == null ? null : tables.tableOf(p);
	}

	/** Sends the frame to every player online. */
	private void toAll(int cmd, Frame f) {
		for (Player p : servers.players.values()) {
			Tables.send(p, cmd, f);
		}
	}

	// ------------------------------------------------------------ operator

	/** The player says something to his table, as a chat line (type 2) typed by him. */
	public void say(Player p, String text) {
		Table t = tableOf(p);
		if (t != null) {
			t.broadcast(0x4016, new Frame().i(p.uid).b(2).str(text).str(p.nick));
		}
	}

	/** Bans the player from chat of the given type (0: all) for this many seconds (0x40C3). */
	public void banChat(Player p, int type, int seconds) {
		long now = Social.now();
		state(p).bans.put(type, now + seconds);
		Tables.send(p, 0x40C3, new Frame().l(now + seconds).b(type).l(now));
	}

	private boolean banned(Player p, int type) {
		long now = Social.now();
		State s = state(p);
		return s.bans.getOrDefault(type, 0L) > now || s.bans.getOrDefault(0, 0L) > now;
	}

	// ------------------------------------------------------------ requests

	static void register(GameServers servers) {
		TableExtras x = new TableExtras(servers);
		ALL.put(servers, x);
		servers.socketHandlers.put(0x1006, (c, in) -> { // i userId, b type, str msg, str name
			in.ri();
			int type = in.rb();
			x.chat(c.player, type, in.rstr());
		});
		servers.socketHandlers.put(0x100F, (c, in) -> x.giveChips(c, servers.players.get(in.ri()), in.ri()));
		servers.socketHandlers.put(0x1013, (c, in) -> { // i propId, i uid
			int id = in.ri();
			x.useGift(c.player, id);
		});
		servers.socketHandlers.put(0x104B, (c, in) -> x.tipDealer(c.player, in.ri()));
		servers.socketHandlers.put(0x1019, (c, in) -> x.onlineReward(c.player));
		servers.socketHandlers.put(0x1037, (c, in) -> x.spin(c, in.ri()));
		servers.socketHandlers.put(0x1016, (c, in) -> x.buyHappy(c, in.rb() == 2));
		// the players' own gifts (the gateway's default lists none)
		servers.amf.put("TexasUser.loadUserInfo", (p, a) -> {
			List<Object> props = new ArrayList<Object>();
			long now = Social.now();
			for (long[] g : x.state(p).gifts) {
				if (g[1] > now) {
					props.add(Amf.obj("tid", "" + g[0], "expiretime", "" + g[1]));
				}
			}
			return Amf.ok(Amf.obj("props", props));
		});
		servers.amf.put("TexasPoker.queryDaJiaLeCount", (p, a) -> Amf.ok(Amf.obj("all_count",
				"" + x.winners(p, false).size(), "friend_count", "" + x.winners(p, true).size())));
		servers.amf.put("TexasPoker.queryDaJiaLe", (p, a) -> { // token, isfriend, index, limit
			List<Winner> list = x.winners(p, "1".equals(String.valueOf(a[1])));
			int from = Math.min(Integer.parseInt(String.valueOf(a[2])), list.size());
			int to = Math.min(from + Integer.parseInt(String.valueOf(a[3])), list.size());
			List<Object> rows = new ArrayList<Object>();
			for (Winner w : list.subList(from, to)) {
				Player f = w.player;
				StringBuilder cards = new StringBuilder(String.format("%02d", w.type));
				for (int card : w.cards) {
					cards.append(String.format("%02d", card));
				}
				int count = 0;
				for (Winner o : x.winners) {
					count += o.player == f ? 1 : 0;
				}
				rows.add(Amf.obj("id", "" + (x.winners.size() - x.winners.indexOf(w)), "uid", "" + f.uid, "utype",
						Social.utype(f), "username", f.fbid == null ? "" : f.fbid, "nickname", f.nick, "gamemoney",
						"" + w.money, "count", "" + count, "wincards", cards.toString(), "time", "" + w.time,
						"timestamp", "" + w.time));
			}
			return Amf.ok(rows);
		});
	}

	/** The lottery's winners, newest first; of friends (and the player himself) only when asked. */
	private List<Winner> winners(Player p, boolean friends) {
		List<Winner> list = new ArrayList<Winner>();
		for (Winner w : winners) {
			if (!friends || w.player == p || p.social.friends.contains(w.player.uid)) {
				list.add(w);
			}
		}
		return list;
	}

	/**
	 * 0x1006: a line (1 quick phrase, 2 text), an expression (3, costs the small blind) or an
	 * interactive expression (7, "senderSeat|receiverSeat|id", costs one of the player's
	 * interactive emoticons) goes to everyone in the room, unless the player is banned from it.
	 * Expressions need a seat.
	 */
	private void chat(Player p, int type, String msg) {
		Table t = tableOf(p);
		if (t == null || type != 1 && type != 2 && type != 3 && type != 7 || banned(p, type)) {
			return;
		}
		synchronized (t) {
			if ((type == 3 || type == 7) && t.seatOf(p) == null) {
				return;
			}
			if (type == 3) {
				if (p.money < t.smallBlind) {
					return;
				}
				p.money -= t.smallBlind;
			} else if (type == 7) {
				if (p.social.expressions <= 0) {
					return;
				}
				p.social.expressions--;
				Tables.send(p, 0x4042, new Frame().b(1).i(p.social.expressions));
			}
			t.broadcast(0x4016, new Frame().i(p.uid).b(type).str(msg).str(p.nick));
		}
	}

	/**
	 * 0x100F: chips from the giver's account to the other player's, within the day's limit and what
	 * the giver can pay with the fee; 0x4028 tells the room (given, not given, limit left, both
	 * accounts, the receiver's chips on the table). Error 17 when the limit is used up.
	 */
	private void giveChips(Connection c, Player to, int count) throws java.io.IOException {
		Player p = c.player;
		Table t = tableOf(p);
		if (to == null || to == p || count <= 0) {
			return;
		}
		State s = state(p);
		long day = Social.now() / 86400;
		long given;
		synchronized (p) {
			if (s.givenDay != day) {
				s.givenDay = day;
				s.given = 0;
			}
			if (s.given >= GIVE_LIMIT) {
				c.error(17);
				return;
			}
			given = Math.min(Math.min(count, GIVE_LIMIT - s.given), p.money * 100 / 105);
			p.money -= given + (given * 5 + 99) / 100;
			s.given += given;
		}
		to.money += given;
		Table.Seat seat = t == null ? null : t.seatOf(to);
		Frame f = new Frame().b(given > 0 ? 1 : 0).i(given).i(count - given).i(GIVE_LIMIT - s.given).l(p.money)
				.l(to.money).i(seat == null ? 0 : seat.stack).i(p.uid).i(to.uid);
		if (t != null) {
			t.broadcast(0x4028, f);
		} else {
			c.send(0x4028, f);
		}
	}

	/** Gifts bought (0x1011, type 3) for the players given: they own them, and their seats show them. */
	static void giftsBought(Connection c, int id, List<Player> to) {
		TableExtras x = of(c.servers);
		long expiry = Social.now() + 86400L * Long.parseLong(Config.field("/props.xml", "" + id, "days"));
		for (Player r : to) {
			x.state(r).gifts.add(new long[] { id, expiry });
			x.state(r).gift = id;
		}
		Table t = x.tableOf(c.player);
		if (t == null) {
			return;
		}
		if (to.size() == 1) {
			Table.Seat seat = t.seatOf(to.get(0));
			if (seat != null) {
				t.broadcast(0x402F, new Frame().i(id).b(seat.no).i(to.get(0).uid));
			}
		} else {
			Frame f = new Frame().i(id).i(c.player.uid).b(to.size());
			for (Player r : to) {
				f.i(r.uid);
			}
			t.broadcast(0x4030, f);
		}
	}

	/** The gift on the player's seat (0 for none), as the seat entries of the room carry it. */
	static int gift(Table t, Player p) {
		TableExtras x = of(t.tables.servers);
		return x == null ? 0 : x.state(p).gift;
	}

	/** 0x1013: the player shows one of his own gifts on his seat (0x402F). */
	private void useGift(Player p, int id) {
		State s = state(p);
		long now = Social.now();
		for (long[] g : s.gifts) {
			if (g[0] == id && g[1] > now) {
				s.gift = id;
				Table t = tableOf(p);
				Table.Seat seat = t == null ? null : t.seatOf(p);
				if (seat != null) {
					t.broadcast(0x402F, new Frame().i(id).b(seat.no).i(p.uid));
				}
				return;
			}
		}
	}

	/** 0x104B: a seated player tips the dealer from his account; 0x4082 tells the room. */
	private void tipDealer(Player p, int chips) {
		Table t = tableOf(p);
		Table.Seat seat = t == null ? null : t.seatOf(p);
		if (seat == null || chips <= 0) {
			return;
		}
		synchronized (p) {
			if (p.money < chips) {
				return;
			}
			p.money -= chips;
		}
		t.broadcast(0x4082, new Frame().i(chips).i(p.uid).b(seat.no).l(p.money));
	}

	// ------------------------------------------------------------ online reward

	/** Hook of Table.sit: a person sat down; his play is counted, and he learns the time to his reward and the pots. */
	static void seated(Table t, Player p) {
		TableExtras x = of(t.tables.servers);
		State s = x.state(p);
		synchronized (s) {
			if (s.seatedSince == 0) {
				s.seatedSince = System.currentTimeMillis();
			}
			x.tellOnlineTime(p, s);
		}
		Frame pots = new Frame();
		synchronized (x.slotPots) {
			for (long pot : x.slotPots) {
				pots.i(pot);
			}
		}
		Tables.send(p, 0x4066, pots);
		Tables.send(p, 0x4037, new Frame().i(x.happyPot));
	}

	/** Hook of Table.standUp: the player's play stops counting (0x409A pauses his countdown); his all-happy ends. */
	static void stood(Table t, Player p) {
		TableExtras x = of(t.tables.servers);
		State s = x.state(p);
		synchronized (s) {
			if (s.seatedSince != 0) {
				s.played += System.currentTimeMillis() - s.seatedSince;
				s.seatedSince = 0;
				if (s.onlineStep < ONLINE_MINUTES.length) {
					Tables.send(p, 0x409A, new Frame().b(s.onlineStep).s((int) (Math.max(0, need(s) - s.played) / minuteMillis)));
				}
			}
			s.happy = s.happyPaid = false;
		}
	}

	private static long need(State s) {
		return ONLINE_MINUTES[s.onlineStep] * minuteMillis;
	}

	private static long played(State s) {
		return s.played + (s.seatedSince == 0 ? 0 : System.currentTimeMillis() - s.seatedSince);
	}

	/** 0x403D: the seconds still to play for the next reward, if one is left. */
	private void tellOnlineTime(Player p, State s) {
		if (s.onlineStep < ONLINE_MINUTES.length) {
			long left = Math.max(0, need(s) - played(s));
			Tables.send(p, 0x403D, new Frame().b(s.onlineStep).s((int) ((left + 999) / 1000)));
		}
	}

	/** 0x1019: the reward once its time is played (0x403C: step, chips, account, next minutes), then the next countdown. */
	private void onlineReward(Player p) {
		State s = state(p);
		synchronized (s) {
			if (s.onlineStep < ONLINE_MINUTES.length && played(s) >= need(s)) {
				int chips = ONLINE_CHIPS[s.onlineStep++];
				p.money += chips;
				s.played = 0;
				if (s.seatedSince != 0) {
					s.seatedSince = System.currentTimeMillis();
				}
				int next = s.onlineStep < ONLINE_MINUTES.length ? ONLINE_MINUTES[s.onlineStep] : 0;
				Tables.send(p, 0x403C, new Frame().b(s.onlineStep).s(chips).l(p.money).s(next));
			}
			tellOnlineTime(p, s);
		}
	}

	// ------------------------------------------------------------ slot machine

	/**
	 * 0x1037: a spin at one of the stakes, from the account (error 37 without the chips). Three
	 * reels of the symbols 1 (7), 2 (BAR), 3 (BELL), 4 (STAR), 5 (PLUM), 6 (LEMON), 7 (CHERRY);
	 * the prize line pays by the pay table. 0x4065 answers the player, 0x4066 gives the pots to
	 * the room, 0x4067 tells everyone online of a 7 7 7 or BAR win.
	 */
	private void spin(Connection c, int stake) throws java.io.IOException {
		Player p = c.player;
		int k = 0;
		while (k < SLOT_STAKES.length && SLOT_STAKES[k] != stake) {
			k++;
		}
		Table t = tableOf(p);
		if (k == SLOT_STAKES.length || t == null) {
			return;
		}
		int[] reels = new int[3];
		int line;
		long win;
		Frame pots = new Frame();
		synchronized (slotPots) {
			synchronized (p) {
				if (p.money < stake) {
					c.error(37);
					return;
				}
				p.money -= stake;
			}
			slotPots[k] += stake / 10;
			int cherries = 0;
			for (int i = 0; i < 3; i++) {
				reels[i] = random.nextInt(7) + 1;
				cherries += reels[i] == 7 ? 1 : 0;
			}
			boolean same = reels[0] == reels[1] && reels[1] == reels[2];
			line = same ? reels[0] : cherries == 2 ? 8 : cherries == 1 ? 9 : 0;
			if (line >= 1 && line <= 3) {
				win = slotPots[k] * SLOT_POT_SHARES[line - 1] / 100;
				slotPots[k] = Math.max(slotPots[k] - win, 100L * stake);
			} else {
				win = line == 0 ? 0 : (long) stake * SLOT_HALF_STAKES[line - 4] / 2;
			}
			for (long pot : slotPots) {
				pots.i(pot);
			}
		}
		synchronized (p) {
			p.money += win;
		}
		c.send(0x4065, new Frame().l(p.money).b(line).b(reels[0]).b(reels[1]).b(reels[2]).i(win).raw(pots.bytes()));
		for (Player o : t.players) {
			if (o != p) {
				Tables.send(o, 0x4066, pots);
			}
		}
		if (line == 1 || line == 2) {
			toAll(0x4067, new Frame().b(line).b(reels[0]).b(reels[1]).b(reels[2]).i(win).str(p.fbid == null ? "" : p.fbid)
					.str(p.nick).str(t.name).b(Social.utype(p)).i(p.uid));
		}
	}

	// ------------------------------------------------------------ all-happy lottery

	/** 0x1016: the seated player buys the lottery for each hand from the next (2) or stops (0); 0x4035 gives his state. */
	private void buyHappy(Connection c, boolean buy) throws java.io.IOException {
		Table t = tableOf(c.player);
		State s = state(c.player);
		s.happy = buy && t != null && t.bigBlind >= HAPPY_BIG_BLIND && t.seatOf(c.player) != null;
		c.send(0x4035, new Frame().b(s.happy ? 2 : 0));
	}

	/** Hook of Table.startHand: each buyer dealt in pays the big blind into the pot, or stops buying. */
	static void handStarts(Table t) {
		TableExtras x = of(t.tables.servers);
		boolean fed = false;
		for (Table.Seat seat : t.hand) {
			State s = x.state(seat.player);
			s.happyPaid = false;
			if (s.happy) {
				synchronized (seat.player) {
					if (seat.player.money >= t.bigBlind) {
						seat.player.money -= t.bigBlind;
						s.happyPaid = true;
					} else {
						s.happy = false;
					}
				}
			}
			if (s.happyPaid) {
				synchronized (x) {
					x.happyPot += t.bigBlind;
				}
				fed = true;
			}
		}
		if (fed) {
			x.tellPot();
		}
	}

	/** The end of 0x4009 for the player: whether he buys the next hand, and whether he paid for this one (then his account). */
	static Frame happyFlags(Table t, Player p, Frame f) {
		State s = of(t.tables.servers).state(p);
		Table.Seat seat = t.seatOf(p);
		boolean paid = seat != null && seat.inHand && s.happyPaid;
		f.b(s.happy ? 1 : 0).b(paid ? 1 : 0);
		return paid ? f.l(p.money) : f;
	}

	/**
	 * Hook of the hand's end: a buyer still in the hand whose two cards and the board make a full
	 * house or better wins his share of the pot; 0x4036 tells everyone online, 0x4037 the new pot.
	 */
	static void handEnds(Table t) {
		TableExtras x = of(t.tables.servers);
		for (Table.Seat seat : t.hand) {
			State s = x.state(seat.player);
			if (!s.happyPaid || !seat.live()) {
				continue;
			}
			s.happyPaid = false;
			int[] best = new int[5];
			int type = Table.handType(Table.best(new int[] { seat.c1, seat.c2, t.board[0], t.board[1], t.board[2],
					t.board[3], t.board[4] }, best));
			if (type > HAPPY_SHARES.length) {
				continue;
			}
			Player p = seat.player;
			long win;
			synchronized (x) {
				win = x.happyPot * HAPPY_SHARES[type - 1] / 100;
				x.happyPot = Math.max(x.happyPot - win, HAPPY_SEED);
			}
			synchronized (p) {
				p.money += win;
			}
			x.winners.add(0, new Winner(p, type, win, best));
			Tables.send(p, 0x4042, new Frame().b(2).l(p.money));
			Frame f = new Frame().b(type).i(win).i(x.happyPot).str(p.fbid == null ? "" : p.fbid).str(p.nick).str(t.name);
			for (int card : best) {
				f.b(card);
			}
			x.toAll(0x4036, f.i(p.uid).b(0).b(Social.utype(p)));
			x.tellPot();
		}
	}

	/** 0x4037: the pot, to everyone at a table. */
	private void tellPot() {
		Frame f = new Frame().i(happyPot);
		for (Table t : Tables.of(servers).tables) {
			t.broadcast(0x4037, f);
		}
	}
}
