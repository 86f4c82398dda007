/*
 * Shows the latest weekly-tournament ranking as a list that loads in pages. onCreate starts a
 * background query with start 0 and count -1, used only to learn the total number of rows.
 * mRefreshTimerHander runs on the thread that created the activity. It then requests pages of 20
 * rows from latestranking_index and appends each page to the adapter, and the scroll listener asks
 * for the next page once the bottom is reached. The footer view is shown while a page is loading
 * and hidden when a page arrives or the total is zero. infos and latestranking_count are written
 * by worker threads and read by the handler.
 */
package com.seltebex.texaspoker.sv.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ListView;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.AmfService;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.model.WeeklyLatestRankInfo;
import com.seltebex.texaspoker.sv.util.Game;

import java.util.ArrayList;

public class WeeklyTournamentLatestRankingView extends BaseActivity {
	private ListView mLatestRankingList;
	private View footView = null;
	private ArrayList<WeeklyLatestRankInfo> infos;
	private WeeklyLatestRankingListAdapter latestAdapter;
	/**
	 * Start index of the last page requested from scrolling; when it equals latestranking_index, a
	 * request is already pending or the list is finished.
	 */
	private int query_latestranking_index;
	/**
	 * Number of rows appended so far, which is also the start index of the next page.
	 */
	private int latestranking_index = 0;
	/**
	 * Total reported by the count query; it stays 0 until that query returns a non-null list.
	 */
	private int latestranking_count;

	public final static int MSG_AMF_LATESTRANKING_LIST = 2;
	public final static int MSG_AMF_LATESTRANKING_COUNT = 3;
	public final static int MSG_AMF_LATESTRANKING_NULL = 4;

	/**
	 * Receives socket service messages and passes a ByteHashMap payload to handlerError only for
	 * what 1 with arg1 16384.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				switch (msg.arg1) {
				case 16384:
					if (msg.obj != null
							&& msg.obj.getClass() == ByteHashMap.class) {
						handlerError((ByteHashMap) msg.obj);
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
			setContentView(R.layout.weekly_tournament_latest_ranking_hd);
		} else {
			setContentView(R.layout.weekly_tournament_latest_ranking);
		}

		Game.getSocketService().setOnSocketHandler(mHandler);
		latestAdapter = new WeeklyLatestRankingListAdapter(this);
		mLatestRankingList = (ListView) findViewById(R.id.championship_winner_lv);

		footView = LayoutInflater.from(WeeklyTournamentLatestRankingView.this)
				.inflate(R.layout.championship_winner_list_item_footerview,
						null);
		// The footer is added before setAdapter because older ListView versions reject footers
		// added after an adapter is set.
		mLatestRankingList.addFooterView(footView);
		mLatestRankingList.setAdapter(latestAdapter);
		mLatestRankingList.setOnScrollListener(onScrollListener);
		historyRankingListCount();
	}

	// 滚动监听
	private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			if (totalItemCount > 0) {
				// totalItemCount includes the footer. After the first 20-row page, index is 20 and
				// query is 0, so reaching the bottom sets query to 20 and requests from 20. Later
				// scroll events see them equal and do nothing until that page arrives.
				if ((query_latestranking_index < latestranking_index)
						&& (firstVisibleItem + visibleItemCount == totalItemCount)) {
					// 滚动到底部时加载下一页
					query_latestranking_index = latestranking_index;
					getWeeklyLatestlist(query_latestranking_index);
				}
			}
		}
	};

	private Handler mRefreshTimerHander = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_AMF_LATESTRANKING_LIST:
				Object obj = msg.obj;
				if (obj != null) {
					refreshLatestList((ArrayList<WeeklyLatestRankInfo>) obj);
				}
				break;
			case MSG_AMF_LATESTRANKING_COUNT:
				// The count is known, so this requests the first page, starting at 0 after the
				// reset in historyRankingListCount.
				getWeeklyLatestlist(latestranking_index);
				break;
			case MSG_AMF_LATESTRANKING_NULL:
				footView.setVisibility(View.INVISIBLE);
				break;
			}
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

	/**
	 * Resets both counters and fetches the whole list on a worker thread only to take its size.
	 * COUNT is always posted, so a null result still reaches getWeeklyLatestlist, which sees a
	 * total of 0 and hides the footer.
	 */
	private void historyRankingListCount() {
		latestranking_count = 0;
		latestranking_index = 0;
		new Thread() {
			public void run() {
				infos = AmfService.weeklyLatestRankingList(String.valueOf(0),
						String.valueOf(-1));
				if (infos != null) {
					String countString = String.valueOf(infos.size());
					latestranking_count = Integer.parseInt(countString);
				}
				mRefreshTimerHander.sendEmptyMessage(MSG_AMF_LATESTRANKING_COUNT);
			};
		}.start();
	}

	/**
	 * If the total is 0, this posts NULL to hide the footer. While rows remain, it shows the
	 * footer and fetches up to 20 rows from index on a worker thread. For example, with a total of
	 * 45 and index 40, it fetches 5 rows; index becomes 45 and no further request is made.
	 */
	private void getWeeklyLatestlist(int index) {
		if (latestranking_count == 0) {
			Message msg = mRefreshTimerHander.obtainMessage(
					MSG_AMF_LATESTRANKING_NULL, infos);
			mRefreshTimerHander.sendMessage(msg);
		}
		if (latestranking_index < latestranking_count) {
			footView.setVisibility(View.VISIBLE);
			new Thread() {
				@Override
				public void run() {
					infos = AmfService.weeklyLatestRankingList(
							String.valueOf(index), String.valueOf(20));
					Message msg = mRefreshTimerHander.obtainMessage(
							MSG_AMF_LATESTRANKING_LIST, infos);
					mRefreshTimerHander.sendMessage(msg);
				};
			}.start();
		}
	}

	private void refreshLatestList(ArrayList<WeeklyLatestRankInfo> infos) {
		// The footer is hidden before the empty check. A null or empty page leaves the index
		// unchanged, so query and index stay equal and scrolling stops requesting more pages.
		footView.setVisibility(View.INVISIBLE);
		if (infos == null || infos.size() == 0) {
			return;
		}
		latestranking_index += infos.size();
		for (WeeklyLatestRankInfo info : infos) {
			latestAdapter.add(info);
		}
		latestAdapter.notifyDataSetChanged();
	}
}
