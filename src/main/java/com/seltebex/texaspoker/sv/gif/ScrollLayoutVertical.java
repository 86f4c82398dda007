package com.seltebex.texaspoker.sv.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Slot machine reel: a vertical strip of symbols (the children) that wraps round, so scrolling
 * past the last symbol shows the first one again.
 */
public class ScrollLayoutVertical extends LinearLayout {

	private final Scroller mScroller;

	public ScrollLayoutVertical(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mScroller = new Scroller(context, new DecelerateInterpolator());
	}

	/** Height of one full turn of the strip. */
	private int stripHeight() {
		int n = getChildCount();
		// The bottom of the last child; three 100 px symbols give 300. With no children it is 0
		// and nothing wraps.
		return n == 0 ? 0 : getChildAt(n - 1).getBottom();
	}

	/**
	 * Spins the reel forward in ms milliseconds until it stands at offset dy, counted from the top
	 * of the strip; offsets beyond one turn wrap round.
	 */
	public void toScroll(int dy, int ms) {
		// A new spin starts from where the reel stands now, not from where the old one would have
		// ended.
		mScroller.forceFinished(true);
		// The reel only turns forward: an offset behind the current one is reached a turn later.
		int h = stripHeight();
		// With h 300, scrollY 250 and dy 100, dy becomes 400 and the reel moves 150 forward. A dy
		// equal to the current offset turns a full round.
		while (h > 0 && dy <= getScrollY()) {
			dy += h;
		}
		mScroller.startScroll(0, getScrollY(), 0, dy - getScrollY(), ms);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			int h = stripHeight();
			int y = mScroller.getCurrY();
			// The scroller's y can pass h, but the scroll offset stays within 0..h-1; y 400 with h
			// 300 scrolls to 100.
			scrollTo(0, h > 0 ? y % h : y);
			postInvalidate();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// A second copy of the strip below the first fills the window once it passes the end.
		int h = stripHeight();
		// Only needed when the bottom of the window lies past the end of the strip.
		if (h > 0 && getScrollY() + getHeight() > h) {
			canvas.save();
			canvas.translate(0, h);
			super.dispatchDraw(canvas);
			canvas.restore();
		}
	}
}
