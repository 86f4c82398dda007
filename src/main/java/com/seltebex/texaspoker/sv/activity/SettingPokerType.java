/*
 * Shows a static poker-hand explanation screen with a back button. On creation it registers its
 * own handler with the shared socket service. That handler passes server errors, maintenance
 * notices, the illegal-client notice and several broadcast types to the matching BaseActivity
 * methods.
 */
package com.seltebex.texaspoker.sv.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.util.Game;

/**
 * 设置牌型说明
 */
public class SettingPokerType extends BaseActivity{

	/**
	 * Dispatches by the command code in arg1, but only when what is 1. Each payload-bearing case
	 * checks that obj is exactly a ByteHashMap, and what 2 and unknown codes are ignored.
	 */
	private Handler serviceHandler = new Handler(){
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				switch (msg.arg1) {
					case 16384:
						if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
							handlerError((ByteHashMap) msg.obj);
						}
						break;
					case 16438:
						if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
							showAllHappyBroadcast((ByteHashMap) msg.obj);
						}
						break;
					case 16523:
						// No payload is read for this code, so obj is not checked.
						handlerClientIllegal();
						break;
					case 16423:
						if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
							handlerMaintainInfo((ByteHashMap) msg.obj);
						}
						break;
					case 16474:
						if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
							showChampionshipBroadcast((ByteHashMap) msg.obj);
						}
						break;
					case 16497:
						// 显示冠军赛排行广播
						if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
							showChampionshipWinnerBroadcast((ByteHashMap) msg.obj);
						}
						break;
					case 16487:
						if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
							showSlotBroadcast((ByteHashMap) msg.obj);
						}
						break;
				}
			} else if (msg.what == 2) {
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingview_poker_type);
		// From here on, socket pushes go to this screen instead of the one that opened it. There
		// is no re-registration in onStart.
		Game.getSocketService().setOnSocketHandler(serviceHandler);
		findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes this screen and returns to the one beneath it.
				finish();
			}
		});
		
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
