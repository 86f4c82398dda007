/*
 * Turns WeeklyHistoryRankInfo items into rows of weekly_history_ranking_list_item, showing rank,
 * avatar, nickname and first count. In the code shown, items are added one by one by
 * WeeklyTournamentHistoryRankingView.
 */
package com.seltebex.texaspoker.sv.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.UtypeUtils;
import com.seltebex.texaspoker.sv.model.Constant;
import com.seltebex.texaspoker.sv.model.WeeklyHistoryRankInfo;
import com.seltebex.texaspoker.sv.util.CommonUI;

public class WeeklyHistoryRankingListAdapter extends ArrayAdapter<WeeklyHistoryRankInfo> {

	private LayoutInflater mInflater = null;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public WeeklyHistoryRankingListAdapter(Context context) {
		super(context, 0);
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Reuses a recycled row when one is given, otherwise inflates a new one with no parent.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.weekly_history_ranking_list_item, null);
		}

		WeeklyHistoryRankInfo info = getItem(position);

		if (info == null) {
			convertView = null;
		} else {
			// The rank is worked out from list position, not taken from the server. Position 0
			// shows "1"; rows the history screen filters out never reach the adapter and so are
			// not counted.
			CommonUI.setTextViewLabel(convertView,
					R.id.championship_winner_item_ranking_tv,
					String.valueOf(position + 1));
			ImageView visitor_pic = (ImageView) convertView
					.findViewById(R.id.championship_winner_item_photo_iv);

			if (visitor_pic != null) {
				// head pic
				byte utype = UtypeUtils.getUsertype(Byte.valueOf(info.getUtype()));// 用户类型
				// 根据用户类型不同加载相应的头像，0 为 Facebook 用户
				String url;
				if (utype == 0) {
					url = Constant.getFacebookPhotoUrl(info.getUsername(), 60);
				} else {
					// Integer.parseInt throws on a non-numeric uid; as in the latest-ranking
					// adapter, that case is caught and no photo URL is used.
					try {
						// Only the uid parse is guarded: a non-numeric uid leaves url null, and
						// that null is still passed to displayImage.
						url = Constant.getVisitorPhotoUrl(Integer.parseInt(info
								.getUid()));
					} catch (NumberFormatException e) {
						url = null;
					}
				}
				imageLoader.displayImage(url, visitor_pic);
			}
			CommonUI.setTextViewLabel(convertView,
					R.id.championship_winner_item_name_tv, info.getNickname());
			// The player-count view here shows the player's first count, not a number of players.
			CommonUI.setTextViewLabel(convertView,
					R.id.championship_winner_item_playernum_tv,
					info.getFirstCount());
		}

		return convertView;
	}
}
