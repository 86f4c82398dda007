package com.seltebex.texaspoker.sv.util;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.seltebex.texaspoker.sv.R;

/**
 * Floating label beside the raise bar showing the chips a raise would put in. It stays on screen,
 * following setFloatViewPosition, until destroyFloatView.
 */
public class ManualToast {

	private final Activity mActivity;
	private final WindowManager mWindowManager;
	private final TextView mView;
	/**
	 * One params object is reused, so a position set before showFloatView applies when the view is
	 * added.
	 */
	private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
	private boolean mShown = false;

	public ManualToast(Activity activity) {
		mActivity = activity;
		mWindowManager = activity.getWindowManager();
		mView = new TextView(activity);
		mView.setTextColor(activity.getResources().getColor(R.color.float_label_text));
		mView.setBackgroundColor(activity.getResources().getColor(R.color.float_label_bg));
		int pad = activity.getResources().getDimensionPixelSize(R.dimen.float_label_padding);
		mView.setPadding(pad, pad, pad, pad);
		mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
		mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		mParams.format = PixelFormat.TRANSLUCENT;
		mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// x from the right edge and y up from the bottom, so the label climbs with the bar.
		mParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
	}

	public void setFloatViewText(String text) {
		mView.setText(text);
	}

	public void setFloatViewPosition(int x, int y) {
		mParams.x = x;
		mParams.y = y;
		// Before the view is shown, the position is only stored. updateViewLayout needs a view
		// that is already added.
		if (mShown) {
			mWindowManager.updateViewLayout(mView, mParams);
		}
	}

	public void showFloatView() {
		// mShown turns a second show into a no-op, because adding the same view twice would throw.
		if (!mShown && !mActivity.isFinishing()) {
			mWindowManager.addView(mView, mParams);
			mShown = true;
		}
	}

	public void destroyFloatView() {
		// Does nothing when the label is not shown, so teardown may call it more than once.
		if (mShown) {
			mWindowManager.removeView(mView);
			mShown = false;
		}
	}
}
