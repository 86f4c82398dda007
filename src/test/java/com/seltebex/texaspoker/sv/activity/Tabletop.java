package com.seltebex.texaspoker.sv.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import com.seltebex.texaspoker.sv.Host;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.model.TableCardInfo;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.util.BroadcastUtils;
import com.seltebex.texaspoker.sv.util.Game;

import standin.Player;
import standin.Table;
import standin.Tables;

/** What the table tests share: time that runs for the app as it runs for the servers, and the seats. */
final class Tabletop {

	private Tabletop() {
	}

	/** Lets the app's clock run with the real one (delayed posts included) until the condition holds. */
	static boolean play(BooleanSupplier condition, long millis) {
		return Host.awaitRunning(condition, millis);
	}

	/** From the program's start, a guest logs in on a new device: a new account with 20 000 chips. */
	static HallView login() throws Exception {
		return Accounts.newGuest();
	}

	/**
	 * After a test: the players leave their tables, so that the next login finds none running, and
	 * the app forgets the table as it does when it leaves one (its model outlives the test).
	 */
	static void leaveTables() throws Exception {
		Game.getHomeModel().setTableInfo(null);
		// The person model may be absent, so it is checked before it is reset.
		if (Game.getHomeModel().getPersionModel() != null) {
			Game.getHomeModel().getPersionModel().setSitdown(false);
			Game.getHomeModel().getPersionModel().setSeatNo((byte) -1);
		}
		// Undoes any deck a test seeded, so later tests get random hands.
		Tables.random = new Random();
		Tables tables = Tables.of(Host.servers());
		for (Player p : Host.servers().players.values()) {
			// Robots stay at their tables; only the other players are kicked.
			if (!tables.isRobot(p)) {
				tables.kick(p);
			}
		}
		// The app's banner queue outlives the test too: a banner still shown ends by its own timer
		// here, or its end is lost with this test's looper and no later banner shows.
		play(() -> !(Boolean) ReflectionHelpers.getField(BroadcastUtils.getInstance(), "isShow"), 20000);
	}

	/** Waits for the next activity the app starts and starts it as Android would, keeping its controller. */
	static ActivityController<? extends Activity> open(long millis) throws Exception {
		Intent[] started = new Intent[1];
		// One-element array, so the lambda can keep the intent it found.
		play(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
		// The recorded intent names the class to build; setup() takes it through creation up to
		// resumed.
		Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, started[0]).setup();
	}

	/** From the program's start: a guest logs in, opens the room list and enters the room from it. */
	static Activity enterFromList(int roomId) throws Exception {
		login().findViewById(R.id.hallview_roomlist).performClick();
		Activity rooms = Host.next(10000);
		ListView list = (ListView) rooms.findViewById(R.id.roomlist_listview);
		// Tabs in room-id order: room 202 is on tabs[202 / 100 - 1], tabs[1], the amateur tab.
		int[] tabs = { R.id.roomlist_beginner_btn, R.id.roomlist_amateur_btn, R.id.roomlist_advanced_btn,
				R.id.roomlist_professional_btn, R.id.roomlist_fast_btn };
		// The list has to fill before a tab is chosen.
		play(() -> list.getAdapter() != null, 10000);
		rooms.findViewById(tabs[roomId / 100 - 1]).performClick();
		int[] row = { -1 };
		play(() -> {
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				// Key 3 of a row holds its room id; when rows repeat an id, the last match wins.
				if (((ByteHashMap) list.getAdapter().getItem(i)).getInt((byte) 3) == roomId) {
					row[0] = i;
				}
			}
			return row[0] >= 0;
		}, 10000);
		list.performItemClick(null, row[0], row[0]);
		return Host.next(10000);
	}

	/** The action type of the app's control panel: 1..4 the player's turn, 5 and 6 his pre-selection, 7 idle. */
	static int panel() {
		TableInfo info = Game.getHomeModel().getTableInfo();
		// No table or no action yet counts as idle (7).
		return info == null || info.getActionInfo() == null ? 7 : info.getActionInfo().getPlayerActionType();
	}

	/** At his turn, the player raises with the raise bar pushed to the end: all in. */
	static boolean allIn(Activity table) {
		TextView call = (TextView) table.findViewById(R.id.table_choice_two_btn);
		TextView raise = (TextView) table.findViewById(R.id.table_choice_three_btn);
		// Waits up to 10 s for a turn that offers a raise (types 1 and 2) with call live; false if
		// it never comes.
		if (!play(() -> panel() <= 2 && call.hasOnClickListeners(), 10000)) {
			return false;
		}
		// The first click opens the raise bar, the bar goes to its maximum, and the second click
		// sends that amount.
		raise.performClick();
		SeekBar bar = (SeekBar) table.findViewById(R.id.table_raise_popupwindow_sb);
		bar.setProgress(bar.getMax());
		raise.performClick();
		return true;
	}

	/** The stand-in's table the logged-in player is at. */
	static Table table() throws Exception {
		return Tables.of(Host.servers()).tableOf(Host.me());
	}

	/** The seat (0..8 of the layout) whose sit-down button shows, searched among the seat views. */
	static View freeSeatButton(Activity table) {
		int[] ids = { R.id.table_player_closewise_one, R.id.table_player_closewise_two, R.id.table_player_closewise_three,
				R.id.table_player_closewise_four, R.id.table_player_closewise_five, R.id.table_player_closewise_six,
				R.id.table_player_closewise_seven, R.id.table_player_closewise_eight, R.id.table_player_closewise_nine };
		for (int id : ids) {
			View seat = table.findViewById(id);
			View button = seat == null ? null : seat.findViewById(R.id.table_player_sitdown_img);
			// Only a shown button with a tag counts; the tag carries the seat number.
			if (button != null && button.isShown() && button.getTag() != null) {
				return button;
			}
		}
		return null;
	}

	/** Whether the app sees itself seated. */
	static boolean seated() {
		return Game.getHomeModel().getPersionModel().getSitdown();
	}

	/**
	 * Whether the app still shows the hand in which the player was dealt these cards. On a busy
	 * machine the app's clock lags the servers' one, and the app may deal the next hand before this
	 * one's delayed summary (" won ") shows.
	 */
	static boolean holds(int c1, int c2) {
		TableCardInfo cards = Game.getHomeModel().getTableInfo().getCardInfo();
		return cards != null && cards.getUnderCard0() == c1 && cards.getUnderCard1() == c2;
	}

	/** Keeps the board that the app shows while it still shows the hand of these cards. */
	static void watchBoard(AtomicReference<List<Byte>> board, int c1, int c2) {
		List<Byte> open = Game.getHomeModel().getTableInfo().getOpenPoker();
		// Stops updating once the app holds other cards, so the kept board stays this hand's.
		if (open != null && holds(c1, c2)) {
			// A copy, so later changes to the model's list do not reach the kept board.
			board.set(new ArrayList<Byte>(open));
		}
	}

	/** Finds the first view under root with the given text. */
	static View withText(View root, String text) {
		// Depth first: the current view before its children, children in order.
		if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
