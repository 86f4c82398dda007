package com.seltebex.texaspoker.sv.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seltebex.texaspoker.sv.R;

import java.util.ArrayList;

/**
 * Tutorial opened from the settings: four pages to swipe through, with a dot per page under them.
 */
public class TutorialView extends BaseActivity {

	/**
	 * The length of this array sets both the number of pages and the number of dots.
	 */
	private static final int[] PAGES = { R.layout.tutorialview_viewpager1, R.layout.tutorialview_viewpager2,
			R.layout.tutorialview_viewpager3, R.layout.tutorialview_viewpager4 };

	private ImageView[] pointsImageViews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutorialview);

		LayoutInflater inflater = LayoutInflater.from(this);
		ArrayList<View> pages = new ArrayList<View>();
		for (int i = 0; i < PAGES.length; i++) {
			// Inflated without a parent, because GiftViewPagerAdapter adds each page to the pager
			// itself.
			pages.add(inflater.inflate(PAGES[i], null));
		}

		ViewGroup viewpoints = (ViewGroup) findViewById(R.id.tutorial_viewgroup);
		pointsImageViews = new ImageView[PAGES.length];
		int size = getResources().getDimensionPixelSize(R.dimen.layx10);
		for (int i = 0; i < PAGES.length; i++) {
			ImageView imageView = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			// The gap after each dot is as wide as the dot itself.
			params.rightMargin = size;
			imageView.setLayoutParams(params);
			pointsImageViews[i] = imageView;
			viewpoints.addView(imageView);
		}
		// The pager reports no selection for its first page, so the first dot is marked here.
		showPoint(0);

		ViewPager viewpages = (ViewPager) findViewById(R.id.tutorial_viewpages);
		viewpages.setAdapter(new GiftViewPagerAdapter(pages));
		viewpages.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPoint(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	private void showPoint(int position) {
		for (int i = 0; i < pointsImageViews.length; i++) {
			pointsImageViews[i].setBackgroundResource(i == position ? R.drawable.tutorial_move_focus
					: R.drawable.tutorial_move_not_focus);
		}
	}
}
