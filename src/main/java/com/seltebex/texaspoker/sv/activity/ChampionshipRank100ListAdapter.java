/*
 * Shows the top-ranked players of a championship, one row per player with name, in-game balance
 * and rank. The rank comes from the list position, so the adapter's item order must already be the
 * ranking order.
 */
package com.seltebex.texaspoker.sv.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.ChampionshipRankPlayerInfo;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.util.CommonUI;

public class ChampionshipRank100ListAdapter extends ArrayAdapter<ChampionshipRankPlayerInfo> {
	private static final String TAG = "ChampionshipRank100ListAdapter";
	
	private LayoutInflater mInflater = null;
	
	public ChampionshipRank100ListAdapter(Context context) {
		super(context, 0);
		this.mInflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row when one is given and inflates a new one only when there is
		// none.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.championship_100th_list_item, null);
		}
		
		ChampionshipRankPlayerInfo info = getItem(position);
		
		// A null item gives a null row view.
		if (info == null) {
			convertView = null;
		} else {
			CommonUI.setTextViewLabel(convertView, R.id.championship_table_100th_name_tv, info.getName());
			CommonUI.setTextViewLabel(convertView, R.id.championship_table_100th_money_tv, 
							CommonUtils.getInstance().getChangeDataFormat(info.getBalance_in_game()));
			// Rank is the position plus one, so position 0 shows "1".
			CommonUI.setTextViewLabel(convertView, R.id.championship_table_100th_rank_tv, new StringBuilder().append(position + 1).toString());
		}
		
		return convertView;
	}

}
