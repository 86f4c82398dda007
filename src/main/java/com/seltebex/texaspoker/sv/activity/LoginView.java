/*
 * Runs the poker client's login screen. Facebook or visitor login is chosen by a button, an intent
 * extra or the saved login mode, and an HTTP login request is then posted. On success the shared
 * FacebookLoginModel is filled with device details and passed to the socket service for the
 * game-server login. Socket replies reach loginViewhandler, which opens the hall or a table,
 * retries on error code 7, or shows the buttons again. A Timer-driven bar creeps toward the target
 * in mMax while GCM registration, rotating tips and a stored id/timestamp check on visitor logins
 * run alongside.
 */
package com.seltebex.texaspoker.sv.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.AppEventsLogger;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.aes.UUIDUtils;
import com.seltebex.texaspoker.sv.communication.AmfService;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.Constant;
import com.seltebex.texaspoker.sv.model.DialogModel;
import com.seltebex.texaspoker.sv.model.FacebookLoginModel;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.DialogTools;
import com.seltebex.texaspoker.sv.util.Game;
import com.seltebex.texaspoker.sv.util.HttpComm;
import com.seltebex.texaspoker.sv.util.HttpReceive;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Activity whose state is kept in fields shared by the two login paths. The socket handler, the
 * HTTP handler and the progress timer all read and write mMax, mProgress and mLoginCount, so each
 * runs on the main thread except ProgressTask, which only posts messages.
 */
public class LoginView extends BaseActivity {

	private static final String TAG = "LoginView";
	private ImageView facebookBtn = null;
	private ImageView visitorBtn = null;
	private LinearLayout loginButtons = null;
	private DialogTools progressDlg = null;
	private Dialog mDlgNetwork;

	private boolean bClickFacebookLoginBtn = false;
	private Session.StatusCallback statusCallback = new SessionStatusCallback();
	
	/**
	 * Counts socket logins that failed with error code 7. It is reset to 0 on every user-started
	 * or saved-mode login and bounds the automatic retries in loginViewhandler.
	 */
	private int mLoginCount = 0;
	
	/**
	 * Records which success command arrived (24580 or 24581), so that the MSG_LOGIN branch of
	 * progressHandler knows whether to open the hall or a table.
	 */
	private short mEnterRoomOrHall;
	private ByteHashMap mEnterRoomMap;
	
	private TextView mTvLoginInfo;
	private ProgressBar mProgressBar;
	private TextView mTvProgress;
	private TextView mTvFbLoginTip;
	private LinearLayout mProgressLayout;
	/**
	 * Current bar value, from 0 to PROGRESS_LOGIN_SUCCESS. ProgressTask raises it by one per tick
	 * until it reaches mMax.
	 */
	private int mProgress;
	private Timer timer;
	private TimerTask timerTask;
	private Intent mIntent;
	
	/**
	 * 86,400,000 ms. isUniqueIdLogin compares it with the age of the stored visitor timestamp.
	 */
	public static final long ONE_DAY = 1000L * 60 * 60 * 24;
	/**
	 * Used both as a file name under external storage and as a SharedPreferences key, depending on
	 * whether a card is mounted.
	 */
	public static final String CONFIG_ID = "id.config";
	public static final String CONFIG_TIME = "time.config";

	private GoogleCloudMessaging gcm;
	private String gcmRegisteId;
	private Context context;
	
	private DisplayMetrics displayMetrics;
	
	private static final String PROPERTY_APP_VERSION = "appVersion";
	public static final String PROPERTY_REG_ID = "registration_id";
	
	/**
	 * True when facebookLogin found an already open session and called updateData itself.
	 * SessionStatusCallback then skips its own updateData call, so the Graph request is not sent
	 * twice.
	 */
	private boolean mBFbLogin = false;
	
	private static final int MSG_UPDATE_PROGRESS = 101;
	private static final int MSG_LOGIN = 102;
	
	/**
	 * Milestones on a 0..200 scale. The bar's percentage is value*100/200, so 100 shows as 50% and
	 * 140 as 70%.
	 */
	private static final int PROGRESS_GET_FB_ID = 100;
	private static final int PROGRESS_HTTP_LOGIN = 140;
	private static final int PROGRESS_SOCKET_LOGIN = 180;
	
	private static final int PROGRESS_LOGIN_SUCCESS = 200;
	
	/**
	 * Target the bar climbs toward. It is static, so it is shared by every instance of this
	 * activity. Many steps set it to small marker values (40, 102, 144, 160…) that only move the
	 * bar while the timer is running.
	 */
	public static int mMax = 0;
	/**
	 * Timer period in milliseconds. At one unit per tick, climbing from 0 to 140 takes 140 ticks,
	 * about 2.8 seconds.
	 */
	private static final int PROGRESS_STEP = 20;
	 
	/**
	 * The login endpoint can be overridden through a JVM system property. Otherwise the built-in
	 * default is used.
	 */
	private static final String LOGIN_URL = System.getProperty("texaspoker.login_url", "http://game-login.example/android/login.php");
	
	/**
	 * SharedPreferences file name, the key for the last login mode, its two values, and the
	 * request key for the device UUID.
	 */
	public class LoginInfo {
		public static final String LOGIN_INFOS = "login_infos";
		public static final String LOGIN_MODE = "login_mode";
		public static final String FACEBOOK = "facebook";
		public static final String VISITOR = "visitor";
		public static final String UUID = "uuid";
	};
	
