package com.seltebex.texaspoker.sv.activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.TableCardInfo;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.util.RaisedLight;
import com.seltebex.texaspoker.sv.util.RectProgressView;

public class TableView extends BaseActivity {

    private ImageView userPokerOneIv = null;                //用户手牌A ourself
    private ImageView userPokerTwoIv = null;                //用户手牌B

    private ImageView userPokerOneIv1 = null;               //用户手牌
    private ImageView userPokerTwoIv1 = null;

    private TextView roomInfoTv = null;
    private ImageView sendChipIv = null;                   //发牌动画The animation of sending chip
    private ImageView dealerAnimIv = null;                 //庄家转动动画The animation of dealer image's moving

    private byte roomInfoRoomType = 0;
    private int roomInfoRoomId = 0;
    private int roomInfoSmallBlind = 0;
    private int roomInfoBigBlind = 0;
    private byte s_tablePlayers = 9;

    private TableInfo tableInfo = null;
    private TableCardInfo cardInfo = null;
    private PersonInformation personInformation = null;

    private SharedPreferences selectRoomTypePreferences = null;
    private int selectRoomType = 0;                        //子级别房间id

    private Resources mResources = null;
    private float initAngle = 0.0f;
    private ImageView lightImg = null;

    private boolean hasAllHappy;

    static class PlayerHolder {
        ImageButton photo;
        TextView nickName;
        ImageView handlerPoker1;                     //other handler poker show one
        ImageView handlerPoker2;                     //other handler poker show two
        ImageView winner;                           //the handler poker winner (victory)
        TextView chip;
        RectProgressView timer;
        ImageView vipLeft;
        ImageView vipRight;
        View playerLayout;
        ImageView sitdown;

        ImageView vipLevelLeft;
        ImageView vipLevelRight;
    }

    private View player1 = null;
    private View player2 = null;
    private View player3 = null;
    private View player4 = null;
    private View player5 = null;
    private View player6 = null;
    private View player7 = null;
    private View player8 = null;
    private View player9 = null;

    private ImageView smallPokerLeft1;
    private ImageView smallPokerLeft2;
    private ImageView smallPokerLeft3;
    private ImageView smallPokerLeft4;
    private ImageView smallPokerLeft5;
    private ImageView smallPokerLeft6;
    private ImageView smallPokerLeft7;
    private ImageView smallPokerLeft8;
    private ImageView smallPokerLeft9;

    private ImageView smallPokerRight1;
    private ImageView smallPokerRight2;
    private ImageView smallPokerRight3;
    private ImageView smallPokerRight4;
    private ImageView smallPokerRight5;
    private ImageView smallPokerRight6;
    private ImageView smallPokerRight7;
    private ImageView smallPokerRight8;
    private ImageView smallPokerRight9;

    private View chipLayout1;
    private View chipLayout2;
    private View chipLayout3;
    private View chipLayout4;
    private View chipLayout5;
    private View chipLayout6;
    private View chipLayout7;
    private View chipLayout8;
    private View chipLayout9;

    private ImageView banker1;
    private ImageView banker2;
    private ImageView banker3;
    private ImageView banker4;
    private ImageView banker5;
    private ImageView banker6;
    private ImageView banker7;
    private ImageView banker8;
    private ImageView banker9;

    private ImageView gift1;
    private ImageView gift2;
    private ImageView gift3;
    private ImageView gift4;
    private ImageView gift5;
    private ImageView gift6;
    private ImageView gift7;
    private ImageView gift8;
    private ImageView gift9;

    private ImageView chair1;
    private ImageView chair2;
    private ImageView chair3;
    private ImageView chair4;
    private ImageView chair5;
    private ImageView chair6;
    private ImageView chair7;
    private ImageView chair8;
    private ImageView chair9;

