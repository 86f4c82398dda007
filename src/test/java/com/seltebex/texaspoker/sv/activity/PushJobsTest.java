package com.seltebex.texaspoker.sv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.seltebex.texaspoker.sv.Host;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.gcm.GcmIntentService;

import standin.Events;
import standin.GameServers;
import standin.Player;

/** The push and app link jobs: from the device's message or link through the app's start. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

	@Before
	public void newDevice() {
		// A fresh instance each time, because newDevice is an instance method of the event jobs;
		// both suites start each job from the same new device.
		new EventJobsTest().newDevice();
	}

	@Test
	public void pushNotificationOpensTheAppCollectsItsChipsAndShowsItsView() throws Exception {
		GameServers servers = Host.servers();
		EventJobsTest.launch(new Intent());
		Player me = Host.me();
		long chips = me.money;
		Application app = RuntimeEnvironment.getApplication();

		// the push service delivers the server's message to the receiver, which hands it to the service
		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
				.putExtra("texas", Events.push(me, 25, 4000)).putExtra("title", "Welcome back");
		// The broadcast only leads to a service start being recorded; nothing runs the service
		// until the test builds it below.
		app.sendOrderedBroadcast(message, null);
		Intent[] started = new Intent[1];
		// A lambda cannot assign a local variable, so the one-element array carries out the intent
		// it found.
		assertTrue(Host.await(() -> (started[0] = shadowOf(app).getNextStartedService()) != null, 5000));
		assertEquals(GcmIntentService.class.getName(), started[0].getComponent().getClassName());
		// The service is created and given the recorded intent by hand, the way the system would
		// start it.
		Robolectric.buildService(GcmIntentService.class, started[0]).create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is looked up under id 1, so the service must post it under that id.
		assertTrue(Host.await(() -> shadowOf(nm).getNotification(1) != null, 5000));
		Notification n = shadowOf(nm).getNotification(1);
		assertEquals("4000 chips are waiting for you!", shadowOf(n).getContentText().toString());

		// The notification's content intent is launched as a tap on it would launch it. The chips
		// are collected on this start, not when the message arrives.
		EventJobsTest.launch(shadowOf(n.contentIntent).getSavedIntent());
		assertTrue(servers.amf.calls.contains("TexasPushCallback.collectPushReward"));
		// The 4000 the push carried, added once.
		assertEquals(chips + 4000, me.money);
		// Lets a second pass before the next screen is expected.
		EventJobsTest.pass(1000);
		assertTrue(Host.next(5000) instanceof MessageView);
	}

	@Test
	public void appLinkCollectsItsChipsAndShowsThemInTheWelcomeDialog() throws Exception {
		GameServers servers = Host.servers();
		EventJobsTest.launch(new Intent());
		Player me = Host.me();
		long chips = me.money;

		// a link shared on the fan page opens the app
		Bundle data = new Bundle();
		data.putString("target_url", Events.appLink(16, 3000));
		EventJobsTest.launch(new Intent(Intent.ACTION_VIEW).putExtra("al_applink_data", data));
		assertTrue(servers.amf.calls.contains("TexasPushCallback.collectLinkReward"));
		Dialog welcome = ShadowDialog.getLatestDialog();
		assertTrue(welcome.isShowing());
		assertEquals("3000", ((TextView) welcome.findViewById(R.id.push_dialog_tv2)).getText().toString());
		assertEquals(chips + 3000, me.money);
		welcome.findViewById(R.id.push_dialog_ok).performClick();
		assertTrue(!welcome.isShowing());
		EventJobsTest.pass(1000);
		assertTrue(Host.next(5000) instanceof RechargeActivity);
	}
}