	/**
	 * Extra message codes handled by loginViewhandler next to the socket codes 1 and 2. Both codes
	 * lead to onFacebookNetworkError.
	 */
	private static final int EVENT_GET_FBID_ERROR = 4;
	private static final int EVENT_FB_NO_WORK = 5;//FB没有响应
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginview);

		// Read once here, because both login requests send the screen width and height taken from
		// it.
		displayMetrics = getDisplayMetrics();
        
		// Lets this activity's main thread do disk and network work without StrictMode penalties.
		// Several calls reached from the UI thread, such as readFile and writeFile, do such work.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
        } 
		mIntent = getIntent();
		
		// The order matters. setupView must bind the views before any later step toggles them.
		// facebookLoginInit must set the active Session before facebookLogin reads it. setupGcm
		// runs before the auto-login so that a cached GCM id can go into the request.
		setupView();
		initData();
		facebookLoginInit(savedInstanceState);
		setupGcm();
		getTips();
		
		
		// May start a login at once, based on the intent extra or the saved mode.
		whichLoginModeLastTime();
		
		// When the caller flags a lost connection, the alert is shown in addition to whatever
		// login the previous call started.
		boolean isCutConnect = getIntent().getBooleanExtra("isCutConnect", false);
		if (isCutConnect) {
			if (progressDlg == null)
				progressDlg = new DialogTools(this);
			progressDlg.showSureAlertDialog(getResources().getString(R.string.cut_connect_msg));
		}
		
		if (progressDlg == null)
			progressDlg = new DialogTools(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-registers loginViewhandler as the socket service's handler every time the screen
		// returns. It also clears the click flag, so Facebook callbacks that the user did not
		// trigger do not report an error.
		initData();
		checkPlayServices();
	}
	
	private void initData() {
		Game.getSocketService().setOnSocketHandler(loginViewhandler);
		bClickFacebookLoginBtn = false;
	}

	/**
	 * Marks the session as a visitor before the gate. If isUniqueIdLogin returns false, no request
	 * is sent and the buttons stay visible.
	 */
	private void visitorLogin() {
		SplashView.s_bisVisitor = true;
		
		if(isUniqueIdLogin()) {
			getVisitorLoginParams();
			showLoginButtonsOrInfo(false);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			CommonTools.DebugLog(TAG, "onKeyDown KEYCODE_BACK");
			// Back during loading returns to the button view. Back on the button view ends the
			// whole process through System.exit.
			if (isLoadingView()) {
				CommonTools.DebugLog(TAG, "onKeyDown KEYCODE_BACK isLoadingView");
				showLoginButtonsOrInfo(true);
			} else {
				System.exit(0);
			}
			return true;
		}
		CommonTools.DebugLog(TAG, "onKeyDown");
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Sets the bar target to 140 and restarts the timer from 0. It then posts the visitor login
	 * with the device UUID, the screen data and the GCM token when one is known. The result
	 * arrives as message 10 or 11 on Http_handler.
	 */
	private void getVisitorLoginParams() {
		
		mMax = PROGRESS_HTTP_LOGIN;
		startTimerTask();
		
		HttpComm http = new HttpComm();
		HttpReceive receive = new HttpReceive(Http_handler);
		String url = LOGIN_URL;
		Map<String, String> map = new HashMap<String, String>();
		String uuid = UUIDUtils.getUUID(this);
		
		//应用商店id及类型
		map.put("appstore", "");
		map.put("apnstype", "android");
		map.put(LoginInfo.UUID, uuid);
		
		map.put("screen_width", "" + displayMetrics.widthPixels);
		map.put("screen_height", "" + displayMetrics.heightPixels);
		// The adapter flag is computed by CommonTools from the same width and height sent above.
		map.put("screen_adapt", "" + CommonTools.isScreenAdapter(displayMetrics.widthPixels, displayMetrics.heightPixels));
		
		// The token is only sent once registration has produced an id. registerInBackground may
		// still be running on first launch, so the first request can go out without it.
		if (!TextUtils.isEmpty(gcmRegisteId))
			map.put("apnstoken", gcmRegisteId.trim());
		
		List<NameValuePair> content = getRequestParams(map);
		http.getHttp(1, url, null, content, receive);
	}

	// Turns the map into request parameters; null when the map is empty.
	private List<NameValuePair> getRequestParams(Map<String, String> map) {
		List<NameValuePair> lstContent = new ArrayList<NameValuePair>();
		if (map != null && map.size() != 0) {
			Set<Map.Entry<String, String>> entrys = map.entrySet();
			Iterator<Map.Entry<String, String>> iterator = entrys.iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, String> entry = iterator.next();
				lstContent.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
		} else {
			lstContent = null;
		}
		return lstContent;
	}

	private DialogModel dialogModel = null;
	private DialogTools dialogTools = null;
	
	/**
	 * Builds a one-button dialog offering network settings. It is shown when a login button is
	 * pressed with no available network.
	 */
	private void showBackDialog() {
		dialogModel = new DialogModel();
		dialogModel.setMsg(Html.fromHtml(getString(R.string.network_setting)));
		dialogModel.setBgImgId(R.drawable.dialog_bg);
		dialogModel.setBottonTabImgId(R.drawable.dialog_bg_below);
		dialogModel.setLeftBtnStr(getString(R.string.OK));				
		dialogModel.setLeftBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialogTools.mDialog != null){
					dialogTools.mDialog.dismiss();
					dialogTools.mDialog = null;
				}	
				dialogModel = null;
				Intent intent;
				// From API 11, the Wi-Fi settings action is used. On older versions, the
				// WirelessSettings screen of the settings app is opened by explicit component.
				if(android.os.Build.VERSION.SDK_INT > 10) {
					intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
				}
				else {
					intent = new Intent();
					ComponentName component = new ComponentName("com.android.settings","com.android.settings.WirelessSettings");
					intent.setComponent(component);
					intent.setAction("android.intent.action.VIEW");
				}
				startActivity(intent);
			}
		});							
		dialogModel.setShowBtn(false);
		dialogModel.setShowClose(true);
		dialogModel.setWidth(getResources().getDimensionPixelSize(R.dimen.layx490));
		dialogModel.setHeight(getResources().getDimensionPixelSize(R.dimen.layy250));

		if (dialogTools ==null)
			dialogTools = new DialogTools(LoginView.this);
		dialogTools.dialog(dialogModel);	
	}

	/**
	 * Shared by both login buttons. Each path resets the retry counter first. The visitor path
	 * closes any Facebook session so that no cached token is reused.
	 */
	View.OnClickListener loginOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			boolean connected = isNetworkConnected(LoginView.this);
			if(connected) {
				 		 
				switch (v.getId()) {
				case R.id.login_facebook_btn:
					mLoginCount = 0;
					facebookLogin();
					CommonTools.trackButtonClick("A_FB登录", LoginView.this);
					break;

				case R.id.login_visitor_btn:
					mLoginCount = 0;
					facebookLogout();
					visitorLogin();
					CommonTools.trackButtonClick("A_游客登录", LoginView.this);
					break;
				}
			} else {
				showBackDialog();
			}
		}
	};

	/**
	 * Starts or resumes the Facebook login. With an open session it goes straight to the Graph
	 * request. Otherwise it opens the session, and the SDK later reports through statusCallback.
	 * The mMax values 40–48 only mark which branch ran. requestFacebookId later resets the target
	 * to 100 and restarts the bar from 0.
	 */
	private void facebookLogin() {
		
		SplashView.s_bisVisitor = false;
			
		bClickFacebookLoginBtn = true;
		Session session = Session.getActiveSession();
		
		mMax = 40;
		
		if (session.isOpened()) {
			mBFbLogin = true;
			//FB有缓存的情况，直接成功
			mMax = 42;
			updateData();
		} else {
			mBFbLogin = false;
			try {
				// start Facebook Login
				if (!session.isOpened() && !session.isClosed()) {
					// FB授权
					session.openForRead(new Session.OpenRequest(this).setCallback(statusCallback));
					mMax = 44;
				} else {
					Session.openActiveSession(this, true, statusCallback);
					mMax = 46;
				}
			} catch (Exception e) {
				e.printStackTrace();
				mMax = 48;
				CommonTools.logLoginError("LoginView.facebookLogin--" + e.toString());
			}
		}
	}

	private void facebookLogout() {
		Session session = Session.getActiveSession();
		// Clears the cached token as well, so the next Facebook login cannot take the cached fast
		// path.
		if (session != null && !session.isClosed()) {
			session.closeAndClearTokenInformation();
		}
	}

	/**
	 * Reached directly from facebookLogin and from SessionStatusCallback. A closed or failed
	 * session only resets the UI when the user actually pressed the Facebook button since the last
	 * resume.
	 */
	private void updateData() {
		Session session = Session.getActiveSession();
		if (session.isOpened()) {
			
			CommonTools.DebugLog(TAG, "requestFacebookId");
			requestFacebookId(session);
		} else {
			
			if (bClickFacebookLoginBtn) {
				loginViewhandler.sendEmptyMessage(EVENT_FB_NO_WORK);
				CommonTools.logLoginError("LoginView.updateData--session isOpened == false");
			}
		}
	}

	/**
	 * Switches to the progress view and runs the asynchronous /me Graph request. On success the id
	 * and name go to setFacebookId. A null user is only logged, and the view is not changed here.
	 */
	private void requestFacebookId(Session session) {
		
		mMax = PROGRESS_GET_FB_ID;
		startTimerTask();
		showLoginButtonsOrInfo(false);

		Request.newMeRequest(session, new Request.GraphUserCallback() {

			@Override
			public void onCompleted(GraphUser user, Response response) {
				
				// Reuses the value of MSG_LOGIN, 102, as a bar target, then raises it to 104 once
				// the user data is present.
				mMax = MSG_LOGIN;
				if (user != null) {

					mMax = MSG_LOGIN + 2;
					
					String id = user.getId();
					String name = user.getName();
					
					CommonTools.DebugLog(TAG, "fbid:" + id);
					
					setFacebookId(id, name);
					
				} else {
					CommonTools.logLoginError("LoginView.requestFacebookId--"
							+ response.toString());
				}
			}
		}).executeAsync();
	}

	private void onFacebookNetworkError() {
		
		showLoginButtonsOrInfo(true);
	}
	
	public void onNetworkError() {
		
		showLoginButtonsOrInfo(true);
	}

	/**
	 * Makes sure an active Session always exists: restored from saved state, otherwise newly
	 * created. onStart, onStop and the login code call methods on Session.getActiveSession()
	 * without a null check. A token loaded from cache is opened for read right away, which leads
	 * to statusCallback.
	 */
	private void facebookLoginInit(Bundle savedInstanceState) {
		Session session = Session.getActiveSession();

		if (session == null) {
			if (savedInstanceState != null) {
				session = Session.restoreSession(this, null, statusCallback,
						savedInstanceState);
			}

			if (session == null) {
				session = new Session(this);
			}

			Session.setActiveSession(session);
			if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
				session.openForRead(new Session.OpenRequest(this)
						.setCallback(statusCallback));
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DialogTools.setDialogToolsNull(progressDlg);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Adds the callback while the activity is visible and removes it in onStop, so session
		// changes are only acted on while this screen is shown.
		Session.getActiveSession().addCallback(statusCallback);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Session.getActiveSession().removeCallback(statusCallback);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the result of the Facebook login activity to the session. The openForRead and
		// openActiveSession requests only complete through this call.
		Session.getActiveSession().onActivityResult(this, requestCode,
				resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Session session = Session.getActiveSession();
		// Lets facebookLoginInit rebuild the same session after the activity is recreated.
		Session.saveSession(session, outState);
	}

	// Facebook ID set with the response.
	private void setFacebookId(String id, String nickName) {
		
		mMax = PROGRESS_HTTP_LOGIN;
		
		FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
		if (facebookLoginModel == null) {
			
			mMax = PROGRESS_HTTP_LOGIN + 2;
			
			facebookLoginModel = new FacebookLoginModel();
			Game.getHomeModel().setFacebookLoginModel(facebookLoginModel);
		}
		
		facebookLoginModel.setFacebookNickName(nickName);
		
		String facebookName  = id;
		short facebookNameLen = (short) facebookName.getBytes().length;

		facebookLoginModel.setFacebookName(facebookName);
		facebookLoginModel.setFacebookNameLen(facebookNameLen);
		
		
		HttpComm http = new HttpComm();
		HttpReceive receive = new HttpReceive(Http_handler);
		String url = LOGIN_URL;
		Map<String, String> map = new HashMap<String, String>();
		String fbtoken = Session.getActiveSession().getAccessToken();

		// facebook 账号信息
		map.put("fbid", id);
		map.put("fbtoken", fbtoken);
		
		//应用商店id及类型
		map.put("appstore", "");
		map.put("apnstype", "android");
		
		map.put("screen_width", "" + displayMetrics.widthPixels);
		map.put("screen_height", "" + displayMetrics.heightPixels);
		map.put("screen_adapt", "" + CommonTools.isScreenAdapter(displayMetrics.widthPixels, displayMetrics.heightPixels));
		
		if (!TextUtils.isEmpty(gcmRegisteId))
			map.put("apnstoken", gcmRegisteId.trim());
		
		List<NameValuePair> content = getRequestParams(map);
		
		mMax = PROGRESS_HTTP_LOGIN + 4;
		
		http.getHttp(1, url, null, content, receive);
	}
	
	/**
	 * Receives HTTP results: 10 carries returnNo/returnMsg from the login request, 11 signals a
	 * broken network, and 9 carries the tips text requested by getTips. It runs on the main
	 * thread, so it can touch the views directly.
	 */
	public Handler Http_handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case 10:
				
				mMax = 160;
				CommonTools.DebugLog(TAG, "httpLogin handler received");
				
				Bundle bundle = msg.getData();
				String returnNo = bundle.getString("returnNo");
				String returnMsg = bundle.getString("returnMsg");
				
				// "-2" means the server rejected the login and returnMsg is shown. Only "-2" and
				// "0" are acted on; any other returnNo leaves the progress view as it is.
				if (returnNo.equals("-2")) {
					
					mMax = 162;
					CommonTools.DebugLog(TAG, "httpLogin handler received");
					showLoginButtonsOrInfo(true);
					
					if (progressDlg == null) {
						progressDlg = new DialogTools(LoginView.this);
					}
					progressDlg.showAlertDialog(returnMsg, false, null, null);
					
				} else if (returnNo.equals("0"))
				{
					mMax = 164;
					
					// A required update stops the login here: the buttons return and the store
					// dialog from updateMinVersion is left open.
					if (updateMinVersion())
					{
						mMax = 166;
						showLoginButtonsOrInfo(true);
						return;
					}
					
					CommonTools.DebugLog(TAG, "httpLogin handler received login success");
					mMax = PROGRESS_SOCKET_LOGIN;
					//http登录成功
					afterHttpLogin();
				}

				break;
			case 11:
				CommonTools.DebugLog(TAG, "httpLogin handler received Msg_NetWork_Broken");
				onNetworkError();
				break;
				
			case 9:
				String message = (String) msg.obj;
				saveTips(message);
				showTips(message);
				break;
			}
		}
	};
	
	/**
	 * Compares the installed versionName with the minimum version kept in the home model. It
	 * returns true, and opens the store dialog, only when compareString returns false. A missing
	 * or empty versionName never blocks the login.
	 */
	private boolean updateMinVersion()
	{
		String versionName = "";
		PackageInfo packageInfo;
		try {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		if (versionName == null || "".equals(versionName)){
			return false;
		}
		
		String minVersion = Game.getHomeModel().getMinVersion();
		boolean result = CommonTools.compareString(versionName, minVersion);
		if (!result){
			gotoAppStore();
			return true;
		} else {
			return false;
		}
	}
	
	private void gotoAppStore()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(LoginView.this);
		// Opens the app's store page by package name through a market: URI.
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String pakName = getPackageName();
				String str = "market://details?id=" + pakName;
				Intent intent = new Intent(Intent.ACTION_VIEW);
		    intent.setData(Uri.parse(str));
		    startActivity(intent);
			}
		};
		builder.setMessage(R.string.version_update_msg).setPositiveButton(R.string.OK, listener).create().show();
	}

	/**
	 * Runs after an HTTP login succeeds on either path. It fills the shared model with the device
	 * model, OS release, short time-zone name, language, platform and app version. Each string
	 * passes through captureString and has its byte length stored as a short. The model is then
	 * handed to the socket service. The login mode is saved and tracking events are sent even if
	 * the socket call returns non-zero.
	 */
	private void afterHttpLogin() {

		FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
		//将客户端信息，facebook信息发给服务器
		mMax = PROGRESS_SOCKET_LOGIN + 2;
		
		if (facebookLoginModel != null){
			
			mMax = PROGRESS_SOCKET_LOGIN + 4;
			
			String clientType = android.os.Build.MODEL;
			clientType = CommonTools.captureString(clientType);
			short clientTypeLen = (short) clientType.getBytes().length;

			String clientVersion = android.os.Build.VERSION.RELEASE;
			clientVersion = CommonTools.captureString(clientVersion);
			short clientVersionLen = (short) clientVersion.getBytes().length;
			
			String region = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
			region = CommonTools.captureString(region);
			short regionLen = (short) region.getBytes().length;
			
			String language = Locale.getDefault().getLanguage();
			language = CommonTools.captureString(language);
			short languageLen = (short) language.getBytes().length;
			
			String device = "android";
			short deviceLen = (short) device.getBytes().length;
			
			//软件版本号
			String softwareVersion = "2.2.1";
			PackageInfo packageInfo;
			try {
				packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				softwareVersion = "" + packageInfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				
				mMax = PROGRESS_SOCKET_LOGIN + 6;
				e.printStackTrace();
			}
			short softwareVersionLen = (short) softwareVersion.getBytes().length;
						
			facebookLoginModel.setClientType(clientType);
			facebookLoginModel.setClientTypeLen(clientTypeLen);
			facebookLoginModel.setClientVersion(clientVersion);
			facebookLoginModel.setClientVersionLen(clientVersionLen);
			facebookLoginModel.setRegion(region);
			facebookLoginModel.setRegionLen(regionLen);
			facebookLoginModel.setLanguage(language);
			facebookLoginModel.setLanguageLen(languageLen);
			facebookLoginModel.setDevice(device);
			facebookLoginModel.setDeviceLen(deviceLen);
			facebookLoginModel.setSoftwareVersion(softwareVersion);
			facebookLoginModel.setSoftwareVersionLen(softwareVersionLen);
			
			// Zero means the socket login was sent. The actual outcome arrives later as a socket
			// message on loginViewhandler.
			int result = Game.getSocketService().facebookLogin();
			
			if (0 != result) {
				//HTTP登录成功，登录到服务器出错
				
				showLoginButtonsOrInfo(true);
				Toast.makeText(this, getString(R.string.connect_server_error), Toast.LENGTH_LONG).show();
			}
			
			if (SplashView.s_bisVisitor) {
				setUserInfo(LoginInfo.LOGIN_INFOS, LoginInfo.LOGIN_MODE, LoginInfo.VISITOR);
			} else {
				setUserInfo(LoginInfo.LOGIN_INFOS, LoginInfo.LOGIN_MODE, LoginInfo.FACEBOOK);
			}
			
			/** Adjust login event. */
			trackEventLogin();
			
			fbLog();
			
		} else {
			CommonTools.logLoginError("LoginView.afterHttpLogin--FacebookLoginModel is null");
		}
	}

	/**
	 * Main-thread handler installed on the socket service by initData. what 1 carries a server
	 * command in arg1. The login replies end the timer and leave this screen. Error code 7
	 * triggers a retry. 2 is a socket network error, and 4 and 5 are local Facebook errors.
	 */
	protected Handler loginViewhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
			if (msg.what == 1)
			{	//全局socket消息
				switch (msg.arg1) {
					// Logged as the login-success command. The bar jumps straight to 100% and the
					// hall opens at once, without waiting for progressHandler. Level, user info,
					// props and bank status are then requested. The bank flag is cleared before
					// the background hasBank call.
					case 24580:
					{
						CommonTools.DebugLog(TAG, "socket handler received Cmd_Server_Mobile_Login_Suc");
						
						mEnterRoomOrHall = 24580;
						stopTimerTask();
						
						mMax = PROGRESS_LOGIN_SUCCESS;
						mProgress = PROGRESS_LOGIN_SUCCESS;
						mProgressBar.setProgress(mProgress);
						
						String versionTag = CommonUtils.getInstance().versionTag;
						
						if ("turkey".equals(versionTag))
							mTvProgress.setText("%" + 100);
						else 
							mTvProgress.setText(100 + "%");
						
						onLoginEvent();
						Game.getSocketService().getLevel();
						loadResources();
						
						Game.getHomeModel().getTexasBank().setHasBank((byte) 0);
						
						new Thread() {
							@Override
							public void run() {
								AmfService.hasBank();
							}
						}.start();
						
						return;

					}
					
					// Logged as the login-to-room command. The server map is kept for the
					// MSG_LOGIN path and passed to onEnterRoom, which opens a table instead of the
					// hall. The follow-up loading matches the hall case.
					case 24581:
					{
						
						CommonTools.DebugLog(TAG, "socket handler received Cmd_Server_Mobile_Login_To_Room");
						mEnterRoomMap = (ByteHashMap) msg.obj;
						
						mEnterRoomOrHall = 24581;
						stopTimerTask();
						
						mMax = PROGRESS_LOGIN_SUCCESS;
						mProgress = PROGRESS_LOGIN_SUCCESS;
						mProgressBar.setProgress(mProgress);
						
						String versionTag = CommonUtils.getInstance().versionTag;
						
						if ("turkey".equals(versionTag))
							mTvProgress.setText("%" + 100);
						else 
							mTvProgress.setText(100 + "%");
						
						onEnterRoom(mEnterRoomMap);
						Game.getSocketService().getLevel();
						loadResources();
						
						Game.getHomeModel().getTexasBank().setHasBank((byte) 0);
						
						new Thread() {
							@Override
							public void run() {
								AmfService.hasBank();
							}
						}.start();
						
						return;
					}
					
					// Both commands are passed to BaseActivity handlers. The maintenance one only
					// when the payload is a ByteHashMap.
					case 16523:
					{
						handlerClientIllegal();
						return;
					}
					
					case 16423:
					{
						if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
							handlerMaintainInfo( (ByteHashMap) msg.obj);
						}
						break;
					}
					
					case 16384:
					{
						ByteHashMap info = (ByteHashMap) msg.obj;
						byte error_code = info.getByte((byte) 1);
						// For code 7, the counter goes 1, 2, 3 with a new login each time. On the
						// fourth failure the buttons are shown instead, so at most three automatic
						// retries happen between user actions. Other error codes are ignored here.
						switch (error_code) {
						case 7:
							
							mMax = PROGRESS_SOCKET_LOGIN + 16;
							mLoginCount++;
							//http登录成功，socket登录错误自动测试3次
							if (mLoginCount > 3)
							{
								showLoginButtonsOrInfo(true);
								break;
							}
							
							if (SplashView.s_bisVisitor) {
								visitorLogin();
							} else {
								facebookLogin();
							}
							break;
						}
						break;
					}
				}
				
			} else if (msg.what == 2) {
				CommonTools.DebugLog(TAG, "socket handler received EVENT_NETWORK_ERR");
				onNetworkError();
			} else if (msg.what == EVENT_GET_FBID_ERROR) {
				onFacebookNetworkError();
			} else if (msg.what == EVENT_FB_NO_WORK) {
				onFacebookNetworkError();
			}
		}
	};

	//加载用户信息（道具种子和信息）
	private void loadResources() {
		loadPropData();
		
		loadUserInfoEx();
		
		CommonResources.getInstance().loadUserInfo();
		
		CommonTools.httpRequest(null, Constant.PROPS_URL, 0);
	}

	/**
	 * Runs on the Timer thread, so it only posts messages. It adds one unit per tick while below
	 * mMax. Once the bar sits exactly at 200, every tick posts MSG_LOGIN until the timer is
	 * stopped.
	 */
	protected class ProgressTask extends TimerTask {

		@Override
		public void run() {
			if (mProgress < mMax) {
				mProgress++;
				progressHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
			} else if (mProgress == PROGRESS_LOGIN_SUCCESS) {
				progressHandler.sendEmptyMessage(MSG_LOGIN);
			}
		}
	}
	
	/**
	 * 加载个人信息
	 */
	private void loadUserInfoEx() {
		// The AMF calls run on a background thread because they block. They are started without
		// waiting for a result.
		new Thread() {
			@Override
			public void run() {
				AmfService.loadUserInfoEx();
				AmfService.getMessageInfo();
			}
		}.start();
	}
		
	
	/**
	 * Redraws the bar on the main thread for every message. For example, mProgress 70 gives
	 * 70*100/200 = 35%. For the "turkey" version tag, the percent sign is placed before the
	 * number.
	 */
	Handler progressHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			int p = mProgress * 100 / PROGRESS_LOGIN_SUCCESS;
			
			mProgressBar.setProgress(mProgress);
				String versionTag = CommonUtils.getInstance().versionTag;
				if ("turkey".equals(versionTag)) {
					mTvProgress.setText("%" + p);
				} else {
					mTvProgress.setText(p + "%");
				}

			switch (msg.what) {
			case MSG_UPDATE_PROGRESS:
				//进度条的更新在此处理
				break;
			// Fallback navigation when the bar reaches 200 while the timer is still running. It
			// picks the hall or a table from mEnterRoomOrHall, then stops the timer so the jump
			// happens once.
			case MSG_LOGIN:
				//进度条到200时，真正的页面跳转从这里发起
				if (mEnterRoomOrHall == 24580) {
					//进入大厅
					onLoginEvent();
				} else if (mEnterRoomOrHall == 24581) {
					//进入桌
					onEnterRoom(mEnterRoomMap);
				}
				stopTimerTask();
				break;
			}
		}
	};
	
	/**
	 * Finishes this activity before opening the hall with CLEAR_TOP. Any "openActivity" extra
	 * passed to this screen is copied so the hall can act on it.
	 */
	public void onLoginEvent() {
		
		
		
		finish();
		
		
		Intent intent = new Intent(this, HallView.class);
		
		if(getIntent().getExtras()!=null)
		intent.putExtra("openActivity", getIntent().getExtras().getString("openActivity"));
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		
	}
	
	/**
	 * Reads table settings from the server map by byte keys. If the map is null it uses 9 seats
	 * and zeros. The HD or normal table activity is chosen from SplashView.isHDDevice, and this
	 * screen is then finished.
	 */
	private void onEnterRoom(ByteHashMap map) {

		byte maxPlayers = 9;
		byte roomType = 0;
		int roomId = 0;
		int smallBlind = 0;
		int bigBlind = 0;

		if (map != null) {
			maxPlayers = map.getByte((byte) 21);
			roomType = map.getByte((byte) 19);
			roomId = map.getInt((byte) 18);
			smallBlind = map.getInt((byte) 25);
			bigBlind = map.getInt((byte) 26);
		}

		Intent intent = new Intent();
		intent.putExtra("RoomMaxPlayerNums", maxPlayers);
		intent.putExtra("FastStart", false);
		intent.putExtra("roomType", roomType);
		intent.putExtra("roomId", roomId);
		intent.putExtra("smallBlind", smallBlind);
		intent.putExtra("bigBlind", bigBlind);
		if (SplashView.isHDDevice)
			intent.setClass(this, TableViewHD.class);
		else
			intent.setClass(this, TableView.class);
		startActivity(intent);
		
		finish();
	}
	
	private boolean isLoadingView() {
		return mProgressLayout.getVisibility() == View.VISIBLE;
	}
	
	 
	/**
	 * Switches between the login buttons and the progress view. The status line shows a random
	 * stored tip. Without tips it shows the visitor or Facebook label followed by "...", based on
	 * the current login flag.
	 */
	private void showLoginButtonsOrInfo(boolean isShowButtons) {
		String msg = getTipMsg();
		if (TextUtils.isEmpty(msg))
		{
			if (SplashView.s_bisVisitor)
				mTvLoginInfo.setText(getResources().getString(R.string.personinfo_tourist) + "...");
			else 
				mTvLoginInfo.setText(getResources().getString(R.string.personinfo_facebook) + "...");
		}
		else
			mTvLoginInfo.setText(msg);
		
		if (isShowButtons) {
			loginButtons.setVisibility(View.VISIBLE);
			mProgressLayout.setVisibility(View.INVISIBLE);
			mTvFbLoginTip.setVisibility(View.VISIBLE);
		} else {
			loginButtons.setVisibility(View.INVISIBLE);
			mProgressLayout.setVisibility(View.VISIBLE);
			mTvFbLoginTip.setVisibility(View.INVISIBLE);
		}
	}

	private void setUserInfo(String sharedPreName, String key, String value) {
		SharedPreferences usrInfo = getSharedPreferences(sharedPreName, 0);
    	usrInfo.edit().putString(key, value).commit();
	}
	
	private String getUserInfo(String sharedPreName, String key, String defaultVal) {
		SharedPreferences usrInfo = getSharedPreferences(sharedPreName, 0);
		return usrInfo.getString(key, defaultVal);
	}
	
	/**
	 * The intent extra wins over the saved mode. "changeMode" logs out of Facebook, clears the
	 * friend list and waits for a button. "gotoLoginView" also just waits. "FacebookLogin" starts
	 * Facebook at once. With no extra, the mode saved by afterHttpLogin is replayed, and an empty
	 * or unknown mode leaves the buttons shown.
	 */
	private void whichLoginModeLastTime() {
		
		String mode = getIntent().getStringExtra("changeLoginMode");
		
		if (mode != null && mode.equals("changeMode")) {
			facebookLogout();
			Game.getHomeModel().setListFriends(null);
		}
		else if (mode != null && mode.equals("gotoLoginView")) {
		}
		
		else if (mode != null && mode.equals("FacebookLogin")) {
			mLoginCount = 0;
			Game.getHomeModel().setListFriends(null);
			facebookLogin();
		}
		else  {
			
			String loginMode = getUserInfo(LoginInfo.LOGIN_INFOS, LoginInfo.LOGIN_MODE, "");
			
			if (!"".equals(loginMode)) {
				if (loginMode.equals(LoginInfo.VISITOR)) {
					facebookLogout();
					mLoginCount = 0;
					visitorLogin();
				} else if (loginMode.equals(LoginInfo.FACEBOOK)) {
					mLoginCount = 0;
					facebookLogin();
				} 
			} 
		}
	}
	
	/**
	 * Returns false for a null context or when there is no active network. Otherwise it returns
	 * the network's availability flag.
	 */
	public boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();   
			if (mNetworkInfo != null) {   
				return mNetworkInfo.isAvailable();   
			} 
		} 
		return false;
	}
	
	/**
	 * Always builds a fresh Timer and ProgressTask after cancelling the old ones. A cancelled
	 * Timer or TimerTask cannot be scheduled again. The bar restarts from 0 while mMax keeps the
	 * target the caller set just before.
	 */
	private void startTimerTask() {
		
		stopTimerTask();
		
		if (timer == null)
			timer = new Timer();
		if (timerTask == null)
			timerTask = new ProgressTask();
		
		mProgress = 0;
		//启动定时timerTask,progressHandler更新进度条
		timer.schedule(timerTask, 0, PROGRESS_STEP);
	}
	
	private void stopTimerTask() {
		if (timer != null && timerTask != null) {
			timerTask.cancel();
			timer.cancel();
			timerTask = null;
			timer = null;
		}
	}
	
	/**
	 * Decides whether a visitor login may proceed, using an id and timestamp kept in a hidden
	 * folder on external storage, or in preferences without a card. It allows the login when
	 * nothing is stored (first run, then writes both), when the stored id equals the current UUID,
	 * or when it differs and the timestamp is over a day old (then rewrites both). For example, a
	 * different id stored 25 hours ago passes and 23 hours ago does not.
	 */
	private boolean isUniqueIdLogin() {
		boolean result = false;
		
		boolean hasSDCard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); 
		
		if (hasSDCard) {
			String id = readFile(CONFIG_ID);
			String time = readFile(CONFIG_TIME);
			
			if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(time)) {
				String uniqueId = UUIDUtils.getUUID(this);
				if (uniqueId.equals(id)) {
					//卸载安装或清数据
					result = true;
				} else {
					//判断游戏时间
					try {
						long t = Long.parseLong(time);
						boolean b = (System.currentTimeMillis() - t) > ONE_DAY;
						if (b) {
							result = true;
							writeFile(CONFIG_ID, uniqueId);
							writeFile(CONFIG_TIME, Long.toString(System.currentTimeMillis()));
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			} else {
				//首次安装情况
				result = true;
				id = UUIDUtils.getUUID(this);
				time = Long.toString(System.currentTimeMillis());
				writeFile(CONFIG_ID, id);
				writeFile(CONFIG_TIME, time);
			}
		} else {
			SharedPreferences sharedPreferences = getSharedPreferences(LoginInfo.LOGIN_INFOS, 0);
			
			String id = sharedPreferences.getString(CONFIG_ID, "");
			long time = sharedPreferences.getLong(CONFIG_TIME, 0);
			
			if (!TextUtils.isEmpty(id) && time != 0) {
				String uniqueId = UUIDUtils.getUUID(this);
				if (uniqueId.equals(id)) {
					//卸载安装或清数据
					result = true;
				} else {
					//判断游戏时间
					boolean b = (System.currentTimeMillis() - time) > ONE_DAY;
					if (b) {
						result = true;
						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putString(CONFIG_ID, uniqueId);
						editor.putLong(CONFIG_TIME, System.currentTimeMillis());
						editor.commit();
					}
				}
			} else {
				//首次安装情况
				result = true;
				id = UUIDUtils.getUUID(this);
				time = System.currentTimeMillis();
				
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putString(CONFIG_ID, id);
				editor.putLong(CONFIG_TIME, time);
				editor.commit();
			}
		}
		return result;
	}
	
	// external storage
	private String readFile(String name) {
		String result = "";
		boolean hasSDCard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); 
		if (hasSDCard) {
			FileInputStream inputStream;
			BufferedReader br;
			String path;
			try {
				path = Environment.getExternalStorageDirectory().getCanonicalPath() + "/.gamedata/" +getPackageName();
				
				File file = new File(path, name);
				if (file.exists()) {
					inputStream = new FileInputStream(file);
					br=new BufferedReader(new InputStreamReader(inputStream));
					
					StringBuilder sb=new StringBuilder();  
					String newStr="";  
	  
					while ((newStr=br.readLine())!=null) {  
						sb.append(newStr);  
					}  
					br.close();
					result = sb.toString();
				}
				
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * Creates the folder and file if needed and replaces the content with the text's bytes in the
	 * default charset. Errors are only printed, so a failed write goes unnoticed by callers.
	 */
	private void writeFile(String name, String content) {
		boolean hasSDCard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); 
		if (hasSDCard) {
			try {
				String path = Environment.getExternalStorageDirectory().getCanonicalPath() + "/.gamedata/" +getPackageName();
				
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}

				File file = new File(path, name);
				if (!file.exists()) {
					file.createNewFile();
				}

				FileOutputStream outStream = new FileOutputStream(file);
				outStream.write(content.getBytes());
				outStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Loads the cached GCM id only when Play services are available, and starts background
	 * registration if no valid id is cached. gcmRegisteId stays null when Play services are
	 * missing.
	 */
	private void setupGcm() {
		
		context = getApplicationContext();
		if (checkPlayServices()) {
			gcm = GoogleCloudMessaging.getInstance(this);
			
			
			gcmRegisteId = getRegistrationId(context);

			if (TextUtils.isEmpty(gcmRegisteId)) {
				registerInBackground();
			}
			CommonTools.DebugLog(TAG, "gcmRegisteId: " + gcmRegisteId);
		}
	}
	
	private boolean checkPlayServices() {
	     int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
	     if (resultCode != ConnectionResult.SUCCESS) {
	         return false;
	     }
	     return true;
	}
	
	private void registerInBackground() {
		 // Registers on a background thread and assigns gcmRegisteId from there. It also persists
		 // the id with the current version code so that later launches skip registration.
		 new AsyncTask<Void, Void, String>() {
			 
	        @Override
	        protected String doInBackground(Void... params) {
	            String msg = "";
	            try {
	                if (gcm == null) {
	                    gcm = GoogleCloudMessaging.getInstance(context);
	                }
	                gcmRegisteId = gcm.register("YOUR_GCM_SENDER_ID");
	                msg = "Device registered, registration ID=" + gcmRegisteId;

	                // Persist the regID - no need to register again.
	                storeRegistrationId(context, gcmRegisteId);
	                
	            } catch (IOException ex) {
	                ex.printStackTrace();
	            }
	            return msg;
	        }

	        @Override
	        protected void onPostExecute(String msg) {
	        }
	    }.execute(null, null, null);
	}
	
	private String getRegistrationId(Context context) {
		
	    final SharedPreferences prefs = getSharedPreferences(LoginInfo.LOGIN_INFOS, 0);
	    String registrationId = prefs.getString(PROPERTY_REG_ID, "");
	    if (TextUtils.isEmpty(registrationId)) {
	        return "";
	    }
	    // Check if app was updated; if so, it must clear the registration ID
	    // since the existing regID is not guaranteed to work with the new
	    // app version.
	    int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
	    int currentVersion = getAppVersion(context);
	    if (registeredVersion != currentVersion) {
	        return "";
	    } 
	    return registrationId;
	}
	
	private void storeRegistrationId(Context context, String regId) {
		
	    final SharedPreferences prefs = getSharedPreferences(LoginInfo.LOGIN_INFOS, 0);
	    int appVersion = getAppVersion(context);
	    
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putString(PROPERTY_REG_ID, regId);
	    editor.putInt(PROPERTY_APP_VERSION, appVersion);
	    editor.commit();
	}

	/**
	 * Returns the installed versionCode, or 0 when the package lookup fails.
	 */
	private int getAppVersion(Context context) {
		
	    int result = 0;
	    try {
	        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
	        result = packageInfo.versionCode;
	    } catch (PackageManager.NameNotFoundException e) {
	        e.printStackTrace();
	    }
	    return result;
	}
	
	private DisplayMetrics getDisplayMetrics() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		return displayMetrics;
	}
	
	/**
	 * Stores the raw tips text, in which tips are separated by "|", so that later launches skip
	 * the request in getTips.
	 */
	private void saveTips(String message) {
		SharedPreferences preferences = getSharedPreferences("TipsConfig", 0);
		preferences.edit().putString("Messages", message).commit();
	}
	
	/**
	 * Splits on a literal "|" and shows one tip chosen at random. For example, "a|b|c" gives three
	 * entries and an index from 0 to 2.
	 */
	private void showTips(String message) {
		if (!TextUtils.isEmpty(message)) {
			
			CommonTools.DebugLog(TAG, "showTips: " + message);
			
			String[] msg = message.split("\\|");
			int len = msg.length;
			CommonTools.DebugLog(TAG, "len: " + len);
			
			Random random = new Random();
			int n = random.nextInt(len);
			if (n < len) {
				String tip = msg[n];
				CommonTools.DebugLog(TAG, "tip: " + tip);
				mTvLoginInfo.setText(tip);
			}
		}
	}
	
	/**
	 * Same random pick as showTips, but it reads the stored text and returns null when nothing is
	 * stored, so the caller falls back to the login label.
	 */
	private String getTipMsg() {
		String tip = null;
		String message = getSharedPreferences("TipsConfig", 0).getString("Messages", "");
		if (!TextUtils.isEmpty(message)) {
			String[] msg = message.split("\\|");
			int len = msg.length;
			CommonTools.DebugLog(TAG, "len: " + len);
			
			Random random = new Random();
			int n = random.nextInt(len);
			if (n < len) {
				tip = msg[n];
				CommonTools.DebugLog(TAG, "tip: " + tip);
			}
		}
		return tip;
	}
	
	/**
	 * Requests tips only when none are stored. The reply comes back as message 9 on Http_handler.
	 * Once tips are saved, this method never asks the server again.
	 */
	private void getTips() {
		String msg = getSharedPreferences("TipsConfig", 0).getString("Messages", "");
		if (TextUtils.isEmpty(msg)) {
			CommonTools.httpRequest(Http_handler, Constant.MOBI_TIPS, 9);
		} else {
			showTips(msg);
		}
	}
	
	private void setupView() {
		facebookBtn = (ImageView) findViewById(R.id.login_facebook_btn);
		visitorBtn = (ImageView) findViewById(R.id.login_visitor_btn);
		loginButtons = (LinearLayout) findViewById(R.id.login_loginbuttons);

		facebookBtn.setOnClickListener(loginOnClick);
		visitorBtn.setOnClickListener(loginOnClick);
		
		mTvLoginInfo = (TextView) findViewById(R.id.login_status);
		mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
		// Fixes the bar's scale at 200, so progress values match the PROGRESS_ milestones
		// directly.
		mProgressBar.setMax(PROGRESS_LOGIN_SUCCESS);
		
		mTvProgress = (TextView) findViewById(R.id.progressBar_tv);
		
		mProgressLayout = (LinearLayout) findViewById(R.id.login_progress_layout);
		mTvFbLoginTip = (TextView) findViewById(R.id.login_fb_tip);
		
		//设置版本号
		try {
			TextView tvVersion = (TextView) findViewById(R.id.login_version);
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			String softwareVersion = packageInfo.versionName;
			tvVersion.setText(softwareVersion);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends the Adjust login event only once per install, using a flag kept in its own preferences
	 * file. It does nothing when CommonTools reports Adjust is not enabled.
	 */
	private void trackEventLogin() {
		if (CommonTools.isAddAdjust()) {
			SharedPreferences preferences = getSharedPreferences("adjust_track_login", 0);
			boolean b = preferences.getBoolean("adjust_track_login", false);
			if (!b) {
				String eventToken = getString(R.string.adjust_track_login);
				AdjustEvent event = new AdjustEvent(eventToken);
				Adjust.trackEvent(event);
				
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("adjust_track_login", true);
				editor.commit();
			}
		}
	}
	
	private void fbLog() {
		AppEventsLogger logger = AppEventsLogger.newLogger(this);
		logger.logEvent("fb_mobile_complete_registration");
	}
	
	/**
	 * Routes every Facebook session state change to updateData, except after the cached-session
	 * path in facebookLogin, where updateData was already called directly.
	 */
	private class SessionStatusCallback implements Session.StatusCallback {

		@Override
		public void call(Session session, SessionState state, Exception exception) {
			
			if (!mBFbLogin) {
				CommonTools.DebugLog(TAG, "SessionStatusCallback");
				updateData();
				mBFbLogin = false;
			}
		}
	}
}
