// Stand-in for com.weedong.flex.client.AMFConnection (the game's AMF client library), handing on
// to BlazeDS: call posts an AMF0 request over HTTP and returns the answer body, with objects as
// ASObject and arrays as ArrayList. Values wrapped in AMF3Object are written as AMF3.
package com.weedong.flex.client;

import com.weedong.flex.amf.AMF3Object;
import com.weedong.flex.messaging.io.ASObject;

import flex.messaging.io.SerializationContext;
import flex.messaging.io.amf.ActionContext;
import flex.messaging.io.amf.ActionMessage;
import flex.messaging.io.amf.Amf0Output;
import flex.messaging.io.amf.AmfMessageDeserializer;
import flex.messaging.io.amf.AmfMessageSerializer;
import flex.messaging.io.amf.AmfTrace;
import flex.messaging.io.amf.MessageBody;
import flex.messaging.io.amf.client.exceptions.ClientStatusException;
import flex.messaging.io.amf.client.exceptions.ServerStatusException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class AMFConnection {

	private URL url;
	private Map<String, String> cookies;
	private HttpURLConnection urlConnection;
	private int responseCounter;

	public void connect(String url) throws ClientStatusException {
		try {
			this.url = new URL(url);
		} catch (IOException e) {
			throw new ClientStatusException(e, ClientStatusException.AMF_CONNECT_FAILED_CODE);
		}
	}

	/** The map goes out as the Cookie header of each call. */
	public void setCookies(Map<String, String> cookies) {
		this.cookies = cookies;
	}

	public Object call(String command, Object... arguments) throws ClientStatusException, ServerStatusException {
		if (url == null) {
			throw new ClientStatusException("AMF connection is not connected",
					ClientStatusException.AMF_CALL_FAILED_CODE);
		}
		String responseURI = "/" + (++responseCounter);
		ActionMessage request = new ActionMessage(0);
		request.addBody(new MessageBody(command, responseURI, arguments));
		ActionMessage response = new ActionMessage();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Serializer serializer = new Serializer();
			serializer.initialize(new SerializationContext(), out, null);
			serializer.writeMessage(request);

			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setDoOutput(true);
			urlConnection.setRequestMethod("POST");
			urlConnection.setRequestProperty("Content-Type", "application/x-amf");
			String cookieHeader = cookieHeader();
			if (cookieHeader.length() > 0) {
				urlConnection.setRequestProperty("Cookie", cookieHeader);
			}
			OutputStream os = urlConnection.getOutputStream();
			out.writeTo(os);
			os.close();
			int status = urlConnection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				throw new ClientStatusException("HTTP status " + status, ClientStatusException.AMF_CALL_FAILED_CODE);
			}
			InputStream in = urlConnection.getInputStream();
			AmfMessageDeserializer deserializer = new AmfMessageDeserializer();
			deserializer.initialize(new SerializationContext(), in, null);
			deserializer.readMessage(response, new ActionContext());
			in.close();
		} catch (IOException e) {
			throw new ClientStatusException(e, ClientStatusException.AMF_CALL_FAILED_CODE);
		} catch (ClassNotFoundException e) {
			throw new ClientStatusException(e, ClientStatusException.AMF_CALL_FAILED_CODE);
		}
		for (int i = 0; i < response.getBodyCount(); i++) {
			MessageBody body = response.getBody(i);
			if ((responseURI + "/onResult").equals(body.getTargetURI())) {
				return convert(body.getData());
			}
			if ((responseURI + "/onStatus").equals(body.getTargetURI())) {
				Object data = convert(body.getData());
				throw new ServerStatusException(String.valueOf(data), data);
			}
		}
		throw new ClientStatusException("No answer for " + command, ClientStatusException.AMF_CALL_FAILED_CODE);
	}

	public void close() {
		if (urlConnection != null) {
			urlConnection.disconnect();
			urlConnection = null;
		}
		url = null;
	}

	private String cookieHeader() {
		StringBuilder sb = new StringBuilder();
		if (cookies != null) {
			for (Map.Entry<String, String> cookie : cookies.entrySet()) {
				if (sb.length() > 0) {
					sb.append("; ");
				}
				sb.append(cookie.getKey()).append('=').append(cookie.getValue());
			}
		}
		return sb.toString();
	}

	/** BlazeDS's maps become ASObject and its arrays and lists ArrayList, all the way down. */
	private static Object convert(Object value) {
		if (value instanceof Map) {
			ASObject object = new ASObject();
			for (Object o : ((Map<?, ?>) value).entrySet()) {
				Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
				object.put(String.valueOf(entry.getKey()), convert(entry.getValue()));
			}
			return object;
		}
		if (value instanceof Object[]) {
			ArrayList<Object> list = new ArrayList<Object>();
			for (Object o : (Object[]) value) {
				list.add(convert(o));
			}
			return list;
		}
		if (value instanceof Collection) {
			ArrayList<Object> list = new ArrayList<Object>();
			for (Object o : (Collection<?>) value) {
				list.add(convert(o));
			}
			return list;
		}
		return value;
	}

	/** BlazeDS's AMF0 serializer, switched to AMF3 for each AMF3Object. */
	private static class Serializer extends AmfMessageSerializer {
		@Override
		public void initialize(SerializationContext context, OutputStream out, AmfTrace trace) {
			super.initialize(context, out, trace);
			amfOut = new Amf0Output(context) {
				@Override
				public void writeObject(Object o) throws IOException {
					if (o instanceof AMF3Object) {
						setAvmPlus(true);
						super.writeObject(((AMF3Object) o).getValue());
						setAvmPlus(false);
					} else {
						super.writeObject(o);
					}
				}
			};
			amfOut.setOutputStream(out);
		}
	}
}
