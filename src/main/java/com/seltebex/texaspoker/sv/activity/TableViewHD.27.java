package com.seltebex.texaspoker.sv.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.util.RectProgressView;
import java.util.ArrayList;
import java.util.HashMap;

public class TableViewHD extends BaseActivity {
    public class EnumTableViewPoker {
        public static final int POKER_LEFT = 0x00;

        public static final int POKER_RIGHT = 0x01;

        public static final int POKER_VISIBLE = 0x03;

        public static final int POKER_INVISIBLE = 0x04;
    }

    // 房间 发牌 动画
    private ImageView sendpokerLeftIv = null;
    private ImageView sendpokerRightIv = null;

    private AnimationDrawable anim = null;

    /**
     * Listener for a single flying card. The small card appears at the seat when the flight
     * starts, and every flying card is hidden when it ends.
     */
    public class TableViewPokerAnimListener implements Animation.AnimationListener {
        private byte nSeatNo;
        private View view;

        public TableViewPokerAnimListener(byte bSeatNo, View view) {
            this.nSeatNo = bSeatNo;
            this.view = view;
        }

        public void onAnimationEnd(Animation animation) {
            setAllSendPokerInvisible();
            gameEndInsibleAnim();
        }

        public void onAnimationRepeat(Animation animation) {

        }

        public void onAnimationStart(Animation animation) {
            // Only the two send-poker views are matched. Any other view id shows no small card.
            switch (this.view.getId()) {
                case R.id.table_sendpoker_left_iv:
                    sendpokerLeft();
                    break;
                case R.id.table_sendpoker_right_iv:
                    sendpokerRight();
                    break;
            }
        }

        private void sendpokerLeft() {
            setSmallLeftPokerVisible(nSeatNo);
        }

        private void sendpokerRight() {
            setSmallRightPokerVisible(nSeatNo);
        }
    }

    public class TableViewPokerAnimation implements Animation.AnimationListener {
        private ArrayList<HashMap<Integer, Object>> mList;
        private int size;
        private int mSeatNo;

        public void addAnimation(int nSeatNo, Animation animation) {
            if (mList == null) {
                mList = new ArrayList<HashMap<Integer, Object>>();
                size = 0;
                mSeatNo = 0;
            }
            HashMap<Integer, Object> map = new HashMap<Integer, Object>();
            // Key 0 holds the seat number and key 1 the Animation. start() casts both by these
            // keys.
            map.put(0, nSeatNo);
            map.put(1, animation);
            mList.add(map);
            // Adding while a deal is already running raises size, which moves the left/right split
            // point for the entries still queued.
            size = mList.size();
        }

        /**
         * This does not update size, so later entries still split against the old count.
         */
        public void removeAnimation(HashMap<Integer, Object> map) {
            if (mList != null) {
                mList.remove(map);
            }
        }

        public void start() {
            if (mList != null && mList.size() != 0) {
                Animation animation = (Animation) mList.get(0).get(1);
                mSeatNo = (Integer) mList.get(0).get(0);
                // 队列前一半发左牌，后一半发右牌
                if (size / 2 < mList.size()) {
                    sendpokerLeftIv.startAnimation(animation);
                } else {
                    sendpokerRightIv.startAnimation(animation);
                }
                playAnimMusic(R.raw.handcard);
            }
        }

        public void onAnimationEnd(Animation animation) {
            setAllSendPokerInvisible();
            if (mList != null && mList.size() != 0) {
                // This runs before remove(0), so the test sees the same remaining count that
                // start() used and lands the same side that was animated.
                if (size / 2 < mList.size()) {
                    sendpokerLeft(mSeatNo);
                } else {
                    sendpokerRight(mSeatNo);
                }
                mList.remove(0);
            }
            // The head entry is removed first, so start() picks up the next queued deal. On an
            // empty queue it does nothing, which ends the chain.
            start();
            gameEndInsibleAnim();
        }

        public void onAnimationRepeat(Animation animation) {

        }

        public void onAnimationStart(Animation animation) {
        }

        private void sendpokerLeft(int nSeatNo) {
            setSmallLeftPokerVisible((byte) nSeatNo);
        }

        private void sendpokerRight(int nSeatNo) {
            setSmallRightPokerVisible((byte) nSeatNo);
        }
    }

    /**
     * 
     * <p> 标题: PlayerHolder</p>
     * <p> 描述: 玩家view对象
     * </p>
     */
    static class PlayerHolder {
        View playerLayout;
        ImageView sitdown;
        RectProgressView timer;
        ImageButton photo;
        ImageView winner;
        ImageView handlerPoker1;
        ImageView handlerPoker2;
        ImageView vipLeft;
        ImageView vipRight;
        TextView nickName;
        TextView chip;
        ImageView vipLevelLeft;
        ImageView vipLevelRight;
    }

    private class SendChipRunnable implements Runnable {

        private byte seatNo;
        private byte whichPot;
        private long potMoney;
        private byte[] cards;
        private byte card1;
        private byte card2;

        /**
         * The currentMoney argument is accepted but not stored.
         */
        public SendChipRunnable(byte seatNo, byte whichPot, long potMoney, String currentMoney, byte[] cards,
                byte card1, byte card2, int index, int count) {
            this.seatNo = seatNo;
            this.whichPot = whichPot;
            this.potMoney = potMoney;
            this.cards = cards;
            this.card1 = card1;
            this.card2 = card2;
            this.index = index;
            this.count = count;
        }

        private int index;
        private int count;

        public void run() {
            setViewVisible(mPotParent);
            // Pot index 0 hides the pot area and any other index shows it. The earlier call only
            // leaves it visible until this check decides.
            if (whichPot == 0) {
                setViewInVisible(mPotParent);
            } else {
                setViewVisible(mPotParent);
            }
            setOpenPokerHighLight(cards);
            // All player cards are covered before the highlights below, so only this seat's
            // winning cards end up highlighted.
            setAllplayerPokersCover();
            setHandleCardHighLight(this.seatNo, this.cards, this.card1, this.card2);
            setPersonHandlerCardHighLight(this.seatNo, this.cards, this.card1, this.card2);
            sendChipAnimation(this.seatNo, this.whichPot, this.potMoney, this.index, this.count, true);
        }
    }

    private RelativeLayout mPotParent = null;
}
