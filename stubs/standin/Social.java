/*
 * Part of the stand-in for the game's servers (see GameServers): the player's own affairs. Profile
 * (TexasUser.updateUserInfo, uploadProfilePicture, get/setCustomProfileStatus), friends
 * (getFriends, onlineFriends, deleteFriends, getWorldRanking; socket 0x100B requests and accepts),
 * the inbox (socket 0x1015 and TexasUser.deleteMessage), the bank (TexasBank.hasBank / openBank,
 * socket 0x105A -> 0x409E), props (0x1046 -> 0x407D, 0x1047 -> 0x407E, buying 0x1011 -> 0x402E),
 * guest chips moved to a Facebook account (mergeGuestAccountChips), the feedback desk
 * (TexasFeedback.*) and the shop's purchase verification (HTTP /purchase_verify).
 */
package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class Social {

	/** The store's packages as the shop names them: chips_1.. and coins_1.., and what each gives. */
	static final long[] STORE_CHIPS = { 20000, 110000, 240000, 650000, 1400000, 3000000 };
	static final long[] STORE_COINS = { 10, 55, 120, 325, 700, 1500 };
	/** Players listed by the world ranking. */
	static final int RANKING_SIZE = 20;

	/** A player's friends, bank, props, profile flags and feedback tickets. */
	public static class State {
		public final Set<Integer> friends = ConcurrentHashMap.newKeySet();
		/** The MD5 password of the bank, set when it is first opened; null before. */
		public String bankPassword;
		public long bankMoney, bankGold;
		public final List<Prop> props = new CopyOnWriteArrayList<Prop>();
		/** Interactive emoticons left. */
		public int expressions = 3;
		/** Seconds of the last nickname and picture change (0: never), and the custom flags. */
		public long nickTime, picTime;
		public String nickCustom = "0", picCustom = "0";
		/** The uploaded picture (JPEG), or null. */
		public byte[] picture;
		/** A guest account whose chips went to a Facebook account. */
		public boolean merged;
		public final List<Ticket> tickets = new CopyOnWriteArrayList<Ticket>();
		public final List<String> complaints = new CopyOnWriteArrayList<String>();
	}

	/** A VIP card (type 1) or experience card (type 2) owned; times in seconds, 0 while unused. */
	public static class Prop {
		public final int type, id, sqlId;
		public final long buyTime;
		public long start, end;

		public Prop(int type, int id, long buyTime) {
			this.type = type;
			this.id = id;
			this.sqlId = NEXT_ID.getAndIncrement();
			this.buyTime = buyTime;
		}
	}

	/** A feedback ticket: the player's question and the thread (type 0 the player, 1 the support desk). */
	public static class Ticket {
		public final int id = NEXT_ID.getAndIncrement();
		public final String question, content;
		public final byte[] picture;
		public final long time = now();
		public final List<Map<String, Object>> deal = new CopyOnWriteArrayList<Map<String, Object>>();

		Ticket(String question, String content, byte[] picture) {
			this.question = question;
			this.content = content;
			this.picture = picture;
		}

		/** The support desk answers the ticket (an operator's act). */
		public void answer(String text) {
			add(1, text);
		}

		int add(int type, String text) {
			int id = NEXT_ID.getAndIncrement();
			deal.add(Amf.obj("id", "" + id, "type", "" + type, "content", text, "dealtime", "" + now(), "fbid", "",
					"picture", ""));
			return id;
		}

		boolean answered() {
			for (Map<String, Object> d : deal) {
				if ("1".equals(d.get("type"))) {
					return true;
				}
			}
			return false;
		}
	}

	private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
	private static final Set<String> VERIFIED_ORDERS = ConcurrentHashMap.newKeySet();

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	static void register(GameServers servers) {
		profile(servers);
		friends(servers);
		bank(servers);
		props(servers);
		feedback(servers);
	}

	// ---------------------------------------------------------------- profile

	private static void profile(GameServers servers) {
		servers.amf.put("TexasUser.updateUserInfo", (p, a) -> { // token, nickname, gender, city
			String nick = String.valueOf(a[1]);
			if (nick.length() > 0 && !nick.equals(p.nick)) {
				p.nick = nick;
				p.social.nickTime = now();
			}
			if ("male".equals(a[2]) || "female".equals(a[2])) {
				p.sex = "male".equals(a[2]) ? 0 : 1;
			}
			if (String.valueOf(a[3]).length() > 0) {
				p.city = String.valueOf(a[3]);
			}
			return Amf.ok(Amf.obj("nickname", p.nick, "sex", p.sex));
		});
		servers.amf.put("TexasUser.uploadProfilePicture", (p, a) -> { // token, big JPEG, small JPEG
			if (!(a[1] instanceof byte[]) || ((byte[]) a[1]).length == 0) {
				return Amf.obj("returnNo", -3, "returnMsg", "No picture");
			}
			p.social.picture = (byte[]) a[1];
			p.social.picTime = now();
			return Amf.ok(Amf.obj("picture", "photo/visitor/" + p.uid + ".png"));
		});
		servers.amf.put("TexasUser.getCustomProfileStatus", (p, a) -> Amf.ok(Amf.obj("last_nickname_time",
				p.social.nickTime, "last_pic_time", p.social.picTime, "system_time", now(), "nickname_custom",
				p.social.nickCustom, "pic_custom", p.social.picCustom)));
		servers.amf.put("TexasUser.setCustomProfileStatus", (p, a) -> { // token, pic_custom, nickname_custom
			p.social.picCustom = "1".equals(a[1]) ? "1" : "0";
			p.social.nickCustom = "1".equals(a[2]) ? "1" : "0";
			return Amf.ok(Amf.obj("pic_custom", p.social.picCustom, "nickname_custom", p.social.nickCustom));
		});
		servers.amf.put("TexasUser.mergeGuestAccountChips", (p, a) -> { // token, the device's guest uuid
			Player guest = null;
			for (Player g : servers.players.values()) {
				if (g != p && g.fbid == null && String.valueOf(a[1]).equals(g.uuid)) {
					guest = g;
				}
			}
			if (guest == null || p.fbid == null) {
				return Amf.obj("returnNo", -2, "returnMsg", "No guest account", "data", "");
			}
			long chips;
			synchronized (guest.social) {
				if (guest.social.merged) {
					return Amf.obj("returnNo", -5, "returnMsg", "Already moved", "data", "");
				}
				guest.social.merged = true;
				chips = guest.money;
				guest.money = 0;
			}
			Hall.credit(p, chips);
			return Amf.obj("returnNo", 0, "returnMsg", "", "data", Amf.obj("gamemoney", "" + p.money));
		});
	}

	/** The photo type as the client reads it: bit 7 set for an uploaded picture. */
	static int utype(Player p) {
		return "1".equals(p.social.picCustom) ? p.utype | 0x80 : p.utype;
	}

	// ---------------------------------------------------------------- friends and inbox

	private static void friends(GameServers servers) {
		servers.amf.put("TexasUser.getFriends", (p, a) -> {
			List<Object> list = new ArrayList<Object>();
			for (int uid : p.social.friends) {
				Player f = servers.players.get(uid);
				if (f != null) {
					Map<String, Object> o = row(f);
					o.put("isfacebook", f.fbid == null ? "0" : "1");
					o.put("roomid", "0");
					o.put("rounds", "" + (f.win + f.lose));
					list.add(o);
				}
			}
			return Amf.ok(list);
		});
		servers.amf.put("TexasUser.onlineFriends", (p, a) -> {
			Tables tables = Tables.of(servers);
			List<Object> list = new ArrayList<Object>();
			for (int uid : p.social.friends) {
				Player f = servers.players.get(uid);
				Table t = f == null || tables == null ? null : tables.tableOf(f);
				if (f != null && (f.connection != null || t != null)) {
					Map<String, Object> o = row(f);
					o.remove("id");
					o.put("fid", "" + f.uid);
					o.put("discard", "" + f.discard);
					o.put("roomid", t == null ? "0" : "" + t.id);
					o.put("room_type", t == null ? "0" : "" + t.tier);
					o.put("small_blind", t == null ? "0" : "" + t.smallBlind);
					o.put("big_blind", t == null ? "0" : "" + t.bigBlind);
					o.put("max_carrying", t == null ? "0" : "" + t.maxBuyin);
					o.put("title", t == null ? "" : t.name);
					o.put("is_match", t instanceof Championships.Cup ? "1" : "0");
					o.put("is_private_room", "0");
					list.add(o);
				}
			}
			return Amf.ok(Amf.obj("friends", list));
		});
		servers.amf.put("TexasUser.deleteFriends", (p, a) -> { // token, friend ids
			for (Object id : list(a[1])) {
				int uid = (int) Double.parseDouble(String.valueOf(id));
				p.social.friends.remove(uid);
				Player f = servers.players.get(uid);
				if (f != null) {
					f.social.friends.remove(p.uid);
				}
			}
			return Amf.ok(Amf.obj("friends", p.social.friends.size()));
		});
		servers.amf.put("TexasUser.getWorldRanking", (p, a) -> {
			List<Player> all = new ArrayList<Player>(servers.players.values());
			all.sort((x, y) -> Long.compare(y.money, x.money));
			List<Object> list = new ArrayList<Object>();
			for (Player f : all.subList(0, Math.min(RANKING_SIZE, all.size()))) {
				list.add(row(f));
			}
			return Amf.ok(list);
		});
		servers.amf.put("TexasUser.deleteMessage", (p, a) -> { // token, message ids
			for (Object id : list(a[1])) {
				deleteMessage(p, (int) Double.parseDouble(String.valueOf(id)));
			}
			return Amf.ok(Amf.obj("messagecount", p.messages.size()));
		});
		servers.socketHandlers.put(0x1015, (c, in) -> { // N x i message id
			while (in.remaining() >= 4) {
				deleteMessage(c.player, in.ri());
			}
		});
		servers.socketHandlers.put(0x100B, (c, in) -> { // b type; 1: i me, i friend; 2: i message id
			int type = in.rb();
			if (type == 1) {
				in.ri();
				Player to = servers.players.get(in.ri());
				if (to != null && to != c.player) {
					request(c.player, to);
				}
			} else if (type == 2) {
				accept(servers, c.player, in.ri());
			}
		});
	}

	/** The fields a friend list and the ranking show of a player. */
	private static Map<String, Object> row(Player f) {
		return Amf.obj("id", "" + f.uid, "utype", utype(f), "nickname", f.nick, "username", f.fbid == null ? "" : f.fbid,
				"gender", f.sex == 0 ? "male" : "female", "level", "" + f.level, "experience", "" + f.exp, "gamemoney",
				"" + f.money, "gamegold", "" + f.gold, "win", "" + f.win, "lose", "" + f.lose, "lastlogintime",
				"" + now());
	}

	private static Collection<?> list(Object o) {
		if (o instanceof Object[]) {
			return java.util.Arrays.asList((Object[]) o);
		}
		return o instanceof Collection ? (Collection<?>) o : new ArrayList<Object>();
	}

	/** A friend request: a message in the other player's inbox (value REQ), unless one is waiting. */
	public static void request(Player from, Player to) {
		if (to.social.friends.contains(from.uid)) {
			return;
		}
		synchronized (to.messages) {
			for (Map<String, Object> m : to.messages) {
				if ("REQ".equals(m.get("value")) && ("" + from.uid).equals(m.get("fid"))) {
					return;
				}
			}
		}
		message(to, from, "REQ");
	}

	/** The player accepts the request of this message: both become friends, the asker is told (value P). */
	private static void accept(GameServers servers, Player p, int messageId) {
		Map<String, Object> req = null;
		synchronized (p.messages) {
			for (Map<String, Object> m : p.messages) {
				if (("" + messageId).equals(m.get("id")) && "REQ".equals(m.get("value"))) {
					req = m;
				}
			}
			p.messages.remove(req);
		}
		Player from = req == null ? null : servers.players.get(Integer.parseInt((String) req.get("fid")));
		if (from != null) {
			p.social.friends.add(from.uid);
			from.social.friends.add(p.uid);
			message(from, p, "P");
		}
	}

	/** Puts a message from a player into the owner's inbox and tells him if he is connected (0x401D). */
	static void message(Player owner, Player from, String value) {
		int count;
		synchronized (owner.messages) {
			owner.messages.add(Amf.obj("id", "" + NEXT_ID.getAndIncrement(), "type", "REQ".equals(value) ? "1" : "2", "value", value, "msg",
					from.uid + "," + owner.uid, "status", "0", "time", "" + now(), "uid", "" + owner.uid, "fid",
					"" + from.uid, "utype", utype(owner), "f_utype", utype(from), "f_nickname", from.nick));
			count = owner.messages.size();
		}
		Tables.send(owner, 0x401D, new Frame().i(count));
	}

	private static void deleteMessage(Player p, int id) {
		synchronized (p.messages) {
			p.messages.removeIf(m -> ("" + id).equals(m.get("id")));
		}
	}

	// ---------------------------------------------------------------- bank

	private static void bank(GameServers servers) {
		// Every account has a bank; the first password given opens it.
		servers.amf.put("TexasBank.hasBank", (p, a) -> Amf.ok(Amf.obj("hasBank", 1)));
		servers.amf.put("TexasBank.openBank", (p, a) -> { // token, MD5 password
			State s = p.social;
			synchronized (s) {
				if (s.bankPassword == null) {
					s.bankPassword = String.valueOf(a[1]);
				} else if (!s.bankPassword.equals(a[1])) {
					return Amf.obj("returnNo", -3, "returnMsg", "Wrong password");
				}
				return Amf.ok(Amf.obj("gamemoney", s.bankMoney, "gamegold", s.bankGold));
			}
		});
		servers.socketHandlers.put(0x105A, (c, in) -> { // b type, b flag, l amount, str password
			int type = in.rb();
			boolean deposit = in.rb() == 1;
			long amount = in.rl();
			String password = in.rstr();
			Player p = c.player;
			State s = p.social;
			boolean ok;
			synchronized (s) {
				boolean chips = type == 1;
				long pocket = chips ? p.money : p.gold;
				long bank = chips ? s.bankMoney : s.bankGold;
				ok = password.equals(s.bankPassword) && amount > 0 && amount <= (deposit ? pocket : bank);
				if (ok) {
					pocket += deposit ? -amount : amount;
					bank += deposit ? amount : -amount;
					if (chips) {
						p.money = pocket;
						s.bankMoney = bank;
					} else {
						p.gold = pocket;
						s.bankGold = bank;
					}
				}
				c.send(0x409E, new Frame().b(ok ? 1 : 0).b(type).l(p.money).l(p.gold).l(chips ? s.bankMoney : s.bankGold));
			}
		});
	}

	// ---------------------------------------------------------------- props and buying

	private static void props(GameServers servers) {
		servers.socketHandlers.put(0x1046, (c, in) -> {
			State s = c.player.social;
			Frame f = new Frame().s(s.props.size() + (s.expressions > 0 ? 1 : 0));
			for (Prop prop : s.props) {
				f.b(prop.type).i(prop.id).i(prop.sqlId).l(prop.buyTime);
				if (prop.type == 1) {
					f.l(prop.end);
				} else {
					f.l(prop.start).l(prop.end);
				}
			}
			if (s.expressions > 0) { // the emoticons: type 4 and their count
				f.b(4).i(s.expressions);
			}
			c.send(0x407D, f);
		});
		servers.socketHandlers.put(0x1047, (c, in) -> { // b type, i sqlId
			int type = in.rb();
			int sqlId = in.ri();
			Player p = c.player;
			for (Prop prop : p.social.props) {
				if (prop.type == type && prop.sqlId == sqlId) {
					activate(c, p, prop);
				}
			}
		});
		servers.socketHandlers.put(0x1011, (c, in) -> { // b propType, i propId, b count, N x i player
			int type = in.rb();
			int id = in.ri();
			int count = in.rb();
			List<Player> to = new ArrayList<Player>();
			while (in.remaining() >= 4) {
				Player r = servers.players.get(in.ri());
				if (r != null) {
					to.add(r);
				}
			}
			buyProperty(c, type, id, count, to);
		});
	}

	/** Starts a card: a VIP card pays its first day's chips and runs for its days (0x407E). */
	private static void activate(Connection c, Player p, Prop prop) throws IOException {
		boolean started = prop.start == 0;
		if (started) {
			String file = prop.type == 1 ? "/vipcard.xml" : "/expcard.xml";
			prop.start = now();
			prop.end = prop.start + 86400L * Long.parseLong(Config.field(file, "" + prop.id, "days"));
			if (prop.type == 1) {
				p.vip = Integer.parseInt(Config.field(file, "" + prop.id, "viplevel"));
				Hall.credit(p, Long.parseLong(Config.field(file, "" + prop.id, "dailymoney")));
			}
		}
		Frame f = new Frame().b(prop.type).i(prop.sqlId).b(started ? 1 : 0);
		if (prop.type == 1) {
			f.l(prop.end).l(p.money);
		} else {
			f.l(prop.start).l(prop.end);
		}
		c.send(0x407E, f.i(prop.id));
	}

	/**
	 * Buys count of a prop, shared among the players given (the buyer when none; one each for a
	 * table), at the config's price, in gold when it has a gold price, else in chips, and answers
	 * 0x402E (buy type 1: gold, 0: chips); error 2 when the buyer cannot pay. VIP and experience
	 * cards go to the props, emoticons to the count, gifts to the receivers (TableExtras).
	 */
	static void buyProperty(Connection c, int type, int id, int count, List<Player> to) throws IOException {
		String file = type == 1 ? "/vipcard.xml" : type == 2 ? "/expcard.xml" : type == 3 ? "/props.xml" : "/expression.xml";
		String gold = Config.field(file, "" + id, "sellgold");
		String money = Config.field(file, "" + id, "sellmoney");
		Player p = c.player;
		if (to.isEmpty()) {
			to.add(p);
		}
		if (gold == null && money == null || count < 1) {
			c.error(2);
			return;
		}
		boolean inGold = gold != null && Long.parseLong(gold) > 0;
		long price = Long.parseLong(inGold ? gold : money) * count;
		synchronized (p) {
			if ((inGold ? p.gold : p.money) < price) {
				c.error(2);
				return;
			}
			if (inGold) {
				p.gold -= price;
			} else {
				p.money -= price;
			}
		}
		for (Player r : to) {
			for (int k = 0; k < count / to.size(); k++) {
				if (type == 1 || type == 2) {
					r.social.props.add(new Prop(type, id, now()));
				} else if (type == 4) {
					r.social.expressions += Integer.parseInt(Config.field(file, "" + id, "amount"));
				}
			}
		}
		if (type == 3) {
			TableExtras.giftsBought(c, id, to);
		}
		c.send(0x402E, new Frame().b(type).b(inGold ? 1 : 0).i(id).l(p.money).i(p.gold));
	}

	/**
	 * The shop's purchase verification (plain XML): credits the package of a paid store order once,
	 * and gives the new balances.
	 */
	static String purchaseVerify(GameServers servers, Map<String, String> q) {
		Player p = servers.players.get(Integer.parseInt(q.getOrDefault("uid", "0")));
		String order = q.getOrDefault("orderid", "");
		String product = q.getOrDefault("productid", "");
		int n = product.matches("(chips|coins)_[1-6]") ? product.charAt(6) - '1' : -1;
		String msg;
		if (p == null || n < 0 || order.isEmpty() || q.getOrDefault("token", "").isEmpty()) {
			msg = "The order could not be verified.";
		} else if (!VERIFIED_ORDERS.add(order)) {
			msg = "The order was already credited.";
		} else if (product.startsWith("chips")) {
			Hall.credit(p, STORE_CHIPS[n]);
			Events.firstRecharge(p, STORE_CHIPS[n]);
			msg = "";
		} else {
			p.gold += STORE_COINS[n];
			msg = "";
		}
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><root><returnMsg>" + msg + "</returnMsg><gamemoney>"
				+ (p == null ? 0 : p.money) + "</gamemoney><gamegold>" + (p == null ? 0 : p.gold) + "</gamegold><orderid>"
				+ order + "</orderid></root>";
	}

	// ---------------------------------------------------------------- feedback

	private static void feedback(GameServers servers) {
		servers.amf.put("TexasFeedback.addFeedback", (p, a) -> newTicket(p, a[1], a[2], null));
		servers.amf.put("TexasFeedback.addFeedbackWithPicture", (p, a) -> newTicket(p, a[1], a[2],
				a.length > 3 && a[3] instanceof byte[] ? (byte[]) a[3] : null));
		servers.amf.put("TexasFeedback.feedbackList", (p, a) -> {
			List<Object> list = new ArrayList<Object>();
			for (Ticket t : p.social.tickets) {
				list.add(Amf.obj("id", "" + t.id, "uid", "" + p.uid, "nickname", p.nick, "question", t.question,
						"content", t.content, "questiontime", "" + t.time, "occurtime", "" + t.time, "picture",
						t.picture == null ? "" : "feedback/" + t.id + ".jpg", "state", t.answered() ? "1" : "0",
						"translation", "", "type", "1"));
			}
			return Amf.ok(Amf.obj("feedbacks", list));
		});
		servers.amf.put("TexasFeedback.feedbackDetail", (p, a) -> { // token, ticket id
			Ticket t = ticket(p, a[1]);
			return t == null ? Amf.obj("returnNo", -3, "returnMsg", "No such ticket") : Amf.ok(Amf.obj("deal", t.deal));
		});
		servers.amf.put("TexasFeedback.replyFeedback", (p, a) -> { // token, ticket id, text
			Ticket t = ticket(p, a[1]);
			return t == null ? Amf.obj("returnNo", -3, "returnMsg", "No such ticket")
					: Amf.ok(Amf.obj("id", "" + t.add(0, String.valueOf(a[2]))));
		});
		servers.amf.put("TexasFeedback.userComplaints", (p, a) -> { // token, kind, player id, text
			p.social.complaints.add(a[2] + ": " + a[3]);
			return Amf.obj("returnNo", 0, "returnMsg", "ok");
		});
	}

	private static Object newTicket(Player p, Object title, Object text, byte[] picture) {
		Ticket t = new Ticket(String.valueOf(title), String.valueOf(text), picture);
		p.social.tickets.add(t);
		return Amf.ok(Amf.obj("id", "" + t.id));
	}

	private static Ticket ticket(Player p, Object id) {
		for (Ticket t : p.social.tickets) {
			if (String.valueOf(t.id).equals(String.valueOf(id))) {
				return t;
			}
		}
		return null;
	}
}
