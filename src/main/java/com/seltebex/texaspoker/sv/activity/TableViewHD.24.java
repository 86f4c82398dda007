package com.seltebex.texaspoker.sv.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.gif.ScrollLayoutVertical;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.EliminationResultInfo;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.SlotMachine;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.DialogTools;
import com.seltebex.texaspoker.sv.util.Game;
import java.util.ArrayList;

public class TableViewHD extends BaseActivity{

	////////////////////////////////////////////////////////////////////////////////////////////////////slot:
	private int slot_buy_value = 200;//单注值
	private boolean bSlotTen = false;//是否购买10次，只有在连续购买时为true
	private int slot_count;
	private boolean isSureStartSlot = true;//是否可以确定买祥瑞币
	private boolean isClickSlotTen = true;//是否可以点击投十次有金手
	
	
	private int roomInfoBigBlind = 0;//当前房间每最小买入盲注量

	private PersonInformation personInformation = null;

	private Handler handler = new Handler();

	private Resources mResources = null;



	private void slotResult(){
		if(mLayoutSlot != null && mLayoutSlot.getVisibility() ==  View.VISIBLE)
		{	
			SlotMachine mslotMachine = Game.getHomeModel().getSlotMachine();
			if(mslotMachine != null)
			{
				ScrollLayoutVertical ssll1 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll1);
				ScrollLayoutVertical ssll2 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll2);
				ScrollLayoutVertical ssll3 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll3);
				// These are captured as final locals so the delayed runnable shows this spin's
				// winnings even if the model changes before it runs.
				final int slot_money = mslotMachine.getSlot_money();
				byte byteSlot1 = mslotMachine.getSlot_data0();
				byte byteSlot2 = mslotMachine.getSlot_data1();
				byte byteSlot3 = mslotMachine.getSlot_data2();
				int hh = getResources().getDimensionPixelSize(R.dimen.layy83);
				int temp  = byteSlot1 - 1;
				// Shifts the reel value into 0..6. Reel 1 subtracts 1, reel 2 subtracts 2 and reel
				// 3 subtracts 3, and a negative result wraps by adding 7. For example, byteSlot1 =
				// 0 gives -1 + 7 = 6, and byteSlot1 = 4 gives 3. This only covers values down to
				// -7 before the shift. Anything lower would stay negative.
				int AAA = temp >= 0 ? temp:(temp + 7);
				int aa = byteSlot2 - 2;
				int BBB = aa >= 0 ? aa:(aa + 7);
				int cc = byteSlot3 - 3;
				int CCC = cc >= 0 ? cc:(cc + 7);
				// The scroll distance is 14 cells of height hh plus the shifted cell. With hh =
				// 100 px and AAA = 3, gun1 = 1400 + 300 = 1700 px.
				int gun1 = hh * 7 * 2 + hh * AAA;
				int gun2 = hh * 7 * 2 + hh * BBB;
				int gun3 = hh * 7 * 2 + hh * CCC;
				// The three reels stop at 3, 4 and 5 seconds. The result runnable below waits 5000
				// ms, so it runs only after the slowest reel has stopped.
				ssll1.toScroll(gun1, 3000);
				ssll2.toScroll(gun2, 4000);
				ssll3.toScroll(gun3, 5000);
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						// On a win, the win banner animates for 2 more seconds before the flags
						// are released. On a loss, the flags are released as soon as the reels
						// stop.
						if(slot_money > 0)
						{
							CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_win_value_tv, CommonUtils.getInstance().getChangeDataFormat(slot_money));
							RelativeLayout mWinLayout = (RelativeLayout) mLayoutSlot.findViewById(R.id.slot_win_layout);
							mWinLayout.setVisibility(View.VISIBLE);
							ImageView mImageView1 = (ImageView) mLayoutSlot.findViewById(R.id.slot_win_anim_iv); 
							AnimationDrawable mImageViewAnimationDrawable1 = (AnimationDrawable) mImageView1.getBackground();
							mImageViewAnimationDrawable1.start();
							handler.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									RelativeLayout mWinLayout = (RelativeLayout) mLayoutSlot.findViewById(R.id.slot_win_layout);
									mWinLayout.setVisibility(View.INVISIBLE);
									ImageView mImageView1 = (ImageView) mLayoutSlot.findViewById(R.id.slot_win_anim_iv); 
									AnimationDrawable mImageViewAnimationDrawable1 = (AnimationDrawable) mImageView1.getBackground();
									mImageViewAnimationDrawable1.stop();
									// The machine is closed after a spin only when the player is
									// no longer seated. This branch does not check
									// getPersionModel() for null, unlike the loss branch.
									if(!Game.getHomeModel().getPersionModel().getSitdown())
									{
										dismissSlot();// 关闭祥瑞币机
									}
									isClickSlotTen = true;
									// In ten-spin mode, single spins stay locked until the run
									// ends or is cancelled.
									if(!bSlotTen){
										isSureStartSlot = true;
									}
								}
							}, 2000);
						}
						else
						{
							if(Game.getHomeModel().getPersionModel()!=null 
									&& !Game.getHomeModel().getPersionModel().getSitdown())
							{
								dismissSlot();// 关闭祥瑞币机
							}
							isClickSlotTen = true;
							if(!bSlotTen){
								isSureStartSlot = true;
							}
						}
						// The repeat check runs after the 5000 ms delay, so each automatic spin
						// starts only after the previous result has been shown. slot_count starts
						// at 0 and the first spin is started by setTenSlot, so the run makes at
						// most ten spins in total.
						if(bSlotTen)
						{
							// A spin refused by startSlot for lack of money still increments
							// slot_count here. If no reply reaches slotResult, the chain stops
							// until another result arrives.
							if(slot_count < 9)
							{
								startSlot();
								slot_count++;
							}
							else
							{
								isSureStartSlot = true;
								bSlotTen = false;
								CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn,R.string.slot_start);
							}
						}
					}
				}, 5000);
				// The pot display is refreshed immediately, without waiting for the reel
				// animation.
				syncSlotPot();
			}
		}
	}
	
	/**
	 * Chooses which of the five pots to show from the current stake. Only the five listed stake
	 * values match. Any other value leaves the label unchanged.
	 */
	private void syncSlotPot(){
		if(mLayoutSlot != null && mLayoutSlot.getVisibility() ==  View.VISIBLE)
		{
			SlotMachine mslotMachine = Game.getHomeModel().getSlotMachine();
			if(mslotMachine != null)
			{
				if(slot_buy_value == 200){
					String slotpot = CommonUtils.getInstance().getChangeDataFormat(mslotMachine.getSlot_pot0());
					CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, slotpot);
				}else if (slot_buy_value == 2000) {
					String slotpot = CommonUtils.getInstance().getChangeDataFormat(mslotMachine.getSlot_pot1());
					CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, slotpot);
				}else if (slot_buy_value == 20000) {
					String slotpot = CommonUtils.getInstance().getChangeDataFormat(mslotMachine.getSlot_pot2());
					CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, slotpot);
				}else if (slot_buy_value == 200000) {
					String slotpot = CommonUtils.getInstance().getChangeDataFormat(mslotMachine.getSlot_pot3());
					CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, slotpot);
				}else if(slot_buy_value == 2000000){
					String slotpot = CommonUtils.getInstance().getChangeDataFormat(mslotMachine.getSlot_pot4());
					CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, slotpot);
				}

			}
		}
	}

	
	
	private RelativeLayout mLayoutSlot = null;
	private ImageView mIvSlotBall = null;
	private void showSlot(){
		// Both checks must pass before the machine opens: the room's big blind must be at least
		// 40, and the player must be seated. A null personInformation skips the seated check.
		if (roomInfoBigBlind < 40) {
			CommonTools.showHintShort(this, R.string.slot_toast);
		} else if(personInformation != null
				&& !personInformation.getSitdown())
		{
			CommonTools.showHintShort(this, R.string.slot_toast_sitdown);
		}else{
			// The layout is inflated and attached to the content view once, then reused by
			// toggling its visibility.
			if(mLayoutSlot == null){
				mLayoutSlot = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.slot_machine, null);

				int layoutSlotY = mResources.getDimensionPixelSize(R.dimen.layy75);
				int layoutSlotY_H = mResources.getDimensionPixelSize(R.dimen.layy280);
				int layouSlotX_W = mResources.getDimensionPixelSize(R.dimen.layx352);
				
				FrameLayout mFray = new FrameLayout(this);
				FrameLayout.LayoutParams mLayParams = new FrameLayout.LayoutParams(layouSlotX_W, layoutSlotY_H);
				mLayParams.gravity = Gravity.LEFT | Gravity.BOTTOM; 
				mLayParams.bottomMargin = layoutSlotY;
				mFray.addView(mLayoutSlot, mLayParams);
				this.addContentView(mFray, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

				mIvSlotBall = (ImageView) mLayoutSlot.findViewById(R.id.slot_ball); 
			}
			
			// State is reset only when the machine goes from hidden to shown. A second call while
			// it is visible changes nothing.
			if(mLayoutSlot.getVisibility() != View.VISIBLE){
				mLayoutSlot.setVisibility(View.VISIBLE);
				isClickSlotTen = true;//是否可以点击投十次有金手
				isSureStartSlot = true;//可以投币
				bSlotTen = false;//是否为多次投币
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn,R.string.slot_start);
				syncSlotPot();//更新祥瑞币奖池值
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, CommonUtils.getInstance().getChangeDataFormat(slot_buy_value));
				//单注按钮
				CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_value_btn, mListenerSlotType);
				//投币
				CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_start_btn, mListenerSlotType);
				//奖励
				CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_moneylist_btn, mListenerSlotType);
				//关闭祥瑞币
				CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_close_slot, mListenerSlotType);

				Animation anim =AnimationUtils.loadAnimation(this, R.anim.anim_left_in);
				mLayoutSlot.startAnimation(anim);
				// The start offset is set after startAnimation has been called, so it may not
				// delay this animation.
				anim.setStartOffset(300);

				mIvSlotBall.setOnTouchListener(onTouchListener);
			}
		}
	}


	private void dismissSlot()
	{
		if(mLayoutSlot!=null && mLayoutSlot.getVisibility() == View.VISIBLE)
		{
			// Visibility is set to GONE before the exit animation starts. slotResult and
			// syncSlotPot both check for VISIBLE, so they stop updating as soon as this runs.
			mLayoutSlot.setVisibility(View.GONE);
			Animation anim =AnimationUtils.loadAnimation(this, R.anim.anim_left_out);
			mLayoutSlot.startAnimation(anim);
		}
	}

	private void showOrDismissSlotTypelayout() {
		// Every call rebinds the listeners and relabels the buttons, then toggles the stake
		// picker. Opening the picker resets all three reels to the top.
		LinearLayout mSlotLayout = (LinearLayout) mLayoutSlot.findViewById(R.id.slot_select_value_layout);
		//单次购买祥瑞币的值
		CommonUI.setupViewOnClickListener(mSlotLayout, R.id.slot_value_2000000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(mSlotLayout, R.id.slot_value_200000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(mSlotLayout, R.id.slot_value_20000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(mSlotLayout, R.id.slot_value_2000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(mSlotLayout, R.id.slot_value_200, mListenerSlotType);
		
		Button mBtn4 = (Button) mSlotLayout.findViewById(R.id.slot_value_2000000);
		Button mBtn1 = (Button) mSlotLayout.findViewById(R.id.slot_value_200000);
		Button mBtn2 = (Button) mSlotLayout.findViewById(R.id.slot_value_20000);
		Button mBtn3 = (Button) mSlotLayout.findViewById(R.id.slot_value_2000);
		Button mBtn = (Button) mSlotLayout.findViewById(R.id.slot_value_200);
		mBtn4.setText(CommonUtils.getInstance().getChangeDataFormat(2000000L));
		mBtn1.setText(CommonUtils.getInstance().getChangeDataFormat(200000L));
		mBtn2.setText(CommonUtils.getInstance().getChangeDataFormat(20000L));
		mBtn3.setText(CommonUtils.getInstance().getChangeDataFormat(2000L));
		mBtn.setText(CommonUtils.getInstance().getChangeDataFormat(200L));

		if(mSlotLayout.getVisibility() == View.VISIBLE){
			mSlotLayout.setVisibility(View.GONE);
		}else{
			mSlotLayout.setVisibility(View.VISIBLE);
			ScrollLayoutVertical ssll1 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll1);
			ScrollLayoutVertical ssll2 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll2);
			ScrollLayoutVertical ssll3 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll3);
			ssll1.scrollTo(0, 0);
			ssll2.scrollTo(0, 0);
			ssll3.scrollTo(0, 0);
		}
	}

	private void setTenSlot() {
		// Toggles ten-spin mode. It can always be cancelled, but it can only be started while no
		// spin is pending (isClickSlotTen). Cancelling only clears the flag. A spin already
		// requested still completes, and the repeat check then stops the run.
		if(bSlotTen || isClickSlotTen){
			bSlotTen = !bSlotTen;
			if(bSlotTen)
			{
				slot_count = 0;
				isSureStartSlot = false;
				startSlot();
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn,R.string.dialog_cancel);
			}
			else
			{
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn,R.string.slot_start);
			}
		}
	}
	private DialogTools dialogTools = null;
	private void startSlot() {
		// Checks the balance against the current stake before every spin, including automatic
		// spins in ten-spin mode. personInformation must not be null here.
		if (personInformation.getGameMoney() < slot_buy_value) {//账户余额不足,去买币
			if(dialogTools == null){
				dialogTools = new DialogTools(this);
			}
			dialogTools.showGetChipsAlertDialog(getString(R.string.slot_toast_noenough_money), getString(R.string.get_chips));
		} else {//请求转动祥瑞币机
			// The ten-spin button is locked until slotResult's delayed runnable releases it.
			isClickSlotTen = false;
			Game.getSocketService().cmd_client_command_slot_req(slot_buy_value);
		}
	}

	private void showSlotValueDlg()
	{
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View concert = inflater.inflate(R.layout.slot_type_layout, null);
		String i = getString(R.string.per,"60");
		String j = getString(R.string.per,"40");
		String k = getString(R.string.per,"30");
		String h = getString(R.string.slot_pot_title2," "+i);
		String l = getString(R.string.slot_pot_title2," "+j);
		String m  = getString(R.string.slot_pot_title2," "+k);
		// Payout rows are fixed multiples of the stake. For a stake of 200 they are 20000, 10000,
		// 6000, 2000, 400 and 100. The last row is half the stake, cast to long after the
		// multiplication.
		String value1 = CommonUtils.getInstance().getChangeDataFormat(slot_buy_value * 100);
		String value2 = CommonUtils.getInstance().getChangeDataFormat(slot_buy_value * 50);
		String value3 = CommonUtils.getInstance().getChangeDataFormat(slot_buy_value * 30);
		String value4 = CommonUtils.getInstance().getChangeDataFormat(slot_buy_value * 10);
		String value5 = CommonUtils.getInstance().getChangeDataFormat(slot_buy_value * 2);
		String value6 = CommonUtils.getInstance().getChangeDataFormat((long)(slot_buy_value * 0.5));

		CommonUI.setTextViewLabel(concert, R.id.slot_type_value1, h);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value2, l);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value3, m);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value4, value1);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value5, value2);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value6, value3);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value7, value4);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value8, value5);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value9, value6);

		// A new dialog is built on each call. Touching outside the dialog dismisses it.
		Dialog slotTypeDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int w = mResources.getDimensionPixelSize(R.dimen.layx294);
		int h2 = mResources.getDimensionPixelSize(R.dimen.layy384);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(w, h2);
		slotTypeDlg.addContentView(concert, layoutParams);
		slotTypeDlg.setCanceledOnTouchOutside(true);
		Window win = slotTypeDlg.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        params.windowAnimations = R.style.Animation_Dialog_LeftInOut;
		win.setAttributes(params);
		slotTypeDlg.show();
	}


	public static int calculateInSampleSize(
			BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// 图片原始尺寸
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Returns 1 unless the image is larger than the request in some dimension. The smaller
		// rounded ratio is used. For example, a 2000x1000 image requested at 500x500 gives ratios
		// 4 and 2, so the result is 2.
		if (height > reqHeight || width > reqWidth) {
			// 比较宽高和需要的高宽的比值

			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);

			// 选择最小的比值作为inSampleSize的值，这样可以保证最终图片的宽高一定(会略大于或等于)需要的大小。

			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	public Bitmap decodeSampledBitmapFromResource(
			Resources res, int resId, int reqWidth, int reqHeight) {

		// 以RGB_565解码以减少内存占用；reqWidth/reqHeight未使用
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;

		return BitmapFactory.decodeResource(res, resId, options);
	}


	private void setViewBg1(View v, int resId, int reqWeight, int reqHeight) {
		// Bitmaps are cached by their resource id as a string. mMemoryCache must be set up before
		// this is used.
		final String imageKey = String.valueOf(resId);
		final Bitmap bitmap = getBitmapFromMemCache(imageKey);

		if (bitmap != null) {
			v.setBackgroundDrawable(new BitmapDrawable(bitmap));
		} else {
			Bitmap b = decodeSampledBitmapFromResource(getResources(), resId, reqWeight, reqHeight);
			v.setBackgroundDrawable(new BitmapDrawable(b));
			addBitmapToMemoryCache(String.valueOf(resId), b);
		}
	}

	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		// The first bitmap stored under a key is kept, and later puts for that key are ignored.
		if (getBitmapFromMemCache(key) == null) {
			mMemoryCache.put(key, bitmap);
		}
	}

	private LruCache<String, Bitmap> mMemoryCache;

	public Bitmap getBitmapFromMemCache(String key) {
		return mMemoryCache.get(key);
	}

	/**
	 * Returns the index of the last entry whose nickname equals msg. It returns 0 when there is no
	 * match or the list is null or empty, which cannot be told apart from a match at index 0. msg
	 * must not be null.
	 */
	private int findItem(ArrayList<EliminationResultInfo> mEliResulArraytList,String msg){
		int count = 0;
		int index = 0;
		if(mEliResulArraytList != null){
			count = mEliResulArraytList.size();
		}
		for (int i = 0; i < count; i++) {
			String name = mEliResulArraytList.get(i).getNickName();
			if(msg.equals(name)){
				index = i;
			}
		}
		return index;
	}
}
