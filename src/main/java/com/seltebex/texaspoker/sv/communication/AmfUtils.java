/*
 * Converts loosely typed values to an int or a String, returning 0 for null, empty or unparsable
 * input.
 */
package com.seltebex.texaspoker.sv.communication;

import android.text.TextUtils;

public class AmfUtils {
	
	public static int getInteger(Object src)
	{
		int ret = 0;
		if(src != null)
		{
			String str = String.valueOf(src);
			if(!TextUtils.isEmpty(str))
			{
				try {
					// Parsing goes through Float, so decimal text is accepted and cut toward zero:
					// "3.7" gives 3.
					ret = Float.valueOf(str).intValue();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			
		}
		return ret;
	}
	
	public static  int getByte(Object src)
	{
		byte ret = 0;
		if(src != null)
		{
			String str = String.valueOf(src);
			if(!TextUtils.isEmpty(str))
			{
				try {
					// The cast keeps only the low 8 bits, so "300" becomes 44.
					ret = (byte) Float.valueOf(str).intValue();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			
		}
		return ret;
	}
	
	public static String getString(Object src)
	{
		if(src == null)
			return null;
		return String.valueOf(src);
	}
}
