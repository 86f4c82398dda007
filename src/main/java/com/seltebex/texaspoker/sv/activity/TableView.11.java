package com.seltebex.texaspoker.sv.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.model.EliminationInfo;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.TableCardInfo;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.util.BroadcastUtils;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.Game;
import com.seltebex.texaspoker.sv.util.Rotate3dAnimation;
import com.seltebex.texaspoker.sv.util.VerticalSeekBar;
import java.io.InputStream;
import java.util.HashMap;

public class TableView extends BaseActivity {

	private boolean mIsQuickChip = false;

	private VerticalSeekBar mVerticalSeekBar = null;

	private ImageView sendChipIv = null;

	private boolean isNetWorkError = false;

	private CheckBox closeVoiceBtn = null;

	private TableInfo tableInfo = null;

	private TableCardInfo cardInfo = null;

	private PersonInformation personInformation = null;

	private int bigBlind = 0;

	private Handler handler = new Handler();

	private HashMap<Byte, TablePlayer> hashPlayers = null;

	private SharedPreferences selectRoomTypePreferences = null;

	private int selectRoomType = 0;

	private Resources mResources = null;

	private String versionName = "";

	private SharedPreferences mSharedPreferences;

	private EliminationInfo eliminationInfos = null;

	private LruCache<String, Bitmap> mMemoryCache;

    private RelativeLayout mainLayout;

	private boolean isSoundOpen;

	/**
	 * Shows the seat's card back first, then flips it to the face given by resPokerId; nothing
	 * happens when the seat has no card view.
	 */
	private void setOpenPokerAnim(int pokerSeat, int resPokerId) {
		final int pokerId = resPokerId;
		final ImageView iv = getOpenPokerSeat(pokerSeat);
		if (iv != null) {
			setViewVisible(iv);
			setViewBg1(iv, R.drawable.poker_blue,
					getResources().getDimensionPixelSize(R.dimen.layx55),
					getResources().getDimensionPixelSize(R.dimen.layy74));
			applyRotation(iv, pokerId);
		}
	}

