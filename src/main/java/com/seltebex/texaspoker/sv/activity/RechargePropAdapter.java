/*
 * Shows a list of VipCard items as shop rows. Each row is inflated from the layout id given to the
 * constructor, fills in the name, description and price labels, and loads the picture URL through
 * the shared Universal Image Loader instance. The price text may get a currency word added, chosen
 * from CommonTools.getRemainder on the price string. The adapter starts with no items, so they
 * must be added through the usual ArrayAdapter methods before rows appear.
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
import com.seltebex.texaspoker.sv.model.VipCard;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.CommonUI;

public class RechargePropAdapter extends ArrayAdapter<VipCard> {

	private LayoutInflater mInflater = null;
	private int mResItem;
	private ImageLoader mImageLoader = null;

	public RechargePropAdapter(Context context, int resitem) {
		// Passes 0 as the resource id because the overridden getView inflates mResItem itself, so
		// ArrayAdapter's own inflation is not used.
		super(context, 0);
		mInflater = LayoutInflater.from(context);
		mResItem = resitem;
		mImageLoader = ImageLoader.getInstance();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row comes back with the previous item's values, so every label and the
			// image below are set again on each call.
			convertView = mInflater.inflate(mResItem, null);
		}
		
		VipCard vipCard = getItem(position);
		
		if(vipCard == null) {
			convertView = null;
		}else {
			/* 道具名称 */
			String name = vipCard.getName();
			/* 道具描述 */
			String desc = vipCard.getDesc();
			/* 商品价格（筹码） */
			String sellgold = vipCard.getSellgold();
			// Only three results add a suffix: "a", "b" and "c" each append a different string
			// resource after a space, and any other result leaves the price as it is. For example,
			// "500" with result "b" becomes "500 " followed by shop_btn_gold1.
			if(CommonTools.getRemainder(sellgold).equals("a")) {
				sellgold = sellgold+" "+getContext().getString(R.string.shop_btn_gold);
			}else if(CommonTools.getRemainder(sellgold).equals("b")) {
				sellgold = sellgold+" "+getContext().getString(R.string.shop_btn_gold1);
			}else if(CommonTools.getRemainder(sellgold).equals("c")) {
				sellgold = sellgold+" "+getContext().getString(R.string.shop_btn_gold2);
			}
			
			/* 商品图片 */
			String filepath = vipCard.getPicture();
			
			CommonUI.setTextViewLabel(convertView, R.id.shop_lv_item_name_tv, name);
			CommonUI.setTextViewLabel(convertView, R.id.shop_lv_item_desc_tv, desc);
			CommonUI.setTextViewLabel(convertView, R.id.shop_lv_item_money_tv, sellgold);
			
			ImageView iv = (ImageView) convertView.findViewById(R.id.shop_lv_item_iv);
			mImageLoader.displayImage(filepath, iv);
		}

		return convertView;
	}
}
