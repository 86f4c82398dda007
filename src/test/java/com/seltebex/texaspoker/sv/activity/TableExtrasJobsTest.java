package com.seltebex.texaspoker.sv.activity;

import static com.seltebex.texaspoker.sv.activity.Tabletop.play;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.seltebex.texaspoker.sv.Host;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.ChatDisabledUtils;
import com.seltebex.texaspoker.sv.model.ChatInfo;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.SlotMachine;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.util.Game;

import standin.GameServers;
import standin.Player;
import standin.Social;
import standin.Table;
import standin.TableExtras;
import standin.Tables;

/**
 * What a player does at a phone table (TableView) besides the hand, each job from the program's
 * start; the chat also on a large screen (TableViewHD).
 */
@RunWith(RobolectricTestRunner.class)
public class TableExtrasJobsTest {

	/**
	 * One gift icon per seat, in the same order as SEATS. The icons are looked up on the table,
	 * not inside the seat views.
	 */
	private static final int[] GIFTS = { R.id.table_player_gift_1, R.id.table_player_gift_2, R.id.table_player_gift_3,
			R.id.table_player_gift_4, R.id.table_player_gift_5, R.id.table_player_gift_6, R.id.table_player_gift_7,
			R.id.table_player_gift_8, R.id.table_player_gift_9 };
	private static final int[] SEATS = { R.id.table_player_closewise_one, R.id.table_player_closewise_two,
			R.id.table_player_closewise_three, R.id.table_player_closewise_four, R.id.table_player_closewise_five,
			R.id.table_player_closewise_six, R.id.table_player_closewise_seven, R.id.table_player_closewise_eight,
			R.id.table_player_closewise_nine };

	@After
	public void leaveTables() throws Exception {
		// Tests seed this static random, so a fresh one is restored for the next test.
		TableExtras.random = new Random();
		// the app's model outlives the test: a chat ban would reach the next login
		Game.getHomeModel().setChatDisabledUtils(new ChatDisabledUtils());
		Tabletop.leaveTables();
	}

	/** A new guest, given more chips by the operator, quick-starts: seated with these left in his account. */
	private static Activity seatedWith(long chips) throws Exception {
		return quickStart(Tabletop.login(), chips);
	}

	/** From the hall, after the operator gave the player more chips: quick start, seated. */
	private static Activity quickStart(HallView hall, long chips) throws Exception {
		// The buy-in takes what the account held before this gift. For example, an account of
		// 20000 given 10000 sits with 20000 and keeps 10000, which the assert checks.
		Host.me().money += chips;
		hall.findViewById(R.id.hallview_quickstart).performClick();
		Activity table = Host.next(10000);
		assertTrue(play(Tabletop::seated, 5000));
		assertEquals(chips, Host.me().money);
		return table;
	}

	/** The robot seated with the player. */
	private static Player robot() throws Exception {
		// Empty seats are null. With no other player seated the test fails here.
		for (Table.Seat s : Tabletop.table().seats) {
			if (s != null && s.player != Host.me()) {
				return s.player;
			}
		}
		throw new AssertionError("no robot");
	}

	/** The view with the id in the seat of the player (0: his gift icon); the views carry the seat's player. */
	private static View ofPlayer(Activity table, int id, int uid) {
		for (int i = 0; i < SEATS.length; i++) {
			View v = id == 0 ? table.findViewById(GIFTS[i]) : table.findViewById(SEATS[i]).findViewById(id);
			if (v != null && v.getTag() instanceof TablePlayer && ((TablePlayer) v.getTag()).getUserId() == uid) {
				return v;
			}
		}
		return null;
	}

	/** Opens the player's info dialog from his photo. */
	private static Dialog playerInfo(Activity table, Player p) {
		// A latest dialog that differs from this one means the info opened. Tapping stops then, so
		// no second dialog is opened.
		Dialog before = ShadowDialog.getLatestDialog();
		// the user taps the player's portrait until his info opens
		assertTrue(play(() -> {
			View portrait = ofPlayer(table, R.id.table_player_portrait_picture, p.uid);
			if (portrait != null && ShadowDialog.getLatestDialog() == before) {
				portrait.performClick();
			}
			return ShadowDialog.getLatestDialog() != before;
		}, 5000));
		return ShadowDialog.getLatestDialog();
	}

