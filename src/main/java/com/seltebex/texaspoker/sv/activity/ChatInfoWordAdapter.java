/*
 * Shows a list of preset chat phrases as plain TextViews that are created in code instead of
 * inflated from a layout.
 */
package com.seltebex.texaspoker.sv.activity;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.seltebex.texaspoker.sv.R;

/**
 *聊天词语适配器
 *
 */
public class ChatInfoWordAdapter extends ArrayAdapter<String> {
	private Context mContext = null;
	 
	public ChatInfoWordAdapter(Context context, String[] objects) {
		super(context, 0, objects);
		this.mContext = context;
	}
	
	public ChatInfoWordAdapter(Context context) {
		super(context, 0);
		this.mContext = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		String info = getItem(position);
		
		if (info == null) {
			view = null;
		} else {
			// Text size and color are set only when the view is created. A recycled view keeps
			// them, and only its text changes.
			if (convertView == null) {
				TextView tv = new TextView(mContext);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.layx20));
				tv.setTextColor(mContext.getResources().getColor(R.color.chat_words_color));
				convertView = tv;
			}
			
			((TextView) convertView).setText(info);
			view = convertView;
		}
		
		return view;
	}

}