    /**
     * Resets the sitting-down look for each seat from 0 to 8: the other players' cards and VIP
     * badges are hidden, and the default backgrounds and photo are put back. The loop stops at the
     * first seat whose player view is null.
     */
    private void setPlayerShow() {

        // This always walks 9 seats, unlike the per-table loops below that stop at s_tablePlayers.
        for (byte seatNo = 0; seatNo < 9; seatNo++) {

            View viewPlayer = getRoomMaxPlayerNumsPlayerLayout(seatNo);

            if (viewPlayer == null) {
                break;
            }
            ImageView ivLogo = ((PlayerHolder) viewPlayer.getTag()).photo;
            View playerLinear = ((PlayerHolder) viewPlayer.getTag()).playerLayout;
            ImageView otherPokersone = ((PlayerHolder) viewPlayer.getTag()).handlerPoker1;
            ImageView otherPokerstwo = ((PlayerHolder) viewPlayer.getTag()).handlerPoker2;
            ImageView smallPokerleft = getSmallPokerLeftLayout(seatNo);
            ImageView smallPokerright = getSmallPokerRightLayout(seatNo);
            ImageView ivVipLevelLeft = ((PlayerHolder) viewPlayer.getTag()).vipLevelLeft;
            ImageView ivVipLevelRight = ((PlayerHolder) viewPlayer.getTag()).vipLevelRight;

            setViewInVisible(otherPokersone);
            setViewInVisible(otherPokerstwo);

            setViewInVisible(ivVipLevelLeft);
            setViewInVisible(ivVipLevelRight);

            setViewBg1(smallPokerleft, R.drawable.table_smallpoker_left, getResources().getDimensionPixelSize(R.dimen.layx30), getResources().getDimensionPixelSize(R.dimen.layy29));
            setViewBg1(smallPokerright, R.drawable.table_smallpoker_right, getResources().getDimensionPixelSize(R.dimen.layx30), getResources().getDimensionPixelSize(R.dimen.layy29));

            setViewBg1(playerLinear, R.drawable.table_sitdown_bg, getResources().getDimensionPixelSize(R.dimen.layx100), getResources().getDimensionPixelSize(R.dimen.layy142));
            setViewImage(ivLogo, R.drawable.personinfo_photo, mResources.getDimensionPixelSize(R.dimen.layx84), mResources.getDimensionPixelSize(R.dimen.layy84));
        }
    }

    /**
     * Hides every view tied to one seat, so a seat unused by a smaller table shows nothing at all.
     */
    private void setPlayerInvisible(byte seatNo) {

        View playerView = getRoomMaxPlayerNumsPlayerLayout(seatNo);

        RelativeLayout chipView = (RelativeLayout) getRoomMaxPlayerNumsChipLayout(seatNo);
        ImageView bankView = getRoomMaxPlayerNumsBankerSeatId(seatNo);
        View smallpokerViewLeft = getRoomMaxPlayerNumsSmallPokerLayoutLeft(seatNo);
        View smallpokerViewRight = getRoomMaxPlayerNumsSmallPokerLayoutRight(seatNo);
        ImageView ivGift = getRoomMaxPlayerNumsGiftSeatId(seatNo);
        ImageView chairImg = (ImageView) getTableViewChairView(seatNo);

        setViewInVisible(ivGift);
        setViewInVisible(playerView);
        setViewInVisible(chipView);
        setViewInVisible(bankView);
        setViewInVisible(smallpokerViewLeft);
        setViewInVisible(smallpokerViewRight);
        setViewInVisible(chairImg);
    }

    /**
     * Seat lookups map seats 0 to 8 onto the fields numbered 1 to 9. Any other value falls back to
     * the first seat's view rather than returning null, so a bad index quietly acts on seat 0.
     */
    private ImageView getRoomMaxPlayerNumsGiftSeatId(byte seatNo) {

        ImageView imageView = gift1;

        switch (seatNo) {

            case 0:
                imageView = gift1;
                break;
            case 1:
                imageView = gift2;
                break;
            case 2:
                imageView = gift3;
                break;
            case 3:
                imageView = gift4;
                break;
            case 4:
                imageView = gift5;
                break;
            case 5:
                imageView = gift6;
                break;
            case 6:
                imageView = gift7;
                break;
            case 7:
                imageView = gift8;
                break;
            case 8:
                imageView = gift9;
                break;

            default:
                imageView = gift1;
                break;
        }

        return imageView;
    }

