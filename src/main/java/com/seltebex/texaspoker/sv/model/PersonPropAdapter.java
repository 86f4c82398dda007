/*
 * Feeds a list view with the VIP cards of the shared home profile. The list of cards is read live
 * from that profile on every call. getCount() sets the number of rows: all cards when expressions
 * are shown, otherwise every card except types 2 and 4. toCardIndex() maps a visible row back to
 * its list index by skipping the same types. getView() builds each row from the card's type, loads
 * its picture through ImageLoader, and, outside the table view, wires the row button to send an
 * activation request through the socket service.
 */
package com.seltebex.texaspoker.sv.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.activity.SplashView;
import com.seltebex.texaspoker.sv.util.Game;

public class PersonPropAdapter extends BaseAdapter {
    private Context mContext = null;
    private ImageLoader mImageLoader = null;
    /**
     * Taken once in the constructor from the home model. The adapter keeps using this object even
     * if the home model later returns a different one.
     */
    public PersonInformation information;
    /**
     * This field keeps its value between clicks. If a clicked card's id is null, the value from
     * the previous click, or 0 at first, is sent instead.
     */
    private int sqlId;
    private boolean isToTableView;
    /**
     * When true, every card is listed. When false, cards of type 2 and 4 are hidden, and both
     * getCount() and toCardIndex() apply the same filter.
     */
    private boolean isShowExpression;
    public PersonPropAdapter(Context context,boolean isToTableView, boolean isShowExpression) {
        mContext = context;
        information = Game.getHomeModel().getPersionModel();
        mImageLoader = ImageLoader.getInstance();
        this.isToTableView = isToTableView;
        this.isShowExpression = isShowExpression;
    }

