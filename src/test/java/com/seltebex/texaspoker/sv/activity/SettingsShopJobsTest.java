package com.seltebex.texaspoker.sv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.seltebex.texaspoker.sv.Host;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.billing.StoreBilling;
import com.seltebex.texaspoker.sv.util.CommonResources;

import standin.Player;

/** The settings (SettingsView) and the shop (RechargeActivity), each opened by the hall's button. */
@RunWith(RobolectricTestRunner.class)
public class SettingsShopJobsTest {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static SettingsView openSettings(HallView hall) {
		hall.findViewById(R.id.hallview_setting).performClick();
		// The cast fails if anything but the settings opened next.
		return (SettingsView) Host.next(5000);
	}

	@Test
	public void settingsPagesVolumeAndGuestChipsMovedToTheFacebookAccount() throws Exception {
		HallView hall = Accounts.newGuest();
		Player guest = Host.me();
		SettingsView settings = openSettings(hall);
		assertEquals(settings.getString(R.string.personinfo_tourist), text(settings, R.id.settingview_login_model_tv));

		SeekBar volume = (SeekBar) settings.findViewById(R.id.settings_sound_sb);
		AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
		// The slider's range is the music stream's maximum volume.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.getMax());
		volume.setProgress(2);
		// The listener is called with fromUser true, as a drag would call it; the stream volume
		// follows this call.
		shadowOf(volume).getOnSeekBarChangeListener().onProgressChanged(volume, 2, true);
		assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		settings.findViewById(R.id.settingview_poker_type).performClick();
		Activity pokerTypes = Host.next(5000);
		assertTrue(pokerTypes instanceof SettingPokerType);
		pokerTypes.findViewById(R.id.back_btn).performClick();
		assertTrue(pokerTypes.isFinishing());
		settings.findViewById(R.id.settingview_desc).performClick();
		assertTrue(Host.next(5000) instanceof SettingDesc);
		settings.findViewById(R.id.settingview_screen).performClick();
		ViewPager tutorial = (ViewPager) Host.next(5000).findViewById(R.id.tutorial_viewpages);
		// Four pages: 3 is the last index.
		assertEquals(4, tutorial.getAdapter().getCount());
		tutorial.setCurrentItem(3);
		assertEquals(3, tutorial.getCurrentItem());
		settings.findViewById(R.id.settingview_privacy).performClick();
		// The privacy entry hands a VIEW intent to the system instead of opening an activity of
		// the app. Only the scheme is checked.
		Intent privacy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, privacy.getAction());
		assertEquals("http", privacy.getData().getScheme());

		// A guest is asked to log in with Facebook first; the switch leads to the login screen.
		settings.findViewById(R.id.settingview_devolve_chips_btn).performClick();
		// First the move is confirmed; the second dialog's right button leads to the login screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.devolve_chips_sure).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).performClick();
		hall = Accounts.facebookLogin((LoginView) Host.next(5000));
		Player facebook = Host.me();
		// The Facebook login gives a different account, not the guest's player.
		assertTrue(facebook != guest);
		settings = openSettings(hall);
		assertEquals(settings.getString(R.string.personinfo_facebook), text(settings, R.id.settingview_login_model_tv));

		// The sum is taken before the move. Afterwards the Facebook account holds all of it and
		// the guest holds 0.
		long chips = guest.money + facebook.money;
		settings.findViewById(R.id.settingview_devolve_chips_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.devolve_chips_sure).performClick();
		String moved = settings.getString(R.string.devolve_success);
		assertTrue(Host.await(() -> moved.equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertEquals(chips, facebook.money);
		assertEquals(0, guest.money);
	}

	@Test
	public void shopSellsCardsAndEmoticonsForGoldAndChipsOnlyWhenPaid() throws Exception {
		HallView hall = Accounts.newGuest();
		Player me = Host.me();
		hall.findViewById(R.id.hallview_shop).performClick();
		RechargeActivity shop = (RechargeActivity) Host.next(5000);
		ListView list = (ListView) shop.findViewById(R.id.shop_lv);
		// The chip tab lists six products.
		assertEquals(6, list.getAdapter().getCount());

		// The store answers unpaid: nothing is credited.
		long chips = me.money;
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		assertTrue(Host.await(() -> shop.getString(R.string.shop_purchase_unpaid).equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertEquals(chips, me.money);
		// The flag is static, so it is reset in finally; otherwise later tests would buy as paid.
		StoreBilling.setPaidForTest(true);
		try {
			list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
			// At least 110000 more, and the label must show the new balance in the app's own
			// format.
			assertTrue(Host.await(() -> me.money >= chips + 110000
					&& text(shop, R.id.shop_chips_tv).equals(shop.getString(R.string.shop_my_chips,
							CommonResources.getInstance().getChangeDataFormat(me.money))), 10000));
		} finally {
			StoreBilling.setPaidForTest(false);
		}

		long gold = me.gold;
		shop.findViewById(R.id.shop_tab_vip).performClick();
		// The VIP tab lists three cards.
		assertTrue(Host.await(() -> list.getAdapter().getCount() == 3, 5000));
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// In these dialogs the negative button is the one that confirms the buy.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The first card costs 10 gold and adds the prop with id 101.
		assertTrue(Host.await(() -> me.gold == gold - 10 && text(shop, R.id.shop_gold_tv).equals(
				shop.getString(R.string.shop_my_gold, "" + (gold - 10))), 5000));
		assertEquals(101, me.social.props.get(0).id);

		int emoticons = me.social.expressions;
		shop.findViewById(R.id.shop_tab_emoticons).performClick();
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(Host.await(() -> me.social.expressions == emoticons + 10
				&& shop.getString(R.string.shop_toast_buy_success).equals(ShadowToast.getTextOfLatestToast()), 5000));
		// Ten emoticons cost 2 gold: 10 for the card plus 2 makes 12.
		assertEquals(gold - 12, me.gold);
	}
}
