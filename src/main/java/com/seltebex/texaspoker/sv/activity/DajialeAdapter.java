/*
 * Turns DaJiaLeModel records into list rows showing the user's photo, nickname, formatted prize, a
 * date from the record's timestamp and five card images. getView reuses rows through a ViewHolder
 * kept as the view tag. It calls getPhotoUrl to choose a photo source from the user type, and
 * getWincards to turn the card string into drawable ids.
 */
package com.seltebex.texaspoker.sv.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.UtypeUtils;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.Constant;
import com.seltebex.texaspoker.sv.model.DaJiaLeModel;
import com.seltebex.texaspoker.sv.util.CommonResources;

public class DajialeAdapter extends ArrayAdapter<DaJiaLeModel> {

	private LayoutInflater mInflater = null;
	private ImageLoader imageLoader=ImageLoader.getInstance();

	/**
	 * Passes 0 as the layout resource because getView inflates its own row layout instead of
	 * letting the base class create views.
	 */
	public DajialeAdapter(Context context) {
		super(context, 0);
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflation and findViewById run only when no recycled row is offered; storing the holder
		// as the tag lets later reuse skip the lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.djl_lv_item, null);
			holder.photo = (ImageView) convertView
					.findViewById(R.id.djl_lv_item_photo);
			holder.name = (TextView) convertView
					.findViewById(R.id.djl_lv_item_name);
			holder.poker1 = (ImageView) convertView
					.findViewById(R.id.djl_lv_item_poker1);
			holder.poker2 = (ImageView) convertView
					.findViewById(R.id.djl_lv_item_poker2);
			holder.poker3 = (ImageView) convertView
					.findViewById(R.id.djl_lv_item_poker3);
			holder.poker4 = (ImageView) convertView
					.findViewById(R.id.djl_lv_item_poker4);
			holder.poker5 = (ImageView) convertView
					.findViewById(R.id.djl_lv_item_poker5);
			holder.prize = (TextView) convertView
					.findViewById(R.id.djl_lv_item_prize);
			holder.date = (TextView) convertView
					.findViewById(R.id.djl_lv_item_date);
			convertView.setTag(holder);
		}
		holder = (ViewHolder) convertView.getTag();
		DaJiaLeModel model = getItem(position);
		if (model == null) {
			return null;
		}
		String photoUrl = getPhotoUrl(model.getUtype(), model.getUsername(),
				model.getUid());
		imageLoader.displayImage(photoUrl,holder.photo);
			
		holder.name.setText(model.getNickname());
		
		int prize = 0;
		// A gamemoney value that does not parse as an int, such as one with a decimal point or
		// beyond int range, leaves prize at 0 after the stack trace is printed.
		try {
			prize = Integer.parseInt(model.getGamemoney());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		String strPrize = CommonUtils.getInstance().getChangeDataFormat(prize);
		holder.prize.setText(strPrize);

		long timestamp = model.getTimestamp();
		String newTime = CommonUtils.changeSecondToDayFormat(timestamp);
		holder.date.setText(newTime);
		
		int[] wincards = getWincards( model.getWincards() );
		holder.poker1.setBackgroundResource( wincards[0]);
		holder.poker2.setBackgroundResource(wincards[1]);
		holder.poker3.setBackgroundResource(wincards[2]);
		holder.poker4.setBackgroundResource(wincards[3]);
		holder.poker5.setBackgroundResource(wincards[4]);

		return convertView;
	}

	/**
	 * Parses utype as a decimal byte and lets UtypeUtils reduce it to a photo type. Type 0 builds
	 * a Facebook URL from username at size 60, and any other type builds a visitor URL from id
	 * parsed as an Integer. A non-numeric utype or id makes the parse throw NumberFormatException.
	 */
	public String getPhotoUrl(String utype, String username, String id) {
		String photoUrl;
		byte type = UtypeUtils.getUsertype(Byte.valueOf(utype).byteValue());
		if (type == 0) {
			photoUrl = Constant.getFacebookPhotoUrl(username, 60);
		} else {
			photoUrl = Constant.getVisitorPhotoUrl(Integer.valueOf(id));
		}
		return photoUrl;
	}

	/**
	 * Reads five two-character decimal fields starting at index 2, so the first two characters are
	 * skipped and the string needs at least 12 characters or substring throws. For example
	 * "XX0112131415" yields "01", "12", "13", "14" and "15", each parsed as a byte and mapped by
	 * CommonResources to a drawable id.
	 */
	public int[] getWincards(String wincards) {
		int[] pokers =new int[5];
		String poker1=wincards.substring(2, 4);
		String poker2=wincards.substring(4, 6);
		String poker3=wincards.substring(6, 8);
		String poker4=wincards.substring(8, 10);
		String poker5=wincards.substring(10, 12);
		pokers[0]=CommonResources.getInstance().getPokerResId(Byte.parseByte(poker1));
		pokers[1]=CommonResources.getInstance().getPokerResId(Byte.parseByte(poker2));
		pokers[2]=CommonResources.getInstance().getPokerResId(Byte.parseByte(poker3));
		pokers[3]=CommonResources.getInstance().getPokerResId(Byte.parseByte(poker4));
		pokers[4]=CommonResources.getInstance().getPokerResId(Byte.parseByte(poker5));
		return pokers;
	}


	/**
	 * poker1 to poker5 receive the five ids from getWincards in order.
	 */
	static class ViewHolder {
		public TextView name;// 名字
		public TextView prize;// 获奖金额
		public TextView date;// 获奖时间
		public ImageView photo;// 用户头像
		public ImageView poker1;
		public ImageView poker2;
		public ImageView poker3;
		public ImageView poker4;
		public ImageView poker5;
	}
}
