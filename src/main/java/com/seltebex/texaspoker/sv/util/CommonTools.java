package com.seltebex.texaspoker.sv.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.AppEventsLogger;
import com.seltebex.texaspoker.sv.BuildConfig;
import com.seltebex.texaspoker.sv.activity.LoginView;
import com.seltebex.texaspoker.sv.model.MessageInformation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Static helpers shared by the screens: logging, hints, preferences, time texts and small checks.
 */
public class CommonTools {

	/** Whether this build carries the Adjust tracker. */
	private static final boolean ADD_ADJUST = true;

	public static void DebugLog(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.d(tag, msg);
		}
	}

	public static void logLoginError(String msg) {
		Log.e("LoginError", msg);
	}

	/**
	 * Records the label as an app event, only when the login reply turned click tracking on.
	 */
	public static void trackButtonClick(String label, Context ctx) {
		if (Game.getHomeModel().getTrack_button_click() == 1) {
			AppEventsLogger.newLogger(ctx).logEvent(label);
		}
	}

	public static void showHintLong(Context ctx, int resId) {
		Toast.makeText(ctx, resId, Toast.LENGTH_LONG).show();
	}

	public static void showHintLong(Context ctx, String msg) {
		Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
	}

	public static void showHintShort(Context ctx, int resId) {
		Toast.makeText(ctx, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showHintShort(Context ctx, String msg) {
		Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows the picture in the given toast with its top-left corner at (x, y).
	 */
	public static void showHintWithImageView(Context ctx, int duration, int imageRes, int x, int y, Toast toast) {
		ImageView iv = new ImageView(ctx);
		iv.setImageResource(imageRes);
		toast.setView(iv);
		toast.setDuration(duration);
		toast.setGravity(Gravity.TOP | Gravity.LEFT, x, y);
		toast.show();
	}

	public static void setInfo(Context ctx, String sharedPrefName, String key, String value) {
		SharedPreferences usrInfo = ctx.getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE);
		// commit() writes the preferences to disk before it returns, on the calling thread.
		usrInfo.edit().putString(key, value).commit();
	}

	public static String getInfo(Context ctx, String sharedPrefName, String key, String defValue) {
		return CommonResources.getInstance().getUserInfo(ctx, sharedPrefName, key, defValue);
	}

	public static void startActivity(Context ctx, Class<?> cls) {
		ctx.startActivity(new Intent(ctx, cls));
	}

	public static void startActivity(Context ctx, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(ctx, cls);
		intent.putExtras(bundle);
		ctx.startActivity(intent);
	}

	/**
	 * The server dropped this login: leaves the screen for the login screen, which tells the user.
	 */
	public static void cutConnectMsg(Activity activity) {
		// The socket is shut before the login screen opens, and the isCutConnect extra tells that
		// screen why it was opened.
		Game.getSocketService().close();
		Game.getSocketService().closeReconnect();
		activity.finish();
		Intent intent = new Intent(activity, LoginView.class);
		intent.putExtra("isCutConnect", true);
		activity.startActivity(intent);
	}

	/**
	 * Fetches a config file; the reply goes to HttpReceive under the given command.
	 */
	public static void httpRequest(Handler handler, String url, int command) {
		new HttpComm().getHttp(command, url, null, null, new HttpReceive(handler));
	}

	/** Seconds as "HH:MM:SS", hours not wrapped. */
	public static String changeToTimeFormat(long seconds) {
		// For example, 3725 gives "01:02:05" and 90000 gives "25:00:00".
		return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
	}

	/** Clock time "HH:mm" of a time stamp in seconds. */
	public static String changeToTimeFormat1(long seconds) {
		// Date takes milliseconds, hence the factor of 1000. The clock time is in the device's
		// default time zone.
		return new SimpleDateFormat("HH:mm").format(new Date(seconds * 1000));
	}

	/** The part of a span of seconds below one day, as "HH:MM:SS"; intervalDay gives the days. */
	public static String changeToTimeFormat2(long seconds) {
		// For example, 90061 gives "01:01:01", and intervalDay gives "1" for it.
		return changeToTimeFormat(seconds % 86400);
	}

	/** Whole days in a span of seconds. */
	public static String intervalDay(long seconds) {
		// Integer division rounds down, so 172799 seconds gives "1".
		return String.valueOf(seconds / 86400);
	}

	/** Region switch: the reduced set of interactive expressions. Off in this build. */
	public static boolean expresssionShow() {
		return false;
	}

	/** Region switch: chat expressions turned off. Off in this build. */
	public static boolean isCancelExpresssion() {
		return false;
	}

	public static boolean isAddAdjust() {
		return ADD_ADJUST;
	}

	/**
	 * Bit i of winPots stands for pot i. For example, 0x05 has pots 0 and 2 set.
	 */
	public static boolean booleanWinPot0(short winPots) {
		return (winPots & 0x01) != 0;
	}

	public static boolean booleanWinPot1(short winPots) {
		return (winPots & 0x02) != 0;
	}

	public static boolean booleanWinPot2(short winPots) {
		return (winPots & 0x04) != 0;
	}

	public static boolean booleanWinPot3(short winPots) {
		return (winPots & 0x08) != 0;
	}

	public static boolean booleanWinPot4(short winPots) {
		return (winPots & 0x10) != 0;
	}

	public static boolean booleanWinPot5(short winPots) {
		return (winPots & 0x20) != 0;
	}

	public static boolean booleanWinPot6(short winPots) {
		return (winPots & 0x40) != 0;
	}

	public static boolean booleanWinPot7(short winPots) {
		return (winPots & 0x80) != 0;
	}

	public static void clearView(EditText et) {
		et.setText("");
	}

	/** Cuts a login field to at most 32 characters. */
	public static String captureString(String str) {
		// For example, a 40-character name keeps its first 32 characters.
		return str.length() > 32 ? str.substring(0, 32) : str;
	}

	/**
	 * Plural form of a price for its currency word: "a" one (1, 21, ...), "b" few (2-4, 22-24,
	 * ...), "c" many (0, 5-20, ...); "" when the text is no number.
	 */
	public static String getRemainder(String number) {
		long n;
		try {
			// Surrounding spaces are allowed. A null argument throws NullPointerException, which
			// is not caught here.
			n = Long.parseLong(number.trim());
		} catch (NumberFormatException e) {
			return "";
		}
		// For example, 21 gives "a", 11 gives "c", 23 gives "b", 13 gives "c" and 112 gives "c".
		// Java's % keeps the sign, so every negative number gives "c".
		long mod10 = n % 10;
		long mod100 = n % 100;
		if (mod10 == 1 && mod100 != 11) {
			return "a";
		} else if (mod10 >= 2 && mod10 <= 4 && (mod100 < 12 || mod100 > 14)) {
			return "b";
		}
		return "c";
	}

	/**
	 * True when the dotted version current is not behind required, e.g. "2.10" against "2.9"; a
	 * missing part counts as 0. Nothing required gives true.
	 */
	public static boolean compareString(String current, String required) {
		if (required == null || required.length() == 0) {
			return true;
		}
		// split takes a regular expression, so the dot has to be escaped.
		String[] cur = current.split("\\.");
		String[] req = required.split("\\.");
		for (int i = 0; i < Math.max(cur.length, req.length); i++) {
			// For example, "2.10" against "2.9" compares 10 with 9 and gives true. "2.0" against
			// "2" is equal and gives true.
			int c = i < cur.length ? leadingNumber(cur[i]) : 0;
			int r = i < req.length ? leadingNumber(req[i]) : 0;
			if (c != r) {
				return c > r;
			}
		}
		return true;
	}

	/**
	 * This is the value of the digits at the start of the part, so "3b" gives 3 and "beta" gives
	 * 0.
	 */
	private static int leadingNumber(String part) {
		int n = 0;
		for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)); i++) {
			n = n * 10 + (part.charAt(i) - '0');
		}
		return n;
	}

	/** Whether the screen reaches the 800x480 size the layouts are drawn for. */
	public static boolean isScreenAdapter(int width, int height) {
		// Both orientations count: 800x480 and 480x800 both pass.
		return Math.max(width, height) >= 800 && Math.min(width, height) >= 480;
	}

	public static void removeMsgById(String id, ArrayList<MessageInformation> list) {
		if (list == null) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			// Only the first message with a matching id is removed.
			if (list.get(i).getId().equals(id)) {
				list.remove(i);
				break;
			}
		}
	}

	/** The wire's unsigned 16-bit length. */
	public static int shortToUnsignedInt(short s) {
		// For example, (short) 0xFFFF, which is -1, gives 65535.
		return s & 0xFFFF;
	}
}
