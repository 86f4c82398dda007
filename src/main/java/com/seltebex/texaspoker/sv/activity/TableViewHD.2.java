package com.seltebex.texaspoker.sv.activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.facebook.AppEventsLogger;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.model.ActivitiesModel;
import com.seltebex.texaspoker.sv.model.ChatDisabledUtils;
import com.seltebex.texaspoker.sv.model.ChatInfo;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.EliminationInfo;
import com.seltebex.texaspoker.sv.model.FirstRechargeStatus;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.RoseHunterData;
import com.seltebex.texaspoker.sv.model.RoseHunterMsg;
import com.seltebex.texaspoker.sv.model.SpringData;
import com.seltebex.texaspoker.sv.model.SpringMsg;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.util.Bankrupt;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.DialogTools;
import com.seltebex.texaspoker.sv.util.Game;
import com.seltebex.texaspoker.sv.util.HandsPrizesType;
import com.seltebex.texaspoker.sv.util.KeyWordFilter;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

/**
 * Table screen of the poker client. Every server packet reaches it through tableViewHandler on the
 * main thread, so the handlers below may touch views directly.
 */
public class TableViewHD extends BaseActivity {

	private boolean isUserUpgrade = false;

	/**
	 * Seat count used to walk hashPlayer. Keys are seat indexes 0 to s_tablePlayers - 1, so a
	 * table with more seats would need this raised.
	 */
	private byte s_tablePlayers = 9;

	private TableInfo tableInfo = null;// 桌子信息
	private PersonInformation personInformation = null;

	// 玩家集合
	private HashMap<Byte, TablePlayer> hashPlayer = null;

	/**
	 * 记录是否点击了坐下(控制同时只允许坐下一次)
	 */
	private boolean bClickSitDownBtn = true;

	/**
	 * 超时返回大厅需要手动切断手机网络
	 */
	private boolean isTimeout = false;

	// 提示框封装类
	private DialogTools dialogTools = null;

	/**
	 * Championship
	 */
	private boolean isChampionshipChangeRoom = false;	// 锦标赛是否换桌
	
