/*
 * Fills rows of the championship list with the event's name, logo, start time, player count and
 * fee. Three buttons on each row carry the row's ChampionshipListInfo as their tag and share one
 * click listener from the caller. That listener tells which row was clicked by reading the tag,
 * and the row position is stored on the item for that purpose.
 */
package com.seltebex.texaspoker.sv.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.ChampionshipListInfo;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.util.CommonUI;

public class ChampionshipListAdapter extends ArrayAdapter<ChampionshipListInfo> {
	private LayoutInflater mInflater = null;
	private Context mContext = null;
	private View.OnClickListener mClickListener = null;
	/**
	 * Holds only the item of the most recent getView call and is overwritten for every row. Code
	 * that needs a row's item should read the view or button tag instead.
	 */
	private ChampionshipListInfo info = null;
	
	public ChampionshipListAdapter(Context context, 
								   View.OnClickListener paramClickListener) {
		super(context, 0);
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.mClickListener = paramClickListener;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new row on every call and ignores convertView, so rows are never recycled.
		View view = mInflater.inflate(R.layout.championship_list_item, null);
		info = getItem(position);
		
		// A null item gives a null row view.
		if (info == null) {
			view = null;
		} else {
			// Stores the row index on the item so the click listener can find the position from
			// the button tag.
			info.setPosition(position);
			view.setTag(info);
			ImageView logo = (ImageView) view.findViewById(R.id.championship_lv_item_iv);
			Button btnApply = (Button) view.findViewById(R.id.championship_lv_item_apply_btn);
			Button btnRule = (Button) view.findViewById(R.id.championship_lv_item_rule);
			Button btnRanking = (Button) view.findViewById(R.id.championship_lv_item_ranking);
			
			long money = info.getFirst_money();
			long start_time = info.getStart_time();
			String championship_name1;
			String championship_name2;
			
			// Prize amounts of exactly 500000, 1000000 and 2000000 map to fixed name strings and
			// logos. Any other amount uses the formatted amount as both name lines and leaves the
			// logo as the layout sets it.
			if (money == 500000L) {
				championship_name1 = mContext.getString(R.string.championship_name_50w1);
				championship_name2 = mContext.getString(R.string.championship_name_50w2);
				logo.setBackgroundResource(R.drawable.championship_log1);
			} else if (money == 1000000L) {
				championship_name1 = mContext.getString(R.string.championship_name_100w1);
				championship_name2 = mContext.getString(R.string.championship_name_100w2);
				logo.setBackgroundResource(R.drawable.championship_log2);
			} else if (money == 2000000L) {
				championship_name1 = mContext.getString(R.string.championship_name_200w1);
				championship_name2 = mContext.getString(R.string.championship_name_200w2);
				logo.setBackgroundResource(R.drawable.championship_log3);
			} else {
				championship_name1 = CommonUtils.getInstance().setUnit(money);
				championship_name2 = CommonUtils.getInstance().setUnit(money);
			}
			
			String championship_start_time = mContext.getString(R.string.championship_start_time) 
											 + CommonUtils.changeSecondToTimeFormat(start_time);
			String championship_player_num = mContext.getString(R.string.championship_player_num) 
											 + info.getPlayer_num();
			String championship_money = mContext.getString(R.string.championship_money) 
										+ CommonUtils.getInstance().getChangeDataFormat(info.getFee());
			
			// The first name label gets championship_name2 and the second gets championship_name1.
			CommonUI.setTextViewLabel(view, R.id.championship_lv_item_name1, championship_name2);
			CommonUI.setTextViewLabel(view, R.id.championship_lv_item_name2, championship_name1);
			CommonUI.setTextViewLabel(view, R.id.championship_lv_item_start_time, championship_start_time);
			CommonUI.setTextViewLabel(view, R.id.championship_lv_item_num, championship_player_num);
			CommonUI.setTextViewLabel(view, R.id.championship_lv_item_money, championship_money);
			
			// All three buttons share mClickListener, which can tell them apart by view id and
			// read the item from the tag.
			btnApply.setTag(info);
			btnApply.setOnClickListener(mClickListener);
			btnRule.setTag(info);
			btnRule.setText(mContext.getString(R.string.championship_rule) + "   >");
			btnRule.setOnClickListener(mClickListener);
			btnRanking.setTag(info);
			btnRanking.setText(mContext.getString(R.string.championship_btn_winner) + "   >");
			btnRanking.setOnClickListener(mClickListener);
		}
		
		return view;
	}

}
