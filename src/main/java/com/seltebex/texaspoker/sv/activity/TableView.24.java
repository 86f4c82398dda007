package com.seltebex.texaspoker.sv.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.AmfService;
import com.seltebex.texaspoker.sv.communication.UtypeUtils;
import com.seltebex.texaspoker.sv.gcm.GcmConstants;
import com.seltebex.texaspoker.sv.model.ActivitiesModel;
import com.seltebex.texaspoker.sv.model.ActivitiesStatus;
import com.seltebex.texaspoker.sv.model.Constant;
import com.seltebex.texaspoker.sv.model.MessageInformation;
import com.seltebex.texaspoker.sv.model.OnlineFriend;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.Game;
import com.seltebex.texaspoker.sv.util.ParseUrlUtils;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class TableView extends BaseActivity {
    private boolean isSoundOpen;

    // 动画音效
    private SoundPool mSoundPool;

    private Dialog mDlgWelcomePush;

    private ArrayList<MessageInformation> msgList = Game.getHomeModel().getListAddFriendMsg();

    private HashMap<Integer, Integer> mSoundPoolIds = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> mSoundPoolIdsCompleted = new HashMap<Integer, Integer>();

    // 在线好友对话框
    private FriendDialog mDlgOnlineFriend;

    // 底池钱所在的layout的view，为了发送筹码动画后可以隐藏这些view
    private RelativeLayout mPotParent = null;

    // 活动倒计时
    private long activityCountDown = 0;

    private byte s_tablePlayers = 9;

    private long begin_lastime;
    private long blind_update_tm;
    private long totaltime;

    private TextView timeText = null;

    private Handler handler = new Handler();

    private Button mBtnMailCount;
    private ImageView dajialeImg;
    private Resources mResources = null;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private ActivitiesStatus activitiesStatus = null;
    private ArrayList<ActivitiesModel> activities;
    private int allHappyStatus;

    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showProgressDialog();
            isChampionshipBrocastEnterRoom = true;
            Game.getSocketService().logout();
        }
    };

    class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {
        int width;
        int height;

        public BitmapWorkerTask(int width, int height) {
            this.width = width;
            this.height = height;
        }

        // 在后台解码图片并放入内存缓存
        @Override
        protected Bitmap doInBackground(Integer... params) {
            final Bitmap bitmap = decodeSampledBitmapFromResource(getResources(), params[0], width, height);
            addBitmapToMemoryCache(String.valueOf(params[0]), bitmap);
            return bitmap;
        }
    }

    private void showAllHappyAnim() {
        // Status 0 shows a static frame. Any other value restarts the animation from its first
        // frame.
        if (allHappyStatus == 0) {
            dajialeImg.setBackgroundResource(R.drawable.dajiale_gif_1);
        } else {
            dajialeImg.setBackgroundResource(R.drawable.dajiale_animation);
            AnimationDrawable d = (AnimationDrawable) dajialeImg.getBackground();
            if (d.isRunning()) {
                d.stop();
            }
            d.start();
        }
    }

    // 显示推送的回归欢迎对话框
    private void showWelcomeComeBackDlg() {
        // vtype 5 is consumed once: it is reset before the message is checked, so an empty or
        // "null" message still clears it and no dialog is shown.
        if (GcmConstants.vtype == 5) {
            GcmConstants.vtype = 0;
            CommonTools.DebugLog("TableView", "sendChipMsg:" + GcmConstants.sendChipMsg);
            // The message may hold the literal text "null", so it is treated the same as empty.
            if (!TextUtils.isEmpty(GcmConstants.sendChipMsg) && !"null".equals(GcmConstants.sendChipMsg)) {
                LayoutInflater in = LayoutInflater.from(TableView.this);
                View convertView = in.inflate(R.layout.push_dialog, null);
                CommonUI.setupViewOnClickListener(convertView, R.id.push_dialog_ok, mAllHappyListener);
                CommonUI.setupViewOnClickListener(convertView, R.id.push_dialog_close, mAllHappyListener);

                TextView tv = (TextView) convertView.findViewById(R.id.push_dialog_tv2);
                tv.setText(GcmConstants.sendChipMsg);

                mDlgWelcomePush = new Dialog(TableView.this, R.style.Theme_Style_Dialogstyle);

                int screenW = mResources.getDimensionPixelSize(R.dimen.layx476);
                int screenH = mResources.getDimensionPixelSize(R.dimen.layy328);

                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenW, screenH);
                mDlgWelcomePush.setContentView(convertView, params);

                mDlgWelcomePush.show();
            }
        }
    }

    /** 加载音乐池 */
    private void loadSoudPool() {
        // 最多同时播放4个音频流
        mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        mSoundPool.setOnLoadCompleteListener(onLoadCompleteListener);
        int loadId1 = mSoundPool.load(this, R.raw.chipin, 1);
        int loadId2 = mSoundPool.load(this, R.raw.colectchips, 1);
        int loadId3 = mSoundPool.load(this, R.raw.handcard, 1);
        int loadId4 = mSoundPool.load(this, R.raw.myturn, 1);
        int loadId5 = mSoundPool.load(this, R.raw.publiccard123, 1);
        int loadId6 = mSoundPool.load(this, R.raw.publiccard45, 1);
        int loadId7 = mSoundPool.load(this, R.raw.fold, 1);
        int loadId8 = mSoundPool.load(this, R.raw.check, 1);

        // Maps raw resource ids to pool sound ids so callers can play by resource id. The load
        // listener must copy entries into mSoundPoolIdsCompleted before they can be played.
        mSoundPoolIds.put(R.raw.chipin, loadId1);
        mSoundPoolIds.put(R.raw.colectchips, loadId2);
        mSoundPoolIds.put(R.raw.handcard, loadId3);
        mSoundPoolIds.put(R.raw.myturn, loadId4);
        mSoundPoolIds.put(R.raw.publiccard123, loadId5);
        mSoundPoolIds.put(R.raw.publiccard45, loadId6);
        mSoundPoolIds.put(R.raw.fold, loadId7);
        mSoundPoolIds.put(R.raw.check, loadId8);
    }

    /** 播放动作音效 */
    private void playAnimMusic(int rawId) {
        // Plays only sounds whose load has finished, meaning they are in mSoundPoolIdsCompleted,
        // not just requested in mSoundPoolIds. A missing key or an id of 0 is skipped silently.
        if (isSoundOpen && null != mSoundPoolIdsCompleted && mSoundPoolIdsCompleted.containsKey(rawId)) {
            int soundId = mSoundPoolIdsCompleted.get(rawId);
            if (soundId != 0 && null != mSoundPool) {
                // Left and right volume 1, priority 1, no loop (0) and normal rate (1).
                mSoundPool.play(soundId, 1, 1, 1, 0, 1);
            }
        }
    }

    // 进入在线好友所在的房间
    private void joinFriendRoom() {
        // The flag is cleared before the checks, so a failed join is not retried automatically.
        mDlgOnlineFriend.isJoinFriendRoom = false;
        OnlineFriend onlineFriend = mDlgOnlineFriend.onlineFriend;
        if (null != onlineFriend) {
            String room_type_str = onlineFriend.getRoom_type();
            String room_id_str = onlineFriend.getRoomid();
            // Room fields may be null, empty, the text "null" or "0"; any of these means the
            // friend is not in a room.
            if (null != room_type_str && null != room_id_str && !"".equals(room_type_str) && !"".equals(room_id_str)
                    && !"null".equals(room_type_str) && !"null".equals(room_id_str) && !"0".equals(room_type_str)
                    && !"0".equals(room_id_str)) {
                try {
                    // Byte.parseByte throws for values outside -128..127, and that is caught
                    // below. Only room types 1..5 lead to enterRoom.
                    byte room_type = Byte.parseByte(room_type_str);
                    int room_id = Integer.parseInt(room_id_str);
                    if (room_type > 0 && room_type <= 5) {
                        enterRoom(room_id, room_type);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 六人桌时调整消息图标的位置
    private void setMailPosition() {
        // Only six-seat tables move the mail button: it goes left of seat seven with a negative
        // right margin.
        if (s_tablePlayers == 6) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBtnMailCount.getLayoutParams();
            lp.rightMargin = -mResources.getDimensionPixelSize(R.dimen.layx30);
            lp.addRule(RelativeLayout.LEFT_OF, R.id.table_player_closewise_seven);
        }
    }

    // 更新好友消息数量
    private void updateFriendMailCount() {
        if (null != mBtnMailCount && null != msgList) {
            int size = msgList.size();
            if (size > 0) {
                mBtnMailCount.setVisibility(View.VISIBLE);
                // Shows the pending friend-message count. Zero hides the button and removes its
                // listener.
                mBtnMailCount.setText("" + size);
                mBtnMailCount.setOnClickListener(mFriendMailListener);
            } else {
                mBtnMailCount.setVisibility(View.GONE);
                mBtnMailCount.setOnClickListener(null);
            }
        }
    }

    // 好友申请message的展示
    private void showFriendRequestDialog(MessageInformation message) {
        // Throws NumberFormatException if the message id is not numeric; nothing here catches it.
        int id = Integer.parseInt(message.getId());
        String type = message.getType();
        String value = message.getValue();
        String fid = message.getFid();
        final String userName = message.getF_nickname();
        String msg = message.getMsg();
        String picurl = "";
        // type "1" with value "REQ" is an incoming friend request. type "2" with value "P" is a
        // confirmation of this user's request. A message matching neither shows nothing.
        if (type.equals("1") && "REQ".equals(value)) {
            // 加好友申请消息以逗号分隔，第二项用于取Facebook头像
            String[] split = msg.split("\\,");
            // Byte.valueOf throws on a null or non-numeric utype. Usertypes other than 0 and 1
            // leave picurl empty.
            byte usertype = UtypeUtils.getUsertype(Byte.valueOf(message.getF_utype()));
            if (usertype == 0) {
                picurl = Constant.getFacebookPhotoUrl(split[1], 60);
            } else if (usertype == 1) {
                picurl = Constant.getVisitorPhotoUrl(Integer.parseInt(fid));
            }
            final String textViewMsg = getString(R.string.addfriend_someone_request, userName);
            LayoutInflater inflater = LayoutInflater.from(TableView.this);
            final View convertView = inflater.inflate(R.layout.table_friend_request_dialog, null);
            CommonUI.setTextViewLabel(convertView, R.id.table_friend_mail_msg, textViewMsg);
            ImageButton close = (ImageButton) convertView.findViewById(R.id.close_btn);
            ImageButton faceBtn = (ImageButton) convertView.findViewById(R.id.table_friend_mail_add);
            ImageView photo = (ImageView) convertView.findViewById(R.id.table_friend_mail_photo);
            imageLoader.displayImage(picurl, photo);
            final Dialog dialog = new Dialog(this, R.style.Theme_Style_Dialogstyle);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing or cancelling deletes the message, so the request is not shown
                    // again.
                    Game.getSocketService().deleteMessages(new int[] { id });
                    dialog.dismiss();
                }
            });
            faceBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accepting sends addFriend with 2 and reloads the friend list. This path does
                    // not call deleteMessages.
                    Game.getSocketService().addFriend((byte) 2, id);
                    getFriends();
                    dialog.dismiss();
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface arg0) {
                    // 取消消息
                    Game.getSocketService().deleteMessages(new int[] { id });
                }
            });

            int screenW = mResources.getDimensionPixelSize(R.dimen.layx430);
            int screenH = mResources.getDimensionPixelSize(R.dimen.layy200);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenW, screenH);
            dialog.setContentView(convertView, params);
            dialog.show();
        }
        // Uses value.equals, so a null value throws here. The request branch above uses
        // "REQ".equals(value), which tolerates null.
        if (value.equals("P") && type.equals("2")) {
            // 我的申请收到确认
            LayoutInflater inflater = LayoutInflater.from(TableView.this);
            final View convertView = inflater.inflate(R.layout.table_friend_sure_dialog, null);
            String textt = userName + " " + getString(R.string.addfriend_success);
            CommonUI.setTextViewLabel(convertView, R.id.table_friend_mail_msg, textt);

            final Dialog dialog = new Dialog(this, R.style.Theme_Style_Dialogstyle);
            ImageButton close = (ImageButton) convertView.findViewById(R.id.close_btn);
            Button ok = (Button) convertView.findViewById(R.id.table_friend_mail_sure);
            View.OnClickListener clickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Game.getSocketService().deleteMessages(new int[] { id });
                    dialog.dismiss();
                }
            };
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface arg0) {
                    // 取消消息
                    Game.getSocketService().deleteMessages(new int[] { id });
                }
            });

            close.setOnClickListener(clickListener);
            ok.setOnClickListener(clickListener);
            int screenW = mResources.getDimensionPixelSize(R.dimen.layx430);
            int screenH = mResources.getDimensionPixelSize(R.dimen.layy200);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenW, screenH);
            dialog.setContentView(convertView, params);
            dialog.show();
        }
    }

    /**
     * 读取保存的applink数据，调用对应的amf回调方法
     */
    private void doApplink() {
        // The saved applink data is handled once: it is cleared only after applinkAmf returns
        // without throwing, so a failed call is retried on the next intent.
        String applinkData = CommonTools.getInfo(this, "applink", "data", null);
        CommonTools.DebugLog("TableView", "applink:" + applinkData);
        if (!TextUtils.isEmpty(applinkData)) {
            Map<String, String> urlParams = ParseUrlUtils.URLRequest(applinkData);
            String vtypeStr = urlParams.get("vtype");
            // vtype and amfmethod are taken out so that only the remaining URL parameters go into
            // the JSON payload.
            urlParams.remove("vtype");
            String method = urlParams.get("amfmethod");
            urlParams.remove("amfmethod");
            // A missing amfmethod still builds "TexasPushCallback.null", so the isEmpty check
            // below never blocks the call.
            method = "TexasPushCallback." + method;
            Set<Map.Entry<String, String>> entrys = urlParams.entrySet();
            Iterator<Map.Entry<String, String>> iterator = entrys.iterator();
            JSONObject jsonObject = new JSONObject();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                try {
                    jsonObject.put(next.getKey(), next.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String json = jsonObject.toString();
            if (!TextUtils.isEmpty(method)) {
                CommonTools.DebugLog("TableView", "applinkAmf---1:" + System.currentTimeMillis());
                try {
                    AmfService.applinkAmf(method, json);
                    CommonTools.setInfo(this, "applink", "data", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CommonTools.DebugLog("TableView", "applinkAmf---2:" + System.currentTimeMillis());
            }
            // Runs even if the amf call failed, showing whatever error code and chip text
            // GcmConstants currently holds.
            showApplinkAwardDlg();
        }
    }

    // 显示applink领取的筹码奖励
    private void showApplinkAwardDlg() {
        // 错误消息处理
        showErrorMsg();
        // 领取筹码后的奖励
        if (!TextUtils.isEmpty(GcmConstants.applinkChips) && !"null".equals(GcmConstants.applinkChips)) {
            LayoutInflater in = LayoutInflater.from(TableView.this);
            View convertView = in.inflate(R.layout.push_dialog, null);
            CommonUI.setupViewOnClickListener(convertView, R.id.push_dialog_ok, mAllHappyListener);
            CommonUI.setupViewOnClickListener(convertView, R.id.push_dialog_close, mAllHappyListener);

            TextView tv = (TextView) convertView.findViewById(R.id.push_dialog_tv2);
            tv.setText(GcmConstants.applinkChips);

            mDlgWelcomePush = new Dialog(TableView.this, R.style.Theme_Style_Dialogstyle);

            int screenW = getResources().getDimensionPixelSize(R.dimen.layx476);
            int screenH = getResources().getDimensionPixelSize(R.dimen.layy328);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenW, screenH);
            mDlgWelcomePush.setContentView(convertView, params);

            mDlgWelcomePush.show();

            // Cleared after showing so the same reward dialog does not appear again.
            // applinkReturnNo is not reset, so its hint can repeat.
            GcmConstants.applinkChips = null;
        }

    }

    // applink错误消息处理
    private void showErrorMsg() {
        // Codes -12 to -15 each map to a fans hint. Any other value, including success, shows
        // nothing.
        switch (GcmConstants.applinkReturnNo) {
        case -12:
            CommonTools.showHintLong(TableView.this, R.string.fans_tips1);
            break;
        case -13:
            CommonTools.showHintLong(TableView.this, R.string.fans_tips2);
            break;
        case -14:
            CommonTools.showHintLong(TableView.this, R.string.fans_tips3);
            break;
        case -15:
            CommonTools.showHintLong(TableView.this, R.string.fans_tips4);
            break;

        default:
            break;
        }
    }

    class TimeLastTask1 extends TimerTask {
        ArrayList<ActivitiesModel> mActivities;
        private long lastTime;
        Handler mHandler;
        public TimeLastTask1(long time, Handler handler, ArrayList<ActivitiesModel> activities) {
            lastTime = time;
            mActivities = activities;
            mHandler = handler;
        }

        @Override
        public void run() {
            // Handles the gap after a daily window: at zero it schedules a TimeLastTask for the
            // time until the next window opens, so the two task types alternate.
            if (lastTime == 0) {
                for (int i = 0; i < activities.size(); i++) {
                    if (activities.get(i).getId() == 5) {
                        long time = 0;
                        long ctime = 0;
                        if (null != activitiesStatus) {
                            ctime = activitiesStatus.getServerTime();
                        }
                        // Between the first window's end and the second window's start, the wait
                        // is startDate1 - endDate; e.g. end 3600, start1 7200 gives 3600 ticks.
                        if (ctime >= activities.get(i).getDailyEndDate()
                                && ctime < activities.get(i).getDailyStartDate1()) {
                            time = activities.get(i).getDailyStartDate1() - activities.get(i).getDailyEndDate();
                            TimeLastTask timeLastTask = new TimeLastTask(time, mHandler, activities);
                            startTimer(timeLastTask);
                        } else if (ctime >= activities.get(i).getDailyEndDate1()) {
                            // Times here are in seconds, so 24 * 3600 is one day. If the next day
                            // would pass the overall end date, -1 is published as the countdown so
                            // the handler can treat the activity as over.
                            if ((ctime + 24 * 3600) > activities.get(i).getEndDate()) {
                                activityCountDown = -1L;
                                Message message = mHandler.obtainMessage();
                                message.what = 3;
                                mHandler.sendMessage(message);
                            } else {
                                // After the second window, wait until tomorrow's first window:
                                // startDate + 86400 - startDate1. With start 0 and start1 7200
                                // that gives 79200 ticks.
                                time = activities.get(i).getDailyStartDate() + 24 * 3600
                                        - activities.get(i).getDailyStartDate1();
                                TimeLastTask timeLastTask = new TimeLastTask(time, mHandler, activities);
                                startTimer(timeLastTask);
                            }
                        }
                    }
                }
                // Cancelling does not return; lastTime still drops below zero and the server time
                // still advances on this tick.
                this.cancel();
            }
            lastTime = lastTime - 1;
            if (null != activitiesStatus) {
                // Advances the locally kept server time by one second per tick, so the window
                // checks above assume a one-second schedule.
                activitiesStatus.setServerTime(activitiesStatus.getServerTime() + 1);
            }
        }
    }

    class TimeLastTask extends TimerTask {
        ArrayList<ActivitiesModel> mActivities;
        private Handler mHandler = null;
        private long lastTime;

        public TimeLastTask(long time, Handler handler, ArrayList<ActivitiesModel> activities) {
            lastTime = time;
            mHandler = handler;
            mActivities = activities;
        }

        @Override
        public void run() {
            // Runs once per tick: at zero it reads the shared activities list rather than
            // mActivities, and for id 5 starts a TimeLastTask1 sized to the current daily window
            // (start..end or start1..end1), then cancels itself.
            if (lastTime == 0) {
                for (int i = 0; i < activities.size(); i++) {
                    if (activities.get(i).getId() == 5) {
                        long time = 0;
                        long ctime = 0;
                        if (null != activitiesStatus) {
                            ctime = activitiesStatus.getServerTime();
                        }
                        if (ctime >= activities.get(i).getDailyStartDate()
                                && ctime < activities.get(i).getDailyEndDate()) {
                            time = activities.get(i).getDailyEndDate() - activities.get(i).getDailyStartDate();
                        } else if (ctime >= activities.get(i).getDailyStartDate1()) {
                            time = activities.get(i).getDailyEndDate1() - activities.get(i).getDailyStartDate1();
                        }
                        TimeLastTask1 timeLastTask = new TimeLastTask1(time, mHandler, activities);
                        startTimer(timeLastTask);
                    }
                }
                // cancel() stops future runs only; this tick still falls through below and sends
                // one more message 3 with lastTime going from 0 to -1.
                this.cancel();
            }

            Message message = mHandler.obtainMessage();
            // Post-decrement: the handler sees the value before this tick's subtraction, so a
            // count of 10 shows 10, 9, ... 0.
            activityCountDown = lastTime--;
            message.what = 3;
            mHandler.sendMessage(message);
            if (null != activitiesStatus) {
                activitiesStatus.setServerTime(activitiesStatus.getServerTime() + 1);
            }
        }
    }

    protected class TimerChampionshipBlindLasttime extends TimerTask {
        @Override
        public void run() {
            // Checked before the decrement, so the counter reaches -1 and the handler gets message
            // 2 one last time after cancel().
            if (blind_update_tm == 0) {
                this.cancel();
            }
            blind_update_tm--;
            mChampionshipHandler.sendEmptyMessage(2);
        }
    }

    protected class TimerChampionshipTotaltime extends TimerTask {
        @Override
        public void run() {
            // totaltime counts up, so this stop only fires if something else sets it to -1; the
            // increment after it then makes it 0 and message 1 is still sent.
            if (totaltime == -1) {
                this.cancel();
            }
            totaltime++;
            mChampionshipHandler.sendEmptyMessage(1);
        }
    }

    protected class TimerChampionshipBeginLasttime extends TimerTask {
        @Override
        public void run() {
            // Uses <= 0 so a value that is already negative also stops the task; as in the other
            // timers, one decrement and message 3 still follow.
            if (begin_lastime <= 0) {
                this.cancel();
            }
            begin_lastime--;
            mChampionshipHandler.sendEmptyMessage(3);
        }
    }

    // 每分钟更新桌面上显示的时间
    private class TimeIntentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                // Zero-pads hour and minute, e.g. 9:05 becomes "09 : 05". ACTION_TIME_TICK arrives
                // once a minute.
                String time = new StringBuffer().append(hour < 10 ? (Object) ("0" + hour) : (Object) hour)
                        .append(" : ").append(minute < 10 ? (Object) ("0" + minute) : (Object) minute).toString();
                timeText.setText(time);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads stored applink data each time the activity is brought back with a new intent.
        doApplink();
    }

    private class SendChipRunnable implements Runnable {

        private byte seatNo;
        private byte whichPot;
        private long potMoney;
        private int index;
        private int count;
        private byte[] cards;
        private byte card1;
        private byte card2;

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

        @Override
        public void run() {
            // Shown first, then hidden only for pot 0, so the side pots stay visible while the
            // main pot's chips fly out.
            setViewVisible(mPotParent);
            if (whichPot == 0) {
                setViewInVisible(mPotParent);
            } else {
                setViewVisible(mPotParent);
            }
            /** 公共牌高亮显示 */
            setOpenPokerHighLight(cards);
            /** 牌的覆盖 */
            setAllplayerPokersCover();
            /** 我的手牌高亮显示 */
            setHandleCardHighLight(seatNo, cards, card1, card2);
            /** 牌的高亮显示 */
            setPersonHandlerCardHighLight(seatNo, cards, card1, card2);
            /** 发出筹码动画 */
            sendChipAnimation(seatNo, whichPot, potMoney, index, count, true);
        }

    }

}