	private static View chatPopup(TextView line) {
		// A tap on the chat line opens the popup; the latest popup window is the one to fill.
		line.performClick();
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	private static PersonInformation person() {
		return Game.getHomeModel().getPersionModel();
	}

	private static TablePlayer seen(Player p) {
		return Game.getHomeModel().getTableInfo().getPlayer(p.uid);
	}

	@Test
	public void chatLinesQuickPhrasesExpressionsAndAChatBan() throws Exception {
		GameServers servers = Host.servers();
		Activity table = seatedWith(10000);
		Player me = Host.me();
		Table t = Tabletop.table();
		TextView line = (TextView) table.findViewById(R.id.table_chat);

		View chat = chatPopup(line);
		((EditText) chat.findViewById(R.id.chat_et)).setText("Good luck all");
		chat.findViewById(R.id.chat_btn_keyborad).performClick();
		// The line reads nick, colon, text, with no space.
		assertTrue(play(() -> line.getText().toString().equals(me.nick + ":Good luck all"), 5000));

		chat = chatPopup(line);
		chat.findViewById(R.id.chat_btn_words).performClick();
		ListView words = (ListView) chat.findViewById(R.id.chat_lv_words);
		words.performItemClick(null, 2, 2);
		String phrase = table.getResources().getStringArray(R.array.chat_fixed_words)[2];
		assertTrue(play(() -> line.getText().toString().equals(me.nick + ":" + phrase), 5000));

		// an expression costs the small blind
		chat = chatPopup(line);
		AdapterView<?> expressions = (AdapterView<?>) chat.findViewById(R.id.chat_gv_expression);
		expressions.performItemClick(null, 0, 0);
		// The expression costs the small blind: with a small blind of 50, 10000 becomes 9950, both
		// in the app and on the server.
		assertTrue(play(() -> person().getGameMoney() == 10000 - t.smallBlind, 5000));
		assertEquals(10000 - t.smallBlind, me.money);

		// the operator bans the player from typed chat for a minute
		TableExtras.of(servers).banChat(me, 2, 60);
		assertTrue(play(() -> Game.getHomeModel().getChatDisabledUtils().isChatDisabled((byte) 2), 5000));
		// Counting before and after proves the banned line never reached the server; the toast
		// alone would not show that.
		int sent = Collections.frequency(servers.received, "0x1006");
		chat = chatPopup(line);
		((EditText) chat.findViewById(R.id.chat_et)).setText("Hello?");
		chat.findViewById(R.id.chat_btn_keyborad).performClick();
		assertEquals(table.getString(R.string.chat_disabled_word), ShadowToast.getTextOfLatestToast());
		assertEquals(sent, Collections.frequency(servers.received, "0x1006"));
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void chatAndAChatBanOnTheLargeTable() throws Exception {
		GameServers servers = Host.servers();
		Activity table = seatedWith(0);
		// The xlarge-land qualifiers make quick start open the large table.
		assertTrue(String.valueOf(table), table instanceof TableViewHD);
		Player me = Host.me();
		TextView line = (TextView) table.findViewById(R.id.table_chat);
		View chat = chatPopup(line);
		((EditText) chat.findViewById(R.id.chat_et)).setText("Hi from a tablet");
		chat.findViewById(R.id.chat_btn_keyborad).performClick();
		assertTrue(play(() -> line.getText().toString().equals(me.nick + ":Hi from a tablet"), 5000));

		TableExtras.of(servers).banChat(me, 0, 60);
		assertTrue(play(() -> Game.getHomeModel().getChatDisabledUtils().isChatDisabled((byte) 2), 5000));
		chat = chatPopup(line);
		((EditText) chat.findViewById(R.id.chat_et)).setText("Hello?");
		chat.findViewById(R.id.chat_btn_keyborad).performClick();
		assertEquals(table.getString(R.string.chat_disabled_word), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void playerInfoMutesReportsAndThrowsAnInteractiveExpression() throws Exception {
		GameServers servers = Host.servers();
		Activity table = seatedWith(0);
		Player me = Host.me();
		Player robot = robot();
		TextView line = (TextView) table.findViewById(R.id.table_chat);

		Dialog info = playerInfo(table, robot);
		CheckBox chatOn = (CheckBox) info.findViewById(R.id.table_otherplayer_info_closechat_cb);
		assertTrue(chatOn.isChecked());
		// Unchecking the box mutes the robot.
		chatOn.performClick();
		// the muted robot speaks, then the player: only the player's line is in the chat
		TableExtras.of(servers).say(robot, "Fold already");
		View chat = chatPopup(line);
		((EditText) chat.findViewById(R.id.chat_et)).setText("Your turn");
		chat.findViewById(R.id.chat_btn_keyborad).performClick();
		assertTrue(play(() -> line.getText().toString().equals(me.nick + ":Your turn"), 5000));
		// The history is read from a newly opened popup.
		ListView history = (ListView) chatPopup(line).findViewById(R.id.chat_lv);
		List<String> said = new ArrayList<String>();
		for (int i = 0; i < history.getAdapter().getCount(); i++) {
			said.add(((ChatInfo) history.getAdapter().getItem(i)).getMsg());
		}
		assertTrue(said.toString(), said.contains("Your turn") && !said.contains("Fold already"));
		info = playerInfo(table, robot);

		info.findViewById(R.id.table_otherplayer_info_report_btn).performClick();
		Dialog report = ShadowDialog.getLatestDialog();
		((EditText) report.findViewById(R.id.report_write_area)).setText("Rude in the chat");
		report.findViewById(R.id.report_btn).performClick();
		assertTrue(play(() -> table.getString(R.string.report_success).equals(ShadowToast.getTextOfLatestToast()), 5000));
		// The complaint is stored with the written text at its end.
		assertTrue(me.social.complaints.get(0).endsWith("Rude in the chat"));

		// an interactive expression at the robot uses one of the player's three
		Dialog again = playerInfo(table, robot);
		// The expression buttons may appear only after the dialog has loaded.
		assertTrue(play(() -> again.findViewById(R.id.interaction_expression_imgbtn2) != null, 5000));
		again.findViewById(R.id.interaction_expression_imgbtn2).performClick();
		// The count drops from three to two, in the app and on the server.
		assertTrue(play(() -> Game.getHomeModel().getInteractionCount() == 2, 5000));
		assertEquals(2, me.social.expressions);
	}

	@Test
	public void addAFriendAcceptARequestFromTheBadgeAndDeleteTheFriend() throws Exception {
		Host.servers();
		Activity table = seatedWith(0);
		Player me = Host.me();
		Player robot = robot();

		playerInfo(table, robot).findViewById(R.id.table_otherplayer_info_addfriends_btn).performClick();
		// The toast comes on the tap itself; the request reaches the robot's messages later.
		assertEquals(table.getString(R.string.addfriend_request_already_send), ShadowToast.getTextOfLatestToast());
		assertTrue(play(() -> robot.messages.stream().anyMatch(m -> "REQ".equals(m.get("value")) && ("" + me.uid).equals(m.get("fid"))), 5000));

		// the robot and then another player ask: the badge counts both, its dialog accepts each in turn
		Social.request(robot, me);
		TextView badge = (TextView) table.findViewById(R.id.table_friend_mail_btn);
		assertTrue(play(() -> badge.isShown() && "1".equals(badge.getText().toString()), 10000));
		// nanoTime makes the uuid new, so a new account does the asking.
		Player other = Accounts.account("uuid=asker-" + System.nanoTime());
		Social.request(other, me);
		assertTrue(play(() -> "2".equals(badge.getText().toString()), 10000));
		// Each tap on the badge opens one request's dialog, and accepting it lowers the count.
		// After two, the badge hides.
		for (int i = 0; i < 2; i++) {
			badge.performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.table_friend_mail_add).performClick();
		}
		assertFalse(badge.isShown());
		assertTrue(play(() -> me.social.friends.contains(other.uid), 10000));
		// The app's friend list is null until it is loaded.
		assertTrue(play(() -> me.social.friends.contains(robot.uid) && Game.getHomeModel().getListFriends() != null
				&& Game.getHomeModel().getListFriends().stream().anyMatch(f -> f.getId().equals("" + robot.uid)), 10000));

		// now the same button deletes the friend, after a question
		playerInfo(table, robot).findViewById(R.id.table_otherplayer_info_addfriends_btn).performClick();
		AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
		// The negative button confirms the delete. Both players' lists must lose each other.
		sure.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(play(() -> !me.social.friends.contains(robot.uid) && !robot.social.friends.contains(me.uid), 5000));
	}

	@Test
	public void giveChipsToAnotherPlayer() throws Exception {
		Host.servers();
		Activity table = seatedWith(30000);
		Player me = Host.me();
		Player robot = robot();
		long robotMoney = robot.money;

		// the slider starts at 500 chips
		playerInfo(table, robot).findViewById(R.id.table_otherplayer_info_chips).performClick();
		String given = table.getString(R.string.give_chips_success, CommonUtils.getInstance().getChangeDataFormat(500));
		assertTrue(play(() -> given.equals(ShadowToast.getTextOfLatestToast()), 5000));
		// the giver pays a fee of 5%
		assertEquals(30000 - 525, me.money);
		assertEquals(robotMoney + 500, robot.money);
		assertEquals(me.money, person().getGameMoney());
		// The app's figures must match the server's for both players.
		assertEquals(robot.money, seen(robot).getTotalMoney());
	}

	@Test
	public void giftsForOnePlayerForTheTableAndFromTheOwnGifts() throws Exception {
		Host.servers();
		Activity table = seatedWith(30000);
		Player me = Host.me();
		Player robot = robot();
		// The dialog can only sell once the gift list has loaded.
		assertTrue(play(() -> Game.getHomeModel().getListProps() != null, 10000));

		// a rose (500) for the robot
		buyGift(table, robot, 0, R.id.gift_buy);
		assertTrue(play(() -> seen(robot).getCurrentProp() == 1, 5000));
		// a beer (1000) for everyone at the table
		buyGift(table, robot, 1, R.id.gift_buy_for_table);
		assertTrue(play(() -> seen(robot).getCurrentProp() == 2 && seen(me).getCurrentProp() == 2, 5000));
		// a cake (1500) for the player himself
		buyGift(table, me, 2, R.id.gift_buy);
		assertTrue(play(() -> seen(me).getCurrentProp() == 3, 5000));
		// The beer for the table is paid for each of the two players: 30000 − 500 − 2000 − 1500 =
		// 26000.
		assertEquals(30000 - 500 - 2 * 1000 - 1500, me.money);

		// from his own gifts he shows the beer again
		assertTrue(play(() -> person().getProps() != null && person().getProps().size() == 2, 5000));
		Dialog gifts = giftDialog(table, me);
		gifts.findViewById(R.id.gift_btn_mygift).performClick();
		View use = gifts.findViewById(R.id.gift_use_btn);
		((AdapterView<?>) use.getTag()).performItemClick(null, 0, 0);
		use.performClick();
		assertTrue(play(() -> seen(me).getCurrentProp() == 2, 5000));
	}

	private static Dialog giftDialog(Activity table, Player p) {
		assertTrue(play(() -> ofPlayer(table, 0, p.uid) != null, 5000));
		ofPlayer(table, 0, p.uid).performClick();
		return ShadowDialog.getLatestDialog();
	}

	private static void buyGift(Activity table, Player p, int position, int button) {
		Dialog gifts = giftDialog(table, p);
		View buy = gifts.findViewById(button);
		((AdapterView<?>) buy.getTag()).performItemClick(null, position, position);
		buy.performClick();
	}

	@Test
	public void tipTheDealer() throws Exception {
		GameServers servers = Host.servers();
		Activity table = seatedWith(10000);
		Player me = Host.me();
		Table t = Tabletop.table();
		table.findViewById(R.id.tableview_dealer_btn).performClick();
		// The first tip is confirmed in a dialog and costs the big blind.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).performClick();
		assertTrue(play(() -> person().getGameMoney() == 10000 - t.bigBlind, 5000));
		assertEquals(10000 - t.bigBlind, me.money);
		// asked once: the next tip goes at once
		table.findViewById(R.id.tableview_dealer_btn).performClick();
		assertTrue(play(() -> person().getGameMoney() == 10000 - 2 * t.bigBlind, 5000));
		// Both tips reached the server.
		assertEquals(2, Collections.frequency(servers.received, "0x104B"));
	}

	@Test
	public void onlineRewardAfterItsCountdown() throws Exception {
		GameServers servers = Host.servers();
		// Static, so it is restored in finally for later tests.
		long minute = TableExtras.minuteMillis;
		// the stand-in's minute lasts a fifth of a second: the first reward, after 3 minutes, in 0.6 s
		TableExtras.minuteMillis = 200;
		try {
			Activity table = seatedWith(0);
			Player me = Host.me();
			TableExtras.State played = TableExtras.of(servers).state(me);
			View reward = table.findViewById(R.id.table_online_reward_btn);
			// (the countdown shares the app's static clock with tables that earlier tests left open)
			assertTrue(play(() -> reward.hasOnClickListeners() && System.currentTimeMillis() - played.seatedSince >= 600, 5000));
			reward.performClick();
			String got = table.getString(R.string.online_reward, "200");
			assertTrue(play(() -> got.equals(ShadowToast.getTextOfLatestToast()), 5000));
			// He sat with 0 chips left, so the 200 are all he has.
			assertEquals(200, me.money);
			assertEquals(200, person().getGameMoney());
			assertEquals(1, played.onlineStep);
			// the next reward, after 5 minutes, counts down again
			assertFalse(reward.hasOnClickListeners());
			// 1000 ms is 5 × 200 after sitting down.
			assertTrue(play(() -> reward.hasOnClickListeners() && System.currentTimeMillis() - played.seatedSince >= 1000, 5000));
		} finally {
			TableExtras.minuteMillis = minute;
		}
	}

	@Test
	public void slotMachineSpinsAndRefusesWithoutChips() throws Exception {
		GameServers servers = Host.servers();
		// the reels stop at CHERRY, 7, CHERRY: two cherries pay twice the stake
		TableExtras.random = new Random(12);
		Activity table = seatedWith(1000);
		Player me = Host.me();
		table.findViewById(R.id.table_slot_btn).performClick();
		pull(table.findViewById(R.id.slot_ball));
		// A stake of 200 that pays 400: 1000 − 200 + 400 = 1200.
		assertTrue(play(() -> person().getGameMoney() == 1000 - 200 + 400, 5000));
		assertEquals(1000 - 200 + 400, me.money);
		SlotMachine slot = Game.getHomeModel().getSlotMachine();
		assertEquals(7, slot.getSlot_data0());
		assertEquals(1, slot.getSlot_data1());
		assertEquals(7, slot.getSlot_data2());
		TextView won = (TextView) table.findViewById(R.id.slot_win_value_tv);
		assertTrue(play(() -> won.isShown() && CommonUtils.getInstance().getChangeDataFormat(400).equals(won.getText().toString()), 10000));

		// the operator takes his chips: the app still offers a spin, the server refuses it
		me.money = 100;
		table.findViewById(R.id.slot_close_slot).performClick();
		table.findViewById(R.id.table_slot_btn).performClick();
		pull(table.findViewById(R.id.slot_ball));
		String noMoney = table.getString(R.string.slot_toast_noenough_money);
		assertTrue(play(() -> ShadowDialog.getLatestDialog() != null && Tabletop.withText(ShadowDialog.getLatestDialog()
				.getWindow().getDecorView(), noMoney) != null, 5000));
		// Two spin requests were sent, the refused one too, and the refusal took nothing.
		assertEquals(2, Collections.frequency(servers.received, "0x1037"));
		assertEquals(100, me.money);
	}

	/** Pulls the slot machine's ball all the way down and lets it go. */
	private static void pull(View ball) {
		// All three events share one down time. The ball is pressed at y 10, dragged to y 1000 and
		// released there.
		long t = SystemClock.uptimeMillis();
		ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 1000, 0));
		ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 1000, 0));
	}

	@Test
	public void allHappyLotteryWinsWithAFullHouseAndListsTheWinner() throws Exception {
		Host.servers();
		long start = Tables.startMillis;
		// the first hand waits while the player buys the lottery; the first hand he pays for holds a full house
		Tables.startMillis = 6000;
		// A fixed seed so the dealt cards repeat on every run.
		Tables.random = new Random(2201);
		try {
			Activity table = Tabletop.enterFromList(201);
			Player me = Host.me();
			Table t = Tabletop.table();
			me.money += 10000;
			// The app is told of the added chips before the buy-in.
			Tables.of(Host.servers()).syncMoney(me);
			assertTrue(play(() -> Tabletop.freeSeatButton(table) != null, 5000));
			Tabletop.freeSeatButton(table).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.table_buyin_dlg_start_btn).performClick();
			View happy = table.findViewById(R.id.table_choice_allhappy);
			assertTrue(play(() -> Tabletop.seated() && happy.isShown(), 60000));
			long chips = me.money;
			// A bet needs at least the big blind.
			assertTrue(chips >= t.bigBlind);
			happy.performClick();
			// on a slow machine the first hand may begin before the buy: then the deck is seeded for the next
			TableExtras.State bought = TableExtras.of(Host.servers()).state(me);
			assertTrue(play(() -> bought.happy, 5000));
			// Both flags are read together under the table's monitor. If the bought lottery will
			// not pay in this hand, the deck is seeded again for the next one.
			synchronized (t) {
				if (!t.playing || !bought.happyPaid) {
					Tables.random = new Random(2201);
				}
			}
			// the hand begins: the big blind went into the pot
			assertTrue(play(() -> t.playing && person().getGameMoney() == chips - t.bigBlind, 60000));
			TextView pot = (TextView) table.findViewById(R.id.table_djl_award_tv);
			// The pot shows 100000 plus the big blind just paid.
			String fed = CommonUtils.getInstance().getChangeDataFormat(100000 + t.bigBlind);
			assertTrue(play(() -> fed.equals(pot.getText().toString()), 5000));
			assertTrue(Tabletop.allIn(table));
			// a full house wins 5% of the pot. The app reads one frame of its socket each 0.1 s, so on a
			// busy machine its chips may show the win only briefly before later frames (the buy-in for the
			// next hand) change them again: they are watched from a thread of their own.
			long won = (100000 + t.bigBlind) * 5 / 100;
			AtomicBoolean shown = new AtomicBoolean();
			Thread watch = new Thread(() -> {
				try {
					while (!shown.get()) {
						// Polled every millisecond until seen once. The interrupt in finally ends
						// the loop if the win never shows.
						shown.set(person().getGameMoney() == chips - t.bigBlind + won);
						Thread.sleep(1);
					}
				} catch (InterruptedException e) {
					// the wait is over
				}
			});
			watch.start();
			try {
				assertTrue(play(shown::get, 20000));
			} finally {
				watch.interrupt();
			}

			table.findViewById(R.id.table_djl_iv).performClick();
			Activity ranking = Host.next(10000);
			assertTrue(String.valueOf(ranking), ranking instanceof DaJiaLeActivity);
			ListView winners = (ListView) ranking.findViewById(R.id.djl_allplayer_lv);
			// More than one row is listed, and the player's win is in the first.
			assertTrue(play(() -> winners.getAdapter().getCount() > 1, 10000));
			View row = winners.getAdapter().getView(0, null, winners);
			assertNotNull(Tabletop.withText(row, me.nick));
			assertNotNull(Tabletop.withText(row, CommonUtils.getInstance().getChangeDataFormat(won)));
		} finally {
			Tables.startMillis = start;
		}
	}

	@Test
	public void inviteFromFacebookAndJoinAFriendsTable() throws Exception {
		Host.servers();
		HallView hall = Accounts.newFacebookUser();
		Activity table = quickStart(hall, 0);
		Player me = Host.me();
		Table mine = Tabletop.table();
		// a friend plays at a table of the first tier
		Table theirs = null;
		for (Table t : Tables.of(Host.servers()).tables) {
			// The first table of the first tier with some seats taken and at least one free, so
			// the player can join.
			if (theirs == null && t.tier == 1 && t.seated() > 0 && t.seated() < t.maxPlayers) {
				theirs = t;
			}
		}
		Player friend = null;
		// The last seated player there becomes the friend.
		for (Table.Seat s : theirs.seats) {
			if (s != null) {
				friend = s.player;
			}
		}
		Accounts.befriend(me, friend);

		View invite = Tabletop.withText(table.getWindow().getDecorView(), table.getString(R.string.table_facebook_invite));
		invite.performClick();
		Dialog friends = ShadowDialog.getLatestDialog();
		assertTrue(friends instanceof FriendDialog);
		friends.findViewById(R.id.table_friend_fb_invite_btn).performClick();
		String sent = table.getString(R.string.facebook_invite_success);
		assertTrue(play(() -> sent.equals(ShadowToast.getTextOfLatestToast()), 5000));

		ListView list = (ListView) friends.findViewById(R.id.table_friend_lv);
		assertTrue(play(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 10000));
		View row = list.getAdapter().getView(0, null, list);
		assertNotNull(Tabletop.withText(row, friend.nick));
		row.findViewById(R.id.table_friend_lv_item_join).performClick();
		Activity joined = Host.next(10000);
		assertTrue(String.valueOf(joined), joined instanceof TableView);
		Table there = theirs;
		Tables tables = Tables.of(Host.servers());
		// After joining he is at the friend's table and no longer seated at his own.
		assertTrue(play(() -> tables.tableOf(me) == there, 5000));
		assertEquals(null, mine.seatOf(me));
	}
}
