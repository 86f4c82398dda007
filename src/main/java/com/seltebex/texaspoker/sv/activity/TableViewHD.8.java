package com.seltebex.texaspoker.sv.activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.communication.SocketService;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.EliminationInfo;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.TableCardInfo;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.Game;
import com.seltebex.texaspoker.sv.util.PokerStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

/**
 * 德州扑克牌桌界面
 */

public class TableViewHD extends BaseActivity {

    private Button allHappyButton;
    private int allHappyStatus;
    private boolean hasAllHappy;
    private int pokerStyle;
    private TextView waitNextTipView;
    private ImageButton standupBtn = null;
    private ImageView userPokerOneIv = null;
    private ImageView userPokerTwoIv = null;
    private ImageView userPokerOneIv1 = null;
    private ImageView userPokerTwoIv1 = null;
    private ImageView sendChipIv = null;
    private ImageView sendpokerLeftIv = null;
    private ImageView sendpokerRightIv = null;
    private ImageView sitdownAnimIv = null;
    private ImageView sitDownAnimBg = null;
    private AnimationDrawable sitdowAnimation = null;
    private boolean isGameStart = false;
    private byte s_tablePlayers = 9;
    private boolean isFastStart = false;
    private boolean isFirstSitdown = true;
    private ArrayList<Byte> listPokerStyle = null;
    private TextView mTvPokersytleNum = null;
    private TableInfo tableInfo = null;
    private TableCardInfo cardInfo = null;
    private PersonInformation personInformation = null;
    private Handler handler = new Handler();
    private HashMap<Byte, TablePlayer> hashPlayer = null;
    private HashMap<Byte, TablePlayer> hashPlayers = null;
    private boolean bClickSitDownBtn = true;
    private AnimationDrawable anim = null;
    private Resources mResources = null;

