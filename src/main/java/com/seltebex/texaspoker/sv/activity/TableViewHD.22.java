package com.seltebex.texaspoker.sv.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.model.ChampionshipInfo;
import com.seltebex.texaspoker.sv.model.ChampionshipRankList;
import com.seltebex.texaspoker.sv.model.ChampionshipRankPlayerInfo;
import com.seltebex.texaspoker.sv.model.ChampionshipSystimeInfo;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.DialogModel;
import com.seltebex.texaspoker.sv.model.EliminationInfo;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.DialogTools;
import com.seltebex.texaspoker.sv.util.Game;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class TableViewHD extends BaseActivity {

    /**
     * Timer task that counts championship elapsed seconds, one tick per run, and asks
     * mChampionshipHandler to refresh with message 1.
     */
    protected class TimerChampionshipTotaltime extends TimerTask {
        @Override
        public void run() {
            // -1 marks a match not yet started (sys_time before start_time). The task cancels
            // itself, but this run still increments totaltime to 0 and posts message 1, so the
            // handler sees one update before the task stops.
            if (totaltime == -1L) {
                cancel();
            }
            // Runs on the Timer thread, not the UI thread. Only the handler message should touch
            // views.
            totaltime++;
            // 消息改变时间
            mChampionshipHandler.sendEmptyMessage(1);
        }

    }

    /**
     * Seconds since the championship started, or -1 before the start. The handler reads it from
     * another thread and it is not volatile.
     */
    private long totaltime; // 总共已经用的时间
    /**
     * start_time minus sys_time, so it is negative once the match is running. For example, start
     * 1000 and sys 940 gives 60 seconds left.
     */
    private long begin_lastime; // 还剩/要新开局的时间
    /**
     * Reset to 300 on every blind change, which means the blind period here is 300 seconds.
     */
    private long blind_update_tm; // 还剩下多少刷盲注的时间(秒)

    /**
     * One Timer is kept for the activity and reused. Each start only replaces the TimerTask.
     */
    private Timer mTimerTotalTime = null;
    private TimerChampionshipTotaltime mTaskChampionshipTotaltime = null; // 锦标赛
    // 总共用了多时间
    private String blindChange = null;// 盲注
    /**
     * 玩家手牌
     */
    private ImageView userPokerOneIv = null;
    /**
     * 玩家手牌
     */
    private ImageView userPokerTwoIv = null;
    /**
     * 六人桌玩家手牌
     */
    private ImageView userPokerOneIv1 = null;
    /**
     * 六人桌玩家手牌
     */
    private ImageView userPokerTwoIv1 = null;

    /**
     * 房间信息
     */
    private TextView roomInfoTv = null;
    /**
     * 房间类型
     */
    private byte roomInfoRoomType = 0;
    /**
     * 牌桌玩家人数
     */
    private byte s_tablePlayers = 9;
    /**
     * 他人资料对话框
     */
    private Dialog playerInfoDlg = null;

    /**
     * 记录房间信息
     */
    private TableInfo tableInfo = null;

    private PersonInformation personInformation = null;
    private Dialog cardtypeDlg = null;
    private Resources mResources = null;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private boolean isTimeout = false;
    private DialogTools dialogTools = null;
    private DialogModel dialogModel = null;

    private Dialog mGameoverDlg = null;
    private View mViewRank100 = null;
    private View mViewGameover = null;
    private DialogTools mProgressDlg = null;
    private ChampionshipRank100ListAdapter mRank100ListAdapter = null;
    private EliminationInfo eliminationInfos = null;
    private Dialog eliminationResultDlg = null;
    private ListView eliminationResultList;
    private EliminationResultAdapter resultAdapter;
    private Dialog mDlgGift = null;

    /**
     * 关闭比牌对话框
     */
    private void closeCardTypeDialog() {
        // 关闭比牌对话框
        if (cardtypeDlg != null && cardtypeDlg.isShowing()) {
            // The reference is cleared only when the dialog was showing. A hidden dialog keeps its
            // reference.
            cardtypeDlg.dismiss();
            cardtypeDlg = null;
        }
    }

    /**
     * 关闭他人资料对话框
     */
    private void closeOthersDialog() {
        // 关闭他人资料对话框
        if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
            playerInfoDlg.dismiss();
            playerInfoDlg = null;
        }
    }

    /**
     * 关闭所有对话框
     */
    private void closeAllDialog() {
        closeOthersDialog();
        closePopupChat(); // 关闭聊天对话框
        closeCardTypeDialog(); // 关闭手中比牌
        dismissDlg(mDlgGift);
    }

    // 释放牌背景
    private void setUserPokerHignLight() {
        // Six-seat tables use the second pair of card views, so the seat count chooses which pair
        // is changed.
        if (s_tablePlayers == 6) {
            if (userPokerOneIv1 == null || userPokerTwoIv1 == null)
                return;
            userPokerOneIv1.setImageDrawable(null);
            userPokerTwoIv1.setImageDrawable(null);
        } else {
            if (userPokerOneIv == null || userPokerTwoIv == null)
                return;
            userPokerOneIv.setImageDrawable(null);
            userPokerTwoIv.setImageDrawable(null);
        }
    }

    /**
     * Shows the card back on both hole cards. It does nothing until the views for this table size
     * exist.
     */
    private void setUserPokerDime() {
        if (s_tablePlayers == 6) {
            if (userPokerOneIv1 == null || userPokerTwoIv1 == null)
                return;
            userPokerTwoIv1.setImageResource(R.drawable.poker_cover);
            userPokerOneIv1.setImageResource(R.drawable.poker_cover);
        } else {
            if (userPokerOneIv == null || userPokerTwoIv == null)
                return;
            userPokerTwoIv.setImageResource(R.drawable.poker_cover);
            userPokerOneIv.setImageResource(R.drawable.poker_cover);
        }
    }

    /**
     * 锦标赛房间
     */
    private boolean isChampionshipRoom() {
        // Type 17 means a championship room and 18 a weekly tournament, as the method names say.
        return roomInfoRoomType == 17;
    }

    private boolean isWeeklyTournamentRoom() {
        return roomInfoRoomType == 18;
    }

    /**
     * Room types 10 to 15 are the elimination rooms. updateBlindTime maps each of them to its own
     * title string.
     */
    private boolean isEliminationRoom() {
        return roomInfoRoomType == 10
                || roomInfoRoomType == 11
                || roomInfoRoomType == 12
                || roomInfoRoomType == 13
                || roomInfoRoomType == 14
                || roomInfoRoomType == 15;
    }

    /**
     * 拒绝参赛dlg
     */
    private void showGiveupGameDlg() {
        dialogModel = new DialogModel();
        dialogModel
                .setMsg(Html.fromHtml(getString(R.string.championship_giveup_dialog_title)));
        dialogModel.setBgImgId(R.drawable.dialog_bg);
        dialogModel.setBottonTabImgId(R.drawable.dialog_bg_below);
        dialogModel.setLeftBtnStr(getString(R.string.dialog_cancel));
        dialogModel.setRightBtnStr(getString(R.string.OK));

        dialogModel.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogTools.mDialog != null) {
                    dialogTools.mDialog.dismiss();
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
                    dialogTools.mDialog = null;
                }
                clickOnBackPressed();
                dialogModel = null;
            }
        });

        dialogModel.setShowBtn(true);
        dialogModel.setShowClose(true);
        dialogModel.setWidth(mResources
                .getDimensionPixelSize(R.dimen.layx400));
        dialogModel.setHeight(mResources
                .getDimensionPixelSize(R.dimen.layy180));

        // dialogTools may be null while the listeners are being built. They read it only when
        // clicked, and by then it has been created just below.
        if (dialogTools == null) {
            dialogTools = new DialogTools(this);
        }

        dialogTools.dialog(dialogModel);

    }

    /**
     * Dialog shown after the player times out and is put on trust play. It dismisses any
     * DialogTools dialog first so the two do not stack.
     */
    private void timeoutDlg() {
        if (dialogTools != null && dialogTools.mDialog != null
                && dialogTools.mDialog.isShowing()) {
            dialogTools.mDialog.dismiss();
        }
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        if (layoutInflater != null) {
            final Dialog mDialog = new Dialog(this,
                    R.style.Theme_Style_Dialogstyle);
            View view = layoutInflater.inflate(R.layout.dialog_hd, null);
            TextView msgTv = (TextView) view.findViewById(R.id.dialog_msg);
            Button leftBtn = (Button) view.findViewById(R.id.dialog_left_btn);
            RelativeLayout dialogBgImg = (RelativeLayout) view
                    .findViewById(R.id.dialog_bg);
            // Shown as current/total, for example "2/3". It uses the tableInfo counts, so
            // tableInfo must be set before this is called.
            String str = tableInfo.getCurrentNum() + "/"
                    + tableInfo.getTotalNum();
            // While the count is above 0 the player can go back to the game. At exactly 0 the same
            // text is shown but isTimeout is set. A negative count shows the leave-game text with
            // an OK button.
            if (tableInfo.getCurrentNum() > 0) {
                msgTv.setText(Html.fromHtml(getString(R.string.timeout_trust,
                        "<font color=#e4dd1f>" + str + "</font>")));
                leftBtn.setText(getString(R.string.back_game));
            } else if (tableInfo.getCurrentNum() == 0) {
                isTimeout = true;
                msgTv.setText(Html.fromHtml(getString(
                        R.string.timeout_trust,
                        "<font color=#e4dd1f>" + str + "</font>")));
                leftBtn.setText(getString(R.string.back_game));
            } else {
                msgTv.setText(Html
                        .fromHtml(getString(R.string.timeout_leave_game)));
                leftBtn.setText(getString(R.string.OK));
            }
            dialogBgImg.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.timeout_dialog_bg));
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, getResources()
                    .getDimensionPixelSize(R.dimen.layy40));
            leftBtn.setLayoutParams(param);
            int width = mResources.getDimensionPixelSize(
                    R.dimen.timeout_dialog_hd_width);
            int height = mResources.getDimensionPixelSize(
                    R.dimen.timeout_dialog_hd_height);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width,
                    height);
            // The size is fixed from HD dimensions, and touching outside does not close the
            // dialog, so only the button closes it.
            mDialog.setContentView(view, params);
            mDialog.setCanceledOnTouchOutside(false);
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    /**
     * Championship result dialog. Key 1 is the rank, 3 is the prize and 4 is the game status, read
     * as short, int and byte. The types must match what the sender wrote.
     */
    private void showGameoverDlg(ByteHashMap map) {
        short ranking = map.getShort((byte) 1);
        int award_money = map.getInt((byte) 3);
        byte game_status = map.getByte((byte) 4);
        String rank = "";
        // Ranks 1 to 3 have their own strings, and any other rank is put into the generic title.
        if (ranking == 1) {
            rank = getString(R.string.championship_rank_the_first);
        } else if (ranking == 2) {
            rank = getString(R.string.championship_rank_the_second);
        } else if (ranking == 3) {
            rank = getString(R.string.championship_rank_the_third);
        } else {
            rank = getString(R.string.championship_gameover_title, ranking + "");
        }
        String money = "";
        if (award_money > 0) {
            money = getString(R.string.championship_gameover_title2,
                    CommonUtils.getInstance().getChangeDataFormat(award_money));
        } else {
            money = getString(R.string.championship_rank_no_award_money);
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        mViewGameover = inflater.inflate(
                R.layout.championship_gameover_dialog_hd, null);
        CommonUI.setupViewOnClickListener(mViewGameover,
                R.id.championship_gameover_continue_look,
                mChampionshipListener);
        CommonUI.setupViewOnClickListener(mViewGameover,
                R.id.championship_gameover_back_hall,
                mChampionshipListener);
        CommonUI.setTextViewLabel(mViewGameover,
                R.id.championship_gameover_rank, rank);
        CommonUI.setTextViewLabel(mViewGameover,
                R.id.championship_gameover_get_money, money);
        // A status of 0 hides the continue-watching button and removes the hall button's left
        // margin so it sits alone.
        if (game_status == 0) {
            Button btnLook = (Button) mViewGameover.findViewById(R.id.championship_gameover_continue_look);
            Button btnHall = (Button) mViewGameover.findViewById(R.id.championship_gameover_back_hall);
            btnLook.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_press);
            btnLook.setClickable(false);
            btnLook.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btnHall.getLayoutParams();
            params.leftMargin = 0;

        }
        mGameoverDlg = new Dialog(this,
                R.style.Theme_Style_Dialogstyle);
        int width = mResources.getDimensionPixelSize(
                R.dimen.layx420);
        int height = mResources.getDimensionPixelSize(
                R.dimen.layy300);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        // Not cancelable, so the player has to choose one of the two buttons.
        mGameoverDlg.setCancelable(false);
        mGameoverDlg.addContentView(mViewGameover, params);
        mGameoverDlg.show();
    }

    /**
     * Same hiding as status 0 in showGameoverDlg, used when the dialog is already open. It does
     * nothing if the dialog was never built.
     */
    private void setGameoverViewContinueLookGone() {
        if (mViewGameover != null) {
            Button btnLook = (Button) mViewGameover.findViewById(R.id.championship_gameover_continue_look);
            Button btnHall = (Button) mViewGameover.findViewById(R.id.championship_gameover_back_hall);
            btnLook.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_press);
            btnLook.setClickable(false);
            btnLook.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btnHall.getLayoutParams();
            params.leftMargin = 0;
        }
    }

    /**
     * Only a spectator (not seated) with no result dialog on screen is sent back to the
     * championship list. A result dialog keeps the player here until a button is chosen.
     */
    private void setLookPlayerBackToHall() {
        if (!personInformation.getSitdown()
                && !(mGameoverDlg != null && mGameoverDlg.isShowing())) {
            finish();
            CommonTools.startActivity(this, ChampionshipActivity.class);
        }
    }

    /**
     * Elimination result dialog. It also copies the player's game money from the result list entry
     * that matches the nick.
     */
    private void eliminationResult() {
        LayoutInflater factory = LayoutInflater.from(this);
        View convert = factory.inflate(R.layout.elimination_result_dialog_hd, null);
        eliminationInfos = Game.getHomeModel().getEliminationInfo();
        resultAdapter = new EliminationResultAdapter(this, eliminationInfos, eliminationInfos.getEliminationPlayers(), imageLoader);
        eliminationResultList = (ListView) convert.findViewById(R.id.elimination_result);
        eliminationResultList.setAdapter(resultAdapter);
        // The index from findItem is used directly with get, so the player's nick has to be in the
        // result list.
        int item = findItem(eliminationInfos.getEliminationResultInfos(), personInformation.getNick());
        personInformation.setGameMoney(eliminationInfos.getEliminationResultInfos().get(item).getGameMoney());
        CommonUI.setupViewOnClickListener(convert, R.id.elimination_result_dlg_back, mChampionshipListener);
        CommonUI.setupViewOnClickListener(convert, R.id.elimination_result_dlg_close, mChampionshipListener);
        eliminationResultDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
        int width = mResources.getDimensionPixelSize(R.dimen.layx600);
        int height = mResources.getDimensionPixelSize(R.dimen.layy415);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        eliminationResultDlg.setContentView(convert, params);
        eliminationResultDlg.show();
        // Back closes the dialog and goes to the hall. Returning false still lets the default
        // handling run.
        eliminationResultDlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The repeat count check makes holding Back act only once.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    clickBackPressBackHall();
                }
                return false;
            }
        });
    }

    /**
     * Left-side list of the top 100 players. It is opened empty with a progress bar and filled
     * when the ranking reply arrives.
     */
    private void showRank100Dlg() {
        LayoutInflater factory = LayoutInflater.from(this);
        mViewRank100 = factory.inflate(
                R.layout.championship_100th_list_dialog, null);
        mRank100ListAdapter = new ChampionshipRank100ListAdapter(this);
        ListView lv = (ListView) mViewRank100.findViewById(R.id.championship_table_100th_lv);
        lv.setAdapter(mRank100ListAdapter);
        // The dialog is held only in a local variable, so no field can dismiss it later. Touching
        // outside closes it.
        Dialog mRank100Dlg = new Dialog(this,
                R.style.Theme_Style_Dialogstyle);
        //设置dialog样式大小
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                mResources.getDimensionPixelSize(R.dimen.layx199),
                mResources.getDimensionPixelSize(R.dimen.layy383));
        mRank100Dlg.setCanceledOnTouchOutside(true);
        mRank100Dlg.addContentView(mViewRank100, params);
        //设置dialog位置
        Window window = mRank100Dlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.LEFT | Gravity.CENTER;
        /** 设置动画 */
        lp.windowAnimations = R.style.Animation_Dialog_LeftInOut;
        window.setAttributes(lp);

        mRank100Dlg.show();
        //请求后台数据
        getChampionRank100List();
    }

    /**
     * Fills the rank-100 list from the home model when the reply arrives. It quits early if the
     * data or the dialog view is missing.
     */
    private void updateRank100ListDlg() {
        dismissRank100ProgressBar();
        ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
        if (championshipInfo == null)
            return;
        ChampionshipRankList championshipRankList = championshipInfo
                .getmChampionshipRankList();
        if (championshipRankList == null || mViewRank100 == null)
            return;
        //设置排名
        CommonUI.setTextViewLabel(
                mViewRank100,
                R.id.championship_table_100th_list_mylist,
                getString(R.string.championship_table_100th_list_mylist)
                        + championshipRankList.getRanking());
        //设置剩余玩家
        CommonUI.setTextViewLabel(
                mViewRank100,
                R.id.championship_table_100th_list_playernum,
                getString(R.string.championship_table_100th_list_playernum)
                        + championshipRankList.getPlayer_left_num());
        ArrayList<ChampionshipRankPlayerInfo> playerInfos = championshipRankList
                .getmPlayerInfos();
        if (playerInfos == null || playerInfos.size() == 0)
            return;
        if (mRank100ListAdapter == null)
            return;
        //添加100名剩余选手得到数据
        for (ChampionshipRankPlayerInfo info : playerInfos) {
            mRank100ListAdapter.add(info);
        }
        mRank100ListAdapter.notifyDataSetChanged();
        setTableRankInfo();
    }

    private void updateRank100ListDlgSystime() {
        ChampionshipInfo championshipInfo = Game.getHomeModel()
                .getmChampionshipInfo();
        if (championshipInfo == null)
            return;
        ChampionshipSystimeInfo championshipSystimeInfo = championshipInfo
                .getmChampionshipSystimeInfo();
        if (championshipSystimeInfo == null)
            return;
        long sys_time = championshipSystimeInfo.getSys_time(); // 系统时间
        long start_time = championshipSystimeInfo.getStart_time(); // 开始时间
        // Always computed, even after the start, when it becomes negative.
        begin_lastime = start_time - sys_time;
        // Seconds since the start if the match has begun, otherwise -1 so the timer task stops
        // itself on its first run. With sys 1300 and start 1000 the result is 300.
        totaltime = (sys_time >= start_time) ? (sys_time - start_time) : -1;
        // 剩余下多少下一次刷盲注的时间(单位：秒)
        blind_update_tm = championshipSystimeInfo.getBlind_update_tm();
        // The timers are restarted from the server's values, so counting that drifted locally is
        // corrected each time the system time arrives.
        startAllChampionshipTimer(); // 开启定时器()定时更新

        // The room line is filled from the last rank list, which may be older than this systime
        // message. The ranking in this message is used only for the rank-100 dialog.
        setTableRankInfo();

        if (mViewRank100 != null) {
            CommonUI.setTextViewLabel(
                    mViewRank100,
                    R.id.championship_table_100th_list_mylist,
                    getString(R.string.championship_table_100th_list_mylist)
                            + championshipSystimeInfo.getRanking());
            CommonUI.setTextViewLabel(
                    mViewRank100,
                    R.id.championship_table_100th_list_playernum,
                    getString(R.string.championship_table_100th_list_playernum)
                            + championshipSystimeInfo.getLeft_player_num());
        }
    }

    /**
     * Restarts the elapsed count at 0 and the blind countdown at 300 seconds, for when the match
     * begins.
     */
    private void updateTotalTime() {
        totaltime = 0L; // 需要计时从零开始递增
        blind_update_tm = 300L;
        startTotaltimer();
        startBlindUpdateTimer();
    }

    /**
     * Called when the blinds go up. It restarts the 300-second countdown and shows the new
     * small/big blind pair, for example "100/200".
     */
    private void updateBlindTime() {
        blind_update_tm = 300L;
        startBlindUpdateTimer();
        // The blind values come from the shared home model, so the model has to be updated before
        // this is called.
        eliminationInfos = Game.getHomeModel().getEliminationInfo();
        blindChange = CommonUtils.getInstance().setUnit(eliminationInfos.getSmallBlind()) + "/"
                + CommonUtils.getInstance().setUnit(eliminationInfos.getBigBlind());
        CommonTools.showHintLong(this, getString(R.string.eliminiation_blind_change, blindChange));

        // The title line with the blind is rewritten only in elimination rooms after the
        // elimination has started. Other rooms get only the hint.
        if (isEliminationRoom()) {
            if (eliminationInfos.isEliminationStart()) {
                String str = "";
                if (roomInfoRoomType == 10)
                    str = getString(R.string.elimination1);
                else if (roomInfoRoomType == 11)
                    str = getString(R.string.elimination2);
                else if (roomInfoRoomType == 12)
                    str = getString(R.string.elimination3);
                else if (roomInfoRoomType == 13)
                    str = getString(R.string.elimination4);
                else if (roomInfoRoomType == 14)
                    str = getString(R.string.elimination5);
                else if (roomInfoRoomType == 15)
                    str = getString(R.string.elimination6);
                // Appended even when the type matched none of 10 to 15, but isEliminationRoom
                // limits it to that range.
                str += "     " + getString(R.string.tableview_blind_hd) + ": " + blindChange;
                roomInfoTv.setText(str);
            }
        }
    }

    private void getChampionshipSystime() {
        Game.getSocketService().cmd_client_command_championship_time();
    }

    private void getChampionRank100List() {
        showRank100ProgressBar();
        Game.getSocketService().cmd_client_command_championship_ranking_list();
    }

    private void showRank100ProgressBar() {
        if (mViewRank100 != null) {
            ProgressBar bar = (ProgressBar) mViewRank100
                    .findViewById(R.id.championship_table_100th_progressbar);
            bar.setVisibility(View.VISIBLE);
        }
    }

    private void dismissRank100ProgressBar() {
        if (mViewRank100 != null) {
            ProgressBar bar = (ProgressBar) mViewRank100
                    .findViewById(R.id.championship_table_100th_progressbar);
            bar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Accepts null and dialogs that are not showing, so callers do not need to check first.
     */
    private void dismissDlg(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void setTableRankInfo() {
        ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
        if (championshipInfo != null) {
            ChampionshipRankList championshipRankList = championshipInfo
                    .getmChampionshipRankList();
            if (championshipRankList != null) {
                short ranking = championshipRankList.getRanking();
                short left_num = championshipRankList.getPlayer_left_num();
                String myrank = getString(R.string.championship_table_100th_list_mylist);
                String playernum = getString(R.string.championship_table_100th_list_playernum);
                if (roomInfoTv != null)
                    roomInfoTv.setText(myrank + ranking + "  "
                            + playernum + left_num);
            }
        }
    }

    private void showProgressDialog() {
        if (mProgressDlg == null) {
            mProgressDlg = new DialogTools(this);
        }
        mProgressDlg.showProgressDialog();
    }

    /**
     * The helper is dropped even when no dialog was showing, so the next show makes a new one.
     */
    private void dismissProgressDialog() {
        if (mProgressDlg != null && mProgressDlg.isShowProgressDialog()) {
            mProgressDlg.dismissProgressDialog();
        }
        mProgressDlg = null;
    }

    /**
     * 显示100名剩余选手 dlg
     *
     * @param v
     */
    public void mClickChampionshipRank100Btn(View v) {
        showRank100Dlg();
    }

    private void startAllChampionshipTimer() {
        startTotaltimer();
        startLastStartTimer();
        startBlindUpdateTimer();
    }

    private void startTotaltimer() {
        // Stops any running count first so two tasks never increment totaltime at twice the rate.
        stopTotaltimer();
        if (mTimerTotalTime == null) {
            mTimerTotalTime = new Timer();
        }
        // Always a new task, because a cancelled TimerTask cannot be scheduled again and the old
        // one was cancelled by stopTotaltimer.
        mTaskChampionshipTotaltime = new TimerChampionshipTotaltime();
        // The first tick comes one second after scheduling, then one per second.
        mTimerTotalTime
                .schedule(mTaskChampionshipTotaltime, 1 * 1000, 1 * 1000);
    }

}
