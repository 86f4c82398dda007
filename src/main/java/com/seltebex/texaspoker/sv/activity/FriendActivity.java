/*
 * Shows the player's friend list and a world ranking in two tabs, and lets the player delete a
 * friend or join the room a friend is seated in. Friend and ranking data are fetched on background
 * threads that post results to mHandler, which runs on the main thread, closes the shared progress
 * dialog and updates the views. The selected friend is tracked in selectFriend and in the
 * adapter's click position. updateFriendInfo fills the detail panel and tags the join and delete
 * buttons with that friend, so clickListener can act on it. Socket events arrive on
 * mSocketHandler, which setupView registers; an enter-room reply closes this screen and opens the
 * table view.
 */
package com.seltebex.texaspoker.sv.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.AmfService;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.Friend;
import com.seltebex.texaspoker.sv.model.OnlineFriend;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.TotalFriends;
import com.seltebex.texaspoker.sv.model.WorldRankModel;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.DialogTools;
import com.seltebex.texaspoker.sv.util.Game;

import java.util.ArrayList;

public class FriendActivity extends BaseActivity {

	/**
	 * Backs the friend ListView; its click position decides which friend the detail panel shows.
	 */
	private FriendAdapter mAdapter = null;
	private ListView myListView = null;

	private ImageView mIvPhoto = null;
	private Button mBtnJoin = null;
	private Button mBtnDele = null;

	private DialogTools mDialogTools = null;

	private PersonInformation person = null;

	/**
	 * Friend shown in the detail panel; set from the adapter after each load and on each list tap.
	 */
	private Friend selectFriend = null;

	/**
	 * Options chosen by the friend's gender; both cache on disk only and fall back to the matching
	 * default photo when the URL is empty or loading fails.
	 */
	private DisplayImageOptions options_female = null;
	private DisplayImageOptions options_male = null;

	private static final String TAG = "FriendActivity";
	/**
	 * What-codes handled by mHandler, posted by the worker threads and by updateFriendInfo.
	 */
	public static final int MSG_GET_FRIENDS = 1;
	public static final int MSG_GET_ONLINE_FRIEND = 2;
	public static final int MSG_GET_WORLD_RANK = 3;
	public static final int MSG_NO_FRIEND = 4;
	public static final int MSG_DELE_FRIEND = 5;
	public static final int MSG_REFRESH_ONLINE_FRIEND = 6;

	private TabHost mTabHost = null;

