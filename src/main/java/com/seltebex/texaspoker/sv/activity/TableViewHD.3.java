package com.seltebex.texaspoker.sv.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.model.TablePlayerActionInfo;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.Game;
import com.seltebex.texaspoker.sv.util.ManualToast;
import com.seltebex.texaspoker.sv.util.VerticalSeekBar;

public class TableViewHD extends BaseActivity {
    private int bigBlind = 0;
    private int raiseChipValue = 0;
    private int chipBlindValue = 0;
    private TableInfo tableInfo = null;
    private TextView chatEt = null;
    private long begin_lastime;
    private boolean isSoundOpen;
    private boolean mIsQuickChip = false; // 是否快捷下注
    private View mConvertSeekBarAddValue = null;
    private TextView mIVAllin = null;
    private TextView tableChoiceTwoTv = null;
    private TextView tableChoiceFiveTv = null;
    private TextView tableChoiceFourCbTv = null;
    private CheckBox tableChoiceOneCb = null;
    private CheckBox tableChoiceTwoCb = null;
    private CheckBox tableChoiceThreeCb = null;
    private CheckBox tableChoiceFourCb = null;
    private CheckBox tableChoiceSixCb = null;
    private TablePlayerActionInfo playerActionInfo;
    private View.OnClickListener mClickListenerShowCard = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Game.getSocketService().cmd_client_show_handle_cards();
            // After the hand is shown, the button is dimmed and its listener removed, so the
            // request is sent only once.
            tableChoiceTwoTv.getBackground().setAlpha(127);
            tableChoiceTwoTv.setTextColor(mResources
                    .getColor(R.color.table_white_transparent_color));
            tableChoiceTwoTv.setOnClickListener(null);
        }
    };
    private CompoundButton.OnCheckedChangeListener m_lOnAutoLookChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The pre-action boxes are mutually exclusive, so the others are unchecked first. The
            // null check skips that step while any box is still unbound.
            if (tableChoiceTwoCb != null && tableChoiceThreeCb != null
                    && tableChoiceFourCb != null && tableChoiceSixCb != null) {
                tableChoiceTwoCb.setChecked(false);
                tableChoiceThreeCb.setChecked(false);
                tableChoiceFourCb.setChecked(false);
                tableChoiceSixCb.setChecked(false);
            }
            // Unchecking another box runs that box's own listener and can touch this one. The
            // state is written back last so this box ends up with the user's choice.
            buttonView.setChecked(isChecked);
            m_bAutoLookCard = isChecked;
        }
    };
    private CompoundButton.OnCheckedChangeListener m_lOnAutoFoldChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (tableChoiceOneCb != null && tableChoiceThreeCb != null
                    && tableChoiceFourCb != null && tableChoiceSixCb != null) {
                tableChoiceOneCb.setChecked(false);
                tableChoiceThreeCb.setChecked(false);
                tableChoiceFourCb.setChecked(false);
                tableChoiceSixCb.setChecked(false);
            }
            buttonView.setChecked(isChecked);
            m_bAutoFold = isChecked;
        }
    };
    private CompoundButton.OnCheckedChangeListener m_lOnFollowAnyChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (tableChoiceTwoCb != null && tableChoiceThreeCb != null
                    && tableChoiceFourCb != null && tableChoiceOneCb != null) {
                tableChoiceOneCb.setChecked(false);
                tableChoiceTwoCb.setChecked(false);
                tableChoiceThreeCb.setChecked(false);
                tableChoiceFourCb.setChecked(false);
            }
            buttonView.setChecked(isChecked);
            m_bFollowAny = isChecked;
        }
    };
    private CompoundButton.OnCheckedChangeListener m_lOnAutoFollowChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (tableChoiceTwoCb != null && tableChoiceThreeCb != null
                    && tableChoiceOneCb != null && tableChoiceSixCb != null) {
                tableChoiceOneCb.setChecked(false);
                tableChoiceTwoCb.setChecked(false);
                tableChoiceThreeCb.setChecked(false);
                tableChoiceSixCb.setChecked(false);
            }
            buttonView.setChecked(isChecked);
            m_bAutoFollow = isChecked;
        }
    };
    private CompoundButton.OnCheckedChangeListener m_lOnLookOrAbandonChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // 关闭其它几个CHECKBOX
            chatEt.setVisibility(View.VISIBLE);
            // Same mutual exclusion as the other boxes, but here the flag is stored before the
            // state is written back.
            if (tableChoiceTwoCb != null && tableChoiceFourCb != null
                    && tableChoiceOneCb != null && tableChoiceSixCb != null) {
                tableChoiceOneCb.setChecked(false);
                tableChoiceTwoCb.setChecked(false);
                tableChoiceFourCb.setChecked(false);
                tableChoiceSixCb.setChecked(false);
            }
            m_bLookOrAbandon = isChecked;
            buttonView.setChecked(isChecked);
        }
    };
    private View.OnClickListener m_lOnLookCardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            chatEt.setVisibility(View.VISIBLE);
            // All six choices are put in state 2 as soon as an action is sent, so the same turn
            // cannot be acted on twice.
            setChoiceEnable(2, 2, 2, 2, 2, 2);

            tableChoiceFourCbTv.setText(getString(R.string.status_follow));
            // Pre-chosen auto actions are cleared once the player acts by hand, so none fire on a
            // later turn.
            resetAllCheckBox(); // 行动时复位所有CHECKBOX
            stopAllTimer();
            // Action code 3 sends a check with zero chips. Code 2 folds, 1 calls, 5 goes all-in
            // and 4 raises by the given amount.
            Game.getSocketService().chipIn((byte) 3, 0); // 过牌
        }
    };
    private View.OnClickListener m_lOnAbandonCardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            chatEt.setVisibility(View.VISIBLE);
            setChoiceEnable(2, 2, 2, 2, 2, 2);

            tableChoiceFourCbTv.setText(getString(R.string.status_follow));
            resetAllCheckBox(); // 行动时复位所有CHECKBOX
            stopAllTimer();
            Game.getSocketService().chipIn((byte) 2, 0); // 弃牌
        }
    };
    private View.OnClickListener m_lOnAllDownClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            chatEt.setVisibility(View.VISIBLE);
            setChoiceEnable(2, 2, 2, 2, 2, 2);
            tableChoiceFourCbTv.setText(getString(R.string.status_follow));
            resetAllCheckBox(); // 行动时复位所有CHECKBOX
            stopAllTimer();
            Game.getSocketService().chipIn((byte) 5, 0); // allin
        }
    };
    private View.OnClickListener m_lOnFollowDownClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            chatEt.setVisibility(View.VISIBLE);
            setChoiceEnable(2, 2, 2, 2, 2, 2);
            tableChoiceFourCbTv.setText(getString(R.string.status_follow));
            resetAllCheckBox();
            stopAllTimer();
            Game.getSocketService().chipIn((byte) 1, 0); // 跟注
        }
    };
    private View.OnClickListener m_lOnAddDownClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mIsQuickChip = false; // 普通加注方式
            if (tableInfo == null) {
                return;
            }
            playerActionInfo = tableInfo.getActionInfo();
            if (playerActionInfo == null) {
                return;
            }
            if (mIVAllin == null || mVerticalSeekBar == null) {
                return;
            }
            // The seek bar is shared with the quick-bet path, so the raise listener is attached
            // again each time this panel opens.
            mVerticalSeekBar.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);
            mIVAllin.setVisibility(View.INVISIBLE);
            int lowvalue = playerActionInfo.getRaiseLowValue();
            int highValue = playerActionInfo.getRaiseHighValue();
            int sum = 0;
            int progress = 0;
            // Raise steps are counted in big blinds, rounded up so a partial last step still
            // reaches the high value. For example, low 200, high 1050 and big blind 100 give 8
            // full steps plus a remainder of 50, so the bar gets 9 steps. A big blind of zero
            // throws an ArithmeticException here.
            sum = (highValue - lowvalue) / bigBlind;
            if ((highValue - lowvalue) % bigBlind > 0) {
                sum += 1;
            }
            mVerticalSeekBar.setMax(sum);
            // With zero or one step the bar starts at its end, so a single step opens at the high
            // value. With more steps it starts at the low value.
            if (sum == 1 || sum == 0) {
                progress = sum;
            }
            mVerticalSeekBar.setProgress(progress);
            // The last step can pass the high value when the range is not a whole number of big
            // blinds, so the value is clamped. With low 200, high 1050 and step 9, 9 × 100 + 200 =
            // 1100 is cut to 1050.
            raiseChipValue = progress * bigBlind + lowvalue;
            if (raiseChipValue > highValue) {
                raiseChipValue = highValue;
            }
            setViewVisible(mConvertSeekBarAddValue);

            tableChoiceFiveTv.setText(getString(R.string.sure));
            // The fifth button becomes the confirm button while the raise bar is open.
            tableChoiceFiveTv.setOnClickListener(onConfirmRaiseClickListener);

            // 赚浮动显示和及时更新下注赚浮动显示
            if (mIsQuickChip) {
                return;
            }
            if (toast == null) {
                toast = new ManualToast(TableViewHD.this);
            }
            toast.setFloatViewText(CommonUtils.getInstance().setUnit(raiseChipValue));
            int x100 = mResources.getDimensionPixelSize(R.dimen.layx90);
            int y300 = mResources.getDimensionPixelSize(R.dimen.layy350);
            int y50 = mResources.getDimensionPixelSize(R.dimen.layy50);
            // The float view moves up the bar in proportion to progress over step count. The
            // zero-step case is split off to avoid dividing by zero.
            if (sum != 0) {
                toast.setFloatViewPosition(x100, y300 * progress / sum + y50
                        + mResources.getDimensionPixelSize(R.dimen.layy30));
            } else {
                toast.setFloatViewPosition(x100, y50);
            }
            toast.showFloatView();
        }
    };

    View.OnClickListener onConfirmRaiseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setChoiceEnable(2, 2, 2, 2, 2, 2);
            stopAllTimer();
            setRaiseSeekBarInvisible();
            chatEt.setVisibility(View.VISIBLE);
            // A zero raise value means no raise was chosen. Action type 1 then sends a check, and
            // any other type sends a call.
            if (raiseChipValue > 0) {
                Game.getSocketService().chipIn((byte) 4, raiseChipValue); // 加注
            } else {
                if (tableInfo.getActionInfo().getPlayerActionType() != 1) {
                    Game.getSocketService().chipIn((byte) 1, 0); // 跟注
                } else {
                    Game.getSocketService().chipIn((byte) 3, 0); // 过牌
                }
            }
            // Sliding now stops moving the float view until the raise panel is opened again.
            mIsQuickChip = true;
            // Putting progress back to zero fires onProgressChanged. Setting mIsQuickChip first
            // keeps that call from showing the float view.
            mVerticalSeekBar.setProgress(0);// 恢复进度位置
        }
    };
    private SeekBar.OnSeekBarChangeListener mAddChipSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar VerticalSeekBar) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar VerticalSeekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar VerticalSeekBar, int progress, boolean fromUser) {
            if (tableInfo == null) {
                return;
            }
            playerActionInfo = tableInfo.getActionInfo();
            if (playerActionInfo == null) {
                return;
            }

            int high = playerActionInfo.getRaiseHighValue();
            int low = playerActionInfo.getRaiseLowValue();
            // The step count is recomputed the same way as when the bar was opened, because the
            // float view position needs it. It must stay in step with the max given to the bar.
            int sum = (high - low) / bigBlind;
            if (((high - low) % bigBlind) > 0) {
                sum += 1;
            }
            // Progress maps to chips as progress × big blind + low, clamped to the high value.
            // This keeps the sent raise inside the allowed range.
            raiseChipValue = progress * bigBlind + low;
            if (raiseChipValue > high) {
                raiseChipValue = high;
            }

            // 赚浮动显示和及时更新下注赚浮动显示
            if (!mIsQuickChip) {
                if (toast == null) {
                    toast = new ManualToast(TableViewHD.this);
                }
                toast.setFloatViewText(CommonUtils.getInstance().setUnit(raiseChipValue));
                int x100 = mResources.getDimensionPixelSize(R.dimen.layx100);
                int y300 = mResources.getDimensionPixelSize(R.dimen.layy250);
                int y50 = mResources.getDimensionPixelSize(R.dimen.layy50);
                if (sum != 0) {
                    toast.setFloatViewPosition(x100
                            - mResources.getDimensionPixelSize(R.dimen.layy10), y300 * progress
                            / sum + y50 + mResources.getDimensionPixelSize(R.dimen.layy20));
                } else {
                    toast.setFloatViewPosition(x100
                            - mResources.getDimensionPixelSize(R.dimen.layy10), y50);
                }
                toast.showFloatView();
            }

            TablePlayer player = tableInfo.getMyPlayer();
            if (player == null || mIVAllin == null) {
                return;
            }
            // All-in is marked only when the raise equals the stack left plus chips already put in
            // this round.
            int rollChip = player.getBankRoll() + player.getTotalChipInValue();
            if (raiseChipValue == rollChip) {
                mIVAllin.setVisibility(View.VISIBLE);
            } else {
                mIVAllin.setVisibility(View.INVISIBLE);
            }
        }
    };

    View.OnClickListener onButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.table_back_btn:
                    // The socket handler is taken back first, so the replies to the leave request
                    // reach this screen.
                    Game.getSocketService().setOnSocketHandler(tableViewHandler);
                    // In tournament rooms, a seated player is asked before giving up only when
                    // begin_lastime is not positive. Otherwise the player goes straight back to
                    // the hall.
                    if (isChampionshipRoom() || isWeeklyTournamentRoom()) {
                        // 赛事房间返回键
                        if (Game.getHomeModel().getPersionModel() != null
                                && Game.getHomeModel().getPersionModel().getSitdown()) {
                            // 已经坐下
                            if (begin_lastime <= 0) {
                                // 比赛没开始
                                showGiveupGameDlg();
                            } else if (begin_lastime > 0) {
                                // 比赛开始
                                clickBackPressBackHall();
                            }

                        } else {
                            // 没坐下
                            clickBackPressBackHall();
                        }
                    } else if (isEliminationRoom()) {
                        // 淘汰赛房间返回键
                        Game.getSocketService().tryLogout();

                    } else {
                        // In normal rooms only a seated player gets a confirm dialog before
                        // leaving.
                        if (Game.getHomeModel().getPersionModel() != null
                                && Game.getHomeModel().getPersionModel().getSitdown()) {
                            // 已坐下
                            // 普通房间返回键
                            showBackDialog();
                        } else {
                            clickOnBackPressed();
                        }
                    }
                    break;
                case R.id.table_chat:
                    showChatPopupwindow();// 聊天
                    CommonTools.trackButtonClick("A_聊天", TableViewHD.this);
                    break;
                case R.id.table_standup_btn:
                    // Standing up is refused in every tournament room type, and a hint is shown
                    // instead.
                    if (isChampionshipRoom() || isEliminationRoom() || isWeeklyTournamentRoom()) {
                        CommonTools.showHintShort(TableViewHD.this,
                                R.string.championship_table_standup_toast);
                    } else {
                        showStandupDialog();// 站起
                    }
                    break;
                case R.id.table_cardtype_btn:
                case R.id.table_pokerstyle_number_tv:
                    cardtypeMessage();
                    CommonTools.trackButtonClick("A_牌型", TableViewHD.this);
                    break;
                case R.id.table_slot_btn:
                    showSlot();
                    CommonTools.trackButtonClick("A_老虎机", TableViewHD.this);
                    break;
                case R.id.table_online_reward_btn:
                    getOnlineReward();
                    CommonTools.trackButtonClick("A_在线时长", TableViewHD.this);
                    break;
                case R.id.tableview_dealer_btn:
                    // Once the player has confirmed a dealer tip, later taps send a tip of one big
                    // blind right away and skip the dialog.
                    if (CommonTools.getInfo(TableViewHD.this, "DealerSure", "isDealerSure", "false")
                            .equals("true")) {
                        Game.getSocketService().dealerTips(bigBlind);
                    } else {
                        dealerDialog();
                    }

                    CommonTools.trackButtonClick("A_荷官小费", TableViewHD.this);
                    break;
                case R.id.quick_add_chip_btn_1:
                case R.id.quick_add_chip_tv_1:
                    // chipBlindValue holds the quick bet size in big blinds that addChip uses. The
                    // button and its label share each case, so either one bets the same amount.
                    chipBlindValue = 1;
                    addChip();
                    CommonTools.trackButtonClick("A_快捷下注1", TableViewHD.this);
                    break;
                case R.id.quick_add_chip_btn_5:
                case R.id.quick_add_chip_tv_5:
                    chipBlindValue = 5;
                    addChip();
                    CommonTools.trackButtonClick("A_快捷下注2", TableViewHD.this);
                    break;
                case R.id.quick_add_chip_btn_20:
                case R.id.quick_add_chip_tv_20:
                    chipBlindValue = 20;
                    addChip();
                    CommonTools.trackButtonClick("A_快捷下注3", TableViewHD.this);
                    break;
                case R.id.quick_add_chip_btn_50:
                case R.id.quick_add_chip_tv_50:
                    chipBlindValue = 50;
                    addChip();
                    CommonTools.trackButtonClick("A_快捷下注4", TableViewHD.this);
                    break;
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener closeVoiceChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            isSoundOpen = isChecked;
            if (isChecked) {
                // The stored flag is the reverse of the box: checked means sound on, saved as "0",
                // and unchecked saves "1".
                CommonTools.setInfo(TableViewHD.this, "GameVoice", "isCloseVoice", "0");
            } else {
                CommonTools.setInfo(TableViewHD.this, "GameVoice", "isCloseVoice", "1");
            }
        }
    };

    private VerticalSeekBar mVerticalSeekBar = null;
    private ManualToast toast = null;
    private Resources mResources = null;
    private boolean m_bAutoLookCard = false;
    private boolean m_bLookOrAbandon = false;
    private boolean m_bAutoFollow = false;
    private boolean m_bFollowAny = false;
    private boolean m_bAutoFold = false;
}
