package com.seltebex.texaspoker.sv.activity;

import static com.seltebex.texaspoker.sv.activity.Tabletop.play;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.Random;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import com.seltebex.texaspoker.sv.Host;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.TableCardInfo;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.Game;

import standin.GameServers;
import standin.Player;
import standin.Table;
import standin.Tables;

/** The table jobs on a phone (TableView), each from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class TableJobsTest {

	/**
	 * Runs after every test, so that no table is left running for the next login.
	 */
	@After
	public void leaveTables() throws Exception {
		Tabletop.leaveTables();
	}

	@Test
	public void quickStartSeatsThePlayerAtAnAffordableTable() throws Exception {
		GameServers servers = Host.servers();
		HallView hall = Tabletop.login();
		Player me = Host.me();
		hall.findViewById(R.id.hallview_quickstart).performClick();

		Activity table = Host.next(10000);
		assertTrue(String.valueOf(table), table instanceof TableView);
		assertTrue(servers.received.contains("0x101D"));
		Table t = Tabletop.table();
		assertTrue(play(Tabletop::seated, 5000));
		// half the largest buy-in came off the player's chips
		assertEquals(20000 - t.maxBuyin / 2, me.money);
		// The app's own model shows the same balance as the server.
		assertEquals(20000 - t.maxBuyin / 2, Game.getHomeModel().getPersionModel().getGameMoney());
		TextView info = (TextView) table.findViewById(R.id.table_room_info_tv);
		// The room info line names the table's id once the table has loaded.
		assertTrue(play(() -> info.getText().toString().contains(String.valueOf(t.id)), 5000));
	}

	@Test
	public void playAHandWithPreselectionAndTurnNoticeToTheShowdown() throws Exception {
		GameServers servers = Host.servers();
		Tabletop.login().findViewById(R.id.hallview_quickstart).performClick();
		// The controller lets the test send the activity to the background and bring it back
		// below.
		ActivityController<? extends Activity> controller = Tabletop.open(10000);
		TableView table = (TableView) controller.get();
		Table t = Tabletop.table();
		Player me = Host.me();
		TextView call = (TextView) table.findViewById(R.id.table_choice_two_btn);
		TextView raise = (TextView) table.findViewById(R.id.table_choice_three_btn);
		CheckBox callAny = (CheckBox) table.findViewById(R.id.table_choice_three_cb);
		TextView line = (TextView) table.findViewById(R.id.table_chat);
		ShadowNotificationManager notices = shadowOf((NotificationManager) table.getSystemService(Context.NOTIFICATION_SERVICE));
		// Kept so that the finally block restores it; the field is static and would slow every
		// later test.
		long robotMillis = Tables.robotMillis;
		// the robot takes its time, so that the player can pre-select while it thinks
		Tables.robotMillis = 2000;
		try {
			// the deal: the player's own cards reach the app
			assertTrue(play(() -> t.playing && Tabletop.panel() != 7, 10000));
			Table.Seat mine = t.seatOf(me);
			TableCardInfo cards = Game.getHomeModel().getTableInfo().getCardInfo();
			assertEquals(mine.c1, cards.getUnderCard0());
			assertEquals(mine.c2, cards.getUnderCard1());
			// this hand's board, dealt with the cards: the server may deal the next hand before the app shows the end of this one
			int[] dealt = t.board.clone();
			// Counted before the loop, so the check after it covers only this hand's actions.
			int sent = count(servers, "0x1005"), clicks = 0;
			boolean raised = false;
			// One-element arrays, because a lambda captures only effectively final locals and
			// these change.
			boolean[] preselected = { false };
			AtomicReference<List<Byte>> board = new AtomicReference<List<Byte>>();
			int c1 = mine.c1, c2 = mine.c2;
			while (!line.getText().toString().contains(" won ")) {
				// Reset every round; the condition below sets it only when it woke for the
				// pre-selection.
				boolean[] preselect = { false };
				assertTrue(play(() -> {
					Tabletop.watchBoard(board, c1, c2);
					// Since || short-circuits, preselect stays false when it is already the
					// player's turn; the pre-selection case fires at most once a hand.
					return Tabletop.panel() <= 4 && call.hasOnClickListeners()
							|| (preselect[0] = !preselected[0] && Tabletop.panel() >= 5 && Tabletop.panel() <= 6 && callAny.isShown())
							|| line.getText().toString().contains(" won ") || !Tabletop.holds(c1, c2);
				}, 30000));
				if (!Tabletop.holds(c1, c2)) {
					break;
				}
				if (preselect[0]) {
					// "call any" while the robot thinks, and the app goes to the background
					callAny.performClick();
					preselected[0] = true;
					// Pausing and stopping puts the app in the background, where the test expects
					// the turn as a notification.
					controller.pause().stop();
					// The robot thinks for 2 s, so the notice comes well within 10 s.
					assertTrue(play(() -> !notices.getAllNotifications().isEmpty(), 10000));
					assertEquals(table.getString(R.string.your_turn),
							shadowOf(notices.getAllNotifications().get(0)).getContentText());
					// Back in the foreground for the rest of the hand.
					controller.restart().resume();
				} else if (Tabletop.panel() <= 4) {
					// Raises once, only while the panel offers a raise (types 1 and 2); as in
					// Tabletop.allIn, the first click opens the raise bar and the second sends the
					// raise.
					if (!raised && Tabletop.panel() <= 2) {
						raise.performClick();
						raise.performClick();
						raised = true;
					} else {
						call.performClick();
					}
					// Each click here sends one action; the pre-selected call adds one more, hence
					// the + 1 below.
					clicks++;
				}
			}
			// raises, calls and checks, and the pre-selected call, all reached the server
			assertTrue(raised && preselected[0]);
			// For example, 4 actions before the loop and 3 clicks in it give 8.
			assertEquals(sent + clicks + 1, count(servers, "0x1005"));
			// the board the app showed is the server's
			assertEquals(Arrays.asList((byte) dealt[0], (byte) dealt[1], (byte) dealt[2], (byte) dealt[3], (byte) dealt[4]), board.get());
			// then this hand's board is cleared for the next hand
			assertTrue(play(() -> !board.get().equals(Game.getHomeModel().getTableInfo().getOpenPoker()), 10000));
		} finally {
			// Restored even when an assertion fails.
			Tables.robotMillis = robotMillis;
		}
	}

	@Test
	public void sitDownWithTheBuyinDialogAfterTheSeatWasTaken() throws Exception {
		Host.servers();
		Activity table = Tabletop.enterFromList(202);
		Table t = Tabletop.table();
		Player me = Host.me();
		assertTrue(play(() -> Tabletop.freeSeatButton(table) != null, 5000));
		View seat = Tabletop.freeSeatButton(table);
		// The sit-down button's tag is its seat number, as text.
		int taken = Integer.parseInt(seat.getTag().toString());
		seat.performClick();
		Dialog buyin = ShadowDialog.getLatestDialog();
		// while the player chooses his buy-in, a robot takes the seat
		t.sitRobot(taken);
		buyin.findViewById(R.id.table_buyin_dlg_start_btn).performClick();
		String seatTaken = table.getString(R.string.sitdown_seat_has_person);
		// The server turns the taken seat down, the app says so in a toast, and the player stays
		// standing.
		assertTrue(play(() -> seatTaken.equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertFalse(Tabletop.seated());

		// Waits for a free seat other than the taken one.
		assertTrue(play(() -> Tabletop.freeSeatButton(table) != null
				&& !Tabletop.freeSeatButton(table).getTag().equals(String.valueOf(taken)), 5000));
		Tabletop.freeSeatButton(table).performClick();
		Dialog second = ShadowDialog.getLatestDialog();
		// The dialog opens with the checkbox ticked, and the seat below comes out with autoBuyin
		// set.
		assertTrue(((CheckBox) second.findViewById(R.id.table_buyin_dialog_checkbox)).isChecked());
		String chosen = ((TextView) second.findViewById(R.id.table_buyin_dlg_choice_tv)).getText().toString();
		second.findViewById(R.id.table_buyin_dlg_start_btn).performClick();
		assertTrue(play(Tabletop::seated, 5000));
		Table.Seat mine = t.seatOf(me);
		// The amount the dialog showed, in setUnit's format, is the buy-in the server took.
		assertEquals(chosen, CommonUtils.getInstance().setUnit(mine.buyIn));
		assertTrue(mine.autoBuyin);
		assertEquals(20000 - mine.buyIn, me.money);
	}

	/** The operator leaves the player this many chips; the hall's header shows them. */
	private static TextView leaveChips(HallView hall, Player me, long money) throws Exception {
		TextView chips = (TextView) hall.findViewById(R.id.hallview_chip_tv);
		me.money = money;
		// Pushes the new balance to the app, then waits until the header shows it formatted.
		Tables.of(Host.servers()).syncMoney(me);
		assertTrue(play(() -> chips.getText().toString().equals(CommonUtils.getInstance().getChangeDataFormat(money)), 5000));
		return chips;
	}

	@Test
	public void quickStartWithoutChipsOffersChipsAndBankruptcyHelp() throws Exception {
		GameServers servers = Host.servers();
		HallView hall = Tabletop.login();
		Player me = Host.me();
		// 10 chips, below any buy-in, so quick start offers chips instead of a table.
		TextView chips = leaveChips(hall, me, 10);
		hall.findViewById(R.id.hallview_quickstart).performClick();
		Dialog getChips = ShadowDialog.getLatestDialog();
		assertNotNull(Tabletop.withText(getChips.getWindow().getDecorView(), hall.getString(R.string.money_less_chips_than_buy)));
		// the server finds him bankrupt and helps
		assertTrue(play(() -> ShadowDialog.getLatestDialog() != getChips, 5000));
		TextView help = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bankrupt_help_tv);
		assertTrue(help.getText().toString().contains(CommonUtils.getInstance().getChangeDataFormat(2000)));
		// 2 000 of help plus the 10 left make 2 010.
		assertTrue(play(() -> chips.getText().toString().equals(CommonUtils.getInstance().getChangeDataFormat(2010)), 5000));
		assertEquals(2010, me.money);
		assertTrue(servers.received.containsAll(Arrays.asList("0x1038", "0x102C")));
		// No table was joined.
		assertNull(Tabletop.table());
	}

	@Test
	public void quickStartWithFewChipsSeatsThePlayerWithAllHeHas() throws Exception {
		HallView hall = Tabletop.login();
		Player me = Host.me();
		// fewer chips than any room's minimum buy-in, more than the bankruptcy line
		leaveChips(hall, me, 50);
		hall.findViewById(R.id.hallview_quickstart).performClick();
		Activity table = Host.next(10000);
		assertTrue(String.valueOf(table), table instanceof TableView);
		assertTrue(play(Tabletop::seated, 5000));
		// All 50 chips went into the buy-in, leaving none.
		assertEquals(50, Tabletop.table().seatOf(me).buyIn);
		assertEquals(0, me.money);
	}

	@Test
	public void showTheCardsAfterAnUncontestedWin() throws Exception {
		GameServers servers = Host.servers();
		HallView hall = Tabletop.login();
		Player me = Host.me();
		// the next deck leaves both hands without a pair or an ace, so the robot folds to an all-in
		Tables.random = new Random(4);
		hall.findViewById(R.id.hallview_quickstart).performClick();
		Activity table = Host.next(10000);
		Table t = Tabletop.table();
		TextView one = (TextView) table.findViewById(R.id.table_choice_one_btn);
		long stack = t.seatOf(me).buyIn;
		long pause = Tables.pauseMillis;
		// the app may show the win seconds after the server: the next hand, which ends the offer, waits
		Tables.pauseMillis = 20000;
		try {
			// All in at the first turn; false if that turn never came.
			assertTrue(Tabletop.allIn(table));

			String show = table.getString(R.string.status_show_cards);
			// After the win, the first choice button offers to show the cards.
			assertTrue(play(() -> show.equals(one.getText().toString()) && one.hasOnClickListeners(), 10000));
			one.performClick();
			assertTrue(play(() -> servers.received.contains("0x1021"), 5000));
			// The offer is gone once used.
			assertFalse(one.hasOnClickListeners());
			// the robot's blind came to the winner
			assertTrue(t.seatOf(me).stack > stack);
		} finally {
			Tables.pauseMillis = pause;
		}
	}

	@Test
	public void cardTypeHelpHighlightsTheOwnHand() throws Exception {
		Host.servers();
		Tabletop.login().findViewById(R.id.hallview_quickstart).performClick();
		Activity table = Host.next(10000);
		Table t = Tabletop.table();
		Player me = Host.me();
		Table.Seat mine = t.seatOf(me);
		// the app holds this hand's own cards, and no board yet
		assertTrue(play(() -> {
			TableCardInfo cards = Game.getHomeModel().getTableInfo().getCardInfo();
			return t.playing && cards != null && cards.getUnderCard0() == mine.c1 && cards.getUnderCard1() == mine.c2
					&& (cards.getPublicPokers() == null || cards.getPublicPokers().isEmpty());
		}, 15000));
		// before the flop: a pair (9) or a high card (10)
		int expected = (mine.c1 - 1) % 13 == (mine.c2 - 1) % 13 ? 9 : 10;
		// Rank is (card - 1) % 13: cards 1 and 14 both give 0, a pair; 1 and 2 give 0 and 1, a
		// high card.
		table.findViewById(R.id.table_cardtype_btn).performClick();
		Dialog help = ShadowDialog.getLatestDialog();
		int[] styles = { R.id.table_poker_style_1, R.id.table_poker_style_2, R.id.table_poker_style_3, R.id.table_poker_style_4,
				R.id.table_poker_style_5, R.id.table_poker_style_6, R.id.table_poker_style_7, R.id.table_poker_style_8,
				R.id.table_poker_style_9, R.id.table_poker_style_10 };
		for (int i = 0; i < styles.length; i++) {
			// The styles count from 1, and only the expected one is visible.
			assertEquals("style " + (i + 1), i + 1 == expected, help.findViewById(styles[i]).getVisibility() == View.VISIBLE);
		}
	}

	@Test
	public void standUpThenGoBackToTheHall() throws Exception {
		GameServers servers = Host.servers();
		Tabletop.login().findViewById(R.id.hallview_quickstart).performClick();
		Activity table = Host.next(10000);
		Table t = Tabletop.table();
		Player me = Host.me();
		assertTrue(play(Tabletop::seated, 5000));
		table.findViewById(R.id.table_back_btn).performClick();
		// Stands up but stays at the table; the second Back below leaves it.
		ShadowDialog.getLatestDialog().findViewById(R.id.table_back_dlg_standup).performClick();
		assertTrue(play(() -> !Tabletop.seated(), 5000));
		// his chips left the table with him
		assertNull(t.seatOf(me));
		// The app's balance matches the server's once the stack came back.
		assertEquals(me.money, Game.getHomeModel().getPersionModel().getGameMoney());
		assertTrue(servers.received.contains("0x100A"));

		table.findViewById(R.id.table_back_btn).performClick();
		// The hall choice lands on the room list.
		ShadowDialog.getLatestDialog().findViewById(R.id.table_back_dlg_hall).performClick();
		Activity rooms = Host.next(10000);
		assertTrue(String.valueOf(rooms), rooms instanceof RoomlistView);
		assertTrue(servers.received.contains("0x1002"));
		// The server no longer has the player at any table.
		assertNull(Tabletop.table());
	}

	@Test
	public void levelUpAndAPoppedPlayerAfterAnAllInShowdownWithTheSoundOff() throws Exception {
		// the next deck gives the first seat dealt two sevens, the second ace-king; the board
		// (T 2 9 4 4) gives the sevens the pot
		Tables.random = new Random(3);
		Activity table = Tabletop.enterFromList(102);
		Table t = Tabletop.table();
		Player me = Host.me();
		// the operator puts the player one hand short of level 2
		me.level = 1;
		me.exp = 99;
		CheckBox sound = (CheckBox) table.findViewById(R.id.table_close_voice_Btn);
		sound.setChecked(true);
		sound.performClick();
		assertEquals("1", CommonTools.getInfo(table, "GameVoice", "isCloseVoice", ""));

		// the first seat, with the offered buy-in; a robot joins with as many chips
		assertTrue(play(() -> Tabletop.freeSeatButton(table) != null, 5000));
		View seat = Tabletop.freeSeatButton(table);
		// Seat 0 is the first free seat the search finds; the seeded deck gives it the sevens.
		assertEquals("0", seat.getTag());
		seat.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.table_buyin_dlg_start_btn).performClick();
		// Two seated and a hand running: the robot has joined.
		assertTrue(play(() -> t.seated() == 2 && t.playing, 10000));
		// Kept to tell the popped robot from the one that replaces it.
		Player robot = t.seats[1].player;
		assertEquals(t.seatOf(me).buyIn, t.seats[1].buyIn);

		assertTrue(Tabletop.allIn(table));

		// the robot calls and loses everything: popped, and another robot sits down
		TableInfo info = Game.getHomeModel().getTableInfo();
		// 60 s covers the whole all-in run-out and the summary before the replacement shows in the
		// app.
		assertTrue(play(() -> t.seats[1] != null && t.seats[1].player != robot
				&& info.getPlayer(robot.uid) == null && info.getPlayer(t.seats[1].player.uid) != null, 60000));
		// (with what the server may have taken for the next hand's blind since)
		assertEquals(2 * t.seatOf(me).buyIn, t.seatOf(me).stack + t.seatOf(me).put);
		// the winner reached level 2, with its reward
		String reward = table.getString(R.string.upgrade_msg1, CommonUtils.getInstance().getChangeDataFormat(1000));
		assertTrue(play(() -> ShadowToast.showedToast(reward), 60000));
		assertEquals(2, Game.getHomeModel().getPersionModel().getLevel());
		assertEquals(2, me.level);
	}

	/**
	 * How many times the servers received this command.
	 */
	private static int count(GameServers servers, String cmd) {
		return Collections.frequency(servers.received, cmd);
	}
}
