package com.seltebex.texaspoker.sv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.Socket;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.seltebex.texaspoker.sv.Host;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.SocketService;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.Game;

import standin.Frame;
import standin.GameServers;
import standin.Player;
import standin.Table;
import standin.Tables;

/** The login jobs, each from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

	/**
	 * The xlarge-land qualifiers are what make the splash count the device as HD. The splash also
	 * clears the isFirst install flag.
	 */
	@Test
	@Config(qualifiers = "xlarge-land")
	public void launchShowsTheSplashThenTheLoginScreen() throws Exception {
		// Called only for its effect: the servers have to be up before the splash is built.
		Host.servers();
		long start = System.currentTimeMillis();
		SplashView splash = Robolectric.buildActivity(SplashView.class).setup().get();
		assertTrue(SplashView.isHDDevice);
		assertFalse(splash.getSharedPreferences("Install", Context.MODE_PRIVATE).getBoolean("isFirst", true));

		// The splash hands over to the login screen by itself; 10 s is only the most the test
		// waits.
		Activity login = Host.next(10000);
		assertTrue(String.valueOf(login), login instanceof LoginView);
		// The splash stays at least 1.5 s, measured from before the activity was built.
		assertTrue(System.currentTimeMillis() - start >= 1500);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void guestLoginOpensTheHallWithTheServersChipsAndNick() throws Exception {
		GameServers servers = Host.servers();
		LoginView login = Host.startToLogin();
		login.findViewById(R.id.login_visitor_btn).performClick();

		Activity hall = Host.next(20000);
		assertTrue(String.valueOf(hall), hall instanceof HallView);
		// The hall's player id finds the account the server made for the guest. A guest has utype
		// 1, a Facebook user 0.
		Player player = servers.players.get(Game.getHomeModel().getFacebookLoginModel().getPlayerId());
		assertEquals(1, player.utype);
		TextView nick = (TextView) hall.findViewById(R.id.hallview_name_tv);
		TextView chips = (TextView) hall.findViewById(R.id.hallview_chip_tv);
		// The nick comes in after the hall opens, so it is polled. The chips are read once it has
		// arrived.
		assertTrue(Host.await(() -> nick.getText().toString().equals(player.nick), 5000));
		assertEquals(CommonResources.getInstance().getChangeDataFormat(player.money), chips.getText().toString());
		assertTrue(servers.received.contains("0x5002"));
	}

	@Test
	public void facebookLoginSignsInTheSessionsUserAndIsRemembered() throws Exception {
		GameServers servers = Host.servers();
		LoginView login = Host.startToLogin();
		login.findViewById(R.id.login_facebook_btn).performClick();

		Activity hall = Host.next(20000);
		assertTrue(String.valueOf(hall), hall instanceof HallView);
		Player player = Host.me();
		// The Facebook id comes from the texaspoker.fb_id system property, or 1000001 when that is
		// unset.
		assertEquals(System.getProperty("texaspoker.fb_id", "1000001"), player.fbid);
		assertEquals(0, player.utype);
		TextView nick = (TextView) hall.findViewById(R.id.hallview_name_tv);
		assertTrue(Host.await(() -> nick.getText().toString().equals(player.nick), 5000));
		// The login mode is kept in shared preferences under LOGIN_MODE.
		assertEquals("facebook", hall.getSharedPreferences(LoginView.LoginInfo.LOGIN_INFOS, 0)
				.getString(LoginView.LoginInfo.LOGIN_MODE, ""));
		assertTrue(servers.received.contains("0x5006"));
	}

	@Test
	public void loginMessagesTipsRefusalNoNetworkRetryAndCut() throws Exception {
		GameServers servers = Host.servers();
		LoginView login = Host.startToLogin();
		TextView status = (TextView) login.findViewById(R.id.login_status);
		// A tip shows in the status line before any login is tried.
		assertTrue(Host.await(() -> status.getText().toString().startsWith("Tip: "), 10000));

		// no network: the settings dialog
		ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so it can be put back after the no-network check, since the later steps need the
		// network.
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		login.findViewById(R.id.login_visitor_btn).performClick();
		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg);
		assertEquals(login.getString(R.string.network_setting), message.getText().toString());
		ShadowDialog.getLatestDialog().dismiss();
		shadowOf(cm).setActiveNetworkInfo(network);

		// the login page turns the login away: its message
		servers.loginClosed = "Closed for maintenance";
		// The finally resets loginClosed, so a failed assert does not leave the server turning
		// logins away for the rest of the test.
		try {
			login.findViewById(R.id.login_visitor_btn).performClick();
			assertTrue(Host.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
			assertEquals("Closed for maintenance", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		} finally {
			servers.loginClosed = null;
		}

		// the socket refuses the token once: the login is tried again and goes on to the hall
		int logins = Collections.frequency(servers.received, "0x5006");
		// With one refused token, 0x5006 goes out twice: the refused try and the retry. It is
		// counted as a difference because the earlier steps may already have sent it.
		servers.expiredTokens.set(1);
		login.findViewById(R.id.login_visitor_btn).performClick();
		Activity hall = Host.next(20000);
		assertTrue(String.valueOf(hall), hall instanceof HallView);
		assertEquals(logins + 2, Collections.frequency(servers.received, "0x5006"));

		// the account logs in on another device: this one is cut off and told so
		Player me = Host.me();
		// A second connection logs in with the same uid and token, as another device would.
		try (Socket other = new Socket("127.0.0.1", servers.socketPort())) {
			OutputStream out = other.getOutputStream();
			// The fields are the uid, an empty string and the token, framed as 0x5006, the request
			// this test counts as a login.
			out.write(new Frame().i(me.uid).str("").str(me.token).frame(0x5006));
			out.flush();
			Activity again = Host.next(10000);
			assertTrue(String.valueOf(again), again instanceof LoginView);
			AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(again.getString(R.string.cut_connect_msg), shadowOf(notice).getMessage().toString());
		}
	}

	@Test
	public void loginDuringARunningHandOpensTheTable() throws Exception {
		GameServers servers = Host.servers();
		// robotMillis is static and shared, so it is saved here and put back in finally.
		long robotMillis = Tables.robotMillis;
		// the robots take their time, so that the hand still runs when the player comes back
		Tables.robotMillis = 60000;
		try {
			Host.loginAsGuest().findViewById(R.id.hallview_quickstart).performClick();
			ActivityController<? extends Activity> first = Tabletop.open(10000);
			assertTrue(first.get() instanceof TableView);
			Player me = Host.me();
			Table t = Tables.of(servers).tableOf(me);
			assertTrue(Host.awaitRunning(() -> t.playing && t.seatOf(me) != null && t.seatOf(me).c1 != 0, 15000));

			// the app goes away in the hand (its screen closed, its connection gone with it), and is
			// started again with a new connection service
			first.pause().stop().destroy();
			// Reconnecting is shut off before the close, in this order.
			Game.getSocketService().closeReconnect();
			Game.getSocketService().close();
			Game.setSocketService(new SocketService());
			// and what its old screens still had under way goes with it
			shadowOf(Looper.getMainLooper()).idle();
			// Activities the old screens queued are dropped, so Host.next returns the one the new
			// login starts.
			shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
			Host.startToLogin();
			Activity table = Host.next(20000);
			assertTrue(String.valueOf(table), table instanceof TableView);
			TableInfo info = Game.getHomeModel().getTableInfo();
			// The new login lands at the same table, with the player still seated.
			assertEquals(t.id, info.getRoomId());
			assertTrue(Game.getHomeModel().getPersionModel().getSitdown());
		} finally {
			Tables.robotMillis = robotMillis;
			Tabletop.leaveTables();
		}
	}
}