    private ImageView getRoomMaxPlayerNumsBankerSeatId(byte seatNo) {
        ImageView imageView = banker1;
        switch (seatNo) {
            case 0:
                imageView = banker1;
                break;
            case 1:
                imageView = banker2;
                break;
            case 2:
                imageView = banker3;
                break;
            case 3:
                imageView = banker4;
                break;
            case 4:
                imageView = banker5;
                break;
            case 5:
                imageView = banker6;
                break;
            case 6:
                imageView = banker7;
                break;
            case 7:
                imageView = banker8;
                break;
            case 8:
                imageView = banker9;
                break;
            default:
                imageView = banker1;
                break;
        }
        return imageView;
    }

    private View getRoomMaxPlayerNumsChipLayout(byte seatNo) {
        View view = chipLayout1;
        switch (seatNo) {
            case 0:
                view = chipLayout1;
                break;
            case 1:
                view = chipLayout2;
                break;
            case 2:
                view = chipLayout3;
                break;
            case 3:
                view = chipLayout4;
                break;
            case 4:
                view = chipLayout5;
                break;
            case 5:
                view = chipLayout6;
                break;
            case 6:
                view = chipLayout7;
                break;
            case 7:
                view = chipLayout8;
                break;
            case 8:
                view = chipLayout9;
                break;
            default:
                view = chipLayout1;
                break;
        }
        return view;
    }

    private ImageView getRoomMaxPlayerNumsSmallPokerLayoutLeft(byte seatNo) {
        ImageView view = smallPokerLeft1;
        switch (seatNo) {
            case 0:
                view = smallPokerLeft1;
                break;
            case 1:
                view = smallPokerLeft2;
                break;
            case 2:
                view = smallPokerLeft3;
                break;
            case 3:
                view = smallPokerLeft4;
                break;
            case 4:
                view = smallPokerLeft5;
                break;
            case 5:
                view = smallPokerLeft6;
                break;
            case 6:
                view = smallPokerLeft7;
                break;
            case 7:
                view = smallPokerLeft8;
                break;
            case 8:
                view = smallPokerLeft9;
                break;
            default:
                view = smallPokerLeft1;
                break;
        }
        return view;
    }

    private ImageView getRoomMaxPlayerNumsSmallPokerLayoutRight(byte seatNo) {
        ImageView view = smallPokerRight1;
        switch (seatNo) {
            case 0:
                view = smallPokerRight1;
                break;
            case 1:
                view = smallPokerRight2;
                break;
            case 2:
                view = smallPokerRight3;
                break;
            case 3:
                view = smallPokerRight4;
                break;
            case 4:
                view = smallPokerRight5;
                break;
            case 5:
                view = smallPokerRight6;
                break;
            case 6:
                view = smallPokerRight7;
                break;
            case 7:
                view = smallPokerRight8;
                break;
            case 8:
                view = smallPokerRight9;
                break;
            default:
                view = smallPokerRight1;
                break;
        }
        return view;
    }

    private View getRoomMaxPlayerNumsPlayerLayout(byte seatNo) {

        View view = player1;

        switch (seatNo) {

            case 0:
                view = player1;
                break;
            case 1:
                view = player2;
                break;
            case 2:
                view = player3;
                break;
            case 3:
                view = player4;
                break;
            case 4:
                view = player5;
                break;
            case 5:
                view = player6;
                break;
            case 6:
                view = player7;
                break;
            case 7:
                view = player8;
                break;
            case 8:
                view = player9;
                break;
            default:
                view = player1;
                break;
        }

        return view;
    }

    private View getTableViewChairView(byte seatNo) {

        ImageView imagView = chair1;

        switch (seatNo) {

            case 0:
                imagView = chair1;
                break;
            case 1:
                imagView = chair2;
                break;
            case 2:
                imagView = chair3;
                break;
            case 3:
                imagView = chair4;
                break;
            case 4:
                imagView = chair5;
                break;
            case 5:
                imagView = chair6;
                break;
            case 6:
                imagView = chair7;
                break;
            case 7:
                imagView = chair8;
                break;
            case 8:
                imagView = chair9;
                break;
            default:
                imagView = chair1;
                break;
        }

        return imagView;
    }

