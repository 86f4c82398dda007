/*
 * Part of the stand-in for the game's servers (see GameServers): the hall. The daily login reward
 * (0x4055), the header's chip sync (0x4042), the AMF methods (TexasActivity.*) of the events
 * drawer and of the Christmas punch-in, and the hand prizes (0x1059 -> 0x409D, 0x409C). Each award
 * moves the player's chips or gold.
 */
package standin;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class Hall {

	/** Chips of the daily login reward by days in a row; the fifth and later days pay the last. */
	static final long[] LOGIN_REWARD = { 1000, 2000, 3000, 4000, 5000 };
	/**
	 * The running events by the client's ids: play-time award, play lottery, free chips, hand
	 * prizes, Christmas. Those with a hall button of their own (7, and the events' 11) come last:
	 * the client's drawer has no page for them and finds each page's event by its place.
	 */
	static final int[] EVENTS = { 1, 2, 5, 6, 7 };
	/** Play-time award: hands to play today, and its chips (once a day). */
	static final int TIME_ROUNDS = 10;
	static final long TIME_AWARD = 2000;
	/** Play lottery: hands per draw, draws a day, and the chips a draw may win. */
	static final int LOTTERY_ROUNDS = 5;
	static final int LOTTERY_TIMES = 3;
	static final long[] LOTTERY_PRIZES = { 500, 1000, 2000, 5000 };
	/** Free chips: the two daily windows (hour from, hour to) and the chips of each. */
	static final int[][] FREE_CHIPS_HOURS = { { 12, 14 }, { 19, 21 } };
	static final long FREE_CHIPS = 3000;
	/** Christmas punch-in: the board's chips by step (1..20, 0: nothing) and the gold of the day's second roll. */
	static final long[] BOARD = { 1000, 0, 0, 2000, 0, 1000, 0, 0, 5000, 0, 0, 2000, 0, 0, 10000, 0, 0, 5000, 0, 50000 };
	static final int SECOND_ROLL_GOLD = 5;
	/** Hand prizes (blinds of 500/1000 and more, each hand once a day): four of a kind, full house and flush; royal and straight flush pay 299 and 99 small blinds. */
	static final int HAND_PRIZE_BLIND = 500;
	static final long[] HAND_PRIZES = { 26999, 5999, 3999 };

	/** A player's state in the hall's events; the daily counts start again each day. */
	private static class State {
		long day = -1;
		int handsAtDayStart;
		int timeAwards, lotteries, punchIns, prizeHands;
		int freeChipsWindow = -1;
		int step;
	}

	private static final Map<Player, State> STATES = new ConcurrentHashMap<Player, State>();
	private static final Random RANDOM = new Random();

	static void register(GameServers servers) {
		servers.socketHandlers.put(0x1059, (c, in) -> c.send(0x409D, new Frame().s(state(c.player).prizeHands)));

		servers.amf.put("TexasActivity.mobiActivityStatus", (p, a) -> {
			LocalDate month = LocalDate.now().withDayOfMonth(1);
			List<Object> events = new ArrayList<Object>();
			for (int id : EVENTS) {
				events.add(Amf.obj("id", id, "start_time", "" + seconds(month, 0), "end_time",
						"" + seconds(month.plusMonths(1), 0)));
			}
			events.addAll(Events.activities());
			return Amf.ok(Amf.obj("time", System.currentTimeMillis() / 1000, "activtiys", events));
		});
		servers.amf.put("TexasActivity.mobiTimePlayActivityStatus", (p, a) -> {
			State s = state(p);
			return Amf.ok(Amf.obj("rounds", handsToday(p), "award_rounds", TIME_ROUNDS, "award_times", s.timeAwards));
		});
		servers.amf.put("TexasActivity.mobiTimePlayActivityAward", (p, a) -> {
			State s = state(p);
			if (s.timeAwards > 0 || handsToday(p) < TIME_ROUNDS) {
				return Amf.obj("returnNo", -3, "returnMsg", "No award due");
			}
			s.timeAwards++;
			credit(p, TIME_AWARD);
			return Amf.ok(Amf.obj("type", 1, "tid", TIME_AWARD));
		});
		servers.amf.put("TexasActivity.mobiPlayLotteryActivityStatus", (p, a) -> {
			State s = state(p);
			return Amf.ok(Amf.obj("rounds", handsToday(p), "per_lottery_rounds", LOTTERY_ROUNDS, "daily_times",
					LOTTERY_TIMES, "award_times", s.lotteries));
		});
		servers.amf.put("TexasActivity.mobiPlayLotteryActivityAward", (p, a) -> {
			State s = state(p);
			if (s.lotteries >= LOTTERY_TIMES || handsToday(p) - LOTTERY_ROUNDS * s.lotteries < LOTTERY_ROUNDS) {
				return Amf.obj("returnNo", -3, "returnMsg", "No draw due");
			}
			s.lotteries++;
			long prize = LOTTERY_PRIZES[RANDOM.nextInt(LOTTERY_PRIZES.length)];
			credit(p, prize);
			return Amf.ok(Amf.obj("type", 1, "tid", prize));
		});
		servers.amf.put("TexasActivity.mobiTimeChipsActivityStatus", (p, a) -> {
			LocalDate today = LocalDate.now();
			int window = freeChipsWindow();
			return Amf.ok(Amf.obj("daily_start_time_1", (double) seconds(today, FREE_CHIPS_HOURS[0][0]),
					"daily_end_time_1", (double) seconds(today, FREE_CHIPS_HOURS[0][1]),
					"daily_start_time_2", (double) seconds(today, FREE_CHIPS_HOURS[1][0]),
					"daily_end_time_2", (double) seconds(today, FREE_CHIPS_HOURS[1][1]),
					"is_award", window >= 0 && state(p).freeChipsWindow == window ? 1 : 0));
		});
		servers.amf.put("TexasActivity.mobiTimeChipsActivityAward", (p, a) -> {
			State s = state(p);
			int window = freeChipsWindow();
			if (window < 0) {
				return Amf.obj("returnNo", -4, "returnMsg", "Not in a free chips window");
			}
			if (s.freeChipsWindow == window) {
				return Amf.obj("returnNo", -3, "returnMsg", "Already collected");
			}
			s.freeChipsWindow = window;
			credit(p, FREE_CHIPS);
			return Amf.ok(Amf.obj("gamemoney", (double) FREE_CHIPS));
		});
		servers.amf.put("TexasActivity.getMobiPunchInActivityStatus", (p, a) -> {
			State s = state(p);
			return Amf.ok(Amf.obj("addtional_gamegold", "" + SECOND_ROLL_GOLD, "current_step", "" + s.step,
					"today_times", "" + s.punchIns, "current_treasures", treasures(0, s.step)));
		});
		servers.amf.put("TexasActivity.getMobiPunchInActivityAward", (p, a) -> {
			State s = state(p);
			if (s.punchIns >= 2 || s.step >= BOARD.length) {
				return Amf.obj("returnNo", -3, "returnMsg", "No roll left today");
			}
			if (s.punchIns == 1) {
				if (p.gold < SECOND_ROLL_GOLD) {
					return Amf.obj("returnNo", -4, "returnMsg", "Not enough gold");
				}
				p.gold -= SECOND_ROLL_GOLD;
				sync(p, new Frame().b(3).l(p.gold));
			}
			s.punchIns++;
			int roll = Math.min(1 + RANDOM.nextInt(6), BOARD.length - s.step);
			List<Object> won = treasures(s.step, s.step + roll);
			for (int step = s.step; step < s.step + roll; step++) {
				credit(p, BOARD[step]);
			}
			s.step += roll;
			return Amf.ok(Amf.obj("rand_step", "" + roll, "award_treasures", won));
		});
	}

	/** After a login: the first login of a day pays the reward of the days in a row, from the day after sign-up. */
	static void loginReward(Connection c) throws IOException {
		Player p = c.player;
		long today = LocalDate.now().toEpochDay();
		// today's event counts start at the day's first login
		state(p);
		if (p.lastLoginDay == today) {
			return;
		}
		boolean signUp = p.lastLoginDay < 0;
		p.loginDays = p.lastLoginDay == today - 1 ? p.loginDays + 1 : 1;
		p.lastLoginDay = today;
		if (!signUp) {
			long reward = LOGIN_REWARD[Math.min(p.loginDays, LOGIN_REWARD.length) - 1];
			c.send(0x4055, new Frame().s(p.loginDays).s((int) reward));
			credit(p, reward);
		}
	}

	/** Moves chips to the player and shows the new balance in the client's header (0x4042 type 2). */
	public static void credit(Player p, long chips) {
		if (chips != 0) {
			p.money += chips;
			sync(p, new Frame().b(2).l(p.money));
		}
	}

	/**
	 * A hand won by the player at a table with this small blind (hand types 1 royal flush .. 10):
	 * a prize hand not yet won today pays its prize and tells the table (0x409C: the hands won
	 * today, the hand, the chips).
	 */
	public static void handPrize(Player p, int hand, int smallBlind) throws IOException {
		State s = state(p);
		if (hand < 1 || hand > 5 || smallBlind < HAND_PRIZE_BLIND || (s.prizeHands & 1 << hand) != 0) {
			return;
		}
		long prize = hand > 2 ? HAND_PRIZES[hand - 3] : smallBlind * (hand == 1 ? 299L : 99L);
		s.prizeHands |= 1 << hand;
		credit(p, prize);
		Connection c = p.connection;
		if (c != null) {
			c.send(0x409C, new Frame().s(s.prizeHands).b(hand).i(prize));
		}
	}

	private static void sync(Player p, Frame frame) {
		Connection c = p.connection;
		if (c != null) {
			try {
				c.send(0x4042, frame);
			} catch (IOException e) {
				// the client went away; it reads the balance at its next login
			}
		}
	}

	private static State state(Player p) {
		State s = STATES.computeIfAbsent(p, k -> new State());
		long today = LocalDate.now().toEpochDay();
		if (s.day != today) {
			s.day = today;
			s.handsAtDayStart = p.win + p.lose + p.discard;
			s.timeAwards = s.lotteries = s.punchIns = s.prizeHands = 0;
			s.freeChipsWindow = -1;
		}
		return s;
	}

	private static int handsToday(Player p) {
		return p.win + p.lose + p.discard - state(p).handsAtDayStart;
	}

	/** The free chips window open now (0 or 1), or -1. */
	private static int freeChipsWindow() {
		int hour = LocalTime.now().getHour();
		for (int w = 0; w < FREE_CHIPS_HOURS.length; w++) {
			if (hour >= FREE_CHIPS_HOURS[w][0] && hour < FREE_CHIPS_HOURS[w][1]) {
				return w;
			}
		}
		return -1;
	}

	/** The board's prizes on steps from + 1 .. to, as the client reads them (step, type 1 chips, tid). */
	private static List<Object> treasures(int from, int to) {
		List<Object> list = new ArrayList<Object>();
		for (int step = from; step < to; step++) {
			if (BOARD[step] > 0) {
				list.add(Amf.obj("step", "" + (step + 1), "type", "1", "tid", "" + BOARD[step]));
			}
		}
		return list;
	}

	private static long seconds(LocalDate day, int hour) {
		return day.atTime(hour, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
	}
}
