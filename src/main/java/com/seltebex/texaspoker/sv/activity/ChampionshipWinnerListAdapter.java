/*
 * Lists past championship winners with rank, nickname, prize, player count, date and avatar. The
 * first row gets a "new" marker. Prize and player count arrive as strings and are parsed here.
 * Avatars load through Universal Image Loader from a Facebook URL or a visitor URL, depending on
 * the user type.
 */
package com.seltebex.texaspoker.sv.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.UtypeUtils;
import com.seltebex.texaspoker.sv.model.ChampionshipWinnerInfo;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.Constant;
import com.seltebex.texaspoker.sv.util.CommonUI;

public class ChampionshipWinnerListAdapter extends ArrayAdapter<ChampionshipWinnerInfo> {
	private LayoutInflater mInflater = null;
	private DisplayImageOptions options;
	
	public ChampionshipWinnerListAdapter(Context context) {
		super(context, 0);
		this.mInflater = LayoutInflater.from(context);
		
		// Caches avatars on disk but not in memory, and shows the default photo for an empty or
		// failed URL. RGB_565 uses 2 bytes per pixel, with no alpha.
		options = new DisplayImageOptions.Builder()
											.cacheInMemory(false)
											.cacheOnDisc(true)
											.showImageForEmptyUri(R.drawable.personinfo_photo)
											.showImageOnFail(R.drawable.personinfo_photo)
											.bitmapConfig(Bitmap.Config.RGB_565)
											.build();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row when one is given.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.championship_ranking_list_item, null);
		}
		
		ChampionshipWinnerInfo info = getItem(position);
		
		if (info == null) {
			convertView = null;
		} else {
			ImageView iv = (ImageView) convertView.findViewById(R.id.championship_winner_item_new_iv);
			if (iv != null) {
				// The marker is hidden on every other row because a recycled view may still show
				// it from row 0.
				if (position == 0) { //第一条显示new标记
					iv.setVisibility(View.VISIBLE);
					iv.setBackgroundResource(R.drawable.championship_winner_list_new);
				} else {
					iv.setVisibility(View.GONE);
				}
			}
			
			String bound = info.getBonus();
			String playernum = info.getGame_players();
			long championship_winner_total_prize = 0;
			int championship_winner_total_players = 0;
			
			// A null or empty bonus string stays 0. A non-numeric string makes parseLong throw
			// NumberFormatException.
			if (bound != null && !"".equals(bound)) {
				championship_winner_total_prize = Long.parseLong(bound);
			}
			
			if (playernum != null && !"".equals(playernum)) {
				championship_winner_total_players = Integer.parseInt(playernum);
			}
			
			long game_timestamp = info.getGame_timestamp();
			String championship_winner_result_time = CommonUtils.changeSecondToYearMonthFormat(game_timestamp);
			
			CommonUI.setTextViewLabel(convertView, R.id.championship_winner_item_ranking_tv, String.valueOf(position + 1));
			CommonUI.setTextViewLabel(convertView, R.id.championship_winner_item_name_tv, info.getNickname());
			CommonUI.setTextViewLabel(convertView, R.id.championship_winner_item_money_tv, 
									  CommonUtils.getInstance().getChangeDataFormat(championship_winner_total_prize));
			CommonUI.setTextViewLabel(convertView, R.id.championship_winner_item_playernum_tv, 
					                  CommonUtils.getInstance().getChangeDataFormat1(championship_winner_total_players));
			CommonUI.setTextViewLabel(convertView, R.id.championship_winner_item_time_tv, championship_winner_result_time);
			
			// The raw utype goes through UtypeUtils. A result of 0 uses the Facebook photo URL for
			// the username at size 60. Any other result uses the visitor photo URL for the numeric
			// uid.
			byte utype = UtypeUtils.getUsertype(Byte.valueOf(info.getUtype()));
			String imageUrl = null;
			if (utype == 0) {
				imageUrl = Constant.getFacebookPhotoUrl(info.getUsername(), 60);
			} else {
				int uid = Integer.valueOf(info.getUid());
				imageUrl = Constant.getVisitorPhotoUrl(uid);
			}
			ImageView photo = (ImageView) convertView.findViewById(R.id.championship_winner_item_photo_iv);
			ImageLoader.getInstance().displayImage(imageUrl, photo, options);
		}
		
		return convertView;
	}

}
