/*
 * Shows a static description screen whose only control is a back button. On creation it hands its
 * handler to the shared socket service. While that handler is registered, server pushes such as
 * errors, broadcasts, maintenance notices and the illegal-client notice are routed to BaseActivity
 * helpers.
 */
package com.seltebex.texaspoker.sv.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.util.Game;

public class SettingDesc extends BaseActivity{

	/**
	 * Only messages with what 1 are dispatched: arg1 holds the server command code and obj a
	 * ByteHashMap payload. The exact-class check skips subclasses and null payloads, and codes not
	 * listed here are dropped.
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
						// This code needs no payload, so it is handled whatever obj holds.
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
		setContentView(R.layout.settingview_desc);
		// Replaces whatever handler the socket service held before, so pushes reach this screen.
		// It is registered only here, once per instance, not again in onStart.
		Game.getSocketService().setOnSocketHandler(serviceHandler);
		findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing returns to the activity below on the back stack.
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
