// Stand-in for the Facebook Android SDK 3.x class com.facebook.Request: the "me" request answers
// with the user the open Session signed in, delivered on the main looper.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

public class Request {

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	private final Session session;
	private final GraphUserCallback callback;

	private Request(Session session, GraphUserCallback callback) {
		this.session = session;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		return new Request(session, callback);
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (session == null || !session.isOpened()) {
					callback.onCompleted(null, new Response("session is not open"));
					return;
				}
				final String id = session.getUserId();
				final String name = session.getUserName();
				GraphUser user = new GraphUser() {
					@Override
					public String getId() {
						return id;
					}

					@Override
					public String getName() {
						return name;
					}
				};
				callback.onCompleted(user, new Response(null));
			}
		});
	}
}
