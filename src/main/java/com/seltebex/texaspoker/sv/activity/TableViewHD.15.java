package com.seltebex.texaspoker.sv.activity;
import android.content.SharedPreferences;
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
import com.seltebex.texaspoker.sv.util.RectProgressView;

public class TableViewHD extends BaseActivity {
	
	private ImageView userPokerOneIv = null;
	private ImageView userPokerTwoIv = null;
	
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
    
    private ImageView banker1;
    private ImageView banker2;
    private ImageView banker3;
    private ImageView banker4;
    private ImageView banker5;
    private ImageView banker6;
    private ImageView banker7;
    private ImageView banker8;
    private ImageView banker9;
    
    private ImageView userPokerOneIv1 = null;
    private ImageView userPokerTwoIv1 = null;
    private TextView roomInfoTv = null;						//房间信息
    
    private View player1;
    private ImageView smallPokerLeft1;
    private ImageView smallPokerRight1;
    private View chipLayout1;
    
    private View player2;
    private ImageView smallPokerLeft2;
    private ImageView smallPokerRight2;
    private View chipLayout2;
    
    private View player3;
    private ImageView smallPokerLeft3;
    private ImageView smallPokerRight3;
    private View chipLayout3;
    
    
    private View player4;
    private ImageView smallPokerLeft4;
    private ImageView smallPokerRight4;
    private View chipLayout4;
    
    private View player5;
    private ImageView smallPokerLeft5;
    private ImageView smallPokerRight5;
    private View chipLayout5;
    
    private View player6;
    private ImageView smallPokerLeft6;
    private ImageView smallPokerRight6;
    private View chipLayout6;
    
    
    private View player7;
    private ImageView smallPokerLeft7;
    private ImageView smallPokerRight7;
    private View chipLayout7;
    
    
    private View player8;
    private ImageView smallPokerLeft8;
    private ImageView smallPokerRight8;
    private View chipLayout8;
    
    
    private View player9;
    private ImageView smallPokerLeft9;
    private ImageView smallPokerRight9;
    private View chipLayout9;
    
    private ImageView sendChipIv = null;				//送筹动画
    
    private ImageView dealerAnimIv = null;				//荷官动画
    
    //房间信息
    private byte roomInfoRoomType = 0;
    private int roomInfoRoomId = 0;
    private int roomInfoSmallBlind = 0;					// 房间小盲注
    private int roomInfoBigBlind = 0;					// 房间大盲注
    
    /**
     * Defaults to nine seats, the most this view supports. Every per-seat loop uses this as its
     * upper bound.
     */
    private byte s_tablePlayers = 9;					// 牌桌人数
    private boolean hasAllHappy = false;				// 是否欢乐房间
    private boolean isFastStart = false;				// 是否快速开始
    
    private TableInfo tableInfo = null;
    private TableCardInfo cardInfo = null;
    private PersonInformation personInformation = null;
    
    private SharedPreferences selectRoomTypePreferences = null;
    private int selectRoomType = 0;
    /**
     * Holds the child views of one seat's player layout. It is kept as that layout's tag, so
     * lookups avoid repeated findViewById calls.
     */
    static class PlayerHolder {
    	
    	View playerLayout;
    	ImageButton photo;
    	TextView nickName;
    	TextView chip;
    	ImageView vipLeft;
    	ImageView vipRight;
    	ImageView vipLevelLeft;
    	ImageView vipLevelRight;
    	
    	ImageView handlerPoker1;
    	ImageView handlerPoker2;
    	
    	ImageView sitdown;
    	ImageView winner;
    	
    	
    	RectProgressView timer;
    }
    /**
     * 设置玩家背景图片位置大小
     */
    private void setPlayerShow() {
        // 设置其它人
        for (byte seatNo = 0; seatNo < 9; seatNo++) {

            View viewPlayer = getRoomMaxPlayerNumsPlayerLayout(seatNo);

            // Stops at the first seat with no player view, so seats after a missing one are never
            // reset.
            if (viewPlayer == null) {
                break;
            }

            // Each player view must carry a PlayerHolder as its tag, or this cast fails.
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

            // 座位旁的小扑克牌背景.
            setViewBg1(smallPokerleft, R.drawable.table_smallpoker_left,
                    getResources().getDimensionPixelSize(R.dimen.layx24),
                    getResources().getDimensionPixelSize(R.dimen.layy22));
            setViewBg1(smallPokerright, R.drawable.table_smallpoker_right,
                    getResources().getDimensionPixelSize(R.dimen.layx24),
                    getResources().getDimensionPixelSize(R.dimen.layy22));
            //坐下图片
            setViewBg1(playerLinear, R.drawable.table_sitdown_bg,
                    getResources().getDimensionPixelSize(R.dimen.layx68),
                    getResources().getDimensionPixelSize(R.dimen.layy88));

        }
    }
    