    /**
     * Reads the room settings from the launching Intent. This must run before setRoomInfo and
     * before any loop bounded by s_tablePlayers.
     */
    private void getRoomMaxPlayer() {

        // The seat count defaults to 9 when the Intent does not carry it.
        s_tablePlayers = getIntent().getByteExtra("RoomMaxPlayerNums", (byte) 9);

        roomInfoRoomType = getIntent().getByteExtra("roomType", (byte) 0);
        roomInfoRoomId = getIntent().getIntExtra("roomId", 0);
        roomInfoSmallBlind = getIntent().getIntExtra("smallBlind", 0);
        roomInfoBigBlind = getIntent().getIntExtra("bigBlind", 0);

        // 子级别房间id
        selectRoomType = getIntent().getByteExtra("selectRoomType", (byte) 0);

        // The sub-room id is saved only when it is positive, so a 0 leaves any earlier saved value
        // in place.
        if (selectRoomType > 0) {

            selectRoomTypePreferences = getSharedPreferences("selectRoomType", 0);
            selectRoomTypePreferences.edit().putInt("selectRoomType", selectRoomType).commit();
        }

        // Elimination rooms always use 6 seats, whatever value the Intent carried.
        if (isEliminationRoom()) { // 淘汰赛

            s_tablePlayers = 6;
        }

        setRoomInfo(roomInfoRoomType, roomInfoRoomId, roomInfoSmallBlind, roomInfoBigBlind);

        hasAllHappy = isAllHappyRoom();
    }

    // 设置房间内信息
    private void setRoomInfo(byte roomType, int roomId, int smallBlind, int bigBlind) {

        String roomName = "";

        if (tableInfo != null) {
            // Room types 10 to 15 map to fixed elimination titles, 18 shows an id prefix with the
            // table name, and any other type uses the table name as it is.
            if (roomInfoRoomType == 18) {
                roomName = getString(R.string.id) + ": " + tableInfo.getRoomName();
            } else if (roomInfoRoomType == 10) {
                roomName = getString(R.string.elimination1);
            } else if (roomInfoRoomType == 11) {
                roomName = getString(R.string.elimination2);
            } else if (roomInfoRoomType == 12) {
                roomName = getString(R.string.elimination3);
            } else if (roomInfoRoomType == 13) {
                roomName = getString(R.string.elimination4);
            } else if (roomInfoRoomType == 14) {
                roomName = getString(R.string.elimination5);
            } else if (roomInfoRoomType == 15) {
                roomName = getString(R.string.elimination6);
            } else {
                roomName = tableInfo.getRoomName();
            }
        }

        String str;
        // The room id is padded to two digits, so 7 shows as "07" and 12 as "12".
        if (roomId < 10) {
            str = "0" + roomId;
        } else {
            str = "" + roomId;
        }

        // Room types 1 to 5 replace any name chosen above with a level label plus the padded id.
        if (roomType == 1) {
            roomName = getString(R.string.roomlist_jackaroo) + ": " + str;
        } else if (roomType == 2) {
            roomName = getString(R.string.roomlist_junior) + ": " + str;
        } else if (roomType == 3) {
            roomName = getString(R.string.roomlist_intermediate) + ": " + str;
        } else if (roomType == 4) {
            roomName = getString(R.string.roomlist_senior) + ": " + str;
        } else if (roomType == 5) {
            roomName = getString(R.string.roomlist_fast) + ": " + str;
        }

        // Both blinds pass through CommonUtils.setUnit before display, e.g. "name  blind:
        // small/big".
        String text = roomName + "  " + getString(R.string.tableview_blind_hd) + ": " + CommonUtils.getInstance().setUnit(smallBlind) + "/" + CommonUtils.getInstance().setUnit(bigBlind);
        roomInfoTv.setText(text);
    }

    private void setDealerVisible(boolean isVisible) {
        if (isVisible) {
            setViewVisible(dealerAnimIv);
        } else {
            setViewInVisible(dealerAnimIv);
        }
    }

