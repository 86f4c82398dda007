package com.seltebex.texaspoker.sv.activity;

import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import java.io.IOException;
import java.net.URL;

import org.robolectric.RuntimeEnvironment;

import com.seltebex.texaspoker.sv.Host;
import com.seltebex.texaspoker.sv.R;

import standin.GameServers;
import standin.Player;

/**
 * Accounts for the person, friends, messages, settings and shop tests: a guest on a new device
 * (its own account, untouched by other tests) and other players made on the stand-in's login page.
 */
final class Accounts {

	private Accounts() {
	}

	/** Gives the device a new id: the uuid the client will log in with as a guest. */
	static String newDevice() {
		String id = "" + System.nanoTime();
		TelephonyManager phone = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
		shadowOf(phone).setDeviceId(id);
		// The returned uuid is the device id with "android" in front.
		return "android" + id;
	}

	/** From the program's start, a guest login on a new device: the hall. */
	static HallView newGuest() throws IOException {
		newDevice();
		return Host.loginAsGuest();
	}

	/** From the program's start, a login with a new Facebook user: the hall. */
	static HallView newFacebookUser() throws IOException {
		return facebookLogin(Host.startToLogin());
	}

	/** Logs in on the login screen with a new Facebook user (the sign-in stand-in's setting): the hall. */
	static HallView facebookLogin(LoginView login) {
		String old = System.getProperty("texaspoker.fb_id");
		// A new id each call gives a new Facebook user; the old value is put back in finally so
		// later logins see the setting they had.
		System.setProperty("texaspoker.fb_id", "fb" + System.nanoTime());
		try {
			return Host.toHall(login.findViewById(R.id.login_facebook_btn)::performClick);
		} finally {
			if (old == null) {
				System.clearProperty("texaspoker.fb_id");
			} else {
				System.setProperty("texaspoker.fb_id", old);
			}
		}
	}

	/** The account of a login on the stand-in's login page with this query (uuid=... or fbid=...). */
	static Player account(String query) throws IOException {
		GameServers servers = Host.servers();
		// Opening the page is what makes the account; the answer is not read.
		new URL(System.getProperty("texaspoker.login_url") + "?" + query).openStream().close();
		// Everything after the first '='; with "uuid=abc" that is "abc".
		String id = query.substring(query.indexOf('=') + 1);
		for (Player p : servers.players.values()) {
			// fbid queries are matched by fbid, all others by uuid.
			if (id.equals(query.startsWith("fbid") ? p.fbid : p.uuid)) {
				return p;
			}
		}
		throw new IllegalStateException(query);
	}

	/** Makes the two players friends (server data). */
	static void befriend(Player a, Player b) {
		// Added on both sides, so each sees the other as a friend.
		a.social.friends.add(b.uid);
		b.social.friends.add(a.uid);
	}
}
