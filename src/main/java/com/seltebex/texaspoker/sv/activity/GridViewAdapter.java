package com.seltebex.texaspoker.sv.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.List;

/**
 * Grid of pictures, one per map; "ItemImage" holds the drawable id (the chat expressions).
 */
public class GridViewAdapter extends BaseAdapter {

	private Activity mActivity;
	private List<HashMap<String, Object>> mItems;

	public GridViewAdapter(Activity activity, List<HashMap<String, Object>> items) {
		mActivity = activity;
		mItems = items;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is an ImageView; anything else is replaced by a
		// new one.
		ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mActivity);
		// A map without "ItemImage", or holding a non-Integer there, makes the unboxing cast
		// throw.
		iv.setImageResource((Integer) mItems.get(position).get("ItemImage"));
		return iv;
	}
}
