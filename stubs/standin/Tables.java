/*
 * Part of the stand-in for the game's servers (see GameServers): the rooms by tier, the room list,
 * entering a room, quick start, sitting down and standing up, the hand commands (played on each
 * room's Table), the bankruptcy help, and the notices an operator can send to a player.
 */
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Tables {

	/** Small blinds of the tiers 1..5 (5: the fast rooms); big blind twice, buy-in 10..200 big blinds. */
	private static final int[] SMALL_BLINDS = { 10, 100, 1000, 10000, 50 };
	/** Seats of the rooms of each tier, and the robots seated in them at the start. */
	private static final int[] ROOM_SEATS = { 9, 5, 2, 3 };
	private static final int[] ROOM_ROBOTS = { 1, 0, 2, 1 };
	/** Bankruptcy: below this the player may get help, this many times, this much each. */
	private static final int BANKRUPT = 20, HELPS = 3, HELP_CHIPS = 2000;

	/** The deck is shuffled with this; a test may seed it. */
	public static Random random = new Random();
	/** Pauses of the table: before a hand starts, before a robot acts, after a hand ends. */
	public static long startMillis = 1500, robotMillis = 600, pauseMillis = 5000;

	private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "standin-tables");
		t.setDaemon(true);
		return t;
	});
	private static final Map<GameServers, Tables> ALL = new ConcurrentHashMap<GameServers, Tables>();

	final GameServers servers;
	/** Every table of the server; other parts may add their own. */
	public final List<Table> tables = new CopyOnWriteArrayList<Table>();
	private final Map<Integer, Integer> helps = new ConcurrentHashMap<Integer, Integer>();
	private final AtomicInteger nextRobot = new AtomicInteger(900001);
	private final Set<Player> robots = ConcurrentHashMap.newKeySet();

	private Tables(GameServers servers) {
		this.servers = servers;
	}

	/** The tables of the given server. */
	public static Tables of(GameServers servers) {
		return ALL.get(servers);
	}

	static void later(long millis, Runnable task) {
		TIMER.schedule(() -> {
			try {
				task.run();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}, millis, TimeUnit.MILLISECONDS);
	}

	/** Sends a frame to the player if he is connected. */
	public static void send(Player p, int cmd, Frame f) {
		Connection c = p.connection;
		if (c != null) {
			try {
				c.send(cmd, f);
			} catch (IOException e) {
				// gone; his connection's end takes him off the tables
			}
		}
	}

	/** Chips given for reaching the level. */
	static int levelChips(int level) {
		return level * 500;
	}

	Player robot() {
		int uid = nextRobot.getAndIncrement();
		Player p = new Player(uid, "robot" + uid);
		p.nick = "Robot " + (uid - 900000);
		p.sex = uid % 2;
		servers.players.put(uid, p);
		robots.add(p);
		return p;
	}

	public boolean isRobot(Player p) {
		return robots.contains(p);
	}

	/** The table where the player is, seated or watching, or null. */
	public Table tableOf(Player p) {
		for (Table t : tables) {
			if (t.players.contains(p)) {
				return t;
			}
		}
		return null;
	}

	private Table table(int id) {
		for (Table t : tables) {
			if (t.id == id) {
				return t;
			}
		}
		return null;
	}

	// ------------------------------------------------------------ operator

	/** Tells the player that the server goes down for maintenance in this many minutes (0x4027). */
	public void maintenance(Player p, int minutes) {
		send(p, 0x4027, new Frame().s(minutes));
	}

	/** Tells the player that his client was found illegal (0x408B). */
	public void illegalClient(Player p) {
		send(p, 0x408B, new Frame());
	}

	/** Drops the player's connection, as a network failure would. */
	public void drop(Player p) throws IOException {
		Connection c = p.connection;
		if (c != null) {
			c.close();
		}
	}

	/** Takes the player off his table, standing him up, as an operator would. */
	public void kick(Player p) {
		Table t = tableOf(p);
		if (t != null) {
			t.leave(p, false);
		}
	}

	/** Tells the player his chips (0x4042 type 2), e.g. after the operator changed them. */
	public void syncMoney(Player p) {
		send(p, 0x4042, new Frame().b(2).l(p.money));
	}

	/** A connection ended: its player goes offline and leaves his table, or after the hand. */
	static void closed(Connection c) {
		Player p = c.player;
		if (p == null || p.connection != c) {
			return;
		}
		p.connection = null;
		Tables tables = of(c.servers);
		Table t = tables == null ? null : tables.tableOf(p);
		if (t != null) {
			synchronized (t) {
				Table.Seat s = t.seatOf(p);
				if (s == null || !t.playing || !s.inHand) {
					t.leave(p, false);
				} else {
					t.offline(p);
				}
			}
		}
	}

	// ------------------------------------------------------------ requests

	static void register(GameServers servers) {
		Tables t = new Tables(servers);
		ALL.put(servers, t);
		for (int tier = 1; tier <= SMALL_BLINDS.length; tier++) {
			for (int k = 0; k < ROOM_SEATS.length; k++) {
				Table table = new Table(t, tier * 100 + k + 1, tier, ROOM_SEATS[k], SMALL_BLINDS[tier - 1], tier == 5);
				t.tables.add(table);
				for (int r = 0; r < ROOM_ROBOTS[k]; r++) {
					table.sitRobot();
				}
			}
		}
		servers.runningTable = p -> {
			Table table = t.tableOf(p);
			if (table == null) {
				return null;
			}
			synchronized (table) {
				Table.Seat s = table.seatOf(p);
				return s != null && s.inHand ? table.roomBlock(new Frame(), p) : null;
			}
		};
		servers.socketHandlers.put(0x5008, (c, in) -> t.roomList(c, in.rb()));
		servers.socketHandlers.put(0x1012, (c, in) -> { // i roomId, b roomType
			Table table = t.table(in.ri());
			if (table == null) {
				c.error(3);
			} else {
				t.enter(c.player, table);
			}
		});
		servers.socketHandlers.put(0x101D, (c, in) -> t.quickStart(c, in.rb() == 1));
		servers.socketHandlers.put(0x1003, (c, in) -> { // b seat, i buyIn, b autoBuyin
			int seat = in.rb();
			long buyIn = in.ri();
			boolean auto = in.rb() == 1;
			Table table = t.tableOf(c.player);
			int error = table == null ? 3 : table.sit(c.player, seat, buyIn, auto);
			if (error != 0) {
				c.error(error);
			}
		});
		servers.socketHandlers.put(0x100A, (c, in) -> {
			Table table = t.tableOf(c.player);
			if (table != null) {
				table.standUpAndTell(c.player);
			}
		});
		servers.socketHandlers.put(0x1002, (c, in) -> {
			Table table = t.tableOf(c.player);
			if (table != null) {
				table.leave(c.player, true);
			} else {
				c.send(0x4020, new Frame().b(-1).i(c.player.uid).l(c.player.money));
			}
		});
		servers.socketHandlers.put(0x1005, (c, in) -> { // b type, i value
			int type = in.rb();
			long value = in.ri();
			Table table = t.tableOf(c.player);
			if (table != null) {
				table.act(c.player, type, value);
			}
		});
		servers.socketHandlers.put(0x1021, (c, in) -> {
			Table table = t.tableOf(c.player);
			if (table != null) {
				table.showCards(c.player);
			}
		});
		servers.socketHandlers.put(0x1038, (c, in) -> { // bankruptcy check: b helps taken, s help, b helps left, l money
			Player p = c.player;
			int used = t.helps.getOrDefault(p.uid, 0);
			int help = p.money < BANKRUPT && used < HELPS ? HELP_CHIPS : 0;
			c.send(0x40B4, new Frame().b(used).s(help).b(HELPS - used).l(p.money));
		});
		servers.socketHandlers.put(0x102C, (c, in) -> { // bankruptcy help, answered as 0x40B4
			Player p = c.player;
			int used = t.helps.getOrDefault(p.uid, 0);
			int help = 0;
			if (p.money < BANKRUPT && used < HELPS) {
				help = HELP_CHIPS;
				p.money += help;
				t.helps.put(p.uid, ++used);
			}
			c.send(0x4043, new Frame().b(used).s(help).b(HELPS - used).l(p.money));
		});
	}

	/** 0x6008: the rooms of the tier, in one packet marked as the last. */
	private void roomList(Connection c, int tier) throws IOException {
		Frame rooms = new Frame();
		int n = 0;
		for (Table t : tables) {
			if (t.tier != tier) {
				continue;
			}
			n++;
			byte[] ip = new byte[16];
			byte[] host = "127.0.0.1".getBytes(StandardCharsets.US_ASCII);
			System.arraycopy(host, 0, ip, 0, host.length);
			rooms.i(t.id).b(t.tier).b(t.fast ? 1 : 0).b(t.maxPlayers).b(t.timeout).raw(ip).s(servers.socketPort()).s(0)
					.i(t.smallBlind).i(t.bigBlind).i(t.seated()).i(t.onlookers()).i(t.minBuyin).i(t.maxBuyin).str(t.name);
		}
		int stamp = (int) (System.currentTimeMillis() / 1000);
		c.send(0x6008, new Frame().b(tier).i(stamp).s(0x8000).s(n).raw(rooms.bytes()));
	}

	/** 0x4002: the player leaves his table, if any, and enters this one. */
	private void enter(Player p, Table table) {
		Table old = tableOf(p);
		if (old != null && old != table) {
			old.leave(p, false);
		}
		table.enter(p);
		send(p, 0x4002, table.roomBlock(new Frame(), p));
	}

	/**
	 * 0x101D: a room with a free seat that the player can afford, rather one where half the
	 * largest buy-in fits his chips, with the most players, then the highest blinds; he enters it
	 * and sits down with half the largest buy-in or what he has (below every room's minimum: in the
	 * cheapest room, with all he has).
	 */
	private void quickStart(Connection c, boolean autoBuyin) throws IOException {
		Player p = c.player;
		Table best = null;
		for (Table t : tables) {
			if (t.freeSeat() < 0 || t.minBuyin > p.money) {
				continue;
			}
			if (best == null || rank(t, p) > rank(best, p)) {
				best = t;
			}
		}
		if (best == null) {
			// too few chips for any room: the cheapest room with a free seat takes what he has
			for (Table t : tables) {
				if (t.freeSeat() >= 0 && (best == null || t.minBuyin < best.minBuyin
						|| t.minBuyin == best.minBuyin && t.seated() > best.seated())) {
					best = t;
				}
			}
		}
		if (best == null) {
			c.error(22);
			return;
		}
		enter(p, best);
		synchronized (best) {
			if (best.seatOf(p) == null) {
				best.sit(p, best.freeSeat(), Math.min(best.maxBuyin / 2, p.money), autoBuyin, Math.min(best.minBuyin, p.money));
			}
		}
	}

	private static long rank(Table t, Player p) {
		return (p.money >= t.maxBuyin / 2 ? 1L << 40 : 0) + ((long) t.seated() << 32) + t.bigBlind;
	}
}
