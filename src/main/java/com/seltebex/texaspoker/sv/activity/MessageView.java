/*
 * Shows the player's inbox as a list. On create it picks the HD or normal layout, sends the socket
 * service's callbacks to serviceHandler, shows a progress dialog and fetches messages on a worker
 * thread. When the fetch returns, the worker posts GET_MESSAGE to messageHandler, which runs on
 * the UI thread. There it dismisses the dialog, loads the list from handleMsg into MessageAdapter
 * and shows or hides the "no message" text. Each row's text depends on the message's type and
 * value. The delete and accept-friend buttons tell the socket service and then drop the row from
 * the adapter's list.
 */
package com.seltebex.texaspoker.sv.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.AmfService;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.MessageInformation;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.util.Game;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageView extends BaseActivity {
    // About log
    private static final String TAG = "MessageView";
    // handler message
    private static final int GET_MESSAGE = 0;
    private ListView listView = null;
    private TextView noMsgTv = null;

    // Other data
    private Button closeBtn = null;
    private MessageAdapter adapter = null;
    /**
     * Holds the list last returned by handleMsg; ifHasMessages reads it to choose the empty-state
     * text, and the adapter is built on the list held at its first creation.
     */
    private ArrayList<MessageInformation> messageColne = new ArrayList<MessageInformation>();
    
    @Override
    protected void onStart() {
        super.onStart();
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Both layouts must define msg_infos_lv, msg_no_message_tv and messageview_dialog_close,
        // because setupView looks these ids up whichever layout was chosen.
        if (SplashView.isHDDevice) {
            setContentView(R.layout.messageview_hd);
        }
        else {
          setContentView(R.layout.messageview);
        }
        
        //获取socket service的handler
        Game.getSocketService().setOnSocketHandler(serviceHandler);
        
        setupView();
        InitData();
        
        // Empties the home model's add-friend message list as soon as this screen is created,
        // before any fetched data arrives.
        Game.getHomeModel().getListAddFriendMsg().clear();
    }
    
    private void setupView() {
        listView = (ListView) findViewById(R.id.msg_infos_lv);
        noMsgTv = (TextView) findViewById(R.id.msg_no_message_tv);
        closeBtn = (Button) findViewById(R.id.messageview_dialog_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                MessageView.this.finish();
            }
        });
    }
    
    /**
     * The progress dialog shown here is dismissed by messageHandler on GET_MESSAGE, or earlier by
     * serviceHandler on any socket callback whose what is 1 or 2.
     */
    private void InitData() {
        showProgressDialogBase();
        getMessage();
    }
    
    private void updataListView() {
        // Replaces the field with whatever handleMsg returns; null is treated the same as an empty
        // list below.
        messageColne = handleMsg();
        if(null == messageColne || messageColne.size() == 0){
          // With no messages, only the empty-state text is shown; no adapter is created, so the
          // list stays blank.
          setClearButtonUnEnable();
        }else
        {
          // The adapter is created and bound only once; later calls reuse it and just ask it to
          // redraw.
          if (null == adapter) {
            adapter = new MessageAdapter(messageColne);
            listView.setAdapter(adapter);
          }
          adapter.notifyDataSetChanged();
        }
    }
    
    private void getMessage() {
        // The fetch runs off the main thread. Its return value is not read; the rows come from
        // handleMsg once GET_MESSAGE is handled.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AmfService.getMessageInfo();
                // Sent whether or not the fetch succeeded, so the progress dialog is always
                // dismissed once the call returns.
                messageHandler.sendEmptyMessage(GET_MESSAGE);
            }
        }).start();
    }

    /**
     * Builds one row per MessageInformation, turning its type, value, msg and time fields into
     * display text, and wires each row's delete and add-friend buttons.
     */
    private class MessageAdapter extends BaseAdapter {
        private ArrayList<MessageInformation> messagelist;

        public MessageAdapter(ArrayList<MessageInformation> list) {
            super();
            this.messagelist = list;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the ListView simply draws nothing.
            return messagelist != null ? messagelist.size() : 0;
        }

        @Override
        public Object getItem(int arg0) {
            return messagelist != null ? messagelist.get(arg0) : null;
        }

        @Override
        public long getItemId(int arg0) {
            // Every row reports id 0, so item ids cannot tell rows apart.
            return 0;
        }
        
        /**
         * Removes the entry by equality from the adapter's own list and redraws. When the last row
         * goes, the empty-state text is shown again.
         */
        public void removeItem(MessageInformation info) {
            if (messagelist != null) {
                messagelist.remove(info);
                notifyDataSetChanged();
                if (messagelist.size() == 0) {
                  setClearButtonUnEnable();
                }
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            // Inflates and caches the child views in a ViewHolder only for a new row. Recycled
            // rows reuse the holder stored in the tag.
            if (null == convertView) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

                if (SplashView.isHDDevice) {
                    convertView = inflater.inflate(R.layout.message_listview_item_hd, null);
                }
                else {
                    convertView = inflater.inflate(R.layout.message_listview_item, null);
                }
                viewHolder = new ViewHolder();
                viewHolder.addFriend = (ImageButton) convertView.findViewById(R.id.msg_listview_addfriend);
                viewHolder.contentTv = (TextView) convertView.findViewById(R.id.msg_listview_content_tv);
                viewHolder.timeTv = (TextView) convertView.findViewById(R.id.msg_listview_time_tv);
                viewHolder.deleteBtn = (ImageButton) convertView.findViewById(R.id.msg_listview_delete_btn);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Reset on every bind because rows are recycled: a view that last showed a friend
            // request would otherwise keep its add-friend button visible.
            viewHolder.addFriend.setVisibility(View.GONE);
            String content = "";
            MessageInformation message = messagelist.get(position);
            String type = message.getType();
            String msg = message.getMsg();
            String time = message.getTime();
            // gm推送信息
            if(type.equals("6")){
              content = msg;
            }else if(type.equals("7")){
              // Type 7 carries JSON. For example, {"gamemoney":"1500","gamegold":"0"} gives chips
              // 1500, and since "1500" is not "0" the chips text is used. The coins text is used
              // only when gamemoney is exactly "0".
              try {
                JSONObject object = new JSONObject(msg);
                String gamemoney = object.optString("gamemoney");
                String gamegold = object.optString("gamegold");
                long chips = (long)Float.parseFloat(gamemoney);
                long coins = (long)Float.parseFloat(gamegold);
                // The test compares raw strings, so only the exact text "0" counts as zero. A
                // value such as "0.0" still selects the chips branch.
                if (!"0".equals(gamemoney))
                {
                  content = getString(R.string.msg_purchase_success_chips, CommonUtils.getInstance().getChangeDataFormat(chips));
                }
                else if (!"0".equals(gamegold))
                {
                  content = getString(R.string.msg_purchase_success_coins,CommonUtils.getInstance().getChangeDataFormat1(coins)); 
                }
              } catch (JSONException e) {
                e.printStackTrace();
              }
            }else{
            // Any other type is decoded by its value code. For these types, msg is a
            // comma-separated list and the display name comes from getF_nickname.
            String value = message.getValue();
            String[] arr = msg.split("\\,");
              String someOneName = message.getF_nickname();
              if(value.equals("REQ")){//添加好友请求
                content = getString(R.string.addfriend_someone_request, someOneName);
                viewHolder.addFriend.setVisibility(View.VISIBLE);
                viewHolder.addFriend.setOnClickListener(addFriendListener);
                viewHolder.addFriend.setTag(message);
              }else if(value.equals("M")){//赠送筹码
                // A chip gift needs exactly three comma-separated parts, with the amount third.
                // For example, "a,b,500" shows 500; any other count leaves the text empty.
                if(arr.length == 3) {
                  String chips = arr[2];
                  content = getString(R.string.givemoney_give, someOneName,chips);
                }
              }else if(value.equals("P")){//同意加入好友
                content = someOneName +" "+getString(R.string.addfriend_success);
              }else if(value.equals("R")){//活动奖励
                content = getString(R.string.activity_get_requst_reward);
              }else if(value.equals("A")) {//赠送VIP会员
                content = getResources().getString(R.string.msg_vipcard, someOneName);
              }else if(value.equals("B")) {//赠送经验点卡
                content = getResources().getString(R.string.msg_expcard, someOneName);
              }else if(value.equals("F")) {//赠送表情
                content = getResources().getString(R.string.msg_expresstion, someOneName);
              }else if(value.equals("T")) {//赠送礼物
                content = getResources().getString(R.string.msg_gift, someOneName);
              }
            }
            // time must be a decimal integer string; Long.parseLong throws NumberFormatException
            // on anything else, including an empty string.
            String tvTime = CommonUtils.changeSecondToMonthFormat(Long.parseLong(time));
            viewHolder.contentTv.setText(content);
            viewHolder.timeTv.setText(tvTime);
            // The row's message is stored on the button so the shared listener can tell which
            // entry was tapped.
            viewHolder.deleteBtn.setTag(message);
            viewHolder.deleteBtn.setOnClickListener(onDeleteBtnListener);
            return convertView;
        }
        
        public class ViewHolder {
            public ImageButton addFriend;
            public TextView contentTv = null;
            public TextView timeTv = null;
            public ImageButton deleteBtn = null;
        }
        
        /**
         * One listener is shared by every row. It asks the socket service to delete the message
         * id, then removes the row locally without waiting for a reply.
         */
        View.OnClickListener onDeleteBtnListener = new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                MessageInformation msg = (MessageInformation) v.getTag();
                String id = msg.getId();
                // The id must parse as an int; otherwise Integer.parseInt throws and the row is
                // kept.
                int[] ids = { Integer.parseInt(id) };
                Game.getSocketService().deleteMessages(ids);
                removeItem(msg);
            }
        };
        
        /**
         * Answers a friend request through the socket service with the message's id and the byte
         * 2, removes the row, then asks AmfService for the friend list if the player model is
         * loaded.
         */
        View.OnClickListener addFriendListener = new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                MessageInformation msg = (MessageInformation) v.getTag();
                int id = Integer.parseInt(msg.getId());
                Game.getSocketService().addFriend((byte) 2, id);
                removeItem(msg);
                PersonInformation personInfo = Game.getHomeModel().getPersionModel();
                if (personInfo != null) {
                  String uid = String.valueOf(personInfo.getUserId());
                  AmfService.getFriends(uid);
                }
                
            }
        };
    }

    /**
     * Called after updataListView so the empty-state text matches the list just loaded.
     */
    private void ifHasMessages() {
        if(null == messageColne || messageColne.size() == 0 ){
          setClearButtonUnEnable();
        }else{
          setClearButtonEnable();
        }
    }
    
    /**
     * Shows the "no message" text view; no button is touched, whatever the name says.
     */
    private void setClearButtonUnEnable() {
      noMsgTv.setVisibility(View.VISIBLE);
    }

    private void setClearButtonEnable() {
      noMsgTv.setVisibility(View.GONE);
    }
    // 获取消息的Handler
    private Handler messageHandler = new Handler() {
        // Runs on the main thread because the Handler is built during field setup of the activity.
        // This lets the worker thread in getMessage hand over its result safely.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_MESSAGE: {
                    // The dialog is dismissed first, then the list is filled, then the empty-state
                    // text is set from the refreshed messageColne.
                    dismissProgressDialogBase();
                    updataListView();
                    ifHasMessages();
                    break;
                }
                default:
                    break;
            }

        }
    };

    

    @Override
    protected void onResume() {
        super.onResume();
    }
    
    /**
     * Receives the socket service's callbacks while this screen is open. With what 1, arg1 holds
     * the server command and obj its payload. With what 2, only the dialog is dismissed.
     */
    private Handler serviceHandler = new Handler(){
        public void handleMessage(android.os.Message msg) 
        {      
        	if(msg.what == 1)
        	{
        		dismissProgressDialogBase();
        		switch(msg.arg1)
                {
        		case 16438:{ //单人全场广播
        				// getClass() equality accepts only an exact ByteHashMap, not a subclass. A
        				// missing or other payload skips the handler silently.
        				if(msg.obj!=null&&msg.obj.getClass() == ByteHashMap.class)
        				{
        					showAllHappyBroadcast((ByteHashMap)msg.obj);   
        				}
        			}
        			break;
        		case 16465: { //赠送筹码
        			showBrocastDlg();
        		}
        		break;
        		case 16523://非法用户处理
        		{
        			handlerClientIllegal();
        		}
        		break;	
        		case 16487://老虎机全场广播
        			if(msg.obj!=null&&msg.obj.getClass() == ByteHashMap.class)
    				{
    					showSlotBroadcast((ByteHashMap)msg.obj);
    				}
    			break;
        		case 16497://锦标赛赢家广播
        			if(msg.obj!=null&&msg.obj.getClass() == ByteHashMap.class)
    				{
    					showChampionshipWinnerBroadcast((ByteHashMap)msg.obj);
    				}
    			break;
        		case 16474://锦标赛长广播
        			if(msg.obj!=null&&msg.obj.getClass() == ByteHashMap.class)
    				{
    					showChampionshipBroadcast((ByteHashMap)msg.obj);
    				}
    			break;
        		
        		case 16386: //进入房间
        			dismissProgressDialogBase();
        			if(msg.obj!=null&&msg.obj.getClass() == ByteHashMap.class)
    				{
        				ByteHashMap byteHashMap = (ByteHashMap)msg.obj;		
        				enterRoomBase(byteHashMap);
    				}
    			break;
        		case 16384://错误反馈
        			if(msg.obj!=null&&msg.obj.getClass() == ByteHashMap.class)
    				{
        				handlerError((ByteHashMap)msg.obj);
    				}
        			
    			break;
        		case 16423://停服维护
        			if(msg.obj!=null&&msg.obj.getClass() == ByteHashMap.class)
    				{
    					handlerMaintainInfo((ByteHashMap)msg.obj);
    				}
        			
        			break;	
                }
        	}
        	else if(msg.what == 2)
        	{
        		// What 2 only closes the progress dialog; any other what value is ignored.
        		dismissProgressDialogBase();
        	}
        };
    };

}
