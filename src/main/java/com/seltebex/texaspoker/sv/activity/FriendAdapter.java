/*
 * Lists friends by nickname and photo and highlights one row as the selection. The owning activity
 * sets mClickPosition on each tap and reads the selected friend back through
 * getClickPositionFriend; getView colors each row by comparing its position with that index.
 */
package com.seltebex.texaspoker.sv.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.Friend;
import com.seltebex.texaspoker.sv.util.CommonUI;

public class FriendAdapter extends ArrayAdapter<Friend> {

	private LayoutInflater mInflater = null;

	/**
	 * Index of the highlighted row. It starts at 0 so the first friend is selected after a load,
	 * and it is not adjusted when rows are removed.
	 */
	private int mClickPosition = 0;

	private Context mContext = null;

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options_female = null;
	private DisplayImageOptions options_male = null;

	public FriendAdapter(Context context,
						 DisplayImageOptions options_female, DisplayImageOptions options_male) {
		// Resource id 0 is passed because getView inflates its own row layout.
		super(context, 0);
		this.mContext = context;
		mInflater = LayoutInflater.from(context);

		this.options_female = options_female;
		this.options_male = options_male;
	}

	/**
	 * Removes by equals and refreshes the list; the click position keeps its index, so the
	 * following row moves under the highlight.
	 */
	public void deleFriend(Friend friend) {
		remove(friend);
		notifyDataSetChanged();
	}

	public void setClickPosition(int position) {
		this.mClickPosition = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, so text and colors are set again on every call.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.friend_lv_item, null);
		}

		Friend friend = this.getItem(position);
		// A null item yields a null view rather than a row.
		if (friend == null) {
			convertView = null;
			return convertView;
		}
		convertView.setTag(friend);
		
		String url = friend.getPhotoUrl();
		ImageView iv = (ImageView)convertView.findViewById(R.id.friend_item_iv);
		// Options are chosen by gender so a missing or failed photo falls back to the matching
		// default picture.
		if (url != null && !"".equals(url)) {
			if ("female".equals(friend.getGender())) {
				imageLoader.displayImage(url, iv,options_female);
			} else {
				imageLoader.displayImage(url, iv, options_male);
			}
		}

		CommonUI.setTextViewLabel(convertView, R.id.friend_item_nick,
				friend.getNickname());

		TextView name = (TextView)convertView.findViewById(R.id.friend_item_nick);
		// The selected row gets the highlight background and white text; all other rows get the
		// normal colors.
		if (mClickPosition == position) {
			convertView.setBackgroundColor(mContext.getResources().getColor(
					R.color.friend_item_bg_selected_color));
			name.setTextColor(mContext.getResources().getColor(
					R.color.white));
		}else {
			convertView.setBackgroundColor(mContext.getResources().getColor(
					R.color.friend_item_bg_unselected_color));
			name.setTextColor(mContext.getResources().getColor(
					R.color.friend_tv_color));
		}
		return convertView;
	}

	public Friend getClickPositionFriend() {
		// Returns null when the click position is at or past the end, e.g. position 2 with two
		// friends left, or any position in an empty list; the activity treats null as no
		// selection.
		return (mClickPosition >= this.getCount()) ? null : this
				.getItem(mClickPosition);
	}

}
