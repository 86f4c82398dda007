/*
 * Plays a short falling-chip animation and then closes itself. onCreate posts three groups of chip
 * drops to the main thread, each drop delayed by a random 0 to 500 ms: 30 larger chips over one
 * horizontal range, then 3 to 5 smaller chips over each of two other ranges. Each drop builds an
 * ImageView with a random chip drawable and size and hands it to anim, which adds it to the layout
 * and slides it down. A separate 2000 ms timer clears the layout and finishes the activity.
 */
package com.seltebex.texaspoker.sv.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.util.Bounce;

public class DiaoJinBi extends Activity {
	int imgId[] = new int[] { R.drawable.activity_chip1,
			R.drawable.activity_chip2, R.drawable.activity_chip3,
			R.drawable.activity_chip4 };
	/**
	 * layout receives every chip view. Each drop assigns a fresh LayoutParams to params and passes
	 * it to anim within the same run call.
	 */
	RelativeLayout layout;
	RelativeLayout.LayoutParams params;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.diaojinbi);

		layout = (RelativeLayout) findViewById(R.id.layout);

		for (int i = 0; i < 30; i++) {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					ImageView img = new ImageView(DiaoJinBi.this);
					// Rounding a uniform value in 0..3 picks an imgId index. Values below 0.5 give
					// 0 and values from 2.5 up give 3, so the end indices come up half as often as
					// 1 and 2.
					int k = (int) Math.round(Math.random() * (3 - 0) + 0);

					int l62 = getResources().getDimensionPixelSize(R.dimen.layx62);
					int l34 = getResources().getDimensionPixelSize(R.dimen.layx34);
					int l500 = getResources().getDimensionPixelSize(R.dimen.layx500);
					int l209 = getResources().getDimensionPixelSize(R.dimen.layx209);
					int l445 = getResources().getDimensionPixelSize(R.dimen.layy445);
					int l178 = getResources().getDimensionPixelSize(R.dimen.layy178);
					
					// The chip is square, with a random side in pixels between the layx34 and
					// layx62 dimensions.
					int w = (int) Math.round(Math.random() * (l62 - l34) + l34);
					img.setBackgroundResource(imgId[k]);
					params = new RelativeLayout.LayoutParams(w, w);
					params.topMargin = getResources().getDimensionPixelSize(
							R.dimen.layy89);
					params.leftMargin = (int) Math.round(Math.random()
							* (l500 - l209) + l209);
					// Duration is 1000 to 1500 ms, and the start offset lies between the layy178
					// and layy445 dimensions. With the post delay of at most 500 ms, the latest
					// chip in this group ends at 500 + 1500 = 2000 ms.
					anim(img, params, (int) Math.round(Math.random() * (1500 - 1000) + 1000),
							(int) Math.round(Math.random() * (l445 - l178) + l178),
							new BounceInterpolator());
				}
			}, (int) Math.round(Math.random() * (500 - 0) + 0));
		}

		// Rounds a value in 3..5, so each of the two remaining groups drops 3, 4 or 5 chips, with
		// 4 twice as likely as either end.
		int xx = (int) Math.round(Math.random() * (5 - 3) + 3);
		for (int i = 0; i < xx; i++) {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					ImageView img = new ImageView(DiaoJinBi.this);
					int k = (int) Math.round(Math.random() * (3 - 0) + 0);

					int l50 = getResources().getDimensionPixelSize(R.dimen.layx50);
					int l25 = getResources().getDimensionPixelSize(R.dimen.layx25);
					int l667 = getResources().getDimensionPixelSize(R.dimen.layx667);
					int l500 = getResources().getDimensionPixelSize(R.dimen.layx500);
					int l178 = getResources().getDimensionPixelSize(R.dimen.layy178);
					int l134 = getResources().getDimensionPixelSize(R.dimen.layy134);

					// These chips are sized between layx25 and layx50 and fall over the layx500 to
					// layx667 range, with durations of 1200 to 1500 ms and start offsets of
					// layy134 to layy178.
					int w = (int) Math.round(Math.random() * (l50 - l25) + l25);
					img.setBackgroundResource(imgId[k]);
					params = new RelativeLayout.LayoutParams(w, w);
					params.topMargin = getResources().getDimensionPixelSize(
							R.dimen.layy89);
					params.leftMargin = (int) Math.round(Math.random()
							* (l667 - l500) + l500);
					anim(img, params, (int) Math.round(Math.random() * (1500 - 1200) + 1200),
							(int) Math.round(Math.random() * (l178 - l134) + l134),
							new Bounce());
				}
			}, (int) Math.round(Math.random() * (500 - 0) + 0));
		}

		xx = (int) Math.round(Math.random() * (5 - 3) + 3);
		for (int i = 0; i < xx; i++) {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					ImageView img = new ImageView(DiaoJinBi.this);
					int k = (int) Math.round(Math.random() * (3 - 0) + 0);
					int l50 = getResources().getDimensionPixelSize(R.dimen.layx50);
					int l25 = getResources().getDimensionPixelSize(R.dimen.layx25);
					int l209 = getResources().getDimensionPixelSize(R.dimen.layx209);
					int l84 = getResources().getDimensionPixelSize(R.dimen.layx84);
					int l178 = getResources().getDimensionPixelSize(R.dimen.layy178);
					int l134 = getResources().getDimensionPixelSize(R.dimen.layy134);

					int w = (int) Math.round(Math.random() * (l50 - l25) + l25);
					img.setBackgroundResource(imgId[k]);
					params = new RelativeLayout.LayoutParams(w, w);
					params.topMargin = getResources().getDimensionPixelSize(
							R.dimen.layy89);
					// Matches the previous group except that the horizontal range runs from layx84
					// to layx209.
					params.leftMargin = (int) Math.round(Math.random()
							* (l209 - l84) + l84);
					anim(img, params, (int) Math.round(Math.random() * (1500 - 1200) + 1200),
							(int) Math.round(Math.random() * (l178 - l134) + l134),
							new Bounce());
				}
			}, (int) Math.round(Math.random() * (500 - 0) + 0));
		}
		
		// Fires 2000 ms after onCreate, which equals the longest post delay plus the longest
		// duration (500 + 1500), then removes every chip view and closes the activity.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				layout.removeAllViews();
				finish();
			}
		}, 2000);
	}

	/**
	 * Adds img to layout and translates it from start pixels above its margin position down to the
	 * layy403 offset. Because the distance is start plus layy403 over the same duration, a larger
	 * start makes the chip fall faster.
	 */
	private void anim(ImageView img,
			RelativeLayout.LayoutParams paramsTemp, int time, int start,
			Interpolator interpolator) {
		Animation profileAnim = new TranslateAnimation(0, 0, -start,
				getResources().getDimensionPixelSize(R.dimen.layy403));
		profileAnim.setDuration(time);
		profileAnim.setFillAfter(true);
		// - 用setFillAfter(true); 画面不会恢复动画执行前的状况 - 否则就会跳回原始位置
		layout.addView(img, paramsTemp);
		img.startAnimation(profileAnim);

		profileAnim.setInterpolator(interpolator);
		profileAnim.setFillEnabled(true);
	}
}
