/*
 * Base activity that the app's screens build on. It pairs the Adjust and Facebook app-event
 * lifecycle calls with onResume and onPause. It turns server push messages, read from ByteHashMap
 * keys, into banner views and hands each one to BroadcastUtils, always calling addTimer before
 * showBroadcast. It shows floating overlays through a WindowManager kept in the shared mWindow
 * field, which each overlay's close handlers set back to null. It also filters the home model's
 * message list, maps server error codes to hints, and leaves for the login or table screen;
 * enterRoomBase(int, byte) shows a progress dialog that dismissProgressDialogBase hides.
 */
package com.seltebex.texaspoker.sv.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.facebook.AppEventsLogger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.communication.UtypeUtils;
import com.seltebex.texaspoker.sv.gif.CircleTimer;
import com.seltebex.texaspoker.sv.model.BroadcastInfo;
import com.seltebex.texaspoker.sv.model.ChampionshipBrocast;
import com.seltebex.texaspoker.sv.model.ChampionshipInfo;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.Constant;
import com.seltebex.texaspoker.sv.model.MessageInformation;
import com.seltebex.texaspoker.sv.util.BroadcastUtils;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.DialogTools;
import com.seltebex.texaspoker.sv.util.Game;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All Activity view extends BaseActivity
 * 
 * 
 */
public class BaseActivity extends Activity {
	/**
	 * Log tag passed to CommonTools.DebugLog by handlerError, gotoLoginView and both enterRoomBase
	 * overloads.
	 */
	private static final String TAG = "BaseActivity";
	/**
	 * Created lazily by showProgressDialogBase and set back to null by dismissProgressDialogBase
	 * once the dialog is hidden, so each new show after a dismiss builds a fresh helper.
	 */
	private DialogTools mDialogToolsBase = null;
	private Dialog mBrocastDlg = null; // 世界广播界面
	/**
	 * Shared image loader that the winner, slot and jackpot banners use to fetch player photos;
	 * releaseImageCache fetches the instance again if a subclass has nulled this protected field.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Set by showGotoPersonViewDlg and firstRechargeAward just before they add an overlay, and
	 * reset to null by every close handler of either overlay.
	 */
	private WindowManager mWindow = null;
	/**
	 * Root of the first-recharge overlay while it is attached; the close button removes it and
	 * sets this to null.
	 */
	private View firstRechargeAwardDlg = null;
	private FirstRechargeAwardAdapter firstRechargeAwardAdapter;
	/**
	 * Root of the purchase-success overlay while it is attached; each of its three buttons removes
	 * it and sets this to null.
	 */
	private View gotoPersonViewDlg = null;
	/**
	 * Holds the most recent third-prize dialog; its close listener dismisses whatever this field
	 * holds at click time.
	 */
	private Dialog eliminationThirdPrizeDlg = null;
    /**
     * Room type codes sent by clickListener: 0x11 for championship field types other than 10 and
     * 11, 0x12 for field types 10 and 11.
     */
    public static final byte TEXAS_CHAMPIONSHIP_MATCH_ROOM = 0x11;
    public static final byte TEXAS_WEEKLY_CHAMPIONSHIP_MATCH_ROOM = 0x12;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Adjust is only told about resume and pause when CommonTools.isAddAdjust() allows it, and
		// onPause checks the same flag, so the calls stay paired.
		if (CommonTools.isAddAdjust()) {
			Adjust.onResume();
		}
		// Facebook app-event activation here is matched by deactivateApp in onPause, on every
		// visible screen that extends this class.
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
	 * release cache memory
	 */
	protected void releaseImageCache() {
		// The field is protected and can be set to null elsewhere, so the singleton is fetched
		// again before use.
		if (imageLoader == null) {
			imageLoader = ImageLoader.getInstance();
		}
		// Both the disc cache and the memory cache are cleared, so images fetched later must be
		// downloaded again.
		imageLoader.clearDiscCache();
		imageLoader.clearMemoryCache();
	}

	/**
	 * 获取子道具数据
	 */
	protected void loadPropData() {
		// Five requests go out back to back, each with a null first argument and its own integer
		// code (4, 5, 7, 6, 13); nothing here waits for their results.
		CommonTools.httpRequest(null, Constant.VIPCARD_URL, 4);
		CommonTools.httpRequest(null, Constant.EXPCARD_URL, 5);
		CommonTools.httpRequest(null, Constant.EXPRESSION_URL, 7);
		CommonTools.httpRequest(null, Constant.CHEST_URL, 6);
		CommonTools.httpRequest(null, Constant.CHEST_TREASURE_URL, 13);
	}

