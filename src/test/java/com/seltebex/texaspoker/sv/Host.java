package com.seltebex.texaspoker.sv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.seltebex.texaspoker.sv.activity.HallView;
import com.seltebex.texaspoker.sv.activity.LoginView;
import com.seltebex.texaspoker.sv.activity.SplashView;
import com.seltebex.texaspoker.sv.model.ActivitiesModel;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.util.Game;
import com.seltebex.texaspoker.sv.util.HandsPrizesType;

import standin.GameServers;
import standin.Player;

/**
 * Does the host's part for the launcher and the tests: one stand-in for the game's servers per
 * run (the client reads its settings once), the main looper idled while background threads work,
 * and each activity that the app starts handed on the way Android would.
 */
public final class Host {

	private static GameServers servers;

	/**
	 * How much longer than asked the waits may last: their times are for a machine that runs this
	 * alone, and beside other runs the app works several times slower.
	 */
	private static final int BUSY = 3;

	private Host() {
	}

	/** The stand-in, started once and pointed at by the settings. */
	public static synchronized GameServers servers() throws IOException {
		if (servers == null) {
			servers = GameServers.start();
		}
		return servers;
	}

	/** Idles the main looper until the condition holds; false after the time is up. */
	public static boolean await(BooleanSupplier condition, long millis) {
		return idle(condition, millis, false);
	}

	/** Like await, with the main looper's clock running along (delayed posts, animations). */
	public static boolean awaitRunning(BooleanSupplier condition, long millis) {
		return idle(condition, millis, true);
	}

	private static boolean idle(BooleanSupplier condition, long millis, boolean clockRuns) {
		// Every wait is stretched by BUSY: a 10000 ms wait may last up to 30000 ms of wall time.
		long end = System.currentTimeMillis() + millis * BUSY;
		while (System.currentTimeMillis() < end) {
			if (clockRuns) {
				// The paused looper's clock only moves when told to; each round moves it 20 ms so
				// delayed posts and animations fall due. idle() runs only what is due now.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			} else {
				shadowOf(Looper.getMainLooper()).idle();
			}
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				// The sleep gives the app's background threads time to work between rounds. An
				// interrupt ends the wait as if the time were up.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return false;
	}

	/** Starts the program at its launcher and hands on until the login screen waits. */
	public static LoginView startToLogin() throws IOException {
		servers();
		TelephonyManager phone = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
		// Only a device without an id gets one, so an id set beforehand is kept.
		if (phone.getDeviceId() == null) {
			// each test runs on a device of its own, so its guest is a new account
			shadowOf(phone).setDeviceId("" + System.nanoTime());
		}
		Robolectric.buildActivity(SplashView.class).setup();
		return (LoginView) next(10000);
	}

	/** From the program's start, logs in as a new guest by the login screen's button: the hall. */
	public static HallView loginAsGuest() throws IOException {
		View guest = startToLogin().findViewById(R.id.login_visitor_btn);
		return toHall(guest::performClick);
	}

	/**
	 * Logs in (a button pressed, or nothing where the app logs in by itself) and hands on to the
	 * hall, returned once it has started: its events loaded into the drawer and, where they hold the
	 * hand prizes (event 6), the stand-in's answer to them (0x409D) read into the app's table info.
	 * A table opened sooner would get that answer before it has loaded events of its own.
	 */
	public static HallView toHall(Runnable login) {
		HandsPrizesType before = handsPrizes();
		login.run();
		HallView hall = (HallView) next(20000);
		// A null hall, when no activity started in time, ends the wait at once; the caller still
		// gets null.
		await(() -> hall == null || started(hall, before), 20000);
		return hall;
	}

	private static boolean started(HallView hall, HandsPrizesType before) {
		// Until the pager has an adapter the events have not reached the drawer.
		if (((ViewPager) hall.findViewById(R.id.activity_viewpages)).getAdapter() == null) {
			return false;
		}
		try {
			// Reads HallView's private field by name; renaming "activities" there breaks this at
			// run time.
			Field events = HallView.class.getDeclaredField("activities");
			events.setAccessible(true);
			for (ActivitiesModel event : (List<ActivitiesModel>) events.get(hall)) {
				if (event.getId() == 6) {
					// Compared by identity: any newly read answer replaces the object, so a
					// different instance means it was read after login.
					return handsPrizes() != null && handsPrizes() != before;
				}
			}
			return true;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The hand prizes in the app's table info, replaced each time their answer is read. */
	private static HandsPrizesType handsPrizes() {
		TableInfo table = Game.getHomeModel() == null ? null : Game.getHomeModel().getTableInfo();
		return table == null ? null : table.getHandsType();
	}

	/** The stand-in's account of the player logged in now. */
	public static Player me() throws IOException {
		return servers().players.get(Game.getHomeModel().getFacebookLoginModel().getPlayerId());
	}

	/** Waits for the next activity the app starts and starts it as Android would. */
	public static Activity next(long millis) {
		Intent[] started = new Intent[1];
		// The one-element array carries the intent out of the lambda. Each call takes the started
		// intent off the queue, so it is started here once.
		await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
		// Null when nothing was started in time, or the intent names no component to build.
		if (started[0] == null || started[0].getComponent() == null) {
			return null;
		}
		try {
			Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, started[0]).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Draws the activity's window into target/screens/NAME.png. */
	public static File screenshot(Activity activity, String name) throws IOException {
		View root = activity.getWindow().getDecorView();
		// At least 1 by 1, since a bitmap of width or height 0 cannot be made.
		int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		// A directory that already exists is fine.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