    private void broastGameBegin() {
        SocketService.isBroadcastGameStart = false;

        // 让对应的用户的两张牌显示高亮
        setUserPokerHignLight();

        // 重置公共牌类型
        if (tableInfo != null) {
            tableInfo.resetOpenPoker();
        }

        if (hasAllHappy) {
            if (personInformation != null) {
                if (personInformation.getSitdown()) {
                    allHappyButton.setVisibility(View.INVISIBLE);
                }
            }
        }

        //隐藏公共牌并重置公共牌
        showOpenPoker(null);

        // 清空其它玩家的下注状态
        getChoiceStatusBet();

        // 隐藏所有弃牌标记
        setAllPlayersFoldInvisible();

        // 恢复不透明
        resetPlayerTransparency();

        //清除上局结束动画
        gameEndInsibleAnim();

        // 隐藏所有玩家的小牌
        setAllUsersmallPokerDismiss();

        // 重置buttonpanel
        resetAllCheckBox();

        // The resets above run even when the table or card info is missing, so the table is
        // cleared before any early return.
        if (tableInfo == null) {
            return;
        }
        if (personInformation == null) {
            return;
        }
        cardInfo = tableInfo.getCardInfo();
        if (cardInfo == null) {
            return;
        }

        hashPlayer = tableInfo.getPlayers();

        // The per-seat loop below edits the statuses and chip-in values of the objects in
        // hashPlayer; this shallow clone shares those same player objects, so it snapshots only
        // which seats are occupied.
        hashPlayers = (HashMap<Byte, TablePlayer>) hashPlayer.clone();
        setPokerAnimation(hashPlayer, 100);
        byte nDoingSeatNo = cardInfo.getTimerLocation();
        byte nSmallBlindNo = cardInfo.getSmallBlindPlace();
        byte nBigBlindNo = cardInfo.getBigBlindPlace();
        boolean bCanSit = false;
        // Seat panels offer a sit-down option only to a viewer who is not seated yet.
        if (personInformation.getSitdown() == false) {
            bCanSit = true;
        } else {
            bCanSit = false;
        }
        if (isEliminationRoom()) {
            eliminationInfos = Game.getHomeModel().getEliminationInfo();
            if (eliminationInfos != null) {
                eliminationInfos.setEliminationStart(true);
            }
        }
        if (waitNextTipView != null) {
            if (waitNextTipView.isShown()) {
                waitNextTipView.setVisibility(View.INVISIBLE);
            }
        }
        for (byte index = 0; index < s_tablePlayers; index++) {
            TablePlayer player = hashPlayer.get(index);
            if (player == null) {
                // 初始化默认头像面板
                setPlayerShow(index, bCanSit, null);
            } else {
                if (nSmallBlindNo == player.getSeatNo()) {
                    // Blind seats get status codes 101 and 102 and are charged the small or big
                    // blind as their total chip-in; every other player is reset to 104 with no
                    // chip-in change.
                    player.setStatus((byte) 101);

                    player.setTotalChipInValue(tableInfo.getSmallBlind());
                } else if (nBigBlindNo == player.getSeatNo()) {
                    player.setStatus((byte) 102);

                    player.setTotalChipInValue(tableInfo.getBigBlind());
                } else {
                    player.setStatus((byte) 104);
                }

                lightAnimation(index);

                // 初始筹码放入动画
                setPlayerChipShow(index, player);

                setPlayerShow(index, bCanSit, player);

            }
        }

        setOurselfPokersInvisible();
        setOurselfPokersInvisible1();
        // 初始化buttonpanel
        refreshButtonPanel();

        setBankerShow();
        startTimer(nDoingSeatNo);

        addPokerStyle();// 显示牌型

        if (personInformation.getSitdown()) {
            if (CommonTools.isAddAdjust()) {
                String adjust_track_play = "adjust_track_play";
                SharedPreferences adjust_track_play_sp = getSharedPreferences(adjust_track_play, 0);
                long adjust_track_play_time = adjust_track_play_sp.getLong(adjust_track_play + "_time", 0);
                // Within one day of the stored time, up to ten rounds played while seated are
                // counted; the round after the count reaches 10 sends the event once, and the _log
                // flag stops any further sends.
                if (adjust_track_play_time + (1 * 24 * 60 * 60 * 1000) > System.currentTimeMillis()) {
                    int adjust_track_play_count = adjust_track_play_sp.getInt(adjust_track_play + "_count", 0);
                    boolean adjust_track_play_log = adjust_track_play_sp.getBoolean(adjust_track_play + "_log", false);
                    if (!adjust_track_play_log) {
                        if (adjust_track_play_count == 10) {
                            String signInEventToken = getString(R.string.adjust_track_play);
                            AdjustEvent playevent = new AdjustEvent(signInEventToken);
                            Adjust.trackEvent(playevent);
                            adjust_track_play_sp.edit().putBoolean(adjust_track_play + "_log", true).commit();
                        } else {
                            adjust_track_play_count++;
                            adjust_track_play_sp.edit().putInt(adjust_track_play + "_count", adjust_track_play_count).commit();
                        }
                    }

                }
            }

            // 按版本记录已玩局数
            if ("".equals(versionName)) {
                return;
            }

            int gamecount = mSharedPreferences.getInt(versionName, 0);
            // The per-version round count stops at 75, so later rounds are not written back.
            if (gamecount < 75) {
                mSharedPreferences.edit().putInt(versionName, ++gamecount).commit();
            }
        }

        isGameStart = true;

        int isBuySuccess = tableInfo.getBuyAllHappy();
        // A toast appears only when the previous round had a nonzero status and the new round
        // reports zero, meaning the purchase did not carry over.
        if (allHappyStatus != 0 && isBuySuccess == 0) {
            Toast.makeText(TableViewHD.this, R.string.all_happy_failed, Toast.LENGTH_LONG).show();
        }
        allHappyStatus = isBuySuccess;
        updateAllHappyStatus();
        showAllHappyAnim();

    }

    private void addPokerStyle() {
        if (listPokerStyle == null) {
            listPokerStyle = new ArrayList<Byte>();
        }
        listPokerStyle.clear();
        if (tableInfo == null) {
            return;
        }
        if (cardInfo == null) {
            return;
        }
        byte under_card0 = cardInfo.getUnderCard0();
        byte under_card1 = cardInfo.getUnderCard1();
        // Without both hole cards there is nothing to rank, and the label keeps its previous text.
        if (under_card0 == 0 || under_card1 == 0) {
            return;
        }
        listPokerStyle.add(under_card0);
        listPokerStyle.add(under_card1);
        byte[] cardbyte = new byte[listPokerStyle.size()];
        int i = 0;
        for (Byte b : listPokerStyle) {
            cardbyte[i] = b;
            i = i + 1;
        }

        pokerStyle = PokerStyle.getPokerStyle(cardbyte);
        // The value shown is 11 minus the style code, so a style code of 1 displays as 10 and a
        // code of 10 displays as 1.
        mTvPokersytleNum.setText((11 - pokerStyle) + "");
        ArrayList<Byte> listOpenPoker = tableInfo.getOpenPoker();
        // Before the community cards are open, the label shows the rank of the two hole cards
        // alone.
        if (listOpenPoker == null || 0 == listOpenPoker.size()) {
            return;
        }
        // Once the community cards are open, the hand is ranked again using hole cards plus board
        // cards, which replaces the two-card result.
        listPokerStyle.addAll(listOpenPoker);
        cardbyte = new byte[listPokerStyle.size()];
        i = 0;
        for (Byte b : listPokerStyle) {
            cardbyte[i] = b;
            i = i + 1;
        }

        pokerStyle = PokerStyle.getPokerStyle(cardbyte);
        mTvPokersytleNum.setText((11 - pokerStyle) + "");
    }

