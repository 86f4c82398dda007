package com.seltebex.texaspoker.sv.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.util.RectProgressView;
import java.util.ArrayList;
import java.util.HashMap;

public class TableView extends BaseActivity {


	private ImageView sendpokerLeftIv 	= null;
	private ImageView sendpokerRightIv 	= null;

	private AnimationDrawable anim = null;

	static class PlayerHolder{
		TextView nickName;
		ImageButton photo;
		ImageView vipLeft;
		ImageView vipRight;	
		ImageView vipLevelLeft;
		ImageView vipLevelRight;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		TextView chip;
		ImageView sitdown;
		ImageView winner;
		View playerLayout;
		RectProgressView timer;
	}

	public class EnumTableViewPoker{
		public static final int POKER_LEFT = 0;
		public static final int POKER_RIGHT = 1;
		public static final int POKER_INVISIBLE = 4;
		public static final int POKER_VISIBLE = 3;
	}

	public class TableViewPokerAnimListener implements Animation.AnimationListener{
		private byte nSeatNo;
		private View view;

		/***
		 * 构造方法
		 * @param nSeatNo
		 * @param view
		 */
		public TableViewPokerAnimListener(byte nSeatNo, View view){
			super();
			this.nSeatNo = nSeatNo;
			this.view = view;
		}

		@Override
		public void onAnimationStart(Animation animation) {
			// The side is chosen by the id of the view passed in, so other views show no card.
			switch (view.getId()) {
			case R.id.table_sendpoker_left_iv:
				sendpokerLeft();
				break;
			case R.id.table_sendpoker_right_iv:
				sendpokerRight();
				break;
			default:
				break;
			}
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			setAllSendPokerInvisible();
			gameEndInsibleAnim();
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		private void sendpokerLeft(){
			setSmallLeftPokerVisible(nSeatNo);
		}

		private void sendpokerRight(){
			setSmallRightPokerVisible(nSeatNo);
		}

	}

	public class TableViewPokerAnimation implements Animation.AnimationListener{
		private ArrayList<HashMap<Integer,Object>> mList;
		private int mSeatNo;
		private int size;

		/**
		 * Queues one animation for a seat. Each entry maps key 0 to the seat number and key 1 to
		 * the animation. The size field holds the list length after the latest add and does not
		 * drop as entries are removed.
		 */
		public void addAnimation(int nSeatNo,Animation anim){
			if(mList == null){
				mList = new ArrayList<HashMap<Integer,Object>>();
				size = 0;
				mSeatNo = 0;
			}
			HashMap<Integer,Object> mHashMap = new HashMap<Integer, Object>();
			mHashMap.put(0, nSeatNo);
			mHashMap.put(1, anim);
			mList.add(mHashMap);
			size = mList.size();
		}

		public void removeAnimation(HashMap<Integer,Object> mHashMap){
			if(mList != null){
				mList.remove(mHashMap);
			}
		}

		public void start(){
			if(mList ==null || mList.size() == 0){
				return;
			}
			Animation anim = (Animation) mList.get(0).get(1);
			mSeatNo = (Integer)mList.get(0).get(0);

			// The first half of the queued entries plays on the left image and the rest on the
			// right: with size 6, entries play left while 6, 5 or 4 remain and right while 3, 2 or
			// 1 remain.
			if(size / 2 <mList.size()){
				sendpokerLeftIv.startAnimation(anim);
			}else{
				sendpokerRightIv.startAnimation(anim);
			}
			playAnimMusic(R.raw.handcard);
		}

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			setAllSendPokerInvisible();
			// The same half test as in start() must run before the head is removed, so the card
			// goes to the side the finished animation played on.
			if(mList != null && mList.size() != 0){
				if(size / 2 < mList.size()){
					sendpokerLeft(mSeatNo);
				}else{
					sendpokerRight(mSeatNo);
				}
				mList.remove(0);
			}
			// Starting the next entry here chains the queue until it is empty, when start()
			// returns at once.
			start();
			gameEndInsibleAnim();
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		private void sendpokerLeft(int nSeatNo){
			setSmallLeftPokerVisible((byte) nSeatNo);
		}

		private void sendpokerRight(int nSeatNo){
			setSmallRightPokerVisible((byte) nSeatNo);
		}

	}
}
