/*
 * Part of the stand-in for the game's servers (see GameServers): the AMF gateway. BlazeDS decodes
 * each request, a handler per remote method ("Service.method") builds the answer from the
 * server's state, and BlazeDS encodes it. Param 0 of every call is the player's token.
 */
package standin;

import flex.messaging.io.SerializationContext;
import flex.messaging.io.amf.ASObject;
import flex.messaging.io.amf.ActionContext;
import flex.messaging.io.amf.ActionMessage;
import flex.messaging.io.amf.AmfMessageDeserializer;
import flex.messaging.io.amf.AmfMessageSerializer;
import flex.messaging.io.amf.MessageBody;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Amf {

	/** One remote method: the calling player and the call's parameters (param 0 is the token). */
	public interface Method {
		Object call(Player player, Object[] params);
	}

	private final GameServers servers;
	private final Map<String, Method> methods = new HashMap<String, Method>();
	/** The remote methods called, in order, for whoever watches. */
	public final List<String> calls = new CopyOnWriteArrayList<String>();

	Amf(GameServers servers) {
		this.servers = servers;
		put("TexasUser.loadUserInfoEx", (p, a) -> ok(obj("expression_amount", "" + p.social.expressions, "messagecount",
				"" + p.messages.size(), "send_gamemoney_limit", "100000", "is_pay", p.events.firstRecharged ? 1 : 0)));
		put("TexasUser.loadUserInfo", (p, a) -> ok(obj("props", new ArrayList<Object>())));
		put("TexasUser.getMessage", (p, a) -> {
			List<Object> inbox;
			synchronized (p.messages) {
				inbox = new ArrayList<Object>(p.messages);
			}
			// an inbox lists the newest first
			Collections.reverse(inbox);
			return ok(obj("message", inbox));
		});
	}

	/** Registers the remote method "Service.method". */
	public void put(String name, Method method) {
		methods.put(name, method);
	}

	byte[] handle(byte[] request) throws IOException {
		ActionMessage in = new ActionMessage();
		AmfMessageDeserializer reader = new AmfMessageDeserializer();
		reader.initialize(new SerializationContext(), new ByteArrayInputStream(request), null);
		try {
			reader.readMessage(in, new ActionContext());
		} catch (ClassNotFoundException e) {
			throw new IOException(e);
		}
		ActionMessage out = new ActionMessage(0);
		for (int i = 0; i < in.getBodyCount(); i++) {
			MessageBody body = in.getBody(i);
			Object[] params = params(body.getData());
			String target = body.getTargetURI();
			calls.add(target);
			Method method = methods.get(target);
			Player player = params.length > 0 ? servers.byToken(String.valueOf(params[0])) : null;
			Object result;
			if (method == null) {
				result = obj("returnNo", -1, "returnMsg", "Unknown method " + target);
			} else if (player == null) {
				result = obj("returnNo", -2, "returnMsg", "Not logged in");
			} else {
				result = method.call(player, params);
			}
			out.addBody(new MessageBody(body.getResponseURI() + "/onResult", "null", result));
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		AmfMessageSerializer writer = new AmfMessageSerializer();
		writer.initialize(new SerializationContext(), bytes, null);
		writer.writeMessage(out);
		return bytes.toByteArray();
	}

	private static Object[] params(Object data) {
		if (data instanceof Object[]) {
			return (Object[]) data;
		}
		if (data instanceof List) {
			return ((List<?>) data).toArray();
		}
		return new Object[0];
	}

	/** An AMF object from name, value pairs. */
	public static ASObject obj(Object... pairs) {
		ASObject o = new ASObject();
		for (int i = 0; i < pairs.length; i += 2) {
			o.put(pairs[i], pairs[i + 1]);
		}
		return o;
	}

	/** The usual answer: returnNo 0 and the data. */
	public static ASObject ok(Object data) {
		return obj("returnNo", 0, "returnMsg", "", "data", data);
	}
}
