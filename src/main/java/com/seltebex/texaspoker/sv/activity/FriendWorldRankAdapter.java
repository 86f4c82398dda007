/*
 * Adapts world-rank entries into rows showing rank number, photo, nickname, formatted game money
 * and an add-friend button. The adapter starts empty; entries are added through ArrayAdapter
 * methods. Each add-friend click sends a request through the socket service and records it on the
 * model. Later redraws of that row then show the button grey and disabled.
 */
package com.seltebex.texaspoker.sv.activity;

import android.content.Context;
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
import com.seltebex.texaspoker.sv.model.WorldRankModel;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.Game;

public class FriendWorldRankAdapter extends ArrayAdapter<WorldRankModel>
{
	private LayoutInflater mInflater = null;
	private Context mContext;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options_female = null;
	private DisplayImageOptions options_male = null;
	private View.OnClickListener mClickListener;
	
	public FriendWorldRankAdapter(Context context,DisplayImageOptions options_female,DisplayImageOptions options_male,final View.OnClickListener listener)
	{
		// No list is given here, so the adapter holds nothing until items are added.
		super(context, 0);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.mClickListener =listener;
		this.options_female=options_female;
		this.options_male=options_male;	
	}
			
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{		
		// Inflates a fresh row on every call and ignores convertView, so no photo or button state
		// carries over from another row.
		View view = mInflater.inflate(R.layout.friend_wold_rank_item, null);
		
		final WorldRankModel model = getItem(position);
		if (model == null)
		{
			view = null;
		}
		else
		{
			String url=model.getPhoto();
			ImageView iv=(ImageView)view.findViewById(R.id.friend_world_rank_photp_iv);
			if(url!=null&&!"".equals(url)){
				// Only the exact gender "female" uses the female placeholder and options; any
				// other value, null included, uses the male ones.
				if("female".equals(model.getGender())){
					iv.setImageResource(R.drawable.personinfo_photo_female);
					imageLoader.displayImage(url, iv,options_female);
				}else{
					iv.setImageResource(R.drawable.personinfo_photo);
					imageLoader.displayImage(url, iv,options_male);
				}
				
			}
			TextView no= (TextView) view.findViewById(R.id.friend_world_rank_no_tv);
			TextView name= (TextView) view.findViewById(R.id.friend_world_rank_name_tv);
			TextView money= (TextView) view.findViewById(R.id.friend_world_rank_money_tv);
			
			final Button  button = (Button) view.findViewById(R.id.friend_world_rank_add);
			// The sent-request flag lives on the model, so a row recreated after scrolling still
			// shows the disabled button.
			if(model.isAddRequest()){
				button.setBackgroundResource(R.drawable.table_otherplayerinfo_addfriends_gray_btn);
				button.setEnabled(false);
			}else{
				button.setBackgroundResource(R.drawable.table_otherplayerinfo_addfriends_selector);
			}
			button.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View v){
						
					// The request is sent with the current user's id and the entry's id parsed
					// from its string form.
					int useid=Game.getHomeModel().getPersionModel().getUserId();
					int friendid=Integer.parseInt(model.getId());
		          	Game.getSocketService().addFriend((byte)1,useid,friendid);
					CommonTools.showHintShort(mContext, R.string.addfriend_request_already_send);
					button.setBackgroundResource(R.drawable.table_otherplayerinfo_addfriends_gray_btn);
					button.setEnabled(false);
					// Marks the model so the next getView for this position renders the button
					// disabled.
					model.setAddRequest(true);
				}
			});
			
			// Rank is position plus one; position 0 shows "1".
			no.setText(""+(position+1));
			name.setText(model.getNickname());
			long gamemoney = Long.valueOf(model.getGamemoney());
			String changeDataFormat = CommonUtils.getInstance().getChangeDataFormat(gamemoney);
			money.setText(changeDataFormat);
		}
		
		return view;
	}
	
}
