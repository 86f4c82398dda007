/*
 * Handles the server's bankruptcy check. The stored game money is replaced by the value from the
 * message. A dialog then shows either the relief chips granted, with the amount highlighted, or a
 * message that no grant is available. The relief request goes through the socket service only when
 * the grant is positive. The dialog's close button dismisses it, and its recharge button dismisses
 * it and opens the recharge screen.
 */
package com.seltebex.texaspoker.sv.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.activity.RechargeActivity;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.model.CommonUtils;

/**
 * 
 * @Description 破产处理方法，发送领取破产补助
 * 
 */
public class Bankrupt {

	private Context mContext;
	/**
	 * Holds only the most recently built dialog, because each call builds a new one.
	 */
	private Dialog bankruptGetHelpDlg = null;// 破产领取补助对话框

	public Bankrupt(Context context) {
		this.mContext = context;
	}

	// 处理破产调用，更新携带币并显示补助结果
	public void handlerBankruptCheck(ByteHashMap hashMap) {
		// Key 2 is read as a short and key 4 as a long. A grant of 0 or less selects the no-chance
		// message.
		long rewardsCoin = hashMap.getShort((byte) 2);
		long goodsCoin = hashMap.getLong((byte) 4);
		Game.getHomeModel().getPersionModel().setGameMoney(goodsCoin);
		CharSequence text;
		if (rewardsCoin > 0) {
			// The formatted amount is wrapped in bold, big, coloured font tags before it goes into
			// the string resource, so Html.fromHtml renders it highlighted.
			text = Html.fromHtml(mContext.getString(
					R.string.bankrupt_gethelp_send_chips,
					"<font color=#dacd42><b><big>"
							+ CommonUtils.getInstance().getChangeDataFormat(rewardsCoin)
							+ "</b></big></font>"));
			getBankruptHelp(text);
			//上报破产，领取补助
			Game.getSocketService().getBankruptHelp();
		} else {
		    text = Html.fromHtml(mContext
					.getString(R.string.bankrupt_gethelp_no_chance));
			getBankruptHelp(text);
		}
	}

	/**
	 * 
	 * @Description 显示领取破产补助界面
	 * @param text
	 * @return void
	 */
	private void getBankruptHelp(CharSequence text) {
		getBankruptHelpDialog(text);
	}

	private void getBankruptHelpDialog(CharSequence text) {
		LayoutInflater mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// If the inflater service is unavailable, nothing is shown.
		if (mInflater != null) {
			View view = mInflater.inflate(
					R.layout.bankrupt_gethelp_dialog, null);
			// 手动定义宽和高
			int width = mContext.getResources().getDimensionPixelSize(
					R.dimen.layx535);
			int height = mContext.getResources().getDimensionPixelSize(
					R.dimen.layy317);

			ImageButton closeBtn = (ImageButton) view
					.findViewById(R.id.bankrupt_gethelp_close_btn);
			Button rechangeBtn = (Button) view
					.findViewById(R.id.bankrupt_recharge_btn);
			TextView tv = (TextView) view.findViewById(R.id.bankrupt_help_tv);
			tv.setText(text);

			closeBtn.setOnClickListener(onBankruptClickListener);
			rechangeBtn.setOnClickListener(onBankruptClickListener);

			// The content view is added with explicit pixel sizes taken from dimension resources,
			// so the dialog keeps that fixed size.
			bankruptGetHelpDlg = new Dialog(mContext,
					R.style.Table_dialogstyle);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width,
					height);
			bankruptGetHelpDlg.addContentView(view, params);
			Window window = bankruptGetHelpDlg.getWindow();
			// 背景透明（去掉整个背景全黑色状态）
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.alpha = 1;
			// A dimAmount of 0.6 darkens the screen behind the dialog, while an alpha of 1 keeps
			// the dialog itself opaque.
			lp.dimAmount = 0.6f; // 遮罩层透明度调节
			window.setAttributes(lp);
			bankruptGetHelpDlg.show();
		}
	}

	/**
	 * 
	 * @Description 取消破产领取对话框
	 * @return void
	 */
	private void dismissBankruptDlg() {
		// The field is cleared only when the dialog was showing.
		if (bankruptGetHelpDlg != null) {
			if (bankruptGetHelpDlg.isShowing()) {
				bankruptGetHelpDlg.dismiss();
				bankruptGetHelpDlg = null;
			}
		}
	}

	View.OnClickListener onBankruptClickListener = new View.OnClickListener() {
		@Override
		public void onClick(android.view.View v) {
			switch (v.getId()) {
			case R.id.bankrupt_recharge_btn:// 破产领取-充值
				dismissBankruptDlg();
				// The dialog is dismissed before the recharge screen starts, so it does not remain
				// open behind it.
				bankruptRechange();
				break;

			case R.id.bankrupt_gethelp_close_btn:// 破产领取-关闭
				dismissBankruptDlg();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * 
	 * @Description 跳转到充值界面
	 * @return void
	 */
	private void bankruptRechange() {
		Intent i = new Intent();
		i.setClass(mContext, RechargeActivity.class);
		mContext.startActivity(i);
	}

}
