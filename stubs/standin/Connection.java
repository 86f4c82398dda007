/*
 * Part of the stand-in for the game's servers (see GameServers): one client's socket connection,
 * reading the 8-byte little-endian framed requests and answering each from the server's state.
 */
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

public class Connection {

	final GameServers servers;
	private final Socket socket;
	private OutputStream out;
	public Player player;

	Connection(GameServers servers, Socket socket) {
		this.servers = servers;
		this.socket = socket;
	}

	void run() {
		try {
			out = socket.getOutputStream();
			DataInputStream in = new DataInputStream(socket.getInputStream());
			byte[] header = new byte[8];
			while (true) {
				in.readFully(header);
				int cmd = (header[2] & 0xff) | (header[3] & 0xff) << 8;
				byte[] body = new byte[(header[6] & 0xff) | (header[7] & 0xff) << 8];
				in.readFully(body);
				servers.received.add(String.format("0x%04X", cmd));
				handle(cmd, new Frame(body));
			}
		} catch (IOException e) {
			// the client went away
		} finally {
			Tables.closed(this);
			if (player != null && player.connection == this) {
				player.connection = null;
			}
			try {
				socket.close();
			} catch (IOException e) {
				// closed
			}
		}
	}

	public synchronized void send(int cmd, Frame body) throws IOException {
		out.write(body.frame(cmd));
		out.flush();
	}

	public void error(int code) throws IOException {
		send(0x4000, new Frame().b(code));
	}

	/** Breaks the line from the server's side (reset, as a failing network does). */
	void close() throws IOException {
		socket.setSoLinger(true, 0);
		socket.close();
	}

	/** The account logged in elsewhere: error 6 tells this client, which then closes the line. */
	void cut() {
		try {
			error(6);
		} catch (IOException e) {
			// already gone
		}
	}

	private void handle(int cmd, Frame in) throws IOException {
		Handler handler = servers.socketHandlers.get(cmd);
		if (handler != null) {
			handler.handle(this, in);
		}
	}

	/** Answers one client command on its connection. */
	public interface Handler {
		void handle(Connection c, Frame in) throws IOException;
	}

	/** The login, levels and heartbeat commands; other areas register theirs the same way. */
	static void register(GameServers servers) {
		servers.socketHandlers.put(0x5006, (c, in) -> { // i playerId, str fbName, str token, ...
			in.ri();
			in.rstr();
			Player p = servers.byToken(in.rstr());
			if (p == null || servers.expiredTokens.getAndUpdate(n -> Math.max(n - 1, 0)) > 0) {
				c.error(7);
				return;
			}
			Connection other = p.connection;
			c.player = p;
			p.connection = c;
			if (other != null && other != c) {
				other.cut();
			}
			Events.atLogin(c);
			// straight back to the table when the player sits at a running one
			Frame room = servers.runningTable == null ? null : servers.runningTable.apply(p);
			if (room != null) {
				c.send(0x6005, userBlock(new Frame(), p).raw(room.bytes()));
			} else {
				c.send(0x6004, userBlock(new Frame(), p));
			}
			Hall.loginReward(c);
		});
		servers.socketHandlers.put(0x5002, (c, in) -> {
			Frame levels = new Frame().b(GameServers.LEVEL_EXP.length);
			for (int i = 0; i < GameServers.LEVEL_EXP.length; i++) {
				levels.b(i + 1).i(GameServers.LEVEL_EXP[i]);
			}
			c.send(0x6002, levels);
		});
		servers.socketHandlers.put(0x1014, (c, in) -> {
			// heartbeat: no answer
		});
	}

	/** The user block of 0x6004 (and, with the room after it, of 0x6005). */
	static Frame userBlock(Frame f, Player p) {
		f.i(p.uid).b(p.utype).b(p.sex).b(0).l(p.money).l(p.gold).i(p.exp).s(p.level).i(p.lose).i(p.win)
				.i(p.discard).b(p.vip).s(0).b(0).i(0);
		byte[] best = new byte[12];
		java.util.Arrays.fill(best, (byte) '0');
		return f.raw(best).str(p.nick).str(p.city).str(p.email);
	}
}
