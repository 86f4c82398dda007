/*
 * Part of the stand-in for the game's servers (see GameServers): the championships. The daily and
 * weekly fields come from the clock (0x106A lists them) and a sign-up takes the fee (0x1027). The
 * fields' tables (room types 17, 18) and the sit-and-go elimination tables (room types 10..15)
 * play with tournament chips and rising blinds (0x4032); the clock, the ranks and the top 100
 * (0x1029, 0x4052, 0x1028) come from their tables; players who go out are placed and paid (game
 * over 0x404E, third prize 0x40BC, the elimination result 0x4031); a player whose time runs out is
 * played for until he comes back (0x4098, 0x1058). An operator may schedule, announce, start,
 * rebalance and end fields. The AMF methods of past winners and weekly rankings read the stored
 * results.
 */
package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class Championships {

	/** Fees of the daily field types 0..2 and of the weekly fields (types 10, 11). */
	private static final long[] DAILY_FEES = { 5000, 20000, 50000 };
	private static final long WEEKLY_FEE = 10000;
	/** Prizes of places 1..4 of the daily types, as the client shows them. */
	private static final long[][] DAILY_PRIZES = { { 500000, 150000, 100000, 50000 }, { 1000000, 300000, 200000, 100000 },
			{ 2000000, 600000, 400000, 200000 } };
	/** Sit-and-go tiers (room types 10..15): entry fee (a tenth more as service fee) and first small blind. */
	private static final long[] SNG_ENTRY = { 10000, 50000, 100000, 500000, 1000000, 5000000 };
	private static final int[] SNG_BLIND = { 100, 500, 1000, 5000, 10000, 50000 };
	/** Seats of a field's table and of a sit-and-go, chips and first small blind of a field. */
	private static final int FIELD_SEATS = 9, SNG_SEATS = 6, FIELD_CHIPS = 2000, FIELD_BLIND = 10;
	/** Time-outs in a row after which the client is told he may be removed. */
	private static final int MAX_TIMEOUTS = 3;

	/** Between robots joining a sit-and-go, and between blind rises; a test may shorten them. */
	public static long fillMillis = 1000, blindMillis = 300000;
	/** Seconds a player has to act at a tournament table. */
	public static int turnSeconds = 20;

	private static final Map<GameServers, Championships> ALL = new ConcurrentHashMap<GameServers, Championships>();

	final GameServers servers;
	final Tables tables;
	/** The fields and sit-and-gos by id. */
	public final Map<Integer, Event> events = new ConcurrentHashMap<Integer, Event>();
	/** The regular fields by "type:start", so that each slot of the schedule is one field. */
	private final Map<String, Event> regular = new ConcurrentHashMap<String, Event>();
	/** Every place taken in a finished field, oldest first. */
	public final List<Result> results = new CopyOnWriteArrayList<Result>();
	private final AtomicInteger nextEvent = new AtomicInteger(1);
	private final AtomicInteger nextTable = new AtomicInteger(9001);

	/** A daily or weekly field, or a sit-and-go: its entrants, its tables and their places. */
	public static class Event {
		public final int id, type, roomType;
		public final long fee, chips;
		/** The start in seconds since the epoch (a sit-and-go: when it filled). */
		public volatile long start;
		final int seats;
		/** The small blind now; the blinds double each time blindAt has passed at a hand's end. */
		int smallBlind;
		long blindAt;
		/** Robots signed up but not yet made (a field makes them when its tables open). */
		int robots;
		/** Everyone signed up, and who of them took a seat, in order. */
		public final List<Player> entrants = new CopyOnWriteArrayList<Player>();
		public final List<Player> players = new CopyOnWriteArrayList<Player>();
		public final List<Cup> cups = new CopyOnWriteArrayList<Cup>();
		/** Final places, given from the last place up as players go out. */
		public final Map<Player, Integer> places = new ConcurrentHashMap<Player, Integer>();
		/** Players who let their time run out, played for until they come back, and how often. */
		final Set<Player> trusted = ConcurrentHashMap.newKeySet();
		final Map<Player, Integer> timeouts = new ConcurrentHashMap<Player, Integer>();
		public volatile boolean started, over;

		Event(int id, int type, int roomType, long fee, long chips, int seats, int smallBlind, long start) {
			this.id = id;
			this.type = type;
			this.roomType = roomType;
			this.fee = fee;
			this.chips = chips;
			this.seats = seats;
			this.smallBlind = smallBlind;
			this.start = start;
		}

		boolean sitAndGo() {
			return roomType < 17;
		}

		/** The players signed up, robots still to come included. */
		public int count() {
			return entrants.size() + robots;
		}

		/** The prize of a place. */
		long prize(int place) {
			if (sitAndGo()) {
				long entry = SNG_ENTRY[roomType - 10];
				return place == 1 ? entry * 3 : place == 2 ? entry * 9 / 5 : place == 3 ? entry * 6 / 5 : 0;
			}
			if (type < 10) {
				return place <= 4 ? DAILY_PRIZES[type][place - 1] : 0;
			}
			long m = type == 11 ? 2 : 1;
			long[] top = { 5000000, 2000000, 1000000 };
			return m * (place <= 3 ? top[place - 1] : place <= 10 ? 200000 : place <= 20 ? 30000 : place <= 50 ? 10000 : 0);
		}
	}

	/** One place taken in a finished field. */
	public static class Result {
		public final int eventId, type, place, players, uid, utype, sex;
		public final long start, bonus;
		public final String nick, fbid;

		Result(Event e, Player p, int place) {
			eventId = e.id;
			type = e.type;
			this.place = place;
			players = e.players.size();
			start = e.start;
			bonus = e.prize(place);
			uid = p.uid;
			utype = p.utype;
			sex = p.sex;
			nick = p.nick;
			fbid = p.fbid == null ? "" : p.fbid;
		}
	}

	/** A tournament table: seats given by the server, tournament chips, blinds that rise. */
	public class Cup extends Table {
		public final Event event;

		Cup(Event event) {
			super(Championships.this.tables, nextTable.getAndIncrement(), event.roomType, event.seats, event.smallBlind, false);
			this.event = event;
			this.timeout = turnSeconds;
		}

		/** Nobody sits down by himself (nor is sent here by a quick start): the server seats the players. */
		@Override
		synchronized int freeSeat() {
			return -1;
		}

		synchronized int open() {
			int n = 0;
			for (Seat s : seats) {
				n += s == null ? 1 : 0;
			}
			return n;
		}

		/** Seats the player with these chips and tells the room (0x4006). */
		synchronized void seat(Player p, long chips) {
			for (int no = 0; no < seats.length; no++) {
				if (seats[no] == null) {
					Seat s = new Seat(no, p, tables.isRobot(p), chips);
					seats[no] = s;
					enter(p);
					broadcast(0x4006, playerEntry(new Frame(), s));
					return;
				}
			}
		}

		@Override
		synchronized void maybeStart() {
			if (event.started && !event.over) {
				super.maybeStart();
			}
		}

		/** The chips of the seat belong to the tournament: nothing goes back to the account. */
		@Override
		synchronized boolean standUp(Player p) {
			Seat s = seatOf(p);
			if (s != null) {
				s.stack = 0;
			}
			return super.standUp(p);
		}

		/** A player leaving before the start gets his fee back (0x40BB); after it he is out. */
		@Override
		synchronized void leave(Player p, boolean backToHall) {
			Seat s = seatOf(p);
			if (s != null && !s.robot) {
				leaving(this, p);
			}
			super.leave(p, backToHall);
			Tables.later(0, () -> check(event));
		}

		/** The room block, whose fast flag tells that the tournament runs. */
		@Override
		public synchronized Frame roomBlock(Frame f, Player viewer) {
			byte[] b = super.roomBlock(new Frame(), viewer).bytes();
			b[5] = (byte) (event.started ? 1 : 0);
			return f.raw(b);
		}

		@Override
		long turnMillis(Seat s) {
			return event.trusted.contains(s.player) ? Tables.robotMillis : super.turnMillis(s);
		}

		/** The server plays on for him and tells him how often this happened (0x4098). */
		@Override
		void timedOut(Seat s) {
			if (!s.robot && s.player.connection != null && event.trusted.add(s.player)) {
				int n = event.timeouts.merge(s.player, 1, Integer::sum);
				Tables.send(s.player, 0x4098, new Frame().b(Math.min(n, MAX_TIMEOUTS)).b(MAX_TIMEOUTS));
			}
		}

		/** Players out of chips are out; then the tournament goes on (or ends) away from this table's lock. */
		@Override
		void afterHand(List<Seat> popped, boolean robotOut) {
			List<Player> out = new ArrayList<Player>();
			for (Seat s : popped) {
				// the chips of a player popped while offline stay in the tournament
				s.player.money -= s.stack;
				out.add(s.player);
			}
			Tables.later(0, () -> handOver(this, out));
		}
	}

	private Championships(GameServers servers) {
		this.servers = servers;
		this.tables = Tables.of(servers);
	}

	/** The championships of the given server. */
	public static Championships of(GameServers servers) {
		return ALL.get(servers);
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	// ------------------------------------------------------------ fields

	/** The first time after now that is offset seconds past a multiple of the period. */
	private static long next(long now, long period, long offset) {
		return (now - offset) / period * period + offset + period;
	}

	private Event field(int type, long start, int robots) {
		int id = nextEvent.getAndIncrement();
		Event e = new Event(id, type, type < 10 ? 17 : 18, type < 10 ? DAILY_FEES[type] : WEEKLY_FEE * (type == 11 ? 2 : 1),
				FIELD_CHIPS, FIELD_SEATS, FIELD_BLIND, start);
		e.robots = robots;
		events.put(id, e);
		Tables.later(Math.max(0, start * 1000 - System.currentTimeMillis()), () -> start(e));
		return e;
	}

	/**
	 * The fields open for sign-up: the next field of each daily type (type t starts every hour at
	 * minute 20 t) and those an operator scheduled, or the next weekly field (Sundays at 20:00,
	 * unless an operator scheduled one before).
	 */
	List<Event> listed(boolean weekly) {
		long now = now();
		synchronized (regular) {
			if (weekly) {
				long start = next(now, 7 * 86400, 3 * 86400 + 20 * 3600);
				regular.computeIfAbsent("10:" + start, k -> field(10, start, 8));
			} else {
				for (int t = 0; t < 3; t++) {
					long start = next(now, 3600, t * 1200);
					int type = t;
					regular.computeIfAbsent(t + ":" + start, k -> field(type, start, 3 + 2 * type));
				}
			}
		}
		List<Event> list = new ArrayList<Event>();
		for (Event e : events.values()) {
			if (!e.sitAndGo() && !e.started && !e.over && e.start > now && (e.type >= 10) == weekly) {
				list.add(e);
			}
		}
		list.sort(Comparator.comparingLong((Event e) -> e.start).thenComparingInt(e -> e.id));
		// one weekly field is open at a time: the next one
		return weekly ? list.subList(0, Math.min(1, list.size())) : list;
	}

	/** Signs the player up, taking the fee; 0, or the error to answer (25 closed, 26 chips, 27 signed up). */
	public int signUp(Player p, Event e) {
		synchronized (e) {
			if (e.sitAndGo() || e.started || e.over) {
				return 25;
			}
			if (e.entrants.contains(p)) {
				return 27;
			}
			if (p.money < e.fee) {
				return 26;
			}
			p.money -= e.fee;
			e.entrants.add(p);
			return 0;
		}
	}

	/** Opens the field's tables, enough for everyone signed up, and seats its robots there. */
	private void openTables(Event e) {
		if (!e.cups.isEmpty()) {
			return;
		}
		int n = Math.max(1, (e.count() + FIELD_SEATS - 1) / FIELD_SEATS);
		for (int i = 0; i < n; i++) {
			Cup cup = new Cup(e);
			e.cups.add(cup);
			tables.tables.add(cup);
		}
		for (; e.robots > 0; e.robots--) {
			Player robot = tables.robot();
			e.entrants.add(robot);
			take(e, robot);
		}
	}

	/** Seats a player at the field's table with the most open seats. */
	private Cup take(Event e, Player p) {
		Cup best = null;
		for (Cup cup : e.cups) {
			if (best == null || cup.open() > best.open()) {
				best = cup;
			}
		}
		if (best.open() == 0) {
			best = new Cup(e);
			e.cups.add(best);
			tables.tables.add(best);
		}
		best.seat(p, e.chips);
		e.players.add(p);
		return best;
	}

	/** 0x1012 with room type 17 or 18: a player signed up takes his seat in the field (25 closed, 27 not signed up). */
	private void enterField(Connection c, int fieldId) throws IOException {
		Player p = c.player;
		Event e = events.get(fieldId);
		int error = e == null || e.sitAndGo() || e.over || e.places.containsKey(p) ? 25 : !e.entrants.contains(p) ? 27 : 0;
		if (error != 0) {
			c.error(error);
			return;
		}
		Cup cup = enter(p, e);
		Tables.send(p, 0x4002, cup.roomBlock(new Frame(), p));
	}

	/** Seats a player signed up for the field at one of its tables, opening them first (as entering its room does). */
	public Cup enter(Player p, Event e) {
		synchronized (e) {
			openTables(e);
			Cup cup = cupOf(p);
			if (cup == null || cup.event != e) {
				leaveTable(p);
				cup = take(e, p);
			}
			return cup;
		}
	}

	/** 0x1012 with room types 10..15: the player pays the entry and service fees and sits in a sit-and-go. */
	private void joinSitAndGo(Connection c, int roomType) throws IOException {
		Player p = c.player;
		int tier = roomType - 10;
		long fee = SNG_ENTRY[tier] * 11 / 10;
		if (p.money < fee) {
			c.error(2);
			return;
		}
		Cup cup = null;
		for (Event e : events.values()) {
			if (e.sitAndGo() && e.roomType == roomType && !e.started && !e.over && !e.cups.isEmpty() && e.cups.get(0).open() > 0) {
				cup = e.cups.get(0);
			}
		}
		if (cup == null) {
			Event e = new Event(nextEvent.getAndIncrement(), roomType, roomType, fee, SNG_ENTRY[tier], SNG_SEATS, SNG_BLIND[tier], now());
			events.put(e.id, e);
			cup = new Cup(e);
			e.cups.add(cup);
			tables.tables.add(cup);
		}
		Event e = cup.event;
		leaveTable(p);
		synchronized (e) {
			p.money -= fee;
			e.entrants.add(p);
			e.players.add(p);
			cup.seat(p, e.chips);
		}
		Tables.send(p, 0x4002, cup.roomBlock(new Frame(), p));
		Tables.later(fillMillis, () -> fill(e));
	}

	/** A robot joins the waiting sit-and-go; when it is full, it starts. */
	private void fill(Event e) {
		synchronized (e) {
			Cup cup = e.cups.isEmpty() ? null : e.cups.get(0);
			if (e.started || e.over || cup == null || !hasPerson(e)) {
				return;
			}
			if (cup.open() > 0) {
				Player robot = tables.robot();
				e.entrants.add(robot);
				e.players.add(robot);
				cup.seat(robot, e.chips);
			}
			if (cup.open() > 0) {
				Tables.later(fillMillis, () -> fill(e));
				return;
			}
		}
		start(e);
	}

	private void leaveTable(Player p) {
		Table old = tables.tableOf(p);
		if (old != null) {
			old.leave(p, false);
		}
	}

	/** The tournament table where the player is, or null. */
	public Cup cupOf(Player p) {
		Table t = tables.tableOf(p);
		return t instanceof Cup ? (Cup) t : null;
	}

	private boolean hasPerson(Event e) {
		for (Player p : e.players) {
			if (!tables.isRobot(p) && !e.places.containsKey(p)) {
				return true;
			}
		}
		return false;
	}

	// ------------------------------------------------------------ play

	/**
	 * Starts the event: its tables are told (0x4033) and play, and for a field everyone online
	 * hears of it (0x405A). A field nobody entered is called off and its fees paid back.
	 */
	public void start(Event e) {
		synchronized (e) {
			if (e.started || e.over) {
				return;
			}
			if (!hasPerson(e)) {
				if (!e.sitAndGo()) {
					e.over = true;
					for (Player p : e.entrants) {
						p.money += tables.isRobot(p) ? 0 : e.fee;
					}
					drop(e);
				}
				return;
			}
			e.started = true;
			e.start = now();
			e.blindAt = System.currentTimeMillis() + blindMillis;
		}
		for (Cup cup : e.cups) {
			cup.broadcast(0x4033, new Frame().b(0));
			for (Player p : cup.players) {
				if (!e.sitAndGo() && !tables.isRobot(p)) {
					Tables.send(p, 0x4053, clock(e, p));
				}
			}
			cup.maybeStart();
		}
		if (!e.sitAndGo()) {
			toEveryone(0x405A, new Frame().b(e.type));
		}
	}

	/** After a hand at the table: who went out is placed, the blinds rise when due, ranks are told, tables are joined. */
	private void handOver(Cup cup, List<Player> out) {
		Event e = cup.event;
		synchronized (e) {
			if (e.over) {
				return;
			}
			for (Player p : out) {
				out(e, p);
			}
			if (e.started && System.currentTimeMillis() >= e.blindAt) {
				e.smallBlind *= 2;
				e.blindAt = System.currentTimeMillis() + blindMillis;
				for (Cup t : e.cups) {
					synchronized (t) {
						t.smallBlind = e.smallBlind;
						t.bigBlind = e.smallBlind * 2;
					}
					t.broadcast(0x4032, new Frame().i(e.smallBlind).i(e.smallBlind * 2));
				}
			}
			if (check(e)) {
				return;
			}
			List<Table.Seat> in = stillIn(e);
			for (Table.Seat s : in) {
				if (!s.robot) {
					Tables.send(s.player, 0x4052, new Frame().s(in.indexOf(s) + 1).s(e.players.size()).s(in.size()).s(0));
				}
			}
			if (e.cups.size() > 1 && in.size() <= FIELD_SEATS * (e.cups.size() - 1)) {
				Cup smallest = null;
				for (Cup t : e.cups) {
					if (smallest == null || t.seated() < smallest.seated()) {
						smallest = t;
					}
				}
				if (!smallest.playing) {
					close(smallest);
				}
			}
		}
		cup.maybeStart();
	}

	/** Ends the event when one player is left, or no person is left in it; true when it is over. */
	private boolean check(Event e) {
		synchronized (e) {
			if (e.over) {
				drop(e);
				return true;
			}
			if (e.started && (stillIn(e).size() <= 1 || !hasPerson(e))) {
				finish(e);
				return true;
			}
			if (!e.started && e.sitAndGo() && !hasPerson(e)) {
				e.over = true;
				drop(e);
				return true;
			}
			return false;
		}
	}

	/** The seats still in the event, most chips first. */
	private List<Table.Seat> stillIn(Event e) {
		List<Table.Seat> in = new ArrayList<Table.Seat>();
		for (Cup cup : e.cups) {
			synchronized (cup) {
				for (Table.Seat s : cup.seats) {
					if (s != null && !e.places.containsKey(s.player) && (s.stack > 0 || s.inHand)) {
						in.add(s);
					}
				}
			}
		}
		in.sort(Comparator.comparingLong((Table.Seat s) -> -s.stack));
		return in;
	}

	/** The player is out: he takes the last place not yet given. */
	private void out(Event e, Player p) {
		if (!e.places.containsKey(p) && e.players.contains(p)) {
			place(e, p, e.players.size() - e.places.size());
		}
	}

	/** Gives the player his place and its prize, and tells him (third prize 0x40BC, game over 0x404E). */
	private void place(Event e, Player p, int place) {
		e.places.put(p, place);
		long prize = e.prize(place);
		p.money += prize;
		if (tables.isRobot(p)) {
			return;
		}
		if (e.sitAndGo()) {
			if (place == 2 || place == 3) {
				Tables.send(p, 0x40BC, new Frame().b(1).i(prize).b(place));
			}
		} else {
			Tables.send(p, 0x404E, new Frame().s(place).s(e.players.size()).i(prize).b(place == 1 ? 0 : 1).b(e.type));
		}
	}

	/**
	 * A person leaves a tournament table: before the start his fee comes back (0x40BB), after it
	 * he is out, placed on the timer's thread as the hands' ends are (the table's lock is held here).
	 */
	private void leaving(Cup cup, Player p) {
		Event e = cup.event;
		if (!e.started && e.sitAndGo()) {
			p.money += e.fee;
			e.entrants.remove(p);
			e.players.remove(p);
			Tables.send(p, 0x40BB, new Frame().b(1).i(e.fee));
		} else if (e.started) {
			Tables.later(0, () -> {
				synchronized (e) {
					if (!e.over) {
						out(e, p);
					}
				}
			});
		}
	}

	/**
	 * Ends the event now: the players still in are placed by their chips, then those who never
	 * took a seat; the places are paid and stored; the sit-and-go tells its result (0x4031), a
	 * field sends its rooms back to the lobby (0x404F) and everyone online hears the winner (0x4071).
	 */
	public void finish(Event e) {
		synchronized (e) {
			if (e.over) {
				return;
			}
			e.over = true;
			List<Table.Seat> in = stillIn(e);
			// players seated but neither in nor placed (a table's last hand still running) go last
			for (Player p : e.players) {
				if (!e.places.containsKey(p) && !contains(in, p)) {
					place(e, p, e.players.size() - e.places.size());
				}
			}
			for (int i = in.size() - 1; i >= 0; i--) {
				place(e, in.get(i).player, i + 1);
				// the tournament chips are gone: no hand starts any more
				in.get(i).stack = 0;
			}
			int absent = e.players.size();
			for (Player p : e.entrants) {
				if (!e.players.contains(p)) {
					e.places.put(p, ++absent);
				}
			}
			List<Player> ranked = new ArrayList<Player>(e.places.keySet());
			ranked.sort(Comparator.comparingInt(e.places::get));
			if (!e.sitAndGo()) {
				for (Player p : ranked) {
					results.add(new Result(e, p, e.places.get(p)));
				}
			}
			if (e.sitAndGo()) {
				Frame f = new Frame().i(e.prize(1)).i(e.prize(2)).i(e.prize(3)).b(ranked.size());
				for (Player p : ranked) {
					f.b(p.utype).i(p.uid).l(p.money).str(p.fbid == null ? "" : p.fbid).str(p.nick);
				}
				for (Cup cup : e.cups) {
					cup.broadcast(0x4031, f);
				}
			} else {
				for (Cup cup : e.cups) {
					cup.broadcast(0x404F, new Frame());
				}
				Player w = ranked.get(0);
				toEveryone(0x4071, new Frame().b(e.type).i(e.prize(1)).str(w.fbid == null ? "" : w.fbid).str(w.nick).b(w.utype).i(w.uid));
			}
			drop(e);
		}
	}

	private static boolean contains(List<Table.Seat> seats, Player p) {
		for (Table.Seat s : seats) {
			if (s.player == p) {
				return true;
			}
		}
		return false;
	}

	/** Takes the event's tables that no person is at off the server. */
	private void drop(Event e) {
		for (Cup cup : e.cups) {
			boolean person = false;
			for (Player p : cup.players) {
				person |= !tables.isRobot(p);
			}
			if (!person) {
				tables.tables.remove(cup);
			}
		}
	}

	/**
	 * Closes the table once its hand is over and moves its players to the field's other tables
	 * with their chips: a person is told of the change (0x4054), leaves (0x4020) and enters the
	 * new room (0x4002).
	 */
	public void close(Cup from) {
		Event e = from.event;
		synchronized (e) {
			int room = 0;
			for (Cup t : e.cups) {
				room += t == from ? 0 : t.open();
			}
			if (!e.cups.contains(from) || e.cups.size() < 2 || room < from.seated()) {
				return;
			}
			List<Player> moving = new ArrayList<Player>(from.players);
			List<Table.Seat> left = new ArrayList<Table.Seat>();
			synchronized (from) {
				if (from.playing) {
					Tables.later(200, () -> close(from));
					return;
				}
				e.cups.remove(from);
				tables.tables.remove(from);
				for (Player p : moving) {
					Table.Seat s = from.seatOf(p);
					left.add(s);
					from.players.remove(p);
					if (s != null) {
						from.seats[s.no] = null;
						from.broadcast(0x4007, new Frame().b(s.no).i(p.uid).l(p.money));
					}
				}
			}
			for (int i = 0; i < moving.size(); i++) {
				Player p = moving.get(i);
				Table.Seat s = left.get(i);
				Cup to = null;
				for (Cup t : e.cups) {
					if (to == null || t.open() > to.open()) {
						to = t;
					}
				}
				if (s != null) {
					to.seat(p, s.stack);
				} else {
					to.enter(p);
				}
				if (!tables.isRobot(p)) {
					Tables.send(p, 0x4054, new Frame());
					Tables.send(p, 0x4020, new Frame().b(s == null ? -1 : s.no).i(p.uid).l(p.money));
					Tables.send(p, 0x4002, to.roomBlock(new Frame(), p));
				}
			}
			for (Cup t : e.cups) {
				t.maybeStart();
			}
		}
	}

	// ------------------------------------------------------------ operator

	/** Schedules a field of the type (0..2 daily, 10, 11 weekly) to start in this many seconds, with robots signed up. */
	public Event schedule(int type, long seconds, int robots) {
		return field(type, now() + seconds, robots);
	}

	/** Tells everyone online that the field starts soon (0x4051: minutes left, field, type); a tap enters it. */
	public void announce(Event e) {
		toEveryone(0x4051, new Frame().b((int) Math.max(0, (e.start - now()) / 60)).s(e.id).b(e.type));
	}

	private void toEveryone(int cmd, Frame f) {
		for (Player p : servers.players.values()) {
			if (!tables.isRobot(p)) {
				Tables.send(p, cmd, f);
			}
		}
	}

	// ------------------------------------------------------------ requests

	static void register(GameServers servers) {
		Championships ch = new Championships(servers);
		ALL.put(servers, ch);
		Connection.Handler enter = servers.socketHandlers.get(0x1012);
		servers.socketHandlers.put(0x1012, (c, in) -> { // i roomId, b roomType
			int id = in.ri();
			int type = in.rb();
			if (type >= 10 && type <= 15) {
				ch.joinSitAndGo(c, type);
			} else if (type == 17 || type == 18) {
				ch.enterField(c, id);
			} else {
				enter.handle(c, new Frame(new Frame().i(id).b(type).bytes()));
			}
		});
		servers.socketHandlers.put(0x106A, (c, in) -> { // l status: 1 daily, 2 weekly
			boolean weekly = in.rl() == 2;
			List<Event> list = ch.listed(weekly);
			Frame f = new Frame().i(list.size());
			List<Event> mine = new ArrayList<Event>();
			for (Event e : list) {
				f.s(e.id).b(e.type).i(e.fee).i(e.count()).l(e.start);
				if (e.entrants.contains(c.player)) {
					mine.add(e);
				}
			}
			f.l(now()).b(mine.size());
			for (Event e : mine) {
				f.s(e.id);
			}
			c.send(weekly ? 0x40B6 : 0x40B5, f);
		});
		servers.socketHandlers.put(0x1027, (c, in) -> { // s fieldId, b notify
			Event e = ch.events.get(in.rs());
			int error = e == null ? 25 : ch.signUp(c.player, e);
			if (error != 0) {
				c.error(error);
			} else {
				c.send(0x404D, new Frame().s(e.id).l(c.player.money).i(e.count()));
			}
		});
		servers.socketHandlers.put(0x1028, (c, in) -> { // top 100: s rank, s left, s total, s n, n x (i chips, str fid, str nick)
			Cup cup = ch.cupOf(c.player);
			if (cup != null) {
				Event e = cup.event;
				List<Table.Seat> still = ch.stillIn(e);
				int n = Math.min(100, still.size());
				Frame f = new Frame().s(ch.rank(e, still, c.player)).s(still.size()).s(e.players.size()).s(n);
				for (Table.Seat s : still.subList(0, n)) {
					f.i(s.stack).str(s.player.fbid == null ? "" : s.player.fbid).str(s.player.nick);
				}
				c.send(0x4050, f);
			}
		});
		servers.socketHandlers.put(0x1029, (c, in) -> { // the clock, 0x4053
			Cup cup = ch.cupOf(c.player);
			if (cup != null) {
				c.send(0x4053, ch.clock(cup.event, c.player));
			}
		});
		servers.socketHandlers.put(0x1058, (c, in) -> { // cancel trust: the player plays again himself
			Cup cup = ch.cupOf(c.player);
			if (cup != null) {
				cup.event.trusted.remove(c.player);
			}
		});
		servers.socketHandlers.put(0x106F, (c, in) -> { // may he give up? 0x40BD
			Cup cup = ch.cupOf(c.player);
			if (cup != null) {
				c.send(0x40BD, new Frame().b(cup.event.started ? 1 : 0));
			}
		});
		ch.amf(servers.amf);
	}

	/**
	 * The clock (0x4053): now, the start, seconds to the next blinds, players, his rank, the field,
	 * its type, players still in and tables.
	 */
	private Frame clock(Event e, Player p) {
		List<Table.Seat> still = stillIn(e);
		long blind = e.started ? Math.max(0, e.blindAt - System.currentTimeMillis()) / 1000 : blindMillis / 1000;
		return new Frame().l(now()).l(e.start).l(blind).s(e.count()).s(rank(e, still, p)).s(e.id).b(e.type).s(still.size())
				.s(e.cups.size());
	}

	/** The player's rank: his place among those still in, or the place he took. */
	private int rank(Event e, List<Table.Seat> still, Player p) {
		for (int i = 0; i < still.size(); i++) {
			if (still.get(i).player == p) {
				return i + 1;
			}
		}
		return e.places.getOrDefault(p, 0);
	}

	// ------------------------------------------------------------ AMF

	private static int param(Object[] a, int i, int otherwise) {
		return a.length > i ? (int) Double.parseDouble(String.valueOf(a[i])) : otherwise;
	}

	private static <T> List<T> page(List<T> list, Object[] a, int i) {
		int from = Math.min(list.size(), Math.max(0, param(a, i, 0)));
		int n = param(a, i + 1, -1);
		return new ArrayList<T>(list.subList(from, n < 0 ? list.size() : Math.min(list.size(), from + n)));
	}

	/** A stored place as the winner lists show it. */
	private static Object row(Result r) {
		return Amf.obj("id", "" + r.eventId, "game_type", "" + r.type, "ranking", "" + r.place, "bonus", "" + r.bonus,
				"game_players", "" + r.players, "game_time", "" + r.start, "game_timestamp", "" + r.start, "uid", "" + r.uid,
				"nickname", r.nick, "username", r.fbid, "utype", r.utype, "gender", "" + r.sex);
	}

	/** A player's weekly record: places in buckets, tournaments played, the last one. */
	private Map<String, Object> record(int uid) {
		int[] buckets = new int[5];
		int played = 0;
		Result last = null;
		for (Result r : results) {
			if (r.uid == uid && r.type >= 10) {
				played++;
				if (r.place <= 10) {
					buckets[r.place <= 3 ? r.place - 1 : r.place <= 6 ? 3 : 4]++;
				}
				if (last == null || r.start >= last.start) {
					last = r;
				}
			}
		}
		Player p = servers.players.get(uid);
		return Amf.obj("uid", "" + uid, "nickname", last == null ? p.nick : last.nick, "username", p.fbid == null ? "" : p.fbid,
				"utype", p.utype, "rank_1", "" + buckets[0], "rank_2", "" + buckets[1], "rank_3", "" + buckets[2], "rank_4_6",
				"" + buckets[3], "rank_7_10", "" + buckets[4], "play_times", "" + played, "last_gametime",
				last == null ? "" : "" + last.start, "last_rank", last == null ? "" : "" + last.place, "gamemoney", "" + p.money,
				"gamegold", "" + p.gold, "is_weekly", played > 0 ? "10" : "0");
	}

	private void amf(Amf amf) {
		amf.put("TexasPoker.championshipListCount", (p, a) -> Amf.ok(Amf.obj("count", "" + winners().size())));
		amf.put("TexasPoker.championshipList", (p, a) -> { // token, offset, count
			List<Object> rows = new ArrayList<Object>();
			for (Result r : page(winners(), a, 1)) {
				rows.add(row(r));
			}
			return Amf.ok(rows);
		});
		amf.put("TexasPoker.championshipRank", (p, a) -> { // token, field type, [offset, count]
			int type = param(a, 1, 10);
			List<Integer> uids = new ArrayList<Integer>();
			for (Result r : results) {
				if (r.type == type && !uids.contains(r.uid)) {
					uids.add(r.uid);
				}
			}
			List<Map<String, Object>> top = new ArrayList<Map<String, Object>>();
			for (int uid : uids) {
				top.add(record(uid));
			}
			top.sort(Comparator.comparingInt((Map<String, Object> m) -> -Integer.parseInt((String) m.get("rank_1")))
					.thenComparingInt(m -> -Integer.parseInt((String) m.get("play_times"))));
			return Amf.ok(Amf.obj("top_rank", new ArrayList<Object>(page(top, a, 2)), "user_championship", record(p.uid)));
		});
		amf.put("TexasPoker.weeklyChampionshipList", (p, a) -> { // token, [offset, count]: the last weekly field's places
			int last = -1;
			long start = Long.MIN_VALUE;
			for (Result r : results) {
				if (r.type >= 10 && r.start >= start) {
					start = r.start;
					last = r.eventId;
				}
			}
			List<Result> places = new ArrayList<Result>();
			for (Result r : results) {
				if (r.eventId == last) {
					places.add(r);
				}
			}
			places.sort(Comparator.comparingInt(r -> r.place));
			List<Object> rows = new ArrayList<Object>();
			for (Result r : page(places, a, 1)) {
				rows.add(row(r));
			}
			return Amf.ok(Amf.obj("championshipList", rows));
		});
	}

	/** The winners of the daily fields, newest first. */
	private List<Result> winners() {
		List<Result> list = new ArrayList<Result>();
		for (Result r : results) {
			if (r.place == 1 && r.type < 10) {
				list.add(0, r);
			}
		}
		return list;
	}
}
