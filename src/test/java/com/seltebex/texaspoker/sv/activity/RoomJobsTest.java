package com.seltebex.texaspoker.sv.activity;

import static com.seltebex.texaspoker.sv.activity.Tabletop.play;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.seltebex.texaspoker.sv.Host;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.model.CommonUtils;

import standin.GameServers;
import standin.Tables;

/** The room list jobs, each from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {

	/** The room ids the list shows, in its order. */
	private static List<Integer> ids(ListView list) {
		// A missing adapter gives an empty list, so polling before the rooms load yields false
		// instead of throwing.
		List<Integer> ids = new ArrayList<Integer>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			ids.add(((ByteHashMap) adapter.getItem(i)).getInt((byte) 3));
		}
		return ids;
	}

	private static RoomlistView openRoomList() throws Exception {
		Tabletop.login().findViewById(R.id.hallview_roomlist).performClick();
		Activity rooms = Host.next(10000);
		assertTrue(String.valueOf(rooms), rooms instanceof RoomlistView);
		return (RoomlistView) rooms;
	}

	@After
	public void leaveTables() throws Exception {
		// Runs after every test, a failing one too, so no test starts with a seat left from
		// another.
		Tabletop.leaveTables();
	}

	@Test
	public void tierTabsListTheServersRooms() throws Exception {
		GameServers servers = Host.servers();
		RoomlistView rooms = openRoomList();
		ListView list = (ListView) rooms.findViewById(R.id.roomlist_listview);
		// 20 000 chips open the second tier
		assertTrue(play(() -> ids(list).containsAll(Arrays.asList(201, 202, 203, 204)), 10000));
		// The size check proves the second tier's rows were replaced, not merely added to.
		rooms.findViewById(R.id.roomlist_beginner_btn).performClick();
		assertTrue(play(() -> ids(list).size() == 4 && ids(list).containsAll(Arrays.asList(101, 102, 103, 104)), 10000));
		assertTrue(servers.received.contains("0x5008"));
		int row = ids(list).indexOf(101);
		TextView blinds = (TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.roomlist_listview_blind_tv);
		// Room 101's row is compared with the first of the server's tables. The big blind is twice
		// the small one, and both are formatted by setUnit.
		int sb = Tables.of(servers).tables.get(0).smallBlind;
		assertEquals(CommonUtils.getInstance().setUnit(sb) + "/" + CommonUtils.getInstance().setUnit(sb * 2), blinds.getText().toString());
	}

	@Test
	public void sortFilterAndSearchTheRooms() throws Exception {
		Host.servers();
		RoomlistView rooms = openRoomList();
		ListView list = (ListView) rooms.findViewById(R.id.roomlist_listview);
		// After login the list shows the four rooms of the second tier.
		assertTrue(play(() -> ids(list).size() == 4, 10000));
		// The first tap sorts by id ascending and the second reverses it. Each assert compares the
		// whole order.
		rooms.findViewById(R.id.roomlist_title_id_btn).performClick();
		assertEquals(Arrays.asList(201, 202, 203, 204), ids(list));
		rooms.findViewById(R.id.roomlist_title_id_btn).performClick();
		assertEquals(Arrays.asList(204, 203, 202, 201), ids(list));

		rooms.findViewById(R.id.roomlist_setting).performClick();
		Dialog settings = ShadowDialog.getLatestDialog();
		// no 9-seat rooms (201), no full rooms (203: two robots at two seats)
		settings.findViewById(R.id.roomlist_select9_room_ckbox).performClick();
		settings.findViewById(R.id.roomlist_hide_full_room_ckbox).performClick();
		// The condition is never true: this only runs the app for 200 ms so the filters take
		// effect, and its result is ignored.
		play(() -> false, 200);
		assertFalse(ids(list).contains(201));
		assertFalse(ids(list).contains(203));
		assertTrue(ids(list).contains(202));

		EditText search = (EditText) settings.findViewById(R.id.roomlist_search_roomid_et);
		// No room id contains "9": a toast says so.
		search.setText("9");
		assertEquals(rooms.getString(R.string.roomlist_no_id), ShadowToast.getTextOfLatestToast());
		search.setText("20");
		play(() -> false, 200);
		// A search shows every matching room, including 201 and 203, which the filters hide.
		assertTrue(ids(list).containsAll(Arrays.asList(201, 202, 203, 204)));

		// a filter shows the rooms again after a search: a tap enters the room of the row tapped
		search.setText("202");
		play(() -> false, 200);
		assertEquals(Arrays.asList(202), ids(list));
		// Toggling a filter rebuilds the list from the filters and drops the search result, so 204
		// is back.
		settings.findViewById(R.id.roomlist_hide_full_room_ckbox).performClick();
		play(() -> false, 200);
		// The row is looked up by id because the order depends on the sort chosen earlier.
		int row = ids(list).indexOf(204);
		list.performItemClick(null, row, row);
		assertTrue(Host.next(10000) instanceof TableView);
		assertEquals(204, Tabletop.table().id);
	}

	@Test
	public void enterARoomFromTheList() throws Exception {
		GameServers servers = Host.servers();
		RoomlistView rooms = openRoomList();
		ListView list = (ListView) rooms.findViewById(R.id.roomlist_listview);
		assertTrue(play(() -> ids(list).contains(202), 10000));
		int row = ids(list).indexOf(202);
		list.performItemClick(null, row, row);

		Activity table = Host.next(10000);
		assertTrue(String.valueOf(table), table instanceof TableView);
		assertTrue(servers.received.contains("0x1012"));
		assertEquals(202, Tabletop.table().id);
		TextView info = (TextView) table.findViewById(R.id.table_room_info_tv);
		// The room's info text is filled in later, so it is polled.
		assertTrue(play(() -> info.getText().toString().contains("202"), 5000));
	}
}
