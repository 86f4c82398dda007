package com.seltebex.texaspoker.sv.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.gif.CircleTimer;
import com.seltebex.texaspoker.sv.model.ActivitiesModel;
import com.seltebex.texaspoker.sv.model.BroadcastInfo;
import com.seltebex.texaspoker.sv.model.ChampionshipBrocast;
import com.seltebex.texaspoker.sv.model.ChampionshipInfo;
import com.seltebex.texaspoker.sv.model.ChampionshipListInfo;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.Constant;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.Props;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.util.BroadcastUtils;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.Game;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TableView extends BaseActivity {

    private int roomInfoRoomId = 0;

    private TableInfo tableInfo = null;
    private PersonInformation personInformation = null;

    private Handler handler = new Handler();

    private Button buyMyself;// 自己买礼物
    private Button buyAllTable;// 为桌上的人买礼物

    private FriendDialog mDlgOnlineFriend;

    private HashMap<Byte, TablePlayer> hashPlayer = null;
    private Resources mResources = null;
    private boolean isChampionBrocastServerEnterRoom = false;
    private ArrayList<ActivitiesModel> activities;

    @Override
    protected void showBrocastDlg() {
        ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
        if (championshipInfo != null) {
            ChampionshipBrocast championshipBrocast = championshipInfo.getmChampionshipBrocast();
            if (championshipBrocast != null) {
                ChampionshipListInfo championshipListInfo = championshipInfo
                        .getChampionshipListInfo(championshipBrocast.getField_id());
                if (championshipListInfo != null) {
            int mch_broadcast_pic = 0;
                    String timeLeft = String.valueOf(championshipBrocast.getLeft_minute());
                    CharSequence text = "";

                    // 冠军名字
                    long money = championshipListInfo.getFirst_money();
                    String champion = "";
                    // Prize amounts of 500000, 1000000 and 2000000 map to named championship
                    // titles. Field types 10 and 11 use the weekly title and picture. Any other
                    // prize is shown as a formatted amount, and its picture id stays 0.
                    if (money == 500000L) {
                        champion = getString(R.string.championship_name_50w);
                mch_broadcast_pic = R.drawable.broadcast_championship_start;
                    } else if (money == 1000000L) {
                        champion = getString(R.string.championship_name_100w);
                mch_broadcast_pic = R.drawable.broadcast_championship_start;
                    } else if (money == 2000000L) {
                        champion = getString(R.string.championship_name_200w);
                mch_broadcast_pic = R.drawable.broadcast_championship_start;
                    } else if (championshipListInfo.getField_type() == 10
                            || championshipListInfo.getField_type() == 11) {
                        champion = getString(R.string.championship_btn_list2);
                mch_broadcast_pic = R.drawable.broadcast_weekchampionship;
                    } else {
                        champion = CommonUtils.getInstance().setUnit(money);
                    }
                    // Left minutes of 1 and 5 each have their own message template. Any other
                    // value uses the generic one.
                    if (timeLeft.equals("1")) {
                        text = Html
                                .fromHtml(getString(R.string.broadcast_championship_start_enter1,
                                        "<font color=#ffc002>" + champion + "</font>",
                                        "<font color=#ffc002>" + timeLeft + "</font>"));
                    } else if (timeLeft.equals("5")) {
                        text = Html
                                .fromHtml(getString(R.string.broadcast_championship_start_enter3,
                                        "<font color=#ffc002>" + champion + "</font>",
                                        "<font color=#ffc002>" + timeLeft + "</font>"));
                    } else {
                        text = Html
                                .fromHtml(getString(R.string.broadcast_championship_start_enter2,
                                        "<font color=#ffc002>" + champion + "</font>",
                                        "<font color=#ffc002>" + timeLeft + "</font>"));
                    }

                    LayoutInflater inflater = LayoutInflater.from(this);
                    RelativeLayout convert = (RelativeLayout) inflater.inflate(
                            R.layout.broadcast_enter_championship, null);
                    convert.setBackgroundResource(R.drawable.broadcast_start_bg);
                    // Tapping the broadcast starts the championship entry flow through
                    // clickListener.
                    convert.setOnClickListener(clickListener);
                    
                    ImageView iv = (ImageView) convert.findViewById(R.id.broadcast_logo);
                    TextView tv = (TextView) convert.findViewById(R.id.broadcast_msg_tv);
                    final TextView tvTimer = (TextView) convert.findViewById(R.id.broadcast_timer_tv);
                    tv.setText(text);
                    iv.setBackgroundResource(mch_broadcast_pic);
                    CircleTimer circleTimer = (CircleTimer) convert.findViewById(R.id.broadcast_circletimer);
                    // CircleTimer posts its countdown text through this handler, and the handler
                    // writes it into the timer label.
                    Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            tvTimer.setText(msg.obj+"");
                        }
                    };
                    circleTimer.setHandler(handler);

                    // The broadcast view is registered with a 10000 duration, and its timer is
                    // added before the view is shown.
                    final BroadcastInfo broadcastInfo = new BroadcastInfo(convert, 10000);

                    BroadcastUtils.getInstance().addTimer(broadcastInfo);
                    BroadcastUtils.getInstance().showBroadcast(this, broadcastInfo);
                    
            CommonTools.DebugLog("TableView","showBrocastDlg");
                }
            }
        }
    }

    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A progress dialog is shown and the broadcast-entry flag is set before logout is
            // requested, so the flag is already true when the logout result is handled.
            showProgressDialog();
            isChampionshipBrocastEnterRoom = true;
            Game.getSocketService().logout();
        }
    };

    private void enterchampionshipRoom() {
        ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
        if (championshipInfo != null) {
            ChampionshipBrocast championshipBrocast = championshipInfo.getmChampionshipBrocast();
            if (championshipBrocast != null) {
                // Marks that this room entry came from a championship broadcast.
                isChampionBrocastServerEnterRoom = true;
                if (championshipBrocast.getField_type() == 10
                        || championshipBrocast.getField_type() == 11) {
                    // Field types 10 and 11 enter as room type 18. All other championship fields
                    // enter as room type 17. This is the same 10/11 split used to choose the
                    // broadcast picture.
                    enterRoom(championshipBrocast.getField_id(), (byte)18);
                } else {
                    enterRoom(championshipBrocast.getField_id(), (byte)17);
                }
            }
        }
    }

    private void enterRoom(int nRoomId, byte room_type) {
        showProgressDialog();
        Game.getSocketService().enterRoom(nRoomId, room_type);
    }

    protected void enterRoom(ByteHashMap hashBody) {
        // The current table screen is finished before a new TableView is started with the room
        // fields taken from the server reply. Only one table screen is kept.
        finish();
        // Keys 21, 19, 18, 25 and 26 of the reply body hold the seat limit, room type, room id,
        // small blind and big blind, in that order.
        byte RoomMaxPlayerNums = hashBody.getByte((byte) 21);
        byte roomType = hashBody.getByte((byte) 19);
        int roomId = hashBody.getInt((byte) 18);
        int smallBlind = hashBody.getInt((byte) 25);
        int bigBlind = hashBody.getInt((byte) 26);

        Intent intent = new Intent();
        intent.setClass(this, TableView.class);
        intent.putExtra("FastStart", false);
        intent.putExtra("RoomMaxPlayerNums", RoomMaxPlayerNums);
        intent.putExtra("roomType", roomType);
        intent.putExtra("roomId", roomId);
        intent.putExtra("smallBlind", smallBlind);
        intent.putExtra("bigBlind", bigBlind);
        startActivity(intent);
    }

    /**
     * 上邀请按钮点击监听器
     * 
     * @param v
     */
    public void showFacebookDialog(View v) {
        // Any previous friend dialog is dismissed before a new one is created, so only one is ever
        // open.
        dismissDlg(mDlgOnlineFriend);
        mDlgOnlineFriend = new FriendDialog(this, R.style.Theme_Style_Dialogstyle, roomInfoRoomId);
        mDlgOnlineFriend.show();
        CommonTools.trackButtonClick("A_邀请好友", this);
    }

    public void showRechargeDlg(View v) {
        // Paying users are sent to the first-recharge gift screen when activity id 11 is present.
        // Everyone else, and paying users without activity id 11, go to the normal recharge
        // screen.
        if (Game.getHomeModel().isPay()) {
            boolean isshowGift = false;
            if (activities != null) {
                for (int i = 0; i < activities.size(); i++) {
                    // The id is compared as a float literal, so it must equal 11 exactly.
                    if (activities.get(i).getId() == 11f) {
                        isshowGift = true;
                        CommonTools.startActivity(this, FirstRechargeGift.class);
                        break;
                    }
                }
                if (!isshowGift) {
                    CommonTools.startActivity(this, RechargeActivity.class);
                }
            } else {
                CommonTools.startActivity(this, RechargeActivity.class);
            }
        } else {
            CommonTools.startActivity(this, RechargeActivity.class);
        }
        CommonTools.trackButtonClick("A_房间商城", this);
    }



    /************************ 礼物相关=start ************************/
    private Dialog mDlgGift = null;
    /**
     * 显示礼物对话框和加载对话框
     * 
     * @param player 要送礼的玩家
     */
    private void showGifDlg(TablePlayer player) {
        // A new gift dialog is built only when none is showing, so repeated taps do not stack
        // dialogs.
        if (mDlgGift == null || !mDlgGift.isShowing()) {
            /** 人不在坐上不能点击 **/
            if (!personInformation.getSitdown()) {
                CommonTools.showHintShort(this, R.string.gift_toast);
                return;
            }
            if (player == null) {
                return;
            }
            LayoutInflater inflater = LayoutInflater.from(this);

            //商城界面
            View mViewGift = inflater.inflate(R.layout.table_gift, null);
            ArrayList<View> mListView = new ArrayList<View>();
            ViewPager viewPager = (ViewPager) mViewGift.findViewById(R.id.gift_viewpager);

            // The dialog opens on the shop tab.
            switchGiftLayout(mViewGift, R.id.gift_shop);

            LinearLayout linearLayout1 = (LinearLayout) mViewGift.findViewById(R.id.gift_points);
            buyMyself = (Button) mViewGift.findViewById(R.id.gift_buy);
            // The buy button wording depends on whether the chosen player is the local user or
            // someone else.
            if (player.getUserId() == personInformation.getUserId()) {
                buyMyself.setText(R.string.gift_buy);
            } else {
                buyMyself.setText(R.string.gift_buy2);
            }

            buyAllTable =(Button) mViewGift.findViewById(R.id.gift_buy_for_table);
            Button shop = (Button) mViewGift.findViewById(R.id.gift_shop);
            Button mygift = (Button) mViewGift.findViewById(R.id.gift_btn_mygift);

            //初始化按钮置为不可用
            buyAllTable.setEnabled(false);
            buyMyself.setEnabled(false);
            buyAllTable.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_press);
            buyMyself.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_press);

            buyMyself.setOnClickListener(mListenerGift);
            buyAllTable.setOnClickListener(mListenerGift);
            shop.setOnClickListener(mListenerGift);
            mygift.setOnClickListener(mListenerGift);
            CommonUI.setupViewOnClickListener(mViewGift, R.id.table_gift_close_btn, mListenerGift);
            shop.setTag(mViewGift);
            mygift.setTag(mViewGift);
            ArrayList<Props> listProps = Game.getHomeModel().getListProps();
            ArrayList<Props> listPropsTmp = new ArrayList<Props>();
            ImageView[] mIvdots;

            LinearLayout.LayoutParams params;
            int w, margin;
            if (listProps != null && listProps.size() != 0) {

                for (int j = 0; j < listProps.size(); j++) {
                    // Only props flagged "1" for both general and mobile visibility are offered in
                    // the shop. Everything else is dropped before paging.
                    if (listProps.get(j).getVisible().equals("1") && listProps.get(j).getMobile_visible().equals("1")) {
                        listPropsTmp.add(listProps.get(j));
                    }
                }
                listProps = listPropsTmp;
                int sizeTmp = listProps.size();
                int count;
                // Page count is the ceiling of items divided by 10, one GridView page per ten
                // props. For example, 23 visible props give 2 + 1 = 3 pages, and exactly 20 give
                // 2. An empty filtered list gives 0 pages, so mListView stays empty.
                if (sizeTmp % 10 == 0) {
                    count = sizeTmp / 10;
                } else {
                    count = sizeTmp / 10 + 1;
                }
                mIvdots = new ImageView[count];

                w = mResources.getDimensionPixelSize(R.dimen.layy10);
                margin = mResources.getDimensionPixelSize(R.dimen.layx10);

                params = new LinearLayout.LayoutParams(w, w);
                params.leftMargin = margin;
                for (int i = 0; i < count; i++) {
                    GridView gridView = (GridView) inflater.inflate(R.layout.gift_gv, null);

                    // Page i covers items [i*10, min(i*10+10, size)). For 23 items the last page
                    // is subList(20, 23). Clamping end keeps subList within bounds.
                    int start = i * 10;
                    int end = i * 10 + 10;
                    if (end > sizeTmp) {
                        end = sizeTmp;
                    }
                    // subList is a view over listProps, not a copy, so the adapter sees the
                    // filtered list as it was built here.
                    List<Props> listInfoNow = listProps.subList(start, end);
                    // 加载每页的道具到view
                    GiftViewGridAdapter adapter = new GiftViewGridAdapter(this, listInfoNow);

                    gridView.setAdapter(adapter);
                    gridView.setOnItemClickListener(itemClickListener);

                    mListView.add(gridView);

                    ImageView iv = new ImageView(this);

                    iv.setLayoutParams(params);
                    mIvdots[i] = iv;
                    if (i == 0) {
                        iv.setBackgroundResource(R.drawable.gift_dot);// 选中
                    } else {
                        iv.setBackgroundResource(R.drawable.gift_dot_hl);// 未选中
                    }
                    linearLayout1.addView(iv);
                }

                // The first page carries the target player as its tag. Both buy buttons point at
                // that page, so a click on them can reach the page and from it the player.
                // PagerChangeListener receives the same buttons and player for the other pages.
                View gd = mListView.get(0);
                if (gd != null) {
                    gd.setTag(player);
                    buyMyself.setTag(gd);
                    buyAllTable.setTag(gd);
                }
                // The dot array and page list are indexed alike, so dot i marks page i.
                viewPager.setOnPageChangeListener(new PagerChangeListener(mIvdots, mListView, buyMyself, buyAllTable, player));
                GiftViewPagerAdapter pagerAdapter = new GiftViewPagerAdapter(mListView);
                viewPager.setAdapter(pagerAdapter);
               
                
                mDlgGift = new Dialog(this, R.style.Theme_Style_Dialogstyle);
                int width = mResources.getDimensionPixelSize(R.dimen.layx636);
                int height = mResources.getDimensionPixelSize(R.dimen.layy450);
                ViewGroup.LayoutParams dlgparams = new ViewGroup.LayoutParams(width, height);
                mDlgGift.setCancelable(true);
                mDlgGift.setCanceledOnTouchOutside(true);
                mDlgGift.setContentView(mViewGift, dlgparams);
             
                mDlgGift.show();
            } else {
                // With no shop props loaded, no dialog is shown. A props request is issued
                // instead, and the user has to tap again once the data has arrived.
                CommonTools.httpRequest(null, Constant.PROPS_URL, 0);
            }
        }
    }

    /**
     * 点击击获取我的道具时,显示我的道具信息
     *
     * @param convert
     */
    private void showMygift(View convert) {
        if (convert != null) {
            Button use = (Button) convert.findViewById(R.id.gift_use_btn);
            ArrayList<Props> listProps2 = personInformation.getProps();
        
            if (listProps2 != null && listProps2.size() > 0) {
                CommonUI.setViewGone(convert, R.id.gift_tv, false);
                int count;
                ViewPager viewPager2 = (ViewPager) convert.findViewById(R.id.gift_viewpager2);
                // Pages are built only the first time the my-gift tab is opened. Once viewPager2
                // has children, later switches to the tab reuse them.
                if (viewPager2.getChildCount() <= 0) {

                    LinearLayout linearLayout2 = (LinearLayout) convert.findViewById(R.id.gift_points2);
                    // Old dots and pages are cleared first, so rebuilding never doubles the
                    // indicator row.
                    linearLayout2.removeAllViews();
                    viewPager2.removeAllViews();
                    use.setOnClickListener(mListenerGift);
                    LayoutInflater inflater = LayoutInflater.from(this);

                    ArrayList<View> mListView = new ArrayList<View>();
                    int sizeTmp2 = listProps2.size();
                    if (sizeTmp2 % 10 == 0) {
                        count = sizeTmp2 / 10;
                    } else {
                        count = sizeTmp2 / 10 + 1;
                    }

                    ImageView[] mIvMydots = new ImageView[count];
                    int w = mResources.getDimensionPixelSize(R.dimen.layy10);
                    int margin = mResources.getDimensionPixelSize(R.dimen.layx10);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, w);
                    params.leftMargin = margin;

                    for (int i = 0; i < count; i++) {
                        GridView gridView = (GridView) inflater.inflate(R.layout.gift_gv, null);

                        int start = i * 10;
                        int end = i * 10 + 10;
                        if (end > sizeTmp2) {
                            end = sizeTmp2;
                        }
                        List<Props> listInfoNow = listProps2.subList(start, end);

                        // 加载每页的道具信息到view
                        GiftViewGridAdapter adapter = new GiftViewGridAdapter(this, listInfoNow);

                        gridView.setAdapter(adapter);
                        gridView.setOnItemClickListener(itemClickListener);

                        mListView.add(gridView);
                        ImageView iv = new ImageView(this);

                        iv.setLayoutParams(params);
                        mIvMydots[i] = iv;

                        if (i == 0) {
                            iv.setBackgroundResource(R.drawable.gift_dot);// 选中
                        } else {
                            iv.setBackgroundResource(R.drawable.gift_dot_hl);// 未选中
                        }
                        linearLayout2.addView(iv);
                    }

                    // The use button starts bound to the first page. The page listener gets no
                    // second button and no player, because using a prop needs no target.
                    use.setTag(mListView.get(0));
                    viewPager2.setOnPageChangeListener(new PagerChangeListener(mIvMydots, mListView, use, null, null));
                    GiftViewPagerAdapter pagerAdapter1 = new GiftViewPagerAdapter(mListView);
                    viewPager2.setAdapter(pagerAdapter1);
                }
            } else {
                use.setVisibility(View.INVISIBLE);
                CommonResources.getInstance().loadUserInfo();
                CommonUI.setViewGone(convert, R.id.gift_tv, true);
            }
        }
    }

    /**
     * 为桌上所有玩家购买道具
     * 
     * @param resid
     */
    private void buyAllGift(int resid) {
        if (tableInfo != null) {
            hashPlayer = tableInfo.getPlayers();
            // The players map is cloned before it is iterated, so changes to the table's map
            // during the loop do not affect this pass.
            HashMap<Byte, TablePlayer> hash = (HashMap<Byte, TablePlayer>) hashPlayer.clone();
            if (hash != null && hash.size() > 0) {
                Collection<TablePlayer> c = hash.values();
                // The player count goes to the server as a byte, alongside the user id array of
                // the same length.
                byte length = (byte) c.size();
                int userid[] = new int[length];
                int count = 0;
                Iterator<TablePlayer> it = c.iterator();
                while (it.hasNext()) {
                    TablePlayer tmpPlayer = it.next();
                    userid[count] = tmpPlayer.getUserId();
                    count++;
                }
                // Purchase type 3 sends the prop to every user id collected from the table.
                Game.getSocketService().buyProperty((byte) 3, resid, length, userid);
            }
        }
    }

    /**
     * 切换商城界面和我的道具界面
     * 
     * @param convert
     * @param id
     */
    private void switchGiftLayout(View convert, int id) {
        if (convert != null) {
            Button shop = (Button) convert.findViewById(R.id.gift_shop);
            Button mygift = (Button) convert.findViewById(R.id.gift_btn_mygift);

            // 商城界面和我的道具界面
            RelativeLayout shoplayout = (RelativeLayout) convert.findViewById(R.id.gift_shop_layout);
            RelativeLayout mygiftlayout = (RelativeLayout) convert.findViewById(R.id.gift_mygift_layout);

            // Any id other than the shop button shows the my-gift tab.
            if (id == R.id.gift_shop) {
                setViewInVisible(mygiftlayout);
                setViewVisible(shoplayout);

                shop.setBackgroundResource(R.drawable.shop_btn_left_hl);
                mygift.setBackgroundResource(R.drawable.shop_btn_right);

                shop.setTextColor(mResources.getColor(R.color.white));
                mygift.setTextColor(mResources.getColor(R.color.dlg_title_btn_color_selector));

            } else {
                setViewVisible(mygiftlayout);
                setViewInVisible(shoplayout);

                shop.setBackgroundResource(R.drawable.shop_btn_left);
                mygift.setBackgroundResource(R.drawable.shop_btn_right_hl);

                shop.setTextColor(mResources.getColor(R.color.dlg_title_btn_color_selector));
                mygift.setTextColor(mResources.getColor(R.color.white));
            }
        }
    }

    /**
     * 使用礼物
     * 
     * @param hashBody
     */
    private void changeProps(ByteHashMap hashBody) {
        // The prop id is stored as a short on the player, so only the low 16 bits of the int are
        // kept.
        int propId = hashBody.getInt((byte) 1);
        byte seatNo = hashBody.getByte((byte) 2);
       if (tableInfo != null) {
            // A single-prop update is looked up by seat number. Updates for an empty seat are
            // ignored.
            TablePlayer player = tableInfo.getPlayer(seatNo);
            if (player != null) {
                player.setCurrentProp((short) propId);
                showPlayerGift(seatNo, player);
            }
        }
    }

    /**
     * 为桌上的人购买道具
     * 
     * @param hashBody
     */
    private void changeMutilProps(ByteHashMap hashBody) {
        if (tableInfo != null) {
            int propId = hashBody.getInt((byte) 1);
            // 所有使用该礼物的玩家id
            int[] userids = (int[]) hashBody.get((byte) 5);
            // A missing or empty user id list means there is nothing to update.
            if (userids == null || userids.length == 0) {
                return;
            }
            // 为该桌上的所有人执行同一操作
            for (int userid : userids) {
                // A multi-prop update is looked up by user id, not by seat. Ids of players no
                // longer at the table are skipped.
                TablePlayer player = tableInfo.getPlayer(userid);
                if (player != null) {
                    player.setCurrentProp((short) propId);
                    showPlayerGift(player.getSeatNo(), player);
                }
            }
        }

    }


    /************************ 礼物相关=end ************************/
}
