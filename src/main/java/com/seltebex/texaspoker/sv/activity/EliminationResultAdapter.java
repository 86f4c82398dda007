/*
 * Shows tournament results as list rows with a rank marker, player photo, nickname and, for the
 * top three, a prize amount. Row count and row data come from the EliminationInfo result list,
 * read by position, while getItem and getItemId return fixed placeholders. getView inflates a new
 * row on every call without using convertView. It chooses each photo URL from the result's user
 * type before passing it to the shared ImageLoader.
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
import com.seltebex.texaspoker.sv.communication.UtypeUtils;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.Constant;
import com.seltebex.texaspoker.sv.model.EliminationInfo;
import com.seltebex.texaspoker.sv.model.EliminationResultInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;

import java.util.HashMap;

/**
 * 锦标赛结果页面listView适配器
 */
public class EliminationResultAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private HashMap<Byte,TablePlayer> players;
	private ViewHolder holder;
	private EliminationInfo info;
	private ImageLoader imgLoader;
	private String picUrl;
	private Context mContext;
	
	public EliminationResultAdapter(Context context,
			EliminationInfo eliminationInfo,
			HashMap<Byte, TablePlayer> playerList,
			ImageLoader imageLoader) {
		super();
		inflater = LayoutInflater.from(context);
		players = playerList;
		imgLoader = imageLoader;
		info = eliminationInfo;
		mContext = context;
	}
	
	@Override
	public int getCount() {
		// Row count equals the number of result entries, so an empty result list shows no rows.
		return info.getEliminationResultInfos().size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = inflater.inflate(R.layout.elimination_result_list_item, null);
		holder = new ViewHolder();
		holder.priseTagImg = (ImageView) convertView.findViewById(R.id.elimination_result_prise_tag);
		holder.userPicImg = (ImageView) convertView.findViewById(R.id.elimination_result_user_pic);
		holder.userRanking = (TextView) convertView.findViewById(R.id.elimination_result_user_ranking);
		holder.userNameTv = (TextView) convertView.findViewById(R.id.elimination_result_user_name);
		holder.priseTv = (TextView) convertView.findViewById(R.id.elimination_result_prise);
		
		// Positions 0 to 2 get the first, second and third place badges and their prize amounts
		// from info. From position 3 on, the badge is hidden and the rank text shows position + 1,
		// so index 3 displays "4".
		if(0 == position ) {
			holder.priseTagImg.setVisibility(View.VISIBLE);
			holder.priseTagImg.setBackgroundResource(R.drawable.competition_first_img);
			holder.priseTv.setText(String.valueOf(CommonUtils.getInstance().getChangeDataFormat(info.getFirstPrise())));
		}else if(1 == position){
			holder.priseTagImg.setVisibility(View.VISIBLE);
			holder.priseTagImg.setBackgroundResource(R.drawable.competition_second_img);
			holder.priseTv.setText(String.valueOf(CommonUtils.getInstance().getChangeDataFormat(info.getSecondPrise())));
		}else if(2 == position) {
			holder.priseTagImg.setVisibility(View.VISIBLE);
			holder.priseTagImg.setBackgroundResource(R.drawable.competition_third_img);
			holder.priseTv.setText(String.valueOf(CommonUtils.getInstance().getChangeDataFormat(info.getThirdPrise())));
		}else {
			holder.priseTagImg.setVisibility(View.GONE);
			holder.userRanking.setVisibility(View.VISIBLE);
			String str = String.valueOf(position+1);
			holder.userRanking.setText(str);
		}
		holder.userNameTv.setText(info.getEliminationResultInfos().get(position).getNickName());
		//获取每个玩家的信息
		String facebook_id = info.getEliminationResultInfos().get(position).getFacebookId();
		int uid = info.getEliminationResultInfos().get(position).getUserId();
		byte utype = info.getEliminationResultInfos().get(position).getResultType();
		// UtypeUtils reduces the result type to a photo type. Type 0 builds a Facebook URL from
		// facebook_id sized to the layy64 dimension in pixels, and type 1 builds a visitor URL
		// from the user id.
		byte photoType = UtypeUtils.getUsertype(utype);
		if (photoType == 0) {//是FaceBook用户
			int width = mContext.getResources().getDimensionPixelSize(R.dimen.layy64);
			picUrl = Constant.getFacebookPhotoUrl(facebook_id, width);
		} else if (photoType == 1) {//是游客
			picUrl = Constant.getVisitorPhotoUrl(uid);
		}
		imgLoader.displayImage(picUrl, holder.userPicImg);
		return convertView;
	}

	/**
	 * Holds the child views of the row being filled; getView creates a new one on each call.
	 */
	private class ViewHolder {
		ImageView priseTagImg;//获奖等级标识
		ImageView userPicImg;//用户头像
		TextView userRanking;//用户排名
		TextView userNameTv;//用户姓名
		TextView priseTv;//奖金
	}
}
