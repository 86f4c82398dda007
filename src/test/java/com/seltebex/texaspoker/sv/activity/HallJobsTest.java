package com.seltebex.texaspoker.sv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import com.seltebex.texaspoker.sv.Host;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.util.CommonResources;

import standin.GameServers;
import standin.Hall;
import standin.Player;

/** The hall jobs, each from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class HallJobsTest {

	@Test
	public void eventsDrawerPaysTheLotteryAndShowsTodaysPrizeHands() throws Exception {
		GameServers servers = Host.servers();
		HallView hall = Host.loginAsGuest();
		Player me = Host.me();
		View drawer = hall.findViewById(R.id.panelContent);
		assertTrue(Host.await(() -> drawer.getVisibility() == View.VISIBLE, 10000));

		// five hands played today, one of them won with a full house at blinds of 500/1000
		me.win += 5;
		Hall.handPrize(me, 4, 500);
		// Counted before resuming, so the wait below sees a new request, not an earlier one.
		int prizeRequests = Collections.frequency(servers.received, "0x1059");
		// back in the hall, the drawer reloads
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(hall);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(hall);
		ViewPager pages = (ViewPager) hall.findViewById(R.id.activity_viewpages);
		assertTrue(Host.await(() -> Collections.frequency(servers.received, "0x1059") > prizeRequests, 10000));
		long before = me.money;
		// The lottery's amount is not fixed, so it is taken from the change in chips.
		page(pages, R.string.play_poker_lottery).findViewById(R.id.activity_Btn).performClick();
		assertTrue(Host.await(() -> ShadowToast.getLatestToast() != null, 10000));
		long won = me.money - before;
		assertEquals(hall.getString(R.string.activity_prize_msg1, "" + won), ShadowToast.getTextOfLatestToast());
		TextView chips = (TextView) hall.findViewById(R.id.hallview_chip_tv);
		assertTrue(Host.await(() -> chips.getText().toString().equals(CommonResources.getInstance().getChangeDataFormat(me.money)), 5000));

		// A ViewPager holds only the pages near its current one, so page 3 is selected before its
		// page is searched for.
		pages.setCurrentItem(3);
		View prizes = page(pages, -1);
		assertTrue(Host.await(() -> prizes.findViewById(R.id.hands_prizes_img4).getVisibility() == View.VISIBLE, 5000));
		assertEquals(View.INVISIBLE, prizes.findViewById(R.id.hands_prizes_img1).getVisibility());
	}

	@Test
	public void christmasPunchInRollsTheDieAndPaysTheCellsPassed() throws Exception {
		GameServers servers = Host.servers();
		HallView hall = Host.loginAsGuest();
		Player me = Host.me();
		View button = hall.findViewById(R.id.christmas_activity_btn);
		assertTrue(Host.await(() -> button.getVisibility() == View.VISIBLE, 10000));
		button.performClick();
		Dialog board = ShadowDialog.getLatestDialog();
		assertTrue(board.isShowing());
		long before = me.money;
		board.findViewById(R.id.lottery_btn).performClick();
		assertTrue(Host.awaitRunning(() -> ShadowDialog.getLatestDialog().findViewById(R.id.open_prize_layout) != null, 20000));
		assertTrue(servers.amf.calls.contains("TexasActivity.getMobiPunchInActivityAward"));
		ShadowDialog.getLatestDialog().findViewById(R.id.open_prize_layout).performClick();
		Dialog prizes = ShadowDialog.getLatestDialog();
		assertTrue(me.money > before);
		assertEquals(View.VISIBLE, prizes.findViewById(R.id.red_chip_prize).getVisibility());
		TextView first = (TextView) board.findViewById(R.id.prize_tv1);
		assertEquals("1000", first.getText().toString());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void headerShowsThePlayerAndFollowsTheServersChips() throws Exception {
		HallView hall = Host.loginAsGuest();
		Player me = Host.me();
		TextView nick = (TextView) hall.findViewById(R.id.hallview_name_tv);
		TextView chips = (TextView) hall.findViewById(R.id.hallview_chip_tv);
		TextView level = (TextView) hall.findViewById(R.id.hallview_level_tv);
		ProgressBar exp = (ProgressBar) hall.findViewById(R.id.hallview_exp_pb);
		ImageView photo = (ImageView) hall.findViewById(R.id.hallview_photo_iv);
		assertEquals(me.nick, nick.getText().toString());
		assertEquals(hall.getString(R.string.hall_left_ui_userlevel) + " " + me.level, level.getText().toString());
		assertEquals(me.exp, exp.getProgress());
		// the bar runs to the experience that ends the level, from the server's level table
		assertTrue(Host.await(() -> exp.getMax() == GameServers.LEVEL_EXP[me.level - 1], 5000));
		// the guest's photo from the picture server (16 pixels) replaces the placeholder
		assertTrue(Host.awaitRunning(() -> photo.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 16, 10000));

		Hall.credit(me, 5000);
		// Formatted after the credit, from the new balance.
		String credited = CommonResources.getInstance().getChangeDataFormat(me.money);
		assertTrue(Host.await(() -> chips.getText().toString().equals(credited), 5000));
	}

	@Test
	public void dailyLoginRewardShowsTheDaysInARowAndPaysThem() throws Exception {
		Host.loginAsGuest();
		Player me = Host.me();
		// the player logged in yesterday, the second day in a row
		me.lastLoginDay = LocalDate.now().toEpochDay() - 1;
		me.loginDays = 2;
		long before = me.money;
		// Logs in again with the same device, and so the same guest.
		Host.startToLogin();
		HallView hall = (HallView) Host.next(20000);
		assertTrue(Host.awaitRunning(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.continue_login_dialog_three_tv) != null, 10000));
		Dialog reward = ShadowDialog.getLatestDialog();
		int white = hall.getResources().getColor(R.color.white);
		assertEquals(white, ((TextView) reward.findViewById(R.id.continue_login_dialog_three_tv)).getCurrentTextColor());
		assertNotEquals(white, ((TextView) reward.findViewById(R.id.continue_login_dialog_four_tv)).getCurrentTextColor());
		assertEquals(3, me.loginDays);
		assertEquals(before + 3000, me.money);
	}

	@Test
	public void updateAndRatePromptsAndTheFanPage() throws Exception {
		GameServers servers = Host.servers();
		Application app = RuntimeEnvironment.getApplication();
		// 75 games played with this version
		app.getSharedPreferences("version_update", Context.MODE_PRIVATE).edit().putInt("1.0", 75).commit();
		// Restored in finally, since the servers are shared and later logins must see no newer
		// version.
		servers.lastVersion = "1.1";
		HallView hall;
		try {
			hall = Host.loginAsGuest();
		} finally {
			servers.lastVersion = GameServers.version;
		}
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// The update prompt is shown just before the rate prompt, as the last two dialogs.
		AlertDialog update = (AlertDialog) shown.get(shown.size() - 2);
		AlertDialog rate = (AlertDialog) shown.get(shown.size() - 1);
		assertEquals(hall.getString(R.string.version_update_msg), shadowOf(update).getMessage().toString());
		assertEquals(hall.getString(R.string.comment_dialog), shadowOf(rate).getMessage().toString());
		// Here the negative button opens the store page.
		rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Intent[] store = new Intent[1];
		assertTrue(Host.await(() -> (store[0] = shadowOf(app).getNextStartedActivity()) != null, 5000));
		assertEquals("market://details?id=" + hall.getPackageName(), store[0].getData().toString());

		hall.findViewById(R.id.hallview_fans).performClick();
		assertEquals("fb://page/" + hall.getString(R.string.fb_fans_page_id),
				shadowOf(app).getNextStartedActivity().getData().toString());
	}

	@Test
	public void guestSwitchesToFacebook() throws Exception {
		HallView hall = Host.loginAsGuest();
		Player guest = Host.me();
		View switchButton = hall.findViewById(R.id.hallview_fb_login);
		assertEquals(View.VISIBLE, switchButton.getVisibility());
		switchButton.performClick();
		LoginView login = (LoginView) Host.next(5000);
		assertEquals("FacebookLogin", login.getIntent().getStringExtra("changeLoginMode"));

		HallView again = (HallView) Host.next(20000);
		Player me = Host.me();
		assertNotEquals(guest, me);
		// The Facebook id used when the texaspoker.fb_id property is unset.
		assertEquals(System.getProperty("texaspoker.fb_id", "1000001"), me.fbid);
		// The switch button hides once logged in with Facebook.
		assertEquals(View.INVISIBLE, again.findViewById(R.id.hallview_fb_login).getVisibility());
	}

	/** The drawer page with this title (-1: the hand prizes page, which has none). */
	private static View page(ViewPager pages, int title) {
		for (int i = 0; i < pages.getChildCount(); i++) {
			View page = pages.getChildAt(i);
			TextView tv = (TextView) page.findViewById(R.id.activity_title);
			// A title below zero matches the page whose hand-prize list is visible; the title view
			// is not read then.
			if (title < 0 ? page.findViewById(R.id.hands_prizes_list).getVisibility() == View.VISIBLE
					: tv.getText().toString().equals(pages.getContext().getString(title))) {
				return page;
			}
		}
		throw new AssertionError("no page " + title);
	}
}