    /**
     * Hides every view tied to one seat: gift, player card, chips, banker mark, small cards and
     * chair. The seat then shows nothing at all, not even an empty chair.
     */
    private void setPlayerInvisible(byte seatNo) {
        View playerView = getRoomMaxPlayerNumsPlayerLayout(seatNo);
        RelativeLayout chipView = (RelativeLayout) getRoomMaxPlayerNumsChipLayout(seatNo);
        ImageView bankView = getRoomMaxPlayerNumsBankerSeatId(seatNo);
        View smallpokerViewLeft = getRoomMaxPlayerNumsSmallPokerLayoutLeft(seatNo);
        View smallpokerViewRight = getRoomMaxPlayerNumsSmallPokerLayoutRight(seatNo);
        ImageView ivGift = getRoomMaxPlayerNumsGiftSeatId(seatNo);
        ImageView chairImg = (ImageView)getTableViewChairView(seatNo);

        setViewInVisible(ivGift);
        setViewInVisible(playerView);
        setViewInVisible(chipView);
        setViewInVisible(bankView);
        setViewInVisible(smallpokerViewLeft);
        setViewInVisible(smallpokerViewRight);
        setViewInVisible(chairImg);
    }
    
    /**
     * Maps a zero-based seat number to its gift view: seat 0 to gift1, up to seat 8 to gift9. Any
     * value outside 0 to 8 falls back to seat 0 instead of returning null. The lookups below
     * follow the same rule.
     */
    private ImageView getRoomMaxPlayerNumsGiftSeatId(byte seatNo) {
        ImageView result;

        switch (seatNo) {
        case 0:
            result = gift1;
            break;

        case 1:
            result = gift2;
            break;

        case 2:
            result = gift3;
            break;

        case 3:
            result = gift4;
            break;

        case 4:
            result = gift5;
            break;

        case 5:
            result = gift6;
            break;

        case 6:
            result = gift7;
            break;

        case 7:
            result = gift8;
            break;

        case 8:
            result = gift9;
            break;

        default:
           result = gift1;
            break;
        }

        return result;
    }


    private ImageView getRoomMaxPlayerNumsBankerSeatId(byte seatNo) {
        ImageView result;

        switch (seatNo) {
        case 0:
            result = banker1;
            break;

        case 1:
            result = banker2;
            break;

        case 2:
            result = banker3;
            break;

        case 3:
            result = banker4;
            break;

        case 4:
            result = banker5;
            break;

        case 5:
            result = banker6;
            break;

        case 6:
            result = banker7;
            break;

        case 7:
            result = banker8;
            break;

        case 8:
            result = banker9;
            break;

        default:
           result = banker1;
            break;
        }

        return result;
    }

    private View getRoomMaxPlayerNumsChipLayout(byte seatNo) {

        View result;

        switch (seatNo) {
        case 0:
            result = chipLayout1;
            break;

        case 1:
            result = chipLayout2;
            break;

        case 2:
            result = chipLayout3;
            break;

        case 3:
            result = chipLayout4;
            break;

        case 4:
            result = chipLayout5;
            break;

        case 5:
            result = chipLayout6;
            break;

        case 6:
            result = chipLayout7;
            break;

        case 7:
            result = chipLayout8;
            break;

        case 8:
            result = chipLayout9;
            break;

        default:
            result = chipLayout1;
            break;
        }
        return result;

    }

    private ImageView getRoomMaxPlayerNumsSmallPokerLayoutLeft(byte seatNo) {
        ImageView result;

        switch (seatNo) {
        case 0:
            result = smallPokerLeft1;
            break;

        case 1:
            result = smallPokerLeft2;
            break;

        case 2:
            result = smallPokerLeft3;
            break;

        case 3:
            result = smallPokerLeft4;
            break;

        case 4:
            result = smallPokerLeft5;
            break;

        case 5:
            result = smallPokerLeft6;
            break;

        case 6:
            result = smallPokerLeft7;
            break;

        case 7:
            result = smallPokerLeft8;
            break;

        case 8:
            result = smallPokerLeft9;
            break;

        default:
            result = smallPokerLeft1;
            break;
        }
        return result;
    }

    private ImageView getRoomMaxPlayerNumsSmallPokerLayoutRight(byte seatNo) {
        ImageView result;

        switch (seatNo) {
        case 0:
            result = smallPokerRight1;
            break;

        case 1:
            result = smallPokerRight2;
            break;

        case 2:
            result = smallPokerRight3;
            break;

        case 3:
            result = smallPokerRight4;
            break;

        case 4:
            result = smallPokerRight5;
            break;

        case 5:
            result = smallPokerRight6;
            break;

        case 6:
            result = smallPokerRight7;
            break;

        case 7:
            result = smallPokerRight8;
            break;

        case 8:
            result = smallPokerRight9;
            break;

        default:
            result = smallPokerRight1;
            break;
        }
        return result;
    }

