/*
 * Backs a grid of gift props, drawing each one's picture and price and highlighting at most one
 * selected cell. The selection is an index kept in mClickPosition, set by setClickPosition and
 * read back through getClickPositionItem. A non-empty, non-zero money price is shown formatted
 * with a chips icon; otherwise the gold price is shown with a coins icon.
 */
package com.seltebex.texaspoker.sv.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.Props;

import java.util.List;

public class GiftViewGridAdapter extends BaseAdapter
{
	private LayoutInflater mInflater = null;
	private List<Props> props=null;
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	/**
	 * -1 means no cell is selected.
	 */
	private int mClickPosition = -1;
	private Context mContext;
	public GiftViewGridAdapter(Context context,List<Props> props)
	{
		mInflater = LayoutInflater.from(context);
		this.props=props;
		mContext =context;
	}

	public int getCount()
	{
		// The list given to the constructor must be non-null; it is used directly, not copied
		// here.
		return props.size();
	}

	public Object getItem(int position)
	{
		return props.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.gift_gv_item, null);
		}
		View view = convertView;
		Props prop = (Props) getItem(position);
		if (prop == null)
		{
			view = null;
		}
		else
		{
			View ivbg = view.findViewById(R.id.gift_gv_bg);
			ivbg.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
			// Background 0 clears the highlight left on a recycled cell that was previously
			// selected.
			if (mClickPosition == position)
			{
				ivbg.setBackgroundResource(R.drawable.gift_item_selected_shape);
			}
			else
			{
				ivbg.setBackgroundResource(0);
			}
			
			String sellMoney = prop.getSellmoney();
			String sellGold = prop.getSellgold();
			TextView tv=(TextView) view.findViewById(R.id.gift_gv_item_tv);
			ImageView icons = (ImageView) view.findViewById(R.id.gift_gv_item_icons);
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.gift_gv_item_layout);
			// For example sellmoney "1500" shows the formatted amount with chips, while "0" or ""
			// shows sellGold with coins.
			if(!sellMoney.equals("")&&!sellMoney.equals("0")){
				tv.setText(CommonUtils.getInstance().getChangeDataFormat((long)Long.parseLong(sellMoney)));
				icons.setBackgroundResource(R.drawable.gift_chips);
			}else{
				icons.setBackgroundResource(R.drawable.gift_coins);
				tv.setText(sellGold);
			}
			// The price area is hidden only when the money price is empty and the gold price is
			// null.
			if(sellMoney.equals("")&&sellGold==null){
				layout.setVisibility(View.INVISIBLE);
			}else{
				layout.setVisibility(View.VISIBLE);
			}
			ImageView iv=(ImageView)view.findViewById(R.id.gift_gv_item_iv);
			mImageLoader.displayImage(prop.getPicture(), iv);
		}

		return view;
	}

	/**
	 * Only stores the index; cells show the new highlight the next time getView draws them.
	 */
	public void setClickPosition(int position)
	{
		mClickPosition = position;
	}

	public Props getClickPositionItem()
	{
		// Out-of-range indexes, such as -1 or one left over after the list shrank, return null
		// instead of throwing.
		if (mClickPosition < getCount() && mClickPosition >= 0)
		{
			return (Props) getItem(mClickPosition);
		}
		
		return null;
	}
	
}
