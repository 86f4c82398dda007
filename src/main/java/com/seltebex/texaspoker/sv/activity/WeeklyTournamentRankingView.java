/*
 * Hosts two tabs that each launch an activity: history ranking first, latest ranking second.
 * tabImg, tabImgDown, classes and tabTitle are read in parallel by tab position, so they must keep
 * the same length and order. The tab opened first depends on the "buySuccess" intent extra. The
 * selected tab gets the highlighted image and white text, and the others get the normal image and
 * the unselected color; this styling is applied once after setup and again on every tab change.
 */
package com.seltebex.texaspoker.sv.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.seltebex.texaspoker.sv.R;

public class WeeklyTournamentRankingView extends TabActivity {

	public Button closeBtn = null;
	public TextView tabTV = null;
	public ImageView tabimage = null;
	private String curTab;
	public TabHost tabhost = null;
	private int[] tabImg = { R.drawable.shop_btn_left,
			R.drawable.shop_btn_right };
	private int[] tabImgDown = { R.drawable.shop_btn_left_hl,
			R.drawable.shop_btn_right_hl };
	/**
	 * Position matters: index 1 is the latest-ranking tab that setCurrentTab(1) opens after a
	 * purchase.
	 */
	private Class[] classes = {
			WeeklyTournamentHistoryRankingView.class,
			WeeklyTournamentLatestRankingView.class };
	private int[] tabTitle = { R.string.history_ranking, R.string.latest_ranking };
	

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (SplashView.isHDDevice) {
			setContentView(R.layout.weekly_tournament_rankingview_hd);
		} else {
			setContentView(R.layout.weekly_tournament_rankingview);
		}
		
		// The close button only finishes this activity; the tab child activities close with it.
		closeBtn = (Button) findViewById(R.id.personinfoview_close);
		
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		tabhost = this.getTabHost();

		// setup must receive the local activity manager, because each tab's content is an Intent
		// that starts an activity.
		tabhost.setup(this.getLocalActivityManager());
		tabhost.setPadding(tabhost.getPaddingLeft(), tabhost.getPaddingTop(),
				tabhost.getPaddingRight(), tabhost.getPaddingBottom());

		Intent intent = getIntent();
		for (int i = 0; i < classes.length; i++) {

			View line = getLayoutInflater().inflate(R.layout.tab_view, null);

			ImageView iv = (ImageView) line.findViewById(R.id.tab_icon);
			TextView tv = (TextView) line.findViewById(R.id.tab_title);

			iv.setBackgroundResource(tabImg[i]);
			tv.setText(tabTitle[i]);
			
			// Each tab's tag is its index as a string, and its indicator is the inflated custom
			// view.
			tabhost.addTab(tabhost.newTabSpec("" + i).setIndicator(line)
					.setContent(new Intent(this, classes[i])));
			// Every tab starts with the unselected color; the loop below restyles the current tab
			// once it is chosen.
			tv.setTextColor(getResources().getColor(R.color.dialog_title_tv_unselect));
		}

		// When the extra is missing it defaults to false, so the history tab opens.
		boolean buySuccess = intent.getBooleanExtra("buySuccess", false);
		if (buySuccess) {
			tabhost.setCurrentTab(1);
		} else {
			tabhost.setCurrentTab(0);
		}

		TabWidget tabWidget = tabhost.getTabWidget();
		// The tabimage and tabTV fields are overwritten on each pass, so afterwards they refer to
		// the last tab.
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			View view = tabWidget.getChildAt(i);
			tabimage = (ImageView) view.findViewById(R.id.tab_icon);
			tabTV = (TextView) view.findViewById(R.id.tab_title);
			if (tabhost.getCurrentTab() == i) {
				tabimage.setBackgroundResource(tabImgDown[i]);
				tabTV.setTextColor(getResources()
						.getColor(R.color.white));
			} else {
				tabTV.setTextColor(getResources().getColor(R.color.dialog_title_tv_unselect));
				tabimage.setBackgroundResource(tabImg[i]);
			}
		}
		tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {

				// All tabs are restyled from getCurrentTab rather than from tabId, so both the
				// previous and the new tab are updated.
				for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
					View view = tabhost.getTabWidget().getChildAt(i);
					tabimage = (ImageView) view.findViewById(R.id.tab_icon);
					tabTV = (TextView) view.findViewById(R.id.tab_title);
					if (tabhost.getCurrentTab() == i) {
						tabimage.setBackgroundResource(tabImgDown[i]);
						tabTV.setTextColor(getResources().getColor(
								R.color.white));
					} else {
						tabimage.setBackgroundResource(tabImg[i]);
						tabTV.setTextColor(getResources().getColor(R.color.dialog_title_tv_unselect));
					}
				}
			}
		});

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
