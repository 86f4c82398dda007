package com.seltebex.texaspoker.sv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.seltebex.texaspoker.sv.Host;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.WorldRankModel;
import com.seltebex.texaspoker.sv.util.CommonResources;

import standin.Championships;
import standin.Player;
import standin.Table;
import standin.Tables;

/** The friends jobs (FriendActivity), opened by the hall's friends button. */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {

	/** A player who sits at a table (one of the robots the tables seat). */
	static Player seated() throws IOException {
		// Returns the first player at the first seated table, or throws when every table is empty.
		for (Table t : Tables.of(Host.servers()).tables) {
			if (!t.players.isEmpty()) {
				return t.players.get(0);
			}
		}
		throw new IllegalStateException("no one at a table");
	}

	private static FriendActivity openFriends(HallView hall) {
		hall.findViewById(R.id.hallview_friend).performClick();
		return (FriendActivity) Host.next(5000);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The row of the friend list that shows this player. */
	private static int row(ListView list, Player p) {
		// Rows are built fresh (no convertView) and matched by nick, so each friend's nick must
		// differ; the accounts use nanoTime for that.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (p.nick.equals(text(list.getAdapter().getView(i, null, list), R.id.friend_item_nick))) {
				return i;
			}
		}
		throw new AssertionError(p.nick + " is not listed");
	}

	private static void choose(ListView list, Player p) {
		int i = row(list, p);
		list.performItemClick(list.getAdapter().getView(i, null, list), i, 0);
	}

	@Test
	public void friendsAreListedWithTheDetailsOfTheChosenOne() throws Exception {
		HallView hall = Accounts.newGuest();
		Player me = Host.me();
		Player offline = Accounts.account("uuid=friend-" + System.nanoTime());
		offline.win = 3;
		offline.lose = 1;
		offline.level = 4;
		Accounts.befriend(me, offline);
		Player atTable = seated();
		Accounts.befriend(me, atTable);
		Player inCup = Accounts.account("uuid=cup-" + System.nanoTime());
		Accounts.befriend(me, inCup);
		Championships ch = Championships.of(Host.servers());
		Championships.Event field = ch.schedule(0, 3000, 0);
		ch.signUp(inCup, field);
		ch.enter(inCup, field);

		FriendActivity friends = openFriends(hall);
		ListView list = (ListView) friends.findViewById(R.id.lvFriend);
		assertTrue(Host.await(() -> list.getAdapter().getCount() == 3, 10000));
		assertEquals(View.VISIBLE, friends.findViewById(R.id.friend_hasfriend_layout).getVisibility());
		View panel = friends.getWindow().getDecorView();
		choose(list, offline);
		// The nick field shows wins/losses, here 3 and 1.
		assertEquals("3/1", text(panel, R.id.friend_tv_nick));
		assertEquals("4", text(panel, R.id.friend_tv_level));
		assertEquals(CommonResources.getInstance().getChangeDataFormat(offline.money), text(panel, R.id.friend_tv_info_money));
		// 3 wins in 4 games is 75%, written with a decimal comma.
		assertEquals("75,00%", text(panel, R.id.friend_tv_info_city));
		assertEquals(friends.getString(R.string.friend_offline), text(panel, R.id.friend_btn_join));
		choose(list, atTable);
		assertEquals(friends.getString(R.string.friend_join), text(panel, R.id.friend_btn_join));
		choose(list, inCup);
		assertTrue(Host.await(() -> friends.getString(R.string.on_championship).equals(text(panel, R.id.friend_btn_join)), 5000));
	}

	@Test
	public void deletingAFriendRemovesHimAndJoiningOneEntersHisRoom() throws Exception {
		HallView hall = Accounts.newGuest();
		Player me = Host.me();
		Player offline = Accounts.account("uuid=friend-" + System.nanoTime());
		Accounts.befriend(me, offline);
		Player atTable = seated();
		Accounts.befriend(me, atTable);
		Tables tables = Tables.of(Host.servers());
		Table table = tables.tableOf(atTable);
		Player facebook = Accounts.account("fbid=fb-" + System.nanoTime());
		Accounts.befriend(me, facebook);

		FriendActivity friends = openFriends(hall);
		ListView list = (ListView) friends.findViewById(R.id.lvFriend);
		assertTrue(Host.await(() -> list.getAdapter().getCount() == 3, 10000));
		// a Facebook friend stays
		choose(list, facebook);
		friends.findViewById(R.id.friend_btn_dele).performClick();
		assertEquals(friends.getString(R.string.friend_dele_tip), ShadowToast.getTextOfLatestToast());
		choose(list, offline);
		friends.findViewById(R.id.friend_btn_dele).performClick();
		// Here the negative button confirms the deletion; the list then drops to two rows.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(Host.await(() -> list.getAdapter().getCount() == 2, 10000));
		assertFalse(me.social.friends.contains(offline.uid));
		assertTrue(me.social.friends.contains(facebook.uid));
		// Deleting removes the friendship on both sides.
		assertFalse(offline.social.friends.contains(me.uid));

		choose(list, atTable);
		friends.findViewById(R.id.friend_btn_join).performClick();
		// Joining seats me at the friend's table, and the friends screen then finishes.
		assertTrue(Host.await(() -> tables.tableOf(me) == table, 10000));
		assertTrue(Host.await(friends::isFinishing, 5000));
	}

	@Test
	public void worldRankingListsThePlayersAndAsksOneForFriendship() throws Exception {
		HallView hall = Accounts.newGuest();
		Player me = Host.me();
		FriendActivity friends = openFriends(hall);
		ListView ranking = (ListView) friends.findViewById(R.id.friend_world_rank_layout);
		// More than one row is needed so the order of the first two can be checked.
		assertTrue(Host.await(() -> ranking.getAdapter() != null && ranking.getAdapter().getCount() > 1, 10000));
		View row = ranking.getAdapter().getView(0, null, ranking);
		// The row's id is the key into the servers' player map.
		Player first = Host.servers().players.get(Integer.parseInt(((WorldRankModel) ranking.getAdapter().getItem(0)).getId()));
		assertEquals("1", text(row, R.id.friend_world_rank_no_tv));
		assertEquals(first.nick, text(row, R.id.friend_world_rank_name_tv));
		long second = Long.parseLong(((WorldRankModel) ranking.getAdapter().getItem(1)).getGamemoney());
		assertTrue(Long.parseLong(((WorldRankModel) ranking.getAdapter().getItem(0)).getGamemoney()) >= second);

		row.findViewById(R.id.friend_world_rank_add).performClick();
		assertEquals(friends.getString(R.string.addfriend_request_already_send), ShadowToast.getTextOfLatestToast());
		assertTrue(Host.await(() -> {
			// The list is locked while read, as it may be added to while the test reads it.
			synchronized (first.messages) {
				// The sender's uid is compared as a string.
				return first.messages.stream().anyMatch(m -> "REQ".equals(m.get("value")) && ("" + me.uid).equals(m.get("fid")));
			}
		}, 5000));
	}
}