	/**
	 * 
	 * 商家购买成功后, 提示 是否去 个人信息界面。
	 */
	protected void showGotoPersonViewDlg() {
		// The overlay is attached to the application context's window manager as a
		// TYPE_SYSTEM_ALERT window rather than to this activity's window, so it floats
		// independently of the activity.
		mWindow = (WindowManager) getApplicationContext().getSystemService(
                WINDOW_SERVICE);
		gotoPersonViewDlg = getLayoutInflater().inflate(
				R.layout.buy_prop_success_dialog, null);
		// Both the success dialog and the first-recharge award share mWindow; opening one while
		// the other is up overwrites mWindow, so each keeps its own manager reference for its
		// buttons.
		final int w = getResources().getDimensionPixelSize(R.dimen.layx400);
		final int h = getResources().getDimensionPixelSize(R.dimen.layy240);
		WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
		mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		mParams.width = w;
		mParams.height = h;
		mParams.gravity = Gravity.CENTER;
		mParams.format = 1;
		// The view is attached before the buttons are looked up; findViewById searches the
		// inflated tree, so it works whether or not the view is attached.
		mWindow.addView(gotoPersonViewDlg, mParams);
		// The listeners remove the view through this captured local instead of mWindow, which the
		// other overlay's handlers may already have set to null.
		final WindowManager window = mWindow;
		Button okBtn = (Button) gotoPersonViewDlg.findViewById(R.id.sure);
		Button cancelBtn = (Button) gotoPersonViewDlg.findViewById(R.id.cancel);
		Button close = (Button) gotoPersonViewDlg.findViewById(R.id.close);

		// OK opens PersonInfoView with the extra buySuccess=true and the NEW_TASK flag, then
		// detaches the overlay and clears both fields.
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("buySuccess", true);
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), PersonInfoView.class);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				window.removeView(gotoPersonViewDlg);
				gotoPersonViewDlg = null;
				mWindow = null;

			}
		});
		// Cancel and close do the same as OK without opening any screen: remove the overlay and
		// null the view and the manager fields.
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				window.removeView(gotoPersonViewDlg);
				gotoPersonViewDlg = null;
				mWindow = null;
			}
		});
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				window.removeView(gotoPersonViewDlg);
				gotoPersonViewDlg = null;
				mWindow = null;
			}
		});
	}

	/**
	 * 锦标赛报名开始广播
	 */
    protected void showBrocastDlg() {
        // Reads the pending championship broadcast from the home model; if the info or its
        // broadcast is null, nothing is shown.
        ChampionshipInfo championshipInfo = Game.getHomeModel()
                .getmChampionshipInfo();
        if (championshipInfo != null) {
            ChampionshipBrocast championshipBrocast = championshipInfo
                    .getmChampionshipBrocast();
            if (championshipBrocast != null) {
                // These defaults apply when field_type matches none of the branches: no logo, an
                // empty name, and the enter1 template.
                int logoResid = 0;
                String money = "";
                int roomTypeId = R.string.broadcast_championship_start_enter1;
                // Minutes left, as text, choose the template: "1" picks enter1 and "5" picks
                // enter3, while any other value, for example "3", picks enter2.
                String time = String.valueOf(championshipBrocast
                        .getLeft_minute());
                byte field_type = championshipBrocast.getField_type();
                // Field types 0, 1 and 2 differ only in the name string; types 10 and 11 use the
                // weekly logo and the templates ending in 1.
                if (field_type == 0) {
                    logoResid = R.drawable.broadcast_championship_start;
                    money = getString(R.string.championship_name_50w);
                    if (time.equals("1")) {
                        roomTypeId = R.string.broadcast_championship_start_enter1;
                    } else if (time.equals("5")) {
                        roomTypeId = R.string.broadcast_championship_start_enter3;
                    } else {
                        roomTypeId = R.string.broadcast_championship_start_enter2;
                    }
                } else if (field_type == 1) {
                    logoResid = R.drawable.broadcast_championship_start;
                    money = getString(R.string.championship_name_100w);
                    if (time.equals("1")) {
                        roomTypeId = R.string.broadcast_championship_start_enter1;
                    } else if (time.equals("5")) {
                        roomTypeId = R.string.broadcast_championship_start_enter3;
                    } else {
                        roomTypeId = R.string.broadcast_championship_start_enter2;
                    }
                } else if (field_type == 2) {
                    logoResid = R.drawable.broadcast_championship_start;
                    money = getString(R.string.championship_name_200w);
                    if (time.equals("1")) {
                        roomTypeId = R.string.broadcast_championship_start_enter1;
                    } else if (time.equals("5")) {
                        roomTypeId = R.string.broadcast_championship_start_enter3;
                    } else {
                        roomTypeId = R.string.broadcast_championship_start_enter2;
                    }
                } else if (field_type == 10 || field_type == 11) {
                    logoResid = R.drawable.broadcast_weekchampionship;
                    money = getString(R.string.championship_btn_list2);
                    if (time.equals("1")) {
                        roomTypeId = R.string.broadcast_championship_start_enter11;
                    } else if (time.equals("5")) {
                        roomTypeId = R.string.broadcast_championship_start_enter31;
                    } else {
                        roomTypeId = R.string.broadcast_championship_start_enter21;
                    }
                }
                
                // The template takes two arguments, name then minutes, each wrapped in a font tag
                // so that Html.fromHtml renders them in the highlight colour.
                Spanned text = Html.fromHtml(getString(roomTypeId, "<font color=#ffc002>"
                                + money + "</font>", "<font color=#ffc002>"
                                + time + "</font>"));
                LayoutInflater inflater = LayoutInflater.from(this);
                final RelativeLayout convert = (RelativeLayout) inflater
                        .inflate(R.layout.broadcast_enter_championship, null);
                // Only this start banner is clickable; a tap runs clickListener, which asks to
                // enter the championship room.
                convert.setBackgroundResource((R.drawable.broadcast_start_bg));
                convert.setOnClickListener(clickListener);
                ImageView iv = (ImageView) convert
                        .findViewById(R.id.broadcast_logo);
                TextView tv = (TextView) convert
                        .findViewById(R.id.broadcast_msg_tv);
                final TextView tvTimer = (TextView) convert
                        .findViewById(R.id.broadcast_timer_tv);
                tv.setText(text);
                iv.setBackgroundResource(logoResid);
                CircleTimer circleTimer = (CircleTimer) convert
                        .findViewById(R.id.broadcast_circletimer);
                // The no-argument Handler binds to the calling thread's Looper, so this method
                // must run on a thread that has one; whatever CircleTimer posts as msg.obj is
                // shown as the timer text.
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        tvTimer.setText("" + msg.obj);
                    }
                };
                circleTimer.setHandler(handler);
                // Built with 10000, compared with 4 * 1000 for the other championship, slot and
                // jackpot banners and 6 * 1000 for the rose hunter banner.
                BroadcastInfo broadcastInfo = new BroadcastInfo(convert, 10000);
                BroadcastUtils.getInstance().addTimer(broadcastInfo);

                BroadcastUtils.getInstance().showBroadcast(this, broadcastInfo);
            }
        }
    }
	
    // 点击监听
    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ChampionshipInfo championshipInfo = Game.getHomeModel()
                    .getmChampionshipInfo();
            if (championshipInfo != null) {
                ChampionshipBrocast cb = championshipInfo
                        .getmChampionshipBrocast();
                if (cb != null) {
                    if(cb.getField_type() == 10 || cb.getField_type() == 11){
                        // Field types 10 and 11 enter as a weekly room (0x12), all others as a
                        // regular championship room (0x11); enterRoomBase shows the progress
                        // dialog and sends the request.
                        enterRoomBase(cb.getField_id(), TEXAS_WEEKLY_CHAMPIONSHIP_MATCH_ROOM);
                    }else{
                        enterRoomBase(cb.getField_id(), TEXAS_CHAMPIONSHIP_MATCH_ROOM);
                    }
                }
            }
        }
    };
	
	/**
	 * show dialog 锦标赛报名成功 锦标赛报名结束
	 * 
	 * @param hashMap
	 *            :field_type
	 */
	protected void showChampionshipBroadcast(
			ByteHashMap hashMap) {
		// Key 1 carries the championship field type.
		byte field_type = hashMap.getByte((byte) 1);
		int logoResid=0;
        Spanned text;
		// Types 0, 1 and 2 pick their own name; 10 and 11 use the weekly name and the start1
		// template; any other value falls back to the 50w name, the same as type 0.
		if (field_type == 0) {
		    logoResid = R.drawable.broadcast_championship_start;
		    String name=getString(R.string.championship_name_50w);
		    text = Html.fromHtml(getString(
                    R.string.broadcast_championship_start, "<font color=#ffc002>"
                    + name + "</font>"));
		} else if (field_type == 1) {
		    String name=getString(R.string.championship_name_100w);
		    logoResid = R.drawable.broadcast_championship_start;
		    text = Html.fromHtml(getString(
                    R.string.broadcast_championship_start, "<font color=#ffc002>"
                    + name + "</font>"));
		} else if(field_type == 2) {
		    String name=getString(R.string.championship_name_200w);
		    logoResid = R.drawable.broadcast_championship_start;
		    text = Html.fromHtml(getString(
                    R.string.broadcast_championship_start, "<font color=#ffc002>"
                    + name + "</font>"));
		}else if(field_type == 10 || field_type == 11){
		    String name=getString(R.string.championship_btn_list2);
		    logoResid = R.drawable.broadcast_weekchampionship;
		    text = Html.fromHtml(getString(
		                    R.string.broadcast_championship_start1, "<font color=#ffc002>"
		                            + name + "</font>"));
		} else {
            String name=getString(R.string.championship_name_50w);
            logoResid = R.drawable.broadcast_championship_start;
            text = Html.fromHtml(getString(
                    R.string.broadcast_championship_start, "<font color=#ffc002>"
                    + name + "</font>"));
		}
		LayoutInflater inflater = LayoutInflater.from(this);
		RelativeLayout convert = (RelativeLayout) inflater.inflate(
				R.layout.broadcast, null);
		// Uses the plain broadcast layout with no click listener, so this banner only informs.
		convert.setBackgroundResource((R.drawable.broadcast_final_bg));
		ImageView iv = (ImageView) convert.findViewById(R.id.broadcast_logo);
		TextView tv = (TextView) convert.findViewById(R.id.broadcast_msg_tv);
		tv.setText(text);
		iv.setBackgroundResource(logoResid);
		BroadcastInfo broadcastInfo1 = new BroadcastInfo(convert, 4 * 1000);
		BroadcastUtils.getInstance().addTimer(broadcastInfo1);

		BroadcastUtils.getInstance().showBroadcast(this, broadcastInfo1);
	}

	/**
	 * show dialog 锦标赛获得冠军
	 * 
	 * @param hashMap
	 *            :field_type,bonus,facebook_id,nickname,user_type,uid
	 * 
	 */
	protected void showChampionshipWinnerBroadcast(
			ByteHashMap hashMap) {
		// Winner fields come from keys 1, 2, 4, 6, 7 and 8 of the message.
		byte field_type = hashMap.getByte((byte) 1);
		int bonus = hashMap.getInt((byte) 2);
		String facebook_id = hashMap.getString((byte) 4);
		String nickname = hashMap.getString((byte) 6);
		byte user_type = hashMap.getByte((byte) 7);
		int uid = hashMap.getInt((byte) 8);
		String photoUrl = "";
		// A user type mapped to 0 gets a Facebook photo sized to the layy64 dimension, 1 gets a
		// visitor photo by uid, and any other value leaves the URL empty, so the loader shows the
		// showImageForEmptyUri placeholder.
		byte photoType = UtypeUtils.getUsertype(user_type);
		if (photoType == 0) {
			int nHeadSize = getResources().getDimensionPixelSize(R.dimen.layy64);
			photoUrl = Constant.getFacebookPhotoUrl(facebook_id, nHeadSize);
		} else if (photoType == 1) {
			photoUrl = Constant.getVisitorPhotoUrl(uid);
		}
		// The bonus is formatted by CommonUtils before being placed in the text.
		String money = CommonUtils.getInstance().getChangeDataFormat(bonus);
        String name="";
		// Same field-type-to-name mapping as showChampionshipBroadcast, and unknown types again
		// fall back to the 50w name.
		if (field_type == 0) {
            name=getString(R.string.championship_name_50w);
		} else if (field_type == 1) {
            name=getString(R.string.championship_name_100w);
		} else if(field_type == 2) {
            name=getString(R.string.championship_name_200w);
		}else if(field_type == 10 || field_type == 11) {
            name=getString(R.string.championship_btn_list2);
		} else {
            name=getString(R.string.championship_name_50w);
		}
		// Photos skip the memory cache but are cached on disc; RGB_565 uses two bytes per pixel
		// instead of four, and the default photo covers both an empty URL and a failed load.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(false).cacheOnDisc(true)
				.showImageForEmptyUri(R.drawable.personinfo_photo)
				.showImageOnFail(R.drawable.personinfo_photo)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		LayoutInflater inflater = LayoutInflater.from(this);
		RelativeLayout convert = (RelativeLayout) inflater.inflate(
				R.layout.broadcast, null);
		convert.setBackgroundResource((R.drawable.broadcast_final_bg));
		ImageView iv = (ImageView) convert.findViewById(R.id.broadcast_logo);
		ImageView photo = (ImageView) convert
				.findViewById(R.id.broadcast_photo);
		// The default photo is set first so the slot is not blank while the loader fetches the
		// real one.
		photo.setImageResource(R.drawable.personinfo_photo);
		imageLoader.displayImage(photoUrl, photo, options);
		TextView tv = (TextView) convert.findViewById(R.id.broadcast_msg_tv);
		// Three highlighted arguments, in order: the winner's nickname, the championship name and
		// the formatted bonus.
		tv.setText(Html.fromHtml(getString(R.string.broadcast_championship_winner,
                        "<font color=#ffc002>" + nickname +  "</font>", "<font color=#ffc002>"
                                + name +  "</font>", "<font color=#ffc002>"
                                + money +  "</font>")));
		iv.setBackgroundResource(R.drawable.broadcast_championship);
		
		BroadcastInfo broadcastInfo1 = new BroadcastInfo(convert, 4 * 1000);
		BroadcastUtils.getInstance().addTimer(broadcastInfo1);

		BroadcastUtils.getInstance().showBroadcast(this, broadcastInfo1);
	}
	
	/**
	 * 世界广播 玩家老虎机中了777或bar
	 * 
	 * @param hashMap
	 *            : combo type, award, facebook_id, nickname, user_type, uid
	 */
	protected void showSlotBroadcast(ByteHashMap hashMap) {
		// Slot messages use their own key layout: 1, 5, 7, 9, 12 and 13.
		byte combo_type = hashMap.getByte((byte) 1);
		int award = hashMap.getInt((byte) 5);
		String facebook_id = hashMap.getString((byte) 7);
		String nickname = hashMap.getString((byte) 9);
		byte user_type = hashMap.getByte((byte) 12);
		int uid = hashMap.getInt((byte) 13);
		String photoUrl = "";
		byte photoType = UtypeUtils.getUsertype(user_type);
		if (photoType == 0) {
			int nHeadSize = getResources().getDimensionPixelSize(R.dimen.layy64);
			photoUrl = Constant.getFacebookPhotoUrl(facebook_id, nHeadSize);
		} else if (photoType == 1) {
			photoUrl = Constant.getVisitorPhotoUrl(uid);
		}
		
		int resId;
		// Combo 1 shows the 777 logo and combo 2 the bar logo; any other combo returns before
		// anything is inflated, so no banner appears.
		if(combo_type == 1) {
            resId = R.drawable.broadcast_slot_777;
		} else if(combo_type == 2) {
            resId = R.drawable.broadcast_slot_bar;
		} else{
		    return;
		}
        
		String money = CommonUtils.getInstance().getChangeDataFormat(award);
		// 广播显示
		LayoutInflater inflater = LayoutInflater.from(this);
		RelativeLayout convert = (RelativeLayout) inflater.inflate(
				R.layout.broadcast, null);
		convert.setBackgroundResource((R.drawable.broadcast_final_bg));
		ImageView iv = (ImageView) convert.findViewById(R.id.broadcast_logo);
        ImageView photo = (ImageView) convert
                .findViewById(R.id.broadcast_photo);
        photo.setImageResource(R.drawable.personinfo_photo);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false).cacheOnDisc(true)
                .showImageForEmptyUri(R.drawable.personinfo_photo)
                .showImageOnFail(R.drawable.personinfo_photo)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        imageLoader.displayImage(photoUrl, photo, options);
        TextView tv = (TextView) convert.findViewById(R.id.broadcast_msg_tv);
		// When the logged-in user is the winner, the "my" template shows only the amount;
		// otherwise, or when no user model is loaded, the template names the player.
		if(Game.getHomeModel().getPersionModel() != null && Game.getHomeModel().getPersionModel().getUserId() == uid){
		    tv.setText(Html.fromHtml(getString(R.string.broadcast_slot_my, "<font color=#ffc002>"
                    + money +  "</font>")));
		}else{
		    tv.setText(Html.fromHtml(getString(R.string.broadcast_slot, "<font color=#ffc002>"
		            + nickname +  "</font>", "<font color=#ffc002>"
		                    + money +  "</font>")));
		}
		iv.setBackgroundResource(resId);
		
		BroadcastInfo broadcastInfo1 = new BroadcastInfo(convert, 4 * 1000);
		BroadcastUtils.getInstance().addTimer(broadcastInfo1);

		BroadcastUtils.getInstance().showBroadcast(this, broadcastInfo1);
	}

	/**
	 * 世界广播 枪击大满贯
	 * 
	 * @param hashMap
	 *            :win type, jackpot, facebook_id, nickname, uid, user_type
	 */
	protected void showAllHappyBroadcast( ByteHashMap hashMap) {
		// Jackpot fields come from keys 1, 2, 5, 7, 11 and 13.
		byte win_type = hashMap.getByte((byte) 1);
		int money = hashMap.getInt((byte) 2);
		String facebook_id = hashMap.getString((byte) 5);
		String nickname = hashMap.getString((byte) 7);
		int uid = hashMap.getInt((byte) 11);
		hashMap.getByte((byte) 12);
		byte user_type = hashMap.getByte((byte) 13);
		// Win type 3 is shown only to its own winner. Example: local uid 100 and broadcast uid 200
		// returns here. With no user model loaded the banner is still shown.
		if (win_type == 3 && Game.getHomeModel().getPersionModel() != null && Game.getHomeModel().getPersionModel().getUserId() != uid) {
			return;
		}
		String photoUrl = "";
		byte photoType = UtypeUtils.getUsertype(user_type);
		if (photoType == 0) {
			int nHeadSize = getResources()
					.getDimensionPixelSize(R.dimen.layy64);
			photoUrl = Constant.getFacebookPhotoUrl(facebook_id, nHeadSize);
		} else if (photoType == 1) {
			photoUrl = Constant.getVisitorPhotoUrl(uid);
		}
		String strMoney = CommonUtils.getInstance().getChangeDataFormat(money);
		// The hand name from getWinnerPokerType1 appears only in the "my" template; the others
		// template shows the nickname and amount.
		String pokerType = getString(CommonResources.getInstance()
				.getWinnerPokerType1(win_type));
		Spanned text;
		if(Game.getHomeModel().getPersionModel() != null && Game.getHomeModel().getPersionModel().getUserId()==uid){
            text = Html.fromHtml(getString(R.string.broadcast_jackpot_my,
                    "<font color=#ffc002>" + strMoney +  "</font>", "<font color=#ffc002>"
                            + pokerType +  "</font>"));
		}else{
            text = Html.fromHtml(getString(R.string.broadcast_jackpot_others,
                    "<font color=#ffc002>" + nickname +  "</font>","<font color=#ffc002>"
                            + strMoney +  "</font>"));
		}
		// 广播显示
		LayoutInflater inflater = LayoutInflater.from(this);
		RelativeLayout convert = (RelativeLayout) inflater.inflate(
				R.layout.broadcast, null);
		convert.setBackgroundResource((R.drawable.broadcast_final_bg));
		ImageView iv = (ImageView) convert.findViewById(R.id.broadcast_logo);
		ImageView photo = (ImageView) convert.findViewById(R.id.broadcast_photo);
        photo.setImageResource(R.drawable.personinfo_photo);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false).cacheOnDisc(true)
                .showImageForEmptyUri(R.drawable.personinfo_photo)
                .showImageOnFail(R.drawable.personinfo_photo)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        imageLoader.displayImage(photoUrl, photo, options);
		TextView tv = (TextView) convert.findViewById(R.id.broadcast_msg_tv);
		tv.setText(text);
		iv.setBackgroundResource(R.drawable.broadcast_jackpot);
		
		BroadcastInfo broadcastInfo1 = new BroadcastInfo(convert, 4 * 1000);
		BroadcastUtils.getInstance().addTimer(broadcastInfo1);

		BroadcastUtils.getInstance().showBroadcast(this, broadcastInfo1);
	}
    
    /**
     * 世界广播 玫瑰猎人奖励
     * 
     * @param msg
     *          text to show
     */
    protected void showRoseHunterPrize(String msg) {
        LayoutInflater inflater = LayoutInflater.from(this);
        RelativeLayout convert = (RelativeLayout) inflater.inflate(
                R.layout.broadcast, null);
        convert.setBackgroundResource((R.drawable.broadcast_final_bg));
        TextView tv = (TextView) convert.findViewById(R.id.broadcast_msg_tv);
        tv.setX(getResources().getDimensionPixelSize(R.dimen.layx20));
        tv.setText(msg);
        // This second setX replaces the offset set above, so the text ends up shifted left by the
        // layx32 dimension; this banner has no logo or photo and uses 6 * 1000.
        tv.setX(-getResources().getDimension(R.dimen.layx32));
        
        BroadcastInfo broadcastInfo1 = new BroadcastInfo(convert, 6 * 1000);
        BroadcastUtils.getInstance().addTimer(broadcastInfo1);

        BroadcastUtils.getInstance().showBroadcast(this, broadcastInfo1);
    }

	/**
	 * keep only the messages that have displayable content
	 */
	protected ArrayList<MessageInformation> handleMsg() {
		// A null list returns null and leaves the model unchanged; otherwise the filtered list
		// replaces the model's list and is returned.
		ArrayList<MessageInformation> messagelist = Game.getHomeModel()
				.getListMessageInfo();
		ArrayList<MessageInformation> msgList;
		if (messagelist == null) {
			msgList = null;
		} else {
			msgList = new ArrayList<MessageInformation>();
			int count = messagelist.size();
			for (int i = 0; i < count; i++) {
				// Content is only built to decide whether to keep a message: the original message
				// is added, not this text. Type and value must be non-null, since equals is called
				// on them.
				String content = "";
				MessageInformation message = messagelist.get(i);
				String type = message.getType();
				String msg = message.getMsg();
				// Type "6" is kept when its text is non-empty. For type "7", optString returns ""
				// for a missing key and "" is not "0", so a missing gamemoney still produces chips
				// text and keeps the message; malformed JSON is logged and the message is dropped.
				if (type.equals("6")) {
					content = msg;
				} else if (type.equals("7")) {
					try {
						JSONObject object = new JSONObject(msg);
						String gamemoney = object.optString("gamemoney");
						String gamegold = object.optString("gamegold");
						if (!"0".equals(gamemoney)) {
							content = getString(R.string.msg_purchase_success_chips, gamemoney);
						} else if (!"0".equals(gamegold)) {
							content = getString(R.string.msg_purchase_success_coins, gamegold);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// Other types are classified by value: REQ, M, P, R, A, B, F and T; any other
					// value leaves content empty and drops the message.
					String value = message.getValue();
					String[] arr = msg.split("\\,");
					String someOneName = message.getF_nickname();
					if (value.equals("REQ")) {// request
						content = getString(R.string.addfriend_someone_request,
								someOneName);
					} else if (value.equals("M")) {// give money
						// A gift needs exactly three comma-separated parts, with the chips in the
						// third: "x,y,500" is kept, while "x,y" is dropped.
						if (arr.length == 3) {
							String chips = arr[2];
							content = getString(R.string.givemoney_give,
									someOneName, chips);
						}
					} else if (value.equals("P")) {// my request was accept
						content = someOneName + " "
								+ getString(R.string.addfriend_success);
					}
					else if (value.equals("R")) {
						content = getString(R.string.activity_get_requst_reward);
					} else if (value.equals("A")) {
						content = getResources().getString(
								R.string.msg_vipcard, someOneName);
					} else if (value.equals("B")) {
						content = getResources().getString(
								R.string.msg_expcard, someOneName);
					} else if (value.equals("F")) {
						content = getResources().getString(
								R.string.msg_expresstion, someOneName);
					} else if (value.equals("T")) {
						content = getResources()
								.getString(R.string.msg_gift, someOneName);
					}
				}
				// A message is kept only if one of the branches above produced non-empty text.
				if (!content.equals("")) {
					msgList.add(message);
				}
			}
			Game.getHomeModel().setListMessageInfo(msgList);
		}
		return msgList;
	}

	/**
	 * 所有错误处理在此处理
	 * 
	 */
	protected void handlerError(ByteHashMap hashbody) {
		// Key 1 holds the error code. Codes 1, 2, 6, 17 and 18 have handling; every code, handled
		// or not, is logged after the switch.
		byte errorCode = hashbody.getByte((byte) 1);
		switch (errorCode) {
		case 1:
			CommonTools.showHintShort(this, R.string.sitdown_seat_has_person);
			break;
		case 2:
			CommonTools.showHintShort(this,R.string.buy_chip_error);
			break;
		case 6:
			CommonTools.cutConnectMsg(this);
			break;
		case 18:
			// Code 18 logs the socket service out instead of showing a hint.
			Game.getSocketService().logout();
			break;
		case 17:
			// Code 17 blames the sender when the home model's send limit is 0, and otherwise
			// reports that the receiver cannot accept.
			if(Game.getHomeModel().getLimitSendMoney() == 0){
				CommonTools.showHintShort(this,R.string.give_chips_limit_sender);
			} else {
				CommonTools.showHintShort(this,R.string.givemoney_err_player_cannot_accept);
			}
			break;
		}
		CommonTools.DebugLog(TAG, "handlerError:" + errorCode);
	}

	/**
	 * 客户端数据非法, 提示后返回登录界面
	 * handlerClientIllegal
	 */
	protected void handlerClientIllegal() {
		// Touching outside the dialog does not close it; the OK button runs gotoLoginView.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.data_error);
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				gotoLoginView();
			}
		};
		builder.setPositiveButton(getString(R.string.OK), listener);
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}

	/**
	 * 
	 * goto login view
	 */
	protected void gotoLoginView() {
		// The socket is closed and reconnection stopped before the user model is cleared, then
		// this activity finishes and LoginView starts with changeLoginMode set to gotoLoginView.
		CommonTools.DebugLog(TAG, "gotoLoginView");
		Game.getSocketService().close();
		Game.getSocketService().closeReconnect();
		Game.getHomeModel().setPersionModel(null);
		finish();
		Intent intent = new Intent(this, LoginView.class);
		intent.putExtra("changeLoginMode", "gotoLoginView");
		startActivity(intent);

	}

	/**
	 * handler maintain info
	 * 
	 * @param hashMap
	 */
	protected void handlerMaintainInfo(ByteHashMap hashMap) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Key 1 is a short minute count formatted into the maintenance text; with a null listener,
		// OK only closes the dialog.
		short minutes = hashMap.getShort((byte) 1);
		String msg = getString(R.string.maintain_info, minutes);
		builder.setMessage(msg);
		DialogInterface.OnClickListener listener = null;
		builder.setPositiveButton(getString(R.string.OK), listener);
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}

	/**
	 * 淘汰获得三等奖提示
	 * 
	 * @param award
	 */
	public void eliminationThirdPrize(String award) {
		// Inflated with the application context, but the dialog itself is built with this activity
		// and a custom style.
		View convert = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.elimination_third_prize_dialog, null);
		TextView prizeTv = (TextView) convert
				.findViewById(R.id.elimination_third_prize_tip);
		// Both the third-prize label and the award text are wrapped in highlight-coloured font
		// tags before rendering.
		prizeTv.setText(Html.fromHtml(getString(
				R.string.eliminiation_third_award, "<font color=#fff45c>"
						+ getString(R.string.eliminiation_third)
						+ "</font>", "<font color=#fff45c>" + award
						+ "</font>")));
		CommonUI.setupViewOnClickListener(convert,
				R.id.elimination_third_prize_close_btn,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Reads the field when tapped, so it closes the dialog held in the field
						// at that moment, which the assignment below sets before the dialog is
						// shown.
						eliminationThirdPrizeDlg.dismiss();
					}
				});
		// Content is sized from the layx400 and layy255 dimensions.
		eliminationThirdPrizeDlg = new Dialog(this,
				R.style.Theme_Style_Dialogstyle);
		int width = getResources().getDimensionPixelSize(R.dimen.layx400);
		int height = getResources().getDimensionPixelSize(R.dimen.layy255);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width,
				height);
		eliminationThirdPrizeDlg.setContentView(convert, params);
		eliminationThirdPrizeDlg.show();
	}

	/**
	 * base enter room
	 * 
	 * @param hashMap
	 */
	protected void enterRoomBase(ByteHashMap hashMap) {
		// This screen finishes first; the room data then comes from keys 21, 19, 18, 25 and 26,
		// and the HD flag chooses TableViewHD or TableView.
		finish();
		byte maxPlayers = hashMap.getByte((byte) 21);
		byte roomType = hashMap.getByte((byte) 19);
		int roomId = hashMap.getInt((byte) 18);
		int smallBlind = hashMap.getInt((byte) 25);
		int bigBlind = hashMap.getInt((byte) 26);
		Intent intent = new Intent();
		if (SplashView.isHDDevice) {
			intent.setClass(this, TableViewHD.class);
		}else{
			intent.setClass(this, TableView.class);
		}
		// FastStart=false tells the table screen this is a chosen room, with the room id, type,
		// player count and blinds passed alongside.
		intent.putExtra("FastStart", false);
		intent.putExtra("RoomMaxPlayerNums", maxPlayers);
		intent.putExtra("roomType", roomType);
		intent.putExtra("roomId", roomId);
		intent.putExtra("smallBlind", smallBlind);
        intent.putExtra("bigBlind", bigBlind);
		startActivity(intent);
		CommonTools.DebugLog(TAG, "RoomMaxPlayerNums:" + maxPlayers);
	}

	/**
	 * base enter room
	 * 
	 * @param nRoomId
	 *            :房间ID
	 * @param nRoomType
	 *            :房间类型
	 */
	protected void enterRoomBase(int nRoomId, byte nRoomType) {
		// This overload only shows the progress dialog and sends the enter request; the
		// ByteHashMap overload opens the table directly.
		showProgressDialogBase();
		CommonTools.DebugLog(TAG, "nRoomId:" + nRoomId + ",nRoomType:"
				+ nRoomType);
		Game.getSocketService().enterRoom(nRoomId, nRoomType);
	}

	/**
	 * 领取首冲礼物提示
	 * 
	 */
	protected void firstRechargeAward() {
		// The first-recharge overlay is built the same way as the purchase-success one, sized from
		// the layx528 and layy400 dimensions, with a fresh adapter for its award list.
		firstRechargeAwardDlg = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.first_recharge_gift_award, null);

		firstRechargeAwardAdapter = new FirstRechargeAwardAdapter(
				getApplicationContext());
		ListView awardList = (ListView) firstRechargeAwardDlg
				.findViewById(R.id.award_list);
		awardList.setAdapter(firstRechargeAwardAdapter);
		final int w = getResources().getDimensionPixelSize(R.dimen.layx528);
		final int h = getResources().getDimensionPixelSize(R.dimen.layy400);
		mWindow = (WindowManager) getApplicationContext().getSystemService(
                WINDOW_SERVICE);
		WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
		mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		mParams.width = w;
		mParams.height = h;
		mParams.gravity = Gravity.CENTER;
		mParams.format = 1;
		mWindow.addView(firstRechargeAwardDlg, mParams);
		// Captured so the close button removes the view from the manager it was added to, even if
		// mWindow has been reset by then.
		final WindowManager window = mWindow;
		Button closeBtn = (Button) firstRechargeAwardDlg
				.findViewById(R.id.dialog_close);
		closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				window.removeView(firstRechargeAwardDlg);
				firstRechargeAwardDlg = null;
				mWindow = null;
			}
		});

	}

	/**
	 * show progress dialog
	 */
	protected void showProgressDialogBase() {
		// Calling this repeatedly shows only one dialog: the helper is created once and the dialog
		// is shown only when not already showing.
		if (mDialogToolsBase == null) {
			mDialogToolsBase = new DialogTools(this);
		}
		if (!mDialogToolsBase.isShowProgressDialog()) {
			mDialogToolsBase.showProgressDialog();
		}
	}

	/**
	 * dismiss progress dialog
	 */
	protected void dismissProgressDialogBase() {
		// The helper is dropped only after a showing dialog is hidden; if nothing is showing, the
		// existing helper is kept for the next show.
		if (mDialogToolsBase != null) {
			if (mDialogToolsBase.isShowProgressDialog()) {
				mDialogToolsBase.dismissProgressDialog();
				mDialogToolsBase = null;
			}
		}
	}
}
