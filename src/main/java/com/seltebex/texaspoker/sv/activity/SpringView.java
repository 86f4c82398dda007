package com.seltebex.texaspoker.sv.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.model.HomeModel;
import com.seltebex.texaspoker.sv.model.SpringData;
import com.seltebex.texaspoker.sv.model.SpringMsg;
import com.seltebex.texaspoker.sv.model.SpringTreeData;
import com.seltebex.texaspoker.sv.model.VipCard;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.Game;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SpringView extends Activity {

    /**
     * Single Timer that carries every countdown task; refreshTimeTask replaces it (cancelling all
     * its tasks) and onDestroy cancels it.
     */
    private Timer mTimer = null;
    TimeLastTask1 task;
    private TextView timeLeftTv, dropCountTv;
    /**
     * doialog1 always points at the newest dialog built by showGiveSeedDlg, so close_btn and
     * sure_plant can only dismiss that latest one.
     */
    private Dialog doialog1, ruleDlg;
    private Button plantBtn1, plantBtn2, plantBtn3, plantBtn4, buyDropBtn, dropBtn1, dropBtn2, dropBtn3, dropBtn4, ruleBtn, dlgCloseBtn;
    private SpringData springData;
    /**
     * A quarter of each tree's cycle time in seconds, filled by initData; tree*Status uses
     * multiples of it as the stage boundaries.
     */
    private int period1, period2, period3, period4;
    private SpringMsg springMsg;
    /**
     * Slots 0 to 3 hold seconds left for trees 1 to 4 and slot 4 holds seconds until the event
     * end; timer tasks write them on the Timer thread and mHandler reads them on the main thread.
     */
    private long[] arr_last_time = new long[5];
    /**
     * 1 marks an empty plot (a tap opens the plant dialog), 2 marks a countdown seen at zero (a
     * tap sends a harvest request), and -1 is set by plantSuccess; any other value, including the
     * initial 0, makes a plot tap do nothing.
     */
    private int plantStatus1, plantStatus2, plantStatus3, plantStatus4;
    /**
     * isBuyDrop and isUseDropN are the armed states of the two-tap confirmations; the matching
     * Again flag is set when the second tap sends the request and stops textFloat's delayed reset
     * of the armed flag.
     */
    private boolean isBuyDrop = false, isUseDrop1 = false, isUseDrop2 = false, isUseDrop3 = false, isUseDrop4 = false, isBuyDropAgain = false, isUseDropAgain1 = false, isUseDropAgain2 = false, isUseDropAgain3 = false, isUseDropAgain4 = false;
    private ImageView dropImg1, dropImg2, dropImg3, dropImg4;
    private TextView floatTv;
    /**
     * Holds fromX, toX, fromY, toY in pixels for the next float animation; translateAnim and
     * textFloat read this field directly, so it must be assigned before they are called.
     */
    private ArrayList<Integer> pointList;
    /**
     * Remembers what the open confirm dialog is for so sure_plant can act on it: 0 and 1 to 4
     * plant that tree (0 is the welcome dialog, which plants tree 1), 5 opens recharge and 6 buys
     * a drop.
     */
    private int clickNum;

    /**
     * Registered with the socket service in onCreate; only messages with what equal to 1 are
     * handled, dispatched on arg1.
     */
    private Handler springHanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                switch (msg.arg1) {
                    // For arg1 16556 the payload must be a ByteHashMap; its long under key 3 is
                    // narrowed to int and stored as the system time on springMsg.
                    case 16556:
                        if (msg.obj != null) {
                            if (msg.obj.getClass() == ByteHashMap.class) {
                                if (springMsg != null)
                                    springMsg.setSysTime((int) ((ByteHashMap) msg.obj).getLong((byte) 3));
                            }
                        }
                        break;
                    // For arg1 16557 only the payload type is checked; the outcome fields are read
                    // from the SpringData singleton, not from msg.obj.
                    case 16557:
                        if (msg.obj != null) {
                            if (msg.obj.getClass() == ByteHashMap.class) {
                                // Error code 1 only refreshes the drop count; 3 plays the drop
                                // effect and refreshes the count; 4 and 5 redraw after planting
                                // and harvesting; any other code changes nothing.
                                if (springData.getErrCode() == 1) {
                                    dropCountTv.setText(springData.getDropNum() + "");
                                } else if (springData.getErrCode() == 3) {
                                    dropSuccess(springData.getTreeType());
                                    dropCountTv.setText(springData.getDropNum() + "");
                                } else if (springData.getErrCode() == 4) {
                                    plantSuccess(springData.getTreeType());
                                } else if (springData.getErrCode() == 5) {
                                    harvestSuccess(springData.getTreeType(), springData.getAwardType(), springData.getAwardValue());
                                }
                            }
                        }
                        break;
                }
            }
        }
    };

    /**
     * One listener for every button on the screen and in both dialogs, dispatched by view id.
     */
    View.OnClickListener btnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dlg_close:
                    // Closing the screen ends the Activity; onDestroy then cancels the countdown
                    // Timer.
                    finish();
                    break;
                case R.id.close_btn:
                    if (doialog1 != null) {
                        doialog1.dismiss();
                    }
                    break;
                // The plot is redrawn from the current SpringData values before the request goes
                // out; plantSuccess redraws again once the reply has arrived.
                case R.id.sure_plant:
                    if (clickNum == 0) {
                        tree1Status(springData.getTree1Time(), period1);
                        Game.getSocketService().client_command_activity_spring_data_req(3, 1);
                    } else if (clickNum == 1) {
                        tree1Status(springData.getTree1Time(), period1);
                        Game.getSocketService().client_command_activity_spring_data_req(3, 1);
                    } else if (clickNum == 2) {
                        tree2Status(springData.getTree2Time(), period2);
                        Game.getSocketService().client_command_activity_spring_data_req(3, 2);
                    } else if (clickNum == 3) {
                        tree3Status(springData.getTree3Time(), period3);
                        Game.getSocketService().client_command_activity_spring_data_req(3, 3);
                    } else if (clickNum == 4) {
                        tree4Status(springData.getTree4Time(), period4);
                        Game.getSocketService().client_command_activity_spring_data_req(3, 4);
                    } else if (clickNum == 5) {
                        Intent intent = new Intent(SpringView.this, RechargeActivity.class);
                        startActivity(intent);
                    } else if (clickNum == 6) {
                        // Gold is checked again at confirm time against the drop price, since the
                        // dialog may have been shown by a drop button with no gold check.
                        if (Game.getHomeModel().getPersionModel().getGameGold() >= springMsg.getDropPrice()) {
                            Game.getSocketService().client_command_activity_spring_data_req(1, 0);
                        } else {
                            // close the current dialog before replacing it, so the new one stays visible
                            if (doialog1 != null) {
                                doialog1.dismiss();
                            }
                            showGiveSeedDlg(getString(R.string.spring_havent_enough_coins));
                            // Marks the replacement dialog so its confirm opens RechargeActivity.
                            clickNum = 5;
                            // Leaves the switch before the shared dismiss below, which would
                            // otherwise close the coins dialog just shown, because doialog1 now
                            // refers to it.
                            break;
                        }
                    }
                    // Every other clickNum path closes the confirm dialog after acting on it.
                    if (doialog1 != null) {
                        doialog1.dismiss();
                    }
                    break;

                case R.id.rule_dlg_close_btn:
                    if (ruleDlg != null) {
                        ruleDlg.dismiss();
                    }
                    break;
                case R.id.spring_rule:
                    showRuleDlg();
                    break;
                // Status 1 opens the plant confirmation with the price text of list entry 1 (tree
                // 2) and records clickNum 2; status 2 sends a harvest request, action 4 for tree
                // 2.
                case R.id.plant_btn2:
                    if (plantStatus2 == 1) {
                        showGiveSeedDlg(dlgMsg(1));
                        clickNum = 2;
                    } else if (plantStatus2 == 2) {
                        Game.getSocketService().client_command_activity_spring_data_req(4, 2);
                    }
                    break;
                // With drops in stock the first tap floats a confirmation above tree 2 and arms
                // isUseDrop2; a second tap while armed sends action 2 for tree 2. With no drops it
                // offers to buy one instead, with clickNum 6.
                case R.id.drop_btn2:
                    if (springData.getDropNum() > 0) {
                        if (!isUseDrop2) {
                            if (pointList == null) {
                                pointList = new ArrayList<Integer>();
                            }
                            // x stays fixed (same start and end) while y goes from layy160 to
                            // layy90, so the text rises straight up.
                            pointList = setPoint(getResources().getDimensionPixelSize(R.dimen.layx60), getResources().getDimensionPixelSize(R.dimen.layx60), getResources().getDimensionPixelSize(R.dimen.layy160), getResources().getDimensionPixelSize(R.dimen.layy90));
                            // !isUseDrop2 is always true here because this branch only runs when
                            // the flag is false; textFloat uses it to schedule the flag's reset.
                            textFloat(getString(R.string.spring_use_drop_sure), floatTv, !isUseDrop2, 2, pointList);
                            isUseDrop2 = true;
                            isUseDropAgain2 = false;
                        } else {
                            Game.getSocketService().client_command_activity_spring_data_req(2, 2);
                            isUseDrop2 = false;
                            // isUseDropAgain2 set to true keeps the pending reset in textFloat
                            // from being scheduled if the float has not ended yet.
                            isUseDropAgain2 = true;
                        }
                    } else {
                        showGiveSeedDlg(getString(R.string.spring_buy_drop3, springMsg.getDropPrice()));
                        clickNum = 6;
                    }
                    break;
                // List index 0 in dlgMsg is tree 1; the plot button offsets list indices by one in
                // every plant case.
                case R.id.plant_btn1:
                    if (plantStatus1 == 1) {
                        showGiveSeedDlg(dlgMsg(0));
                        clickNum = 1;
                    } else if (plantStatus1 == 2) {
                        Game.getSocketService().client_command_activity_spring_data_req(4, 1);
                    }
                    break;
                // Same two-tap flow as drop_btn2, for tree 1 with its own float path.
                case R.id.drop_btn1:
                    if (springData.getDropNum() > 0) {
                        if (!isUseDrop1) {
                            if (pointList == null) {
                                pointList = new ArrayList<Integer>();
                            }
                            pointList = setPoint(getResources().getDimensionPixelSize(R.dimen.layx120), getResources().getDimensionPixelSize(R.dimen.layx120), getResources().getDimensionPixelSize(R.dimen.layy260), getResources().getDimensionPixelSize(R.dimen.layy200));
                            textFloat(getString(R.string.spring_use_drop_sure), floatTv, !isUseDrop1, 1, pointList);
                            isUseDrop1 = true;
                            isUseDropAgain1 = false;
                        } else {
                            Game.getSocketService().client_command_activity_spring_data_req(2, 1);
                            isUseDrop1 = false;
                            isUseDropAgain1 = true;
                        }
                    } else {
                        showGiveSeedDlg(getString(R.string.spring_buy_drop3, springMsg.getDropPrice()));
                        clickNum = 6;
                    }
                    break;
                // Same flow as plant_btn2 for tree 3, list entry 2.
                case R.id.plant_btn3:
                    if (plantStatus3 == 1) {
                        showGiveSeedDlg(dlgMsg(2));
                        clickNum = 3;
                    } else if (plantStatus3 == 2) {
                        Game.getSocketService().client_command_activity_spring_data_req(4, 3);
                    }
                    break;
                // Same two-tap flow for tree 3.
                case R.id.drop_btn3:
                    if (springData.getDropNum() > 0) {
                        if (!isUseDrop3) {
                            if (pointList == null) {
                                pointList = new ArrayList<Integer>();
                            }
                            pointList = setPoint(getResources().getDimensionPixelSize(R.dimen.layx225), getResources().getDimensionPixelSize(R.dimen.layx225), getResources().getDimensionPixelSize(R.dimen.layy140), getResources().getDimensionPixelSize(R.dimen.layy70));
                            textFloat(getString(R.string.spring_use_drop_sure), floatTv, !isUseDrop3, 3, pointList);
                            isUseDrop3 = true;
                            isUseDropAgain3 = false;
                        } else {
                            Game.getSocketService().client_command_activity_spring_data_req(2, 3);
                            isUseDrop3 = false;
                            isUseDropAgain3 = true;
                        }
                    } else {
                        showGiveSeedDlg(getString(R.string.spring_buy_drop3, springMsg.getDropPrice()));
                        clickNum = 6;
                    }
                    break;
                // Same flow for tree 4, list entry 3.
                case R.id.plant_btn4:
                    if (plantStatus4 == 1) {
                        showGiveSeedDlg(dlgMsg(3));
                        clickNum = 4;
                    } else if (plantStatus4 == 2) {
                        Game.getSocketService().client_command_activity_spring_data_req(4, 4);
                    }
                    break;
                // Same two-tap flow for tree 4.
                case R.id.drop_btn4:
                    if (springData.getDropNum() > 0) {
                        if (!isUseDrop4) {
                            if (pointList == null) {
                                pointList = new ArrayList<Integer>();
                            }
                            pointList = setPoint(getResources().getDimensionPixelSize(R.dimen.layx300), getResources().getDimensionPixelSize(R.dimen.layx300), getResources().getDimensionPixelSize(R.dimen.layy200), getResources().getDimensionPixelSize(R.dimen.layy120));
                            textFloat(getString(R.string.spring_use_drop_sure), floatTv, !isUseDrop4, 4, pointList);
                            isUseDrop4 = true;
                            isUseDropAgain4 = false;
                        } else {
                            Game.getSocketService().client_command_activity_spring_data_req(2, 4);
                            isUseDrop4 = false;
                            isUseDropAgain4 = true;
                        }
                    } else {
                        showGiveSeedDlg(getString(R.string.spring_buy_drop3, springMsg.getDropPrice()));
                        clickNum = 6;
                    }
                    break;
                case R.id.buy_drop:
                    buyDrop();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.springview);
        // Routes socket replies to springHanlder while this screen is open, before any request can
        // be sent from it.
        Game.getSocketService().setOnSocketHandler(springHanlder);
        springData = SpringData.getInstance();
        springMsg = SpringMsg.getInstance();
        // setup binds the views that initData and the tree*Status calls write to, so it must come
        // first.
        setup();
        initData();
        // Countdowns start only after initData, which reads the same SpringData times.
        refreshTimeTask();
        //第一次进入游戏需要对用户进行指导
        if (springData != null)
            if (springData.getGuideFlag() == 1) {
                // The welcome dialog's confirm is handled as clickNum 0, which plants tree 1.
                showGiveSeedDlg(getString(R.string.spring_welcome));
                clickNum = 0;
            }
    }

    @Override
    protected void onDestroy() {
        // Stops all countdown tasks so they no longer post to mHandler after the screen is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Looks up every view and attaches btnClickListener; dialog buttons get the same listener
     * later when their dialogs are built.
     */
    private void setup() {
        timeLeftTv = (TextView) findViewById(R.id.time_left);
        dropCountTv = (TextView) findViewById(R.id.drop_count);
        plantBtn1 = (Button) findViewById(R.id.plant_btn1);
        plantBtn2 = (Button) findViewById(R.id.plant_btn2);
        plantBtn3 = (Button) findViewById(R.id.plant_btn3);
        plantBtn4 = (Button) findViewById(R.id.plant_btn4);
        buyDropBtn = (Button) findViewById(R.id.buy_drop);
        buyDropBtn.setOnClickListener(btnClickListener);
        plantBtn1.setOnClickListener(btnClickListener);
        plantBtn2.setOnClickListener(btnClickListener);
        plantBtn3.setOnClickListener(btnClickListener);
        plantBtn4.setOnClickListener(btnClickListener);

        dropBtn1 = (Button) findViewById(R.id.drop_btn1);
        dropBtn2 = (Button) findViewById(R.id.drop_btn2);
        dropBtn3 = (Button) findViewById(R.id.drop_btn3);
        dropBtn4 = (Button) findViewById(R.id.drop_btn4);
        dropBtn1.setOnClickListener(btnClickListener);
        dropBtn2.setOnClickListener(btnClickListener);
        dropBtn3.setOnClickListener(btnClickListener);
        dropBtn4.setOnClickListener(btnClickListener);

        ruleBtn = (Button) findViewById(R.id.spring_rule);
        ruleBtn.setOnClickListener(btnClickListener);
        dlgCloseBtn = (Button) findViewById(R.id.dlg_close);
        dlgCloseBtn.setOnClickListener(btnClickListener);
        dropImg1 = (ImageView) findViewById(R.id.drop_img1);
        dropImg2 = (ImageView) findViewById(R.id.drop_img2);
        dropImg3 = (ImageView) findViewById(R.id.drop_img3);
        dropImg4 = (ImageView) findViewById(R.id.drop_img4);
        floatTv = (TextView) findViewById(R.id.float_tv);
        pointList = new ArrayList<Integer>();
    }

    /**
     * Expects the tree list to have at least four entries, entry i for tree i+1; a cycle of 14400
     * s gives a period of 3600 s, and integer division drops remainders, so 10 s gives 2.
     */
    private void initData() {
        dropCountTv.setText(springData.getDropNum() + "");
        // each tree's growth cycle is split into four stages
        period1 = ((SpringTreeData) springMsg.getTreeList().get(0)).getTreeCycleTime() / 4;
        period2 = ((SpringTreeData) springMsg.getTreeList().get(1)).getTreeCycleTime() / 4;
        period3 = ((SpringTreeData) springMsg.getTreeList().get(2)).getTreeCycleTime() / 4;
        period4 = ((SpringTreeData) springMsg.getTreeList().get(3)).getTreeCycleTime() / 4;

        // Draws each plot from its current remaining time, which also sets plantStatus for empty
        // and ripe plots.
        tree1Status(springData.getTree1Time(), period1);
        tree2Status(springData.getTree2Time(), period2);
        tree3Status(springData.getTree3Time(), period3);
        tree4Status(springData.getTree4Time(), period4);
    }

    private void refreshTimeTask() {
        // Cancelling the old Timer drops every task it held, so repeated calls from plantSuccess
        // and dropSuccess do not stack several countdowns on one slot.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();

        if (springData != null) {
            // Snapshot of each tree's remaining seconds; the tasks started below count down from
            // these values.
            arr_last_time[0] = springData.getTree1Time();
            arr_last_time[1] = springData.getTree2Time();
            arr_last_time[2] = springData.getTree3Time();
            arr_last_time[3] = springData.getTree4Time();
        }
        if (springMsg != null) {
            // Event end minus the current epoch time in seconds; for endTime 5000 seconds after
            // now the slot gets 5000.
            arr_last_time[4] = springMsg.getEndTime() - System.currentTimeMillis() / 1000;
        }
        // Only positive values get a task, so empty plots (-1), ripe ones (0) and an ended event
        // show no countdown.
        for (int i = 0; i < 5; i++) {
            if (arr_last_time[i] > 0) {
                TimeLastTask timeLastTask = new TimeLastTask(arr_last_time[i], mHandler, i);
                startTimer(timeLastTask);
            }
        }

        // Picks the smallest positive tree countdown; slot 4 is left out, so only plots trigger
        // the alarm. For {-1, 500, 120, 0} the first loop takes 500 and the second lowers it to
        // 120.
        long nexttime = arr_last_time[0];
        for (int i = 0; i < 4; i++) {
            if (arr_last_time[i] > 0) {
                nexttime = arr_last_time[i];
                break;
            }
        }
        // If no tree slot is positive, nexttime keeps slot 0's value, which is zero or negative,
        // and no alarm is set below.
        for (int i = 0; i < 4; i++) {
            if (arr_last_time[i] > 0 && arr_last_time[i] < nexttime) {
                nexttime = arr_last_time[i];
            }
        }

        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        Intent extendIntend = new Intent(SpringView.this, ActivityReceiver.class);
        extendIntend.putExtra("ActivityType", "Spring");
        // The spring reminder's own slot (request code 2): a new call replaces only the earlier
        // spring alarm.
        PendingIntent pi = PendingIntent.getBroadcast(SpringView.this, 2, extendIntend, PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC_WAKEUP fires at wall-clock time now plus nexttime seconds, waking the device; 120
        // gives an alarm 120000 ms from now.
        if (nexttime > 0) {
            am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + nexttime * 1000, pi);
        }
    }

    /**
     * Maps seconds left to the plot's look: -1 is an empty plot with a plant prompt and status 1;
     * above three periods is stage 1; between two and three periods stage 2; anything from zero up
     * to two periods uses the stage 3 drawable; exactly 0 is ripe with status 2. Comparisons are
     * strict, so a value exactly on a boundary (period 3600 with 7200 or 10800 left) or below -1
     * matches no branch and leaves the button and plantStatus as they were.
     */
    private void tree1Status(int resumeTime, int period) {
        if (resumeTime == -1) {
            // The three sizes are width, height and y position handed to btnStatus.
            btnStatus(plantBtn1, R.drawable.spring_plant_selector, getString(R.string.spring_click_plant), getResources().getDimensionPixelSize(R.dimen.layx130), getResources().getDimensionPixelSize(R.dimen.layy68), getResources().getDimensionPixelSize(R.dimen.layy128));
            setViewInvisible(dropBtn1);
            plantStatus1 = 1;
        } else if (resumeTime > 3 * period) {
            btnStatus(plantBtn1, R.drawable.spring_tree1_status1, "", getResources().getDimensionPixelSize(R.dimen.layx162), getResources().getDimensionPixelSize(R.dimen.layy70), getResources().getDimensionPixelSize(R.dimen.layy128));
            // The drop button is shown only while a tree is growing; growing branches leave
            // plantStatus unchanged, so a -1 set by plantSuccess stays until the ripe branch runs.
            setViewVisible(dropBtn1);
        } else if (2 * period < resumeTime && resumeTime < 3 * period) {
            btnStatus(plantBtn1, R.drawable.spring_tree1_status2, "", getResources().getDimensionPixelSize(R.dimen.layx162), getResources().getDimensionPixelSize(R.dimen.layy114), getResources().getDimensionPixelSize(R.dimen.layy88));
            setViewVisible(dropBtn1);
        } else if (1 * period < resumeTime && resumeTime < 2 * period) {
            btnStatus(plantBtn1, R.drawable.spring_tree1_status3, "", getResources().getDimensionPixelSize(R.dimen.layx144), getResources().getDimensionPixelSize(R.dimen.layy118), getResources().getDimensionPixelSize(R.dimen.layy80));
            setViewVisible(dropBtn1);
        } else if (resumeTime > 0 && resumeTime < 1 * period) {
            btnStatus(plantBtn1, R.drawable.spring_tree1_status3, "", getResources().getDimensionPixelSize(R.dimen.layx144), getResources().getDimensionPixelSize(R.dimen.layy118), getResources().getDimensionPixelSize(R.dimen.layy80));
            setViewVisible(dropBtn1);
        } else if (resumeTime == 0) {
            btnStatus(plantBtn1, R.drawable.spring_tree1_status4, "", getResources().getDimensionPixelSize(R.dimen.layx144), getResources().getDimensionPixelSize(R.dimen.layy118), getResources().getDimensionPixelSize(R.dimen.layy80));
            setViewInvisible(dropBtn1);
            // Status 2 makes the next tap on this plot send a harvest request.
            plantStatus1 = 2;
        }
    }

    /**
     * Same band mapping as tree1Status with tree 2's drawables and sizes.
     */
    private void tree2Status(int resumeTime, int period) {
        if (resumeTime == -1) {
            btnStatus(plantBtn2, R.drawable.spring_plant_selector, getString(R.string.spring_click_plant), getResources().getDimensionPixelSize(R.dimen.layx130), getResources().getDimensionPixelSize(R.dimen.layy68), getResources().getDimensionPixelSize(R.dimen.layy128));
            setViewInvisible(dropBtn2);
            plantStatus2 = 1;
        } else if (resumeTime > 3 * period) {
            btnStatus(plantBtn2, R.drawable.spring_tree2_status1, "", getResources().getDimensionPixelSize(R.dimen.layx142), getResources().getDimensionPixelSize(R.dimen.layy60), getResources().getDimensionPixelSize(R.dimen.layy128));
            setViewVisible(dropBtn2);
        } else if (2 * period < resumeTime && resumeTime < 3 * period) {
            btnStatus(plantBtn2, R.drawable.spring_tree2_status2, "", getResources().getDimensionPixelSize(R.dimen.layx142), getResources().getDimensionPixelSize(R.dimen.layy94), getResources().getDimensionPixelSize(R.dimen.layy98));
            setViewVisible(dropBtn2);
        } else if (1 * period < resumeTime && resumeTime < 2 * period) {
            btnStatus(plantBtn2, R.drawable.spring_tree2_status3, "", getResources().getDimensionPixelSize(R.dimen.layx144), getResources().getDimensionPixelSize(R.dimen.layy114), getResources().getDimensionPixelSize(R.dimen.layy80));
            setViewVisible(dropBtn2);
        } else if (resumeTime > 0 && resumeTime < 1 * period) {
            btnStatus(plantBtn2, R.drawable.spring_tree2_status3, "", getResources().getDimensionPixelSize(R.dimen.layx144), getResources().getDimensionPixelSize(R.dimen.layy114), getResources().getDimensionPixelSize(R.dimen.layy80));
            setViewVisible(dropBtn2);
        } else if (resumeTime == 0) {
            btnStatus(plantBtn2, R.drawable.spring_tree2_status4, "", getResources().getDimensionPixelSize(R.dimen.layx144), getResources().getDimensionPixelSize(R.dimen.layy114), getResources().getDimensionPixelSize(R.dimen.layy80));
            setViewInvisible(dropBtn2);
            plantStatus2 = 2;
        }
    }

    /**
     * Same band mapping as tree1Status with tree 3's drawables and sizes.
     */
    private void tree3Status(int resumeTime, int period) {
        if (resumeTime == -1) {
            btnStatus(plantBtn3, R.drawable.spring_plant_selector, getString(R.string.spring_click_plant), getResources().getDimensionPixelSize(R.dimen.layx112), getResources().getDimensionPixelSize(R.dimen.layy64), getResources().getDimensionPixelSize(R.dimen.layy100));
            setViewInvisible(dropBtn3);
            plantStatus3 = 1;
        } else if (resumeTime > 3 * period) {
            btnStatus(plantBtn3, R.drawable.spring_tree3_status1, "", getResources().getDimensionPixelSize(R.dimen.layx122), getResources().getDimensionPixelSize(R.dimen.layy60), getResources().getDimensionPixelSize(R.dimen.layy100));
            setViewVisible(dropBtn3);
        } else if (2 * period < resumeTime && resumeTime < 3 * period) {
            btnStatus(plantBtn3, R.drawable.spring_tree3_status2, "", getResources().getDimensionPixelSize(R.dimen.layx122), getResources().getDimensionPixelSize(R.dimen.layy94), getResources().getDimensionPixelSize(R.dimen.layy70));
            setViewVisible(dropBtn3);
        } else if (1 * period < resumeTime && resumeTime < 2 * period) {
            btnStatus(plantBtn3, R.drawable.spring_tree3_status3, "", getResources().getDimensionPixelSize(R.dimen.layx124), getResources().getDimensionPixelSize(R.dimen.layy104), getResources().getDimensionPixelSize(R.dimen.layy60));
            setViewVisible(dropBtn3);
        } else if (resumeTime > 0 && resumeTime < 1 * period) {
            btnStatus(plantBtn3, R.drawable.spring_tree3_status3, "", getResources().getDimensionPixelSize(R.dimen.layx124), getResources().getDimensionPixelSize(R.dimen.layy104), getResources().getDimensionPixelSize(R.dimen.layy60));
            setViewVisible(dropBtn3);
        } else if (resumeTime == 0) {
            btnStatus(plantBtn3, R.drawable.spring_tree3_status4, "", getResources().getDimensionPixelSize(R.dimen.layx124), getResources().getDimensionPixelSize(R.dimen.layy104), getResources().getDimensionPixelSize(R.dimen.layy60));
            setViewInvisible(dropBtn3);
            plantStatus3 = 2;
        }
    }

    /**
     * Same band mapping as tree1Status with tree 4's drawables and sizes.
     */
    private void tree4Status(int resumeTime, int period) {
        if (resumeTime == -1) {
            btnStatus(plantBtn4, R.drawable.spring_plant_selector, getString(R.string.spring_click_plant), getResources().getDimensionPixelSize(R.dimen.layx132), getResources().getDimensionPixelSize(R.dimen.layy64), getResources().getDimensionPixelSize(R.dimen.layy138));
            setViewInvisible(dropBtn4);
            plantStatus4 = 1;
        } else if (resumeTime > 3 * period) {
            btnStatus(plantBtn4, R.drawable.spring_tree4_status1, "", getResources().getDimensionPixelSize(R.dimen.layx144), getResources().getDimensionPixelSize(R.dimen.layy64), getResources().getDimensionPixelSize(R.dimen.layy138));
            setViewVisible(dropBtn4);
        } else if (2 * period < resumeTime && resumeTime < 3 * period) {
            btnStatus(plantBtn4, R.drawable.spring_tree4_status2, "", getResources().getDimensionPixelSize(R.dimen.layx162), getResources().getDimensionPixelSize(R.dimen.layy104), getResources().getDimensionPixelSize(R.dimen.layy98));
            setViewVisible(dropBtn4);
        } else if (1 * period < resumeTime && resumeTime < 2 * period) {
            btnStatus(plantBtn4, R.drawable.spring_tree4_status3, "", getResources().getDimensionPixelSize(R.dimen.layx145), getResources().getDimensionPixelSize(R.dimen.layy126), getResources().getDimensionPixelSize(R.dimen.layy75));
            setViewVisible(dropBtn4);
        } else if (resumeTime > 0 && resumeTime < 1 * period) {
            btnStatus(plantBtn4, R.drawable.spring_tree4_status3, "", getResources().getDimensionPixelSize(R.dimen.layx145), getResources().getDimensionPixelSize(R.dimen.layy126), getResources().getDimensionPixelSize(R.dimen.layy75));
            setViewVisible(dropBtn4);
        } else if (resumeTime == 0) {
            btnStatus(plantBtn4, R.drawable.spring_tree4_status4, "", getResources().getDimensionPixelSize(R.dimen.layx145), getResources().getDimensionPixelSize(R.dimen.layy126), getResources().getDimensionPixelSize(R.dimen.layy75));
            setViewInvisible(dropBtn4);
            plantStatus4 = 2;
        }
    }

    /**
     * Applies a background, label, y position and size to a plot button; the new RelativeLayout
     * params carry no layout rules, so only width and height from this call remain.
     */
    private void btnStatus(Button btn, int viewBgId, String msg, int layx, int layy, int layBottom) {
        btn.setBackgroundResource(viewBgId);
        btn.setText(msg);
        // View.setY exists from API level 11, so older devices keep the button's layout position.
        if (Build.VERSION.SDK_INT >= 11) {
            btn.setY(layBottom);
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(layx, layy);
        btn.setLayoutParams(lp);
    }

    /**
     * Builds a fresh confirm dialog on every call and stores it in doialog1; callers set clickNum
     * right after, and that value decides what sure_plant does.
     */
    private void showGiveSeedDlg(String msg) {
        View view = LayoutInflater.from(SpringView.this).inflate(R.layout.spring_activity_give_seed_dialog, null);
        CommonUI.setupViewOnClickListener(view, R.id.close_btn, btnClickListener);
        CommonUI.setupViewOnClickListener(view, R.id.sure_plant, btnClickListener);
        CommonUI.setTextViewLabel(view, R.id.msg, msg);
        doialog1 = new Dialog(SpringView.this, R.style.Theme_Style_Dialogstyle);
        int width = getResources().getDimensionPixelSize(R.dimen.layx324);
        int height = getResources().getDimensionPixelSize(R.dimen.layy198);
        ViewGroup.LayoutParams layoutparams = new ViewGroup.LayoutParams(width, height);
        doialog1.setContentView(view, layoutparams);
        doialog1.show();
    }

    private void showRuleDlg() {
        View view = LayoutInflater.from(SpringView.this).inflate(R.layout.spring_activity_rule_dialog, null);
        CommonUI.setupViewOnClickListener(view, R.id.rule_dlg_close_btn, btnClickListener);
        // cutTime is shown in whole hours, so 14400 seconds reads as 4.
        CommonUI.setTextViewLabel(view, R.id.rule1, getString(R.string.spring_rule1, springMsg.getCutTime() / 3600));
        ruleDlg = new Dialog(SpringView.this, R.style.Theme_Style_Dialogstyle);
        int width = getResources().getDimensionPixelSize(R.dimen.layx374);
        int height = getResources().getDimensionPixelSize(R.dimen.layy224);
        ViewGroup.LayoutParams layoutparams = new ViewGroup.LayoutParams(width, height);
        ruleDlg.setContentView(view, layoutparams);
        ruleDlg.show();
    }

    /**
     * The buy button checks gold first; with enough gold it uses the same two-tap confirmation as
     * the drop buttons under index 0, otherwise it opens the coins dialog with clickNum 5.
     */
    private void buyDrop() {
        if (Game.getHomeModel().getPersionModel().getGameGold() >= springMsg.getDropPrice()) {
            if (!isBuyDrop) {
                if (pointList == null) {
                    pointList = new ArrayList<Integer>();
                }
                // Float path derived from the button's layout edges: with left 100 and bottom 40,
                // x stays at 250 and y runs from 120 plus layy50 to 120 minus layy20.
                pointList = setPoint(buyDropBtn.getLeft() * 5 / 2, buyDropBtn.getLeft() * 5 / 2, buyDropBtn.getBottom() * 3 + getResources().getDimensionPixelSize(R.dimen.layy50), buyDropBtn.getBottom() * 3 - getResources().getDimensionPixelSize(R.dimen.layy20));
                textFloat(getString(R.string.spring_buy_drop2, springMsg.getDropPrice()), floatTv, !isBuyDrop, 0, pointList);
                isBuyDrop = true;
                isBuyDropAgain = false;
            } else {
                // Second tap while armed sends the buy request, action 1 with tree 0.
                Game.getSocketService().client_command_activity_spring_data_req(1, 0);
                isBuyDrop = false;
                isBuyDropAgain = true;
            }

        } else {
            showGiveSeedDlg(getString(R.string.spring_havent_enough_coins));
            clickNum = 5;
        }
    }

    /**
     * Returns the gold price text when the chip price is 0 (also when both are 0), the chip price
     * text when only the gold price is 0, and an empty string when both prices are set.
     */
    private String dlgMsg(int plantId) {
        String msg = "";
        if (((SpringTreeData) springMsg.getTreeList().get(plantId)).getTreeByChips() == 0) {
            msg = getString(R.string.spring_sure_plant_gold, ((SpringTreeData) springMsg.getTreeList().get(plantId)).getTreebyGolds());
        } else if (((SpringTreeData) springMsg.getTreeList().get(plantId)).getTreebyGolds() == 0) {
            msg = getString(R.string.spring_sure_plant_chip, ((SpringTreeData) springMsg.getTreeList().get(plantId)).getTreeByChips());
        }
        return msg;
    }

    private void startTimer(TimerTask task) {
        // First tick one second after scheduling, then every second; every task runs on the one
        // Timer thread.
        mTimer.schedule(task, 1000, 1000);
    }

    /**
     * Countdown task with the same behaviour as TimeLastTask.
     */
    class TimeLastTask1 extends TimerTask {
        private long lasttime;
        private Handler mHandler = null;
        private int index;

        public TimeLastTask1(long lasttime, Handler mHandler, int index) {
            this.lasttime = lasttime;
            this.mHandler = mHandler;
            this.index = index;
        }

        @Override
        public void run() {
            if (lasttime == 0) {
                cancel();
            }
            if (arr_last_time != null && index < arr_last_time.length) {
                arr_last_time[index] = lasttime--;
            }
            Message msg = mHandler.obtainMessage();
            msg.what = index;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Counts a slot of arr_last_time down once per tick and asks mHandler to redraw it; starting
     * at 3 it writes 3, 2, 1 and 0 on four ticks.
     */
    class TimeLastTask extends TimerTask {
        private long lasttime;
        private Handler mHandler = null;
        private int index;

        public TimeLastTask(long lasttime, Handler mHandler, int index) {
            this.lasttime = lasttime;
            this.mHandler = mHandler;
            this.index = index;
        }

        @Override
        public void run() {
            // cancel() stops later runs but not this one, so the 0 is still written and posted
            // before the task ends.
            if (lasttime == 0) {
                cancel();
            }
            if (arr_last_time != null && index < arr_last_time.length) {
                // Writes the current value before decrementing, so the first tick shows the
                // starting value unchanged.
                arr_last_time[index] = lasttime--;
            }
            Message msg = mHandler.obtainMessage();
            // what carries the slot index so mHandler knows which label to update.
            msg.what = index;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Runs on the main thread and only updates text; a countdown reaching zero here does not
     * switch a plot to its ripe state, which happens only when a tree*Status call sees a remaining
     * time of 0.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            String timeStr;
            switch (msg.what) {
                case 0:
                    timeStr = CommonTools.changeToTimeFormat(arr_last_time[0]);
                    dropBtn1.setText(timeStr);
                    break;

                case 1:
                    timeStr = CommonTools.changeToTimeFormat(arr_last_time[1]);
                    dropBtn2.setText(timeStr);
                    break;
                case 2:
                    timeStr = CommonTools.changeToTimeFormat(arr_last_time[2]);
                    dropBtn3.setText(timeStr);
                    break;
                case 3:
                    timeStr = CommonTools.changeToTimeFormat(arr_last_time[3]);
                    dropBtn4.setText(timeStr);
                    break;
                case 4:
                    timeStr = CommonTools.changeToTimeFormat(arr_last_time[4]);
                    // The event label uses changeTime's HH:MM:SS form inside the spring_time_left
                    // string.
                    timeLeftTv.setText(getString(R.string.spring_time_left, changeTime(arr_last_time[4])));
                    break;
            }
        }
    };

    private void setViewVisible(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE keeps the view's layout space, so neighbouring views do not move when a drop
     * button hides.
     */
    private void setViewInvisible(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Redraws the newly planted plot, then sets its status to -1 so plot taps do nothing while it
     * grows; the countdowns and alarm are rebuilt with the new times.
     */
    private void plantSuccess(int treeType) {
        if (treeType == 1) {
            tree1Status(springData.getTree1Time(), period1);
            plantStatus1 = -1;
        } else if (treeType == 2) {
            tree2Status(springData.getTree2Time(), period2);
            plantStatus2 = -1;
        } else if (treeType == 3) {
            tree3Status(springData.getTree3Time(), period3);
            plantStatus3 = -1;
        } else if (treeType == 4) {
            tree4Status(springData.getTree4Time(), period4);
            plantStatus4 = -1;
        }
        refreshTimeTask();
    }

    /**
     * Plays the drop feedback for the watered tree: a floating text with the time cut in hours, a
     * falling drop animation, then a redraw with the shortened time, and finally rebuilds the
     * countdowns.
     */
    private void dropSuccess(int treeType) {
        String msg = getString(R.string.spring_four_hours, springMsg.getCutTime() / 3600);
        if (treeType == 1) {
            if (pointList == null) {
                pointList = new ArrayList<Integer>();
            }
            // Each tree has its own fixed float path; here x stays at layx190 while y rises from
            // layy220 to layy180.
            pointList = setPoint(getResources().getDimensionPixelSize(R.dimen.layx190), getResources().getDimensionPixelSize(R.dimen.layx190), getResources().getDimensionPixelSize(R.dimen.layy220), getResources().getDimensionPixelSize(R.dimen.layy180));
            floatTv.setText(msg);
            translateAnim(floatTv, pointList, 1000);
            // A negative start offset begins the drop above its image position and slides it down
            // to 0.
            dropAnim(dropImg1, -getResources().getDimensionPixelSize(R.dimen.layy50), 0);
            tree1Status(springData.getTree1Time(), period1);
        } else if (treeType == 2) {
            if (pointList == null) {
                pointList = new ArrayList<Integer>();
            }
            pointList = setPoint(getResources().getDimensionPixelSize(R.dimen.layx140), getResources().getDimensionPixelSize(R.dimen.layx140), getResources().getDimensionPixelSize(R.dimen.layy140), getResources().getDimensionPixelSize(R.dimen.layy70));
            floatTv.setText(msg);
            translateAnim(floatTv, pointList, 1000);
            dropAnim(dropImg2, -getResources().getDimensionPixelSize(R.dimen.layy40), 0);
            tree2Status(springData.getTree2Time(), period2);
        } else if (treeType == 3) {
            if (pointList == null) {
                pointList = new ArrayList<Integer>();
            }
            pointList = setPoint(getResources().getDimensionPixelSize(R.dimen.layx285), getResources().getDimensionPixelSize(R.dimen.layx285), getResources().getDimensionPixelSize(R.dimen.layy120), getResources().getDimensionPixelSize(R.dimen.layy50));
            floatTv.setText(msg);
            translateAnim(floatTv, pointList, 1000);
            dropAnim(dropImg3, -getResources().getDimensionPixelSize(R.dimen.layy40), 0);
            tree3Status(springData.getTree3Time(), period3);
        } else if (treeType == 4) {
            if (pointList == null) {
                pointList = new ArrayList<Integer>();
            }
            pointList = setPoint(getResources().getDimensionPixelSize(R.dimen.layx380), getResources().getDimensionPixelSize(R.dimen.layx380), getResources().getDimensionPixelSize(R.dimen.layy180), getResources().getDimensionPixelSize(R.dimen.layy110));
            floatTv.setText(msg);
            translateAnim(floatTv, pointList, 1000);
            dropAnim(dropImg4, -getResources().getDimensionPixelSize(R.dimen.layy40), 0);
            tree4Status(springData.getTree4Time(), period4);
        }
        refreshTimeTask();
    }

    /**
     * Shows the reward float for the harvested tree and redraws its plot; trees 1, 3 and 4 show
     * fixed texts, while tree 2 computes a chip amount from the chest list.
     */
    private void harvestSuccess(int treeType, int awardType, int awardValue) {
        HomeModel homeModel = Game.getHomeModel();
        if (homeModel == null) {
            // With no home model a new empty one is used, so the chest lookup below gets whatever
            // a fresh HomeModel returns.
            homeModel = new HomeModel();
        }
        ArrayList<VipCard> chest = homeModel.getmListChestTreasure();

        if (treeType == 1) {
            if (pointList == null) {
                pointList = new ArrayList<Integer>();
            }
            // The float path is built from the plot button's current layout edges, doubled and
            // shifted by dimension offsets.
            pointList = setPoint(plantBtn1.getLeft() * 2 + getResources().getDimensionPixelSize(R.dimen.layy90), plantBtn1.getLeft() * 2 + getResources().getDimensionPixelSize(R.dimen.layy90), plantBtn1.getBottom() * 2 + getResources().getDimensionPixelSize(R.dimen.layy30), plantBtn1.getBottom() * 2 - getResources().getDimensionPixelSize(R.dimen.layy40));
            floatTv.setText(getString(R.string.spring_get_cipcard));
            translateAnim(floatTv, pointList, 1000);
            tree1Status(springData.getTree1Time(), period1);
            dropBtn1.setText("");
        } else if (treeType == 2) {
            if (pointList == null) {
                pointList = new ArrayList<Integer>();
            }
            pointList = setPoint(plantBtn2.getLeft() * 2 + getResources().getDimensionPixelSize(R.dimen.layy50), plantBtn2.getLeft() * 2 + getResources().getDimensionPixelSize(R.dimen.layy50), plantBtn2.getBottom() * 2 - getResources().getDimensionPixelSize(R.dimen.layy80), plantBtn2.getBottom() * 2 - getResources().getDimensionPixelSize(R.dimen.layy160));
            // If the chest list is null or empty the whole tree 2 display, including its redraw
            // and label clear, is skipped.
            if (chest != null && !chest.isEmpty()) {
                String tid = chest.get(propItem(awardValue + "", chest)).getTid();
                int chips = 0;
                if (tid != null) {
                    // The cast applies to the parsed tid before multiplying, so tid "2.5" with
                    // amount "4" gives 2 times 4, which is 8.
                    chips = (int)Float.parseFloat(tid) * Integer.parseInt(chest.get(propItem(awardValue + "", chest)).getAmount());
                }
                floatTv.setText(getString(R.string.spring_get_chips, chips));
                translateAnim(floatTv, pointList, 1000);
                tree2Status(springData.getTree2Time(), period2);
                dropBtn2.setText("");
            }
        } else if (treeType == 3) {
            if (pointList == null) {
                pointList = new ArrayList<Integer>();
            }
            pointList = setPoint(plantBtn3.getRight() * 2 - getResources().getDimensionPixelSize(R.dimen.layy60), plantBtn3.getRight() * 2 - getResources().getDimensionPixelSize(R.dimen.layy60), plantBtn3.getBottom() * 2 - getResources().getDimensionPixelSize(R.dimen.layy50), plantBtn3.getBottom() * 2 - getResources().getDimensionPixelSize(R.dimen.layy140));
            floatTv.setText(getString(R.string.spring_get_tree));
            translateAnim(floatTv, pointList, 1000);
            tree3Status(springData.getTree3Time(), period3);
            dropBtn3.setText("");
        } else if (treeType == 4) {
            if (pointList == null) {
                pointList = new ArrayList<Integer>();
            }
            pointList = setPoint(plantBtn4.getRight() * 2 - getResources().getDimensionPixelSize(R.dimen.layx10), plantBtn4.getRight() * 2 - getResources().getDimensionPixelSize(R.dimen.layx10), plantBtn4.getBottom() * 2 - getResources().getDimensionPixelSize(R.dimen.layy50), plantBtn4.getBottom() * 2 - getResources().getDimensionPixelSize(R.dimen.layy140));
            floatTv.setText(getString(R.string.spring_get_expcard));
            translateAnim(floatTv, pointList, 1000);
            tree4Status(springData.getTree4Time(), period4);
            dropBtn4.setText("");
        }
    }

    /**
     * Plays a one second slide using the pointList field, then hides the view one second after it
     * ends; fill-after holds the view at the end point meanwhile.
     */
    private void translateAnim(final View view, ArrayList<Integer> list, int time) {
        TranslateAnimation animation = new TranslateAnimation(pointList.get(0), pointList.get(1), pointList.get(2), pointList.get(3));
        animation.setDuration(time);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Hides only if this slide is still the view's animation; a newer
                        // animation started in the meantime has not ended, so the view stays.
                        if (view.getAnimation() != null && view.getAnimation().hasEnded()) {
                            view.clearAnimation();
                            setViewInvisible(view);
                        }
                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Slides the drop image for 300 ms, but after 200 ms switches it to a frame animation, which
     * plays for 830 ms before the image is hidden, about 1030 ms in all.
     */
    private void dropAnim(final View view, int startY, int endY) {
        view.setBackgroundResource(R.drawable.spring_drop1);
        view.setVisibility(View.VISIBLE);
        Animation animation = new TranslateAnimation(0, 0, startY, endY);
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        view.startAnimation(animation);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.clearAnimation();

                view.setBackgroundResource(R.drawable.spring_shuidi_gif);
                Drawable mDrawable = view.getBackground();
                // spring_shuidi_gif must be an animation-list drawable, otherwise this cast throws
                // ClassCastException.
                AnimationDrawable drawable = (AnimationDrawable) mDrawable;
                drawable.start();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.clearAnimation();
                        setViewInvisible(view);
                    }
                }, 830);
            }
        }, 200);
    }

    /**
     * Shows a text float for 800 ms along the pointList path, hides it 1800 ms after it ends, and
     * for the two-tap flows clears the armed flag matching index (0 buy, 1 to 4 drop buttons) at
     * the same time, so a confirming tap has about 2600 ms from the first tap.
     */
    private void textFloat(final String msg, final TextView tv, final boolean setBoolean, final int index, ArrayList<Integer> list) {
        if (tv != null && pointList != null) {
            // A float still on screen is stopped and hidden first, so the new text replaces it
            // instead of overlapping.
            if (tv.getVisibility() == View.VISIBLE) {
                tv.clearAnimation();
                tv.setVisibility(View.GONE);
            }
            tv.setText(msg);
            tv.setVisibility(View.VISIBLE);
            TranslateAnimation translateAnimation = new TranslateAnimation(pointList.get(0), pointList.get(1), pointList.get(2), pointList.get(3));
            translateAnimation.setDuration(800);
            translateAnimation.setFillAfter(true);
            translateAnimation.setFillEnabled(true);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Hides only when no newer float has taken over the view, since a
                            // running animation has not ended.
                            if (tv.getAnimation() != null && tv.getAnimation().hasEnded()) {
                                tv.clearAnimation();
                                tv.setVisibility(View.GONE);
                            }
                        }
                    }, 1800);
                    // isBuyDropAgain is read when the animation ends; if the second tap has
                    // already sent the request the flag was cleared there and no reset is
                    // scheduled.
                    if (setBoolean && index == 0 && !isBuyDropAgain) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isBuyDrop = false;
                            }
                        }, 1800);
                    }
                    if (setBoolean && index == 1 && !isUseDropAgain1) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isUseDrop1 = false;
                            }
                        }, 1800);
                    }
                    if (setBoolean && index == 2 && !isUseDropAgain2) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isUseDrop2 = false;
                            }
                        }, 1800);
                    }
                    if (setBoolean && index == 3 && !isUseDropAgain3) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isUseDrop3 = false;
                            }
                        }, 1800);
                    }
                    if (setBoolean && index == 4 && !isUseDropAgain4) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isUseDrop4 = false;
                            }
                        }, 1800);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            tv.startAnimation(translateAnimation);
        }
    }

    /**
     * Order matches the TranslateAnimation constructor used with it: from-x, to-x, from-y, to-y
     * deltas in pixels.
     */
    private ArrayList<Integer> setPoint(int x, int xEnd, int y, int yEnd) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        list.add(x);
        list.add(xEnd);
        list.add(y);
        list.add(yEnd);
        return list;
    }

    /**
     * Formats seconds as zero-padded hours, minutes and seconds; 3725 gives "01:02:05", and hours
     * are not capped, so 90000 gives "25:00:00".
     */
    private String changeTime(long time) {
        String timeStr = "" + time / 3600;
        String timeMin = "" + time % 3600 / 60;
        String timeSec = "" + time % 3600 % 60;
        if ((time / 3600) < 10) {
            timeStr = "0" + time / 3600;
        }
        if ((time % 3600 / 60) < 10) {
            timeMin = "0" + time % 3600 / 60;
        }
        if ((time % 3600 % 60) < 10) {
            timeSec = "0" + time % 3600 % 60;
        }
        return timeStr + ":" + timeMin + ":" + timeSec;
    }

    /**
     * Returns the index of the first entry whose chest id equals id and whose type is "1"; entries
     * with a null id are skipped, and with no match the result is 0, so the caller falls back to
     * the first entry.
     */
    private int propItem(String id, ArrayList<VipCard> mList) {
        int index = 0;
        int num = mList.size();
        for (int i = 0; i < num; i++) {
            String id1 = mList.get(i).getChestid();
            if (id1 != null) {
                if (id.equals(id1) && mList.get(i).getType().equals("1")) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }
}
