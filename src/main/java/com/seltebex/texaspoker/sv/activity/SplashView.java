/*
 * Shows the splash layout for 1.5 seconds while setting up shared services, then opens LoginView
 * and closes itself. onCreate starts the image loader and stores the screen-size check in the
 * static isHDDevice, which other screens read to pick a layout. It also starts Facebook event
 * logging and loads the visitor, vibration and first-install flags. A one-shot timer task then
 * stores any "gcm" extra and App Links target URL, and starts LoginView with the "openActivity"
 * extra. Adjust session calls in onResume and onPause happen only while CommonTools.isAddAdjust()
 * is true.
 */
package com.seltebex.texaspoker.sv.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import bolts.AppLinks;

import com.adjust.sdk.Adjust;
import com.facebook.AppEventsLogger;
import com.facebook.Settings;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.ODIN;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SplashView extends Activity {

	private final String APP_NAME = "com.seltebex.texaspoker.sv";
	private static final String TAG = "SplashView";
	/**
	 * Delay in milliseconds handed to Timer.schedule, so LoginView starts about 1.5 s after
	 * onCreate.
	 */
	private static final long splashDelay = 1500;
	public static boolean s_bisVisitor = false;
	/**
	 * Read from the "Vibration" preferences key "isVibration"; false when that key was never
	 * stored.
	 */
	public static boolean s_bisVibrator = false;
	// ////google analytics
	private static final String SCREEN_LABEL = "Home Screen";// 首页名字

	Tracker mTracker;
	/**
	 * Query parameter whose presence makes getReferrerMapFromUri parse every campaign parameter
	 * from the URI instead of falling back to the authority.
	 */
	private static final String CAMPAIGN_SOURCE_PARAM = "utm_source";

	// 新安装的标记
	private boolean isFirstInstall = false;
	/**
	 * HD分辨率设备标记
	 */
	public static boolean isHDDevice = false;

	// 请求相关
	private String httpUrl = null;
	private URL url = null;
	private TelephonyManager tm;
	private String deviceID;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(getApplicationContext()));

		// Static, so it keeps the value computed on the latest launch; later screens choose their
		// HD or normal layout from it.
		isHDDevice = getScreenSize(SplashView.this);

		// //////////////////////FACEBOOK InitialiZe
		Settings.sdkInitialize(SplashView.this);
		// //////////////////FACEBOOK AppEvent TracKer//////////////////////////
		AppEventsLogger.activateApp(getApplicationContext(), getString(R.string.applicationId));

		/* 获取和记录IMEI */
		tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// Needs the phone-state permission and can be null on devices without telephony; in the
		// code shown it is only read by sendHttpGet.
		deviceID = tm.getDeviceId();

		// Must run before the check below, because it is what sets isFirstInstall.
		initData();
		// ///////////////设置新安装标记/////////////////////
		if (isFirstInstall) {
			// Stores false so later launches read false, while isFirstInstall stays true for the
			// rest of this run.
			setFirstInstall(SplashView.this, "Install", "isFirst", false);
		}
		setTimerToHall();

		adjustPlayEvent();

		AppEventsLogger logger = AppEventsLogger.newLogger(this);
		logger.logEvent("fb_mobile_activate_app");
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (CommonTools.isAddAdjust()) {
			Adjust.onResume();
		}
		AppEventsLogger.activateApp(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (CommonTools.isAddAdjust()) {
			Adjust.onPause();
		}
		AppEventsLogger.deactivateApp(this);
	}

	/**
	 * A null URI gives an empty map. A URI with utm_source has all its campaign parameters parsed
	 * from the full string. Otherwise, if it has an authority, the map gets medium "referral"
	 * (&cm) and that authority as source (&cs). A URI with neither gives an empty map.
	 */
	Map<String, String> getReferrerMapFromUri(Uri uri) {
		MapBuilder paramMap = new MapBuilder();

		// If no URI, return an empty Map.
		if (uri == null) {
			return paramMap.build();
		}

		// Source is the only required campaign field.
		if (uri.getQueryParameter(CAMPAIGN_SOURCE_PARAM) != null) {

			// Parse the campaign (UTM) parameters from the URI string.
			String source = uri.toString();
			paramMap.setCampaignParamsFromUrl(source);
		}

		// If no source parameter, set authority to source and medium to
		// "referral".
		else if (uri.getAuthority() != null) {
			paramMap.set("&cm", "referral");
			paramMap.set("&cs", uri.getAuthority());
		}

		return paramMap.build();
	}

	/**
	 * Builds a GET query from deviceID, ODIN.getODIN1 and the secure android_id setting, then
	 * sends it on a new thread. Only the response code is read; the body is ignored and any error
	 * is printed.
	 */
	private void sendHttpGet() {
		String androidId = android.provider.Settings.Secure.getString(getContentResolver(), "android_id");
		String odin = ODIN.getODIN1(getApplicationContext());
		httpUrl = "http://tracking.example/android/conversion.php?dev_id=" + deviceID
				+ "&app=com.seltebex.texaspoker.sv&mac=" + odin + "&android_id=" + androidId;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					url = new URL(httpUrl.toString());
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.setRequestMethod("GET");
					// HttpURLConnection only sends the request when it connects, and reading the
					// response code forces that.
					conn.getResponseCode();
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Stores the "gcm" extra under "gcm"/"data" via CommonTools.setInfo; a missing or empty extra
	 * leaves the stored value untouched.
	 */
	private void setGcmMsg() {
		// 处理gcm message
		String gcm = getIntent().getStringExtra("gcm");
		if (!TextUtils.isEmpty(gcm)) {
			CommonTools.setInfo(this, "gcm", "data", gcm);
		}
	}

	/**
	 * Same pattern as setGcmMsg, for the App Links target URL under "applink"/"data"; nothing is
	 * stored when there is no target URL.
	 */
	private void setAppLinks() {
		// 处理applink 逻辑
		Uri targetUrl = AppLinks.getTargetUrl(getIntent());
		if (targetUrl != null) {
			String applinkData = targetUrl.toString();
			if (!TextUtils.isEmpty(applinkData)) {
				CommonTools.setInfo(this, "applink", "data", applinkData);
			}
		}
	}

	/**
	 * The task runs on the Timer's own background thread, not the UI thread, and a new Timer is
	 * made on each call.
	 */
	private void setTimerToHall() {
		TimerTask task = new TimerTask() {
			public void run() {

				Intent intent = new Intent();
				intent.setClass(SplashView.this, LoginView.class);
				// getExtras is null when the launching intent had no extras, and then nothing is
				// forwarded. If there are extras but no "openActivity" key, getString returns null
				// and that null is put.
				if (getIntent().getExtras() != null) {
					intent.putExtra("openActivity", getIntent().getExtras().getString("openActivity"));
				}
				// 存储gcm message data
				setGcmMsg();
				// 存储applinks data
				setAppLinks();

				// Both stores above have already run before the next activity is started.
				startActivity(intent);
				finish();
			}
		};
		Timer timer = new Timer();
		timer.schedule(task, splashDelay);
	}

	// ///////////get data
	private void initData() {
		s_bisVisitor = CommonResources.getInstance().isVisitorLogin(SplashView.this);
		// ////////获取震动开关信息
		s_bisVibrator = getVibration(SplashView.this, "Vibration", "isVibration", false);

		// 标记新安装
		isFirstInstall = getFirstInstall(SplashView.this, "Install", "isFirst", true);
	}

	/**
	 * Same lookup as getFirstInstall: a boolean from a private preferences file, or defaultvalue
	 * when the key is absent.
	 */
	private boolean getVibration(Context context, String filename, String key, boolean defaultvalue) {

		SharedPreferences preferences = context.getSharedPreferences(filename, MODE_PRIVATE);
		return preferences.getBoolean(key, defaultvalue);

	}

	private boolean getFirstInstall(Context context, String filename, String key, boolean defaultvaule) {

		SharedPreferences preferences = context.getSharedPreferences(filename, MODE_PRIVATE);
		return preferences.getBoolean(key, defaultvaule);

	}

	/**
	 * The conetxt argument is not used; the activity's own private preferences are written, and
	 * commit writes them synchronously.
	 */
	private void setFirstInstall(Context conetxt, String filename, String key, boolean value) {

		SharedPreferences preferences = getSharedPreferences(filename, MODE_PRIVATE);
		preferences.edit().putBoolean(key, value).commit();

	}

	/**
	 * Divides the diagonal in pixels by 160 × density to estimate inches. 1280×800 at density 1.0
	 * gives about 1509 px / 160 ≈ 9.4, so true. 1920×1080 at density 3.0 gives about 2203 px / 480
	 * ≈ 4.6, so false.
	 */
	public static final boolean getScreenSize(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		double x = Math.pow(dm.widthPixels, 2);
		double y = Math.pow(dm.heightPixels, 2);
		double screenInches = Math.sqrt(x + y);// 屏幕对角线像素数
		// 大于6英寸则为 HD设备
		return screenInches / (160.0f * dm.density) > 6.0;
	}

	/**
	 * 开启adjust事件接收
	 */
	private void adjustPlayEvent() {
		// Zero marks "not yet stored", so only the first launch with Adjust on writes the current
		// time in epoch milliseconds. Later launches keep that value.
		if (CommonTools.isAddAdjust()) {
			SharedPreferences sp = getSharedPreferences("adjust_track_play", MODE_PRIVATE);
			long sp_trackPlay_time = sp.getLong("adjust_track_play_time", 0);
			if (sp_trackPlay_time == 0) {
				sp.edit().putLong("adjust_track_play_time", System.currentTimeMillis()).commit();
			}
		}
	}

}
