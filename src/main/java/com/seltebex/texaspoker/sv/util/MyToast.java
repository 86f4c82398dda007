package com.seltebex.texaspoker.sv.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

/**
 * Toast that stays for a chosen number of milliseconds instead of the two fixed lengths: a long
 * toast is shown again every few seconds until the time is up or hide is called.
 */
public class MyToast {

	private static final int REPEAT = 3000;

	private final Toast mToast;
	private final int mShowTime;
	/**
	 * Bound to the main looper, so the toast can be built from any thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private long mEnd;

	private MyToast(Context context, String text, int showTime) {
		mToast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		mShowTime = showTime;
	}

	public static MyToast makeText(Context context, String text, int showTime) {
		return new MyToast(context, text, showTime);
	}

	public void show() {
		mEnd = SystemClock.uptimeMillis() + mShowTime;
		mShow.run();
	}

	public void hide() {
		// Both runnables are removed, so neither a pending re-show nor a pending hide fires after
		// this.
		mHandler.removeCallbacks(mShow);
		mHandler.removeCallbacks(mHide);
		mToast.cancel();
	}

	private final Runnable mShow = new Runnable() {
		@Override
		public void run() {
			long left = mEnd - SystemClock.uptimeMillis();
			mToast.show();
			// For example, showTime 7000 shows at 0, 3000 and 6000, then hides 1000 ms later.
			if (left > REPEAT) {
				mHandler.postDelayed(this, REPEAT);
			} else {
				mHandler.postDelayed(mHide, Math.max(0, left));
			}
		}
	};

	private final Runnable mHide = new Runnable() {
		@Override
		public void run() {
			mToast.cancel();
		}
	};
}
