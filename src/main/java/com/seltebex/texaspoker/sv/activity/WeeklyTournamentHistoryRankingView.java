/*
 * Shows the weekly tournament history ranking in pages, plus the current player's own summary.
 * onCreate picks the HD or normal layout from SplashView.isHDDevice and sends socket error
 * messages to mHandler. It then asks the server, on a worker thread, for a list whose size becomes
 * the total. Worker threads post results to mRefreshTimerHander on the UI thread. The count
 * message there starts the first page of 20 and fills the summary from the last entry of infos,
 * and each page message adds rows. The scroll listener asks for the next page whenever the bottom
 * is reached.
 */
package com.seltebex.texaspoker.sv.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.AmfService;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.communication.UtypeUtils;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.Constant;
import com.seltebex.texaspoker.sv.model.WeeklyHistoryRankInfo;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.Game;

import java.util.ArrayList;

public class WeeklyTournamentHistoryRankingView extends BaseActivity {

	private WeeklyHistoryRankingListAdapter historyAdapter;

	private ListView mHistoryRankingList;
	private View footView = null;

	// 请求历史排名和历史冠军相关
	private ArrayList<WeeklyHistoryRankInfo> infos;
	/**
	 * Counts every row received from page requests, including rows refreshHistoryList filters out,
	 * and serves as the start index of the next page.
	 */
	private int historyranking_index = 0;// 历史排名请求 起始索引
	/**
	 * Start index of the last page asked for by scrolling; starts at 0, so scrolling asks for
	 * nothing until a page has raised historyranking_index above it.
	 */
	private int query_historyranking_index;
	private int historyranking_count;// 历史排名请求数据总数
	public static final int MSG_AMF_HISTORYRANKING_LIST = 2;
	public static final int MSG_AMF_HISTORYRANKING_COUNT = 3;
	public static final int MSG_AMF_HISTORYRANKING_NULL = 4;
	private ImageView myPic;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Only what 1 messages with arg1 16384 whose obj has exactly the class ByteHashMap reach
	 * handlerError; the getClass comparison skips subclasses, and every other message is dropped.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// what 为 1 时表示错误消息
			if (msg.what == 1) {
				switch (msg.arg1) {
				case 16384:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap info = (ByteHashMap) msg.obj;
						handlerError(info);
					}
					break;
				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (SplashView.isHDDevice) {
			setContentView(R.layout.weekly_tournament_history_ranking_hd);
		} else {
			setContentView(R.layout.weekly_tournament_history_ranking);
		}

		Game.getSocketService().setOnSocketHandler(mHandler);
		historyAdapter = new WeeklyHistoryRankingListAdapter(this);
		mHistoryRankingList = (ListView) findViewById(R.id.weekly_tournament_history_ranking);
		footView = LayoutInflater.from(this).inflate(
				R.layout.championship_winner_list_item_footerview, null);
		// On older Android, addFooterView must come before setAdapter, so this order matters.
		mHistoryRankingList.addFooterView(footView);
		mHistoryRankingList.setAdapter(historyAdapter);
		mHistoryRankingList.setOnScrollListener(onScrollListener);
		// ///请求历史排名总数
		historyRankingListCount();

		// Found after the count request starts, which is fine: the reply comes through a UI-thread
		// Handler, so it can only be handled after onCreate returns.
		myPic = (ImageView) findViewById(R.id.my_pic);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * 历史排名和历史冠军地数据总数请求
	 */
	private void historyRankingListCount() {
		// 总数请求初始化为 0
		historyranking_count = 0;
		historyranking_index = 0;
		// 请求
		new Thread() {
			public void run() {
				// Start index "0" and count "-1". The size of the result becomes the total, and
				// infos, a field shared with the UI thread, keeps the result.
				infos = AmfService.weeklyHistoryRankingList(String.valueOf(0), String.valueOf(-1));
				if (infos != null) {
					String count = String.valueOf(infos.size());
					historyranking_count = Integer.parseInt(count);
				}
				// Sent even when infos is null, and then the total stays 0.
				mRefreshTimerHander.sendEmptyMessage(MSG_AMF_HISTORYRANKING_COUNT);
			};
		}.start();
	}

	/**
	 * 历史排名和历史冠军列表信息请求
	 */
	private void getWeeklyHistorylist(final int index) {
		// 如果总数为 0 ，则隐藏加载提示
		if (historyranking_count == 0) {
			Message msg = mRefreshTimerHander.obtainMessage(MSG_AMF_HISTORYRANKING_NULL, infos);
			mRefreshTimerHander.sendMessage(msg);
		}
		if (historyranking_index < historyranking_count) {
			footView.setVisibility(View.VISIBLE);

			new Thread() {
				public void run() {
					// 传递起始索引和取值范围
					infos = AmfService.weeklyHistoryRankingList(String.valueOf(index), String.valueOf(20));
					Message msg = mRefreshTimerHander.obtainMessage(MSG_AMF_HISTORYRANKING_LIST, infos);
					mRefreshTimerHander.sendMessage(msg);
				};
			}.start();
		}
	}

	/**
	 * 历史排行和历史冠军的 刷新 及显示
	 */
	private void refreshHistoryList(ArrayList<WeeklyHistoryRankInfo> infos) {
		// Hidden before the empty check, so an empty or failed page still clears the loading
		// footer.
		footView.setVisibility(View.INVISIBLE);
		if (infos == null || infos.size() == 0) {
			return;
		}
		// Advances by the full page size before filtering, so the next request starts after every
		// row received, not just the ones shown.
		historyranking_index = historyranking_index + infos.size();
		for (WeeklyHistoryRankInfo info : infos) {
			// Only entries whose last game time is "" become rows; entries with a time are
			// skipped.
			if (info.getLastGameTime().equals("")) {
				historyAdapter.add(info);
			}
		}
		historyAdapter.notifyDataSetChanged();
	}

	// ////////////////历史排名配置
	// /////////////////////////////////////////////////////////////////

	private Handler mRefreshTimerHander = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case MSG_AMF_HISTORYRANKING_LIST:
				Object obj_list = msg.obj;
				if (obj_list != null) {
					refreshHistoryList((ArrayList<WeeklyHistoryRankInfo>) obj_list);
				}
				break;
			case MSG_AMF_HISTORYRANKING_COUNT:
				getWeeklyHistorylist(historyranking_index);
				// 列表最后一项为自己的信息
				if (!(infos == null || infos.size() == 0)) {
					// Neither Byte.valueOf nor Integer.parseInt is guarded here, so the last entry
					// needs a numeric utype and, for non-zero types, a numeric uid.
					byte utype = UtypeUtils.getUsertype(Byte.valueOf(infos.get(infos.size() - 1).getUtype()));
					String url;
					if (utype == 0) {
						url = Constant.getFacebookPhotoUrl(infos.get(infos.size() - 1).getUsername(), 60);
					} else {
						url = Constant.getVisitorPhotoUrl(Integer.parseInt(infos.get(infos.size() - 1).getUid()));
					}
					imageLoader.displayImage(url, myPic);
				}
				if (infos == null || infos.size() == 0) {

				} else {
					CommonUI.setTextViewString(WeeklyTournamentHistoryRankingView.this, R.id.my_name,
							infos.get(infos.size() - 1).getNickname());
					// The last-participation line is written only when a time exists, and
					// Long.parseLong needs it to be numeric.
					if (!infos.get(infos.size() - 1).getLastGameTime().equals("")) {
						CommonUI.setTextViewString(
								WeeklyTournamentHistoryRankingView.this,
								R.id.last_time,
								getString(R.string.last_participation)
										+ ": "
										+ CommonUtils.changeSecondToMonthFormat(Long.parseLong(infos
												.get(infos.size() - 1).getLastGameTime())));
					}
					CommonUI.setTextViewString(WeeklyTournamentHistoryRankingView.this, R.id.last_ranking,
							getString(R.string.last_result) + ": " + infos.get(infos.size() - 1).getLastRank());
					CommonUI.setTextViewString(WeeklyTournamentHistoryRankingView.this, R.id.join_count,
							getString(R.string.tournaments_played) + ": "
									+ infos.get(infos.size() - 1).getPlayTimes());
					CommonUI.setTextViewString(WeeklyTournamentHistoryRankingView.this, R.id.champion_count,
							getString(R.string.victories) + ": " + infos.get(infos.size() - 1).getFirstCount());
					CommonUI.setTextViewString(WeeklyTournamentHistoryRankingView.this, R.id.award_count,
							getString(R.string.prizes_won) + ": " + infos.get(infos.size() - 1).getPrizesCount());
				}
				break;
			case MSG_AMF_HISTORYRANKING_NULL:
				footView.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
			}
		}
	};

	private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// totalItemCount includes the footer, so with no rows it is 1 and the index check
			// below stops any request.
			if (totalItemCount > 0) {
				if (query_historyranking_index < historyranking_index) {

					// 滑动到页面底部
					if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
						// Recorded before the request so repeated onScroll calls at the bottom ask
						// nothing more until the new page raises historyranking_index.
						query_historyranking_index = historyranking_index;
						getWeeklyHistorylist(query_historyranking_index);
					}
				}
			}
		}
	};
}