	private void applyRotation(ImageView iv, int resPokerId) {
		final int pokerId = resPokerId;
		final ImageView iv1 = iv;

		final int pokerWidth = mResources
				.getDimensionPixelSize(R.dimen.layx55);
		final int pokerHeight = mResources
				.getDimensionPixelSize(R.dimen.layy74);
		// Rotation pivots on the card's own centre, half of the layx55 by layy74 size; the same
		// values are reused for both halves so the flip does not shift.
		final float centerX = pokerWidth / 2.0f;
		final float centerY = pokerHeight / 2.0f;

		float fromDegrees = 0f;
		float toDegrees = 90f;
		final float depthZ = 200.0f;

		final Rotate3dAnimation rotation = new Rotate3dAnimation(fromDegrees,
				toDegrees, centerX, centerY, depthZ, true);
		rotation.setDuration(250);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The first half stops at 90 degrees, edge-on, so the face image is swapped in
				// here while the card is invisible; swapping earlier would show the face during
				// the turn.
				setViewBg1(
						iv1,
						pokerId,
						getResources().getDimensionPixelSize(R.dimen.layx55),
						getResources().getDimensionPixelSize(R.dimen.layy74));

				// The second half runs from -90 back to 0 so the card keeps turning the same way
				// and lands face-up; the last flag is false where the first half passed true.
				Rotate3dAnimation rotatiomAnimation = new Rotate3dAnimation(-90, 0, centerX,
						centerY, depthZ, false);
				rotatiomAnimation.setDuration(250);
				rotatiomAnimation.setInterpolator(new DecelerateInterpolator());
				iv1.startAnimation(rotatiomAnimation);
			}
		});
		iv.startAnimation(rotation);
	}

	/**
	 * 等待玩家操作：客户端接到此协议，启动对应座位的倒计时并刷新控制面板
	 * 
	 * @param hash
	 */
	protected void onControlPanel(ByteHashMap hash) {
		byte nTimerSeatNo = hash.getByte((byte) 1);
		// The timer seat is recorded only when table and card info exist, but the timer and panel
		// are refreshed either way.
		if (null != tableInfo && null != cardInfo) {
			cardInfo.setTimerLocation(nTimerSeatNo);
		}
		startTimer(nTimerSeatNo);
		refreshButtonPanel();
		setDealerVisible(false);
		// Each new turn resets quick-chip mode and the bet slider to zero so a previous amount is
		// not carried over.
		mIsQuickChip = true;
		mVerticalSeekBar.setProgress(0);
	}

	/**
	 * 玩家操作：弃牌(2)或看牌(3)时停止倒计时、播放音效并刷新玩家显示，其他情况显示下注筹码
	 * 
	 * @param hash
	 */
	private void playerChipIn(ByteHashMap hash) {
		int nUserId = hash.getInt((byte) 3);
		byte chipType = hash.getByte((byte) 1);
		TablePlayer player = null;
		if (null != tableInfo && null != personInformation) {
			player = tableInfo.getPlayer(nUserId);
			if (null != player) {
				byte nSeatNo = player.getSeatNo();
				// A player who is already seated gets no sit-down option when their seat display
				// is redrawn.
				boolean bCanSit = true;
				if (personInformation.getSitdown()) {
					bCanSit = false;
				}

				setViewInVisible(sendChipIv);
				// Type 2 is fold and type 3 is check; both end the turn timers, while any other
				// type only shows the chips put in.
				if (chipType == 2) {

					stopAllTimer();
					playAnimMusic(R.raw.fold);
					setPlayerShow(nSeatNo, bCanSit, player);
				} else if (chipType == 3) {

					stopAllTimer();
					playAnimMusic(R.raw.check);
					setPlayerShow(nSeatNo, bCanSit, player);
				} else {

					setPlayerChipShow(nSeatNo, player);
				}
				setDealerVisible(false);
			}
		}
	}

	private void handlerBackHall(ByteHashMap hash) {
		finishTableBackToHall();
	}

	private void finishTableBackToHall() {
	    
		Intent intent = new Intent();
		// finish() only marks this activity to close; the intents below still start, and the table
		// state is cleared afterwards.
		finish();
        CommonTools.DebugLog("TableView", "===finishTableBackToHall");
		if(isChampionshipRoom()||isEliminationRoom()||isWeeklyTournamentRoom()){
            if (isChampionshipRoom()) {
                intent.setClass(TableView.this, com.seltebex.texaspoker.sv.activity.ChampionshipActivity.class);
                intent.putExtra("GameType", R.id.championship_btn_list);
                startActivity(intent);
            }else if(isWeeklyTournamentRoom()){
                intent.setClass(TableView.this, com.seltebex.texaspoker.sv.activity.ChampionshipActivity.class);
                intent.putExtra("GameType", R.id.championship_btn_winner);
                startActivity(intent);
            }else if (isEliminationRoom()) {
                // Leaving an elimination room drops its stored info so the next table begins with
                // fresh elimination data.
                Game.getHomeModel().setEliminationInfo(null);
                intent.setClass(TableView.this, com.seltebex.texaspoker.sv.activity.ChampionshipActivity.class);
                intent.putExtra("GameType", R.id.elimination_btn_list);
                startActivity(intent);
		    }
		}else{
			selectRoomTypePreferences = getSharedPreferences(
					"selectRoomType", Context.MODE_PRIVATE);
			// Returns to the room list tab last chosen, defaulting to 0 when none was saved.
			selectRoomType = selectRoomTypePreferences.getInt("selectRoomType",0);
			intent.setClass(TableView.this, RoomlistView.class);
			intent.putExtra("selectRoomType", selectRoomType);
			startActivity(intent);
		}

		// The shared table is cleared and the player marked as not seated, seat -1, so later
		// screens do not treat them as still at this table.
		Game.getHomeModel().setTableInfo(null);
		if (null != personInformation) {
			personInformation.setSitdown(false);
			personInformation.setSeatNo((byte) -1);
		}
	}

	/**
	 * 网络断开回调
	 */
	public int onNetworkError(int error) {
		// Only a flag is set here; the return value is always 0.
		isNetWorkError = true;
		CommonTools.DebugLog(
				"TableView",
				"onNetworkError===1==========network break.error:"
						+ error);
		return 0;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CommonTools.DebugLog("TableView", "===onCreate");

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.tableview);
		tableInfo = Game.getHomeModel().getTableInfo();
		if (null != tableInfo) {
			cardInfo = tableInfo.getCardInfo();
		}
		loadSoudPool();
		Game.getSocketService().playerPorpData();

		// 获取本次应用程序最开始可以使用的总内存（KB）
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);


		// 将1/16内存设置为缓存大小
		int cacheSize = maxMemory / 16;

		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
			// 完成对每一个Bitmap对象的计算，返回一个整型值用于表示其size大小（KB）
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Size is counted in KB to match the cache limit; a 100x100 bitmap at 4 bytes per
				// pixel counts as 39.
				return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
			}
		};

		loadPropData();
		personInformation = Game.getHomeModel().getPersionModel();
		eliminationInfos = Game.getHomeModel().getEliminationInfo();
		// Ensures elimination info always exists, so later code can use it without a null check.
		if (null == eliminationInfos) {
			eliminationInfos = new EliminationInfo();
			Game.getHomeModel().setEliminationInfo(eliminationInfos);
		}
		if (null != tableInfo) {
			bigBlind = tableInfo.getBigBlind();
		}
		if (null != tableInfo) {
			// A nonzero fast-room flag marks the elimination as started as soon as the table
			// opens.
			if (tableInfo.getFastRoomFlag() != 0) {
				eliminationInfos = Game.getHomeModel().getEliminationInfo();
				if (null == eliminationInfos) {
					eliminationInfos = new EliminationInfo();
					Game.getHomeModel().setEliminationInfo(eliminationInfos);
				}
				eliminationInfos.setEliminationStart(true);
			}
		}
		setupAllView();
		setupView();

		// 控制背景音乐
		if (CommonTools.getInfo(this, "GameVoice", "isCloseVoice", "1").equals(
				"0")) {
			closeVoiceBtn.setChecked(true);
			isSoundOpen = true;
		} else {
			closeVoiceBtn.setChecked(false);
			isSoundOpen = false;
		}

		// InitData runs 40 ms later, after the views from setupAllView and setupView are in place.
		handler.postDelayed(new Runnable() {
			public void run() {
				InitData();
			}
		}, 40);

		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);

			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		mSharedPreferences = getSharedPreferences("version_update",
				Context.MODE_PRIVATE);

		if (null != tableInfo && null != tableInfo.getPlayers()) {
			// A copy of the player map is kept, so later changes to the table's players can be
			// compared against it.
			hashPlayers = (HashMap<Byte, TablePlayer>) tableInfo.getPlayers()
					.clone();
		}

		// 当屏幕有操作时清除广播
		mainLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the touch continue to child views; only the press itself
				// clears the broadcast.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					BroadcastUtils.getInstance().removeBroadcast();
				}
				return false;
			}
		});

		doApplink();
	}

	private Drawable getBitmapDrawable(int id) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha, so images decoded here lose
		// any transparency.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inSampleSize = 1; // 设置图片被缩小的比例值。
		InputStream is = mResources.openRawResource(id);
		Bitmap bitmapOrg = BitmapFactory.decodeStream(is, null, opt);
		Drawable drawable = new BitmapDrawable(bitmapOrg);
		return drawable;
	}
}
