package com.seltebex.texaspoker.sv.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * The table's spotlight, which turns to point at the seat whose turn it is.
 */
public class RaisedLight {

	private static final int DURATION = 500;

	/**
	 * Clockwise angle in degrees, 0 to 360, that turns the ray from the pivot (x1, y1) through
	 * (x2, y2) onto the ray from the pivot through (x3, y3). Screen y grows downwards, so a growing
	 * angle turns clockwise on screen.
	 */
	public float turnAngle(float x1, float y1, float x2, float y2, float x3, float y3) {
		double from = Math.atan2(y2 - y1, x2 - x1);
		double to = Math.atan2(y3 - y1, x3 - x1);
		float angle = (float) Math.toDegrees(to - from);
		// The difference of two atan2 angles lies between -360 and 360, so adding 360 once lands
		// in 0 to 360. For example, -270 becomes 90.
		if (angle < 0) {
			angle += 360;
		}
		return angle;
	}

	/** Turns the light view about its centre from fromAngle to toAngle and keeps it there. */
	public void animation(float fromAngle, float toAngle, View light) {
		RotateAnimation anim = new RotateAnimation(fromAngle, toAngle, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(DURATION);
		// The light keeps its turned position, so the next turn should start from the previous
		// toAngle or it will jump.
		anim.setFillAfter(true);
		light.startAnimation(anim);
	}
}
