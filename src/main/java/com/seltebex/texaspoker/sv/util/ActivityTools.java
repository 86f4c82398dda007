/*
 * Drives a repeating fade on a background thread. The thread steps an alpha value down to 0 and
 * back up to 255, and sends each new value to the given Handler as message 10, with the alpha in
 * arg1. controlThread sets the starting alpha and the direction, then either starts the loop or
 * stops it. The caller and the loop thread share this state through plain fields.
 */
package com.seltebex.texaspoker.sv.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * @Description		图片透明度渐变控制，通过Handler通知界面更新
 * 
 */
public class ActivityTools {
	// 图片的透明度
	private boolean mIsAlpha = true;
	private int imageAlpha = 255;
	private boolean mIsAdd = false;
	private boolean mIsReduce = true;
	private Handler mHandler;

	public ActivityTools(Context context, Handler handler) {
		mHandler = handler;
	}

	// 图片透明度的线程
	private final Runnable imgAlphaRunnable = new Runnable() {

		@Override
		public void run() {
			// The loop runs until stopping clears mIsAlpha. An interrupt during the sleep is
			// caught, and the flag is then checked again.
			while (mIsAlpha) {
				try {
					Thread.sleep(5);
					updateAlpha(); // 发消息，通知界面更新
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};
	Thread imgAlphaThread = new Thread(imgAlphaRunnable);

	public void controlThread(boolean isStart, int imgAlpha, boolean add,
			boolean reduce) {
		imageAlpha = imgAlpha;
		mIsAdd = add;
		mIsReduce = reduce;
		if (isStart) {
			if (imgAlphaThread == null)
				imgAlphaThread = new Thread(imgAlphaRunnable);
			mIsAlpha = true;
			if (!imgAlphaThread.isAlive()) {
				imgAlphaThread.start();
			}
		} else {
			if (imgAlphaThread == null)
				imgAlphaThread = new Thread();
			// The flag is cleared before the interrupt, so a sleeping loop wakes up and exits
			// instead of continuing.
			mIsAlpha = false;
			imgAlphaThread.interrupt();
			// The field is left null, so the next start creates a new thread running the fade loop.
			imgAlphaThread = null;
		}

	}

	public void updateAlpha() {
		// The value counts down to 0 and then up to 255. At 0 the subtraction check fails, the
		// direction flips and 1 is sent. At 255 the addition check fails, the direction flips back
		// and 255 is sent once more.
		if (imageAlpha - 1 >= 0 && mIsReduce) {
			imageAlpha = imageAlpha - 1;
		} else {
			mIsReduce = false;
			mIsAdd = true;
			if (imageAlpha + 1 <= 255 && mIsAdd) {
				imageAlpha = imageAlpha + 1;
			} else {
				mIsReduce = true;
				mIsAdd = false;
			}
		}
		Message message = mHandler.obtainMessage();
		message.what = 10;
		message.arg1 = imageAlpha;
		mHandler.sendMessage(message);
	}
}