	/**
	 * Online list from the last friend fetch; it is written on the worker thread and read by
	 * updateFriendInfo to look up a friend's match flag. It stays null until that fetch reaches
	 * it, and also when no friends were returned.
	 */
	private ArrayList<OnlineFriend> onfriends = null;// 在线好友

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.friend);

		person = Game.getHomeModel().getPersionModel();

		this.options_female = new DisplayImageOptions.Builder()
				.cacheInMemory(false).cacheOnDisc(true)
				.showImageForEmptyUri(R.drawable.personinfo_photo_female)
				.showImageOnFail(R.drawable.personinfo_photo_female)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		this.options_male = new DisplayImageOptions.Builder()
				.cacheInMemory(false).cacheOnDisc(true)
				.showImageForEmptyUri(R.drawable.personinfo_photo)
				.showImageOnFail(R.drawable.personinfo_photo)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// Must run after both option sets are built, because setupView passes them to the adapter.
		setupView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the image loader's memory cache when the screen is destroyed.
		imageLoader.clearMemoryCache();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private void setupView() {
		mTabHost = (TabHost) this.findViewById(R.id.friend_tabhost);
		// setup() must run before addTab when the TabHost is found by id rather than hosted by a
		// TabActivity.
		mTabHost.setup();
		LayoutInflater mLayoutInflater = LayoutInflater.from(this);
		Button mButton = (Button) mLayoutInflater.inflate(
				R.layout.title_button, null);
		mButton.setText(R.string.friend_my);
		mButton.setBackgroundResource(R.drawable.title_btn_left_selector);

		Button mButton2 = (Button) mLayoutInflater.inflate(
				R.layout.title_button, null);
		mButton2.setText(R.string.friend_world);
		mButton2.setBackgroundResource(R.drawable.title_btn_right_selector);

		// Tab index 0 is the friend list and index 1 the world ranking; the WhichPage extra
		// selects between them.
		mTabHost.addTab(mTabHost.newTabSpec("friend").setIndicator(mButton)
				.setContent(R.id.friend_layout));
		mTabHost.addTab(mTabHost.newTabSpec("rank").setIndicator(mButton2)
				.setContent(R.id.friend_world_rank_layout));

		mTabHost.setOnTabChangedListener(onTabChangeListener);

		// WhichPage defaults to 0, so a launch without the extra opens the friend tab.
		int whichPage = getIntent().getIntExtra("WhichPage", 0);
		mTabHost.setCurrentTab(whichPage);

		// Loading state: passing (false, true) hides both the friend panel and the no-friend
		// notice until the fetch reports back.
		setHasFriendLayout(false, true);

		// Routes socket events to this screen's handler so enter-room replies, errors and
		// broadcasts reach it.
		Game.getSocketService().setOnSocketHandler(mSocketHandler);

		CommonUI.setupViewOnClickListener(this, R.id.settings_back_btn,
				clickListener);

		mIvPhoto = (ImageView) this.findViewById(R.id.friend_info_photo);
		mBtnJoin = (Button) this.findViewById(R.id.friend_btn_join);
		mBtnDele = (Button) this.findViewById(R.id.friend_btn_dele);

		myListView = (ListView) this.findViewById(R.id.lvFriend);
		mAdapter = new FriendAdapter(this, options_female, options_male);
		myListView.setAdapter(mAdapter);
		myListView.setOnItemClickListener(itemClickListener);

		// Both loads start here; only the friend fetch shows the progress dialog, and the ranking
		// may be served from the home model without a request.
		getFriends();
		loadWorldRank();
	}

	// 好友数据
	private void getFriends() {
		// Fetches friends and the online list off the main thread and merges them through
		// TotalFriends, which marks each friend's online state. It posts the merged list as
		// MSG_GET_FRIENDS, or MSG_NO_FRIEND when the friend list is null or empty. Without a
		// player record nothing is fetched and no dialog is shown.
		PersonInformation personInfo = Game.getHomeModel().getPersionModel();
		if (personInfo == null) {
			return;
		}

		// Captured as a final string so the anonymous thread can read it.
		final String uid = String.valueOf(personInfo.getUserId());
		new Thread() {
			public void run() {
				ArrayList<Friend> friends = AmfService.getFriends(uid);
				if (friends == null || friends.size() == 0) {
					mHandler.sendEmptyMessage(MSG_NO_FRIEND);
					return;
				}

				// Kept in the field rather than a local because updateFriendInfo later searches it
				// for match status.
				onfriends = AmfService.onlineFriends();
				TotalFriends totalFriends = new TotalFriends(friends, onfriends);
				totalFriends.setOnlineFriends(); // 设置在线好友
				ArrayList<Friend> friens = totalFriends.getFriends();

				if (friens == null || friens.size() == 0) {
					return;
				} else {
					Message message = mHandler.obtainMessage(MSG_GET_FRIENDS,
							friens);
					mHandler.sendMessage(message);
				}

			};
		}.start();

		// Shown after start(); the handler cannot dismiss it first, because its messages run on
		// the main thread only after this method returns.
		showProgressDialog2();
	}

	// 从服务器获取世界排行榜
	private void getWorldRank() {
		// Runs the ranking request off the main thread. MSG_GET_WORLD_RANK then makes
		// updateWorldRankView read the list back from the home model. No progress dialog is shown
		// for this request.
		new Thread() {
			public void run() {
				AmfService.getWorldRanking();
				mHandler.sendEmptyMessage(MSG_GET_WORLD_RANK);
			};
		}.start();
	}

	// 加载世界排行榜
	private void loadWorldRank() {
		// Uses the home model's ranking when it has entries; the server request is made only when
		// that list is null or empty.
		ArrayList<WorldRankModel> list = Game.getHomeModel()
				.getWorldRankModels();
		if (list == null || list.size() == 0) {
			// 本地没有数据，从服务器进行获取。
			getWorldRank();
		} else {
			// 在本地有排行榜数据
			updateWorldRankView();
		}
	}

	// 更新本地缓存的世界排行榜的数据视图
	private void updateWorldRankView() {
		// Builds a fresh adapter from the home model's ranking on each call and attaches it to the
		// ranking tab's ListView; with no data the tab is left as it is.
		ArrayList<WorldRankModel> list = Game.getHomeModel()
				.getWorldRankModels();
		if (list == null || list.size() == 0) {
			return;
		}

		ListView lv = (ListView) this.findViewById(R.id.friend_world_rank_layout);
		FriendWorldRankAdapter adapter = new FriendWorldRankAdapter(this,
				options_female, options_male, clickListener);
		for (WorldRankModel model : list) {
			adapter.add(model);
		}
		lv.setAdapter(adapter);
	}

	private void loadInfo(ArrayList<Friend> friends) {
		// An empty or null list leaves the layout unchanged.
		if (friends == null || friends.size() == 0) {
			return;
		}

		// Shows the friend panel and hides the no-friend notice.
		setHasFriendLayout(true, false);
		// Clearing first keeps a reload from appending the same friends twice.
		mAdapter.clear();
		for (Friend friend : friends) {
			mAdapter.add(friend);
		}
		mAdapter.notifyDataSetChanged();

		// The adapter's click position survives the reload, so the same index is selected again.
		// It is 0 on the first load, which selects the first friend, and it yields null if the
		// list is now shorter than that index.
		selectFriend = mAdapter.getClickPositionFriend();
		updateFriendInfo(selectFriend);
	}

	private void updateFriendInfo(Friend friend) {
		// A null friend blanks the panel and disables both buttons; this happens when the selected
		// index no longer exists, for example after deleting the last row.
		if (friend == null) {
			CommonUI.setTextViewString(this, R.id.friend_tv_nick, "");
			CommonUI.setTextViewString(this, R.id.friend_tv_level, "");
			CommonUI.setTextViewString(this, R.id.friend_tv_info_money, "");
			CommonUI.setTextViewString(this, R.id.friend_tv_info_city, "");

			mBtnJoin.setBackgroundResource(R.drawable.friend_offline);
			mBtnJoin.setText(R.string.friend_offline);
			mBtnJoin.setClickable(false);

			mBtnDele.setClickable(false);

			mIvPhoto.setBackgroundResource(R.drawable.personinfo_photo);
		} else {

			// This field shows the record as wins/losses, e.g. "12/5".
			CommonUI.setTextViewString(this, R.id.friend_tv_nick,
					friend.getWin() + "/" + friend.getLose());
			CommonUI.setTextViewString(this, R.id.friend_tv_level,
					friend.getLevel());
			// The money string is parsed as a long before formatting; a non-numeric value throws
			// NumberFormatException here.
			CommonUI.setTextViewString(
					this,
					R.id.friend_tv_info_money,
					CommonUtils.getInstance().getChangeDataFormat(
							Long.parseLong(friend.getGamemoney())));

			// 计算胜率
			int win = Integer.parseInt(friend.getWin());
			int lose = Integer.parseInt(friend.getLose());
			// Win rate in percent: 3 wins and 1 loss give 3 / 4 * 100 = 75.0. With no games
			// played, sum is 0 and the rate stays 0 instead of dividing by zero.
			int sum = win + lose;
			float winPer = 0f;
			if (sum != 0) {
				winPer = (float) win / (sum) * 100;
			}
			String strWinPer = getString(R.string.per, CommonUtils.getInstance()
					.getChange2DataFormat(winPer));

			CommonUI.setTextViewString(this, R.id.friend_tv_info_city, strWinPer);

			// Both buttons carry the friend as their tag; clickListener reads it back from the tag
			// rather than from selectFriend.
			mBtnJoin.setTag(friend);
			mBtnJoin.setOnClickListener(clickListener);

			mBtnDele.setTag(friend);
			mBtnDele.setClickable(true);
			mBtnDele.setOnClickListener(clickListener);

			// 如果在线才能加入。
			boolean bonline = friend.isbOnline();
			// Offline friends get a disabled join button. The online list is then searched by
			// friend id, and the first match posts its match flag so that mHandler relabels the
			// button.
			if (!bonline) {
				mBtnJoin.setBackgroundResource(R.drawable.friend_offline);
				mBtnJoin.setText(R.string.friend_offline);
				mBtnJoin.setClickable(false);

				// With no online list fetched, the method ends here and the photo below is not
				// loaded.
				if (onfriends == null) {
					return;
				}
				int count = onfriends.size();
				for (int i = 0; i < count; i++) {
					if (friend.getId().equals(onfriends.get(i).getFid())) {
						String is_match = onfriends.get(i).getIs_match(); //是否在比赛中
						// Posted rather than applied directly, so the relabel runs after this
						// method has finished its own button setup.
						Message message = mHandler
								.obtainMessage(MSG_REFRESH_ONLINE_FRIEND);
						Bundle bundle = new Bundle();
						bundle.putString("isMatch", is_match);
						message.obj = bundle;
						mHandler.sendMessage(message);
						break;
					}

				}

			} else {
				mBtnJoin.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);
				mBtnJoin.setText(R.string.friend_join);
				mBtnJoin.setClickable(true);
			}

			// The photo loads only for a non-empty URL; the gender's default picture is set before
			// the loader is asked for the URL.
			String url = friend.getPhotoUrl();
			if (url != null && !"".equals(url)) {
				if ("female".equals(friend.getGender())) {
					mIvPhoto.setImageResource(R.drawable.personinfo_photo_female);
					imageLoader.displayImage(url, mIvPhoto, options_female);
				} else {
					mIvPhoto.setImageResource(R.drawable.personinfo_photo);
					imageLoader.displayImage(url, mIvPhoto, options_male);
				}
			}
		}

	}

	/**
	 * Tab changes need no action; both tabs are filled during setupView.
	 */
	private TabHost.OnTabChangeListener onTabChangeListener = new TabHost.OnTabChangeListener() {

		@Override
		public void onTabChanged(String tabId) {
		}
	};

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Moves the highlight to the tapped row, redraws so getView recolors the rows, then
			// fills the panel with that friend.
			FriendAdapter adapter = (FriendAdapter) parent.getAdapter();
			if (adapter != null) {
				selectFriend = adapter.getItem(position);
				adapter.setClickPosition(position);
				adapter.notifyDataSetChanged();

				updateFriendInfo(selectFriend);
			}
		}

	};

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.settings_back_btn:
				onBackPressed();
				break;
			case R.id.friend_btn_dele: {
				final Friend friend = (Friend) v.getTag();
				if (friend == null)
					break;

				// Friends flagged "1" as Facebook friends are refused with a hint; others are
				// deleted only after the user confirms the dialog.
				if (friend.getIsFaceBookFriend().equals("1")) {
					// 来自Facebook的好友，不可以删除。
					CommonTools.showHintLong(FriendActivity.this,
							R.string.friend_dele_tip);
					break;
				}

				// Created lazily because dismissProgressDialog2 sets the helper back to null.
				if (mDialogTools == null) {
					mDialogTools = new DialogTools(FriendActivity.this);
				}

				mDialogTools
						.showSureCancelAlertDialog(
								getString(R.string.alert_dialog_friend_msg,
										friend.getNickname()),
								getString(R.string.OK),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										deleFriend(friend);
									}
								});
			}
				break;
			case R.id.friend_btn_join: {
				Friend friend = (Friend) v.getTag();

				if (friend == null) {
					break;
				}

				// Room type and id arrive as strings; null, empty or the literal "null" means
				// there is no room to join, so the tap is ignored.
				String roomType = friend.getRoom_type();
				String roomId = friend.getRoomid();

				if (roomType == null || roomId == null || "".equals(roomType)
						|| "".equals(roomId) || "null".equals(roomType)
						|| "null".equals(roomId)) {
					// 好友信息错误
					break;
				}

				try {
					// Both must parse as numbers and the type must lie between 1 and 5. For
					// example, "3" and "1024" pass, while a type of "0" or "6" is ignored.
					// Non-numeric values are caught and only logged.
					byte roomtype = Byte.parseByte(roomType);
					int roomid = Integer.parseInt(roomId);

					if (roomtype <= 0 || roomtype > 5) {
						// 好友信息错误
						break;
					}

					enterRoom2(roomid, roomtype);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

			}
				break;
			default:
				break;
			}
		}// end of onClick()
	};

	private void enterRoom2(int nRoomId, byte nRoomType) {

		// The dialog stays until mSocketHandler dismisses it on a room reply, an error, or a
		// what-2 message.
		showProgressDialog2();

		Game.getSocketService().enterRoom(nRoomId, nRoomType);
	}

	private void deleFriend(final Friend friend) {
		new Thread() {
			@Override
			public void run() {
				// A friend without an id is skipped on the worker thread and nothing is posted.
				if (friend.getId() == null || "".equals(friend.getId())) {
					return;
				}
				AmfService.deleteFriends(new String[] { friend.getId() });
				// The same Friend object is posted back so the adapter and the home model list can
				// remove it with equals.
				Message msg = mHandler.obtainMessage(MSG_DELE_FRIEND, friend);
				mHandler.sendMessage(msg);
			};
		}.start();

		showProgressDialog2();
	}

	// //////////////////////////////////////////////////////////
	private void setHasFriendLayout(boolean b, boolean loading) {
		// b shows the friend panel; the no-friend notice shows only when b is false and loading
		// has finished. So (false, false) shows the notice, and (false, true) hides both.
		CommonUI.setViewInVisibile(this, R.id.friend_hasfriend_layout, b);
		CommonUI.setViewInVisibile(this, R.id.friend_nofriend, !b && !loading);
	}

	// //////////////////////////////////////////////////////////
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			// Every message closes the progress dialog before its case runs.
			dismissProgressDialog2();
			switch (msg.what) {
			case MSG_GET_FRIENDS:
				if (msg.obj != null && msg.obj instanceof ArrayList) {
					@SuppressWarnings("unchecked")
					ArrayList<Friend> friends = (ArrayList<Friend>) msg.obj;
					loadInfo(friends);
				}

				break;
			case MSG_GET_WORLD_RANK:
				updateWorldRankView();
				break;
			case MSG_NO_FRIEND:
				setHasFriendLayout(false, false);
				break;
			case MSG_DELE_FRIEND:
				if (msg.obj != null) {
					Friend friend = (Friend) msg.obj;
					// Removal can leave the click position past the end, which blanks the panel;
					// an emptied list shows the no-friend notice.
					mAdapter.deleFriend(friend);
					updateFriendInfo(mAdapter.getClickPositionFriend());

					if (mAdapter.isEmpty()) {
						setHasFriendLayout(false, false);
					}

					// 删除数据集中的好友
					ArrayList<Friend> friends = Game.getHomeModel()
							.getListFriends();
					// Also drops the friend from the home model's friend list when that list
					// exists.
					if (friends != null) {
						friends.remove(friend);
					}
				}
				break;
			case MSG_REFRESH_ONLINE_FRIEND:
				Bundle b = (Bundle)msg.obj;
				if(b != null) {
					String is_match = b.getString("isMatch");
					// A match flag of "1" labels the button as in a championship and any other
					// value as online; both cases keep the disabled look and remove the click
					// listener.
					if("1".equals(is_match)){
						mBtnJoin.setText(R.string.on_championship);
						mBtnJoin.setBackgroundResource(R.drawable.friend_offline);
						mBtnJoin.setOnClickListener(null);
					}else {
						mBtnJoin.setText(R.string.online);
						mBtnJoin.setBackgroundResource(R.drawable.friend_offline);
						mBtnJoin.setOnClickListener(null);
					}
					
				}
				break;
			default:
				break;
			}
		};
	};

	private void showProgressDialog2() {
		// Created on demand because dismissProgressDialog2 discards the instance after each use.
		if (mDialogTools == null) {
			mDialogTools = new DialogTools(this);
		}

		mDialogTools.showProgressDialog();
	}

	private void dismissProgressDialog2() {
		if (mDialogTools != null) {
			mDialogTools.dismissProgressDialog();
			mDialogTools = null;
		}
	}

	// /////////////////////////////////////////////////////////
	private Handler mSocketHandler = new Handler() {
		public void handleMessage(Message msg) {
			// For what 1, the server event code is in arg1 and its fields are in a ByteHashMap in
			// obj; what 2 only closes both progress dialogs.
			if (msg.what == 1) {

				switch (msg.arg1) {
				case 16423: {
					// 停机维护通知。
					if (msg.obj != null
							&& msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap attrs = (ByteHashMap) msg.obj;
						handlerMaintainInfo(attrs);
					}
				}
					break;
				case 16523:
					// 客户端不合法。
					handlerClientIllegal();
					break;
				// Broadcast events go to the inherited display helpers only when obj is exactly a
				// ByteHashMap; the getClass() comparison also rejects subclasses.
				case 16487:

					if (msg.obj != null
							&& msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap attrs = (ByteHashMap) msg.obj;
						showSlotBroadcast(attrs);
					}

					break;
				case 16438:

					if (msg.obj != null
							&& msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap attrs = (ByteHashMap) msg.obj;
						showAllHappyBroadcast(attrs);
					}

					break;
				case 16465:

					showBrocastDlg();

					break;

				case 16384:
					// Closes the dialog opened by a join, then passes the reply fields to
					// handlerError.
					dismissProgressDialog2();
					// 常用的提示
					if (msg.obj != null
							&& msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap attrs = (ByteHashMap) msg.obj;
						handlerError(attrs);
					}
					break;

				case 16386: {
					// 当收不到房间消息时，显示一个进入房间的忙提示框，当收到了，这里去掉这个提示即可。
					dismissProgressDialog2();
					// This screen is finished before the table activity starts, so it is not left
					// on the back stack.
					FriendActivity.this.finish();

					// These defaults, 9 players and zeros, are sent to the table screen when the
					// reply carries no ByteHashMap.
					byte nMaxPlayers = 9;
					byte nRoomType = 0;
					int nRoomId = 0;
					int nSmallBlind = 0;
					int nBigBlind = 0;

					if (msg.obj != null
							&& msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap attrs = (ByteHashMap) msg.obj;

						// Values are read by byte key from the reply and passed on as intent
						// extras.
						nMaxPlayers = attrs.getByte((byte) 21);
						nRoomType = attrs.getByte((byte) 19);
						nRoomId = attrs.getInt((byte) 18);
						nSmallBlind = attrs
								.getInt((byte) 25);
						nBigBlind = attrs
								.getInt((byte) 26);
					}

					Intent intent = new Intent();

					// SplashView.isHDDevice picks which of the two table activities to open.
					if (SplashView.isHDDevice) {
						intent.setClass(FriendActivity.this, TableViewHD.class);
					} else {
						intent.setClass(FriendActivity.this, TableView.class);
					}

					intent.putExtra("FastStart", false);
					intent.putExtra("RoomMaxPlayerNums", nMaxPlayers);
					intent.putExtra("roomType", nRoomType);
					intent.putExtra("roomId", nRoomId);
					intent.putExtra("smallBlind", nSmallBlind);
					intent.putExtra("bigBlind", nBigBlind);

					startActivity(intent);
				} // end of enter room.

					break;
				case 16497:
				{
					if (msg.obj != null
							&& msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap attrs = (ByteHashMap) msg.obj;
						showChampionshipWinnerBroadcast(attrs);
					}
				}
					break;
				case 16474: {
					// 赛事广播
					if (msg.obj != null
							&& msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap attrs = (ByteHashMap) msg.obj;
						showChampionshipBroadcast(attrs);
					}
				}
					break;
				default:
					break;

				}// end of switch
			} else if (msg.what == 2) {
				// Closes the base class's progress dialog as well as this screen's.
				dismissProgressDialogBase();
				dismissProgressDialog2();
			}
		};
	};

}
