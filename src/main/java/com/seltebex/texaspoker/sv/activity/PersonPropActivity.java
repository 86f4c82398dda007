/*
 * Lists the player's items. It always asks the socket service for prop data. When opened from the
 * table view, it binds the adapter at once and leaves the socket handler alone. Otherwise it
 * registers mPlayerPropHandler, shows a progress dialog and waits for 16509 or 16510, which
 * rebuild the adapter and bind it. mPlayerPropHandler also routes shared server events:
 * broadcasts, errors, illegal-client and maintenance notices, and a purchase result. After each
 * one it swaps the list for the "no props" text when the adapter is empty.
 */
package com.seltebex.texaspoker.sv.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.model.PersonPropAdapter;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.DialogTools;
import com.seltebex.texaspoker.sv.util.Game;

public class PersonPropActivity extends BaseActivity{
	private ListView propListView;
	private TextView noPropTv;
	private PersonPropAdapter personPropAdapter;
	/**
	 * Created lazily by showProgressDialog and cleared by dismissProgressDialog, so each wait gets
	 * a fresh DialogTools.
	 */
	private DialogTools mDialogTools = null;
	private boolean isToTableView;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (SplashView.isHDDevice) {
		    setContentView(R.layout.hallview_personprop_hd);
		}
		else {
			setContentView(R.layout.hallview_personprop);
		}
		
		// Defaults to false when the extra is absent; PersonInfoView forwards it to this activity.
		isToTableView = getIntent().getBooleanExtra("toTableView", false);
		// When opened from the table view, this activity does not take over the socket handler, so
		// no responses reach mPlayerPropHandler and no progress dialog waits for them.
		if(!isToTableView){
		    Game.getSocketService().setOnSocketHandler(mPlayerPropHandler);
		    showProgressDialog();
		}
		
		// Sent in both modes; only the non-table mode has a handler registered here to receive the
		// answer.
		Game.getSocketService().playerPorpData();
		
		noPropTv = (TextView)findViewById(R.id.no_prop);
		propListView = (ListView)findViewById(R.id.person_prop_lv);
		// The adapter is built here. It is bound to the list when 16509 or 16510 arrives, or at
		// once from the table view, whose props the service already holds.
		personPropAdapter = new PersonPropAdapter(PersonPropActivity.this, isToTableView, true);
		if(isToTableView){
		    propListView.setAdapter(personPropAdapter);
		}
	}
	
	@Override
    protected void onStart() {
        super.onStart();
    }
	
    @Override
    protected void onStop() {
    	super.onStop();
    }
	/**
	 * Registers the handler again on each resume, because other screens such as MessageView set
	 * their own handler on the same socket service.
	 */
	@Override
	protected void onResume() {
	    super.onResume();
	    if(!isToTableView){
	        Game.getSocketService().setOnSocketHandler(mPlayerPropHandler);
        }
	    
	}
	
	
	/**
	 * Shows the dialog only when it is not already showing, so repeated calls do not stack
	 * dialogs.
	 */
	private void showProgressDialog()
	{
	    if(mDialogTools == null)
	    {
	        mDialogTools = new DialogTools(PersonPropActivity.this);
	    }
	    if (!mDialogTools.isShowProgressDialog()) 
	    {
            mDialogTools.showProgressDialog();
        }
	}
	
	/**
	 * Clears the field only when a dialog was showing; once cleared, later calls do nothing until
	 * showProgressDialog runs again.
	 */
	private void dismissProgressDialog()
	{
	    if(mDialogTools != null && mDialogTools.isShowProgressDialog())
	    {
	        mDialogTools.dismissProgressDialog();
	        mDialogTools = null;
	    }
	}
	
	/**
	 * Created during field setup, so it runs on the activity's main thread. It handles only
	 * messages with what 1, where arg1 is the server command and obj the ByteHashMap payload.
	 */
	private Handler mPlayerPropHandler = new Handler()
	{
		public void handleMessage(android.os.Message msg) 
		{	
			if(msg.what == 1)
			{
				// Any socket answer with what 1 ends the wait, including broadcasts that have
				// nothing to do with props.
				dismissProgressDialog();
				switch(msg.arg1)
			    {
			    
				case 16509://返回玩家道具
					dismissProgressDialog();
					// A fresh adapter is built and bound instead of refreshing the old one, so the
					// list shows whatever the adapter reads at this moment.
					personPropAdapter = new PersonPropAdapter(PersonPropActivity.this, isToTableView, true);
				    propListView.setAdapter(personPropAdapter);
					break;
				case 16510://道具过期删除
					dismissProgressDialog();
					personPropAdapter = new PersonPropAdapter(PersonPropActivity.this, isToTableView, true);
				    propListView.setAdapter(personPropAdapter);
					break;
					
				case 16474://锦标赛长广播
	    			if(msg.obj!=null&&msg.obj.getClass() == ByteHashMap.class)
	    			{
	    				showChampionshipBroadcast((ByteHashMap)msg.obj);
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
	    		
				case 16438: //单人全场广播
					if(msg.obj!=null&&msg.obj.getClass() == ByteHashMap.class)
					{
						showAllHappyBroadcast((ByteHashMap)msg.obj);   
					}
					break;
			
		    	
				case 16523://非法用户处理
			    {
			    	handlerClientIllegal();
			    }break;	
			    
				case 16384:   
					if(msg.obj!=null&&msg.obj.getClass() == ByteHashMap.class)
                    {
                        handlerError((ByteHashMap)msg.obj);
                    }
					break;
			    // Byte key 1 of the payload selects the response. Values 1 and 2 open the
			    // go-to-personal-view dialog, 4 shows the short purchase-success toast, and any
			    // other value does nothing.
			    case 16430:
			        if(msg.obj!=null&&msg.obj.getClass() == ByteHashMap.class)
                    {
			           final byte propType = ((ByteHashMap)msg.obj).getByte((byte) 1);
			           if(propType == 1 || propType == 2)
			           {
			               showGotoPersonViewDlg();
			           }
			           else if(propType == 4)
			           {
			        	 CommonTools.showHintShort(getApplicationContext(), R.string.shop_toast_buy_success);
			           }
                    }
			        break;
				case 16423://停服维护
					if(msg.obj!=null&&msg.obj.getClass() == ByteHashMap.class)
					{
						handlerMaintainInfo((ByteHashMap)msg.obj);
					}
					break;
			    }
				
				// Runs after every what-1 message, whatever arg1 was. An empty adapter hides the
				// list and shows the "no props" text.
				if(personPropAdapter.getCount() == 0)
				{
				  propListView.setVisibility(View.GONE);
				  noPropTv.setVisibility(View.VISIBLE);
				}
			}
		};
	};
	
	
}
