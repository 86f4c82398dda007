/*
 * Shows a two-tab dialog: a list of the player's online friends fetched from the server, and a
 * Facebook invite button. onCreate builds the tabs and wires the close and invite buttons. It then
 * calls getFriends, whose background thread fetches the list through AmfService and posts the
 * result to mHandler. The handler either installs a FriendDialogAdapter or shows the no-friends
 * text. Tapping an enabled join button in a row stores that friend in the public fields and logs
 * out of the socket service.
 */
package com.seltebex.texaspoker.sv.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.AmfService;
import com.seltebex.texaspoker.sv.model.OnlineFriend;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.Game;

import java.util.ArrayList;

public class FriendDialog extends Dialog
{	
	/**
	 * Message codes for mHandler: 2 carries the non-empty friend list in obj; 3 means the fetch
	 * returned null or an empty list.
	 */
	public static final int MSG_GET_ONLINE_FRIEND = 2;
	public static final int MSG_NO_FRIEND = 3;

	/**
	 * Set to true, together with onlineFriend, only by the join-button listener below; nothing in
	 * this class resets either field.
	 */
	public boolean isJoinFriendRoom;
	public OnlineFriend onlineFriend;
	

	private TabHost mTabHost = null;
	private ListView mLVMyFriends;
	private TextView mNoFrindTv;
	private ImageButton mBtnInvite;
	private LayoutInflater mInflater = null;
	private Context mContext;
	/**
	 * Passed to FriendDialogAdapter, which disables the join button for friends whose parsed room
	 * id equals it.
	 */
	public int roomId;

	/**
	 * This constructor leaves roomId at 0, so the adapter disables join only for friends whose
	 * room id parses to 0.
	 */
	public FriendDialog(Context context)
	{
		super(context);
		mContext = context;
	}

	public FriendDialog(Context context, int theme,int roomId)
	{
		super(context, theme);
		mContext = context;
		this.roomId = roomId;
	}
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mInflater = LayoutInflater.from(mContext);
		// Inflated without a parent, so the root's XML size has no parent to apply to; the two
		// dimension resources below size the content instead.
		final View v = mInflater.inflate(R.layout.friend_dialog, null);
		//set tableFriend layout params
		int w=(int)mContext.getResources().getDimensionPixelSize(R.dimen.layx660);
		int h=(int)mContext.getResources().getDimensionPixelSize(R.dimen.layy420);
		ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(w,h);
		setContentView(v, params);
		mTabHost = (TabHost)findViewById(R.id.table_friend_tabhost);
		// setup() is required before addTab because this TabHost is looked up by id rather than
		// hosted by a TabActivity.
		mTabHost.setup();
		//好友选项卡标签
		Button friends = (Button) mInflater.inflate(R.layout.title_button, null);
		friends.setText(R.string.friend_title);
		friends.setBackgroundResource(R.drawable.shop_btn_left_selector);
		//邀请选项卡标签
		Button invite = (Button) mInflater.inflate(R.layout.title_button, null);
		invite.setText(R.string.table_facebook_invite);
		invite.setBackgroundResource(R.drawable.shop_btn_right_selector);
		//添加选项卡标签
		mTabHost.addTab(mTabHost.newTabSpec("friends").setIndicator(friends).setContent(R.id.table_friend_layout));
		mTabHost.addTab(mTabHost.newTabSpec("invite").setIndicator(invite).setContent(R.id.table_friend_fb_layout));
		mTabHost.setCurrentTab(0);//设置默认显示标签
		
		ImageButton closeBtn = (ImageButton) findViewById(R.id.table_friend_close);
		closeBtn.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
		mNoFrindTv=(TextView)findViewById(R.id.table_friend_tv);
		mLVMyFriends = (ListView)findViewById(R.id.table_friend_lv);
		
		mBtnInvite = (ImageButton)findViewById(R.id.table_friend_fb_invite_btn);
		mBtnInvite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendRequestDialog();
			}
		});
		
		// Must come after the views are looked up, because mHandler writes to mNoFrindTv and
		// mLVMyFriends when the result arrives.
		getFriends();
		
	}
	
	/**
	 * Created when the dialog is constructed, so it is bound to that thread's Looper; list and
	 * text updates run there, not on the fetch thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_GET_ONLINE_FRIEND:
				Object object = msg.obj;
				if (object != null) {
					// Only getFriends sends this code, and always with an ArrayList<OnlineFriend>
					// as obj.
					ArrayList<OnlineFriend> onlineFriends = (ArrayList<OnlineFriend>) object;
					loadFriends(onlineFriends);
				}
				break;
			case MSG_NO_FRIEND:
				mNoFrindTv.setVisibility(View.VISIBLE);
				 break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Runs the server call on a new thread and hands the result back only through mHandler
	 * messages.
	 */
	private void getFriends() {
		new Thread(){
			public void run() {
				ArrayList<OnlineFriend> onfriends = AmfService.onlineFriends();
				// A null result and an empty list are treated the same, both showing the
				// no-friends text.
				if (onfriends != null && onfriends.size() > 0) {
					Message message = mHandler.obtainMessage(MSG_GET_ONLINE_FRIEND,onfriends);
					mHandler.sendMessage(message);
				} else {
					mHandler.sendEmptyMessage(MSG_NO_FRIEND);
				}
			}
		}.start();
		
	}
	
	private void loadFriends(ArrayList<OnlineFriend> onfriends) {
		FriendDialogAdapter adapter = new FriendDialogAdapter(mContext, onfriends, onClickListener,roomId);
		mLVMyFriends.setAdapter(adapter);
	}
	
	/**
	 * Given to the adapter, which attaches it only to join buttons of joinable rooms and tags each
	 * button with its OnlineFriend.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final Object object = v.getTag();

			// Views without a tag are ignored, so no friend is recorded and no logout happens.
			if (object == null) {
				return;
			}

			final OnlineFriend onlineFriend = (OnlineFriend) object;
			FriendDialog.this.onlineFriend = onlineFriend;
			FriendDialog.this.isJoinFriendRoom = true;
			Game.getSocketService().logout();
		}
	};

	
	/**
	 * 发送请求对话框
	 */
	private void sendRequestDialog() { 
		//请求的参数
		Bundle params = new Bundle(); 
		params.putString("message", mContext.getString(R.string.app_name)); 
		//显示请求对话框
		final Session session = Session.getActiveSession();
		// Without an opened Facebook session, only a hint is shown and no dialog is built.
		if (session != null && session.isOpened()) {
			WebDialog requestsDialog = new WebDialog.RequestsDialogBuilder(mContext, session, params) 
			.setOnCompleteListener(new WebDialog.OnCompleteListener() { 
				@Override 
				public void onComplete(Bundle values, FacebookException error) { 
					// Every error, including a cancelled request, ends silently.
					if (error != null) { 
						if (error instanceof FacebookOperationCanceledException) { 
						}
					} else { 
						// The "request" value is checked before the success hint; without it
						// nothing is shown.
						final String requestId = values.getString("request");
						if (requestId != null) {
							CommonTools.showHintShort(mContext, R.string.facebook_invite_success);
						}
					} 
				} 
			})
			.build(); 
			if (requestsDialog != null) {
				requestsDialog.show();
			}
		} else {
			CommonTools.showHintShort(mContext, R.string.fb_can_invite);
		}
	} 
	
}
