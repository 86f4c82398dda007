package com.seltebex.texaspoker.sv;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.seltebex.texaspoker.sv.activity.LoginView;
import com.seltebex.texaspoker.sv.activity.SplashView;

/**
 * Starts the program: the stand-in for the game's servers, then SplashView (the manifest's
 * launcher) in Robolectric, handing each started activity on until the login screen waits for the
 * user. Prints each screen it opened and writes a screenshot of each under target/screens/.
 * Run with the README's start command; it is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		int port = Host.servers().socketPort();
		System.out.println("stand-in for the game's servers: login " + System.getProperty("texaspoker.login_url")
				+ ", socket 127.0.0.1:" + port);
		// Started by hand, not by startToLogin, so that every screen on the way is drawn.
		Activity screen = Robolectric.buildActivity(SplashView.class).setup().get();
		for (int n = 1; screen != null; n++) {
			String name = screen.getClass().getSimpleName();
			// The condition never holds, so this only idles about 6000 ms (2000 × BUSY) for the
			// screen to settle before it is drawn.
			Host.await(() -> false, 2000);
			System.out.println("screen " + n + ": " + name + " -> " + Host.screenshot(screen, n + "-" + name));
			if (screen instanceof LoginView) {
				System.out.println("LoginView waits for the user.");
				return;
			}
			screen = Host.next(10000);
		}
		// Reached when a screen started nothing within the wait before the login screen.
		throw new AssertionError("no screen was started");
	}
}