    @Override
    public int getCount() {
    	// A null profile, null list or empty list gives 0 rows. For example, cards of types
    	// [1,2,1,4] give 4 rows when expressions are shown and 4 - 2 = 2 rows when they are
    	// hidden.
    	int size = 0;
    	if(information != null && information.getVipCards() != null && 
    			information.getVipCards().size() > 0 && isShowExpression){// 显示表情时，返回总数
    		size = information.getVipCards().size();
    	}else if(information != null && information.getVipCards() != null && 
    			information.getVipCards().size() > 0 && !isShowExpression){// 不显示表情时，不计类型2和4的道具
    		int j = 0;
    		for (int i = 0; i < information.getVipCards().size(); i++) {
    			if(information.getVipCards().get(i).getPropType() == 2
    					|| information.getVipCards().get(i).getPropType() == 4){
    				j++;
    			}
			}
    		size = information.getVipCards().size() - j;
    	}
    	return size;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when the profile has no cards.
        if(information != null && information.getVipCards() != null && 
        		information.getVipCards().size() > 0){
        	return information.getVipCards().get(position);
        }else{
        	return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Every call inflates a fresh row and ignores convertView. The HD layout is chosen when
        // SplashView.isHDDevice is set.
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if(SplashView.isHDDevice) {
        	view =  mInflater.inflate(R.layout.hallview_personprop_list_item_hd, null);
        } else {
        	view =  mInflater.inflate(R.layout.hallview_personprop_list_item, null);
        }
        ViewHolder holder = new ViewHolder();
        holder.propName = (TextView)view.findViewById(R.id.prop_item_name_tv);
        holder.time = (TextView)view.findViewById(R.id.prop_item_time_tv);
        holder.propImg = (ImageView)view.findViewById(R.id.prop_item_iv);
        holder.btn = (Button)view.findViewById(R.id.prop_item_btn);
        if(information != null && information.getVipCards() != null && 
        		information.getVipCards().size() > 0){
        	// Turns the visible position into the real list index so that hidden types 2 and 4 are
        	// skipped.
        	final int index = toCardIndex(position);
        	String name =  information.getVipCards().get(index).getName();
            holder.propName.setText(name);
            String buyTime = information.getVipCards().get(index).getBuyTime();
            String buytimes = null;
            if(buyTime != null) {
	            // Long.parseLong throws NumberFormatException if the buy time is not a plain
	            // number.
	            buytimes = CommonUtils.changeSecondToDateFormat(Long.parseLong(buyTime));
            }
            // For type 1, an expiry that is empty or "0" means the card is not yet in use. The row
            // then shows the buy time and an activate button. Otherwise it shows the expiry with a
            // disabled "using" button.
            if(information.getVipCards().get(index).getPropType() == 1){
            	String expireTime = information.getVipCards().get(index).getExpireTime();
            	if(TextUtils.isEmpty(expireTime) || expireTime.equals("0")){
            		 holder.time.setText(mContext.getResources().getString(R.string.buy_time)+buytimes);
            		 holder.btn.setText(mContext.getResources().getString(R.string.activate));
            	}else{
            		expireTime = CommonUtils.changeSecondToDateFormat(Long.parseLong(expireTime));
            		holder.time.setText(mContext.getResources().getString(R.string.valid_data)+expireTime);
            		holder.btn.setText(mContext.getResources().getString(R.string.using));
            		holder.btn.setEnabled(false);
            		holder.btn.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_press);
            	}
            }else if (information.getVipCards().get(index).getPropType() == 2 && isShowExpression) {
            	String starttime = information.getVipCards().get(index).getStartTime();
            	String endTime = information.getVipCards().get(index).getEndTime();
            	if(TextUtils.isEmpty(starttime) || starttime.equals("0")){
            		 holder.time.setText(mContext.getResources().getString(R.string.buy_time)+buytimes);
            		 holder.btn.setText(mContext.getResources().getString(R.string.activate));
            	}else{
            		starttime = CommonUtils.changeSecondToDateFormat(Long.parseLong(starttime));
            		endTime = CommonUtils.changeSecondToDateFormat(Long.parseLong(endTime));
            		starttime = starttime +"-"+endTime;
            		holder.time.setText(mContext.getResources().getString(R.string.valid_data)+starttime);
            		holder.btn.setText(mContext.getResources().getString(R.string.using));
            		holder.btn.setEnabled(false);
            		holder.btn.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_press);
            	}
			}else if(information.getVipCards().get(index).getPropType() == 4 && isShowExpression ){
				// Type 4 shows the remaining count parsed from getCount() and hides the button.
				// Integer.parseInt throws on a non-numeric count.
				int count = Integer.parseInt(information.getVipCards().get(index).getCount());
				holder.propImg.setBackgroundResource(R.drawable.trophy3);
				holder.propName.setText(mContext.getResources().getString(R.string.expressions));
				holder.time.setText(mContext.getResources().getString(R.string.remaining_emoticons)+count);
				holder.btn.setVisibility(View.INVISIBLE);
			}
            // The picture is loaded for every card type, after the type-specific fields are
            // filled.
            String filepath = information.getVipCards().get(index).getPicture();
            mImageLoader.displayImage(filepath,holder.propImg);
            // Rows in the table view get no click handler and have their button disabled instead.
            if(!isToTableView){
            	holder.btn.setOnClickListener(new View.OnClickListener() {
    				
    				@Override
    				public void onClick(View v) {
    					// The card is looked up again at click time, using the index captured when
    					// the row was built.
    					String id = information.getVipCards().get(index).getMySqlId();
    					byte itemType = information.getVipCards().get(index).getPropType();
    					if(id != null){
    						sqlId = Integer.parseInt(id);
    					}
    					// Sends the card's type together with its parsed database id to the
    					// server.
    					Game.getSocketService().activatePlayerPorp(itemType,sqlId);
    				}
    			});
            }else{
            	holder.btn.setEnabled(false);
            }
            
        }
        return view;
    }

    /**
     * Maps a visible row to its list index. With types [2,1,4,1] and position 1, index 1 makes
     * seen 0 and index 3 makes seen 1, so the method returns 3. If no match is found, it returns
     * the position unchanged.
     */
    private int toCardIndex(int position) {
        if (isShowExpression) {
            return position;
        }
        int seen = -1;
        for (int i = 0; i < information.getVipCards().size(); i++) {
            int type = information.getVipCards().get(i).getPropType();
            // Short-circuit evaluation means seen only counts cards that are not of type 2 or 4.
            if (type != 2 && type != 4 && ++seen == position) {
                return i;
            }
        }
        return position;
    }

    /**
     * Holds the views of one row for the length of a single getView() call. It is not attached to
     * the view as a tag.
     */
    private class ViewHolder{
        public TextView propName;
        public TextView time;
        public ImageView propImg;
        public Button btn;
    }
}
