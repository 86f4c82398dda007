/*
 * Binds OnlineFriend rows in the friend dialog list: photo, nickname, a status or blind line, and
 * a join button. The join button gets the listener passed in only when the friend's room type is 1
 * to 5, the room id and both blinds parse, and the room id differs from the one given. The other
 * status branches show a grey button with no listener. The friend is stored as the tag of both the
 * row and the button, so the listener can tell which friend was chosen.
 */
package com.seltebex.texaspoker.sv.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.OnlineFriend;
import com.seltebex.texaspoker.sv.util.CommonUI;

import java.util.List;

public class FriendDialogAdapter extends ArrayAdapter<OnlineFriend>
{	
	private LayoutInflater mInflater = null;
	private Context mContext;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options = null;
	private View.OnClickListener onClickListener;
	private int roomId;
	
	public FriendDialogAdapter(Context context, List< OnlineFriend > objects, final View.OnClickListener onClickListener,int roomId)
	{
		super(context, 0, objects);
		mContext = context;
		this.onClickListener = onClickListener;
		mInflater = LayoutInflater.from(context);
		// Photos are cached on disk but not in memory; an empty or failed URL shows the default
		// profile picture.
		options = new DisplayImageOptions.Builder()
		  .cacheInMemory(false)
		  .cacheOnDisc(true)
		  .showImageForEmptyUri(R.drawable.personinfo_photo)
		  .showImageOnFail(R.drawable.personinfo_photo)
		  .bitmapConfig(Bitmap.Config.RGB_565)
		  .build();
		this.roomId=roomId;	
	}
			
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Reuses a recycled row when one is offered, so each status branch below sets the text,
		// button background and listener again.
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.table_friend_lv_item, null);
		}
		View view = convertView;
		
		OnlineFriend onlineFriend= getItem(position);
		if (onlineFriend == null)
		{
			view = null;
		}
		else
		{
			 view.setTag(onlineFriend);

			String url=onlineFriend.getPhotoUrl();
			ImageView iv=(ImageView)view.findViewById(R.id.table_friend_lv_item_photo);
			if(url!=null&&!"".equals(url)){
				imageLoader.displayImage(url, iv,options);
			}
			CommonUI.setTextViewLabel(view, R.id.table_friend_lv_item_name, onlineFriend.getNickname());
			
			TextView mTvLevelInfo = (TextView)view.findViewById(R.id.table_friend_lv_item_blind);
			String smallBlind= onlineFriend.getSmall_blind();
			String bigBlind= onlineFriend.getBig_blind();
			
			Button button = (Button)view.findViewById(R.id.table_friend_lv_item_join);
			// FriendDialog's listener reads this tag to learn which friend to join.
			button.setTag(onlineFriend);
			
			String room_type=onlineFriend.getRoom_type();
			String room_id=onlineFriend.getRoomid();
			String is_match=onlineFriend.getIs_match();
			// Room type null, the literal "null" or "0" means the friend is not at a table;
			// is_match "1" shows the championship text, anything else shows online.
			if(room_type==null||"null".equals(room_type)||"0".equals(room_type)){
				if("1".equals(is_match)){
					mTvLevelInfo.setText(R.string.on_championship);
					button.setBackgroundResource(R.drawable.friend_offline);
					button.setOnClickListener(null);
				}else{
					mTvLevelInfo.setText(R.string.online);
					button.setBackgroundResource(R.drawable.friend_offline);
					button.setOnClickListener(null);
				}
			}else{
				// Types 1 to 5 are table rooms showing blinds; for example "3" enters this branch,
				// while "7" falls to the championship text below.
				if(Byte.parseByte(room_type)>0&&Byte.parseByte(room_type)<=5){
					try {
						int roomid =Integer.parseInt(room_id);
						long small_blind=Long.parseLong(smallBlind);
						long big_blind=Long.parseLong(bigBlind);
						// Both blinds go through setUnit and are joined with a slash after the
						// blind label; for example 100 and 200 become setUnit(100) + "/" +
						// setUnit(200).
						String setUnit = CommonUtils.getInstance().setUnit(small_blind);
						String setUnit2 = CommonUtils.getInstance().setUnit(big_blind);
						String blind="";
						blind=setUnit+"/"+setUnit2;
						mTvLevelInfo.setText(mContext.getString(R.string.blind)+" "+blind);
						// A friend in the same room as the given roomId cannot be joined, so the
						// button is greyed and unlistened.
						if(roomid!=this.roomId){
							button.setOnClickListener(onClickListener);
							button.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);
						}else{
							button.setOnClickListener(null);
							button.setBackgroundResource(R.drawable.friend_offline);
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}else{
					mTvLevelInfo.setText(R.string.on_championship);
					button.setBackgroundResource(R.drawable.friend_offline);
					button.setOnClickListener(null);
				}
			}
		}
		
		return view;
	}
	
}
