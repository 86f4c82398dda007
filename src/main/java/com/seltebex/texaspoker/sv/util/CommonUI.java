package com.seltebex.texaspoker.sv.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

/**
 * Static helpers that look up a child view by id and change it, doing nothing when the root is
 * null, the id is 0 or no view of the expected type is found.
 */
public class CommonUI {
	
	/*
	 * 设置TextView的text
	 * param: aView A View to retrieve a reference from.
	 * param: id The identifier for the view.
	 * param: label the label which will be set in the textview
	 * return: None
	 */
	public static void setTextViewLabel(View aView, int id, String label) {
		// A null root is ignored so callers can pass a view that has not been inflated yet.
		if(aView == null) {
			return;
		}
		// An id of 0 is treated as "no view" and skipped before any lookup.
		if(id==0) {
			return;
		}
		View textView = aView.findViewById(id);
		setTextViewLabel(textView, label);
	}
	
	private static void setTextViewLabel(View aTextView, String label) {
		// A view with this id that is not a TextView is left unchanged, not cast.
		if(aTextView!=null && aTextView instanceof TextView) {
			((TextView)aTextView).setText(label);
		}
	}
	
	/*
	 * 在activity中设置TextView的text
	 * param: aActivity A Activity to retrieve a reference from.
	 * param: id The identifier for the view.
	 * param: label the label which will be set in the textview
	 * return: None
	 */
	public static void setTextViewString(Activity aActivity,int id, int label) {
		// Overload that takes a string resource id as the label; it is resolved by
		// TextView.setText(int).
		if(aActivity == null) {
			return;
		}
		if(id==0) {
			return;
		}
		View textView = aActivity.findViewById(id);
		if(textView!=null && textView instanceof TextView) 
			((TextView)textView).setText(label);
	}
	
	public static void setTextViewString(Activity aActivity,int id, String label) {
		if(aActivity == null) {
			return;
		}
		if(id==0) {
			return;
		}
		View textView = aActivity.findViewById(id);
		if(textView!=null && textView instanceof TextView) 
			((TextView)textView).setText(label);
	}
	
	/**
	 * Same as the String overload, but the label is a string resource id rather than literal text.
	 */
	public static void setTextViewLabel(View aView, int id, int label) {
		if(aView == null) {
			return;
		}
		if(id==0) {
			return;
		}
		View textView = aView.findViewById(id);
		setTextViewLabel(textView, label);
	}
	
	private static void setTextViewLabel(View aTextView, int label) {
		if(aTextView!=null && aTextView instanceof TextView) {
			((TextView)aTextView).setText(label);
		}
	}
	
	/*
	 * 获取TextView的text
	 * param: aView A View to retrieve a reference from.
	 * param: id The identifier for the view.
	 * return: the string of the textview will be return, if the textview is null or no text, will return null string("")
	 */
	public static String getTextViewLabelString(View aView, int id) {
		// Every early return below gives "" rather than null, so callers can use the result
		// without a null check.
		String value="";
		if(aView == null) {
			return value;
		}
		if(id==0) {
			return value;
		}
		View textView = aView.findViewById(id);
		if(textView==null) {
			return value;
		}
		if(!(textView instanceof TextView)) {
			return value;
		}
		TextView tv =(TextView)textView;
		value = tv.getText().toString();
		return value;
	}
	
	/*
	 * 设置ImageView的resource
	 * param: aView A View to retrieve a reference from.
	 * param: id The identifier for the view.
	 * return: None
	 */
	public static void setImageViewBg(View aView, int id, int res) {
		if(aView == null) {
			return;
		}
		// A resource of 0 also skips the call, so an existing background is never cleared by this
		// method.
		if(id==0 || res==0) {
			return;
		}
		View imageView = aView.findViewById(id);
		if(imageView==null) {
			return;
		}
		imageView.setBackgroundResource(res);
	}
	
	
	/*
	 * 设置TextView的color
	 * param: aView A View to retrieve a reference from.
	 * param: id The identifier for the view.
	 * return: None
	 */
	public static void setTextColor(View aView, int id, int color) {
		if(aView == null) {
			return;
		}
		if(id==0) {
			return;
		}
		View textview = aView.findViewById(id);
		if(textview==null) {
			return;
		}
		if(!(textview instanceof TextView)) {
			return;
		}
		((TextView)textview).setTextColor(color);
	}
	
	
	/*
	 * 设置view的 can be clickable
	 * param: aView A View to retrieve a reference from.
	 * param: id The identifier for the view.
	 * return: None
	 */
	public static void setViewClickable(View aView, int id, boolean flag) {
		if(aView == null) {
			return;
		}
		if(id==0) {
			return;
		}
		View v = aView.findViewById(id);
		if(v==null) {
			return;
		}
		v.setClickable(flag);
	}
	
	
	/*
	 * 设置view的 OnClickListener
	 * param: aView A View to retrieve a reference from.
	 * param: id The identifier for the view.
	 * return: None
	 */
	public static void setupViewOnClickListener(View aActivity, int id, android.view.View.OnClickListener listener) {
		if(aActivity == null) {
			return;
		}
		if(id==0) {
			return;
		}
		View v = aActivity.findViewById(id);
		if(v==null) {
			return;
		}
		v.setOnClickListener(listener);
	}
	
	
	/*
	 * 在activity中设置view的 OnClickListener, only for activity
	 * param: aActivity An Activity to retrieve a reference from.
	 * param: id The identifier for the view.
	 * return: None
	 */
	public static void setupViewOnClickListener(Activity aActivity, int id, android.view.View.OnClickListener listener) {
		if(aActivity == null) {
			return;
		}
		if(id==0) {
			return;
		}
		View v = aActivity.findViewById(id);
		if(v==null) {
			return;
		}
		v.setOnClickListener(listener);
	}
	