	private EliminationInfo eliminationInfos = null;
	private boolean isChampionshipBrocastEnterRoom = false;		// 锦标赛广播房间进房
	/**
	 * msg.what picks the source: 1 is a server packet whose arg1 is the command id, 2 is a network
	 * error, 3 sends the user back to login, and 4 only refreshes the UI.
	 */
	public Handler tableViewHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {	// 收到服务器数据
				switch (msg.arg1) {
				case 16384:// 错误
					// Most cases check that obj is exactly a ByteHashMap before casting. A missing
					// or foreign payload is dropped silently instead of throwing a
					// ClassCastException inside the handler.
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						byte errcode = ((ByteHashMap) msg.obj).getByte((byte) 1);
						// 错误：6:服务器无法加入
						if (errcode == 6 && eliminationInfos.isEliminationStart()) {
							clickBackPressBackHall();	// 返回大厅
						} else if (errcode == 37) {	// 老虎机筹码不足
							if (dialogTools == null) {
								dialogTools = new DialogTools(TableViewHD.this);
							}
							dialogTools.showGetChipsAlertDialog(
									getString(R.string.slot_toast_noenough_money),
									getString(R.string.get_chips));
							// Resets the slot-machine flags so the player can spin again after the
							// failed start. The dialog is created lazily and then reused.
							isClickSlotTen = true;
							isSureStartSlot = true;
							bSlotTen = false;
						} else {
							handlerError((ByteHashMap) msg.obj);
							dismissProgressDialog();
						}
					}
					break;
				case 16386: // 0x4002加入桌子
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						enterRoom((ByteHashMap) msg.obj);
					}
					break;
				case 16390:// 0x4006 坐下
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						handleSitdown((ByteHashMap) msg.obj);
					}
					break;
				case 16391://起立
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						playerStand((ByteHashMap) msg.obj);
					}
					break;
					
				case 16393://0x4009开始游戏
					broastGameBegin();
					break;
				case 16395:// 0x400B发三张牌
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						openThreeCard((ByteHashMap) msg.obj);
					}
					break;
					
				case 16396:// 第四轮
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						openForthCard((ByteHashMap) msg.obj);
					}
					break;
				case 16397:// 第五轮
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						openFirth((ByteHashMap) msg.obj);
					}
					break;
					
				case 16398:// 下注
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						playerChipIn((ByteHashMap) msg.obj);
					}
					break;
					
				case 16399://下注控制面板
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						onControlPanel((ByteHashMap) msg.obj);
					}
					break;
				case 16403:
					handlerGameEnd();
					break;
				case 16401://快速结束
					handlerFastEnd();
					break;
				case 16402:
					handlerEdge();
					break;
				case 16405://当剩下一个用户且时间到
					handlerGameNOEndWin();				
					break;
				case 16406:
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap hashBody = (ByteHashMap) msg.obj;
						
						// Field 2 is the chat type. Type 3 is dropped when expressions are turned
						// off. Only types 1, 2, 3 and 7 are shown; any other value ends the case.
						byte temp = hashBody.getByte((byte) 2);
						if (CommonTools.isCancelExpresssion()) {
							if (temp == 3)
								break;
						}
						
						if (temp != 1 && temp != 2 && temp != 3 && temp != 7)	//只允许显示 1公聊 2私聊 3表情 7互动表情
							break;
						ChatInfo chat = new ChatInfo();
						chat.setUserid(hashBody.getInt((byte) 1));
						if (personInformation != null && personInformation.getUserId() == chat.getUserid()) {
							chat.setTextColor(getResources().getColor(R.color.chat_for_myself_speak));
						} else
							chat.setTextColor(getResources().getColor(R.color.chat_for_anothers_speak));
						chat.setType(temp);
						chat.setMsgLen(hashBody.getShort((byte) 3));
						String msgString = hashBody.getString((byte) 4);
						// A public message whose text is a number is a quick-chat index, and the
						// index is swapped for its local phrase. Text that does not parse stays as
						// it is.
						if (temp == 1 && msgString != null && !"".equals(msgString)) {
							try {
								int mFixedChatMsgIndex = Integer.parseInt(msgString);	//快捷聊天的局部编号
								msgString = getFixedChatMsg(mFixedChatMsgIndex);
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						}
						
						String nickName = hashBody.getString((byte) 6);
						boolean isHttp = false;
						// Only private chat is filtered. The link check runs on the raw text,
						// before keyWord rewrites the message and the nickname.
						if (temp == 2) {
							KeyWordFilter mKeyWordFilter = new KeyWordFilter(TableViewHD.this);
							isHttp = mKeyWordFilter.isHttpStr(msgString);
								msgString = mKeyWordFilter.keyWord(msgString);
								nickName = mKeyWordFilter.keyWord(nickName);
						}
						
						chat.setMsg(msgString);
						chat.setPlayerName(nickName);
						chat.setPlayerNameLen(hashBody.getShort((byte) 5));
						refreshChatInfo(chat);
						
						// The system warning is added only when the message held a link and came
						// from someone else, so the sender does not see a warning about their own
						// text.
						boolean isSendMsgById = Game.getHomeModel().getPersionModel().getUserId() != hashBody.getInt((byte) 1);
						if (isHttp && isSendMsgById) {
							String showMsg = getResources().getString(R.string.chat_system_warn);
							if(!TextUtils.isEmpty(showMsg)){
									chat = new ChatInfo();
									chat.setTextColor(getResources().getColor(R.color.chat_for_system_warn));
									chat.setType((byte) 6);
									chat.setMsg(showMsg);
									refreshChatInfo(chat);
							}
						}
							
					}
					break;
				case 16413:
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						getSystemMessage((ByteHashMap) msg.obj);
					}
					break;
				case 16416://更新用户信息
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						// Field 3 equal to 1 means no follow-up is needed. Otherwise, in priority
						// order: a pending championship broadcast entry wins, then a pending
						// friend-room join, then a championship table change. Only when none of
						// these is pending does the player return to the hall. The change flag is
						// used once and cleared here.
						byte needNotice = ((ByteHashMap) msg.obj).getByte((byte) 3);
						if (needNotice == 1) {	//不需通知
							
						} else {
							if (isChampionshipBrocastEnterRoom) {
								isChampionshipBrocastEnterRoom = false;
								enterchampionshipRoom();
							} else if (mDlgOnlineFriend != null && mDlgOnlineFriend.isJoinFriendRoom) {
								joinFriendRoom();
							} else {
								if (isChampionshipChangeRoom) {
									isChampionshipChangeRoom = false;
								} else {
									handlerBackHall((ByteHashMap) msg.obj);
								}
							}
						}
					}
					break;
				case 16423:// 系统标志
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						handlerMaintainInfo((ByteHashMap) msg.obj);
					}
					break;
				case 16424:// 打赏
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						handlerGiveMoney((ByteHashMap) msg.obj);
					}
					break;

				case 16426:// 弹出下一个要来的玩家
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						// Re-arms the sit-down button, which blocks a second sit-down request
						// while one is in flight.
						bClickSitDownBtn = true;
						popPlayer((ByteHashMap) msg.obj);
					}
					break;
				case 16428:// 用户升级
					isUserUpgrade = true;
					AppEventsLogger logger = AppEventsLogger.newLogger(TableViewHD.this);
					logger.logEvent("fb_mobile_level_achieved");
					break;
				case 16430:
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						byte tag = ((ByteHashMap) msg.obj).getByte((byte) 1);
						if (tag == 1 || tag == 2) {
							showGotoPersonViewDlg();
						} else if (tag == 4) {
							CommonTools.showHintShort(getApplicationContext(),R.string.shop_toast_buy_success);
						}
					}
					break;

				case 16431:// 使用道具
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						changeProps((ByteHashMap) msg.obj);
					}
					break;
				case 16432:// 多种玩家道具信息
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						changeMutilProps((ByteHashMap) msg.obj);
					}
					break;
				case 16433:// 淘汰结果
					eliminationResult();
					break;
					case 16434:// 盲注时间到
						updateBlindTime();
						break;
					case 16435:// 开始游戏(锦标赛按开始时间)
						if (waitNextTipView != null && waitNextTipView.isShown()) {
							waitNextTipView.setVisibility(View.INVISIBLE);	
						}
						CommonTools.showHintShort(TableViewHD.this, getString(R.string.championship_table_toast_game_start));
						updateTotalTime();
						break;
					case 16437:// 人人有钱
						if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
							allHappyStatus = ((ByteHashMap) msg.obj).getByte((byte) 1);

							updateAllHappyStatus();

							showAllHappyAnim();
						}
						break;
					case 16438:// 人人有钱通知
						if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
							showAllHappyBroadcast((ByteHashMap) msg.obj);
						}
						break;

					case 16439://大家乐奖池更新
						if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {

							updateDajialePot();
						}
						break;
					case 16444:// 在线积分奖励推送
						if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
							handlerOnlineReward((ByteHashMap) msg.obj);
						}
						break;
					case 16445:// 在线积分时长推送
						if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
							handlerOnlineTime();
						}
						break;
					case 16455:
						if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
							openHandlePoker((ByteHashMap) msg.obj);
						}
						break;
				case 16462:// 游戏结束
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {

						showGameoverDlg((ByteHashMap) msg.obj);

						// This double negation equals isTimeout == true. The timeout dialog
						// follows the game-over dialog only after a timeout.
						if (!isTimeout == false) {
							timeoutDlg();
						}
					}
					break;
				case 16463:// 返回选桌
					setGameoverViewContinueLookGone();
					setLookPlayerBackToHall();
					break;
				case 16464:// 排名榜
					updateRank100ListDlg();
					break;
				case 16465:// 广播排名
					// Rank broadcasts are suppressed inside championship and weekly tournament
					// rooms.
					if (isChampionshipRoom() == false && isWeeklyTournamentRoom() == false) {
						showBrocastDlg();
					}
					break;
				case 16466:// 排名
					setTableRankInfo();
					break;
				case 16467:// 排名榜系统时间
					updateRank100ListDlgSystime();
					break;
				case 16468:
					isChampionshipChangeRoom = true;
					CommonTools.showHintShort(TableViewHD.this,R.string.championship_table_toast_change_room);
					break;
					
				case 16474://显示锦标赛广播
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						showChampionshipBroadcast((ByteHashMap) msg.obj);
					}
					break;
				case 16484:// 首冲返回
					{

						// Unlike the other cases, this payload is cast without a type check. Field
						// 2 is JSON whose "data" member is itself a JSON string. The reward flow
						// runs once per payment, because isPay is cleared afterwards. Any parse
						// failure is only logged.
						ByteHashMap hash = (ByteHashMap) msg.obj;

						String jsonbuffer;
						jsonbuffer = hash.getString((byte) 2);
						/* 解析收到的基本json数据 */
						try {
							JSONObject json = new JSONObject(jsonbuffer);
							/* 获取jsondata */
							JSONObject jsondata = new JSONObject(json.getString("data"));
							String first_charge_activity = jsondata.optString("first_charge_activity");
							if (first_charge_activity!=null && 
									!first_charge_activity.equals("")) {
								if (Game.getHomeModel().isPay()) {
									CommonResources.getInstance().loadUserInfo();	// 首冲后,重新获取用户信息
									if (FirstRechargeStatus.getInstance() != null) {
										firstRechargeAward();
									} 
									Game.getHomeModel().setPay(false);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				case 16485:// 老虎机结果
					slotResult();
					break;
				case 16486:// 老虎机奖池
					
					syncSlotPot();
					break;
					
				case 16487:// 老虎机广播
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						showSlotBroadcast((ByteHashMap) msg.obj);
					}
					break;
					
				case 16488:
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
					}
					break;
				case 16497:// 锦标赛赢家信息
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						showChampionshipWinnerBroadcast((ByteHashMap) msg.obj);
					}
					break;
				case 16495:// 自动坐下返回
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						handleAutoSitdown((ByteHashMap) msg.obj);
					}
					break;
				case 16404:
					handleShowHandCard();
					break;
				case 16514:// 荷官收小费返回
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap hashMap = (ByteHashMap) msg.obj;
						byte tipNumber = hashMap.getByte((byte) 3);
						int benefitUsers = hashMap.getInt((byte) 1);
						long gameMoney = hashMap.getLong((byte) 4);
						int userId = hashMap.getInt((byte) 2);

						if (personInformation != null) {
							if (userId == personInformation.getUserId()) {
								personInformation.setGameMoney(gameMoney);
							}
						}
						// Finds the player seated at the tip sender's seat and plays the tip
						// animation from that user. Empty seats are skipped, and only the first
						// match is used.
						for (byte i = 0; i < s_tablePlayers; i++) {
							TablePlayer player = hashPlayer.get(i);
							if (player != null) {
								if (tipNumber == player.getSeatNo()) {
									int senderId = player.getUserId();
									dealerTipChipAnim(senderId, benefitUsers);
									break;
								}
							}
						}

					}
					break;
				case 16523:
					handlerClientIllegal();
					break;
				case 16536:// 桌子超时
					if (isEliminationRoom() == true || isChampionshipRoom() == true || isWeeklyTournamentRoom() == true) {
						timeoutDialog();
					}
					break;
				case 16538:
					handlePauseOnlineTime();
					break;
				case 16540://刷新牌型
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						handsPrizes((ByteHashMap) msg.obj);
						// tableInfo is not checked for null here, unlike in the set-hands case
						// below.
						viewPageAdapter.refresh(activities,tableInfo.getHandsType());
					}
					break;
				case 16541://设置牌局
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						TableInfo temp=Game.getHomeModel().getTableInfo();
						if(temp==null){
							temp=new TableInfo();
							Game.getHomeModel().setTableInfo(temp);
						}
						// Bits 1 to 5 of the mask enable, in order, royal flush, straight flush,
						// four of a kind, full house and flush. Bit 0 is ignored. For example,
						// 0x0A (bits 1 and 3) enables royal flush and four of a kind.
						short types = ((ByteHashMap) msg.obj).getShort((byte) 1);
						HandsPrizesType handsTypes =new HandsPrizesType();
						for (int i = 0; i <5 ; i++) {
							if((types&(1<<(i+1)))!=0){
								switch (i) {
								case 0:
									//皇家同花顺
									handsTypes.setPokerRoyalFlush(true);
									break;
								case 1:
									//同花顺子
									handsTypes.setPokerStraightFlush(true);
									break;
								case 2:
									//四条
									handsTypes.setPokerFourOfKind(true);
									break;
								case 3:
									//葫芦
									handsTypes.setPokerFullHouse(true);
									break;
								case 4:
									//同花
									handsTypes.setPokerFlush(true);
									break;
								default:
									break;
								}
							}
						}
						// The shared TableInfo is created when absent, so the enabled hand types
						// survive even before any table data has arrived.
						temp.setHandsType(handsTypes);
						viewPageAdapter.refresh(activities, handsTypes);
					}
					break;
				case 16554:
					if(msg != null && msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
						RoseHunterData mRoseHunterData = RoseHunterData.getInstance();
						RoseHunterMsg mRoseHunterMsg = RoseHunterMsg.getInstance();	
						// The prize is shown only on the last round with a nonzero value. Values 1
						// to 3 pick the rose name; any other value leaves numStr null.
						if(mRoseHunterData!=null && mRoseHunterData.getRounds() == mRoseHunterMsg.getMaRound() && mRoseHunterData.getValue() != 0){
							String numStr = null;
							int num = mRoseHunterData.getValue();
							if(num == 1){
								numStr = getString(R.string.red_rose);
							}else if(num == 2){
								numStr = getString(R.string.blue_rose);
							}else if(num == 3){
								numStr = getString(R.string.white_rose);
							}
							String str = getString(R.string.won_prize,numStr);
							showRoseHunterPrize(str);
						}
					}	
					break;
				case 16557:
					if(msg != null && msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
						SpringData mSpringData = SpringData.getInstance();
						SpringMsg mSpringMsg = SpringMsg.getInstance();	
						// Shows the prize every quarter of the max round. A max round below 4
						// makes the divisor 0 and throws ArithmeticException.
						if(mSpringData!=null && (mSpringData.getRound()%(mSpringMsg.getMaxRound()/4) == 0)){
							String str = getString(R.string.spring_play_prize);
							showRoseHunterPrize(str);
						}
					}	
					break;
					case 16564:// 破产检查
						if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
							Bankrupt bankrupt = new Bankrupt(TableViewHD.this);
							bankrupt.handlerBankruptCheck((ByteHashMap) msg.obj);
						}
						break;
					case 16571://淘汰赛玩家退赛返还报名费
						if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
							// The amount is read as an int and then widened to long, so the value
							// is limited to the int range.
							long user_money= ((ByteHashMap) msg.obj).getInt((byte) 2);
							CommonTools.showHintLong(TableViewHD.this, getString(R.string.eliminiation_restitution,CommonUtils.getInstance().getChangeDataFormat1(user_money)));
						}
						break;
					case 16572://淘汰赛第三名奖励提示
						if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
							long prize_num= ((ByteHashMap) msg.obj).getInt((byte) 2);
							byte num = ((ByteHashMap) msg.obj).getByte((byte) 3);//奖励名次
							// Only third place gets this prompt. Other ranks are ignored.
							if(num == 3){
								eliminationThirdPrize(CommonUtils.getInstance().getChangeDataFormat(prize_num));
							}
						}
						break;
						
					case 16573:
							showGiveupGameDlg();
						break;
					case 16579://禁言
						if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
							byte tag = ((ByteHashMap) msg.obj).getByte((byte) 2);
							ChatDisabledUtils.chatDisabled(TableViewHD.this, tag);
						}
						break;
						
					case 24580:
						onReloginSuccess();
						break;
					case 24581:
						updateUI();
						break;
				default:
					break;
				}

			} else if (msg.what == 2) {
				// 网络异常
				onNetworkError(msg.arg1);
			} else if (msg.what == 4) {
				updateUI();
			} else if (msg.what == 3) {
				gotoLoginView();
				CommonTools.showHintLong(TableViewHD.this, R.string.network_setting);
			}
			
		};
	};

	private int allHappyStatus;

	private TextView waitNextTipView;

	private ArrayList<ActivitiesModel> activities;

	private ActivitiesAdapter viewPageAdapter;

	private FriendDialog mDlgOnlineFriend;
	
	private boolean bSlotTen = false;
	private boolean isSureStartSlot = true;
	private boolean isClickSlotTen = true;
}
