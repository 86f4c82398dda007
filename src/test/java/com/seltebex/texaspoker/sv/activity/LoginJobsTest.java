package com.seltebex.texaspoker.sv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.seltebex.texaspoker.sv.Host;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.util.Game;

import standin.GameServers;
import standin.Player;

/** The login jobs, each from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

	@Test
	public void guestLoginOpensTheHallWithTheServersChipsAndNick() throws Exception {
		GameServers servers = Host.servers();
		LoginView login = Host.startToLogin();
		login.findViewById(R.id.login_visitor_btn).performClick();

		Activity hall = Host.next(20000);
		assertTrue(String.valueOf(hall), hall instanceof HallView);
		Player player = servers.players.get(Game.getHomeModel().getFacebookLoginModel().getPlayerId());
		assertEquals(1, player.utype);
		TextView nick = (TextView) hall.findViewById(R.id.hallview_name_tv);
		TextView chips = (TextView) hall.findViewById(R.id.hallview_chip_tv);
		assertTrue(Host.await(() -> nick.getText().toString().equals(player.nick), 5000));
		assertEquals("20.000", chips.getText().toString());
		assertTrue(servers.received.contains("0x5002"));
	}
}