	/*
	 * 在activity中设置view的 clickable, only for activity
	 * param: aActivity An Activity to retrieve a reference from.
	 * param: id The identifier for the view.
	 * return: None
	 */
	public static void setViewClickable(Activity aActivity, int id, boolean isclick) {
		if(aActivity == null) {
			return;
		}
		if(id==0) {
			return;
		}
		View v = aActivity.findViewById(id);
		if(v==null) {
			return;
		}
		v.setClickable(isclick);
	}
	
	/*
	 * 在activity中设置 view的 background image, only for Activity
	 * param: aActivity An Activity to retrieve a reference from.
	 * param: id The identifier for the view.
	 * return: None
	 */
	public static void setViewBackground(Activity activtiy, int id, int drwableid) {
		if(activtiy == null) {
			return;
		}
		if(id==0) {
			return;
		}
		View v = activtiy.findViewById(id);
		if(v==null) {
			return;
		}
		v.setBackgroundResource(drwableid);
	}
	
	/**
	 * Stores the tag on the child view found by id, not on the activity's root view.
	 */
	public static void setViewTag(Activity activtiy, int id, Object tag) {
		if(activtiy == null) {
			return;
		}
		if(id==0) {
			return;
		}
		View v = activtiy.findViewById(id);
		if(v==null) {
			return;
		}
		v.setTag(tag);
	}
	
	public static void setViewTag(View convert, int id, Object tag) {
		if(convert == null) {
			return;
		}
		if(id==0) {
			return;
		}
		View v = convert.findViewById(id);
		if(v==null) {
			return;
		}
		v.setTag(tag);
	}
	
	public static void setViewBackground(View aView, int id, Bitmap drwable) {
		if(aView==null) {
			return;
		}
		if(id==0) {
			return;
		}
		View view = aView.findViewById(id);
		if(view!=null) {
			// The drawable is built with the deprecated constructor that takes no Resources, so
			// the bitmap is not scaled for screen density.
			BitmapDrawable bd= new BitmapDrawable(drwable);
			view.setBackgroundDrawable(bd);
		}
	}
	
	public static void setViewBackground(View aView, int id, int res) {
		if(aView==null) {
			return;
		}
		if(id==0) {
			return;
		}
		View view = aView.findViewById(id);
		if(view!=null) {
			view.setBackgroundResource(res);
		}
	}
	
	/**
	 * Unlike the helpers above, this has no null or zero-id guard; a null activity throws. When
	 * hidden, the view becomes INVISIBLE and keeps its layout space.
	 */
	public static void setViewInVisibile(Activity activity, int id, boolean visible) {
		View v = activity.findViewById(id);
		if(v!=null) {
			if(visible) {
				if(v.getVisibility()!=View.VISIBLE) {
					v.setVisibility(View.VISIBLE);
				}
			}
			else {
				// Only a VISIBLE view is changed, so a view that is already GONE stays GONE
				// instead of turning INVISIBLE.
				if(v.getVisibility()==View.VISIBLE) {
					v.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
	
	/**
	 * Hiding uses GONE, so the view gives up its layout space. A null activity throws here.
	 */
	public static void setViewGone(Activity activity, int id, boolean visible) {
		View v = activity.findViewById(id);
		if(v!=null) {
			if(visible) {
				if(v.getVisibility()!=View.VISIBLE) {
					v.setVisibility(View.VISIBLE);
				}
			}
			else {
				if(v.getVisibility()==View.VISIBLE) {
					v.setVisibility(View.GONE);
				}
			}
		}
	}
	/**
	 * Same as the Activity overload but searches under a View. Despite the parameter name, it must
	 * be a non-null View.
	 */
	public static void setViewGone(View activity, int id, boolean visible) {
		View v = activity.findViewById(id);
		if(v!=null) {
			if(visible) {
				if(v.getVisibility()!=View.VISIBLE) {
					v.setVisibility(View.VISIBLE);
				}
			}
			else {
				if(v.getVisibility()==View.VISIBLE) {
					v.setVisibility(View.GONE);
				}
			}
		}
	}
	
	/**
	 * A null view counts as not visible.
	 */
	public static boolean isVisible(View v) {
		if(v==null) {
			return false;
		}
		return (v.getVisibility()==View.VISIBLE);
	}
}
