package com.seltebex.texaspoker.sv.activity;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.model.ActivitiesModel;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.EliminationResultInfo;
import com.seltebex.texaspoker.sv.model.LevelModel;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.PlayerUpgrade;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.Game;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 游戏桌TableView主界面类
 */
public class TableView extends BaseActivity{

	private RelativeLayout mainLayout; 
	private boolean isUserUpgrade = false; // 是否在显示用户提升层
	private int roomInfoBigBlind = 0; // Big blind
	private byte s_tablePlayers = 9;// 桌面玩家总数
	private Dialog mDlgBack = null;// 后退对话框
	private TableInfo tableInfo = null;// 游戏桌信息
	private PersonInformation personInformation = null;// 玩家个人信息
	private ImageView dealerTipAnim1,dealerTipAnim; //发牌荷官头像动画
	private Handler handler = new Handler();// 动画使用
	private HashMap<Byte, TablePlayer> hashPlayer = null;// 存放游戏桌上的玩家
	private TextView dajialePotTv; //齐乐锦池奖金
	private Button allHappyButton; 
	private AnimationDrawable anim = null;
	private int allHappyStatus; // 0:关闭，1:打开 
	private Resources mResources = null;
	private LruCache<String, Bitmap> mMemoryCache; // 图片内存缓存
	
