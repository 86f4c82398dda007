// Stand-in for the Facebook Android SDK 3.x class com.facebook.Session. Sign-in is not rebuilt:
// opening signs in the one user named by the system properties texaspoker.fb_id,
// texaspoker.fb_name and texaspoker.fb_token, and each state change reaches the callbacks on the
// main looper.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest {
		private StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	private static final String SAVED_TOKEN = "com.facebook.Session.token";

	private static Session activeSession;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private SessionState state = SessionState.CREATED;
	private String accessToken;
	private String userId;
	private String userName;

	public Session(Context context) {
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session(activity);
		setActiveSession(session);
		// Without login UI, this returns an unopened session and makes it active. The SDK returns
		// null unless a cached token lets it open.
		if (allowLoginUI) {
			session.openForRead(new OpenRequest(activity).setCallback(callback));
		}
		return session;
	}

	/** Rebuilds a session saved by saveSession; null when the bundle holds none. */
	public static Session restoreSession(Context context, Object tokenCachingStrategy, StatusCallback callback,
			Bundle bundle) {
		// A null bundle throws here, while the SDK returns null for it.
		String token = bundle.getString(SAVED_TOKEN);
		if (token == null) {
			return null;
		}
		Session session = new Session(context);
		session.accessToken = token;
		session.state = SessionState.CREATED_TOKEN_LOADED;
		session.addCallback(callback);
		return session;
	}

	public static void saveSession(Session session, Bundle bundle) {
		if (session != null && session.accessToken != null) {
			bundle.putString(SAVED_TOKEN, session.accessToken);
		}
	}

	/** Signs in the configured user at once; there is no login screen to wait for. */
	public void openForRead(OpenRequest openRequest) {
		if (openRequest.callback != null) {
			addCallback(openRequest.callback);
		}
		userId = System.getProperty("texaspoker.fb_id", "1000001");
		userName = System.getProperty("texaspoker.fb_name", "Test Player");
		if (accessToken == null) {
			accessToken = System.getProperty("texaspoker.fb_token", "test-token");
		}
		setState(SessionState.OPENED);
	}

	public void closeAndClearTokenInformation() {
		accessToken = null;
		userId = null;
		userName = null;
		setState(SessionState.CLOSED);
	}

	public void addCallback(StatusCallback callback) {
		synchronized (callbacks) {
			// The same callback may come both from addCallback and from an OpenRequest.
			if (callback != null && !callbacks.contains(callback)) {
				callbacks.add(callback);
			}
		}
	}

	public void removeCallback(StatusCallback callback) {
		synchronized (callbacks) {
			callbacks.remove(callback);
		}
	}

	/** No login activity is started, so no result belongs to the session. */
	public boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public SessionState getState() {
		return state;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}

	public boolean isClosed() {
		return state == SessionState.CLOSED;
	}

	public String getAccessToken() {
		return accessToken;
	}

	String getUserId() {
		return userId;
	}

	String getUserName() {
		return userName;
	}

	private void setState(final SessionState newState) {
		state = newState;
		handler.post(new Runnable() {
			@Override
			public void run() {
				List<StatusCallback> current;
				synchronized (callbacks) {
					current = new ArrayList<StatusCallback>(callbacks);
				}
				for (StatusCallback callback : current) {
					callback.call(Session.this, newState, null);
				}
			}
		});
	}
}
