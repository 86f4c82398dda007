/*
 * Shows chat and system messages in one list. The message type decides the text format and whether
 * the icon is visible. Every row uses the text size and the item's own text color.
 */
package com.seltebex.texaspoker.sv.activity;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.ChatInfo;
import com.seltebex.texaspoker.sv.util.CommonTools;

/**
 *系统消息展示适配器
 */
public class ChatInfoAdapter extends ArrayAdapter<ChatInfo> {
	private Context mContext = null;
	/**
	 * Text size in pixels, applied with COMPLEX_UNIT_PX.
	 */
	private int mTextSize;
	 
	public ChatInfoAdapter(Context context, int textSize) {
		super(context, 0);
		this.mContext = context;
		this.mTextSize = textSize;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ChatInfo info = getItem(position);
		
		// A null item returns a null view.
		if (info != null) {
			if (convertView == null) {
				convertView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.chat_msg_item, null); 
			}
			
			TextView tv = (TextView) convertView.findViewById(R.id.chat_msg_item_tv);
			ImageView iv = (ImageView) convertView.findViewById(R.id.chat_msg_item_iv);
			
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
			tv.setTextColor(info.getTextColor());
			
			// Each branch sets the icon visibility because a recycled row may still hold the
			// previous state. Type 6 shows the plain message with the icon. Type 5 puts the time
			// in brackets before the message. Any other type shows "name: message".
			if (info.getType() == 6) { //大厅房间系统消息
				tv.setText(info.getMsg());
				iv.setVisibility(View.VISIBLE);
			} else if (info.getType() == 5) { //玩家登陆/登出提示
				tv.setText("[" + CommonTools.changeToTimeFormat1(info.getTime()) + "]" + info.getMsg());
				iv.setVisibility(View.GONE);
			} else {
				tv.setText(info.getPlayerName() + ": " + info.getMsg());
				iv.setVisibility(View.GONE);
			}
			
			view = convertView;
		}
		
		return view;
	}

}
