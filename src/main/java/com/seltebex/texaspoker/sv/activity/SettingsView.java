/*
 * Runs the settings screen. A seek bar drives the system music-stream volume, a label shows guest
 * or Facebook login mode, and buttons open the poker-type, description, tutorial and feedback
 * screens, a privacy page in a browser, a login-mode switch and a chip-transfer dialog. Server
 * pushes arrive on serviceHandler. The transfer request runs on a worker thread, which writes a
 * user-facing text into returnMsg and then posts what 0 to mHandler, and that handler shows the
 * text as a toast on the main thread. The visitor flag set at start-up decides whether confirming
 * a transfer calls the server or first asks the user to change login mode.
 */
package com.seltebex.texaspoker.sv.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.aes.UUIDUtils;
import com.seltebex.texaspoker.sv.communication.AmfService;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.model.DialogModel;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.DialogTools;
import com.seltebex.texaspoker.sv.util.Game;

/**
 * 设置界面
 * 
 */
public class SettingsView extends BaseActivity {
	private static final String TAG = "SettingsView";

	// 划出筹码
	public static final int devolveChips = 0;
	private TextView mTvLoginModel = null;
	private SeekBar soundSb = null;
	private AudioManager audioManager = null;
	private Dialog mDlgDevolve = null;
	private Dialog mDlgChangeLogin = null;
	/**
	 * Set only by initLogintype, and only when a person model exists; otherwise it stays false.
	 */
	private boolean visitor;
	/**
	 * Written by the worker thread in levolveChips and read by sendReturnMsg after mHandler
	 * receives what 0. The handler message is what orders the write before the read.
	 */
	private String returnMsg = null;

	private DialogTools dialogTools = null;
	private DialogModel dialogModel = null;

