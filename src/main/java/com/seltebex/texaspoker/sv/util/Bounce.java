/*
 * Interpolator built from four pieces of the curve 5x², offset so that each later piece bottoms
 * out higher, at 0.7, 0.9 and 0.95.
 */
package com.seltebex.texaspoker.sv.util;

import android.view.animation.Interpolator;

public class Bounce implements Interpolator
{
	private static float bounce(float paramFloat)
	{
		return paramFloat * paramFloat * 5.0F;
	}
	@Override
	public float getInterpolation(float paramFloat)
	{
	    // The input is stretched so that t=1 falls in the last piece: 5*(1.1226-1.0435)² + 0.95 ≈
	    // 0.981, and t=0 gives 0.
	    paramFloat = paramFloat * 1.1226f; 
        if (paramFloat < 0.3535f) return bounce(paramFloat);         
        else if (paramFloat < 0.7408f) return bounce(paramFloat - 0.54719f) + 0.7f;
        else if (paramFloat < 0.9644f) return bounce(paramFloat - 0.8526f) + 0.9f; 
        else return bounce(paramFloat - 1.0435f) + 0.95f;  
	}
	
}
