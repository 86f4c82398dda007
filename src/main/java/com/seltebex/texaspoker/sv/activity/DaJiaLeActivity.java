/*
 * Shows a ranking list and a rules page in two tabs, and loads the ranking in pages of 20 from the
 * server. The total count is fetched first on a worker thread, and a QUERY_COUNT message starts
 * the first page on the main thread. Reaching the bottom of the list starts the next page. Each
 * worker thread posts its results to mHandler, so the adapter and footer are only touched on the
 * main thread.
 */
package com.seltebex.texaspoker.sv.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TabHost;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.AmfService;
import com.seltebex.texaspoker.sv.model.DaJiaLeCount;
import com.seltebex.texaspoker.sv.model.DaJiaLeModel;

import java.util.ArrayList;

/**
 * 大佳乐排行榜
 *
 */
public class DaJiaLeActivity extends Activity {
	private TabHost mTabHost = null;
	private LayoutInflater mInflater = null;
	
	/**
	 * Also used as message codes in mHandler, so result messages are routed by list type.
	 */
	public static final int ALL_PLAYERS = 0;
	public static final int FRIENDS = 1;
	
	/**
	 * Written by the count thread before it sends QUERY_COUNT, and read on the main thread
	 * afterwards. It stays 0 if the count query returns null, which blocks all paging.
	 */
	private int allplayers_count;

	/**
	 * Number of rows loaded so far, used as the offset for the next page.
	 */
	private int all_index = 0;
	/**
	 * Offset of the last page requested from scrolling. It keeps repeated scroll events from
	 * requesting the same page again.
	 */
	private int query_all_index;
	private ListView mLVAllPlayers;
	private View footViewAll;
	private DajialeAdapter mAdapterAll;
	
	private AbsListView.OnScrollListener onScrollListenerAll = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Example: with 20 rows loaded and query_all_index 0, reaching the last row sets it to
			// 20 and requests offset 20. Further scroll events before the reply see 20 < 20 as
			// false and do nothing.
			if (totalItemCount > 0 &&
			    query_all_index < all_index && // 上次查询的位置小于已加载的记录数
				firstVisibleItem + visibleItemCount == totalItemCount) //视图滚动到最后一项
			{
				query_all_index = all_index;
				queryDaJiaLe(query_all_index, ALL_PLAYERS);
			}
		}
		
	};
	
	/**
	 * Kept apart from 0 and 1 because it shares mHandler with the result codes.
	 */
	public static final int	QUERY_COUNT 			= 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dajiale);
		setupView();
	}

	private void setupView() {
		mTabHost = (TabHost) findViewById(R.id.dajiale_tabhost);
		mTabHost.setup();
		
		mInflater = LayoutInflater.from(this);
		Button allplayers = (Button) this.mInflater.inflate(R.layout.title_button, null);
		allplayers.setText(R.string.djl_ranking); //排名列表
		allplayers.setBackgroundResource(R.drawable.shop_btn_left_selector);
		
		Button rules = (Button) this.mInflater.inflate(R.layout.title_button, null);
		rules.setText(R.string.championship_rule); //赛事规则
		rules.setBackgroundResource(R.drawable.shop_btn_right_selector);
		
		mTabHost.addTab(mTabHost.newTabSpec("allplayers").setIndicator(allplayers).setContent(R.id.dajiale_allplayers_layout));
		mTabHost.addTab(mTabHost.newTabSpec("rules").setIndicator(rules).setContent(R.id.dajiale_rule_layout));
		mTabHost.setCurrentTab(0);
		
		ImageButton closeBtn = (ImageButton) findViewById(R.id.djl_close);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mLVAllPlayers = (ListView) findViewById(R.id.djl_allplayer_lv);
		mAdapterAll = new DajialeAdapter(this);
		
		footViewAll = mInflater.inflate(R.layout.championship_winner_list_item_footerview, null);
		footViewAll.setVisibility(View.INVISIBLE);
		// The footer is added before setAdapter, which older ListView versions require. It stays
		// invisible until a page is loading.
		mLVAllPlayers.addFooterView(footViewAll);
		mLVAllPlayers.setAdapter(mAdapterAll);
		mLVAllPlayers.setOnScrollListener(onScrollListenerAll);
		
		queryDaJiaLeCount();
	}
	
	/**
	 * Created on the main thread during construction, so handleMessage runs on the main thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Object obj = msg.obj;
			switch (msg.what) {
				case ALL_PLAYERS: { //所有玩家
					if (obj != null) {
						refreshData(ALL_PLAYERS, (ArrayList<DaJiaLeModel>) obj);
					}
					break;
				}
				
				case QUERY_COUNT: { //查询总排行人数
					queryDaJiaLe(all_index, ALL_PLAYERS);
					break;
				}
				
			}
		}
	};
	
	/**
	 * 查询排行榜总人数
	 */
	private void queryDaJiaLeCount() {
		new Thread() {
			public void run() {
				// If the result is null, no message is sent and the list stays empty.
				DaJiaLeCount daJiaLeCount = AmfService.queryDaJiaLeCount();
				if (daJiaLeCount != null) {
					allplayers_count =  daJiaLeCount.getAll_count();
					mHandler.sendEmptyMessage(QUERY_COUNT);
				}
			};
		}.start();
	}
	
	/**
	 * 查排行榜
	 * @param index 记录索引
	 * @param isFriend 0-所有玩家 1-好友排行榜
	 */
	private void queryDaJiaLe(int index, int isFriend) {
		if (isFriend == ALL_PLAYERS) { //所有玩家排行榜
			// Checks the loaded row count, not the index argument. Once every counted row is
			// loaded, no more requests are made.
			if (all_index >= allplayers_count) { //查询的记录数超过总记录数时，不再查询
				return;
			}
			
			footViewAll.setVisibility(View.VISIBLE);
		}
		
		new Thread(){
			@Override
			public void run() {
				// Sends the list type and offset as strings, with a fixed page size of 20.
				ArrayList<DaJiaLeModel> infos = AmfService.queryDaJiaLe(String.valueOf(isFriend), String.valueOf(index), String.valueOf(20));
				// Uses the list type as the message code, so the handler passes the list to
				// refreshData.
				Message msg = mHandler.obtainMessage(isFriend, infos);
				mHandler.sendMessage(msg);
			};
		}.start();
	}
	
	/**
	 * 刷新排行榜数据
	 * @param isfriend 0-所有玩家 1-好友排行榜
	 * @param infos 
	 */
	private void refreshData(int isfriend, ArrayList<DaJiaLeModel> infos) {
		if (isfriend == ALL_PLAYERS) {
			footViewAll.setVisibility(View.INVISIBLE);
			// An empty page hides the footer and leaves all_index unchanged. query_all_index then
			// equals all_index, so scrolling sends no more requests.
			if (infos == null || infos.size() == 0) {
				return;
			}
			
			// Example: a first page of 20 rows moves the next offset from 0 to 20.
			all_index += infos.size();
			for(DaJiaLeModel info : infos) {
				mAdapterAll.add(info);
			}
			
			mAdapterAll.notifyDataSetChanged();
		}
	}

}
