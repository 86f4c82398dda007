/*
 * Turns WeeklyLatestRankInfo items into rows of championship_ranking_list_item. Each row shows the
 * server's last rank, an avatar picked by user type, the nickname, a formatted bonus, the number
 * of players and the game date.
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
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.Constant;
import com.seltebex.texaspoker.sv.model.WeeklyLatestRankInfo;
import com.seltebex.texaspoker.sv.util.CommonUI;

public class WeeklyLatestRankingListAdapter extends ArrayAdapter<WeeklyLatestRankInfo> {

	private LayoutInflater mInflater = null;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public WeeklyLatestRankingListAdapter(Context context) {
		super(context, 0);
		mInflater = LayoutInflater.from(context);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.championship_ranking_list_item, null);
		}

		WeeklyLatestRankInfo info = getItem(position);

		if (info == null) {
			convertView = null;
		} else {
			// The rank comes from the server through getLastRank, unlike the history adapter,
			// which uses list position.
			CommonUI.setTextViewLabel(convertView,
					R.id.championship_winner_item_ranking_tv,
					info.getLastRank());
			ImageView visitor_pic = (ImageView) convertView
					.findViewById(R.id.championship_winner_item_photo_iv);

			if (visitor_pic != null) {
				// head pic
				try {
					byte utype = UtypeUtils.getUsertype(Byte.valueOf(info.getUtype()));// 用户类型
					// 根据用户类型不同加载相应的头像，0 为 Facebook 用户
					String url;
					if (utype == 0) {
						url = Constant.getFacebookPhotoUrl(info.getUsername(),
								60);
					} else {
						url = Constant.getVisitorPhotoUrl(Integer.parseInt(info
								.getUid()));
					}
					imageLoader.displayImage(url, visitor_pic);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

			}
			CommonUI.setTextViewLabel(convertView,
					R.id.championship_winner_item_name_tv, info.getNickname());
			// Long.parseLong is outside the try, so getBonus must return a numeric string.
			CommonUI.setTextViewLabel(convertView,
					R.id.championship_winner_item_money_tv, CommonUtils
							.getInstance().getChangeDataFormat(
									Long.parseLong(info.getBonus())));
			CommonUI.setTextViewLabel(convertView,
					R.id.championship_winner_item_playernum_tv, info
							.getGame_players());
			// Passed to CommonUtils.changeSecondToYearMonthFormat without any conversion here.
			long game_timestamp = info.getGame_timestamp();
			String time = CommonUtils.changeSecondToYearMonthFormat(game_timestamp);
			CommonUI.setTextViewLabel(convertView,
					R.id.championship_winner_item_time_tv, time);
		}

		return convertView;
	}
}
