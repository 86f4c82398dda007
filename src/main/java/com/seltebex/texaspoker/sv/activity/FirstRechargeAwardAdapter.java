/*
 * Feeds the first-recharge award items to an adapter view, reading them from the
 * FirstRechargeStatus singleton on each call rather than keeping a copy. Each row shows the item's
 * description and an image: type 4 items load a picture from the config URL plus the matching
 * prop's filepath3, and other types use the item's image id as a drawable resource.
 */
package com.seltebex.texaspoker.sv.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.Constant;
import com.seltebex.texaspoker.sv.model.FirstRechargeStatus;
import com.seltebex.texaspoker.sv.model.Props;
import com.seltebex.texaspoker.sv.util.FirstRechargeAwardItem;
import com.seltebex.texaspoker.sv.util.Game;

import java.util.ArrayList;

public class FirstRechargeAwardAdapter extends BaseAdapter {

	private Context mContext;
	
	private FirstRechargeStatus rechargeStatus;

	public FirstRechargeAwardAdapter(Context mContext) {
		this.mContext = mContext;
		rechargeStatus = FirstRechargeStatus.getInstance();
	}

	@Override
	public int getCount() {
		// A missing status or item list shows as zero rows.
		return rechargeStatus!=null&&rechargeStatus.getAwardItems()!=null?rechargeStatus.getAwardItems().size():0;
	}

	@Override
	public Object getItem(int position) {
		// With no items, an Integer 0 is returned instead of null.
		return rechargeStatus!=null&&rechargeStatus.getAwardItems()!=null?rechargeStatus.getAwardItems().get(position):0;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressWarnings("static-access")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused, so the holder only
		// groups the two views locally.
		convertView = ((LayoutInflater) mContext
				.getSystemService(mContext.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.first_recharge_gift_award_item, null);
		ViewHolder holder = new ViewHolder();
		holder.itemDes = (TextView) convertView.findViewById(R.id.item_des);
		holder.itemImg = (ImageView) convertView.findViewById(R.id.item_img);
		
		if(rechargeStatus != null && rechargeStatus.getAwardItems() != null) {
			holder.itemDes.setText(((FirstRechargeAwardItem) rechargeStatus.getAwardItems().get(position)).getItemDes());
			if (((FirstRechargeAwardItem) rechargeStatus.getAwardItems().get(position)).getType() == 4) {
				String giftUrl = Constant.CONFIG_URL;
				// The image id is narrowed to short before matching prop ids, so ids above 32767
				// wrap, e.g. 40000 becomes -25536.
				short itemId = (short) ((FirstRechargeAwardItem) rechargeStatus.getAwardItems().get(position)).getImgId();
				
 				ArrayList<Props> listProps = Game.getHomeModel().getListProps();
 				// If no prop matches, giftUrl stays as the bare config URL.
 				if(listProps != null && listProps.size() > 0) {
 					for (int i = 0; i < listProps.size(); i++) {
 						if (listProps.get(i).getId() == itemId) {
 							giftUrl = giftUrl + listProps.get(i).getFilepath3();
 							break;
 						}
 					}
 				}
 				// An item id of 0 skips loading and leaves the image empty.
 				if (itemId != 0) {
 					ImageLoader imageLoader = ImageLoader.getInstance();
 					imageLoader.displayImage(giftUrl, holder.itemImg);
 				}
			} else {
				holder.itemImg.setBackgroundResource(((FirstRechargeAwardItem) rechargeStatus.getAwardItems().get(position)).getImgId());
			}
		}
		return convertView;
	}

	private class ViewHolder {

		public TextView itemDes;
		public ImageView itemImg;

	}
}
