package com.seltebex.texaspoker.sv.gif;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.seltebex.texaspoker.sv.R;

/**
 * Sliding drawer: a handle (child R.id.panelHandle) and a content view (the other child). A tap on
 * the handle slides the content in or out from the side named by the position attribute and swaps
 * the handle between openedHandle and closedHandle.
 */
public class Panel extends LinearLayout {

	/**
	 * Values of the position attribute; LEFT when it is not set.
	 */
	public static final int TOP = 0;
	public static final int BOTTOM = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 3;

	/** Whether an animated closed handle loops (hall) or plays once (table). Shared by all panels. */
	public static boolean isCircle = false;

	public View mHandle;
	public View mContent;
	public Drawable mOpenedHandle;
	public Drawable mClosedHandle;
	/** True when the last toggle closed the drawer (or it starts closed). */
	public boolean mIsShrinking = true;

	private int mPosition;
	private int mDuration;
	private boolean mLinearFlying;
	private boolean mHiding = false;

	public Panel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Panel);
		mDuration = a.getInteger(R.styleable.Panel_animationDuration, 500);
		mPosition = a.getInt(R.styleable.Panel_position, LEFT);
		mLinearFlying = a.getBoolean(R.styleable.Panel_linearFlying, false);
		mOpenedHandle = a.getDrawable(R.styleable.Panel_openedHandle);
		mClosedHandle = a.getDrawable(R.styleable.Panel_closedHandle);
		a.recycle();
		// A drawer sliding from the top or bottom stacks handle and content vertically.
		setOrientation(mPosition == TOP || mPosition == BOTTOM ? VERTICAL : HORIZONTAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Needs a child with id panelHandle and at least one other child; without them the lines
		// below throw.
		mHandle = findViewById(R.id.panelHandle);
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) != mHandle) {
				mContent = getChildAt(i);
				break;
			}
		}
		// The drawer always starts closed.
		mContent.setVisibility(View.GONE);
		setHandle(mClosedHandle);
		mHandle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle();
			}
		});
	}

	private void setHandle(Drawable d) {
		// A handle drawable missing from the attributes leaves the current background unchanged.
		if (d == null) {
			return;
		}
		mHandle.setBackgroundDrawable(d);
		if (d instanceof AnimationDrawable) {
			AnimationDrawable anim = (AnimationDrawable) d;
			// Loops only while isCircle is set; otherwise it plays once.
			anim.setOneShot(!isCircle);
			anim.start();
		}
	}

	/** Opens the drawer when closed, closes it when open. */
	public void toggle() {
		// A drawer still sliding out counts as closed, so a quick second tap opens it again.
		boolean open = mContent.getVisibility() == View.VISIBLE && !mHiding;
		// Cancels a pending hide so a tap during the slide-out does not end with the content gone.
		removeCallbacks(mHide);
		mHiding = false;
		mIsShrinking = open;
		// Visible during both slides; only mHide sets it GONE, once closing has finished.
		mContent.setVisibility(View.VISIBLE);
		// The content moves by its own size toward the edge given by position.
		float dx = 0, dy = 0;
		// Any position other than LEFT, RIGHT or TOP slides like BOTTOM.
		if (mPosition == LEFT) {
			dx = -1;
		} else if (mPosition == RIGHT) {
			dx = 1;
		} else if (mPosition == TOP) {
			dy = -1;
		} else {
			dy = 1;
		}
		// Closing moves the content from its place to one own size past it, and opening runs the
		// reverse. For LEFT, dx -1 shifts it one full width to the left.
		Animation anim = mIsShrinking
				? new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, dx,
						Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, dy)
				: new TranslateAnimation(Animation.RELATIVE_TO_SELF, dx, Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, dy, Animation.RELATIVE_TO_SELF, 0);
		anim.setDuration(mDuration);
		anim.setInterpolator(mLinearFlying ? new LinearInterpolator() : new DecelerateInterpolator());
		setHandle(mIsShrinking ? mClosedHandle : mOpenedHandle);
		mContent.startAnimation(anim);
		if (mIsShrinking) {
			mHiding = true;
			// Hiding waits for the animation's length so the slide-out stays visible.
			postDelayed(mHide, mDuration);
		}
	}

	private final Runnable mHide = new Runnable() {
		@Override
		public void run() {
			mHiding = false;
			// The animation is cleared before GONE so the content does not stay drawn at its end
			// position.
			mContent.clearAnimation();
			mContent.setVisibility(View.GONE);
		}
	};
}
