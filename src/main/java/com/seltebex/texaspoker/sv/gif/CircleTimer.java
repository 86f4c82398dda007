package com.seltebex.texaspoker.sv.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round countdown for the championship banner: a ring that empties over SECONDS seconds. Each
 * second the remaining count (10, 9, ... 0) goes to the handler set by setHandler as msg.obj.
 */
public class CircleTimer extends View {

	/** The banner that holds the timer stays 10000 ms. */
	private static final int SECONDS = 10;

	private Handler mHandler;
	private final Handler mTick = new Handler(Looper.getMainLooper());
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mRect = new RectF();
	private long mStart = 0;
	private int mLeft = SECONDS;

	public CircleTimer(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setStyle(Paint.Style.STROKE);
	}

	public void setHandler(Handler handler) {
		mHandler = handler;
	}

	public void startTimer() {
		// A restart first drops pending ticks, so two countdowns never run at once.
		mTick.removeCallbacksAndMessages(null);
		mStart = SystemClock.uptimeMillis();
		mLeft = SECONDS;
		// The first message, carrying 10, goes out at once.
		mTick.post(mSecond);
	}

	private final Runnable mSecond = new Runnable() {
		@Override
		public void run() {
			if (mHandler != null) {
				Message msg = mHandler.obtainMessage();
				msg.obj = mLeft;
				mHandler.sendMessage(msg);
			}
			invalidate();
			if (mLeft > 0) {
				mLeft--;
				// Ticks are timed from mStart rather than from the last run, so delays do not add
				// up. Tick k falls at mStart + k * 1000 ms, and the 0 is sent at 10000 ms and ends
				// the chain.
				mTick.postAtTime(this, mStart + (SECONDS - mLeft) * 1000L);
			}
		}
	};

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Once the view leaves the window, no further counts are sent to the handler.
		mTick.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The stroke is a tenth of the smaller side, at least 2 px. A 100 px view gets a 10 px
		// ring inset by 10 px.
		float stroke = Math.max(2, Math.min(getWidth(), getHeight()) / 10f);
		mPaint.setStrokeWidth(stroke);
		mRect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
		mPaint.setColor(Color.GRAY);
		canvas.drawOval(mRect, mPaint);
		// The coloured arc is the time still left, running clockwise from the top.
		float left = mStart == 0 ? 1f : Math.max(0f, 1f - (SystemClock.uptimeMillis() - mStart) / (SECONDS * 1000f));
		mPaint.setColor(Color.rgb(0xff, 0xc0, 0x02));
		canvas.drawArc(mRect, -90, 360 * left, false, mPaint);
		if (mStart != 0 && left > 0) {
			// Redraws every 100 ms until the ring is empty.
			postInvalidateDelayed(100);
		}
	}
}
