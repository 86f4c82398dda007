/*
 * Shows the poker room lobby: it requests the room list for one stake tier from the socket
 * service, filters and reorders the returned rooms, and lets the player sort, search and join
 * them. Server replies reach roomlistHandler, which stores the list in KeepRoomList and calls
 * refreshData. refreshData merges the rooms into allRoomList for searching, filters roomList by
 * the settings-dialog flags, and reorders it with deleteRoomlistSameContent. The result is posted
 * to mHandler, which rebuilds the adapter. The searchRoom flag records whether the ListView
 * currently shows roomList or mSearchListTmp, so enterRoom can map a tapped position back to the
 * matching room entry.
 */
package com.seltebex.texaspoker.sv.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.DialogTools;
import com.seltebex.texaspoker.sv.util.Game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RoomlistView extends BaseActivity {

    private final static String TAG = "RoomlistView";

    private ImageButton backBtn = null;// 返回按钮
    private TextView userNameTv = null;// 用户名称
    private TextView userChipTv = null;// 游戏金币
    private ImageView rankTypeSelectedIv = null;// 房间类型选择图片(指示箭头)
    private LinearLayout rankTypeSelectedLinear = null;// 房间类型选择背景
    private TextView beginnerBtn = null;// 新手场
    private TextView amateurBtn = null;// 初级场
    private TextView advancedBtn = null;// 中级场
    private TextView professionalBtn = null;// 高级场
    private TextView fastBtn = null;// 快速场
    private ListView roomlistView = null;// 房间列表
    private ImageButton roomlistSettingBtn = null;// 设置按钮
    private CheckBox hideEmptyRoomCkb = null;// 隐藏空房间
    private CheckBox hideFullRoomCkb = null;// 隐藏满房间
    private CheckBox twoPersonsRoomCkb = null;// 显示2人房
    private CheckBox threePersonsRoomCkb = null;// 显示3人房
    private CheckBox fivePersonsRoomCkb = null;// 显示5人房
    private CheckBox ninePersonsRoomCkb = null;// 显示9人房
    private EditText searchRoomIdEt = null;// 搜索房间号编辑框

    // 按钮部分
    private Button idBtn, nameBtn, blindBtn, playersBtn, chipsBtn;
    private ImageView idImg, nameImg, blindImg, playersImg, chipsImg;

    /**
     * The list the ListView shows when searchRoom is false, and the list whose positions enterRoom
     * reads; refreshData filters and reorders it in place.
     */
    private ArrayList<ByteHashMap> roomList; // 房间列表数据
    private ArrayList<ByteHashMap> mSearchList; // 搜索到的结果
    /**
     * A second clone of the server list, kept unfiltered, so refreshData can merge every returned
     * room into allRoomList whatever the active filters are.
     */
    private ArrayList<ByteHashMap> roomList1; // 房间列表数据
    private RoomlistAdapter adapter; // 房间列表适配器
    /**
     * Every room seen since the activity started, with no repeated room ids (key 3); entries are
     * added but never removed in this class, and searchRoomId searches this list only.
     */
    private ArrayList<ByteHashMap> allRoomList = null; // 房间列表(所有房间的列表)

    /**
     * Replaced on each list reply from the home model, and cleared in place by getRoomlist before
     * a new request; refreshData does nothing while it is null or empty.
     */
    private ArrayList<ByteHashMap> KeepRoomList = new ArrayList<ByteHashMap>(); // 服务器返回的房间列表

    /**
     * Filter flags mirrored by the settings-dialog checkboxes; with these defaults every room is
     * shown.
     */
    private boolean bEmptyRoomChecked = false; // 隐藏空房
    private boolean bFullRoomChecked = false; // 隐藏满房
    private boolean bRoomChecked_2 = true; // 显示2人房
    private boolean bRoomChecked_3 = true; // 显示3人房
    private boolean bRoomChecked_5 = true; // 显示5人房
    private boolean bRoomChecked_9 = true; // 显示9人房
    /**
     * Tier the selection indicator currently sits on, in the same 1 to 5 range as selectType; it
     * is the start point of the next slide animation.
     */
    private byte lastType = 1; // 上次选择房间的类型，默认新手场

    private DialogTools getRoomlistdlg = null; // 获取房间列表对话框
    private DialogTools enterRoomdlg = null; // 进入房间对话框

    private WifiIntentReceiver mWifiReceiver = null; // wifi监听

    private Dialog roomlistSettingDlg = null; // 设置对话框
    /**
     * Zero-based counterpart of selectType, set by the tier buttons.
     */
    private int roomType = 0; // 房间类型 0新手场 1初级场 2中级场 3高级场 4快速场
    private long userChips = 0; // 用户金币数
    /**
     * One-based tier (1 to 5) passed to getRoomlist on every onResume and forwarded to the table
     * screen as selectRoomType.
     */
    private byte selectType = 0; // 选择房间类型
    /**
     * True only after searchRoomId has posted a search result; it tells enterRoom to index
     * mSearchListTmp instead of roomList.
     */
    private boolean searchRoom = false; // 搜索房间号标志

    private SharedPreferences preferences = null;
    private PersonInformation personInfo = null;

    // 搜索临时变量
    private ArrayList<ByteHashMap> mSearchListTmp = new ArrayList<ByteHashMap>();

    /**
     * Each flag holds the sort direction for the next press of its header button: false gives
     * ascending with an up arrow, true gives descending.
     */
    private boolean isSelectId = false;
    private boolean isSelectName = false;
    private boolean isSelectBlind = false;
    private boolean isSelectPlayers = false;
    private boolean isSelectChips = false;

    /**
     * Receives socket-service events once InitData registers it; what 1 carries a protocol code in
     * arg1, what 2 only closes the progress dialogs, and what 3 sends the user back to login.
     */
    protected Handler roomlistHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                switch (msg.arg1) {

                case 16386: { // 进入房间
                    if (enterRoomdlg != null)
                        enterRoomdlg.dismissProgressDialog();
                    // The lobby finishes before the table starts, so the table screen is not
                    // stacked on top of it.
                    finish();
                    // These defaults are sent to the table if the reply carries no ByteHashMap
                    // payload.
                    byte maxConnect = 9;
                    byte roomType = 0;
                    int roomId = 0;
                    int smallBlind = 0;
                    int bigBlind = 0;
                    if (msg.obj != null) {
                        // The check uses exact class equality, so a subclass of ByteHashMap would
                        // also be ignored here.
                        if (msg.obj.getClass() == ByteHashMap.class) {
                            ByteHashMap map = (ByteHashMap) msg.obj;
                            maxConnect = map.getByte((byte) 21);
                            roomType = map.getByte((byte) 19);
                            roomId = map.getInt((byte) 18);
                            smallBlind = map.getInt((byte) 25);
                            bigBlind = map.getInt((byte) 26);
                        }
                    }
                    Intent intent = new Intent();
                    if (SplashView.isHDDevice) {
                        intent.setClass(RoomlistView.this, TableViewHD.class);
                    } else {
                        intent.setClass(RoomlistView.this, TableView.class);
                    }
                    intent.putExtra("FastStart", false);
                    intent.putExtra("RoomMaxPlayerNums", maxConnect);
                    intent.putExtra("roomType", roomType);
                    intent.putExtra("roomId", roomId);
                    intent.putExtra("smallBlind", smallBlind);
                    intent.putExtra("bigBlind", bigBlind);
                    // Passed under the same extra name InitData reads, so a later lobby opened
                    // with this intent can reuse the tier.
                    intent.putExtra("selectRoomType", selectType);
                    startActivity(intent);
                    break;
                }
                case 24579: { // 房间列表请求
                    if (getRoomlistdlg != null)
                        getRoomlistdlg.dismissProgressDialog();
                    // The room list is read from the shared home model under key 18 rather than
                    // from msg.obj.
                    KeepRoomList = (ArrayList<ByteHashMap>) Game.getHomeModel().getRoomList().get((byte) 18);
                    refreshData();
                    break;
                }

                case 24584: { // 房间列表刷新请求
                    KeepRoomList = (ArrayList<ByteHashMap>) Game.getHomeModel().getRoomList().get((byte) 18);
                    // The tier buttons disabled by onButtonClick are made clickable again only in
                    // this branch, and only when a progress dialog exists and the list arrived.
                    if (getRoomlistdlg != null) {
                        if (KeepRoomList != null) {
                            getRoomlistdlg.dismissProgressDialog();
                            setSelectRoomBtn(true);
                        }
                    }
                    refreshData();
                    break;
                }
                case 16384: {
                    if (enterRoomdlg != null)
                        enterRoomdlg.dismissProgressDialog();

                    ByteHashMap map = (ByteHashMap) msg.obj;
                    // Error codes other than the two handled below only close the progress dialog.
                    byte errCode = map.getByte((byte) 1);

                    switch (errCode) {
                    case 18: {
                        Intent intent = new Intent();
                        intent.setClass(RoomlistView.this, LoginView.class);
                        finish();
                        startActivity(intent);
                        break;
                    }
                    case 6: {
                        CommonTools.cutConnectMsg(RoomlistView.this);
                        break;
                    }
                    }
                    break;
                }
                // The remaining cases pass their payload to display methods this class inherits;
                // the payload cases act only on a ByteHashMap.
                case 16523:
                    handlerClientIllegal();
                    break;
                case 16474:
                    if (msg.obj != null) {
                        if (msg.obj.getClass() == ByteHashMap.class) {
                            ByteHashMap map = (ByteHashMap) msg.obj;
                            showChampionshipBroadcast(map);
                        }
                    }
                    break;
                case 16497:
                    if (msg.obj != null) {
                        if (msg.obj.getClass() == ByteHashMap.class) {
                            ByteHashMap map = (ByteHashMap) msg.obj;
                            showChampionshipWinnerBroadcast(map);
                        }
                    }
                    break;
                case 16487:
                    if (msg.obj != null) {
                        if (msg.obj.getClass() == ByteHashMap.class) {
                            ByteHashMap map = (ByteHashMap) msg.obj;
                            showSlotBroadcast(map);
                        }
                    }
                    break;
                case 16423:
                    if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
                        ByteHashMap map = (ByteHashMap) msg.obj;
                        handlerMaintainInfo(map);
                    }
                    break;
                case 16438:
                    if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
                        ByteHashMap map = (ByteHashMap) msg.obj;
                        showAllHappyBroadcast(map);
                    }
                    break;
                case 16465:
                    showBrocastDlg();
                    break;
                }

            } else if (msg.what == 2) {
                // Closes both progress dialogs so neither spinner stays on screen after this
                // event.
                if (enterRoomdlg != null)
                    enterRoomdlg.dismissProgressDialog();
                if (getRoomlistdlg != null)
                    getRoomlistdlg.dismissProgressDialog();
            } else if (msg.what == 3) {
                // Returns to the login screen, then shows a long hint pointing to the network
                // settings.
                gotoLoginView();
                CommonTools.showHintLong(RoomlistView.this, R.string.network_setting);
            }
        }
    };

    // 注册监听wifi事件
    private void InitWifi() {
        // The receiver object is reused if one exists; onDestroy unregisters it, so each register
        // here needs a matching destroy.
        if (mWifiReceiver == null)
            mWifiReceiver = new WifiIntentReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        registerReceiver(mWifiReceiver, filter);
    }

    // wifi监听
    private class WifiIntentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing extra reads as 0, which is not WIFI_STATE_DISABLED, so the switch ignores
            // it.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            switch (wifiState) {
            // Wifi已经关闭
            case WifiManager.WIFI_STATE_DISABLED:
                if (enterRoomdlg != null)
                    enterRoomdlg.dismissProgressDialog();
                if (getRoomlistdlg != null)
                    getRoomlistdlg.dismissProgressDialog();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both dialog helpers and the wifi receiver registered in onCreate.
        DialogTools.setDialogToolsNull(enterRoomdlg);
        DialogTools.setDialogToolsNull(getRoomlistdlg);
        unregisterReceiver(mWifiReceiver);
    }

    // 根据筛选条件刷新房间列表
    private void refreshData() {
        // Rebuilds roomList from KeepRoomList with the current filter flags; it runs after each
        // server reply and after each checkbox change, so a filter change needs no new request.
        if (KeepRoomList != null && KeepRoomList.size() != 0) {
            // Cloning keeps the removals below from touching KeepRoomList, so toggling a filter
            // back on can restore rooms without another server round trip.
            roomList = (ArrayList<ByteHashMap>) KeepRoomList.clone();
            roomList1 = (ArrayList<ByteHashMap>) KeepRoomList.clone();

            if (roomList != null && roomList.size() != 0) {
                if (allRoomList == null) {
                    allRoomList = new ArrayList<ByteHashMap>();
                }
                // When rooms are already known, only ids that itemExist does not find are
                // appended; a room seen before keeps its first stored entry.
                if (allRoomList.size() > 0) {
                    int roomList1Length = roomList1.size();
                    for (int i = 0; i < roomList1Length; i++) {
                        if (!itemExist(roomList1.get(i), allRoomList)) {
                            allRoomList.add(roomList1.get(i));
                        }
                    }
                } else {
                    // On the first reply the clone itself becomes allRoomList.
                    allRoomList = roomList1;
                }

                // Each filter pass steps i back after a removal so the element shifted into slot i
                // is tested too; capacity is read from key 6, the value the adapter shows after
                // the slash.
                if (bRoomChecked_2 == false) {
                    for (int i = 0; i < roomList.size(); i++) {
                        if (roomList.get(i).getByte((byte) 6) == 2) {
                            roomList.remove(i);
                            i--;
                        }
                    }
                }

                if (bRoomChecked_3 == false) {
                    for (int i = 0; i < roomList.size(); i++) {
                        if (roomList.get(i).getByte((byte) 6) == 3) {
                            roomList.remove(i);
                            i--;
                        }
                    }
                }

                if (bRoomChecked_5 == false) {
                    for (int i = 0; i < roomList.size(); i++) {
                        if (roomList.get(i).getByte((byte) 6) == 5) {
                            roomList.remove(i);
                            i--;
                        }
                    }
                }

                if (bRoomChecked_9 == false) {
                    for (int i = 0; i < roomList.size(); i++) {
                        if (roomList.get(i).getByte((byte) 6) == 9) {
                            roomList.remove(i);
                            i--;
                        }
                    }
                }

                // Empty means key 12, the current player count, equals 0.
                if (bEmptyRoomChecked == true) {
                    for (int i = 0; i < roomList.size(); i++) {
                        if (roomList.get(i).getInt((byte) 12) == 0) {
                            roomList.remove(i);
                            i--;
                        }
                    }
                }

                if (bFullRoomChecked == true) {
                    for (int i = 0; i < roomList.size(); i++) {
                        // Full means the player count equals the capacity, the same test the
                        // adapter uses to pick the full progress bar.
                        if (roomList.get(i).getInt((byte) 12) == roomList.get(i).getByte((byte) 6)) {
                            roomList.remove(i);
                            i--;
                        }
                    }
                }

                // Filtering runs first, so the reordering only sees rooms that will be shown.
                deleteRoomlistSameContent();

                // The posted list is roomList, so positions must be read from it from now on.
                searchRoom = false;
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                msg.obj = roomList;
                msg.sendToTarget();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SplashView.isHDDevice) {
            setContentView(R.layout.roomlistview_hd);
        } else {
            setContentView(R.layout.roomlistview);
        }
        // setUserInfo has to run before InitData, because InitData reads personInfo to choose the
        // default tier from the chip count.
        setupView();
        setWhichLanguageImage();
        setUserInfo();
        InitData();
        InitWifi();
    }

    private void InitData() {
        // From here on socket events go to roomlistHandler; without this the list and enter-room
        // replies would never reach this screen.
        Game.getSocketService().setOnSocketHandler(roomlistHandler);
        preferences = getSharedPreferences("selectRoomType",
                Context.MODE_PRIVATE);

        if (personInfo != null) {
            userChips = personInfo.getGameMoney();
        }

        // A positive selectRoomType extra wins; otherwise the tier follows the chip count, e.g.
        // 50,000 chips falls in 8,000 to 79,999 and gives tier 2, and 1,600,000 or more gives tier
        // 4.
        if (getIntent().getIntExtra("selectRoomType", 0) > 0) {
            selectType = (byte) getIntent().getIntExtra("selectRoomType", 0);

        } else {
            // If personInfo was null, userChips stays 0 and the beginner tier (1) is chosen.
            if (userChips < 8000) {
                selectType = 1;

            } else if (userChips >= 8000 && userChips < 80000) {
                selectType = 2;

            } else if (userChips >= 80000 && userChips < 1600000) {
                selectType = 3;

            } else if (userChips >= 1600000) {
                selectType = 4;
            }
        }

        String btnType = CommonTools.getInfo(this, "RoomListView",
                "NameBtnStatus", "0");
        // Only the first run, when the stored status is not yet "1", shows the name header
        // highlighted with its arrow; the status is then saved as "1", so later runs show it
        // plain.
        if (btnType.equals("1")) {
            // 主动降序
            nameBtn.setBackgroundResource(R.drawable.roomlist_title_bg_mid);
            nameImg.setVisibility(View.INVISIBLE);
        } else {
            // 主动升序
            CommonTools.setInfo(this, "RoomListView", "NameBtnStatus", "1");
            nameBtn.setBackgroundResource(R.drawable.roomlist_title_bg_mid_select);
            nameImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonResources.getInstance().wakeupLock(RoomlistView.this, 6);
        CommonResources.getInstance().requireWakeLock();
        // The 50 ms delay gives the views time to be laid out, so the widths and heights read
        // below are not 0; the room list is requested again on every resume.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                int rankTypeWidth = rankTypeSelectedIv.getWidth();
                int rankTypeHeight = rankTypeSelectedLinear.getHeight();

                // Keeps the indicator's own width but stretches it to the height of the tier bar.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        rankTypeWidth, rankTypeHeight);

                rankTypeSelectedIv.setLayoutParams(params);
                getRoomlist(selectType);
            }
        }, 50);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the wake lock taken in onResume.
        CommonResources.getInstance().releaseWakeLock();
    }

    // 创建控件实例
    private void setupView() {
        backBtn = (ImageButton) findViewById(R.id.roomlist_back_btn);// 返回按钮
        userNameTv = (TextView) findViewById(R.id.roomlist_username_tv);// 用户名称
        userChipTv = (TextView) findViewById(R.id.roomlist_userchip_tv);// 用户游戏金币数
        rankTypeSelectedLinear = (LinearLayout) findViewById(R.id.roomlist_ranktype_selected_linear); // 房间类型选择背景
        rankTypeSelectedIv = (ImageView) findViewById(R.id.roomlist_ranktype_selected_iv);// 房间类型选择图标
        beginnerBtn = (TextView) findViewById(R.id.roomlist_beginner_btn);// 新手场
        amateurBtn = (TextView) findViewById(R.id.roomlist_amateur_btn);// 初级场
        advancedBtn = (TextView) findViewById(R.id.roomlist_advanced_btn);// 中级场
        professionalBtn = (TextView) findViewById(R.id.roomlist_professional_btn);// 高级场
        fastBtn = (TextView) findViewById(R.id.roomlist_fast_btn);// 快速场

        roomlistSettingBtn = (ImageButton) findViewById(R.id.roomlist_setting);// 房间列表页面设置按钮
        roomlistView = (ListView) findViewById(R.id.roomlist_listview);// 房间列表

        // 设置各控件的背景图片
        backBtn.setBackgroundResource(R.drawable.back_button_selector);

        // 设置OnClickListener事件
        backBtn.setOnClickListener(onButtonClick);
        beginnerBtn.setOnClickListener(onButtonClick);
        amateurBtn.setOnClickListener(onButtonClick);
        advancedBtn.setOnClickListener(onButtonClick);
        professionalBtn.setOnClickListener(onButtonClick);
        fastBtn.setOnClickListener(onButtonClick);
        roomlistSettingBtn.setOnClickListener(onButtonClick);

        // 设置房间类型按钮初始化
        setSelectRoomBtn(true);

        roomlistView.setOnItemClickListener(onItemClick);

        // 标题按钮
        idBtn = (Button) findViewById(R.id.roomlist_title_id_btn);
        nameBtn = (Button) findViewById(R.id.roomlist_title_name_btn);
        blindBtn = (Button) findViewById(R.id.roomlist_title_blind_btn);
        playersBtn = (Button) findViewById(R.id.roomlist_title_players_btn);
        chipsBtn = (Button) findViewById(R.id.roomlist_title_chips_btn);
        idBtn.setOnClickListener(onButtonClick);
        nameBtn.setOnClickListener(onButtonClick);
        blindBtn.setOnClickListener(onButtonClick);
        playersBtn.setOnClickListener(onButtonClick);
        chipsBtn.setOnClickListener(onButtonClick);

        idImg = (ImageView) findViewById(R.id.roomlist_title_id_img);
        nameImg = (ImageView) findViewById(R.id.roomlist_title_name_img);
        blindImg = (ImageView) findViewById(R.id.roomlist_title_blind_img);
        playersImg = (ImageView) findViewById(R.id.roomlist_title_players_img);
        chipsImg = (ImageView) findViewById(R.id.roomlist_title_chips_img);

    }

    private String getSystemLanguage() {
        String language = getResources().getConfiguration().locale
                .getLanguage();
        return language;
    }

    private void setWhichLanguageImage() {
        String language = getSystemLanguage();
        if (language != null && "".equals(language)) {
        }
    }

    private void setTitleBtn() {
        // Resets every sort header to its plain look and hides all arrows; clearing searchRoom
        // here matters because the sort that follows posts roomList, so later taps must index
        // roomList.
        searchRoom = false;
        idBtn.setBackgroundResource(R.drawable.roomlist_title_bg_left);
        nameBtn.setBackgroundResource(R.drawable.roomlist_title_bg_mid);
        blindBtn.setBackgroundResource(R.drawable.roomlist_title_bg_mid);
        playersBtn.setBackgroundResource(R.drawable.roomlist_title_bg_mid);
        chipsBtn.setBackgroundResource(R.drawable.roomlist_title_bg_right);
        idImg.setVisibility(View.INVISIBLE);
        nameImg.setVisibility(View.INVISIBLE);
        blindImg.setVisibility(View.INVISIBLE);
        playersImg.setVisibility(View.INVISIBLE);
        chipsImg.setVisibility(View.INVISIBLE);
    }

    // 设置房间类型是否可用
    private void setSelectRoomBtn(boolean isOpen) {
        // Only the four tier buttons are toggled; fastBtn keeps its clickable state.
        if (isOpen) {
            beginnerBtn.setClickable(true);
            amateurBtn.setClickable(true);
            advancedBtn.setClickable(true);
            professionalBtn.setClickable(true);
        } else {
            beginnerBtn.setClickable(false);
            amateurBtn.setClickable(false);
            advancedBtn.setClickable(false);
            professionalBtn.setClickable(false);
        }
    }

    /**
     * 排序列表，参数:index=1为房号，index=2为类型，index=3为小盲，index=4为当前玩家数，
     * index=5为最大买入筹码
     *
     * @param index
     * @param flag
     *            flag=1为升序；flag=2为降序
     */
    private void setRoomList(final int index, final int flag) {
        // Sorts roomList in place by one column and reposts it; with an index or flag outside the
        // listed values, compare returns 0, and because Collections.sort is stable the order is
        // left unchanged.
        if (roomList != null) {
            Collections.sort(roomList, new Comparator<ByteHashMap>() {

                @Override
                public int compare(ByteHashMap object1, ByteHashMap object2) {
                    Integer roomId1 = (Integer) object1.getInt((byte) 3);
                    Integer roomId2 = (Integer) object2.getInt((byte) 3);
                    Integer smallBlind1 = object1.getInt((byte) 10);
                    Integer smallBlind2 = object2.getInt((byte) 10);
                    Integer curPlayers1 = object1.getInt((byte) 12);
                    Integer curPlayers2 = object2.getInt((byte) 12);
                    Integer maxBuy1 = object1.getInt((byte) 15);
                    Integer maxBuy2 = object2.getInt((byte) 15);
                    Integer roomType1 = (int) object1.getByte((byte) 5);
                    Integer roomType2 = (int) object2.getByte((byte) 5);
                    if (index == 1) {
                        if (flag == 1) {
                            return roomId1.compareTo(roomId2);
                        } else if (flag == 2) {
                            return roomId2.compareTo(roomId1);
                        }
                    } else if (index == 2) {
                        // For the type column the directions are swapped compared with the other
                        // columns: flag 1 puts the higher key-5 value first.
                        if (flag == 1) {
                            return roomType2.compareTo(roomType1);
                        } else if (flag == 2) {
                            return roomType1.compareTo(roomType2);
                        }
                    } else if (index == 3) {
                        if (flag == 1) {
                            return smallBlind1.compareTo(smallBlind2);
                        } else if (flag == 2) {
                            return smallBlind2.compareTo(smallBlind1);
                        }
                    } else if (index == 4) {
                        if (flag == 1) {
                            return curPlayers1.compareTo(curPlayers2);
                        } else if (flag == 2) {
                            return curPlayers2.compareTo(curPlayers1);
                        }
                    } else if (index == 5) {
                        if (flag == 1) {
                            return maxBuy1.compareTo(maxBuy2);
                        } else if (flag == 2) {
                            return maxBuy2.compareTo(maxBuy1);
                        }
                    }
                    return 0;
                }
            });

            // The adapter is rebuilt from the sorted list; nothing is fetched from the server.
            Message msg = mHandler.obtainMessage();
            msg.what = 1;
            msg.obj = roomList;
            msg.sendToTarget();
        }
    }

    // 房间列表按钮事件
    View.OnClickListener onButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.roomlist_back_btn: // 返回按钮
                // Resets the stored selectRoomType to 0 before going back to the hall, the same
                // steps onKeyDown takes for the back key.
                preferences.edit().putInt("selectRoomType", 0).commit();
                finish();
                CommonTools.startActivity(RoomlistView.this, HallView.class);
                break;
            case R.id.roomlist_setting: // 房间列表设置按钮
                // The headers are reset before the dialog opens, so a filter change shows the
                // reordered list with no sort column marked.
                setTitleBtn();
                settingDlg();
                break;

            case R.id.roomlist_title_id_btn:
                setTitleBtn();
                idBtn.setBackgroundResource(R.drawable.roomlist_title_bg_left_select);
                idImg.setVisibility(View.VISIBLE);

                // Each header alternates its direction: the first press sorts ascending, the
                // second descending, and so on, and the flag persists across presses of other
                // headers.
                if (isSelectId == false) {
                    idImg.setBackgroundResource(R.drawable.roomlist_title_bg_arrow_up);
                    isSelectId = true;
                    setRoomList(1, 1);
                } else {
                    idImg.setBackgroundResource(R.drawable.roomlist_title_bg_arrow_down);
                    isSelectId = false;
                    setRoomList(1, 2);
                }
                break;
            case R.id.roomlist_title_name_btn:
                setTitleBtn();
                nameBtn.setBackgroundResource(R.drawable.roomlist_title_bg_mid_select);
                nameImg.setVisibility(View.VISIBLE);

                if (isSelectName == false) {
                    nameImg.setBackgroundResource(R.drawable.roomlist_title_bg_arrow_up);
                    isSelectName = true;
                    setRoomList(2, 1);
                } else {
                    nameImg.setBackgroundResource(R.drawable.roomlist_title_bg_arrow_down);
                    isSelectName = false;
                    setRoomList(2, 2);
                }
                break;
            case R.id.roomlist_title_blind_btn:
                setTitleBtn();
                blindBtn.setBackgroundResource(R.drawable.roomlist_title_bg_mid_select);
                blindImg.setVisibility(View.VISIBLE);

                if (isSelectBlind == false) {
                    blindImg.setBackgroundResource(R.drawable.roomlist_title_bg_arrow_up);
                    isSelectBlind = true;
                    setRoomList(3, 1);
                } else {
                    blindImg.setBackgroundResource(R.drawable.roomlist_title_bg_arrow_down);
                    isSelectBlind = false;
                    setRoomList(3, 2);
                }
                break;
            case R.id.roomlist_title_players_btn:
                setTitleBtn();
                playersBtn.setBackgroundResource(R.drawable.roomlist_title_bg_mid_select);
                playersImg.setVisibility(View.VISIBLE);

                if (isSelectPlayers == false) {
                    playersImg.setBackgroundResource(R.drawable.roomlist_title_bg_arrow_up);
                    isSelectPlayers = true;
                    setRoomList(4, 1);
                } else {
                    playersImg.setBackgroundResource(R.drawable.roomlist_title_bg_arrow_down);
                    isSelectPlayers = false;
                    setRoomList(4, 2);
                }
                break;
            case R.id.roomlist_title_chips_btn:
                setTitleBtn();
                chipsBtn.setBackgroundResource(R.drawable.roomlist_title_bg_right_select);
                chipsImg.setVisibility(View.VISIBLE);
                if (isSelectChips == false) {
                    chipsImg.setBackgroundResource(R.drawable.roomlist_title_bg_arrow_up);
                    isSelectChips = true;
                    setRoomList(5, 1);
                } else {
                    chipsImg.setBackgroundResource(R.drawable.roomlist_title_bg_arrow_down);
                    isSelectChips = false;
                    setRoomList(5, 2);
                }
                break;
            case R.id.roomlist_beginner_btn: // 新手场
                // Tier buttons are disabled until the list reply re-enables them, which keeps a
                // second tier request from starting while one is pending.
                setSelectRoomBtn(false);
                setTitleBtn();
                getRoomlist((byte) 1);
                roomType = 0;
                selectType = 1;
                CommonTools.trackButtonClick("A_新手场", RoomlistView.this);
                break;
            case R.id.roomlist_amateur_btn: // 初级场
                setSelectRoomBtn(false);
                setTitleBtn();
                getRoomlist((byte) 2);
                roomType = 1;
                selectType = 2;
                CommonTools.trackButtonClick("A_初级场", RoomlistView.this);
                break;
            case R.id.roomlist_advanced_btn: // 中级场
                setSelectRoomBtn(false);
                setTitleBtn();
                getRoomlist((byte) 3);
                roomType = 2;
                selectType = 3;
                CommonTools.trackButtonClick("A_中级场", RoomlistView.this);
                break;
            case R.id.roomlist_professional_btn: // 高级场
                setSelectRoomBtn(false);
                setTitleBtn();
                getRoomlist((byte) 4);
                roomType = 3;
                selectType = 4;
                CommonTools.trackButtonClick("A_高级场", RoomlistView.this);
                break;
            case R.id.roomlist_fast_btn: // 快速房
                // The fast tier does not disable the tier buttons or reset the sort headers.
                getRoomlist((byte) 5);
                roomType = 4;
                selectType = 5;
                CommonTools.trackButtonClick("A_快速场", RoomlistView.this);
                break;
            }
        }
    };

    // 点房间列表设置按钮,弹出设置窗
    private void settingDlg() {
        // A new dialog and new checkbox views are built each time it opens; the check states come
        // from the b* flags, so they persist across openings while the search box is emptied.
        LayoutInflater inflater = LayoutInflater.from(RoomlistView.this);
        View convert = null;
        if (SplashView.isHDDevice) {
            convert = inflater.inflate(R.layout.roomlist_setting_dialog_hd,
                    null);
        } else {
            convert = inflater.inflate(R.layout.roomlist_setting_dialog, null);
        }

        roomlistSettingDlg = new Dialog(RoomlistView.this,
                R.style.Theme_Style_Dialogstyle);
        roomlistSettingDlg.setContentView(convert);
        roomlistSettingDlg.setCanceledOnTouchOutside(true);
        Window window = roomlistSettingDlg.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchors the dialog at the top right, offset by the layx20 and layy52 dimensions.
        lp.gravity = Gravity.RIGHT | Gravity.TOP;
        lp.x = getResources().getDimensionPixelSize(R.dimen.layx20);
        lp.y = getResources().getDimensionPixelSize(R.dimen.layy52);
        lp.windowAnimations = R.style.Animation_Dialog_RightInOut;

        window.setAttributes(lp);

        hideEmptyRoomCkb = (CheckBox) convert
                .findViewById(R.id.roomlist_hide_empty_room_ckbox);
        hideFullRoomCkb = (CheckBox) convert
                .findViewById(R.id.roomlist_hide_full_room_ckbox);
        twoPersonsRoomCkb = (CheckBox) convert
                .findViewById(R.id.roomlist_select2_room_ckbox);
        threePersonsRoomCkb = (CheckBox) convert
                .findViewById(R.id.roomlist_select3_room_ckbox);
        fivePersonsRoomCkb = (CheckBox) convert
                .findViewById(R.id.roomlist_select5_room_ckbox);
        ninePersonsRoomCkb = (CheckBox) convert
                .findViewById(R.id.roomlist_select9_room_ckbox);
        searchRoomIdEt = (EditText) convert
                .findViewById(R.id.roomlist_search_roomid_et);

        // The listeners are attached before the stored flags are applied below, so a setChecked
        // that changes a box's layout default state fires onCheckboxClick and runs refreshData.
        hideEmptyRoomCkb.setOnCheckedChangeListener(onCheckboxClick);
        hideFullRoomCkb.setOnCheckedChangeListener(onCheckboxClick);
        twoPersonsRoomCkb.setOnCheckedChangeListener(onCheckboxClick);
        threePersonsRoomCkb.setOnCheckedChangeListener(onCheckboxClick);
        fivePersonsRoomCkb.setOnCheckedChangeListener(onCheckboxClick);
        ninePersonsRoomCkb.setOnCheckedChangeListener(onCheckboxClick);

        searchRoomIdEt.addTextChangedListener(onTextWatcher);
        searchRoomIdEt.setOnEditorActionListener(onEditorListener);

        // Only true flags are applied, so each unchecked flag relies on the layout's initial state
        // for its box.
        if (bEmptyRoomChecked == true) {
            hideEmptyRoomCkb.setChecked(true);
        }

        if (bFullRoomChecked == true) {
            hideFullRoomCkb.setChecked(true);
        }

        if (bRoomChecked_2 == true) {
            twoPersonsRoomCkb.setChecked(true);
        }

        if (bRoomChecked_3 == true) {
            threePersonsRoomCkb.setChecked(true);
        }

        if (bRoomChecked_5 == true) {
            fivePersonsRoomCkb.setChecked(true);
        }

        if (bRoomChecked_9 == true) {
            ninePersonsRoomCkb.setChecked(true);
        }

        // 清空搜索框的数据
        CommonTools.clearView(searchRoomIdEt);

        searchRoomIdEt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CommonTools.trackButtonClick("A_房间搜索", RoomlistView.this);
            }
        });

        roomlistSettingDlg.show();
        CommonTools.trackButtonClick("A_房间筛选", RoomlistView.this);
    }

    // 房间类型选择
    private void rankTypeSelectedPosition(byte type) {
        // Slides the indicator from lastType's slot to the new one; lastType is updated first, so
        // the next call starts from here.
        float fromx = getButtonX(lastType);
        float tox = getButtonX(type);
        lastType = type;

        TranslateAnimation anim = new TranslateAnimation(fromx, tox, 0, 0);
        anim.setDuration(100);
        anim.setFillEnabled(true);
        // Fill-after keeps the indicator at the end position once the 100 ms animation finishes
        // instead of snapping back.
        anim.setFillAfter(true);
        anim.setStartOffset(0);
        anim.setInterpolator(new AccelerateDecelerateInterpolator()); // 加速慢减速
        rankTypeSelectedIv.startAnimation(anim);
    }

    // 每个按钮左移位置
    private float getButtonX(byte type) {
        // Slots are one indicator width apart: tier n sits at width times (n minus 1), e.g. tier 3
        // with a 120 px indicator gives 240 px, and unknown tiers map to 0.
        float x = rankTypeSelectedIv.getWidth();
        switch (type) {
        case 1:
            x = 0.0f;
            break;
        case 2:
            x *= 1.0f;
            break;
        case 3:
            x *= 2.0f;
            break;
        case 4:
            x *= 3.0f;
            break;
        case 5:
            x *= 4.0f;
            break;
        default:
            x = 0.0f;
            break;
        }
        return x;
    }

    // 切换房间选择类型按钮
    private void rankTypeChange(byte type) {
        // All tier labels go back to the default colour before the chosen one is coloured white.
        resetAllrankTypeButton();
        switch (type) {
        case 1:
            setBeginnerSelected();
            break;
        case 2:
            setAmateurSelected();
            break;
        case 3:
            setAdvancedSelected();
            break;
        case 4:
            setProfessionalSelected();
            break;
        case 5:
            setFastSelected();
            break;
        default:
            break;
        }
    }

    // 选择类型为新手场
    private void setBeginnerSelected() {
        String language = getSystemLanguage();
        if (language != null && !"".equals(language)) {

            beginnerBtn.setTextColor(getResources().getColor(R.color.white));
            // Only the beginner tier also sets the indicator image's alpha to 0.
            rankTypeSelectedIv.setAlpha(0);
        }
    }

    // 选择类型为初级场
    private void setAmateurSelected() {
        String language = getSystemLanguage();
        if (language != null && !"".equals(language)) {

            amateurBtn.setTextColor(getResources().getColor(R.color.white));
        }
    }

    // 选择类型为中级场
    private void setAdvancedSelected() {
        String language = getSystemLanguage();
        if (language != null && !"".equals(language)) {

            advancedBtn.setTextColor(getResources().getColor(R.color.white));
        }
    }

    // 选择类型为高级场
    private void setProfessionalSelected() {
        String language = getSystemLanguage();
        if (language != null && !"".equals(language)) {

            professionalBtn.setTextColor(getResources().getColor(R.color.white));
        }
    }

    // 选择类型为快速场
    private void setFastSelected() {
        String language = getSystemLanguage();
        if (language != null && !"".equals(language)) {

            fastBtn.setTextColor(getResources().getColor(R.color.white));
        }
    }

    // 重置所有房间选择类型按钮
    private void resetAllrankTypeButton() {
        String language = getSystemLanguage();
        if (language != null && !"".equals(language)) {

            beginnerBtn.setTextColor(getResources().getColor(R.color.roomlist_roomtype));
            amateurBtn.setTextColor(getResources().getColor(R.color.roomlist_roomtype));
            advancedBtn.setTextColor(getResources().getColor(
                    R.color.roomlist_roomtype));
            professionalBtn.setTextColor(getResources().getColor(
                    R.color.roomlist_roomtype));
            fastBtn.setTextColor(getResources().getColor(R.color.roomlist_roomtype));
        }
    }

    // 房间列表Adapter
    private class RoomlistAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private ArrayList<ByteHashMap> list;
        /**
         * Minimum buy-in at or above which a row shows its djl image.
         */
        private static final int SHOW_DJL = 2000;

        /**
         * The list is held by reference, so clearing or re-sorting it and then calling
         * notifyDataSetChanged changes the rows without a new adapter.
         */
        public RoomlistAdapter(ArrayList<ByteHashMap> list) {
            this.list = list;
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return (list != null) ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return (list != null) ? list.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Row views are recycled; the holder caches the child views on the first inflate so
            // later binds skip findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.roomlist_listview_item, null);

                viewHolder = new ViewHolder();
                viewHolder.djl = (ImageView) convertView.findViewById(R.id.roomlist_listview_djl);
                viewHolder.id = (TextView) convertView.findViewById(R.id.roomlist_listview_id_tv);
                viewHolder.roomName = (TextView) convertView.findViewById(R.id.roomlist_listview_roomname_tv);
                viewHolder.blind = (TextView) convertView.findViewById(R.id.roomlist_listview_blind_tv);
                viewHolder.playerNumbers = (TextView) convertView.findViewById(R.id.roomlist_listview_players_tv);
                viewHolder.playerProgress = (ProgressBar) convertView.findViewById(R.id.roomlist_listview_players_pb);
                viewHolder.playerProgressFull = (ProgressBar) convertView.findViewById(R.id.roomlist_listview_players_full_pb);
                viewHolder.buyin = (TextView) convertView.findViewById(R.id.roomlist_listview_purchase_tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // A position past the end leaves the recycled row's old content in place.
            if (list != null && list.size() != 0 && list.size() > position) {
                // 房间ID
                int roomId = list.get(position).getInt((byte) 3);
                viewHolder.id.setText(String.valueOf(roomId));

                // 房间名称
                String roomName = list.get(position).getString((byte) 17);
                // The key-5 flag overrides the server name with a fixed label when it is 1 or 0;
                // any other value shows the key-17 name.
                byte fastRoomFlag = list.get(position).getByte((byte) 5);
                if (fastRoomFlag == 1) {
                    roomName = getString(R.string.roomlist_fast);
                } else if (fastRoomFlag == 0) {
                    roomName = getString(R.string.roomlist_normal);
                }

                viewHolder.roomName.setText(roomName);

                // 盲注
                int smallBlind = list.get(position).getInt((byte) 10);
                int bigBlind = list.get(position).getInt((byte) 11);
                // setUnit formats both blinds, joined as small/big.
                String blind = CommonUtils.getInstance().setUnit(smallBlind) + "/" + CommonUtils.getInstance().setUnit(bigBlind);
                viewHolder.blind.setText(blind);

                // 人数
                int curPlayerNum = list.get(position).getInt((byte) 12);
                byte maxPlayerNum = list.get(position).getByte((byte) 6);
                String player = curPlayerNum + "/" + maxPlayerNum;

                // 进度条
                int progress = 0;
                // Integer percentage of seats taken, e.g. 3 of 9 seats gives 300 / 9 = 33; a
                // capacity of 0 leaves it at 0.
                if (maxPlayerNum != 0) {
                    progress = (curPlayerNum * 100) / maxPlayerNum;
                }

                // Full rooms use a separate progress bar, and only one of the two bars is visible;
                // HD devices also swap in their own drawables.
                if (curPlayerNum == maxPlayerNum) {
                    viewHolder.playerProgressFull.setMax(100);
                    viewHolder.playerProgressFull.setProgress(progress);
                    viewHolder.playerProgressFull.setVisibility(View.VISIBLE);
                    viewHolder.playerProgress.setVisibility(View.GONE);
                    if (SplashView.isHDDevice) {
                        Drawable drawable = getResources().getDrawable(R.drawable.roomlistview_full_progress_hd);
                        viewHolder.playerProgressFull.setProgressDrawable(drawable);
                    }
                } else {
                    viewHolder.playerProgress.setMax(100);
                    viewHolder.playerProgress.setProgress(progress);
                    viewHolder.playerProgress.setVisibility(View.VISIBLE);
                    viewHolder.playerProgressFull.setVisibility(View.GONE);
                    if (SplashView.isHDDevice) {
                        Drawable drawable = getResources().getDrawable(R.drawable.roomlistview_progress_hd);
                        viewHolder.playerProgress.setProgressDrawable(drawable);
                    }
                }

                viewHolder.playerNumbers.setText(player);

                // 最小买入
                int minBuyin = list.get(position).getInt((byte) 14);
                int maxBuyin = list.get(position).getInt((byte) 15);
                // The buy-in text shows min/max, both passed through setUnit.
                if (minBuyin >= SHOW_DJL) {
                    viewHolder.djl.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.djl.setVisibility(View.INVISIBLE);
                }

                String buyin = CommonUtils.getInstance().setUnit(minBuyin) + "/" + CommonUtils.getInstance().setUnit(maxBuyin);
                viewHolder.buyin.setText(buyin);
            }
            return convertView;
        }

        private class ViewHolder {
            public ImageView djl;
            public TextView id;
            public TextView roomName;
            public TextView blind;
            public TextView playerNumbers;
            public TextView buyin;
            public ProgressBar playerProgress;
            public ProgressBar playerProgressFull;
        }
    }

    // 获取房间列表
    private int getRoomlist(byte roomType) {
        // Empties the displayed list at once and shows a progress dialog while the new tier is
        // fetched; the reply arrives later in roomlistHandler.
        if (roomList != null) {
            roomList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // Cleared so a reply that lacks a list cannot bring back the previous tier's rooms.
        if (KeepRoomList != null) {
            KeepRoomList.clear();
        }

        if (getRoomlistdlg == null) {
            getRoomlistdlg = new DialogTools(this);
        }

        searchRoom = false;
        getRoomlistdlg.showProgressDialog();
        // Moves the indicator and recolours the labels before the reply arrives, so the selected
        // tier shows at once.
        rankTypeSelectedPosition(roomType); // 动画指示箭头选着该房间
        rankTypeChange(roomType); // 切换房间选择类型按钮,选着该房间
        int result = Game.getSocketService().getRoomListNew(roomType);
        // A negative result from the socket service means no reply will come, so both dialogs are
        // closed here; the tier buttons are not re-enabled on this path.
        if (result < 0) {
            if (enterRoomdlg != null)
                enterRoomdlg.dismissProgressDialog();
            if (getRoomlistdlg != null)
                getRoomlistdlg.dismissProgressDialog();
        }
        return result;
    }

    // 把用户数据设置到控件中
    private void setUserInfo() {
        // Caches the profile in personInfo, which InitData then reads for the chip count.
        personInfo = Game.getHomeModel().getPersionModel();
        if (personInfo != null) {
            String name = personInfo.getNick();
            long chip = personInfo.getGameMoney();
            userNameTv.setText(name);
            userChipTv.setText(CommonUtils.getInstance().getChangeDataFormat(chip));
        }
    }

    // 房间列表排序比较器
    Comparator<ByteHashMap> comparator = new Comparator<ByteHashMap>() {

        @Override
        public int compare(ByteHashMap object1, ByteHashMap object2) {
            Integer curPlayer1 = (Integer) object1
                    .getInt((byte) 12);
            Integer curPlayer2 = (Integer) object2
                    .getInt((byte) 12);
            Integer smallBlind1 = (Integer) object1
                    .getInt((byte) 10);
            Integer smallBlind2 = (Integer) object2
                    .getInt((byte) 10);
            Integer maxPlayerNum1 = Integer.valueOf(object1
                    .getByte((byte) 6));
            Integer maxPlayerNum2 = Integer.valueOf(object2
                    .getByte((byte) 6));

            Integer roomId1 = (Integer) object1.getInt((byte) 3);
            Integer roomId2 = (Integer) object2.getInt((byte) 3);

            // Orders by player count descending, then small blind descending, then capacity
            // descending, then room id ascending; deleteRoomlistSameContent applies it first, and
            // with a stable sort that order breaks ties for the later groups.
            int i = 0;
            i = curPlayer2.compareTo(curPlayer1);
            if (i == 0) {
                i = smallBlind2.compareTo(smallBlind1);
                if (i == 0) {
                    i = maxPlayerNum2.compareTo(maxPlayerNum1);
                    if (i == 0) {
                        return roomId1.compareTo(roomId2);
                    }
                    return i;
                }
                return i;
            }
            return i;
        }

    };

    Comparator<ByteHashMap> comparator1 = new Comparator<ByteHashMap>() {

        @Override
        public int compare(ByteHashMap object1, ByteHashMap object2) {
            Integer curPlayers1 = (Integer) object1
                    .getInt((byte) 12);
            Integer curPlayers2 = (Integer) object2
                    .getInt((byte) 12);
            Integer smallBlind1 = (Integer) object1
                    .getInt((byte) 10);
            Integer smallBlind2 = (Integer) object2
                    .getInt((byte) 10);
            Integer roomType1 = Integer.valueOf(object1
                    .getByte((byte) 5));
            Integer roomType2 = Integer.valueOf(object2
                    .getByte((byte) 5));
            Integer maxPlayers1 = Integer.valueOf(object1
                    .getByte((byte) 6));
            Integer maxPlayers2 = Integer.valueOf(object2
                    .getByte((byte) 6));

            int i = 0;
            // Players descending, then capacity descending, then small blind descending, then the
            // key-5 value descending.
            i = curPlayers2.compareTo(curPlayers1);
            if (i == 0) {
                i = maxPlayers2.compareTo(maxPlayers1);
                if (i == 0) {
                    i = smallBlind2.compareTo(smallBlind1);
                    if (i == 0) {
                        return roomType2.compareTo(roomType1);
                    }
                    return i;
                }
                return i;
            }
            return i;
        }

    };

    Comparator<ByteHashMap> comparator2 = new Comparator<ByteHashMap>() {

        @Override
        public int compare(ByteHashMap object1, ByteHashMap object2) {
            Integer curPlayers1 = (Integer) object1
                    .getInt((byte) 12);
            Integer curPlayers2 = (Integer) object2
                    .getInt((byte) 12);
            Integer smallBlind1 = (Integer) object1
                    .getInt((byte) 10);
            Integer smallBlind2 = (Integer) object2
                    .getInt((byte) 10);
            Integer roomType1 = Integer.valueOf(object1
                    .getByte((byte) 5));
            Integer roomType2 = Integer.valueOf(object2
                    .getByte((byte) 5));
            Integer maxPlayers1 = Integer.valueOf(object1
                    .getByte((byte) 6));
            Integer maxPlayers2 = Integer.valueOf(object2
                    .getByte((byte) 6));

            int i = 0;
            // Same as comparator1 except that capacity is ascending, so smaller tables with the
            // same player count come first.
            i = curPlayers2.compareTo(curPlayers1);
            if (i == 0) {
                i = maxPlayers1.compareTo(maxPlayers2);
                if (i == 0) {
                    i = smallBlind2.compareTo(smallBlind1);
                    if (i == 0) {
                        return roomType2.compareTo(roomType1);
                    }
                    return i;
                }
                return i;
            }
            return i;
        }

    };

    ArrayList<ByteHashMap> list = new ArrayList<ByteHashMap>();

    // 更新房间列表显示
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1: {
                // Each message replaces the adapter with one built over the posted list, so the
                // list object last posted is the one later notifyDataSetChanged calls refresh.
                adapter = null;
                ArrayList<ByteHashMap> list = (ArrayList<ByteHashMap>) msg.obj;
                if (list != null) {
                    adapter = new RoomlistAdapter(list);
                    roomlistView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            }
            super.handleMessage(msg);
        }
    };

    // 按人数分组重新排序房间列表，满房间单独处理
    @SuppressWarnings("null")
    private void deleteRoomlistSameContent() {
        // Regroups roomList so partly filled tables lead, then two-of-three tables, then tables
        // with one player, then empty ones; full tables are pulled out and put back at the front
        // or the end depending on versionTag and how many there are.
        if (roomList != null) {
            ArrayList<ByteHashMap> hashMaps = new ArrayList<ByteHashMap>();

            // Pre-sorting with comparator gives the group lists a fixed base order, which the
            // stable sorts below keep for ties.
            Collections.sort(roomList, comparator);

            int index = 0;
            int items = roomList.size();

            ArrayList<ByteHashMap> list1 = new ArrayList<ByteHashMap>();
            ArrayList<ByteHashMap> list2 = new ArrayList<ByteHashMap>();
            ArrayList<ByteHashMap> list3 = new ArrayList<ByteHashMap>();
            ArrayList<ByteHashMap> list4 = new ArrayList<ByteHashMap>();
            ArrayList<ByteHashMap> list5 = new ArrayList<ByteHashMap>();
            ArrayList<ByteHashMap> list6 = new ArrayList<ByteHashMap>();
            ArrayList<ByteHashMap> list7 = new ArrayList<ByteHashMap>();
            // Each pass removes an element and steps i back, so element 0 is taken every time and
            // roomList is drained in order, once per original element.
            for (int i = 0; i < items; i++) {
                if (roomList.size() > 0) {
                    byte maxPlayerNum = 0;
                    int curPlayerNum = 0;
                    maxPlayerNum = roomList.get(i).getByte(
                            (byte) 6);
                    curPlayerNum = roomList.get(i)
                            .getInt((byte) 12);

                    // list1 gets non-full tables with 5 or 9 seats and at least 2 players; other
                    // non-full tables go to list2; full tables go to hashMaps, and index counts
                    // them.
                    if (curPlayerNum != maxPlayerNum && (maxPlayerNum == 5 || maxPlayerNum == 9) && curPlayerNum > 1) {
                        list1.add(roomList.get(i));
                    } else if (curPlayerNum != maxPlayerNum) {
                        list2.add(roomList.get(i));
                    } else if (curPlayerNum == maxPlayerNum) {
                        index++;
                        hashMaps.add(roomList.get(i));
                    }

                    roomList.remove(i);
                    i--;
                }
            }

            items = list2.size();
            for (int i = 0; i < items; i++) {
                if (list2.size() > 0) {
                    byte maxPlayerNum = 0;
                    int curPlayerNum = 0;
                    maxPlayerNum = list2.get(i).getByte((byte) 6);
                    curPlayerNum = list2.get(i).getInt((byte) 12);

                    // list2 is split further: a 3-seat table with 2 players goes to list3, one
                    // player to list4, no players to list5.
                    if (curPlayerNum == 2 && maxPlayerNum == 3) {
                        list3.add(list2.get(i));
                    } else if (curPlayerNum == 1) {
                        list4.add(list2.get(i));
                    } else if (curPlayerNum == 0) {
                        list5.add(list2.get(i));
                    }

                    list2.remove(i);
                    i--;
                }
            }

            items = list4.size();
            for (int i = 0; i < items; i++) {
                if (list4.size() > 0) {
                    byte maxPlayerNum = 0;
                    int curPlayerNum = 0;
                    maxPlayerNum = list4.get(i).getByte((byte) 6);
                    curPlayerNum = list4.get(i).getInt((byte) 12);

                    // One-player tables are split by capacity: 5 or 9 seats go to list6, the rest
                    // to list7.
                    if (maxPlayerNum == 5 || maxPlayerNum == 9) {
                        list6.add(list4.get(i));
                    } else {
                        list7.add(list4.get(i));
                    }

                    list4.remove(i);
                    i--;
                }
            }

            Collections.sort(list1, new Comparator<ByteHashMap>() {

                @Override
                public int compare(ByteHashMap object1, ByteHashMap object2) {

                    Integer maxPlayers1 = (int) object1
                            .getByte((byte) 6);
                    Integer maxPlayers2 = (int) object2
                            .getByte((byte) 6);

                    Integer curPlayers1 = object1
                            .getInt((byte) 12);
                    Integer curPlayers2 = object2
                            .getInt((byte) 12);

                    Integer smallBlind1 = object1
                            .getInt((byte) 10);
                    Integer smallBlind2 = object2
                            .getInt((byte) 10);

                    Integer roomType1 = Integer.valueOf(object1
                            .getByte((byte) 5));
                    Integer roomType2 = Integer.valueOf(object2
                            .getByte((byte) 5));

                    // list1 is ordered by free seats ascending, so the tables closest to full come
                    // first, e.g. 8 of 9 (1 free) before 3 of 5 (2 free); ties go to smaller
                    // capacity, then higher small blind, then the higher key-5 value.
                    Integer players1 = maxPlayers1 - curPlayers1;
                    Integer players2 = maxPlayers2 - curPlayers2;

                    int i = 0;
                    i = players1.compareTo(players2);
                    if (i == 0) {
                        i = maxPlayers1.compareTo(maxPlayers2);
                        if (i == 0) {
                            i = smallBlind2.compareTo(smallBlind1);
                            if (i == 0) {
                                return roomType2.compareTo(roomType1);
                            }
                            return i;
                        }
                        return i;
                    }
                    return i;
                }
            });

            // list6 uses comparator2 so small one-player tables come before large ones; the other
            // groups put large tables first.
            Collections.sort(list3, comparator1);
            Collections.sort(list6, comparator2);
            Collections.sort(list5, comparator1);
            Collections.sort(list7, comparator1);

            // Final order: list1, list3, list6, list7, then list5.
            for (int i = 0; i < list1.size(); i++) {
                roomList.add((ByteHashMap) list1.get(i));
            }

            for (int i = 0; i < list3.size(); i++) {
                roomList.add((ByteHashMap) list3.get(i));
            }

            for (int i = 0; i < list6.size(); i++) {
                roomList.add((ByteHashMap) list6.get(i));
            }

            for (int i = 0; i < list7.size(); i++) {
                roomList.add((ByteHashMap) list7.get(i));
            }

            for (int i = 0; i < list5.size(); i++) {
                roomList.add((ByteHashMap) list5.get(i));
            }

            items = roomList.size();
            for (int i = 0; i < items; i++) {
                byte maxPlayerNum = 0;
                maxPlayerNum = roomList.get(i).getByte(
                        (byte) 6);
                if (roomList.get(i).getInt((byte) 12) == maxPlayerNum) {
                    index++;
                    hashMaps.add(roomList.get(i));

                    roomList.remove(i);
                    i--;
                }
            }

            // For the "th" version tag every full table goes back on top, keeping the comparator
            // order.
            if (CommonUtils.getInstance().versionTag.equals("th")) {
                for (int k = 0; k < hashMaps.size(); k++) {
                    roomList.add(k, hashMaps.get(k));
                }
            } else {
                // Otherwise at most two full tables lead the list and the rest go to the end, e.g.
                // four full tables A, B, C, D give A, B, the non-full tables, then C, D.
                if (index == 1) {
                    roomList.add(0, hashMaps.get(0));
                } else if (index == 2) {
                    roomList.add(0, hashMaps.get(0));
                    roomList.add(1, hashMaps.get(1));
                } else if (index > 2 && hashMaps.size() > 2) {
                    roomList.add(0, hashMaps.get(0));
                    roomList.add(1, hashMaps.get(1));
                    hashMaps.remove(0);
                    hashMaps.remove(0);
                    for (int k = 0; k < hashMaps.size(); k++) {
                        roomList.add(hashMaps.get(k));
                    }
                }
            }
        }
    }

    /**
     * 搜索房间号
     *
     * @param id
     */
    private void searchRoomId(String id) {
        // Searches allRoomList, which holds every room seen, not only the current tier or filters,
        // so a hit may be a room the filters would hide.
        if (allRoomList != null) {
            boolean bFound = false;
            int roomId = 0;
            // Sorting by room id in place means results come out in ascending id order.
            Collections.sort(allRoomList, new Comparator<ByteHashMap>() {

                @Override
                public int compare(ByteHashMap object1, ByteHashMap object2) {
                    Integer roomId1 = (Integer) object1.getInt((byte) 3);
                    Integer roomId2 = (Integer) object2.getInt((byte) 3);
                    return roomId1.compareTo(roomId2);
                }
            });

            // An empty query shows the whole merged list and marks it as the search list, so taps
            // index allRoomList.
            if (TextUtils.isEmpty(id)) {
                searchRoom = true;
                mSearchListTmp = allRoomList;
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                msg.obj = allRoomList;
                msg.sendToTarget();
            } else {
                try {
                    // A non-numeric entry leaves roomId at 0.
                    roomId = Integer.parseInt(id);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                mSearchList = new ArrayList<ByteHashMap>();

                for (int i = 0; i < allRoomList.size(); i++) {

                    int subId = 0;
                    String d = String.valueOf(allRoomList.get(i).getInt((byte) 3));
                    // Matches by prefix: the number of leading digits compared is the number of
                    // digits in the query, e.g. query 12 matches 1234 and 129 but not 5, because
                    // ids below 10 are skipped for a two-digit query. Queries of five or more
                    // digits reach no branch, so subId stays 0 and nothing matches.
                    if (roomId >= 0 && roomId < 10) {
                        subId = Integer.parseInt(d.substring(0, 1));
                    } else if (roomId >= 10 && roomId < 100) {
                        if (Integer.parseInt(d) >= 10) {
                            subId = Integer.parseInt(d.substring(0, 2));
                        }
                    } else if (roomId >= 100 && roomId < 1000) {
                        if (Integer.parseInt(d) >= 100) {
                            subId = Integer.parseInt(d.substring(0, 3));
                        }
                    } else if (roomId >= 1000 && roomId < 10000) {
                        if (Integer.parseInt(d) >= 1000) {
                            subId = Integer.parseInt(d.substring(0, 4));
                        }
                    }
                    // mSearchListTmp is replaced by the new result list only when at least one
                    // room matches.
                    if (subId == roomId) {
                        searchRoom = true;
                        mSearchList.add(allRoomList.get(i));
                        mSearchListTmp = mSearchList;
                        bFound = true;
                    }
                }

                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                msg.obj = mSearchListTmp;
                msg.sendToTarget();

                // The no-match hint is shown after the list message is posted.
                if (bFound == false) {
                    CommonTools.showHintShort(this, getString(R.string.roomlist_no_id));
                }
            }
        }
    }

    // 点击房间列表可以进入房间
    private void enterRoom(int position) {
        int nRoomId;
        byte nRoomType;
        // The position must refer to the list last posted to mHandler, which searchRoom tracks;
        // the room type sent is read from key 4, not from the key-5 value the adapter shows.
        if (searchRoom == false) {
            if (roomList == null)
                return;
            nRoomId = roomList.get(position).getInt((byte) 3);
            nRoomType = roomList.get(position).getByte((byte) 4);
        } else {
            if (mSearchListTmp == null)
                return;
            nRoomId = mSearchListTmp.get(position).getInt((byte) 3);
            nRoomType = mSearchListTmp.get(position).getByte((byte) 4);
        }

        if (enterRoomdlg == null) {
            enterRoomdlg = new DialogTools(this);
        }
        enterRoomdlg.showProgressDialog();
        // The reply arrives in roomlistHandler as the enter-room case, which opens the table, or
        // as the error case.
        Game.getSocketService().enterRoom(nRoomId, nRoomType);
    }

    AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            enterRoom(position);
        }
    };

    /**
     * 返回键事件监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed here but result stays false, so false is returned even when
            // the key was handled.
            preferences.edit().putInt("selectRoomType", 0).commit();
            finish();
            CommonTools.startActivity(RoomlistView.this, HallView.class);
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * checkbox复选框监听
     */
    CompoundButton.OnCheckedChangeListener onCheckboxClick = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            // Each box stores its flag and reapplies every filter to the last server list; the
            // dialog stays open.
            switch (buttonView.getId()) {
            case R.id.roomlist_hide_empty_room_ckbox:
                bEmptyRoomChecked = isChecked;
                refreshData();
                break;
            case R.id.roomlist_hide_full_room_ckbox:
                bFullRoomChecked = isChecked;
                refreshData();
                break;
            case R.id.roomlist_select2_room_ckbox:
                bRoomChecked_2 = isChecked;
                refreshData();
                break;
            case R.id.roomlist_select3_room_ckbox:
                bRoomChecked_3 = isChecked;
                refreshData();
                break;
            case R.id.roomlist_select5_room_ckbox:
                bRoomChecked_5 = isChecked;
                refreshData();
                break;
            case R.id.roomlist_select9_room_ckbox:
                bRoomChecked_9 = isChecked;
                refreshData();
                break;
            }
        }
    };

    /**
     * 文本变化监听
     */
    TextWatcher onTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Searching runs on every edit, so the list narrows while the user types.
            searchRoomId(s.toString());
        }
    };

    /**
     * 软键盘监听
     */
    TextView.OnEditorActionListener onEditorListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The done action runs the same search as typing; returning false does not consume the
            // action, so the editor's default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                searchRoomId(v.getText().toString());
            }
            return false;
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private boolean itemExist(ByteHashMap item, ArrayList<ByteHashMap> array) {
        // Returns true when item or array is null, so refreshData skips adding such an item;
        // otherwise it reports whether any entry has the same room id (key 3), comparing ids only.
        boolean ret = true;
        if (item != null && array != null) {
            ret = false;
            int num = array.size();
            for (int i = 0; i < num; i++) {
                ByteHashMap map = array.get(i);
                int id = item.getInt((byte) 3);
                int id1 = map.getInt((byte) 3);
                if (id == id1) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }
}