    /**
     * Callers such as setPlayerShow test this for null. A null here comes only from an unset
     * field, because out-of-range seats map to player1.
     */
    private View getRoomMaxPlayerNumsPlayerLayout(byte seatNo) {
        View result;

        switch (seatNo) {
        case 0:
            result = player1;
            break;

        case 1:
            result = player2;
            break;

        case 2:
            result = player3;
            break;

        case 3:
            result = player4;
            break;

        case 4:
            result = player5;
            break;

        case 5:
            result = player6;
            break;

        case 6:
            result = player7;
            break;

        case 7:
            result = player8;
            break;

        case 8:
            result = player9;
            break;

        default:
            result = player1;
            break;
        }
        return result;
    }
    
    private View getTableViewChairView(byte seatId) {
        
        View result;

        switch (seatId) {
        case 0:
            result = chair1;
            break;

        case 1:
            result = chair2;
            break;

        case 2:
            result = chair3;
            break;

        case 3:
            result = chair4;
            break;

        case 4:
            result = chair5;
            break;

        case 5:
            result = chair6;
            break;

        case 6:
            result = chair7;
            break;

        case 7:
            result = chair8;
            break;

        case 8:
            result = chair9;
            break;

        default:
            result = chair1;
            break;
        }
        
        return result;
    }
    
    private void getRoomMaxPlayer() {

        // Without the extra the table falls back to nine seats, which matches the nine sets of
        // seat views held by this class.
        s_tablePlayers = getIntent().getByteExtra("RoomMaxPlayerNums", (byte) 9);
        isFastStart = getIntent().getBooleanExtra("FastStart", false);

        roomInfoRoomType = getIntent().getByteExtra("roomType", (byte) 0);
        roomInfoRoomId = getIntent().getIntExtra("roomId", 0);
        roomInfoSmallBlind = getIntent().getIntExtra("smallBlind", 0);
        roomInfoBigBlind = getIntent().getIntExtra("bigBlind", 0);
        selectRoomType = getIntent().getByteExtra("selectRoomType", (byte)0);
        // Only a positive selection is saved, so a missing extra (0) keeps the last stored choice.
        // commit() writes synchronously, so the value is on disk before the room loads.
        if (selectRoomType > 0) {
            selectRoomTypePreferences = getSharedPreferences("selectRoomType", 0);
            selectRoomTypePreferences.edit().putInt("selectRoomType", selectRoomType).commit();
        }
        
        // Elimination rooms always seat six, whatever "RoomMaxPlayerNums" says. This must run
        // before any per-seat loop, because the loops below stop at s_tablePlayers.
        if (isEliminationRoom()) {
            s_tablePlayers = 6;
        }
        
        // This reads tableInfo, not only its arguments. If tableInfo is still null, the room-name
        // part stays empty unless roomType is 1 to 5.
        setRoomInfo(roomInfoRoomType, roomInfoRoomId, roomInfoSmallBlind, roomInfoBigBlind);
        // This is taken after s_tablePlayers is final, so the happy-room check sees the adjusted
        // seat count.
        hasAllHappy = isAllHappyRoom();
    }
    
    /**
     * 设置房间信息显示
     */
    private void setRoomInfo(byte roomType, int roomId, int smallBlind, int bigBlind) {
       
        String strRoomName = "";
        // Room name selection checks the field roomInfoRoomType, not the roomType parameter. Type
        // 18 shows the id label plus the table name. Types 10 to 15 show a fixed elimination
        // title. Any other type shows the table name.
        if (tableInfo != null) {
            if (roomInfoRoomType == 18) {
                strRoomName = getString(R.string.id) + ": " + tableInfo.getRoomName();
            } else if (roomInfoRoomType == 10) {
                strRoomName = getString(R.string.elimination1);
            } else if (roomInfoRoomType == 11) {
                strRoomName = getString(R.string.elimination2);
            } else if (roomInfoRoomType == 12) {
                strRoomName = getString(R.string.elimination3);
            } else if (roomInfoRoomType == 13) {
                strRoomName = getString(R.string.elimination4);
            } else if (roomInfoRoomType == 14) {
                strRoomName = getString(R.string.elimination5);
            } else if (roomInfoRoomType == 15) {
                strRoomName = getString(R.string.elimination6);
            } else {
                strRoomName = tableInfo.getRoomName();
            }
        }
        String strRoomId = "";
        // Pads single-digit ids to two characters, e.g. 7 becomes "07" and 12 stays "12". Negative
        // ids also take a leading "0", e.g. -3 becomes "0-3".
        if (roomId < 10) {
            strRoomId = "0" + roomId;
        } else {
            strRoomId = roomId + "";
        }
        if (roomType == 1) {
            strRoomName = getString(R.string.roomlist_jackaroo) + ": " + strRoomId;
        } else if (roomType == 2) {
            strRoomName = getString(R.string.roomlist_junior) + ": " + strRoomId;
        } else if (roomType == 3) {
            strRoomName = getString(R.string.roomlist_intermediate) + ": " + strRoomId;
        } else if (roomType == 4) {
            strRoomName = getString(R.string.roomlist_senior) + ": " + strRoomId;
        } else if (roomType == 5) {
            strRoomName = getString(R.string.roomlist_fast) + ": "  + strRoomId;
        }
        // The blinds are formatted by CommonUtils.setUnit before joining, so large chip values
        // appear in their unit form rather than as raw digits.
        String strSmallBlind = CommonUtils.getInstance().setUnit(smallBlind);
        String strBigBlind = CommonUtils.getInstance().setUnit(bigBlind);
        String strTmp = strRoomName + "  " + getString(R.string.tableview_blind_hd) + ": " +
        strSmallBlind + "/" + strBigBlind;
        
        roomInfoTv.setText(strTmp);
    }

    
    /**
     * 设置荷官动画是否显示
     * @param isVisible
     */
    private void setDealerVisible(boolean isVisible) {
        if (isVisible) {
            setViewVisible(dealerAnimIv);
        } else {
            setViewInVisible(dealerAnimIv);
        }
    }
    
