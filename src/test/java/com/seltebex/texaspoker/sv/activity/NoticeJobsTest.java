package com.seltebex.texaspoker.sv.activity;

import static com.seltebex.texaspoker.sv.activity.Tabletop.play;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.seltebex.texaspoker.sv.Host;
import com.seltebex.texaspoker.sv.R;

import standin.GameServers;
import standin.Player;
import standin.Tables;

/** Server notices that reach the player on any screen, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {

	/**
	 * Runs after each test, so a table left open does not carry over into the next one.
	 */
	@After
	public void leaveTables() throws Exception {
		Tabletop.leaveTables();
	}

	/**
	 * Reads the dialog's message view as it is shown.
	 */
	private static String message(AlertDialog dialog) {
		return String.valueOf(((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText());
	}

	@Test
	public void maintenanceALostConnectionAndAnIllegalClient() throws Exception {
		GameServers servers = Host.servers();
		HallView hall = Tabletop.login();
		Player me = Host.me();
		Tables tables = Tables.of(servers);

		// a maintenance notice in the hall
		tables.maintenance(me, 15);
		String maintenance = hall.getString(R.string.maintain_info, 15);
		// play keeps the app running while it waits, since the notice comes from the server at no
		// fixed time.
		assertTrue(play(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& maintenance.equals(message(ShadowAlertDialog.getLatestAlertDialog())), 5000));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// the line breaks: the next request fails, the app logs in again and goes on
		int logins = Collections.frequency(servers.received, "0x5006");
		// The first quickstart after the drop fails and makes the app log in again, with a new
		// 0x5006 and a connection. Only the second one opens the table.
		tables.drop(me);
		hall.findViewById(R.id.hallview_quickstart).performClick();
		assertTrue(play(() -> Collections.frequency(servers.received, "0x5006") > logins && me.connection != null, 15000));
		hall.findViewById(R.id.hallview_quickstart).performClick();
		Activity table = Host.next(10000);
		assertTrue(String.valueOf(table), table instanceof TableView);

		// at the table, the server finds the client illegal: back to the login screen
		tables.illegalClient(me);
		String illegal = table.getString(R.string.data_error);
		assertTrue(play(() -> illegal.equals(message(ShadowAlertDialog.getLatestAlertDialog())), 5000));
		// Confirming the notice is what sends the app back to the login screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Activity login = Host.next(10000);
		assertTrue(String.valueOf(login), login instanceof LoginView);
	}
}