    /**
     * Clears every transient animation overlay at the end of a hand, including the dealer
     * animation.
     */
    private void gameEndInsibleAnim() {
        //Reset the send chip animation
        setSendChipAnimImageInvisible();
        setCollectChipAnimImageInvisible();
        setAddExpAnimTextViewInvisible();
        setAddMoneyAnimTextViewInvisible();
        setDealerVisible(false);

    }

    private void setAddMoneyAnimTextViewInvisible() {

        for (byte i = 0; i < s_tablePlayers; i++) {

            View v = getAddMoney(i);
            setViewInVisible(v);
        }
    }

    /**
     * This loop fetches views with getAddMoney, the same call the add-money loop uses.
     */
    private void setAddExpAnimTextViewInvisible() {
        for (byte i = 0; i < s_tablePlayers; i++) {

            View v = getAddMoney(i);
            setViewInVisible(v);
        }
    }

    private void setCollectChipAnimImageInvisible() {

        for (byte i = 0; i < s_tablePlayers; i++) {

            View v = getCollectOrSendChipAnimLayout(i);
            setViewInVisible(v);

        }
    }

    /**
     * The user poker pairs below toggle both cards together, so the two views of a pair are always
     * shown or hidden as one.
     */
    private void setSendChipAnimImageVisible() {
        sendChipIv.setVisibility(View.VISIBLE);
    }

    private void setSendChipAnimImageInvisible() {
        sendChipIv.setVisibility(View.INVISIBLE);
    }

    private void setOurselfPokersInvisible() {
        userPokerOneIv.setVisibility(View.INVISIBLE);
        userPokerTwoIv.setVisibility(View.INVISIBLE);
    }

    private void setOurselfPokersVisible() {
        userPokerOneIv.setVisibility(View.VISIBLE);
        userPokerTwoIv.setVisibility(View.VISIBLE);
    }

    private void setOurselfPokersInvisible1() {
        userPokerOneIv1.setVisibility(View.INVISIBLE);
        userPokerTwoIv1.setVisibility(View.INVISIBLE);
    }

    private void setOurselfPokersVisible1() {
        userPokerOneIv1.setVisibility(View.VISIBLE);
        userPokerTwoIv1.setVisibility(View.VISIBLE);
    }

    /**
     * A timer is restarted only while a table exists, its state is non-zero and card info is
     * present; in any other state the current timers are left unchanged.
     */
    private void refreshTimer() {

        if(tableInfo != null && tableInfo.getState() != 0 && cardInfo!=null){
            byte timerSeat = cardInfo.getTimerLocation();
            startTimer(timerSeat);
        }
    }

    /**
     * Stops every timer first, so at most one seat's countdown runs at a time. A seatNo outside 0
     * to s_tablePlayers-1 starts no timer but still leaves all timers stopped.
     */
    private void startTimer(byte seatNo) {

        stopAllTimer();

        // 20 seconds is used only when tableInfo is null; otherwise the room's own timeout
        // replaces it.
        int timeoutSecond = 20;

        if (tableInfo != null) {
            timeoutSecond = tableInfo.getTimeoutSecond();
        }

        for (byte i = 0; i < s_tablePlayers; i++) {
            if (seatNo == i) {
                RectProgressView timer = getTimerRes(i);
                if (timer != null) {
                    // -1 can never equal a seat index, so without personal info the local player
                    // is never treated as the one to act.
                    int personNo = -1;
                    if (personInformation != null) {
                        personNo = personInformation.getSeatNo();
                    }

                    // The turn sound and the urgent timer mode depend on the acting seat matching
                    // the local player's seat.
                    if (personNo == seatNo) {    //判断是否轮到自己出牌
                        playAnimMusic(R.raw.myturn);
                    }
                    lightAnimation(seatNo);
                    timer.setVisibility(View.VISIBLE);
                    timer.startThread(timeoutSecond, personNo == seatNo);
                }
            }
        }
    }

    /**
     * Returns null when the seat has no player layout; callers must check for that before use.
     */
    private RectProgressView getTimerRes(byte seatNo) {

        View view = getPlayerLayout(seatNo);
        RectProgressView timer = null;
        if (view != null) {
            timer = ((PlayerHolder) view.getTag()).timer;
        }
        return timer;
    }

