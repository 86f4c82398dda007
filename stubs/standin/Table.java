/*
 * Part of the stand-in for the game's servers (see GameServers): one room's poker table, its seats
 * and the hand being played on it. It deals from a shuffled deck, takes the blinds and the bets,
 * keeps the pots and pays them to the best hand (or to the last player left), with chips taken
 * from and given back to the players' accounts. Robots act by a simple rule.
 */
package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Table {

	/** One seat taken by a player or a robot. */
	public static class Seat {
		public final int no;
		public final Player player;
		public final boolean robot;
		/** Chips in front of the player. */
		public long stack;
		public long buyIn;
		public boolean autoBuyin;
		boolean inHand, folded, allIn, acted;
		/** Chips put in this betting round and in the whole hand. */
		long bet;
		public long put;
		public int c1, c2;

		Seat(int no, Player player, boolean robot, long stack) {
			this.no = no;
			this.player = player;
			this.robot = robot;
			this.stack = stack;
			this.buyIn = stack;
		}

		boolean live() {
			return inHand && !folded;
		}
	}

	/** What a seat may do now: the action type of the control panel and its amounts. */
	static class Panel {
		int type = 7;
		long call, low, high, allIn;
	}

	final Tables tables;
	public final int id, tier, maxPlayers;
	/** The blinds and the seconds to act (a tournament table raises its blinds). */
	public int smallBlind, bigBlind, timeout;
	public final long minBuyin, maxBuyin;
	public final boolean fast;
	public final String name;
	public final Seat[] seats;
	/** Everyone in the room, seated or watching. */
	public final CopyOnWriteArrayList<Player> players = new CopyOnWriteArrayList<Player>();

	public volatile boolean playing;
	boolean starting;
	int dealer = -1, sbSeat, bbSeat, turn = -1, street, open;
	public final int[] board = new int[5];
	long currentBet, minRaise;
	/** The seats dealt into this hand, also those that left it. */
	final List<Seat> hand = new ArrayList<Seat>();
	private List<Integer> deck;
	/** Counts the turns, so that a late timer of an old turn does nothing. */
	private int turnCount;
	/** The winner of an uncontested hand, who may show his cards until the next hand. */
	private Seat shower;

	Table(Tables tables, int id, int tier, int maxPlayers, int smallBlind, boolean fast) {
		this.tables = tables;
		this.id = id;
		this.tier = tier;
		this.maxPlayers = maxPlayers;
		this.smallBlind = smallBlind;
		this.bigBlind = smallBlind * 2;
		this.minBuyin = bigBlind * 10L;
		this.maxBuyin = bigBlind * 200L;
		this.fast = fast;
		this.timeout = fast ? 10 : 20;
		this.name = "Room " + id;
		this.seats = new Seat[maxPlayers];
	}

	// ------------------------------------------------------------ room

	/** Sends the frame to everyone in the room. */
	public void broadcast(int cmd, Frame f) {
		for (Player p : players) {
			Tables.send(p, cmd, f);
		}
	}

	public synchronized Seat seatOf(Player p) {
		for (Seat s : seats) {
			if (s != null && s.player == p) {
				return s;
			}
		}
		return null;
	}

	public synchronized int seated() {
		int n = 0;
		for (Seat s : seats) {
			if (s != null) {
				n++;
			}
		}
		return n;
	}

	/** Players in the room who are not seated. */
	synchronized int onlookers() {
		int n = 0;
		for (Player p : players) {
			if (seatOf(p) == null) {
				n++;
			}
		}
		return n;
	}

	synchronized int freeSeat() {
		for (int i = 0; i < seats.length; i++) {
			if (seats[i] == null) {
				return i;
			}
		}
		return -1;
	}

	void enter(Player p) {
		players.addIfAbsent(p);
	}

	/** The room block of 0x4002 (and of 0x6005) as the given player sees it. */
	public synchronized Frame roomBlock(Frame f, Player viewer) {
		f.i(id).b(tier).b(fast ? 1 : 0).b(maxPlayers).b(seated()).b(onlookers()).b(timeout).i(smallBlind).i(bigBlind)
				.l(minBuyin).l(maxBuyin).s(tables.servers.socketPort()).str(name).str("127.0.0.1").b(seated());
		for (Seat s : seats) {
			if (s != null) {
				playerEntry(f, s);
			}
		}
		f.b(playing ? 1 : 0);
		if (playing) {
			f.b(dealer).b(sbSeat).b(bbSeat).b(turn).b(open);
			for (int i = 0; i < open; i++) {
				f.b(board[i]);
			}
			List<Seat> bets = new ArrayList<Seat>();
			for (Seat s : seats) {
				if (s != null && s.bet > 0) {
					bets.add(s);
				}
			}
			f.b(bets.size());
			for (Seat s : bets) {
				f.b(s.no).i(s.bet);
			}
			List<Long> pots = pots(null, false);
			f.b(pots.size());
			for (long pot : pots) {
				f.l(pot);
			}
			Seat mine = seatOf(viewer);
			if (mine != null && mine.inHand) {
				f.b(1).b(mine.c1).b(mine.c2);
			} else {
				f.b(0).b(0).b(0);
			}
			Panel panel = panel(mine);
			f.b(panel.type).i(panel.allIn).i(panel.low).i(panel.high).i(panel.call);
		}
		return f;
	}

	/** A seated player as 0x4006 and the room block carry him. */
	Frame playerEntry(Frame f, Seat s) {
		Player p = s.player;
		return f.b(s.no).b(status(s)).b(p.sex).b(p.vip).s(TableExtras.gift(this, p)).i(s.stack).l(p.money).i(p.uid).b(p.utype).b(0)
				.i(p.win).i(p.lose).i(p.discard).i(p.exp).str(p.nick).str(p.fbid == null ? "" : p.fbid).s(0)
				.str(p.city).str("android");
	}

	/** 0 waiting for the next hand, 4 folded, 5 all in, 104 playing. */
	private int status(Seat s) {
		if (playing && !s.inHand) {
			return 0;
		}
		return s.folded ? 4 : s.allIn ? 5 : 104;
	}

	/** Seats the player with the given buy-in; 0, or the error code to answer. */
	synchronized int sit(Player p, int no, long buyIn, boolean autoBuyin) {
		return sit(p, no, buyIn, autoBuyin, minBuyin);
	}

	/** Sits the player down with a buy-in of at least this much (a quick start takes less than the room's minimum). */
	synchronized int sit(Player p, int no, long buyIn, boolean autoBuyin, long minimum) {
		if (!players.contains(p)) {
			return 3;
		}
		if (no < 0 || no >= seats.length || seats[no] != null || seatOf(p) != null) {
			return 1;
		}
		if (buyIn < minimum || buyIn > maxBuyin || buyIn > p.money) {
			return 2;
		}
		p.money -= buyIn;
		Seat s = new Seat(no, p, tables.isRobot(p), buyIn);
		s.autoBuyin = autoBuyin;
		seats[no] = s;
		broadcast(0x4006, playerEntry(new Frame(), s));
		if (!s.robot) {
			TableExtras.seated(this, p);
		}
		if (!s.robot && seated() == 1 && freeSeat() >= 0) {
			sitRobot();
		}
		maybeStart();
		return 0;
	}

	/** A robot takes the first free seat with half the largest buy-in. */
	synchronized void sitRobot() {
		sitRobot(freeSeat());
	}

	/** A robot takes the seat with half the largest buy-in (also for an operator filling a table). */
	public synchronized void sitRobot(int no) {
		Player robot = tables.robot();
		enter(robot);
		robot.money += maxBuyin / 2;
		sit(robot, no, maxBuyin / 2, true);
	}

	/** The player leaves his seat, folding his hand; his chips go back to his account. */
	synchronized boolean standUp(Player p) {
		Seat s = seatOf(p);
		if (s == null) {
			return false;
		}
		seats[s.no] = null;
		p.money += s.stack;
		s.stack = 0;
		TableExtras.stood(this, p);
		if (playing && s.live()) {
			s.folded = true;
			if (live() == 1) {
				endRound();
			} else if (turn == s.no) {
				advance(s.no);
			}
		}
		return true;
	}

	/** 0x100A: stands up and tells the room. */
	synchronized void standUpAndTell(Player p) {
		int no = seatNo(p);
		if (standUp(p)) {
			broadcast(0x4007, new Frame().b(no).i(p.uid).l(p.money));
		}
	}

	/** Leaves the room (standing up first, 0x4007 to the others); 0x1002 tells him with 0x4020. */
	synchronized void leave(Player p, boolean backToHall) {
		int no = seatNo(p);
		players.remove(p);
		if (standUp(p)) {
			broadcast(0x4007, new Frame().b(no).i(p.uid).l(p.money));
		}
		if (backToHall) {
			Tables.send(p, 0x4020, new Frame().b(no).i(p.uid).l(p.money));
		}
	}

	private int seatNo(Player p) {
		Seat s = seatOf(p);
		return s == null ? -1 : s.no;
	}

	// ------------------------------------------------------------ hand

	/** Starts a hand soon when two players with chips sit and one of them is a person. */
	synchronized void maybeStart() {
		if (playing || starting) {
			return;
		}
		int ready = 0;
		boolean person = false;
		for (Seat s : seats) {
			if (s != null && s.stack > 0) {
				ready++;
				person |= !s.robot;
			}
		}
		if (ready >= 2 && person) {
			starting = true;
			Tables.later(Tables.startMillis, this::startHand);
		}
	}

	private synchronized void startHand() {
		starting = false;
		List<Seat> ready = new ArrayList<Seat>();
		boolean person = false;
		for (int i = 1; i <= seats.length; i++) {
			Seat s = seats[(dealer + i + seats.length) % seats.length];
			if (s != null && s.stack > 0) {
				ready.add(s);
				person |= !s.robot;
			}
		}
		if (ready.size() < 2 || !person || playing) {
			return;
		}
		playing = true;
		shower = null;
		hand.clear();
		hand.addAll(ready);
		dealer = ready.get(0).no;
		Seat sb = ready.size() == 2 ? ready.get(0) : ready.get(1);
		Seat bb = ready.get((ready.indexOf(sb) + 1) % ready.size());
		sbSeat = sb.no;
		bbSeat = bb.no;
		deck = new ArrayList<Integer>();
		for (int c = 1; c <= 52; c++) {
			deck.add(c);
		}
		Collections.shuffle(deck, Tables.random);
		for (Seat s : hand) {
			s.inHand = true;
			s.folded = s.allIn = s.acted = false;
			s.bet = s.put = 0;
			s.c1 = deck.remove(0);
			s.c2 = deck.remove(0);
		}
		for (int i = 0; i < 5; i++) {
			board[i] = deck.remove(0);
		}
		street = 0;
		open = 0;
		currentBet = 0;
		put(sb, Math.min(smallBlind, sb.stack));
		put(bb, Math.min(bigBlind, bb.stack));
		currentBet = bigBlind;
		minRaise = bigBlind;
		turn = next(bbSeat);
		TableExtras.handStarts(this);
		for (Player p : players) {
			Seat mine = seatOf(p);
			Frame f = new Frame().b(hand.size());
			for (Seat s : hand) {
				f.b(s.no).i(s.stack);
			}
			f.b(dealer).b(sbSeat).i(smallBlind).b(bbSeat).i(bigBlind);
			if (mine != null && mine.inHand) {
				f.b(mine.c1).b(mine.c2);
			} else {
				f.b(0).b(0);
			}
			f.b(turn);
			TableExtras.happyFlags(this, p, extras(f, panel(mine)));
			Tables.send(p, 0x4009, f);
		}
		if (turn < 0) {
			endRound();
		} else {
			waitTurn();
		}
	}

	private void put(Seat s, long chips) {
		s.stack -= chips;
		s.bet += chips;
		s.put += chips;
		if (s.stack == 0) {
			s.allIn = true;
		}
	}

	private int live() {
		int n = 0;
		for (Seat s : hand) {
			n += s.live() ? 1 : 0;
		}
		return n;
	}

	private int canAct() {
		int n = 0;
		for (Seat s : hand) {
			n += s.live() && !s.allIn ? 1 : 0;
		}
		return n;
	}

	/** Whether the seat still has to act in this betting round. */
	private boolean needs(Seat s) {
		if (s == null || !s.live() || s.allIn) {
			return false;
		}
		return s.bet < currentBet || !s.acted && canAct() > 1;
	}

	/** The next seat after the given one that has to act, or -1 when the round is over. */
	private int next(int from) {
		for (int i = 1; i <= seats.length; i++) {
			int no = (from + i + seats.length) % seats.length;
			if (needs(seats[no])) {
				return no;
			}
		}
		return -1;
	}

	synchronized Panel panel(Seat s) {
		Panel p = new Panel();
		if (!playing || s == null || !s.live() || s.allIn || seats[s.no] != s) {
			return p;
		}
		long toCall = currentBet - s.bet;
		if (turn != s.no) {
			p.type = toCall > 0 ? 5 : 6;
			p.call = Math.min(toCall, s.stack);
			return p;
		}
		long all = s.stack + s.bet;
		p.high = all;
		p.low = Math.min(currentBet + minRaise, all);
		p.allIn = all;
		p.call = Math.min(toCall, s.stack);
		if (toCall <= 0) {
			p.type = 1;
		} else if (toCall >= s.stack || canAct() < 2) {
			p.type = 3;
		} else if (all < currentBet + minRaise) {
			p.type = 4;
		} else {
			p.type = 2;
		}
		return p;
	}

	/** The action type and the amounts it carries, as 0x4009 and 0x400F write them. */
	private static Frame extras(Frame f, Panel p) {
		f.b(p.type);
		switch (p.type) {
		case 1:
			return f.i(p.low).i(p.high);
		case 2:
			return f.i(p.call).i(p.low).i(p.high);
		case 3:
		case 5:
			return f.i(p.call);
		case 4:
			return f.i(p.call).i(p.allIn);
		default:
			return f;
		}
	}

	/** Tells everyone whose turn it is (0x400F) and waits for the action. */
	private void awaitTurn() {
		for (Player p : players) {
			Tables.send(p, 0x400F, extras(new Frame().b(turn), panel(seatOf(p))));
		}
		waitTurn();
	}

	/** Lets a robot act, or gives a person his time (none when he is offline). */
	private void waitTurn() {
		final int count = ++turnCount;
		Seat s = seats[turn];
		if (s.robot) {
			Tables.later(Tables.robotMillis, () -> robotActs(count));
		} else {
			Tables.later(turnMillis(s), () -> timesOut(count));
		}
	}

	/** How long a person has to act: none when he is offline. */
	long turnMillis(Seat s) {
		return s.player.connection == null ? Tables.robotMillis : timeout * 1000L;
	}

	/** A person let his time run out (a tournament table plays on for him). */
	void timedOut(Seat s) {
	}

	/** A player in the hand went offline: on his turn his time runs out at once. */
	synchronized void offline(Player p) {
		Seat s = seatOf(p);
		if (playing && s != null && s.no == turn) {
			final int count = turnCount;
			Tables.later(Tables.robotMillis, () -> timesOut(count));
		}
	}

	private synchronized void robotActs(int count) {
		if (count != turnCount || !playing) {
			return;
		}
		Seat s = seats[turn];
		long toCall = currentBet - s.bet;
		int r1 = (s.c1 - 1) % 13, r2 = (s.c2 - 1) % 13;
		// checks; calls small bets, and big ones with a pair or an ace; else folds
		boolean strong = r1 == r2 || r1 == 0 || r2 == 0;
		if (toCall <= 0) {
			act(s, 3, 0);
		} else if (toCall <= 4L * bigBlind || strong) {
			act(s, 1, 0);
		} else {
			act(s, 2, 0);
		}
	}

	/** A player who lets his time run out checks if he may, else folds. */
	private synchronized void timesOut(int count) {
		if (count != turnCount || !playing) {
			return;
		}
		Seat s = seats[turn];
		timedOut(s);
		act(s, currentBet > s.bet ? 2 : 3, 0);
	}

	/** 0x1005 of the player whose turn it is: 1 call, 2 fold, 3 check, 4 raise to value, 5 all in. */
	synchronized void act(Player p, int type, long value) {
		Seat s = seatOf(p);
		if (playing && s != null && s.no == turn) {
			act(s, type, value);
		}
	}

	private void act(Seat s, int type, long value) {
		long toCall = currentBet - s.bet;
		long before = s.stack;
		int status;
		if (type == 2 || type == 3 && toCall > 0) {
			s.folded = true;
			type = 2;
			status = 4;
		} else if (type == 4 || type == 5) {
			long all = s.stack + s.bet;
			long to = type == 5 ? all : Math.min(Math.max(value, currentBet + minRaise), all);
			put(s, Math.max(to - s.bet, Math.min(toCall, s.stack)));
			if (s.bet > currentBet) {
				minRaise = Math.max(minRaise, s.bet - currentBet);
				currentBet = s.bet;
				for (Seat o : hand) {
					o.acted = false;
				}
			}
			type = s.allIn ? 5 : 4;
			status = s.allIn ? 5 : 3;
		} else if (toCall > 0) {
			put(s, Math.min(toCall, s.stack));
			type = s.allIn ? 5 : 1;
			status = s.allIn ? 5 : 2;
		} else {
			type = 3;
			status = 6;
		}
		s.acted = true;
		broadcast(0x400E, new Frame().b(type).b(status).i(s.player.uid).i(s.stack).i(before - s.stack).i(s.bet));
		advance(s.no);
	}

	private void advance(int from) {
		turn = live() > 1 ? next(from) : -1;
		if (turn < 0) {
			endRound();
		} else {
			awaitTurn();
		}
	}

	/** Collects the bets into the pots (0x4012), then deals on, runs the board out or ends the hand. */
	private void endRound() {
		turn = -1;
		turnCount++;
		// an uncalled bet goes back to who made it
		Seat top = null;
		long second = 0;
		for (Seat s : hand) {
			if (top == null || s.bet > top.bet) {
				if (top != null) {
					second = Math.max(second, top.bet);
				}
				top = s;
			} else {
				second = Math.max(second, s.bet);
			}
		}
		if (top != null && top.bet > second && seats[top.no] == top) {
			long back = top.bet - second;
			top.bet -= back;
			top.put -= back;
			top.stack += back;
			top.allIn = false;
		}
		List<Long> pots = pots(null, true);
		Frame edge = new Frame().b(0).b(pots.size());
		for (long pot : pots) {
			edge.l(pot);
		}
		broadcast(0x4012, edge);
		for (Seat s : hand) {
			s.bet = 0;
			s.acted = false;
		}
		currentBet = 0;
		minRaise = bigBlind;
		if (live() == 1) {
			foldWin();
		} else if (street == 3) {
			showdown();
		} else if (canAct() < 2) {
			open = 5;
			broadcast(0x4011, new Frame().b(board[0]).b(board[1]).b(board[2]).b(board[3]).b(board[4]));
			showdown();
		} else {
			street++;
			if (street == 1) {
				open = 3;
				broadcast(0x400B, new Frame().b(board[0]).b(board[1]).b(board[2]));
			} else {
				open = street + 2;
				broadcast(street == 2 ? 0x400C : 0x400D, new Frame().b(board[open - 1]));
			}
			turn = next(dealer);
			awaitTurn();
		}
	}

	/**
	 * The pots, main pot first, from what each seat put in (without this round's bets when asked):
	 * a pot for each all-in level of the players still in the hand. With a list given, it receives
	 * the seats that may win each pot.
	 */
	private List<Long> pots(List<List<Seat>> winners, boolean withBets) {
		List<Long> levels = new ArrayList<Long>();
		for (Seat s : hand) {
			long in = s.put - (withBets ? 0 : s.bet);
			if (s.live() && !levels.contains(in)) {
				levels.add(in);
			}
		}
		Collections.sort(levels);
		List<Long> pots = new ArrayList<Long>();
		long below = 0;
		for (long level : levels) {
			long pot = 0;
			List<Seat> eligible = new ArrayList<Seat>();
			for (Seat s : hand) {
				long in = s.put - (withBets ? 0 : s.bet);
				pot += Math.max(0, Math.min(in, level) - below);
				if (s.live() && in >= level) {
					eligible.add(s);
				}
			}
			if (pot > 0) {
				pots.add(pot);
				if (winners != null) {
					winners.add(eligible);
				}
			}
			below = level;
		}
		// chips of players who left above every level go to the last pot
		long rest = 0;
		for (Seat s : hand) {
			rest += Math.max(0, s.put - (withBets ? 0 : s.bet) - below);
		}
		if (rest > 0 && !pots.isEmpty()) {
			pots.set(pots.size() - 1, pots.get(pots.size() - 1) + rest);
		}
		return pots;
	}

	/** The last player left takes every pot (0x4015); he may show his cards (0x1021). */
	private void foldWin() {
		List<List<Seat>> eligible = new ArrayList<List<Seat>>();
		List<Long> pots = pots(eligible, true);
		Seat winner = null;
		for (Seat s : hand) {
			if (s.live()) {
				winner = s;
			}
		}
		for (long pot : pots) {
			winner.stack += pot;
		}
		List<Seat> listed = new ArrayList<Seat>();
		for (Seat s : hand) {
			if (seats[s.no] == s) {
				listed.add(s);
			}
		}
		Frame f = new Frame().b(0).b(pots.size());
		for (long pot : pots) {
			f.l(pot);
		}
		f.b(listed.size()).i(winner.player.uid);
		List<Seat> upgraded = new ArrayList<Seat>();
		for (Seat s : listed) {
			int addExp = score(s, s == winner, upgraded);
			Player p = s.player;
			f.i(p.uid).b(s.no).i(s.stack).b(0).b(addExp).i(p.exp).i(p.win).i(p.lose).i(p.discard);
		}
		broadcast(0x4015, f);
		shower = winner;
		finish(upgraded);
	}

	/** Every pot goes to its best hands among those who may win it (0x4014). */
	private void showdown() {
		List<List<Seat>> eligible = new ArrayList<List<Seat>>();
		List<Long> pots = pots(eligible, true);
		List<Seat> shown = new ArrayList<Seat>();
		int[] score = new int[seats.length];
		int[][] best = new int[seats.length][5];
		for (Seat s : hand) {
			if (s.live()) {
				shown.add(s);
				score[s.no] = best(new int[] { s.c1, s.c2, board[0], board[1], board[2], board[3], board[4] }, best[s.no]);
			}
		}
		int[] won = new int[seats.length];
		for (int k = 0; k < pots.size(); k++) {
			List<Seat> top = new ArrayList<Seat>();
			for (Seat s : eligible.get(k)) {
				if (top.isEmpty() || score[s.no] > score[top.get(0).no]) {
					top.clear();
					top.add(s);
				} else if (score[s.no] == score[top.get(0).no]) {
					top.add(s);
				}
			}
			long share = pots.get(k) / top.size();
			for (int i = 0; i < top.size(); i++) {
				Seat s = top.get(i);
				s.stack += share + (i == 0 ? pots.get(k) % top.size() : 0);
				won[s.no] |= 1 << k;
			}
		}
		Frame f = new Frame().b(0).b(pots.size());
		for (long pot : pots) {
			f.l(pot);
		}
		f.b(shown.size());
		List<Seat> upgraded = new ArrayList<Seat>();
		for (Seat s : hand) {
			if (seats[s.no] != s) {
				continue;
			}
			int addExp = score(s, won[s.no] != 0, upgraded);
			if (!shown.contains(s)) {
				continue;
			}
			Player p = s.player;
			f.i(p.uid).b(s.no).i(s.stack).b(0).b(addExp).i(p.exp).i(p.win).i(p.lose).i(p.discard)
					.b(handType(score[s.no])).b(s.c1).b(s.c2);
			for (int c : best[s.no]) {
				f.b(c);
			}
			f.s(won[s.no]);
		}
		broadcast(0x4014, f);
		for (Seat s : shown) {
			if (won[s.no] != 0 && !s.robot) {
				try {
					Hall.handPrize(s.player, handType(score[s.no]), smallBlind);
				} catch (IOException e) {
					// the winner went away; the prize is his all the same
				}
			}
		}
		finish(upgraded);
	}

	/** Counts the hand in the player's record and experience; returns the experience added. */
	private int score(Seat s, boolean won, List<Seat> upgraded) {
		Player p = s.player;
		int addExp = won ? 2 : 1;
		if (won) {
			p.win++;
		} else {
			p.lose++;
		}
		if (s.folded) {
			p.discard++;
		}
		int level = p.level;
		p.exp += addExp;
		p.levelUp();
		if (p.level > level) {
			p.money += Tables.levelChips(p.level);
			upgraded.add(s);
		}
		return addExp;
	}

	/** The all-happy lottery, level-ups (0x402C), then after a pause the reset (0x4013) and the next hand. */
	private void finish(List<Seat> upgraded) {
		TableExtras.handEnds(this);
		for (Seat s : upgraded) {
			Player p = s.player;
			broadcast(0x402C, new Frame().i(p.exp).b(p.level).i(Tables.levelChips(p.level)).i(0).i(p.uid)
					.i(Tables.levelChips(p.level + 1)).i(0).l(0).i(p.exp));
		}
		Tables.later(Tables.pauseMillis, this::endHand);
	}

	private synchronized void endHand() {
		broadcast(0x4013, new Frame());
		playing = false;
		shower = null;
		open = 0;
		for (Seat s : hand) {
			s.inHand = s.folded = s.allIn = false;
			s.bet = s.put = 0;
		}
		hand.clear();
		// players out of chips buy in again if they chose so and can, else they are popped
		List<Seat> popped = new ArrayList<Seat>();
		boolean robotOut = false;
		for (Seat s : seats) {
			if (s == null) {
				continue;
			}
			Player p = s.player;
			if (s.stack == 0 && s.autoBuyin && !s.robot && p.money >= minBuyin) {
				s.stack = Math.min(s.buyIn, p.money);
				p.money -= s.stack;
				broadcast(0x406F, new Frame().b(1).i(s.stack).i(p.uid).l(p.money));
			} else if (s.stack == 0 || !s.robot && p.connection == null) {
				seats[s.no] = null;
				p.money += s.stack;
				TableExtras.stood(this, p);
				popped.add(s);
				robotOut |= s.robot;
				if (s.robot || p.connection == null) {
					players.remove(p);
				}
			}
		}
		if (!popped.isEmpty()) {
			Frame f = new Frame().b(popped.size());
			for (Seat s : popped) {
				f.b(s.no).b(s.stack == 0 ? 1 : 2).i(s.player.uid).l(s.player.money);
			}
			broadcast(0x402A, f);
		}
		afterHand(popped, robotOut);
	}

	/** After a hand: a robot takes the seat of a robot out of chips, and the next hand starts soon. */
	void afterHand(List<Seat> popped, boolean robotOut) {
		if (robotOut && seated() > 0 && freeSeat() >= 0) {
			sitRobot();
		}
		maybeStart();
	}

	/** 0x1021: the winner of an uncontested hand shows his cards to the room (0x4047). */
	synchronized void showCards(Player p) {
		if (shower != null && shower.player == p) {
			broadcast(0x4047, new Frame().i(p.uid).b(shower.c1).b(shower.c2));
		}
	}

	// ------------------------------------------------------------ hand ranks

	/** Hand type of a score: 1 royal flush, 2 straight flush ... 10 high card. */
	static int handType(int score) {
		int category = score >> 20;
		return category == 8 && (score >> 16 & 15) == 14 ? 1 : 10 - category;
	}

	/**
	 * Score of the best five of the cards (1..52, rank (c-1)%13 with 0 the ace): the category
	 * (8 straight flush .. 0 high card) times 2^20 plus the ranks that decide ties; the five
	 * cards go into best.
	 */
	static int best(int[] cards, int[] best) {
		int top = -1;
		int n = cards.length;
		int[] five = new int[5];
		for (int mask = 0; mask < 1 << n; mask++) {
			if (Integer.bitCount(mask) != 5) {
				continue;
			}
			for (int i = 0, k = 0; i < n; i++) {
				if ((mask & 1 << i) != 0) {
					five[k++] = cards[i];
				}
			}
			int score = score5(five);
			if (score > top) {
				top = score;
				System.arraycopy(five, 0, best, 0, 5);
			}
		}
		return top;
	}

	private static int score5(int[] five) {
		int[] count = new int[15];
		boolean flush = true;
		for (int c : five) {
			count[(c - 1) % 13 == 0 ? 14 : (c - 1) % 13 + 1]++;
			flush &= (c - 1) / 13 == (five[0] - 1) / 13;
		}
		// ranks ordered by how often they occur, then by value
		int[] order = new int[5];
		int k = 0;
		for (int times = 4; times >= 1; times--) {
			for (int v = 14; v >= 2; v--) {
				if (count[v] == times) {
					for (int j = 0; j < times; j++) {
						order[k++] = v;
					}
				}
			}
		}
		int straightTop = 0;
		if (count[order[0]] == 1) {
			if (order[0] - order[4] == 4) {
				straightTop = order[0];
			} else if (order[0] == 14 && order[1] == 5) {
				straightTop = 5;
				order = new int[] { 5, 4, 3, 2, 1 };
			}
		}
		int category;
		if (straightTop > 0 && flush) {
			category = 8;
		} else if (count[order[0]] == 4) {
			category = 7;
		} else if (count[order[0]] == 3 && count[order[3]] == 2) {
			category = 6;
		} else if (flush) {
			category = 5;
		} else if (straightTop > 0) {
			category = 4;
		} else if (count[order[0]] == 3) {
			category = 3;
		} else if (count[order[0]] == 2 && count[order[2]] == 2) {
			category = 2;
		} else if (count[order[0]] == 2) {
			category = 1;
		} else {
			category = 0;
		}
		int score = category;
		for (int v : order) {
			score = score << 4 | v;
		}
		return score;
	}
}
