package com.seltebex.texaspoker.sv.activity;

import static com.seltebex.texaspoker.sv.activity.Tabletop.play;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import com.seltebex.texaspoker.sv.Host;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.TabActivityShadow;
import com.seltebex.texaspoker.sv.model.ChampionshipListInfo;
import com.seltebex.texaspoker.sv.model.ChampionshipWinnerInfo;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.WeeklyLatestRankInfo;
import com.seltebex.texaspoker.sv.util.Game;

import standin.Championships;
import standin.GameServers;
import standin.Player;
import standin.Table;
import standin.Tables;

/** The championship jobs on a phone, each from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class ChampionshipJobsTest {

	@After
	public void leaveTables() throws Exception {
		Tabletop.leaveTables();
	}

	/** The row of the lobby's list that shows the field, scrolled into view once the list has it. */
	private static View row(ListView list, int fieldId) {
		View[] found = { null };
		play(() -> {
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				if (((ChampionshipListInfo) list.getAdapter().getItem(i)).getField_id() == fieldId && list.getSelectedItemPosition() != i) {
					list.setSelection(i);
				}
			}
			for (int i = 0; i < list.getChildCount(); i++) {
				Object tag = list.getChildAt(i).getTag();
				if (tag instanceof ChampionshipListInfo && ((ChampionshipListInfo) tag).getField_id() == fieldId) {
					found[0] = list.getChildAt(i);
				}
			}
			return found[0] != null;
		}, 10000);
		return found[0];
	}

	/**
	 * Taps the lobby's weekly tab once its list has loaded, just after a countdown tick. The lobby's
	 * countdowns tick together once a second on a timer thread and post their row's index; a tick
	 * posted while the weekly list replaces the daily one reaches the emptied list. On a busy machine
	 * the test's taps would otherwise often fall in that moment, which a user's tap hardly does.
	 */
	private static void weeklyTab(Activity lobby) throws InterruptedException {
		assertTrue(play(() -> ReflectionHelpers.getField(lobby, "arr_last_time") != null, 10000));
		long[] seen = ((long[]) ReflectionHelpers.getField(lobby, "arr_last_time")).clone();
		long end = System.currentTimeMillis() + 3000;
		while (Arrays.equals(seen, ReflectionHelpers.getField(lobby, "arr_last_time")) && System.currentTimeMillis() < end) {
			Thread.sleep(2);
		}
		lobby.findViewById(R.id.championship_btn_winner).performClick();
	}

	@Test
	public void listTabsSignUpWithReminderAndEnter() throws Exception {
		GameServers servers = Host.servers();
		Championships ch = Championships.of(servers);
		HallView hall = Tabletop.login();
		Player me = Host.me();
		Championships.Event later = ch.schedule(0, 1200, 3);
		Championships.Event soon = ch.schedule(0, 200, 3);
		Championships.Event bigger = ch.schedule(1, 1500, 3);
		hall.findViewById(R.id.hallview_champion).performClick();
		ChampionshipActivity lobby = (ChampionshipActivity) Host.next(10000);
		ListView list = (ListView) lobby.findViewById(R.id.championship_lv);

		// the daily list (0x106A -> 0x40B5): the field's fee and players
		View row = row(list, later.id);
		assertNotNull(row);
		assertTrue(servers.received.contains("0x106A"));
		assertEquals(lobby.getString(R.string.championship_player_num) + 3,
				((TextView) row.findViewById(R.id.championship_lv_item_num)).getText().toString());
		// sign up: the join dialog, 0x1027 -> 0x404D, the fee paid and the button changed
		row.findViewById(R.id.championship_lv_item_apply_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.championship_join_btn_join).performClick();
		assertTrue(play(() -> Game.getHomeModel().getPersionModel().getGameMoney() == 15000, 10000));
		assertEquals(15000, me.money);
		assertTrue(later.entrants.contains(me));
		assertTrue(play(() -> lobby.getString(R.string.championship_join2)
				.equals(((Button) row(list, later.id).findViewById(R.id.championship_lv_item_apply_btn)).getText().toString()), 5000));
		// the 1M field too: each sign-up keeps its own reminder five minutes before its start, and its notification
		me.money += 20000;
		Tables.of(servers).syncMoney(me);
		assertTrue(play(() -> Game.getHomeModel().getPersionModel().getGameMoney() == 35000, 5000));
		row(list, bigger.id).findViewById(R.id.championship_lv_item_apply_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.championship_join_btn_join).performClick();
		Application app = RuntimeEnvironment.getApplication();
		Map<Long, Intent> reminders = new HashMap<Long, Intent>();
		play(() -> {
			for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
					.getScheduledAlarms()) {
				Intent fired = shadowOf(alarm.operation).getSavedIntent();
				if (ChampionshipReceiver.class.getName().equals(fired.getComponent().getClassName())) {
					long prize = fired.getLongExtra("first_money", 0);
					assertEquals((prize == 1000000 ? bigger : later).start * 1000 - 5 * 60 * 1000, alarm.triggerAtTime);
					reminders.put(prize, fired);
				}
			}
			return reminders.size() == 2;
		}, 10000);
		assertEquals("[500000, 1000000]", new TreeSet<Long>(reminders.keySet()).toString());
		new ChampionshipReceiver().onReceive(app, reminders.get(1000000L));
		assertEquals(app.getString(R.string.broadcast_championship_start_enter3, app.getString(R.string.championship_name_100w), "5"),
				shadowOf(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2))
						.getContentText().toString());

		// the weekly tab (0x106A -> 0x40B6): the next weekly field and its players
		weeklyTab(lobby);
		TextView players = (TextView) lobby.findViewById(R.id.weekly_tournament_sign_ups);
		assertTrue(play(() -> lobby.findViewById(R.id.weekly_tournament_layout).isShown(), 10000));
		assertEquals(lobby.getString(R.string.weekly_tournament_sign_ups, 8), players.getText().toString());

		// back on the daily tab, the field starting soon: signed up, it may be entered (0x1012 type 17)
		lobby.findViewById(R.id.championship_btn_list).performClick();
		row(list, soon.id).findViewById(R.id.championship_lv_item_apply_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.championship_join_btn_join).performClick();
		assertTrue(play(() -> soon.entrants.contains(me) && lobby.getString(R.string.championship_join3)
				.equals(((Button) row(list, soon.id).findViewById(R.id.championship_lv_item_apply_btn)).getText().toString()), 10000));
		row(list, soon.id).findViewById(R.id.championship_lv_item_apply_btn).performClick();
		Activity table = Host.next(10000);
		assertTrue(String.valueOf(table), table instanceof TableView);
		assertEquals(17, table.getIntent().getByteExtra("roomType", (byte) 0));
		assertEquals(soon, ch.cupOf(me).event);
		assertTrue(play(Tabletop::seated, 5000));
	}

	/** From the hall, the lobby's elimination tab, tier 1 and its join dialog: the sit-and-go table. */
	private static Activity joinSitAndGo(HallView hall) {
		hall.findViewById(R.id.hallview_champion).performClick();
		Activity lobby = Host.next(10000);
		lobby.findViewById(R.id.elimination_btn_list).performClick();
		lobby.findViewById(R.id.elimination_item1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.elimination_join_enter).performClick();
		return Host.next(10000);
	}

	/** The shown dialog that holds the view, or null. */
	private static Dialog dialogWith(int id) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(id) != null) {
				return d;
			}
		}
		return null;
	}

	/** The shown dialog whose message is the text, or null. */
	private static Dialog dialogSaying(String text) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			TextView msg = d.isShowing() ? (TextView) d.findViewById(R.id.dialog_msg) : null;
			if (msg != null && text.equals(msg.getText().toString())) {
				return d;
			}
		}
		return null;
	}

	@Test
	public void sitAndGoFillsStartsRaisesBlindsAndPaysItsPlaces() throws Exception {
		GameServers servers = Host.servers();
		Championships ch = Championships.of(servers);
		HallView hall = Tabletop.login();
		Player me = Host.me();
		long fill = Championships.fillMillis, blinds = Championships.blindMillis, pause = Tables.pauseMillis;
		int turn = Championships.turnSeconds;
		Championships.blindMillis = 0;
		Championships.turnSeconds = 1;
		Tables.pauseMillis = 500;
		try {
			// 0x1012 room type 10: the entry and service fees paid, a seat with the entry as chips
			Activity table = joinSitAndGo(hall);
			// with the table open, the robots may come quickly
			Championships.fillMillis = 100;
			assertTrue(String.valueOf(table), table instanceof TableView);
			assertEquals(10, table.getIntent().getByteExtra("roomType", (byte) 0));
			Championships.Cup cup = ch.cupOf(me);
			assertEquals(9000, me.money);
			assertEquals(10000, cup.event.chips);
			// robots fill the six seats and it starts (0x4033); after a hand the blinds double (0x4032). The app
			// reads a frame every 100 ms, so on a slow machine it shows the end of a hand well after the server
			assertTrue(play(() -> ShadowToast.showedToast(table.getString(R.string.championship_table_toast_game_start)), 15000));
			assertEquals(6, cup.seated());
			String doubled = table.getString(R.string.eliminiation_blind_change,
					CommonUtils.getInstance().setUnit(200) + "/" + CommonUtils.getInstance().setUnit(400));
			assertTrue(play(() -> ShadowToast.showedToast(doubled), 45000));
			Championships.blindMillis = blinds;
			// the operator ends it with the player third by chips: his prize (0x40BC) and the result (0x4031)
			synchronized (cup) {
				long[] top = { 9000, 8000 };
				int k = 0;
				for (Table.Seat s : cup.seats) {
					s.stack = s.player == me ? 5000 : k < 2 ? top[k++] : 100;
				}
			}
			ch.finish(cup.event);
			assertTrue(play(() -> dialogWith(R.id.elimination_result) != null, 30000));
			assertEquals(3, (int) cup.event.places.get(me));
			assertEquals(21000, me.money);
			assertEquals(21000, Game.getHomeModel().getPersionModel().getGameMoney());
			assertTrue(((TextView) dialogWith(R.id.elimination_third_prize_tip).findViewById(R.id.elimination_third_prize_tip))
					.getText().toString().contains(CommonUtils.getInstance().getChangeDataFormat(12000)));
			Dialog result = dialogWith(R.id.elimination_result);
			assertEquals(6, ((ListView) result.findViewById(R.id.elimination_result)).getAdapter().getCount());
			// back to the lobby's elimination tab
			int left = Collections.frequency(servers.received, "0x1002");
			result.findViewById(R.id.elimination_result_dlg_back).performClick();
			Activity lobby = Host.next(10000);
			assertTrue(String.valueOf(lobby), lobby instanceof ChampionshipActivity);
			assertTrue(lobby.findViewById(R.id.elimination_gv_layout).isShown());
			assertTrue(play(() -> Collections.frequency(servers.received, "0x1002") > left, 5000));
		} finally {
			Championships.fillMillis = fill;
			Championships.blindMillis = blinds;
			Championships.turnSeconds = turn;
			Tables.pauseMillis = pause;
		}
	}

	@Test
	public void sitAndGoGivenUpBeforeTheStartPaysTheFeesBack() throws Exception {
		GameServers servers = Host.servers();
		HallView hall = Tabletop.login();
		Player me = Host.me();
		long fill = Championships.fillMillis;
		// the field must not fill before the player gives up, however slowly the app runs
		Championships.fillMillis = 180000;
		try {
			Activity table = joinSitAndGo(hall);
			assertEquals(9000, me.money);
			// back asks the server (0x106F -> 0x40BD), then the give-up dialog
			table.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			// a notice of the earlier test's table may still be shown beside it
			String title = table.getString(R.string.championship_giveup_dialog_title);
			assertTrue(play(() -> dialogSaying(title) != null, 10000));
			assertTrue(servers.received.contains("0x106F"));
			dialogSaying(title).findViewById(R.id.dialog_right_btn).performClick();
			// not started yet: the fees come back (0x40BB), and the lobby opens again (0x4020)
			Activity lobby = Host.next(10000);
			assertTrue(String.valueOf(lobby), lobby instanceof ChampionshipActivity);
			assertEquals(20000, me.money);
			assertTrue(ShadowToast.showedToast(table.getString(R.string.eliminiation_restitution,
					CommonUtils.getInstance().getChangeDataFormat1(11000))));
		} finally {
			Championships.fillMillis = fill;
		}
	}

	/** The text of the broadcast banner shown now that holds the text, or null. */
	private static TextView banner(Activity activity, String text) {
		WindowManager wm = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
			TextView tv = v.findViewById(R.id.broadcast_msg_tv);
			if (tv != null && tv.getText().toString().contains(text)) {
				return tv;
			}
		}
		return null;
	}

	@Test
	public void broadcastEntersTheFieldWithItsClockTop100StartAndAutoPlay() throws Exception {
		GameServers servers = Host.servers();
		Championships ch = Championships.of(servers);
		HallView hall = Tabletop.login();
		Player me = Host.me();
		int turn = Championships.turnSeconds;
		long pause = Tables.pauseMillis;
		Championships.turnSeconds = 2;
		Tables.pauseMillis = 500;
		try {
			Championships.Event field = ch.schedule(0, 230, 4);
			assertEquals(0, ch.signUp(me, field));
			// the operator's broadcast (0x4051) shows in the hall, and a tap enters the field (0x1012 type 17)
			ch.announce(field);
			String name = hall.getString(R.string.championship_name_50w);
			String soon = Html.fromHtml(hall.getString(R.string.broadcast_championship_start_enter2, name, "3")).toString();
			assertTrue(play(() -> banner(hall, soon) != null, 10000));
			((View) banner(hall, soon).getParent()).performClick();
			Activity table = Host.next(10000);
			assertTrue(String.valueOf(table), table instanceof TableView);
			assertEquals(17, table.getIntent().getByteExtra("roomType", (byte) 0));
			assertTrue(play(Tabletop::seated, 5000));
			// the clock (0x1029 -> 0x4053) counts down to the start in the room label
			TextView info = (TextView) table.findViewById(R.id.table_room_info_tv);
			String startsAt = table.getString(R.string.championship_table_start_time, "00:03:");
			assertTrue(play(() -> info.getText().toString().startsWith(startsAt), 10000));
			// the top 100 (0x1028 -> 0x4050): the five players, the player among them
			table.findViewById(R.id.table_championship_rank100_show_btn).performClick();
			Dialog top = ShadowDialog.getLatestDialog();
			ListView players = (ListView) top.findViewById(R.id.championship_table_100th_lv);
			assertTrue(play(() -> players.getAdapter().getCount() == 5, 10000));
			assertTrue(servers.received.contains("0x1028"));
			assertEquals(table.getString(R.string.championship_table_100th_list_playernum) + 5,
					((TextView) top.findViewById(R.id.championship_table_100th_list_playernum)).getText().toString());
			top.dismiss();
			// the start (0x4033, and 0x405A for everyone); his time runs out and the server plays for him (0x4098)
			ch.start(field);
			assertTrue(play(() -> ShadowToast.showedToast(table.getString(R.string.championship_table_toast_game_start)), 10000));
			assertTrue(play(() -> dialogWith(R.id.dialog_left_btn) != null
					&& ((TextView) dialogWith(R.id.dialog_msg).findViewById(R.id.dialog_msg)).getText().toString().contains("(1/3)"), 30000));
			// back to the game: 0x1058
			dialogWith(R.id.dialog_left_btn).findViewById(R.id.dialog_left_btn).performClick();
			assertTrue(play(() -> servers.received.contains("0x1058"), 5000));
			// after the hand, his rank among the players still in (0x4052)
			String rank = table.getString(R.string.championship_table_100th_list_mylist);
			assertTrue(play(() -> info.getText().toString().startsWith(rank), 30000));
			assertTrue(info.getText().toString().endsWith(table.getString(R.string.championship_table_100th_list_playernum) + 5));
		} finally {
			Championships.turnSeconds = turn;
			Tables.pauseMillis = pause;
		}
	}

	@Test
	public void tablesJoinThenGameOverAndTheWinnerForEveryone() throws Exception {
		GameServers servers = Host.servers();
		Championships ch = Championships.of(servers);
		HallView hall = Tabletop.login();
		Player me = Host.me();
		// ten signed up, one of whom stays away: two tables
		Championships.Event field = ch.schedule(0, 200, 8);
		assertEquals(0, ch.signUp(me, field));
		assertEquals(0, ch.signUp(Accounts.account("uuid=away" + System.nanoTime()), field));
		hall.findViewById(R.id.hallview_champion).performClick();
		ChampionshipActivity lobby = (ChampionshipActivity) Host.next(10000);
		ListView list = (ListView) lobby.findViewById(R.id.championship_lv);
		assertTrue(play(() -> lobby.getString(R.string.championship_join3)
				.equals(((Button) row(list, field.id).findViewById(R.id.championship_lv_item_apply_btn)).getText().toString()), 10000));
		row(list, field.id).findViewById(R.id.championship_lv_item_apply_btn).performClick();
		Activity first = Host.next(10000);
		Championships.Cup cup = ch.cupOf(me);
		assertEquals(2, field.cups.size());
		ch.start(field);
		// the operator closes the player's table: he moves with his chips (0x4054, 0x4020, 0x4002)
		ch.close(cup);
		Activity second = Host.next(10000);
		assertTrue(String.valueOf(second), second instanceof TableView);
		assertTrue(ShadowToast.showedToast(first.getString(R.string.championship_table_toast_change_room)));
		assertEquals(1, field.cups.size());
		assertEquals(9, ch.cupOf(me).seated());
		// the operator ends the field with the player ahead: game over (0x404E) in first place with its prize
		synchronized (ch.cupOf(me)) {
			ch.cupOf(me).seatOf(me).stack += 100000;
		}
		ch.finish(field);
		assertTrue(play(() -> dialogWith(R.id.championship_gameover_rank) != null, 10000));
		Dialog over = dialogWith(R.id.championship_gameover_rank);
		assertEquals(second.getString(R.string.championship_rank_the_first),
				((TextView) over.findViewById(R.id.championship_gameover_rank)).getText().toString());
		assertEquals(second.getString(R.string.championship_gameover_title2, CommonUtils.getInstance().getChangeDataFormat(500000)),
				((TextView) over.findViewById(R.id.championship_gameover_get_money)).getText().toString());
		assertFalse(over.findViewById(R.id.championship_gameover_continue_look).isShown());
		assertEquals(20000 - 5000 + 500000, me.money);
		// everyone hears of the winner (0x4071)
		String won = Html.fromHtml(second.getString(R.string.broadcast_championship_winner, me.nick,
				second.getString(R.string.championship_name_50w), CommonUtils.getInstance().getChangeDataFormat(500000))).toString();
		assertTrue(play(() -> banner(second, won) != null, 15000));
		// back to the lobby
		over.findViewById(R.id.championship_gameover_back_hall).performClick();
		assertTrue(Host.next(10000) instanceof ChampionshipActivity);
	}

	@Test
	@Config(shadows = TabActivityShadow.class)
	public void rulesPastWinnersAndWeeklyRankings() throws Exception {
		GameServers servers = Host.servers();
		Championships ch = Championships.of(servers);
		HallView hall = Tabletop.login();
		Player me = Host.me();
		// two daily fields and a weekly one the player played, ended by the operator: their places are stored
		Championships.Event[] played = { ch.schedule(0, 3000, 3), ch.schedule(0, 3000, 3), ch.schedule(10, 3000, 5) };
		for (Championships.Event f : played) {
			assertEquals(0, ch.signUp(me, f));
			ch.enter(me, f);
			ch.start(f);
			ch.finish(f);
		}
		hall.findViewById(R.id.hallview_champion).performClick();
		Championships.Event next = ch.schedule(0, 3000, 3);
		ChampionshipActivity lobby = (ChampionshipActivity) Host.next(10000);
		ListView list = (ListView) lobby.findViewById(R.id.championship_lv);

		// the rules of a field: its start and prizes
		row(list, next.id).findViewById(R.id.championship_lv_item_rule).performClick();
		Dialog rules = ShadowDialog.getLatestDialog();
		assertEquals(lobby.getString(R.string.championship_rule_dialog_rule1, CommonUtils.changeSecondToTimeFormat(next.start)),
				((TextView) rules.findViewById(R.id.championship_rule_dialog_rule1)).getText().toString());
		assertEquals(CommonUtils.getInstance().getChangeDataFormat(500000),
				((TextView) rules.findViewById(R.id.championship_rule_dialog_rank1_value)).getText().toString());
		rules.dismiss();
		// past winners (AMF championshipListCount, championshipList): the newest first
		row(list, next.id).findViewById(R.id.championship_lv_item_ranking).performClick();
		ListView winners = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.championship_winner_lv);
		assertTrue(play(() -> winners.getAdapter().getCount() > 2, 10000));
		Championships.Result newest = winner(ch, played[1]);
		assertEquals(newest.nick, ((ChampionshipWinnerInfo) winners.getAdapter().getItem(0)).getNickname());
		assertEquals(winner(ch, played[0]).nick, ((ChampionshipWinnerInfo) winners.getAdapter().getItem(1)).getNickname());
		assertTrue(servers.amf.calls.contains("TexasPoker.championshipListCount"));
		ShadowDialog.getLatestDialog().dismiss();

		// the weekly tab: its rules, then the rankings screen
		weeklyTab(lobby);
		assertTrue(play(() -> lobby.findViewById(R.id.weekly_tournament_layout).isShown(), 10000));
		lobby.findViewById(R.id.weekly_tournament_rule).performClick();
		assertEquals(CommonUtils.getInstance().getChangeDataFormat(5000000) + " " + lobby.getString(R.string.chip),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.first_prise)).getText().toString());
		ShadowDialog.getLatestDialog().dismiss();
		lobby.findViewById(R.id.weekly_tournament_ranking).performClick();
		WeeklyTournamentRankingView rankings = (WeeklyTournamentRankingView) Host.next(10000);
		// history (AMF championshipRank): the player's own record above everyone's titles
		Activity history = TabActivityShadow.tab(rankings, "0");
		TextView last = (TextView) history.findViewById(R.id.last_ranking);
		assertTrue(play(() -> last.getText().toString().endsWith(": 6"), 10000));
		assertEquals(history.getString(R.string.tournaments_played) + ": 1",
				((TextView) history.findViewById(R.id.join_count)).getText().toString());
		assertEquals(history.getString(R.string.prizes_won) + ": 1",
				((TextView) history.findViewById(R.id.award_count)).getText().toString());
		ListView titles = (ListView) history.findViewById(R.id.weekly_tournament_history_ranking);
		assertTrue(play(() -> titles.getAdapter().getCount() > 6, 10000));
		// latest (AMF weeklyChampionshipList): the last weekly field's places
		Activity latest = TabActivityShadow.tab(rankings, "1");
		ListView places = (ListView) latest.findViewById(R.id.championship_winner_lv);
		assertTrue(play(() -> places.getAdapter().getCount() == 7, 10000));
		WeeklyLatestRankInfo champion = (WeeklyLatestRankInfo) places.getAdapter().getItem(0);
		assertEquals("1", champion.getLastRank());
		assertEquals(winner(ch, played[2]).nick, champion.getNickname());
		assertEquals("" + 5000000, champion.getBonus());
		// each place shows its player's photo, loaded from the server
		ImageView photo = (ImageView) places.getAdapter().getView(0, null, places).findViewById(R.id.championship_winner_item_photo_iv);
		Drawable placeholder = photo.getDrawable();
		assertTrue(play(() -> photo.getDrawable() != placeholder, 10000));
		assertEquals(me.nick, ((WeeklyLatestRankInfo) places.getAdapter().getItem(5)).getNickname());
	}

	private static Championships.Result winner(Championships ch, Championships.Event e) {
		for (Championships.Result r : ch.results) {
			if (r.eventId == e.id && r.place == 1) {
				return r;
			}
		}
		return null;
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void weeklyFieldOnALargeScreenFromSignUpToGameOver() throws Exception {
		GameServers servers = Host.servers();
		Championships ch = Championships.of(servers);
		HallView hall = Tabletop.login();
		Player me = Host.me();
		Championships.Event weekly = ch.schedule(10, 500, 3);
		hall.findViewById(R.id.hallview_champion).performClick();
		ChampionshipActivity lobby = (ChampionshipActivity) Host.next(10000);
		// the weekly tab's sign-up dialog, 0x1027 -> 0x404D
		weeklyTab(lobby);
		Button sign = (Button) lobby.findViewById(R.id.weekly_tournament_sign_up);
		assertTrue(play(() -> sign.getTag() != null && ((ChampionshipListInfo) sign.getTag()).getField_id() == weekly.id, 10000));
		sign.performClick();
		// its prizes are those of the weekly rules: 11th to 20th 30K
		assertEquals(CommonUtils.getInstance().getChangeDataFormat(30000) + " " + lobby.getString(R.string.chip),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.eleven_to_twenty_prise)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.weekly_tournament_dialog_sign_up).performClick();
		assertTrue(play(() -> lobby.getString(R.string.championship_join3).equals(sign.getText().toString()), 10000));
		assertEquals(10000, me.money);
		// within ten minutes of the start it is entered (0x1012 type 18): the large table
		sign.performClick();
		Activity table = Host.next(10000);
		assertTrue(String.valueOf(table), table instanceof TableViewHD);
		assertEquals(18, table.getIntent().getByteExtra("roomType", (byte) 0));
		// started and ended by the operator with even chips: the robots first, the player fourth with its prize
		ch.start(weekly);
		ch.finish(weekly);
		assertTrue(play(() -> dialogWith(R.id.championship_gameover_rank) != null, 10000));
		Dialog over = dialogWith(R.id.championship_gameover_rank);
		assertEquals(table.getString(R.string.championship_gameover_title, "4"),
				((TextView) over.findViewById(R.id.championship_gameover_rank)).getText().toString());
		assertEquals(table.getString(R.string.championship_gameover_title2, CommonUtils.getInstance().getChangeDataFormat(200000)),
				((TextView) over.findViewById(R.id.championship_gameover_get_money)).getText().toString());
		assertEquals(210000, me.money);
		// the field is over (0x404F): nothing left to watch
		assertTrue(play(() -> !over.findViewById(R.id.championship_gameover_continue_look).isShown(), 10000));
		over.findViewById(R.id.championship_gameover_back_hall).performClick();
		assertTrue(Host.next(10000) instanceof ChampionshipActivity);
	}
}