    /**
     * 游戏结束动画清除
     */
    private void gameEndInsibleAnim() {
        // 清除动画
        setSendChipAnimImageInvisible();
        setCollectChipAnimImageInvisible();
        setAddExpAnimTextViewInvisible();
        setAddMoneyAnimTextViewInvisible();
        // 荷官动画清除
        setDealerVisible(false);
    }

    /**
     * 隐藏各座位的加钱动画
     */
    private void setAddMoneyAnimTextViewInvisible() {
        // Loops run only to s_tablePlayers, so seat views beyond the table size are left as they
        // are.
        for (byte i = 0; i < s_tablePlayers; i++) {
            View v = getAddMoney(i);
            setViewInVisible(v);
        }
    }

    /**
     * 隐藏各座位的加经验动画
     */
    private void setAddExpAnimTextViewInvisible() {
        for (byte i = 0; i < s_tablePlayers; i++) {
            View v = getAddMoney(i);
            setViewInVisible(v);
        }
    }

    /**
     * 隐藏各座位的收筹码动画
     */
    private void setCollectChipAnimImageInvisible() {
        for (byte i = 0; i < s_tablePlayers; i++) {
            View v = getCollectOrSendChipAnimLayout(i);
            setViewInVisible(v);
        }
    }

    /**
     * 显示送筹动画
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
     * 更新座位计时器
     */
    private void refreshTimer() {
        // A state of 0 is treated as no hand in progress, so no timer restarts. Any timer already
        // running is left unchanged here.
        if (tableInfo != null && tableInfo.getState() != 0) {
            // 更新倒计时.
            if (cardInfo != null) {
                byte bTimerLocation = cardInfo.getTimerLocation();
                startTimer(bTimerLocation);
            }
        }
    }
    
    
    /**
     * Stops every timer first, so at most one seat's countdown runs at a time.
     */
    private void startTimer(byte timerLocation) {
        stopAllTimer();
        
        // Twenty seconds is used only when tableInfo is null. Otherwise the table's own timeout is
        // used, even if it is zero.
        int timeoutSecond = 20;
        if (tableInfo != null) {
            timeoutSecond = tableInfo.getTimeoutSecond();
        }
        // 为当前座位开始计时
        for (byte i = 0; i < s_tablePlayers; i++) {
            if (timerLocation == i) {
                RectProgressView view = getTimerRes(i);
                if (view == null) {
                    continue;
                }
                // With no personal information, -1 never matches a seat, so no "my turn" sound
                // plays and the timer runs in its non-own mode.
                int actSeatNo = -1;
                if (personInformation != null) {
                    actSeatNo = personInformation.getSeatNo();
                }
                if (actSeatNo == timerLocation) {
                    playAnimMusic(R.raw.myturn);
                }
                lightAnimation(timerLocation);
                
                view.setVisibility(View.VISIBLE);
                // The second argument tells the progress view whether the countdown belongs to the
                // local player.
                view.startThread(timeoutSecond, (actSeatNo == timerLocation));
            }
        }
    }
    
    /**
     * Returns null when the seat has no player view. startTimer skips such seats rather than
     * failing.
     */
    private RectProgressView getTimerRes(byte seatNo) {
        RectProgressView result = null;
        View view = getPlayerLayout(seatNo);
        if (view != null) {
            result = ((PlayerHolder) view.getTag()).timer;
        }

        return result;
    }

}
