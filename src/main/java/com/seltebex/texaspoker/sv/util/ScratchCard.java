package com.seltebex.texaspoker.sv.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Scratch card: the view's background is the prize and a grey cover is drawn over it; dragging a
 * finger over the card wipes the cover away along the path. The activity keeps its own per-card
 * state in the public fields.
 */
public class ScratchCard extends View {

	public interface OnScratchListener {
		/** The first touch on a covered card. */
		void onStartScratch(ScratchCard scratchCard);

		/** The finger left the card. */
		void onStopScratch(ScratchCard scratchCard);

		/** Cleared area and whole area, in pixels, after each stroke. */
		void onScratchChange(ScratchCard scratchCard, float clearArea, float frameArea);
	}

	/** Scratching is allowed. */
	public boolean isSwitch = false;
	/** The card has been opened in this round. */
	public boolean isOpen = false;
	/** The reveal animation has been started. */
	public boolean isAnim = false;
	/** The card's opened-order number (1-based), 0 while unset. */
	public int item = 0;
	/** The opening of this card has been reported to the server. */
	public boolean isSend = false;

	private OnScratchListener mListener;
	private Bitmap mCover;
	private Canvas mCoverCanvas;
	private final Paint mErase = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path mPath = new Path();
	/**
	 * Makes onStartScratch fire only once per cover. beginScratch resets it.
	 */
	private boolean mStarted = false;
	private float mLastX, mLastY;

	public ScratchCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		mErase.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		mErase.setStyle(Paint.Style.STROKE);
		mErase.setStrokeCap(Paint.Cap.ROUND);
		mErase.setStrokeJoin(Paint.Join.ROUND);
	}

	public void setOnScratchListener(OnScratchListener listener) {
		mListener = listener;
	}

	/** Lays a fresh cover over the card. */
	public void beginScratch() {
		mStarted = false;
		// Dropping the bitmap makes the next onDraw paint a new, fully grey cover.
		mCover = null;
		invalidate();
	}

	private void makeCover() {
		// No cover is made until the view has a size, because createBitmap throws on a zero width
		// or height.
		if (mCover == null && getWidth() > 0 && getHeight() > 0) {
			mCover = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
			mCoverCanvas = new Canvas(mCover);
			mCoverCanvas.drawColor(Color.LTGRAY);
			// The brush is a fifth of the longer side. For example, a 300x200 card gets a 60 px
			// brush.
			mErase.setStrokeWidth(Math.max(getWidth(), getHeight()) / 5f);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A resize replaces an existing cover with a fresh one, so earlier scratching is not kept.
		if (mCover != null) {
			mCover = null;
			makeCover();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		makeCover();
		if (mCover != null) {
			canvas.drawBitmap(mCover, 0, 0, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false while scratching is off leaves the touch to the views below.
		if (!isSwitch) {
			return false;
		}
		makeCover();
		float x = event.getX(), y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!mStarted) {
				mStarted = true;
				if (mListener != null) {
					mListener.onStartScratch(this);
				}
			}
			mPath.reset();
			mPath.moveTo(x, y);
			// A tiny segment, so a tap without movement still clears a round dot.
			mPath.lineTo(x + 0.1f, y);
			scratch();
			break;
		case MotionEvent.ACTION_MOVE:
			mPath.reset();
			// Each move erases only from the previous event's point, which is saved at the end of
			// every event.
			mPath.moveTo(mLastX, mLastY);
			mPath.lineTo(x, y);
			scratch();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mListener != null) {
				mListener.onStopScratch(this);
			}
			break;
		}
		mLastX = x;
		mLastY = y;
		return true;
	}

	private void scratch() {
		if (mCoverCanvas == null) {
			return;
		}
		mCoverCanvas.drawPath(mPath, mErase);
		invalidate();
		if (mListener != null) {
			mListener.onScratchChange(this, clearArea(), mCover.getWidth() * mCover.getHeight());
		}
	}

	/** Cleared pixels, counted on a grid of every 4th pixel. */
	private float clearArea() {
		// Reads every 4th pixel in each direction on each stroke. For example, a 400x400 card
		// takes 10000 reads.
		int w = mCover.getWidth(), h = mCover.getHeight(), clear = 0;
		for (int y = 0; y < h; y += 4) {
			for (int x = 0; x < w; x += 4) {
				if (Color.alpha(mCover.getPixel(x, y)) == 0) {
					clear++;
				}
			}
		}
		// Each sampled pixel stands for a 4x4 block, so 100 clear samples give 1600 px.
		return clear * 16f;
	}
}
