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

public class TableView extends BaseActivity {
    /**
     * 房间信息
     */
    private TextView roomInfoTv = null;

    /**
     * 最左角房间类型
     */
    private byte roomInfoRoomType = 0;

    /**
     * 对话框
     */
    private DialogTools dialogTools = null;

    /**
     * 桌子
     */
    private TableInfo tableInfo = null;

    /**
     * 人信息
     */
    private PersonInformation personInformation = null;

    /**
     * 资源
     */
    private Resources mResources = null;

    /**
     * 图片缓存加载
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    private boolean isTimeout = false;

    /**
     * Runs on a java.util.Timer thread, not the UI thread. It only changes the counter and hands
     * the UI update to mChampionshipHandler as message 3.
     */
    protected class TimerChampionshipBeginLasttime extends TimerTask {
        @Override
        public void run() {
            // cancel() only stops later runs. This run still decrements and posts message 3, so
            // the value can drop one below the threshold before the task ends.
            if (begin_lastime <= 0) {
                this.cancel();
            }
            begin_lastime--;
            TableView.this.mChampionshipHandler.sendEmptyMessage(3);
        }
    }

    /**
     * Timer-thread task counting elapsed seconds. The UI refresh goes through message 1 on
     * mChampionshipHandler.
     */
    protected class TimerChampionshipTotaltime extends TimerTask {
        @Override
        public void run() {
            // -1 marks "not started yet" (see updateRank100ListDlgSystime). The run that cancels
            // still increments it to 0 and posts message 1.
            if (totaltime == -1) {
                this.cancel();
            }
            totaltime++;
            TableView.this.mChampionshipHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Timer-thread task counting down to the next blind change. The UI refresh goes through
     * message 2 on mChampionshipHandler.
     */
    protected class TimerChampionshipBlindLasttime extends TimerTask {
        @Override
        public void run() {
            // The countdown stops on exactly 0. The canceling run still decrements to -1 and posts
            // message 2. A value that starts below zero never equals 0, so that task keeps
            // ticking.
            if (blind_update_tm == 0) {
                this.cancel();
            }
            blind_update_tm--;
            TableView.this.mChampionshipHandler.sendEmptyMessage(2);
        }
    }

    /**
     * 超时处理对话框
     */
    private void timeoutDlg() {
        // Closes any dialog from dialogTools that is still showing, so the timeout dialog does not
        // stack on top of it.
        if (dialogTools != null && dialogTools.mDialog != null
                && dialogTools.mDialog.isShowing()) {
            dialogTools.mDialog.dismiss();
        }
        LayoutInflater mInflater = LayoutInflater.from(this);
        if (mInflater != null) {
            final Dialog mDialog = new Dialog(this, R.style.Theme_Style_Dialogstyle);
            View view = mInflater.inflate(R.layout.dialog, null);
            TextView msgTv = (TextView) view.findViewById(R.id.dialog_msg);
            Button leftBtn = (Button) view.findViewById(R.id.dialog_left_btn);
            RelativeLayout dialogBgImg = (RelativeLayout) view.findViewById(R.id.dialog_bg);
            // "current/total" as shown in the message. For example, 2 of 3 gives "2/3".
            String str = tableInfo.getCurrentNum() + "/" + tableInfo.getTotalNum();
            // Zero and positive counts show the same trust text and back-to-game button. Only zero
            // also sets isTimeout. A negative count shows the leave-game text with an OK button.
            if (tableInfo.getCurrentNum() > 0) {
                msgTv.setText(Html.fromHtml(getString(R.string.timeout_trust,
                        "<font color=#e4dd1f>" + str + "</font>")));
                leftBtn.setText(getString(R.string.back_game));
            } else if (tableInfo.getCurrentNum() == 0) {
                isTimeout = true;
                msgTv.setText(Html.fromHtml(getString(R.string.timeout_trust,
                        "<font color=#e4dd1f>" + str + "</font>")));
                leftBtn.setText(getString(R.string.back_game));
            } else {
                msgTv.setText(Html.fromHtml(getString(R.string.timeout_leave_game)));
                leftBtn.setText(getString(R.string.OK));
            }
            dialogBgImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.timeout_dialog_bg));
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    getResources().getDimensionPixelSize(R.dimen.layy40));
            leftBtn.setLayoutParams(param);
            int width = (int) mResources.getDimensionPixelSize(R.dimen.timeout_dialog_width);
            int height = (int) mResources.getDimensionPixelSize(R.dimen.timeout_dialog_height);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
            mDialog.setContentView(view, params);
            mDialog.setCanceledOnTouchOutside(false);
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    /**
     * Map keys: 1 is the rank as a short, 3 is the prize as an int, and 4 is the game status as a
     * byte.
     */
    private void showGameoverDlg(ByteHashMap map) {

        short ranking = map.getShort((byte) 1);
        int award_money = map.getInt((byte) 3);
        byte game_status = map.getByte((byte) 4);

        String gameoverRank;
        // Ranks 1 to 3 have their own strings. Every other rank is formatted into the generic
        // title.
        if (ranking == 1) {
            gameoverRank = getString(R.string.championship_rank_the_first);
        } else if (ranking == 2) {
            gameoverRank = getString(R.string.championship_rank_the_second);
        } else if (ranking == 3) {
            gameoverRank = getString(R.string.championship_rank_the_third);
        } else {
            gameoverRank = getString(R.string.championship_gameover_title, ranking + "");
        }

        String getMoney;
        // A prize of zero or less shows the no-prize text instead of an amount.
        if (award_money > 0) {
            getMoney = getString(R.string.championship_gameover_title2, CommonUtils.getInstance()
                    .getChangeDataFormat(award_money));
        } else {
            getMoney = getString(R.string.championship_rank_no_award_money);
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        mViewGameover = inflater.inflate(R.layout.championship_gameover_dialog, null);

        CommonUI.setupViewOnClickListener(mViewGameover, R.id.championship_gameover_continue_look,
                mChampionshipListener);
        CommonUI.setupViewOnClickListener(mViewGameover, R.id.championship_gameover_back_hall,
                mChampionshipListener);
        CommonUI.setTextViewLabel(mViewGameover, R.id.championship_gameover_rank, gameoverRank);
        CommonUI.setTextViewLabel(mViewGameover, R.id.championship_gameover_get_money, getMoney);

        // A status of 0 hides the keep-watching button and removes the back-to-hall margin, so
        // that button sits alone.
        if (game_status == 0) {
            Button btnLook = (Button) mViewGameover.findViewById(R.id.championship_gameover_continue_look);
            Button btnHall = (Button) mViewGameover.findViewById(R.id.championship_gameover_back_hall);

            btnLook.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_press);
            btnLook.setClickable(false);
            btnLook.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) btnHall.getLayoutParams()).leftMargin = 0;
        }

        mGameoverDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
        int width = (int) mResources.getDimensionPixelSize(R.dimen.layx470);
        int height = (int) mResources.getDimensionPixelSize(R.dimen.layy326);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        // Not cancelable, so the player has to pick one of the dialog's buttons.
        mGameoverDlg.setCancelable(false);
        mGameoverDlg.setContentView(mViewGameover, params);
        mGameoverDlg.show();
    }

    /**
     * Applies the status-0 layout from showGameoverDlg to a game-over view that is already built.
     * It does nothing if no game-over view has been inflated.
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

    private void setLookPlayerBackToHall() {
        // Only a spectator leaves, and only while no game-over dialog is on screen. finish() comes
        // before the championship lobby is started.
        if (!personInformation.getSitdown() && (mGameoverDlg == null || !mGameoverDlg.isShowing())) {
            finish();
            CommonTools.startActivity(TableView.this, ChampionshipActivity.class);
        }
    }

    private void eliminationResult() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        View convert = mInflater.inflate(R.layout.elimination_result_dialog, null);
        eliminationInfos = Game.getHomeModel().getEliminationInfo();
        resultAdapter = new EliminationResultAdapter(TableView.this, eliminationInfos,
                eliminationInfos.getEliminationPlayers(), imageLoader);
        eliminationResultList = (ListView) convert.findViewById(R.id.elimination_result);
        eliminationResultList.setAdapter(resultAdapter);

        // findItem gives the index of this player's row, found by nickname. That row's game money
        // replaces the local value.
        int money = findItem(eliminationInfos.getEliminationResultInfos(), personInformation.getNick());
        personInformation.setGameMoney(eliminationInfos.getEliminationResultInfos().get(money).getGameMoney());

        CommonUI.setupViewOnClickListener(convert, R.id.elimination_result_dlg_back, mChampionshipListener);

        CommonUI.setupViewOnClickListener(convert, R.id.elimination_result_dlg_close, mChampionshipListener);

        eliminationResultDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
        int width = (int) mResources.getDimensionPixelSize(R.dimen.layx600);
        int height = (int) mResources.getDimensionPixelSize(R.dimen.layy415);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        eliminationResultDlg.setContentView(convert, params);
        eliminationResultDlg.show();
        eliminationResultDlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acts only on the first back-key event, not on repeats. It returns false, so the
                // event is not consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    clickBackPressBackHall();
                }
                return false;
            }
        });
    }

    private View mViewRank100 = null;

    /**
     * The dialog slides in from the left edge and can be closed by touching outside it. The
     * ranking list is requested as soon as it is shown.
     */
    private void showRank100Dlg() {
        mViewRank100 = LayoutInflater.from(this).inflate(R.layout.championship_100th_list_dialog, null);
        mRank100ListAdapter = new ChampionshipRank100ListAdapter(TableView.this);

        ListView lv = (ListView) mViewRank100.findViewById(R.id.championship_table_100th_lv);
        lv.setAdapter(mRank100ListAdapter);

        Dialog mRank100Dlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                mResources.getDimensionPixelSize(R.dimen.layx199),
                mResources.getDimensionPixelSize(R.dimen.layy383));
        mRank100Dlg.setCanceledOnTouchOutside(true);
        mRank100Dlg.addContentView(mViewRank100, params);

        Window window = mRank100Dlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        lp.windowAnimations = R.style.Animation_Dialog_LeftInOut;
        window.setAttributes(lp);

        mRank100Dlg.show();

        // Turns on the progress bar. updateRank100ListDlg turns it off when the list arrives.
        getChampionRank100List();
    }

    /**
     * Fills the rank dialog from the home model. Rows are appended to the adapter, not replacing
     * the ones already there. The room label is refreshed only when the list has entries.
     */
    private void updateRank100ListDlg() {
        dismissRank100ProgressBar();

        ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
        if (championshipInfo != null) {
            ChampionshipRankList championshipRankList = championshipInfo.getmChampionshipRankList();
            if (championshipRankList != null && mViewRank100 != null) {
                CommonUI.setTextViewLabel(mViewRank100, R.id.championship_table_100th_list_mylist,
                        getString(R.string.championship_table_100th_list_mylist) + championshipRankList.getRanking());
                CommonUI.setTextViewLabel(mViewRank100, R.id.championship_table_100th_list_playernum,
                        getString(R.string.championship_table_100th_list_playernum) + championshipRankList.getPlayer_left_num());

                ArrayList<ChampionshipRankPlayerInfo> playerInfos = championshipRankList.getmPlayerInfos();
                if (playerInfos != null && playerInfos.size() != 0 && mRank100ListAdapter != null) {
                    // 接收到的当前排行前100内的玩家
                    for (ChampionshipRankPlayerInfo info : playerInfos) {
                        mRank100ListAdapter.add(info);
                    }
                    mRank100ListAdapter.notifyDataSetChanged();
                    setTableRankInfo();
                }
            }
        }
    }

    /**
     * Recomputes all three countdowns from the server's time info and restarts their timers.
     */
    private void updateRank100ListDlgSystime() {
        ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
        if (championshipInfo != null) {
            ChampionshipSystimeInfo championshipSystimeInfo = championshipInfo.getmChampionshipSystimeInfo();
            if (championshipSystimeInfo != null) {
                long sys_time = championshipSystimeInfo.getSys_time();
                long start_time = championshipSystimeInfo.getStart_time();
                // Seconds left until the start, taken from the server's clock rather than the
                // device's. With start_time 1000 and sys_time 940 this is 60. It is zero or
                // negative once the start has passed.
                begin_lastime = start_time - sys_time;
                // Elapsed seconds since the start, or -1 before the start. With start_time 1000
                // and sys_time 1060 this gives 60; with sys_time 940 it gives -1, and the
                // elapsed-time task cancels itself on its first tick.
                totaltime = sys_time >= start_time ? sys_time - start_time : -1;
                blind_update_tm = championshipSystimeInfo.getBlind_update_tm();
                startAllChampionshipTimer();
                setTableRankInfo();
                if (mViewRank100 != null) {
                    CommonUI.setTextViewLabel(mViewRank100, R.id.championship_table_100th_list_mylist,
                            getString(R.string.championship_table_100th_list_mylist)
                                    + championshipSystimeInfo.getRanking());
                    CommonUI.setTextViewLabel(mViewRank100, R.id.championship_table_100th_list_playernum,
                            getString(R.string.championship_table_100th_list_playernum)
                                    + championshipSystimeInfo.getLeft_player_num());
                }
            }
        }
    }

    private void updateTotalTime() {
        totaltime = 0;
        // Blinds go up every 5 minutes, which is 300 seconds.
        blind_update_tm = 5 * 60;
        startTotaltimer();
        startBlindUpdateTimer();
    }

    private long begin_lastime, blind_update_tm, totaltime;
    private ListView eliminationResultList;
    private EliminationResultAdapter resultAdapter;

    private void updateBlindTime() {
        // Resets the 300-second blind countdown before the new blind levels are read and shown.
        blind_update_tm = 5 * 60;
        startBlindUpdateTimer();
        eliminationInfos = Game.getHomeModel().getEliminationInfo();
        // Shown as "small/big", with each amount passed through setUnit.
        blindChange = CommonUtils.getInstance().setUnit(eliminationInfos.getSmallBlind()) + "/"
                + CommonUtils.getInstance().setUnit(eliminationInfos.getBigBlind());
        CommonTools.showHintLong(this, getString(R.string.eliminiation_blind_change, blindChange));
        // The room label is only replaced in an elimination room that has started. Room types 10
        // to 15 map to the six elimination names. Any other type leaves the name empty, so only
        // the blind part shows.
        if (isEliminationRoom() && eliminationInfos.isEliminationStart()) {
            String str = "";

            if (roomInfoRoomType == 10) {
                str = getString(R.string.elimination1);
            } else if (roomInfoRoomType == 11) {
                str = getString(R.string.elimination2);
            } else if (roomInfoRoomType == 12) {
                str = getString(R.string.elimination3);
            } else if (roomInfoRoomType == 13) {
                str = getString(R.string.elimination4);
            } else if (roomInfoRoomType == 14) {
                str = getString(R.string.elimination5);
            } else if (roomInfoRoomType == 15) {
                str = getString(R.string.elimination6);
            }
            String text = str + "     " + getString(R.string.tableview_blind_hd) + ": " + blindChange;
            roomInfoTv.setText(text);
        }
    }

    private DialogTools mProgressDlg = null;
    private View mViewGameover = null;
    private Dialog mGameoverDlg = null;
    private Timer mTimerTotalTime = null;
    private Timer mTimerBlindUpdate = null;
    private Timer mTimerLastStartTime = null;
    private TimerChampionshipBeginLasttime mTaskBeginLasttime = null;
    private TimerChampionshipTotaltime mTaskChampionshipTotaltime = null;
    private TimerChampionshipBlindLasttime mTaskBlindLasttime = null;
    private ChampionshipRank100ListAdapter mRank100ListAdapter = null;
    private EliminationInfo eliminationInfos = null;
    private String blindChange = null;
    private Dialog eliminationResultDlg = null;

    private void getChampionshipSystime() {
        Game.getSocketService().cmd_client_command_championship_time();
    }

    /**
     * The progress bar is shown before the request goes out, so the reply's dismiss always follows
     * it.
     */
    private void getChampionRank100List() {
        showRank100ProgressBar();
        Game.getSocketService().cmd_client_command_championship_ranking_list();
    }

    private void showRank100ProgressBar() {
        if (mViewRank100 != null) {
            ProgressBar pb = (ProgressBar) mViewRank100.findViewById(R.id.championship_table_100th_progressbar);
            pb.setVisibility(View.VISIBLE);
        }
    }

    private void dismissRank100ProgressBar() {
        if (mViewRank100 != null) {
            ProgressBar pb = (ProgressBar) mViewRank100.findViewById(R.id.championship_table_100th_progressbar);
            pb.setVisibility(View.INVISIBLE);
        }
    }

    private void dismissDlg(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Puts my rank and the number of players left into the room label. It does nothing while any
     * part of the model is null.
     */
    private void setTableRankInfo() {
        ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
        if (championshipInfo != null) {
            ChampionshipRankList championshipRankList = championshipInfo.getmChampionshipRankList();
            if (championshipRankList != null) {
                short ranking = championshipRankList.getRanking();
                short left_num = championshipRankList.getPlayer_left_num();

                String myrank = getString(R.string.championship_table_100th_list_mylist);
                String playernum = getString(R.string.championship_table_100th_list_playernum);

                if (roomInfoTv != null) {
                    roomInfoTv.setText(myrank + ranking + "  " + playernum + left_num);
                }
            }
        }
    }

    private void showProgressDialog() {
        if (mProgressDlg == null) {
            mProgressDlg = new DialogTools(TableView.this);
        }

        mProgressDlg.showProgressDialog();
    }

    /**
     * mProgressDlg is always nulled here, so the next show builds a new DialogTools.
     */
    private void dismissProgressDialog() {
        if (mProgressDlg != null && mProgressDlg.isShowProgressDialog()) {
            mProgressDlg.dismissProgressDialog();
        }
        mProgressDlg = null;
    }

    public void mClickChampionshipRank100Btn(View v) {
        showRank100Dlg();
    }

    private void startAllChampionshipTimer() {
        startTotaltimer();
        startLastStartTimer();
        startBlindUpdateTimer();
    }

    /**
     * Stopping first means only one elapsed-time task is ever live. A Timer cannot be reused once
     * canceled, so stop nulls it and a new one is created here.
     */
    private void startTotaltimer() {
        stopTotaltimer();

        if (mTimerTotalTime == null) {
            mTimerTotalTime = new Timer();
        }

        mTaskChampionshipTotaltime = new TimerChampionshipTotaltime();
        mTimerTotalTime.schedule(mTaskChampionshipTotaltime, 1 * 1000, 1 * 1000);
    }

    /**
     * Same stop-then-recreate pattern as startTotaltimer, for the countdown to the start.
     */
    private void startLastStartTimer() {
        stopLastStartTimer();

        if (mTimerLastStartTime == null) {
            mTimerLastStartTime = new Timer();
        }

        mTaskBeginLasttime = new TimerChampionshipBeginLasttime();
        mTimerLastStartTime.schedule(mTaskBeginLasttime, 1 * 1000, 1 * 1000);
    }

    /**
     * Same stop-then-recreate pattern, for the blind countdown. Calling it again restarts the
     * count from the current blind_update_tm.
     */
    private void startBlindUpdateTimer() {
        stopBlindUpdateTimer();

        if (mTimerBlindUpdate == null) {
            mTimerBlindUpdate = new Timer();
        }

        mTaskBlindLasttime = new TimerChampionshipBlindLasttime();
        mTimerBlindUpdate.schedule(mTaskBlindLasttime, 1 * 1000, 1 * 1000);
    }

    /**
     * Cancels the task and its Timer thread, then nulls both. It is safe to call when nothing is
     * running.
     */
    private void stopTotaltimer() {
        if (mTaskChampionshipTotaltime != null) {
            mTaskChampionshipTotaltime.cancel();
            mTaskChampionshipTotaltime = null;
        }

        if (mTimerTotalTime != null) {
            mTimerTotalTime.cancel();
            mTimerTotalTime = null;
        }
    }

    private void stopLastStartTimer() {
        if (mTaskBeginLasttime != null) {
            mTaskBeginLasttime.cancel();
            mTaskBeginLasttime = null;
        }

        if (mTimerLastStartTime != null) {
            mTimerLastStartTime.cancel();
            mTimerLastStartTime = null;
        }
    }

    private void stopBlindUpdateTimer() {
        if (mTaskBlindLasttime != null) {
            mTaskBlindLasttime.cancel();
            mTaskBlindLasttime = null;
        }

        if (mTimerBlindUpdate != null) {
            mTimerBlindUpdate.cancel();
            mTimerBlindUpdate = null;
        }
    }

    /**
     * Stops all three countdown timers. Each stop method tolerates null fields, so the order does
     * not matter.
     */
    private void stopAllChampionshipTimer() {
        stopBlindUpdateTimer();
        stopLastStartTimer();
        stopTotaltimer();
    }
}