    private void setPokerStyleVisible() {
        mTvPokersytleNum.setVisibility(View.VISIBLE);
    }

    private void setPokerStyleInVisible() {
        mTvPokersytleNum.setVisibility(View.INVISIBLE);
    }

    /**
     * 播放玩家下注筹码飞入动画并显示下注额
     * */
    private void setPlayerChipShow(final byte seatNo, final TablePlayer playerInfo) {

        final View vChipParent = getChipParentLayout(seatNo);
        final TextView vChip = getChipLayout(seatNo);
        final View playerLayout = getPlayerLayout(seatNo);
        if (vChip == null) {
            return;
        }

        if (playerLayout == null) {
            return;
        }

        if (vChipParent == null) {
            return;
        }

        // Captured as final because the listener below reads it later, after the animation
        // finishes.
        final boolean bCanSit;
        if (personInformation.getSitdown() == false) {
            bCanSit = true;
        } else {
            bCanSit = false;
        }


        // A null player hides the chip stack; a zero chip-in leaves whatever stack is already
        // shown.
        if (playerInfo == null) {
            vChipParent.setVisibility(View.INVISIBLE);
            return;
        }

        long chipValue = playerInfo.getTotalChipInValue();

        if (0 == chipValue) {
            return;
        }
        final String nTotalChipValue = CommonUtils.getInstance().setUnit(chipValue);// 筹码总额
        final int chipDrawableId = CommonResources.getInstance().getChipDrawableRes(chipValue);

        setSendChipAnimImageVisible();

        float xDistance = mResources.getDimension(R.dimen.layx35);
        float yDistance = mResources.getDimension(R.dimen.layy50);
        float vChipX = 0;
        int newSeatNo = getNewSeatNo(seatNo);
        // In relative seat positions 0 and 6 to 8 the chip flies to the left edge of the chip
        // area, and in 1 to 5 to its right edge; any other position leaves the x coordinate at 0.
        if (newSeatNo == 0 || newSeatNo == 6 || newSeatNo == 7 || newSeatNo == 8) {
            vChipX = vChipParent.getLeft() + mResources.getDimension(R.dimen.layx1);
        } else if (newSeatNo == 1 || newSeatNo == 2 || newSeatNo == 3 || newSeatNo == 4 || newSeatNo == 5) {
            vChipX = vChipParent.getRight() - mResources.getDimension(R.dimen.layx15);
        }

        final int chipHeight = (int) mResources.getDimension(R.dimen.layy15);
        setViewBg1(sendChipIv, chipDrawableId, chipHeight, chipHeight);
        sendChipIv.startAnimation(getTranslateAnimation(false, new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                playAnimMusic(R.raw.chipin);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setSendChipAnimImageInvisible();
                setViewVisible(vChipParent);
                vChip.setText(nTotalChipValue);
                // The panel is refreshed only after the flying chip lands, so the bet text appears
                // together with the stack.
                setPlayerShow(seatNo, bCanSit, playerInfo);
            }
        }, 150, playerLayout.getLeft() + xDistance, vChipX, playerLayout.getTop() + yDistance, vChipParent.getTop() + mResources.getDimension(R.dimen.layx1)));
    }

    /**
     * 发牌动画：依座位号顺序给每位玩家发两张牌
     */
    private void setPokerAnimation(HashMap<Byte, TablePlayer> hashPlayers, int per) {
        // Cloning first lets the deal animation iterate a fixed set of seats even if the table's
        // player map changes while the animation is being built.
        HashMap<Byte, TablePlayer> playerInfo = (HashMap<Byte, TablePlayer>) hashPlayers.clone();
        if (playerInfo == null || playerInfo.size() <= 0) {
            return;
        }
        if (personInformation == null) {
            return;
        }
        Set<Byte> nPlayerKeys = playerInfo.keySet();
        if (nPlayerKeys == null || 0 == nPlayerKeys.size()) {
            return;
        }
        byte[] seatNoArry = new byte[nPlayerKeys.size()];
        int i = 0;
        for (byte b : nPlayerKeys) {
            seatNoArry[i] = b;
            i = i + 1;
        }
        // Seats are sorted so cards are dealt in ascending seat order; HashMap key order is not
        // guaranteed to be sorted.
        Arrays.sort(seatNoArry);
        TableViewPokerAnimation ani = new TableViewPokerAnimation();
        float dx30 = mResources.getDimension(R.dimen.layx30);
        float dy20 = mResources.getDimension(R.dimen.layy20);
        float leftx = mResources.getDimension(R.dimen.layx380);
        float lefty = mResources.getDimension(R.dimen.layy120);
        byte seatNo;
        int len = seatNoArry.length;

        // First pass deals the left card to every seat, second pass deals the right card, so each
        // player receives two cards in two rounds, as in a real deal.
        for (int index = 0; index < len; index++) {
            seatNo = seatNoArry[index];
            View poker = getPlayerLayout(seatNo);
            // A seat without a layout stops the whole deal here, and ani.start() is never reached,
            // so no card animation plays at all.
            if (poker == null) {
                return;
            }

            if (cardInfo != null) {
                TablePlayer tp = playerInfo.get(seatNo);
                // Only the local player's hole card faces are drawn; the other seats get only the
                // flying card-back animation.
                if (tp.getUserId() == personInformation.getUserId()) {
                    byte under_card0 = cardInfo.getUnderCard0();
                    byte under_card1 = cardInfo.getUnderCard1();
                    // A zero hole card means the cards are not known yet, so the face image is
                    // left as it was.
                    if (under_card0 == 0 || under_card1 == 0) {
                    } else {
                        int resCard0 = CommonResources.getInstance().getPokerResId(under_card0);
                        // Six-seat tables use a separate pair of hole-card views from the
                        // nine-seat layout.
                        if (s_tablePlayers == 6) {
                            setViewBg1(userPokerOneIv1, resCard0, getResources().getDimensionPixelSize(R.dimen.layx38), getResources().getDimensionPixelSize(R.dimen.layy50));
                        } else {
                            setViewBg1(userPokerOneIv, resCard0, getResources().getDimensionPixelSize(R.dimen.layx38), getResources().getDimensionPixelSize(R.dimen.layy50));
                        }
                    }
                }
            }
            ani.addAnimation(seatNo, getTranslateAnimation(false, ani, per, sendpokerLeftIv.getLeft() + leftx, poker.getLeft() + dx30, sendpokerLeftIv.getTop() + lefty, poker.getTop() + dy20));
        }
        for (int index = 0; index < len; index++) {
            seatNo = seatNoArry[index];
            View poker = getPlayerLayout(seatNo);

            if (poker == null) {
                return;
            }

            if (cardInfo != null) {
                TablePlayer tp = playerInfo.get(seatNo);
                if (tp.getUserId() == personInformation.getUserId()) {
                    byte under_card0 = cardInfo.getUnderCard0();
                    byte under_card1 = cardInfo.getUnderCard1();
                    if (under_card0 == 0 || under_card1 == 0) {
                    } else {
                        int resCard1 = CommonResources.getInstance().getPokerResId(under_card1);
                        if (s_tablePlayers == 6) {
                            setViewBg1(userPokerTwoIv1, resCard1, getResources().getDimensionPixelSize(R.dimen.layx38), getResources().getDimensionPixelSize(R.dimen.layy50));
                        } else {
                            setViewBg1(userPokerTwoIv, resCard1, getResources().getDimensionPixelSize(R.dimen.layx38), getResources().getDimensionPixelSize(R.dimen.layy50));
                        }
                    }
                }

            }

            ani.addAnimation(seatNo, getTranslateAnimation(false, ani, per, sendpokerRightIv.getLeft() + leftx, poker.getLeft() + dx30, sendpokerRightIv.getTop() + lefty, poker.getTop() + dy20));
        }


        ani.start();
    }

    private void setAllSendPokerInvisible() {
        setSendPokerInvisible(0);
        setSendPokerInvisible(1);
    }

    private void setSendPokerInvisible(int isPokerLeft) {
        if (isPokerLeft == 0) {
            sendpokerLeftIv.setVisibility(View.INVISIBLE);
        } else {
            sendpokerRightIv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 获取平移动画
     *
     * @param isFill        是否填充
     * @param l             后面的操作
     * @param misecond      动画消耗时间
     * @param fromx         开始x的坐标
     * @param tox           结束x的坐标
     * @param fromy         开始y的坐标
     * @param toy           结束y的坐标
     * @param startOffset   动画开始时延
     * @return final Animation
     * */
    private Animation getTranslateAnimation(boolean isFill,
                                            Animation.AnimationListener l, long misecond, float fromx, float tox,
                                            float fromy, float toy, long startOffset) {
        // The listener is attached before the animation is returned, so callers must pass it
        // through here and not add one afterward.
        Animation translateAnimation = new TranslateAnimation(fromx, tox,
                fromy, toy);
        translateAnimation.setDuration(misecond);
        // Without fill-after the view snaps back to its layout position when the animation ends.
        if (isFill) {
            translateAnimation.setFillEnabled(true);
            translateAnimation.setFillAfter(true);
        }
        translateAnimation.setStartOffset(startOffset);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnimation.setAnimationListener(l);
        return translateAnimation;
    }

    /**
     * 获取平移动画
     *
     * @param isFill   是否填充
     * @param l        后面的操作
     * @param misecond 动画消耗时间
     * @param fromx    开始x的坐标
     * @param tox      结束x的坐标
     * @param fromy    开始y的坐标
     * @param toy      结束y的坐标
     * @return final Animation
     */
    private Animation getTranslateAnimation(boolean isFill,
                                            Animation.AnimationListener l, long misecond, float fromx, float tox, float fromy, float toy) {
        return getTranslateAnimation(isFill, l, misecond, fromx, tox, fromy, toy, 0);
    }

    /**
     * 获取渐变动画
     *
     * @param isFill      是否填充
     * @param l           后面的操作
     * @param misecond    动画消耗时间
     * @param fromAlpha   开始时透明度
     * @param toAlpha     结束时透明度
     * @param startOffset 开始时延
     * @return final Animation
     */
    private Animation getAlphaAnimation(boolean isFill, Animation.AnimationListener l,
                                        long misecond, float fromAlpha, float toAlpha, long startOffset) {
        Animation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(misecond);
        if (isFill) {
            alphaAnimation.setFillEnabled(true);
            alphaAnimation.setFillAfter(true);
        }
        alphaAnimation.setStartOffset(startOffset);
        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimation.setAnimationListener(l);
        return alphaAnimation;
    }

    /**
     * 获取渐变动画
     *
     * @param isFill    是否填充
     * @param l         后面的操作
     * @param misecond  动画消耗时间
     * @param fromAlpha 开始时透明度
     * @param toAlpha   结束时透明度
     * @return final Animation
     */
    private Animation getAlphaAnimation(boolean isFill, Animation.AnimationListener l, long misecond, float fromAlpha, float toAlpha) {
        return getAlphaAnimation(isFill, l, misecond, fromAlpha, toAlpha, 0);
    }

    /**
     * Names are resolved at runtime through getIdentifier, so a name with no matching drawable
     * gives an id of 0.
     */
    private AnimationDrawable getFrameAnimation(String[] drawableName, int duration, boolean oneShot) {
        AnimationDrawable frameAnimation = new AnimationDrawable();
        int size = drawableName.length;
        int drawableId;
        Drawable drawable;
        for (int i = 0; i < size; i++) {
            drawableId = mResources.getIdentifier(drawableName[i],
                    "drawable", this.getPackageName());
            drawable = getBitmapDrawable(drawableId);
            frameAnimation.addFrame(drawable, duration);
        }

        frameAnimation.setOneShot(oneShot);
        return frameAnimation;
    }

    private AnimationDrawable getSitdownFrameAnimation(String[] drawableName) {
        // Every sit-down frame lasts 250 ms and the animation plays once without looping.
        return getFrameAnimation(drawableName, 250, true);
    }

    /**
     * 第一次坐下的新手引导,如果满足条件的话......
     */
    private Runnable seatRunnable = null;
    private Toast seatToast = null;

    private void setFirstSitdownTutorial(final byte seatNo) {
        if (personInformation == null) {
            return;
        }
        // 如果人物的等级小于初级,就显示新手引导提示
        if (!isFirstSitdown) {
            return;
        }
        if (personInformation.getLevel() < 3) {
            isFirstSitdown = false;

            View personView = getPlayerLayout(seatNo);
            // Placed 60 vertical units above the seat panel so the hint does not cover the seat.
            final int x = personView.getLeft();
            final int y = personView.getTop() - mResources.getDimensionPixelSize(R.dimen.layy60);

            seatToast = new Toast(TableViewHD.this);
            seatRunnable = new Runnable() {

                @Override
                public void run() {
                    CommonTools.showHintWithImageView(
                            TableViewHD.this,
                            0,
                            R.drawable.tutorial_sitdown,
                            x, y,
                            seatToast);
                }
            };
            // The hint is delayed 3.5 s so it appears after the sit-down animation.
            handler.postDelayed(seatRunnable, 3500);
        }
    }

    private SharedPreferences mSharedPreferences;
    private String versionName = "";

    private EliminationInfo eliminationInfos = null;

    /**
     * 玩家坐下
     */
    private void handleSitdown(final ByteHashMap recvObj) {
        dismissProgressDialog();

        final int player_id = recvObj.getInt((byte) 8);
        final byte seatNo = recvObj.getByte((byte) 1);

        String name = recvObj.getString(Byte.valueOf((byte) 16));
        tableViewDynamic(getString(R.string.enter_room, name), getResources().getColor(R.color.chat_for_tableview_dynamic));

        // Even a zero or unknown player id still posts the enter-room message above before this
        // return.
        if (player_id == 0 || personInformation == null) {
            return;
        }

        if (personInformation.getUserId() == player_id) {
            isShowDealerBtn(true);

            // 如果是本玩家,出现退出按钮
            setViewVisible(standupBtn);

            // Work that depends on the seat is skipped when the player sits in the middle seat.
            if (seatNo != getMiddleNo()) {
                stopAllTimer();//停止计时
                setChipValueShow();
                setBankerShow();
                refreshTimer();
                stopAllWinnerAnim();
                if (anim != null) {
                    if (anim.isRunning()) {
                        anim.stop();
                    }
                }
            }

            refreshAllPlayerInfo();

            showPlayerPhoto();

            // 本玩家坐下动画
            if (bClickSitDownBtn) {
                // Six-seat tables have no sit-down frame animation; bClickSitDownBtn is cleared so
                // the animation does not replay on a later seat event.
                if (s_tablePlayers != 6) {
                    bClickSitDownBtn = false;

                    // The frame animation is built once and reused for later sit-downs.
                    if (sitdowAnimation == null) {
                        sitdowAnimation = getSitdownFrameAnimation(sitDownDrawableName);
                        sitdownAnimIv.setBackgroundDrawable(sitdowAnimation);
                        sitDownAnimBg.setBackgroundResource(R.drawable.table_player_cover);
                    }

                    setViewVisible(sitdownAnimIv);

                    // Stopping first makes start() replay from the first frame; a one-shot
                    // animation that already ran would otherwise stay on its last frame.
                    if (sitdowAnimation.isRunning()) {
                        sitdowAnimation.stop();
                    }

                    setViewVisible(sitDownAnimBg);

                    sitdowAnimation.start();

                    int duration = 0;

                    // The total of all frame durations is the delay below, so both views are
                    // hidden exactly when the animation ends.
                    int k = sitdowAnimation.getNumberOfFrames();
                    for (int i = 0; i < k; i++) {
                        duration += sitdowAnimation.getDuration(i);
                    }

                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (sitdowAnimation.isRunning()) {
                                sitdowAnimation.stop();
                            }

                            setViewInVisible(sitDownAnimBg);
                            setViewInVisible(sitdownAnimIv);
                        }
                    }, duration);
                }
            }

            // 判断是否显示初级及新手引导
            setFirstSitdownTutorial(seatNo);

            if (hasAllHappy) {
                if (personInformation != null) {
                    if (personInformation.getSitdown()) {
                        allHappyButton.setVisibility(View.VISIBLE);
                    }
                }
            }


        } else {
            // 如果是其它玩家坐下，只需显示头像信息即可
            if (hashPlayer != null) {
                // hashPlayer is only set once a round has begun, so another player's sit-down
                // before then is not drawn here.
                showPlayerPhoto(seatNo, hashPlayer.get(seatNo));
                updateOneSeat(seatNo);
            }
        }
        // In quick-start mode the stand-up button is shown for any player's sit-down, not only the
        // local player's.
        if (isFastStart) {
            setViewVisible(standupBtn);
        }
    }

}
