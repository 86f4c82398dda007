package com.seltebex.texaspoker.sv.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of the gift and expression pagers; the page views are built by the caller and kept in
 * the list.
 */
public class GiftViewPagerAdapter extends PagerAdapter {

	/**
	 * Page views are held in the caller's list and handed out by position, never copied or rebuilt
	 * here.
	 */
	private List<View> mListView;

	public GiftViewPagerAdapter(List<View> listView) {
		mListView = listView;
	}

	@Override
	public int getCount() {
		return mListView.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page object is the view itself, so identity is the match.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = mListView.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