	private Dialog handsPrizesDlg = null;
	/**
	 * desc:荷官提示语动画.
	 * @return void
	 */
	private void dealerTipAnim(){
		dealerTipAnim.setBackgroundResource(R.drawable.dealer_tips_gif1);
		Drawable tipBackground = dealerTipAnim.getBackground();
		final AnimationDrawable anim1 = (AnimationDrawable) tipBackground;
		anim1.start();
		// After 1100 ms the first animation is stopped and its first frame is left as a static
		// background.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				anim1.stop();
				dealerTipAnim.clearAnimation();
				dealerTipAnim.setBackgroundDrawable(anim1.getFrame(0));
			}
		}, 1100);//1100
		
		// The second tip animation starts 485 ms after the first. It then runs for 13*30 = 390 ms
		// before its background is cleared.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				dealerTipAnim1.setBackgroundResource(R.drawable.dealer_tips_gif2);
				Drawable tipBackground = dealerTipAnim1.getBackground();
				final AnimationDrawable anim2 = (AnimationDrawable) tipBackground;
				anim2.start();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						anim2.stop();
						dealerTipAnim1.setBackgroundResource(0);
					}
				}, 13*30);//390
			}
		}, 485);
	} 
	
	/**
	 * desc:荷官提示筹码动画.
	 * @return void
	 */
	private void dealerTipChipAnim(final int uId,int bet){
		if(tableInfo == null || personInformation == null){
			return;
		}
		if(hashPlayer == null){
			hashPlayer = tableInfo.getPlayers();
		}
		// Stays -1 when the user is not found at any seat, and getPlayerLayout then receives -1.
		// When several seats match, the last one wins.
		byte seatNo = -1;
		// Seats 0 through s_tablePlayers-1 are scanned. The key is a Byte, so the loop index is
		// boxed to Byte to match the map's keys.
		for (byte i = 0; i < s_tablePlayers; i++) {
			TablePlayer player = hashPlayer.get(i);
			if(player == null){
				continue;
			}
			if(uId == player.getUserId()){
				seatNo = player.getSeatNo();
			}
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mResources.getDimensionPixelSize(R.dimen.layx40), mResources.getDimensionPixelSize(R.dimen.layy40));
		// Target point: the chip view is centred horizontally on the dealer image and its bottom
		// edge lines up with the dealer's bottom edge.
		float tox = dealerTipAnim.getLeft() + dealerTipAnim.getWidth()/2 - params.width/2;
		float toy = dealerTipAnim.getTop() + dealerTipAnim.getHeight() - params.height;
		View view = getPlayerLayout(seatNo);
		LayoutInflater inflater = LayoutInflater.from(this);
		if(inflater == null){
			return;
		}
		final View chipsAnimView = inflater.inflate(R.layout.dealer_tips_chips, null);
		TextView allin_precent_tv = (TextView) chipsAnimView.findViewById(R.id.dealer_tips_chips_num);
		allin_precent_tv.setText(""+ CommonUtils.getInstance().setUnit(bet));
		chipsAnimView.setLayoutParams(params);
		mainLayout.addView(chipsAnimView);				
		// Start point: the chip view is centred on the seat's layout. Both points rely on layouts
		// already having been measured, because getLeft and getWidth return 0 before that.
		float fromx = view.getLeft() + view.getWidth()/2 - params.width/2;
		float fromy = view.getTop() + view.getHeight()/2 - params.height/2;
		Animation chipsAnimation = getTranslateAnimation(true, new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {		}
			public void onAnimationRepeat(Animation animation) { }
			public void onAnimationEnd(Animation animation) { }
		}, 1000, fromx, tox, fromy ,toy);
		chipsAnimView.startAnimation(chipsAnimation);
		// 动画结束后去除筹码飞效果
		handler.postDelayed(new Runnable() {
			public void run() {
				mainLayout.removeView(chipsAnimView);
				handler.postDelayed(new Runnable() {//动画显示需要做出延时
					public void run() {
						// The dealer tip animation plays only when the chip came from the local
						// user.
						if(uId == personInformation.getUserId()){
							dealerTipAnim();
						}
					}
				}, 50);
			}
		}, 1000);
	}
	
	/**
	 * Picks the smaller of the two rounded ratios so neither side drops below its requested size.
	 * Example: a 1000x600 image with a 300x300 target gives ratios 3 and 2, so 2 is used. Returns
	 * 1 when the image already fits.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	public Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
			int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		// The sample size is fixed at 2 here, so reqWidth and reqHeight have no effect on the
		// result. RGB_565 halves the memory of each pixel compared with ARGB_8888 but drops alpha.
		options.inSampleSize = 2;
		return BitmapFactory.decodeResource(res, resId, options);
	}
	
	private void setViewBg1(View view, int resId, int reqWidth, int reqHeight) {
		if (resId == 0) {
			view.setBackgroundDrawable(null);
		} else {
			// The cache key is only the resource id, so one cached bitmap is reused for every
			// requested size of that resource.
			String imageKey = String.valueOf(resId);
			Bitmap bitmap = getBitmapFromMemCache(imageKey);

			if (bitmap != null) {
				view.setBackgroundDrawable(new BitmapDrawable(bitmap));
			} else {
				Bitmap bitmap2 = decodeSampledBitmapFromResource(getResources(), resId, reqWidth, reqHeight);
				view.setBackgroundDrawable(new BitmapDrawable(bitmap2));
				addBitmapToMemoryCache(String.valueOf(resId), bitmap2);
			}
		}
	}
	/**
	 * desc:设置图片显示.
	 * @param view
	 * @param resId
	 * @param reqWidth
	 * @param reqHeight
	 * @return void
	 */
	private void setViewImage(ImageView view, int resId, int reqWidth, int reqHeight) {
		if (resId == 0) {
			view.setImageDrawable(null);
		} else {

			String imageKey = String.valueOf(resId);
			Bitmap bitmap = getBitmapFromMemCache(imageKey);

			if (bitmap != null) {
				view.setImageBitmap(bitmap);
			} else {
				Bitmap bitmap2 = decodeSampledBitmapFromResource(getResources(), resId, reqWidth, reqHeight);
				view.setImageBitmap(bitmap2);
				addBitmapToMemoryCache(String.valueOf(resId), bitmap2);
			}
		}
	}

	private Bitmap getMemoryBitmap(int resId, int reqWidth, int reqHeight) {
		Bitmap bitmap = null;
		String imageKey = String.valueOf(resId);
		bitmap = getBitmapFromMemCache(imageKey);

		if (bitmap == null) {
			bitmap = decodeSampledBitmapFromResource(getResources(), resId,
					reqWidth, reqHeight);
			addBitmapToMemoryCache(imageKey, bitmap);
		}
		return bitmap;
	}

	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		// The first bitmap stored under a key is kept. A later put with the same key is ignored
		// rather than replacing it.
		if (getBitmapFromMemCache(key) == null) {
			mMemoryCache.put(key, bitmap);
		}
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return mMemoryCache.get(key);
	}
	
	/**
	 * desc:设置亮牌.
	 * @param hashMap
	 * @return void
	 */
	private void openHandlePoker(final ByteHashMap hashMap){
		int userid = hashMap.getInt((byte) 1);
		byte for1 = hashMap.getByte((byte) 2);
		byte for2 = hashMap.getByte((byte) 3);
		// A zero value in any field means nothing is shown. The local user's own cards are never
		// redrawn here.
		if (userid != 0 && for1 != 0 && for2 != 0 && userid != personInformation.getUserId()) {
			TablePlayer player = tableInfo.getPlayer(userid);
			if(player != null){
				byte seat = player.getSeatNo();
				ImageView ivUserPoker1 = getPlayerPoker1(seat, true);// 玩家手牌1
				ImageView ivUserPoker2 = getPlayerPoker1(seat, false);// 玩家手牌2
				// Both card views must exist, or nothing is changed, including the gift alpha.
				if(ivUserPoker1 == null || ivUserPoker2 == null){
					return;
				}
				// 礼物半透明
				setGiftBgAlpha(seat, 127);
				// 变更小手牌显示
				setSmallPokerdismiss(seat);
				// 可视小手牌设置
				setViewVisible(ivUserPoker1);
				setViewVisible(ivUserPoker2);
				setViewBg1(ivUserPoker1, CommonResources.getInstance().getPokerResId(for1),mResources.getDimensionPixelSize(R.dimen.layx56), mResources.getDimensionPixelSize(R.dimen.layy84));
				setViewBg1(ivUserPoker2, CommonResources.getInstance().getPokerResId(for2),mResources.getDimensionPixelSize(R.dimen.layx56), mResources.getDimensionPixelSize(R.dimen.layy84));
			}
		}
	}
	
	
	/**
	 * 设置礼物透明样式
	 * @Title: setGiftBgAlpha
	 * @param byte seatNo
	 * @param int alpha
	 * @return void
	 */
	private void setGiftBgAlpha(byte seatNo,int alpha){
		ImageView ivGiftDrawH = getPlayerGiftLayout(seatNo);// 礼物
		if (ivGiftDrawH != null) {
			if (ivGiftDrawH.getDrawable() != null) {
				ivGiftDrawH.getDrawable().setAlpha(alpha);
			}
		}
	}
	/**
	 * desc:找到对应昵称在列表中的位置.
	 * @param array ArrayList<EliminationResultInfo>
	 * @param nickName String
	 * @return int
	 */
	private int findItem(ArrayList<EliminationResultInfo> array,String nickName) {
		// Returns 0 both when the name is missing and when it is at index 0, so callers cannot
		// tell the two apart. When the name is duplicated, the last index is returned.
		int rank = 0;
		int size = 0;
		if (array != null) {
			size = array.size();
		}
		for (int i = 0; i < size; i++) {
			// The nickName argument must be non-null whenever the list is non-empty.
			if (nickName.equals(array.get(i).getNickName())) {
				rank = i;
			}
		}
		return rank;
	}
	
	/**
	 * desc:显示用户升级.
	 * @return void
	 */
	private void showPlayerUpgrade() {
		// The flag is cleared before any other work, so each upgrade is shown at most once even if
		// a later check fails.
		if (isUserUpgrade) {
			isUserUpgrade = false;
			//设置升级
			if (Game.getHomeModel().getTableInfo()!=null) {
				PlayerUpgrade upgrade = Game.getHomeModel().getTableInfo().getUpgrade();
				if (upgrade != null) {
					int exp = upgrade.getExp();
					int nUserId = upgrade.getUserId();
					String strChip = CommonUtils.getInstance().getChangeDataFormat(upgrade.getChips());
					int nCoin = upgrade.getCoins();
					String strNextChip = CommonUtils.getInstance().getChangeDataFormat(upgrade.getNextChips());
					int nNextCoin = upgrade.getNextCoins();
					int level = 1;
					ArrayList<LevelModel> listLevelModel = Game.getHomeModel().getmLevelModel();
					if (listLevelModel!=null) {
						// The level is the first entry whose next-level experience is above exp,
						// so the list must be in ascending order. If exp exceeds every entry, the
						// level stays at 1.
						for (LevelModel model : listLevelModel) {
							if (exp < model.getNextLevelExp()) {
								level = model.getLevel();
								break;
							}
						}
						// 在桌面动态中提示玩家升级
						TablePlayer player =  tableInfo.getPlayer(nUserId);
						if (player != null) {
							String chatString = player.getUserName();
							tableViewDynamic(getString(R.string.user_upgrade, chatString, level), getResources().getColor(R.color.chat_for_tableview_dynamic));
						}
						// 设置为自己升级
						if (Game.getHomeModel().getPersionModel().getUserId() == nUserId) {
							// 通知修改玩家等级
							Game.getHomeModel().getPersionModel().setExperience(exp);
							Game.getHomeModel().getPersionModel().setLevel((short)level);
							
							LayoutInflater inflater = LayoutInflater.from(this);
							final View convert = inflater.inflate(R.layout.table_player_upgrade, null);
							ImageView iv = (ImageView) convert.findViewById(R.id.player_upgrade_lv);
							int resid = 0;
							// Only levels 1 to 15 have a badge. For any other level, resid stays 0
							// and no background is set.
							switch (level) {
							case 1:
								resid = R.drawable.upgrade_lv1;
								break;
							case 2:
								resid = R.drawable.upgrade_lv2;
								break;
							case 3:
								resid = R.drawable.upgrade_lv3;
								break;
							case 4:
								resid = R.drawable.upgrade_lv4;
								break;
							case 5:
								resid = R.drawable.upgrade_lv5;
								break;
							case 6:
								resid = R.drawable.upgrade_lv6;
								break;
							case 7:
								resid = R.drawable.upgrade_lv7;
								break;
							case 8:
								resid = R.drawable.upgrade_lv8;
								break;
							case 9:
								resid = R.drawable.upgrade_lv9;
								break;
							case 10:
								resid = R.drawable.upgrade_lv10;
								break;
							case 11:
								resid = R.drawable.upgrade_lv11;
								break;
							case 12:
								resid = R.drawable.upgrade_lv12;
								break;
							case 13:
								resid = R.drawable.upgrade_lv13;
								break;
							case 14:
								resid = R.drawable.upgrade_lv14;
								break;
							case 15:
								resid = R.drawable.upgrade_lv15;
								break;
							}
							if (resid != 0) {
								iv.setBackgroundResource(resid);
							}
							RelativeLayout.LayoutParams lvParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
							int margin;
							// For the "hu" version tag, one-digit levels get a wider left margin
							// than two-digit ones.
							if("hu".equals(CommonUtils.getInstance().versionTag)){
								if(level >= 1 && level <= 9){
									margin = mResources.getDimensionPixelSize(R.dimen.layx148);
								}else{
									margin = mResources.getDimensionPixelSize(R.dimen.layx118);
								}
							}else{
								margin = mResources.getDimensionPixelSize(R.dimen.layx272);
							}
							lvParams.leftMargin = margin;
							String addChipsMsg = "";
							String addNextChipsMsg = "";
							// A negative coin count leaves both messages empty, but the two hints
							// are still shown.
							if (nCoin == 0) {
								addChipsMsg = getString(R.string.upgrade_msg1,strChip);
								addNextChipsMsg = getString(R.string.upgrade_msg2,strNextChip);
							} else if (nCoin > 0){
								addChipsMsg = getString(R.string.upgrade_msg11,strChip,String.valueOf(nCoin));
								addNextChipsMsg = getString(R.string.upgrade_msg21,strNextChip,String.valueOf(nNextCoin));
							}
							CommonTools.showHintLong(this, addChipsMsg);
							CommonTools.showHintLong(this, addNextChipsMsg);
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
							params.addRule(RelativeLayout.CENTER_IN_PARENT);
							mainLayout.addView(convert,params);
							Animation animationIn = AnimationUtils.loadAnimation(this,R.anim.anim_upgrade_in);
							convert.startAnimation(animationIn);
							Runnable runnable = new Runnable() {
								@Override
								public void run() {
									Animation animationOut = AnimationUtils. loadAnimation(TableView. this, R.anim.anim_upgrade_out);
									convert.startAnimation(animationOut);
									handler.postDelayed(new Runnable() {
										@Override
										public void run() {
											mainLayout.removeView(convert);
										}
									},1000);
								}
							};
							// The upgrade view stays in for 2000 ms, then the out-animation runs
							// and the view is removed 1000 ms later.
							this.handler.postDelayed(runnable,2000 );
						}
					}
				}
			}
		}
	}
	
	/**
	 * desc:显示手牌赢得动画.
	 * @return void
	 */
	private void showWinner() {
		final ImageView iv = new ImageView(this);
		iv.setBackgroundResource(R.drawable.table_winner_toast);
		int width = mResources.getDimensionPixelSize(R.dimen.layx421);
		int height = mResources.getDimensionPixelSize(R.dimen.layy121);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		mainLayout.addView(iv,params);
		Animation animationIn = AnimationUtils.loadAnimation(this,R.anim.anim_upgrade_in);
		iv.startAnimation(animationIn);
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				Animation animationOut = AnimationUtils. loadAnimation(TableView. this, R.anim.anim_upgrade_out);
				iv.startAnimation(animationOut);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mainLayout.removeView(iv);
						refreshButtonPanel();
					}
				},1000);
			}
		};
		// The button panel is refreshed only after the winner image is removed, about 2000 ms
		// after it is added.
		this.handler.postDelayed(runnable,1000 );
	}

	// 活动列表
	private ArrayList<ActivitiesModel> activities;
	
	// pageviews列表
	private ArrayList<View> viewPagesList;
	private ImageView[] pointsImageViews; // 小点图片组
	private ViewGroup viewpoints;// points界面上实际唯放点的容器

	private void addPages() {
		LayoutInflater mInflater = LayoutInflater.from(this);
		viewPagesList = new ArrayList<View>();//clear
		int sum = activities.size();
		for (int i = 0; i < sum; i++) {
			// Activities with ids 7, 8, 9 and 11 get no page. As a result, page positions do not
			// match indexes in the activities list.
			if(activities.get(i).getId() != 7 && activities.get(i).getId() != 8 && activities.get(i).getId() != 9 && activities.get(i).getId() != 11){
				viewPagesList.add(mInflater.inflate(R.layout.activity_item_layout, null));
			}
		}
	}
	
	
	
	private void addPointsImageViews(){
		// One dot is made per page. The dot array must be rebuilt after addPages, because it is
		// sized from viewPagesList.
		pointsImageViews = new ImageView[viewPagesList.size()];// 名称为pointsImageViews
		// 的小点图片数组就是viewPagesList.size() 个
		for (int i = 0; i < viewPagesList.size(); i++) {
			ImageView point = new ImageView(this);
			// 设置点图片的宽高
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					getResources().getDimensionPixelSize(R.dimen.layx10),
					getResources().getDimensionPixelSize(R.dimen.layx10));
			layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.layx10);
			point.setLayoutParams(layoutParams);
			pointsImageViews[i] = point;
			// 为小点图片设置单独的背景,设置默认点
			if (i == 0) {
				point.setBackgroundResource(R.drawable.tutorial_move_focus); // 选中某一个点
			} else {
				point.setBackgroundResource(R.drawable.tutorial_move_not_focus);
			}
			// Any exception from addView is swallowed, so a dot may be missing from the container
			// while still held in the array.
			try {
				viewpoints.addView(point);
			} catch (Exception e) {

			}
		}
	}
	/**
	 * 提示用户手牌赢得奖励 handsType(SByte)^(SInt)
	 * @Title: handsPrizes
	 * @param ByteHashMap byteHashMap
	 * @return void
	 */
	private void handsPrizes(ByteHashMap byteHashMap){
		byte handsType = byteHashMap.getByte((byte) 2);
		int free_chips = byteHashMap.getInt((byte) 3);
		// The type byte is turned into a string resource id, and getString fails if that id is not
		// valid.
		String key = getString(CommonResources.getInstance().getWinnerPokerType1(handsType));
		LayoutInflater inflater = LayoutInflater.from(this);
		final View convert = inflater.inflate(R.layout.get_free_chips_prize_dialog, null);
		View championshipView = convert.findViewById(R.id.championship_gameover_rank);
		championshipView.setVisibility(View.INVISIBLE);
		CommonUI.setTextViewLabel(convert, R.id.get_free_chips, getResources().getString(R.string.hands_prizes_tip,key, CommonUtils.getInstance().getChangeDataFormat(free_chips)));
		CommonUI.setupViewOnClickListener(convert, R.id.get_free_chips_btn,new android.view.View.OnClickListener() {
					public void onClick(View v) {
						// This dismisses whichever dialog the field holds when the click happens,
						// which is the most recently created one.
						handsPrizesDlg.dismiss();
					}
				});
		handsPrizesDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				getResources().getDimensionPixelSize(R.dimen.layx420), 
				getResources().getDimensionPixelSize(R.dimen.layx320));
		handsPrizesDlg.setContentView(convert,params);
		handsPrizesDlg.show();
	}
	
	/**
	 * desc:显示返回对话框信息.
	 * @return void
	 */
	private void showBackDlgInfo() {
		// This guard keeps a second back dialog from opening while one is already showing.
		if (mDlgBack == null || !mDlgBack.isShowing()) {
			LayoutInflater inflater = LayoutInflater.from(this);
			View convert = inflater.inflate(R.layout.table_back_dialog, null);
			LinearLayout backToHallButton = (LinearLayout) convert.findViewById(R.id.table_back_dlg_hall);
			LinearLayout StandUpButton = (LinearLayout) convert.findViewById(R.id.table_back_dlg_standup);
			LinearLayout CloseButton = (LinearLayout) convert.findViewById(R.id.table_back_dlg_close);
			//设定起立选项是否可用
			ImageView StandUpButtonIv = (ImageView) convert.findViewById(R.id.table_back_dlg_standup_iv);
			TextView StandUpButtonTv = (TextView) convert.findViewById(R.id.table_back_dlg_standup_tv);
			if (personInformation != null && personInformation.getSitdown()) {
				StandUpButtonIv.setBackgroundResource(R.drawable.table_back_standup);
				StandUpButtonTv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
			} else {
				StandUpButtonIv.setBackgroundResource(R.drawable.table_back_standup_grey);
				StandUpButtonTv.setTextColor(mResources.getColor(R.color.all_happy_color));
			}
			backToHallButton.setOnClickListener(onButtonClick);
			StandUpButton.setOnClickListener(onButtonClick);
			CloseButton.setOnClickListener(onButtonClick);
			mDlgBack = new Dialog(this, R.style.Theme_Style_Dialogstyle);

			int w = mResources.getDimensionPixelSize(R.dimen.layx208);
			int h = mResources.getDimensionPixelSize(R.dimen.layy178);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w, h);
			mDlgBack.setContentView(convert, params); // 设置布局
			mDlgBack.setCanceledOnTouchOutside(true); // Touch外面关闭画面
			// 设置窗口属性
			Window window = mDlgBack.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			// With gravity at the top-left, the dialog is anchored to the top-left corner of the
			// window instead of the centre.
			lp.gravity = Gravity.LEFT | Gravity.TOP;
			lp.windowAnimations = R.style.Animation_Dialog_TopInOut; // 设置窗口动画
			window.setAttributes(lp);
			mDlgBack.show();
		}
	}
	
	/**
	 * desc:跳转到大家乐.
	 * @return void
	 */
	private void showDajialeDlg() {
		CommonTools.startActivity(TableView.this, DaJiaLeActivity.class);
	}
	
	private void updateDajialePot() {
		if (Game.getHomeModel().getTableInfo()!=null) {
			int dajiale_current_pot = Game.getHomeModel().getTableInfo().getAllHappyPot();
			// A pot of zero or less leaves the previous text unchanged.
			if(dajiale_current_pot > 0){
				dajialePotTv.setText(CommonUtils.getInstance().getChangeDataFormat(dajiale_current_pot)); 
			}
		}
	}
	
	private void updateAllHappyStatus() {
		// Any value other than 0 is treated as on.
		if(allHappyStatus == 0){//off
			allHappyButton.setBackgroundResource(R.drawable.table_checkbox_unchecked_selector);
		} else {//on 1
			allHappyButton.setBackgroundResource(R.drawable.table_checkbox_checked_selector);
		}
	}
	
	private boolean isAllHappyRoom(){
		// This requires a normal room, not a championship, weekly or elimination room, with a big
		// blind of at least 200.
		return (!isChampionshipRoom() && !isWeeklyTournamentRoom() 
				&& !isEliminationRoom() && roomInfoBigBlind >= 200);
	}
}
