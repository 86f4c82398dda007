package com.seltebex.texaspoker.sv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import com.seltebex.texaspoker.sv.Host;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.FirstRechargeStatus;
import com.seltebex.texaspoker.sv.util.Game;

import com.seltebex.texaspoker.sv.billing.StoreBilling;

import standin.Events;
import standin.GameServers;
import standin.Player;

/** The event jobs, each from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class EventJobsTest {

	/** A device of its own, and so a guest account of its own, for each test. */
	@Before
	public void newDevice() {
		// nanoTime differs on every call, so no two tests share a device id. Chips, events and
		// alarms from an earlier test's guest then cannot carry over.
		TelephonyManager tm = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
		shadowOf(tm).setDeviceId("35" + System.nanoTime());
	}

	/** Starts the app with this intent, as the launcher or a notification would, and logs in as a guest. */
	static HallView launch(Intent intent) throws IOException {
		// Called only for its effect, before the splash screen starts; the returned servers are
		// not needed here.
		Host.servers();
		Robolectric.buildActivity(SplashView.class, intent).setup();
		LoginView login = (LoginView) Host.next(10000);
		View guest = login.findViewById(R.id.login_visitor_btn);
		// The guest button is clicked only when it is shown, so a login screen without it still
		// reaches the hall through Host.toHall.
		return Host.toHall(() -> {
			if (guest.isShown()) {
				guest.performClick();
			}
		});
	}

	/** Delivers a reminder alarm to its receiver and taps the notification: the screen the hall opens. */
	static Activity tapReminder(Intent alarm) throws IOException {
		Application app = RuntimeEnvironment.getApplication();
		new ActivityReceiver().onReceive(app, alarm);
		// The reminder receiver posts under notification id 1; the championship receiver uses id 2
		// (see the last test), so the two never replace each other.
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		// The content intent's saved intent is what tapping the notification would start, so the
		// app goes through splash and login as after a real tap.
		launch(shadowOf(n.contentIntent).getSavedIntent());
		// After login the hall opens the screen named by the reminder, and that screen is returned
		// rather than the hall.
		return Host.next(10000);
	}

	static Intent reminder(String type) {
		return new Intent(RuntimeEnvironment.getApplication(), ActivityReceiver.class).putExtra("ActivityType", type);
	}

	/** Lets the app's delayed work run, as time passing would. */
	static void pass(long millis) {
		// Runs in 500 ms steps, so millis is rounded up to a multiple of 500. For example,
		// pass(12000) makes 24 steps and pass(1) makes one. Work posted by earlier work also gets
		// its turn.
		for (long t = 0; t < millis; t += 500) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
	}

	/**
	 * Sends a real down/up pair, 50 ms apart at (5, 5) inside the view, for views that react to
	 * touches rather than to performClick.
	 */
	static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void newYearScratchCardsPayTheMatchedNumbers() throws Exception {
		Activity screen = tapReminder(reminder("NewYear"));
		assertTrue(String.valueOf(screen), screen instanceof NewYearActivity);
		Player me = Host.me();
		Events.Chance card = me.events.chances.get(0);
		long chips = me.money;
		assertEquals(View.VISIBLE, screen.findViewById(R.id.free_chance_tv).getVisibility());

		// Card views are indexed from 0 and their numbers from 1: cards 0, 4, 8 and 2 record 1, 5,
		// 9 and 3.
		for (int id : new int[] { R.id.card0, R.id.card4, R.id.card8, R.id.card2 }) {
			tap(screen.findViewById(id));
		}
		assertEquals("[1, 5, 9, 3]", card.scraped.toString());
		// The prize dialog appears only after the app's delayed work; 12 s of looper time covers
		// it.
		pass(12000);
		Dialog prize = ShadowDialog.getLatestDialog();
		assertTrue(prize.isShowing());
		// Matches 1 to 4 pay 2000, 5000, 20000 and 100000 chips; for example, two matches pay
		// 5000. No match pays nothing, and the dialog text is then not checked.
		long won = card.matched() == 0 ? 0 : new long[] { 2000, 5000, 20000, 100000 }[card.matched() - 1];
		assertEquals(chips + won, me.money);
		if (won > 0) {
			// The amount is shown with dots between thousands, so 20000 appears as "20.000".
			assertTrue(((TextView) prize.findViewById(R.id.new_year_activity_prize_des)).getText().toString()
					.contains(String.format("%,d", won).replace(',', '.')));
		}
		// the next free card is four hours away, and a reminder is set for it
		assertTrue(me.events.chances.isEmpty());
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) screen.getSystemService(Context.ALARM_SERVICE))
				.peekNextScheduledAlarm();
		assertEquals("NewYear", shadowOf(alarm.operation).getSavedIntent().getStringExtra("ActivityType"));
		// Four hours is 14,400,000 ms; a minute of slack allows for the time the test itself
		// takes.
		assertTrue(Math.abs(alarm.triggerAtTime - System.currentTimeMillis() - 4 * 3600 * 1000L) < 60000);
		// another card, bought with gold from the prize dialog
		long gold = me.gold;
		// Buying from the prize dialog costs one gold and adds a card of type 2, with a toast.
		prize.findViewById(R.id.new_year_activity_prize_buygold).performClick();
		assertEquals(screen.getString(R.string.new_year_activity_msg1), ShadowToast.getTextOfLatestToast());
		assertEquals(gold - 1, me.gold);
		assertEquals(2, me.events.chances.get(0).type);
	}

	@Test
	public void springTreeIsPlantedWateredAndPicked() throws Exception {
		GameServers servers = Host.servers();
		HallView hall = Host.loginAsGuest();
		Player me = Host.me();
		Button button = (Button) hall.findViewById(R.id.spring_activity_btn);
		// Waits until the hall has loaded the event and the button shows its starting count.
		assertTrue(Host.await(() -> button.isShown() && button.getText().toString().equals("0/50"), 10000));
		long chips = me.money, gold = me.gold;
		button.performClick();
		SpringView spring = (SpringView) Host.next(10000);

		// the first visit's guide plants the first tree
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_plant).performClick();
		assertTrue(Host.await(() -> spring.findViewById(R.id.drop_btn1).isShown(), 5000));
		// Planting the first tree costs 2000 chips.
		assertEquals(chips - 2000, me.money);
		// buy a drop of water and pour it: four hours less, and the tree is ripe
		spring.findViewById(R.id.buy_drop).performClick();
		// Two clicks buy one drop (count 1, gold down by one), so the first click alone does not
		// buy. The same holds for pouring below.
		spring.findViewById(R.id.buy_drop).performClick();
		assertTrue(Host.await(() -> text(spring, R.id.drop_count).equals("1"), 5000));
		assertEquals(gold - 1, me.gold);
		spring.findViewById(R.id.drop_btn1).performClick();
		spring.findViewById(R.id.drop_btn1).performClick();
		// The drop button hides once the tree is ripe; only then can it be picked.
		assertTrue(Host.await(() -> !spring.findViewById(R.id.drop_btn1).isShown(), 5000));
		spring.findViewById(R.id.plant_btn1).performClick();
		assertTrue(Host.await(() -> text(spring, R.id.float_tv).equals(spring.getString(R.string.spring_get_cipcard)), 5000));
		assertEquals("[6:101]", me.events.items.toString());
		assertEquals(spring.getString(R.string.spring_click_plant), text(spring, R.id.plant_btn1));
		assertTrue(servers.received.contains("0x1063"));
	}

	@Test
	public void roseHunterBuysThreeRosesAndExchangesThem() throws Exception {
		HallView hall = Host.loginAsGuest();
		Player me = Host.me();
		Button button = (Button) hall.findViewById(R.id.rose_hunter_activity_btn);
		assertTrue(Host.await(() -> button.isShown() && button.getText().toString().equals("0/100"), 10000));
		long chips = me.money;
		button.performClick();
		RoseHunterView roses = (RoseHunterView) Host.next(10000);

		for (int i = 1; i <= 3; i++) {
			// A final copy of i, for use inside the lambda.
			int bought = i;
			roses.findViewById(R.id.buy_rose).performClick(); // asks to confirm
			roses.findViewById(R.id.buy_rose).performClick();
			// Each purchase is awaited before the next, so the clicks for two roses never overlap.
			assertTrue(Host.await(() -> me.events.roseBuys == bought, 5000));
		}
		assertTrue(Host.await(() -> text(roses, R.id.white_rose_num).equals("1/1"), 5000));
		assertEquals("1/1", text(roses, R.id.red_rose_num));
		roses.findViewById(R.id.exchange_prize).performClick();
		assertTrue(Host.next(5000) instanceof DiaoJinBi);
		assertEquals(1, me.events.rosePrizes);
		// Three roses at 2000 chips each cost 6000 and the exchange pays 30000, a net gain of
		// 24000.
		assertEquals(chips - 3 * 2000 + 30000, me.money);
		assertEquals("0/1", text(roses, R.id.red_rose_num));
	}

	@Test
	public void halloweenSessionPaysOnceAndRemindsOfTheNext() throws Exception {
		Activity screen = tapReminder(reminder("Halloween"));
		assertTrue(String.valueOf(screen), screen instanceof HalloweenView);
		Player me = Host.me();
		long chips = me.money;
		// a session is running now: the countdown stands at zero
		assertTrue(Host.await(() -> text(screen, R.id.cut_down1).equals("0") && text(screen, R.id.cut_down3).equals(":"), 5000));

		screen.findViewById(R.id.main_btn).performClick();
		Dialog award = ShadowDialog.getLatestDialog();
		assertEquals("3000 " + screen.getString(R.string.chip1), ((TextView) award.findViewById(R.id.award)).getText().toString());
		assertEquals(chips + 3000, me.money);
		// A second claim in the same session pays nothing; only the toast appears and the chips
		// stay put.
		screen.findViewById(R.id.main_btn).performClick();
		assertEquals(screen.getString(R.string.halloween_received_prize), ShadowToast.getTextOfLatestToast());
		assertEquals(chips + 3000, me.money);

		// the reminder: five minutes before the next session
		((CheckBox) screen.findViewById(R.id.halloween_notice)).setChecked(true);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) screen.getSystemService(Context.ALARM_SERVICE))
				.peekNextScheduledAlarm();
		assertEquals("Halloween", shadowOf(alarm.operation).getSavedIntent().getStringExtra("ActivityType"));
		// Seconds since Events.HALLOWEEN_DAY0, within the current 86400-second day.
		long offset = (System.currentTimeMillis() / 1000 - Events.HALLOWEEN_DAY0) % 86400;
		// The next session starts 36000 s into the day, and the alarm is 300 s before it. For
		// example, an offset of 3600 puts the alarm 32100 s ahead.
		long next = System.currentTimeMillis() + (36000 - offset - 300) * 1000;
		// Five minutes of slack (300000 ms).
		assertTrue(Math.abs(alarm.triggerAtTime - next) < 300000);
	}

	@Test
	public void firstRechargeGiftShowsItsChipsAndItsAward() throws Exception {
		HallView hall = Host.loginAsGuest();
		Player me = Host.me();
		Button button = (Button) hall.findViewById(R.id.first_recharge_activity_btn);
		assertTrue(Host.await(() -> button.isShown() && Game.getHomeModel().getmListChestTreasure() != null, 10000));
		// back at the front (as after any screen), the hall reloads its events, now with the chests known
		Instrumentation android = new Instrumentation();
		android.callActivityOnPause(hall);
		android.callActivityOnResume(hall);
		assertTrue(Host.await(() -> FirstRechargeStatus.getInstance().getExtraChips() == 100000, 10000));
		button.performClick();
		FirstRechargeGift gift = (FirstRechargeGift) Host.next(5000);
		// 100000 extra chips are shown with dot separators.
		assertEquals("100.000", text(gift, R.id.extra_award));
		// the first purchase in the shop, verified by the server: the gift's chest is paid too
		gift.findViewById(R.id.first_recharge_btn).performClick();
		RechargeActivity shop = (RechargeActivity) Host.next(5000);
		ListView packages = (ListView) shop.findViewById(R.id.shop_lv);
		// Package 1's chips from the shop array, matching the row clicked below.
		long chips = me.money + shop.getResources().getIntArray(R.array.shop_chips_amount)[1];
		// The flag is static, so it is reset in finally and later tests run unpaid even if the
		// wait fails.
		StoreBilling.setPaidForTest(true);
		try {
			packages.performItemClick(packages.getAdapter().getView(1, null, packages), 1, 0);
			assertTrue(Host.await(() -> !Game.getHomeModel().isPay(), 10000));
		} finally {
			StoreBilling.setPaidForTest(false);
		}
		// The award list sits in a window added through the window manager, not in a dialog
		// ShadowDialog tracks, so the views of every window are searched.
		WindowManager wm = (WindowManager) hall.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm);
		// A one-slot array, because the lambda cannot assign a local.
		ListView[] found = new ListView[1];
		assertTrue(Host.await(() -> windows.getViews().stream().anyMatch(v -> (found[0] = v.findViewById(R.id.award_list)) != null), 5000));
		ListView awards = found[0];
		assertEquals(1, awards.getAdapter().getCount());
		assertEquals(hall.getString(R.string.first_recharge_extra_chips, "100.000"),
				((TextView) awards.getAdapter().getView(0, null, awards).findViewById(R.id.item_des)).getText().toString());
		// The package's chips plus the gift's 100000-chip chest.
		assertEquals(chips + 100000, me.money);
	}

	@Test
	public void remindersOpenTheirEventFromTheNotification() throws Exception {
		// the Halloween reminder set first, from the screen its notification opens
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		new ActivityReceiver().onReceive(app, reminder("Halloween"));
		HallView hall = launch(shadowOf(shadowOf(nm).getNotification(1).contentIntent).getSavedIntent());
		HalloweenView halloween = (HalloweenView) Host.next(10000);
		((CheckBox) halloween.findViewById(R.id.halloween_notice)).setChecked(true);
		Button button = (Button) hall.findViewById(R.id.spring_activity_btn);
		assertTrue(Host.await(() -> button.isShown() && button.getText().toString().equals("0/50"), 10000));
		button.performClick();
		SpringView spring = (SpringView) Host.next(10000);
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_plant).performClick();
		assertTrue(Host.await(() -> spring.findViewById(R.id.drop_btn1).isShown(), 5000));
		// the tree's ripe time is the spring alarm's; the Halloween alarm stays beside it
		Map<String, ShadowAlarmManager.ScheduledAlarm> alarms = new HashMap<String, ShadowAlarmManager.ScheduledAlarm>();
		// Alarms are keyed by event type, so a second alarm of the same type would overwrite the
		// first here.
		for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) spring.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			alarms.put(shadowOf(a.operation).getSavedIntent().getStringExtra("ActivityType"), a);
		}
		// Sorted for a fixed order. Exactly two types means the spring alarm did not replace the
		// Halloween one.
		assertEquals("[Halloween, Spring]", new TreeSet<String>(alarms.keySet()).toString());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.get("Spring");
		assertTrue(Math.abs(alarm.triggerAtTime - System.currentTimeMillis() - 4 * 3600 * 1000L) < 60000);
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		new ActivityReceiver().onReceive(app, fired);
		Notification n = shadowOf(nm).getNotification(1);
		assertEquals(app.getString(R.string.spring_pick_fruit), shadowOf(n).getContentText().toString());
		launch(shadowOf(n.contentIntent).getSavedIntent());
		assertTrue(Host.next(10000) instanceof SpringView);

		// a championship signed up for: its start five minutes ahead
		new ChampionshipReceiver().onReceive(app, new Intent(app, ChampionshipReceiver.class).putExtra("first_money", 500000L));
		n = shadowOf(nm).getNotification(2);
		assertEquals(app.getString(R.string.broadcast_championship_start_enter3, app.getString(R.string.championship_name_50w), "5"),
				shadowOf(n).getContentText().toString());
		// The championship notification starts the splash screen, so the app goes through login
		// first.
		assertEquals(SplashView.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
