package com.seltebex.texaspoker.sv.util;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * SeekBar standing upright: 0 at the bottom, max at the top. The bar is laid out and drawn as a
 * horizontal one turned a quarter turn anticlockwise.
 */
public class VerticalSeekBar extends SeekBar {

	private OnSeekBarChangeListener mListener;

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
		// The listener is kept because onTouchEvent here replaces the superclass's touch handling
		// and calls start and stop itself.
		mListener = l;
		super.setOnSeekBarChangeListener(l);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Width and height are swapped so the superclass lays the track along the tall side.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measured as a horizontal bar with the specs swapped, then reported back turned.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected synchronized void onDraw(Canvas c) {
		// Rotating by -90 and then shifting by -height brings the turned drawing back into the
		// view.
		c.rotate(-90);
		c.translate(-getHeight(), 0);
		super.onDraw(c);
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
		// Moves the thumb to the new place, which the turned layout does not do by itself.
		onSizeChanged(getWidth(), getHeight(), 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (mListener != null) {
				mListener.onStartTrackingTouch(this);
			}
			setPressed(true);
			setFromTouch(event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			setFromTouch(event.getY());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setFromTouch(event.getY());
			setPressed(false);
			if (mListener != null) {
				mListener.onStopTrackingTouch(this);
			}
			break;
		}
		return true;
	}

	private void setFromTouch(float y) {
		// The turned bar's left padding is at the bottom and its right padding at the top.
		int track = getHeight() - getPaddingLeft() - getPaddingRight();
		if (track <= 0) {
			return;
		}
		// For example, with height 200 and both paddings 10, the track is 180. y = 10 gives 1 and
		// y = 190 gives 0.
		float scale = (getHeight() - getPaddingLeft() - y) / track;
		// Clamped, so touches past either end give 0 or max.
		scale = Math.max(0f, Math.min(1f, scale));
		setProgress(Math.round(scale * getMax()));
	}
}
