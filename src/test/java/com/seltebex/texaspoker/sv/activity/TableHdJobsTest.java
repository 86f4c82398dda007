package com.seltebex.texaspoker.sv.activity;

import static com.seltebex.texaspoker.sv.activity.Tabletop.play;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.seltebex.texaspoker.sv.Host;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.util.Game;

import standin.GameServers;
import standin.Player;
import standin.Table;

/** The main table jobs on a large screen (TableViewHD), from the program's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class TableHdJobsTest {

	/**
	 * Runs after every test, so that a table still running does not reach the next test's login.
	 */
	@After
	public void leaveTables() throws Exception {
		Tabletop.leaveTables();
	}

	@Test
	public void quickStartOpensTheLargeTable() throws Exception {
		GameServers servers = Host.servers();
		Tabletop.login().findViewById(R.id.hallview_quickstart).performClick();
		Activity table = Host.next(10000);
		assertTrue(String.valueOf(table), table instanceof TableViewHD);
		assertTrue(servers.received.contains("0x101D"));
		assertTrue(play(Tabletop::seated, 5000));
		// The seat's buy-in came off the 20 000 chips a new guest starts with.
		assertEquals(20000 - Tabletop.table().seatOf(Host.me()).buyIn, Host.me().money);
	}

	@Test
	public void enterSitDownAndPlayAHand() throws Exception {
		GameServers servers = Host.servers();
		Activity table = Tabletop.enterFromList(202);
		assertTrue(String.valueOf(table), table instanceof TableViewHD);
		Table t = Tabletop.table();
		Player me = Host.me();
		assertTrue(play(() -> Tabletop.freeSeatButton(table) != null, 5000));
		Tabletop.freeSeatButton(table).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.table_buyin_dlg_start_btn).performClick();
		assertTrue(play(Tabletop::seated, 5000));
		assertTrue(servers.received.contains("0x1003"));

		// the deal: this hand's cards and board
		Table.Seat mine = t.seatOf(me);
		// Waits for a hand in which the app holds the player's own cards, so that the board copied
		// next belongs to that hand.
		assertTrue(play(() -> t.playing && Tabletop.holds(mine.c1, mine.c2), 15000));
		int c1 = mine.c1, c2 = mine.c2;
		// Copied now, because the server may deal the next hand before the app shows the end of
		// this one.
		int[] dealt = t.board.clone();

		// checks and calls until the showdown
		TextView check = (TextView) table.findViewById(R.id.table_choice_one_tv);
		TextView call = (TextView) table.findViewById(R.id.table_choice_four_tv);
		TextView line = (TextView) table.findViewById(R.id.table_chat);
		AtomicReference<List<Byte>> board = new AtomicReference<List<Byte>>();
		while (!line.getText().toString().contains(" won ")) {
			// Wakes at the player's turn with check or call offered, at the summary, or when the
			// app has moved to a new hand; 30 s leaves room for the robots' turns.
			assertTrue(play(() -> {
				Tabletop.watchBoard(board, c1, c2);
				return Tabletop.panel() <= 4 && (check.hasOnClickListeners() || call.hasOnClickListeners())
						|| line.getText().toString().contains(" won ") || !Tabletop.holds(c1, c2);
			}, 30000));
			// The app already shows the next hand, so this hand's summary may never come.
			if (!Tabletop.holds(c1, c2)) {
				break;
			}
			// Check goes first, so the hand reaches the showdown without a raise.
			if (check.hasOnClickListeners()) {
				check.performClick();
			} else if (call.hasOnClickListeners()) {
				call.performClick();
			}
		}
		// The last board kept while the app held this hand is the five cards the server dealt, in
		// order.
		assertEquals(Arrays.asList((byte) dealt[0], (byte) dealt[1], (byte) dealt[2], (byte) dealt[3],
				(byte) dealt[4]), board.get());
		assertTrue(servers.received.contains("0x1005"));
		assertTrue(play(() -> !board.get().equals(Game.getHomeModel().getTableInfo().getOpenPoker()), 10000));
	}
}
