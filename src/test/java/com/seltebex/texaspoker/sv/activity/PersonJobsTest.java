/*
 * Drives the person screen through its tabs under Robolectric. Each test logs in a new account
 * through Accounts or Host, taps the hall's info button to open PersonInfoView, and picks a tab
 * through TabActivityShadow. It then works the views and dialogs and checks two things: the
 * standin Player's fields, which the test server keeps, and the app's home model. Server replies
 * arrive asynchronously, so most checks poll with Host.await and a timeout instead of asserting at
 * once. The helpers share no state, and each test builds its own Player.
 */
package com.seltebex.texaspoker.sv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.seltebex.texaspoker.sv.Host;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.TabActivityShadow;
import com.seltebex.texaspoker.sv.aes.MD5Util;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.Game;

import standin.Player;
import standin.Social;

/** The person jobs: the PersonInfoView tabs, opened from the hall's button. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TabActivityShadow.class)
public class PersonJobsTest {

	/** Logs in as a new guest and opens the person view from the hall: the tab's activity. */
	private static Activity personTab(String tag) throws Exception {
		// Uses the hall that Accounts.newGuest returns, so every test that passes only a tag
		// starts as a fresh guest.
		return personTab(Accounts.newGuest(), tag);
	}

	private static Activity personTab(HallView hall, String tag) {
		// The tag picks the tab: the tests use "0" for the profile and "1" for the props list. The
		// activity Host.next yields within 5000 ms must be a PersonInfoView, or the cast throws.
		hall.findViewById(R.id.hallview_info).performClick();
		return TabActivityShadow.tab((PersonInfoView) Host.next(5000), tag);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Bank texts are compared through the app's own formatter, so the expected strings follow
	 * whatever grouping the app uses.
	 */
	private static String format(long chips) {
		return CommonResources.getInstance().getChangeDataFormat(chips);
	}

	@Test
	public void profileShowsTheServersStats() throws Exception {
		// The stats are written to the account before login, so the values shown can only have
		// come from the server's reply.
		Player me = Accounts.account("uuid=" + Accounts.newDevice());
		me.money = 1234567;
		me.gold = 89;
		me.exp = 350;
		me.level = 3;
		me.win = 3;
		me.lose = 1;
		HallView hall = Host.loginAsGuest();
		// The level line needs the level model's thresholds, so the tab is opened only once that
		// model has loaded.
		assertTrue(Host.await(() -> Game.getHomeModel().getmLevelModel() != null, 5000));
		Activity info = personTab(hall, "0");
		assertEquals("" + me.uid, text(info, R.id.personinfo_id));
		assertEquals(me.nick, text(info, R.id.personinfo_name_et));
		assertEquals("1.234.567", text(info, R.id.personinfo_money));
		assertEquals("89", text(info, R.id.personinfo_gold));
		assertEquals("3", text(info, R.id.personinfo_level));
		// Experience over the threshold of level 3: 350 of 700.
		assertEquals("350/700", text(info, R.id.level_rate));
		// Wins, losses and win rate: 3 / (3 + 1) = 75%, written with a comma decimal and two
		// places.
		assertEquals("3/1/75,00%", text(info, R.id.personinfo_win_tv));
	}

	@Test
	public void pictureFromTheGalleryIsCroppedAndUploadedThenTheFacebookPhotoTakesItsPlace() throws Exception {
		Activity info = personTab(Accounts.newFacebookUser(), "0");
		Player me = Host.me();
		info.findViewById(R.id.personinfo_photo).performClick();
		// The second button of the photo dialog starts the gallery pick checked below.
		ShadowDialog.getLatestDialog().findViewById(R.id.change_photo_button2).performClick();

		// The gallery answers with a picture the user picked, the crop screen with the cropped bitmap.
		ShadowActivity shadow = shadowOf(info);
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		Bitmap picture = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.BLUE);
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		Intent crop = shadow.getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(Uri.fromFile(file), crop.getData());
		// Plays the crop screen's part by scaling the picture to the outputX and outputY size that
		// the crop intent asked for.
		Bitmap cropped = Bitmap.createScaledBitmap(picture, crop.getIntExtra("outputX", 0), crop.getIntExtra("outputY", 0), true);
		shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

		// The upload confirmation appears only after the main looper has run for a while, so the
		// looper is idled before that dialog is tapped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).performClick();
		assertTrue(Host.await(() -> "1".equals(me.social.picCustom) && me.social.picture != null, 10000));
		Bitmap uploaded = BitmapFactory.decodeByteArray(me.social.picture, 0, me.social.picture.length);
		// The image the server stored decodes to 180 pixels wide.
		assertEquals(180, uploaded.getWidth());
		// The app's utype turns to 0x80 after a custom upload, and back to 0 once the Facebook
		// photo is chosen again.
		assertTrue(Host.await(() -> Game.getHomeModel().getPersionModel().getUtype() == (byte) 0x80, 5000));

		info.findViewById(R.id.personinfo_photo).performClick();
		Button facebookPhoto = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.change_photo_button3);
		assertEquals(info.getString(R.string.use_fb_photo), facebookPhoto.getText().toString());
		facebookPhoto.performClick();
		assertTrue(Host.await(() -> "0".equals(me.social.picCustom), 5000));
		assertTrue(Host.await(() -> Game.getHomeModel().getPersionModel().getUtype() == 0, 5000));
	}

	@Test
	public void nicknameAndGenderAreChanged() throws Exception {
		Activity info = personTab("0");
		Player me = Host.me();
		// Waits for the profile status to load, so the gender tap acts on loaded data.
		assertTrue(Host.await(() -> Game.getHomeModel().getProfileStatus().getSystem_time() > 0, 5000));
		int sex = me.sex;
		info.findViewById(R.id.personinfo_set_sex).performClick();
		// Gender flips between 0 and 1, so the expected value is 1 - sex.
		assertTrue(Host.await(() -> me.sex == 1 - sex, 5000));

		EditText nick = (EditText) info.findViewById(R.id.personinfo_name_et);
		// The first tap only enables the field. The second tap submits the name and asks for
		// confirmation.
		info.findViewById(R.id.personinfo_name_et_btn).performClick();
		assertTrue(nick.isEnabled());
		nick.setText("Lucky Ann");
		info.findViewById(R.id.personinfo_name_et_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).performClick();
		assertTrue(Host.await(() -> "1".equals(me.social.nickCustom), 10000));
		assertEquals("Lucky Ann", me.nick);
		// the app takes the new name after its last call to the server
		assertTrue(Host.await(() -> "Lucky Ann".equals(Game.getHomeModel().getPersionModel().getNick()), 5000));
		assertEquals(1 - sex, me.sex);

		// Within 15 days the name cannot be changed again.
		assertTrue(Host.await(() -> Game.getHomeModel().getProfileStatus().getLast_nickname_time() > 0, 5000));
		// With last_nickname_time set, a third tap leaves the field disabled and shows the 15-day
		// message instead.
		info.findViewById(R.id.personinfo_name_et_btn).performClick();
		assertTrue(!nick.isEnabled());
		TextView msg = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg);
		assertEquals(info.getString(R.string.change_nick_unable_change, "15"), msg.getText().toString());
	}

	@Test
	public void bankOpensWithItsPasswordAndMovesChips() throws Exception {
		Activity info = personTab("0");
		Player me = Host.me();
		View box = info.findViewById(R.id.personinfo_bank_box_layout);
		assertTrue(Host.await(() -> box.getVisibility() == View.VISIBLE, 5000));
		// The server keeps the MD5 of "4321", so the app must send the matching hash of the typed
		// password.
		me.social.bankPassword = MD5Util.getMD5StrDefault("4321");

		info.findViewById(R.id.personinfo_bank_box).performClick();
		Dialog login = ShadowDialog.getLatestDialog();
		((EditText) login.findViewById(R.id.bank_pwd_et)).setText("1234");
		// A wrong password leaves the login dialog open and only shows the error toast.
		login.findViewById(R.id.bank_login).performClick();
		assertTrue(Host.await(() -> info.getString(R.string.bank_password_error).equals(ShadowToast.getTextOfLatestToast()), 5000));
		((EditText) login.findViewById(R.id.bank_pwd_et)).setText("4321");
		login.findViewById(R.id.bank_login).performClick();
		// A right password opens the bank dialog, which is detected when the latest dialog is no
		// longer the login one.
		assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() != login, 5000));

		Dialog bank = ShadowDialog.getLatestDialog();
		((EditText) bank.findViewById(R.id.bank_save_money)).setText("1");
		// The amount is typed in units of 10000 chips: "1" moves 10000 into the bank, leaving
		// 10000 of the guest's 20000 in hand.
		bank.findViewById(R.id.bank_save).performClick();
		assertTrue(Host.await(() -> me.social.bankMoney == 10000, 5000));
		assertTrue(Host.await(() -> text(bank, R.id.bank_in_money).equals(format(10000)), 5000));
		assertEquals(format(me.money), text(bank, R.id.bank_out_money));
		assertEquals(10000, Game.getHomeModel().getPersionModel().getGameMoney());

		Dialog done = ShadowDialog.getLatestDialog();
		// Saving opens a confirmation dialog on top of the bank, and it is closed before the bank
		// itself.
		done.findViewById(R.id.bank_sure).performClick();
		// opened again, the bank shows the balance the server gives (a number, read as 10000.0)
		bank.findViewById(R.id.bank_save_close).performClick();
		info.findViewById(R.id.personinfo_bank_box).performClick();
		Dialog again = ShadowDialog.getLatestDialog();
		((EditText) again.findViewById(R.id.bank_pwd_et)).setText("4321");
		again.findViewById(R.id.bank_login).performClick();
		assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() != again, 5000));
		Dialog reopened = ShadowDialog.getLatestDialog();
		assertEquals(format(10000), text(reopened, R.id.bank_in_money));
		((EditText) reopened.findViewById(R.id.bank_save_money)).setText("1");
		reopened.findViewById(R.id.bank_get).performClick();
		// Withdrawing "1" empties the bank and brings the money in hand back to 20000.
		assertTrue(Host.await(() -> me.social.bankMoney == 0 && text(reopened, R.id.bank_in_money).equals("0"), 5000));
		assertEquals(20000, me.money);
	}

	/**
	 * The same lookup as the activity version, but for views inside a dialog.
	 */
	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void vipCardIsListedAndActivated() throws Exception {
		HallView hall = Accounts.newGuest();
		Player me = Host.me();
		// The card list must be loaded before the props tab can name the card.
		assertTrue(Host.await(() -> Game.getHomeModel().getmListVipCard() != null, 5000));
		Social.Prop card = new Social.Prop(1, 102, System.currentTimeMillis() / 1000);
		// The prop is added on the server side before the tab opens, so the tab's first load
		// already lists it.
		me.social.props.add(card);
		Activity props = personTab(hall, "1");

		ListView list = (ListView) props.findViewById(R.id.person_prop_lv);
		assertTrue(Host.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 5000));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Silver VIP", ((TextView) row.findViewById(R.id.prop_item_name_tv)).getText().toString());
		Button activate = (Button) row.findViewById(R.id.prop_item_btn);
		assertEquals(props.getString(R.string.activate), activate.getText().toString());
		long money = me.money;
		activate.performClick();

		// On activation, the server gives the card an end time and the row's button changes to the
		// "using" text.
		assertTrue(Host.await(() -> card.end > 0 && props.getString(R.string.using).equals(
				((Button) list.getAdapter().getView(0, null, list).findViewById(R.id.prop_item_btn)).getText().toString()), 5000));
		// The test expects activation to grant 2000 chips and VIP level 2, and the app's balance
		// to follow the server's.
		assertEquals(money + 2000, me.money);
		assertEquals(2, me.vip);
		assertEquals(me.money, Game.getHomeModel().getPersionModel().getGameMoney());
	}
}