    /**
     * Points the light image from a fixed pivot toward the seat whose turn it is. The offsets are
     * chosen per display position from getNewSeatNo, not per raw seat number, and several
     * positions use different offsets when the table has 6 seats, because the seats sit in
     * different places.
     */
    private void lightAnimation(byte seatNo) {
        View vChipParent = getChipParentLayout(seatNo);
        int newSeatNo = getNewSeatNo(seatNo);
        // The pivot point (x1, y1) is fixed in layout dimensions and does not depend on the seat.
        float x1 = getResources().getDimensionPixelSize(R.dimen.layx400);
        float y1 = getResources().getDimensionPixelSize(R.dimen.layy300);
        // Default target is just below and to the right of the seat's chip parent; the branches
        // below replace it for display positions 0 to 8.
        float x3 = vChipParent.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx120);
        float y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy120);

        if (newSeatNo == 0) {
            x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx50);
            y3 = vChipParent.getTop() - getResources().getDimensionPixelSize(R.dimen.layy170);
        }
        if (newSeatNo == 1) {
            x3 = vChipParent.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx400);
            y3 = vChipParent.getTop() - getResources().getDimensionPixelSize(R.dimen.layy300);
        }
        if (newSeatNo == 2) {
            x3 = vChipParent.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx500);
            y3 = vChipParent.getTop() - getResources().getDimensionPixelSize(R.dimen.layy50);
        }
        if (newSeatNo == 3) {
            x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx20);
            y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy50);
        }
        if (newSeatNo == 4) {
            x3 = vChipParent.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx120);
            y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy180);
        }
        // Positions 5, 6 and 7 use different offsets on a 6-seat table than on a 9-seat one, so
        // changing s_tablePlayers changes where the light points.
        if (newSeatNo == 5) {
            if (s_tablePlayers == 6) {
                x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx80);
                y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy120);
            } else {
                x3 = vChipParent.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx80);
                y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy120);
            }
        }
        if (newSeatNo == 6) {
            if (s_tablePlayers == 6) {
                x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx20);
                y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy20);
            } else {
                x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx80);
                y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy120);
            }
        }
        if (newSeatNo == 7) {
            if (s_tablePlayers == 6) {
                x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx50);
                y3 = vChipParent.getTop() - getResources().getDimensionPixelSize(R.dimen.layy80);
            } else {
                x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx20);
                y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy20);
            }
        }
        if (newSeatNo == 8) {
            x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx50);
            y3 = vChipParent.getTop() - getResources().getDimensionPixelSize(R.dimen.layy80);
        }
        lightImg = (ImageView) findViewById(R.id.light_img);
        setViewBg1(lightImg, R.drawable.light_img,getResources().getDimensionPixelSize(R.dimen.layx90),getResources().getDimensionPixelSize(R.dimen.layy300));
        setViewVisible(lightImg);
        RaisedLight light = new RaisedLight();
        // The light's own anchor point is read from its current layout position, so the computed
        // angle depends on lightImg having been laid out already.
        float x2 = lightImg.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx155);
        float y2 = lightImg.getTop() + getResources().getDimensionPixelSize(R.dimen.layy120);
        float angle = light.turnAngle(x1, y1, x2, y2, x3, y3);
        // turnAngle results above 180 are mapped to the equivalent negative angle so the light
        // turns the short way round; for example 270 becomes -(360 - 270) = -90. Any positive
        // start angle is then reset to 0 so the rotation does not sweep through a full circle from
        // the previous position.
        if (angle > 180.0f) {
            lightImg.clearAnimation();
            setViewInVisible(lightImg);
            angle = -(360 - angle);
            if (initAngle > 0.0f) {
                initAngle = 0.0f;
            }

        }
        setViewVisible(lightImg);
        // The rotation runs from initAngle to angle; the turn is only correct if initAngle still
        // holds the end angle of the previous call.
        light.animation(initAngle, angle, lightImg);
        // The end angle is kept as the start of the next call, so successive turns chain from
        // wherever the light last pointed instead of snapping back to 0.
        initAngle = angle;
    }
}
