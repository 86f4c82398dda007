package com.seltebex.texaspoker.sv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.seltebex.texaspoker.sv.Host;
import com.seltebex.texaspoker.sv.R;

import standin.Player;
import standin.Social;

/** The inbox (MessageView, the hall's messages button) and the feedback desk (FeedbackView, from the settings). */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void friendRequestIsAcceptedAndAnotherDeleted() throws Exception {
		HallView hall = Accounts.newGuest();
		Player me = Host.me();
		// The nanoTime suffix gives each run new accounts, so requests from earlier runs never
		// show in this inbox.
		Player ann = Accounts.account("uuid=ann-" + System.nanoTime());
		Player bob = Accounts.account("uuid=bob-" + System.nanoTime());
		Social.request(ann, me);
		// bob asks last, so his request is the top row.
		Social.request(bob, me);

		hall.findViewById(R.id.hallview_msg).performClick();
		MessageView inbox = (MessageView) Host.next(5000);
		ListView list = (ListView) inbox.findViewById(R.id.msg_infos_lv);
		// the newest request first, its accept control on screen
		assertTrue(Host.awaitRunning(() -> list.getChildCount() == 2, 10000));
		View bobRow = list.getChildAt(0);
		assertEquals(inbox.getString(R.string.addfriend_someone_request, bob.nick), text(bobRow, R.id.msg_listview_content_tv));
		View accept = bobRow.findViewById(R.id.msg_listview_addfriend);
		assertTrue(accept.isShown());
		accept.performClick();
		assertTrue(Host.await(() -> me.social.friends.contains(bob.uid), 5000));
		assertTrue(bob.social.friends.contains(me.uid));
		// Accepting also leaves bob a message with value P and fid set to the player's uid.
		assertTrue(bob.messages.stream().anyMatch(m -> "P".equals(m.get("value")) && ("" + me.uid).equals(m.get("fid"))));
		// The accepted request leaves the list.
		assertEquals(1, list.getAdapter().getCount());

		// Built from the adapter, which does not depend on the list laying itself out again.
		View annRow = list.getAdapter().getView(0, null, list);
		assertEquals(inbox.getString(R.string.addfriend_someone_request, ann.nick), text(annRow, R.id.msg_listview_content_tv));
		annRow.findViewById(R.id.msg_listview_delete_btn).performClick();
		// Deleting empties the inbox on the server without adding ann as a friend. After that the
		// no-message text shows.
		assertTrue(Host.await(() -> me.messages.isEmpty(), 5000));
		assertFalse(me.social.friends.contains(ann.uid));
		assertEquals(View.VISIBLE, inbox.findViewById(R.id.msg_no_message_tv).getVisibility());
	}

	@Test
	public void ticketWithPictureIsAnsweredAndRepliedTo() throws Exception {
		HallView hall = Accounts.newGuest();
		Player me = Host.me();
		hall.findViewById(R.id.hallview_setting).performClick();
		Activity settings = Host.next(5000);
		settings.findViewById(R.id.settingview_feedback).performClick();
		FeedbackView desk = (FeedbackView) Host.next(5000);

		desk.findViewById(R.id.faq_add_pic_btn).performClick();
		ShadowActivity shadow = shadowOf(desk);
		// No gallery runs, so the pick is answered by hand with a file URI.
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		((EditText) desk.findViewById(R.id.faq_user_title_et)).setText("Lost chips");
		((EditText) desk.findViewById(R.id.faq_user_content_et)).setText("My chips went missing after a hand.");
		desk.findViewById(R.id.faq_send_btn).performClick();

		ListView list = (ListView) desk.findViewById(R.id.faq_allcontent_reply_lv);
		assertTrue(Host.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 10000));
		Social.Ticket ticket = me.social.tickets.get(0);
		assertEquals("Lost chips", ticket.question);
		assertTrue(ticket.picture.length > 0);
		// A list item shows the title after two spaces.
		assertEquals("  Lost chips", text(list.getAdapter().getView(0, null, list), R.id.faq_item_tv));
		assertEquals(desk.getString(R.string.faq_pending), text(list.getAdapter().getView(0, null, list), R.id.faq_item_return_tv));

		// The support desk answers; the player opens the thread and replies.
		ticket.answer("We found them and gave them back.");
		View row = list.getAdapter().getView(0, null, list);
		list.performItemClick(row, 0, 0);
		// Opening a ticket fills in the title as Re: plus the ticket's title.
		assertEquals("Re:Lost chips", text(desk.getWindow().getDecorView(), R.id.faq_user_title_et));
		((EditText) desk.findViewById(R.id.faq_user_content_et)).setText("Thank you!");
		desk.findViewById(R.id.faq_send_btn).performClick();
		// deal then holds two entries. The thread below shows three, with the question's content
		// first.
		assertTrue(Host.await(() -> ticket.deal.size() == 2, 10000));
		assertTrue(Host.await(() -> list.getAdapter() != null && desk.getString(R.string.faq_replied)
				.equals(text(list.getAdapter().getView(0, null, list), R.id.faq_item_return_tv)), 10000));

		row = list.getAdapter().getView(0, null, list);
		list.performItemClick(row, 0, 0);
		// The thread opens inside the row that was clicked.
		LinearLayout thread = (LinearLayout) row.findViewById(R.id.faq_reply_linear);
		assertEquals(3, thread.getChildCount());
		assertEquals("My chips went missing after a hand.", text(thread.getChildAt(0), R.id.faq_reply_tv));
		assertEquals("We found them and gave them back.", text(thread.getChildAt(1), R.id.faq_reply_tv));
		assertEquals("Thank you!", text(thread.getChildAt(2), R.id.faq_reply_tv));

		// the next new ticket goes without the picture sent before
		((EditText) desk.findViewById(R.id.faq_user_title_et)).setText("Slow table");
		((EditText) desk.findViewById(R.id.faq_user_content_et)).setText("The table froze for a minute.");
		desk.findViewById(R.id.faq_send_btn).performClick();
		assertTrue(Host.await(() -> me.social.tickets.size() == 2, 10000));
		// A picture goes with one ticket only; the next ticket has none.
		assertNull(me.social.tickets.get(1).picture);
	}
}
