package com.seltebex.texaspoker.sv.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Seat timer: a frame round the seat that shortens as the player's time runs out, turning from
 * green to yellow to red. On the local player's own turn the frame blinks in the last quarter.
 */
public class RectProgressView extends View {

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path mFrame = new Path();
	private final Path mPart = new Path();
	private volatile long mStart = 0;
	private volatile long mTotal = 0;
	private boolean mIsMyTurn = false;
	/**
	 * volatile because the drawing loop reads this field on its own thread. When it is replaced,
	 * the old loop sees mThread != this and ends.
	 */
	private volatile Thread mThread;

	public RectProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setStyle(Paint.Style.STROKE);
	}

	/** Starts counting down seconds for the seat; isMyTurn marks the local player's turn. */
	public void startThread(int seconds, boolean isMyTurn) {
		// Stopping first makes sure only one drawing loop runs.
		stopThread();
		mIsMyTurn = isMyTurn;
		// Long arithmetic keeps large second counts from overflowing an int.
		mTotal = seconds * 1000L;
		mStart = SystemClock.uptimeMillis();
		mThread = new Thread() {
			@Override
			public void run() {
				// Redraws about 20 times a second until the time is up or the timer is stopped.
				while (mThread == this && SystemClock.uptimeMillis() - mStart <= mTotal) {
					postInvalidate();
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						return;
					}
				}
				// A last redraw after the loop clears the frame once time is up.
				postInvalidate();
			}
		};
		mThread.start();
	}

	public void stopThread() {
		Thread t = mThread;
		mThread = null;
		if (t != null) {
			t.interrupt();
		}
		// A start of 0 marks the timer as stopped for onDraw.
		mStart = 0;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mStart == 0 || mTotal <= 0) {
			return;
		}
		// For example, with a 20 s total and 15 s gone, 0.25 is left.
		float left = 1f - (SystemClock.uptimeMillis() - mStart) / (float) mTotal;
		if (left <= 0) {
			return;
		}
		// uptime / 250 flips every 250 ms, so the frame is hidden half the time and blinks twice a
		// second.
		if (mIsMyTurn && left < 0.25f && (SystemClock.uptimeMillis() / 250) % 2 == 0) {
			return;
		}
		// The stroke is width/25 but at least 3 px. For example, a 100 px view gets 4 px.
		float stroke = Math.max(3, getWidth() / 25f);
		mPaint.setStrokeWidth(stroke);
		mPaint.setColor(left > 0.5f ? Color.GREEN : left > 0.25f ? Color.YELLOW : Color.RED);
		// Inset by half the stroke so the line stays inside the view.
		float s = stroke / 2;
		mFrame.reset();
		mFrame.moveTo(getWidth() / 2f, s);
		mFrame.lineTo(getWidth() - s, s);
		mFrame.lineTo(getWidth() - s, getHeight() - s);
		mFrame.lineTo(s, getHeight() - s);
		mFrame.lineTo(s, s);
		mFrame.close();
		// The frame runs clockwise from the top centre; the part still left is drawn.
		PathMeasure pm = new PathMeasure(mFrame, true);
		mPart.reset();
		pm.getSegment(0, pm.getLength() * left, mPart, true);
		canvas.drawPath(mPart, mPaint);
	}
}
