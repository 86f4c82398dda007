package com.seltebex.texaspoker.sv.util;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltebex.texaspoker.sv.R;

/**
 * Chat bubbles over the table seats: a line of text (chat types 1 and 2) or an expression picture
 * (type 3, msg is the expression number), shown for a few seconds at the seat. A seat holds one
 * bubble; a new message replaces it.
 */
public class ChatToast {

	private static final int SHOW_TIME = 3000;

	private final Activity mActivity;
	private final WindowManager mWindowManager;
	private final Handler mHandler = new Handler();
	private final View[] mSeatViews = new View[10];

	public ChatToast(Activity activity) {
		mActivity = activity;
		mWindowManager = activity.getWindowManager();
	}

	/**
	 * Shows msg at (x, y) for the seat at screen position seatIndex. Seats 1 to 4 sit on the right,
	 * so for text their x counts from the right edge. When isShowCutBlind is set, an expression
	 * also shows the small blind it cost.
	 */
	public void setFloatViewPosition(IBinder token, int seatIndex, int x, int y, String msg, int type,
			int smallBlind, boolean isShowCutBlind) {
		// A finishing activity gets no new window, and a seat index outside 0 to 9 is dropped
		// without error.
		if (mActivity.isFinishing() || seatIndex < 0 || seatIndex >= mSeatViews.length) {
			return;
		}
		// The old bubble is cleared first so a seat never holds two. Its pending timer then finds
		// a different view and does nothing.
		remove(seatIndex);
		LinearLayout bubble = new LinearLayout(mActivity);
		bubble.setOrientation(LinearLayout.VERTICAL);
		bubble.setGravity(Gravity.CENTER_HORIZONTAL);
		bubble.setBackgroundColor(mActivity.getResources().getColor(R.color.float_label_bg));
		int pad = mActivity.getResources().getDimensionPixelSize(R.dimen.float_label_padding);
		bubble.setPadding(pad, pad, pad, pad);
		int picture = 0;
		if (type == 3) {
			picture = mActivity.getResources().getIdentifier("expre_" + msg, "drawable",
					mActivity.getPackageName());
		}
		// getIdentifier gives 0 when no "expre_" drawable matches, so an unknown expression number
		// is shown as plain text instead.
		if (picture != 0) {
			View iv = new View(mActivity);
			iv.setBackgroundResource(picture);
			int size = mActivity.getResources().getDimensionPixelSize(R.dimen.chat_expression_size);
			bubble.addView(iv, new LinearLayout.LayoutParams(size, size));
		} else {
			bubble.addView(label(msg));
		}
		if (type == 3 && isShowCutBlind) {
			bubble.addView(label("-" + CommonResources.getInstance().setUnit(smallBlind)));
		}

		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
		params.token = token;
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		params.format = PixelFormat.TRANSLUCENT;
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Expressions always anchor to the left. Only text at seats 1 to 4 counts x from the right
		// edge.
		boolean right = type != 3 && seatIndex >= 1 && seatIndex <= 4;
		params.gravity = Gravity.TOP | (right ? Gravity.RIGHT : Gravity.LEFT);
		params.x = x;
		params.y = y;
		mWindowManager.addView(bubble, params);
		mSeatViews[seatIndex] = bubble;
		final int seat = seatIndex;
		final View shown = bubble;
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Only the bubble this timer was posted for is removed. A newer bubble at the seat
				// runs on its own timer.
				if (mSeatViews[seat] == shown) {
					remove(seat);
				}
			}
		}, SHOW_TIME);
	}

	private TextView label(String text) {
		TextView tv = new TextView(mActivity);
		tv.setText(text);
		tv.setTextColor(mActivity.getResources().getColor(R.color.float_label_text));
		return tv;
	}

	private void remove(int seat) {
		View v = mSeatViews[seat];
		mSeatViews[seat] = null;
		// A view no longer attached to a window is not handed to removeView.
		if (v != null && v.getParent() != null) {
			mWindowManager.removeView(v);
		}
	}
}