	/**
	 * For what 1 the progress dialog is dismissed before the command code in arg1 is dispatched.
	 * Here 16386 enters a room from the payload and 16465 opens the broadcast dialog. For what 2
	 * the dialog is only dismissed.
	 */
	private Handler serviceHandler = new Handler() {

		public void handleMessage(Message msg) {

			if (msg.what == 1) {
				dismissProgressDialogBase();
				switch (msg.arg1) {
				case 16384:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerError((ByteHashMap) msg.obj);
					}
					break;
				case 16386:
					dismissProgressDialogBase();
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap map = (ByteHashMap) msg.obj;
						enterRoomBase(map);
					}
					break;
				// 游戏广播
				case 16438:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						showAllHappyBroadcast((ByteHashMap) msg.obj);
					}
					break;
				case 16523:
					handlerClientIllegal();
					break;
				case 16423:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerMaintainInfo((ByteHashMap) msg.obj);
					}
					break;
				case 16474:
					// 显示冠军赛广播
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						showChampionshipBroadcast((ByteHashMap) msg.obj);
					}
					break;
				case 16497:
					// 显示冠军赛排行广播
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						showChampionshipWinnerBroadcast((ByteHashMap) msg.obj);
					}
					break;
				case 16487:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						showSlotBroadcast((ByteHashMap) msg.obj);
					}
					break;
				case 16465:
					showBrocastDlg();
					break;
				}
			} else if (msg.what == 2) {
				dismissProgressDialogBase();
			}
		};
	};
	/**
	 * Built while the activity is constructed on the main thread, so its messages run there. This
	 * lets the worker thread show the transfer result safely through what 0.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				sendReturnMsg();
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingsview);
		Game.getSocketService().setOnSocketHandler(serviceHandler);
		setupView();
		setupSound();
		initLogintype();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registers again each time the screen becomes visible, because sub-screens such as
		// SettingPokerType and SettingDesc install their own handler and would otherwise keep
		// receiving pushes after returning here.
		Game.getSocketService().setOnSocketHandler(serviceHandler);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private void setupView() {
		soundSb = (SeekBar) findViewById(R.id.settings_sound_sb);
		mTvLoginModel = (TextView) findViewById(R.id.settingview_login_model_tv);

		CommonUI.setupViewOnClickListener(this, R.id.settingview_login_btn, onSettingsBtnClickListener);
		CommonUI.setupViewOnClickListener(this, R.id.settingview_devolve_chips_btn, onSettingsBtnClickListener);
		CommonUI.setupViewOnClickListener(this, R.id.settings_back_btn, onSettingsBtnClickListener);
		CommonUI.setupViewOnClickListener(this, R.id.settingview_feedback, onSettingsBtnClickListener);
		CommonUI.setupViewOnClickListener(this, R.id.settingview_desc, onSettingsBtnClickListener);
		// 设置牌型设置说明
		CommonUI.setupViewOnClickListener(this, R.id.settingview_poker_type, onSettingsBtnClickListener);
		// 设置操作引导
		CommonUI.setupViewOnClickListener(this, R.id.settingview_screen, onSettingsBtnClickListener);
		CommonUI.setupViewOnClickListener(this, R.id.settingview_devolve_chips_btn, onSettingsBtnClickListener);
		CommonUI.setupViewOnClickListener(this, R.id.settingview_privacy, onSettingsBtnClickListener);

		// The same dimension is used for both sides, so the seek-bar thumb is scaled to a square.
		int width = this.getResources().getDimensionPixelSize(R.dimen.layy50);
		int height = this.getResources().getDimensionPixelSize(R.dimen.layy50);

		// 按钮的滑动按钮图标处理
		Drawable drawable = CommonResources.getInstance().getNewDrawable(this, R.drawable.settingview_sb_thumb, width, height);
		soundSb.setThumb(drawable);

		soundSb.setOnSeekBarChangeListener(onSoundChangeListener);
	}

	/**
	 * 按钮的单击事件监听
	 */
	View.OnClickListener onSettingsBtnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.settings_back_btn:
				// 返回
				backToHall();
				break;
			case R.id.settingview_login_btn:
				// 更改登录模式
				changeLoginMode();
				break;
			case R.id.settingview_devolve_chips_btn:
				// 划出筹码
				showDevolveDialog();
				break;
			case R.id.settingview_feedback:
				// 联系我们
				feedback();
				break;
			case R.id.settingview_screen:
				// 操作引导
				tutorial();
				break;
			case R.id.settingview_poker_type:
				CommonTools.startActivity(SettingsView.this, SettingPokerType.class);
				break;
			case R.id.settingview_desc:
				CommonTools.startActivity(SettingsView.this, SettingDesc.class);
				break;
			case R.id.settingview_privacy:
				privacy();
				break;
			}
		}
	};

	/**
	 * 游戏音乐
	 */
	private void setupSound() {
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int maxSound = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int currentSound = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		soundSb.setMax(maxSound);
		// This programmatic progress change reaches onProgressChanged with fromUser false, so the
		// initial sync does not write the volume back.
		soundSb.setProgress(currentSound);
	}

	private void initLogintype() {
		PersonInformation personInfo = Game.getHomeModel().getPersionModel();
		if (personInfo != null) {
			// The mode comes from SplashView's static flag, not from personInfo. personInfo only
			// decides whether the label is set at all.
			visitor = SplashView.s_bisVisitor;
			if (visitor) {
				mTvLoginModel.setText(R.string.personinfo_tourist);
			} else {
				mTvLoginModel.setText(R.string.personinfo_facebook);
			}
		}
	}

	/**
	 * 隐私协议html
	 */
	private void privacy() {
		// The action string is the platform VIEW action, so the URL opens in whatever app handles
		// http links.
		Intent intent = new Intent("android.intent.action.VIEW");
		Uri content_url = Uri.parse("http://www.privacy-host.example/Privacy_Policy.html");
		intent.setData(content_url);
		startActivity(intent);

	}

	/**
	 * 游戏声音
	 */
	SeekBar.OnSeekBarChangeListener onSoundChangeListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if (fromUser) {
				// The seek bar's maximum equals the stream's maximum index, so progress maps
				// one-to-one to a volume step. Flag 0 changes the volume without showing the
				// system UI.
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
			}
		}
	};

	/**
	 * 划出筹码
	 */
	View.OnClickListener mDevolveChips = new View.OnClickListener() {

		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.devolve_chips_cancel:
				// 取消对话框
				mDlgDevolve.dismiss();
				break;
			case R.id.devolve_chips_sure:
				// 判断是不是游客 // 游客模式为弹出
				if (visitor) {// 是游客
					// Guests get a prompt to switch login mode instead, and the transfer dialog
					// stays open behind it.
					showLoginDialog();
				} else {

					// 划出筹码
					String uuid = UUIDUtils.getUUID(SettingsView.this);
					// The UUID from UUIDUtils is the only value sent with the transfer request.
					levolveChips(uuid);
					mDlgDevolve.dismiss();
				}
				break;
			case R.id.devolve_chips_dialog_close:
				mDlgDevolve.dismiss();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 划出筹码
	 */
	private void levolveChips(final String uuid) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The blocking server call runs off the main thread. The reply is parsed as a
				// float and truncated to pick a message: null counts as -4 (error), "-5.0" becomes
				// -5 and shows the already-transferred text. Codes not listed leave the server's
				// raw reply in returnMsg.
				returnMsg = AmfService.devolveChips(uuid);
				float index = -4.0f;
				if (returnMsg != null) {
					index = Float.parseFloat(returnMsg);
				}

				switch ((int) index) {
				case 0:
					returnMsg = getString(R.string.devolve_success);
					break;
				case -2:
				case -3:
					returnMsg = getString(R.string.devolve_no_account);
					break;
				case -6:
				case -5:
					returnMsg = getString(R.string.devolved);
					break;
				case -4:
					returnMsg = getString(R.string.devolve_error);
					break;
				default:
					break;

				}
				// UI work cannot run on this thread, so the result text goes to mHandler to be
				// shown.
				mHandler.sendEmptyMessage(0);

			}
		}).start();

	}

	/**
	 * 返回大厅
	 */
	private void backToHall() {
		finish();
		// The hall is started explicitly because finishing alone would reveal whatever activity
		// sits beneath settings.
		CommonTools.startActivity(this, HallView.class);
	}

	/**
	 * 联系我们
	 */
	private void feedback() {

		CommonTools.startActivity(this, FeedbackView.class);
	}

	/**
	 * 说明 tutorial
	 */
	private void tutorial() {
		CommonTools.startActivity(this, TutorialView.class);
	}

	// 更换模式
	private void changeLoginMode() {
		// Closes the socket and clears the stored person model before opening LoginView. The extra
		// "changeLoginMode" = "changeMode" tells it this is a mode switch.
		Game.getSocketService().close();
		Game.getHomeModel().setPersionModel(null);
		finish();
		Intent intent = new Intent(this, LoginView.class);
		intent.putExtra("changeLoginMode", "changeMode");
		startActivity(intent);
	}

	/**
	 * 划出筹码
	 */
	private void showDevolveDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		int width, height;
		View convert;
		// The HD flag from SplashView chooses both the layout and its size resources.
		if (SplashView.isHDDevice) {
			convert = inflater.inflate(R.layout.devolve_chips_dialog_hd, null);
			width = getResources().getDimensionPixelSize(R.dimen.layx480);
			height = getResources().getDimensionPixelSize(R.dimen.devolve_chips_dialog_hd_height);
		} else {
			convert = inflater.inflate(R.layout.devolve_chips_dialog, null);
			width = getResources().getDimensionPixelSize(R.dimen.layx600);
			height = getResources().getDimensionPixelSize(R.dimen.devolve_chips_dialog_height);
		}

		CommonUI.setupViewOnClickListener(convert, R.id.devolve_chips_sure, mDevolveChips);
		CommonUI.setupViewOnClickListener(convert, R.id.devolve_chips_cancel, mDevolveChips);
		CommonUI.setupViewOnClickListener(convert, R.id.devolve_chips_dialog_close, mDevolveChips);

		mDlgDevolve = new Dialog(this, R.style.Theme_Style_Dialogstyle);

		// Explicit size is needed because the view was inflated with a null parent, which drops
		// the root layout's own width and height.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
		mDlgDevolve.setContentView(convert, params);

		// A new Dialog is built on every call, and mDlgDevolve always points to the latest one for
		// the click handler.
		mDlgDevolve.show();
	}

	/**
	 * 提示更换登陆方式
	 */
	private void showLoginDialog() {
		// 显示登录游戏提示框
		dialogModel = new DialogModel();
		// The string resource contains markup, so it is parsed by Html.fromHtml before display.
		dialogModel.setMsg(Html.fromHtml(getString(R.string.devolve_change_login)));
		dialogModel.setBgImgId(R.drawable.dialog_bg);
		dialogModel.setBottonTabImgId(R.drawable.dialog_bg_below);
		dialogModel.setLeftBtnStr(getString(R.string.dialog_cancel));
		dialogModel.setRightBtnStr(getString(R.string.devolve_ok));
		dialogModel.setLeftBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialogTools.mDialog != null) {
					dialogTools.mDialog.dismiss();
					// Clearing the reference lets the next showLoginDialog call start without an
					// old dialog. The right button skips this because changeLoginMode finishes the
					// activity.
					dialogTools.mDialog = null;
				}
				dialogModel = null;
			}
		});
		dialogModel.setRightBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialogTools.mDialog != null) {
					dialogTools.mDialog.dismiss();
				}
				dialogModel = null;
				changeLoginMode();
			}
		});
		dialogModel.setShowBtn(true);
		dialogModel.setShowClose(true);
		if (SplashView.isHDDevice) {
			dialogModel.setWidth(getResources().getDimensionPixelSize(R.dimen.layx380));
			dialogModel.setHeight(getResources().getDimensionPixelSize(R.dimen.layy200));
		} else {
			dialogModel.setWidth(getResources().getDimensionPixelSize(R.dimen.layx450));
			dialogModel.setHeight(getResources().getDimensionPixelSize(R.dimen.layy230));
		}
		// Created once and reused for later prompts on this screen.
		if (dialogTools == null) {
			dialogTools = new DialogTools(this);
		}
		dialogTools.dialog(dialogModel);
	}

	private void sendReturnMsg() {
		CommonTools.showHintShort(this, returnMsg);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back press, not auto-repeats, opens the hall and finishes. The event is
		// still passed to the superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			CommonTools.startActivity(this, HallView.class);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
