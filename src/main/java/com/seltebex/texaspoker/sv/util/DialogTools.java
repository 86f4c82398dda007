/*
 * Creates and tracks the dialogs shown over one Activity: a blocking progress dialog, platform
 * AlertDialogs, and a custom layout dialog built from a DialogModel. Each show method first
 * returns when the activity is missing or finishing, then builds its dialog and keeps it in a
 * field so a later dismiss call can reach it. The custom dialog() reuses the Dialog held in
 * mDialog across calls until its close button clears it. showGetChipsAlertDialog fills a
 * DialogModel and routes it through dialog().
 */
package com.seltebex.texaspoker.sv.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.activity.RechargeActivity;
import com.seltebex.texaspoker.sv.activity.SplashView;
import com.seltebex.texaspoker.sv.model.DialogModel;

public class DialogTools {

	// alert dialog
	private AlertDialog mAlertDialog = null;

	/**
	 * Progress dialog currently held, or null; showProgressDialog checks it so a second one is not
	 * stacked, and dismissProgressDialog clears it.
	 */
	public Dialog m_transparentDlg = null;

	// 当前的activity
	private Activity mActivity = null;

	// 当前的dialog
	public Dialog mDialog = null;

	/**
	 * Model of the last recharge dialog; the recharge button's listener clears it after starting
	 * the recharge screen.
	 */
	private DialogModel dialogModel = null;

	public DialogTools(Activity activity) {
		this.mActivity = activity;
	}
	
	/**
	 * Dismisses only the progress dialog of dts and does nothing for null; the alert and custom
	 * dialogs, and the reference itself, are left as they are.
	 */
	public static void setDialogToolsNull(DialogTools dts) {
		if(dts != null) {
			dts.dismissProgressDialog();
		}
	}

	/***
	 * 描述: 显示progress dialog to block the view <br>
	 *     
	 * param :null <br>
	 * return ：void <br>
	 */
	public void showProgressDialog() {
		// Any exception while building or showing is printed and swallowed, so callers never see a
		// failure from here.
		try {
			if (mActivity == null || mActivity.isFinishing()) {
				return;				
			}
			// An already visible progress dialog is kept, so repeated calls show one dialog rather
			// than a stack.
			if (m_transparentDlg != null && m_transparentDlg.isShowing()) {// 如果正在显示则retuen
				return;
			}
			m_transparentDlg = new Dialog(mActivity,
					R.style.Progress_dialogstyle);
			m_transparentDlg.setCanceledOnTouchOutside(false);// 点击外部不消失
			// Wrap-content size lets the progress_dialog layout decide its own size inside the
			// dialog window.
			ViewPager.LayoutParams layoutparams = new ViewPager.LayoutParams();
			layoutparams.width = ViewPager.LayoutParams.WRAP_CONTENT;
			layoutparams.height = ViewPager.LayoutParams.WRAP_CONTENT;
			LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View viewLoading = inflater.inflate(R.layout.progress_dialog, null);
			m_transparentDlg.setContentView(viewLoading, layoutparams);
			m_transparentDlg.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True only while the activity is alive and the progress dialog exists and is on screen.
	 */
	public boolean isShowProgressDialog() {
		return  mActivity != null && !mActivity.isFinishing()
				&& m_transparentDlg !=null && m_transparentDlg.isShowing();
	}
		
	/***
	 * 描述：cancel progress dialog <br>
	 *     
	 * param :null <br>
	 * return ：void <br>
	 */
	public void dismissProgressDialog() {
		try {
			// When the activity is finishing this returns before touching the dialog, so
			// m_transparentDlg keeps its reference.
			if (mActivity == null || mActivity.isFinishing()) {
				return;				
			}
			if (m_transparentDlg != null && m_transparentDlg.isShowing()) {
				m_transparentDlg.dismiss();
			}
			// Cleared even when the dialog was not showing, so the next showProgressDialog builds
			// a fresh one.
			m_transparentDlg = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/***
	 * 描述：show alert dialog <br>
	 *     
	 * param :boolean hasCancel, if true then display "OK,Cancel", otherwise
	 * display "OK"<br>
	 * return ：void <br>
	 */
	public void showAlertDialog(String message, boolean hasCancel,
			DialogInterface.OnClickListener okListener,
			DialogInterface.OnClickListener cancelListener

	) {
		if (mActivity == null || mActivity.isFinishing()) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setMessage(message);
		// OK is bound to the negative-button slot and Cancel to the positive slot, so okListener
		// fires for OK and cancelListener for Cancel.
		builder.setNegativeButton(mActivity.getString(R.string.OK), okListener);
		if (hasCancel) {
			builder.setPositiveButton(mActivity
					.getString(R.string.dialog_cancel), cancelListener);
		}
		mAlertDialog = builder.create();
		// Touching outside the dialog does not close it.
		mAlertDialog.setCanceledOnTouchOutside(false);
		mAlertDialog.show();
	}

	/***
	 * 描述：cancel alert dialog <br>
	 *     
	 * param :null <br>
	 * return ：void <br>
	 */
	public void dismissAlertDialog() {
		// Acts on the latest AlertDialog created by any of the show methods; earlier ones are no
		// longer referenced here.
		if (mAlertDialog == null) {
			return;
		}
		mAlertDialog.cancel();

	}

	/***
	 * 描述：确定取消框 <br>
	 *     
	 * param :<br>
	 * return <br>
	 */
	public void showSureCancelAlertDialog(String message, String OkString,
			DialogInterface.OnClickListener positiveListener) {
		if (mActivity == null || mActivity.isFinishing()) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setMessage(message);
		// Cancel only closes the dialog through dismissAlertDialog, while the caller's listener is
		// bound to the OkString button in the negative slot.
		builder.setPositiveButton(mActivity
				.getString(R.string.alert_dialog_cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dismissAlertDialog();
					}
				});
		builder.setNegativeButton(OkString, positiveListener);
		mAlertDialog = builder.create();
		mAlertDialog.setCanceledOnTouchOutside(false);
		mAlertDialog.show();
	}
	
	/***
	 * 充值
	 * @param message
	 * @param leftBtnStr
	 */
	public void showGetChipsAlertDialog(String message,String leftBtnStr){
		if (mActivity == null || mActivity.isFinishing()) {
			return;
		}
		// A new model is built on each call, replacing any earlier one.
		dialogModel = new DialogModel();
		dialogModel.setMsg(Html.fromHtml(message));
		dialogModel.setBgImgId(R.drawable.dialog_bg);
		dialogModel.setBottonTabImgId(R.drawable.dialog_bg_below);
		dialogModel.setLeftBtnStr(leftBtnStr);
		dialogModel.setLeftBtnListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// FLAG_ACTIVITY_CLEAR_TOP brings an existing RechargeActivity to the top and
				// closes the activities above it, instead of stacking another copy.
				Intent intent = new Intent(mActivity, RechargeActivity.class);
		    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mActivity.startActivity(intent);
				// mDialog is dismissed but not nulled here, so the next dialog() call reuses the
				// same Dialog object.
				if (mDialog != null) {
					mDialog.dismiss();
				}
				dialogModel = null;
			}
		});
		// Only the left button and the close button are shown; the size depends on whether the
		// device is flagged as HD.
		dialogModel.setShowBtn(false);
		dialogModel.setShowClose(true);
		if (SplashView.isHDDevice) {
			dialogModel.setWidth(mActivity.getResources().getDimensionPixelSize(R.dimen.layx400));
			dialogModel.setHeight(mActivity.getResources().getDimensionPixelSize(R.dimen.layy200));
		}else{
			dialogModel.setWidth(mActivity.getResources().getDimensionPixelSize(R.dimen.layx430));
			dialogModel.setHeight(mActivity.getResources().getDimensionPixelSize(R.dimen.layy240));
		}
		
		dialog(dialogModel);
	}
	
	/***
	 * 描述：show sure dialog with a single "OK" button <br>
	 *     
	 * param :String message<br>
	 * return ：void <br>
	 */
	public void showSureAlertDialog(String message) {
		if (mActivity == null || mActivity.isFinishing()) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setMessage(message);
		// The single OK button only closes the dialog through dismissAlertDialog.
		builder.setNegativeButton(mActivity.getString(R.string.OK),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dismissAlertDialog();
					}
				});
		mAlertDialog = builder.create();
		mAlertDialog.setCanceledOnTouchOutside(false);
		mAlertDialog.show();
	}

	/**
	 * 描述：通用对话框 <br>
	 *     
	 * @param dialogModel <br>
	 * void <br>
	 */
	public void dialog(DialogModel dialogModel) {
		if (mActivity == null || mActivity.isFinishing()) {
			return;
		}
		View view;
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		if (inflater == null) {
			return;
		}
		// A Dialog left from an earlier call is reused and its content replaced; a new one is made
		// only after the close button has nulled mDialog.
		if (mDialog == null) {
			
			mDialog = new Dialog(mActivity, R.style.Theme_Style_Dialogstyle);
			
		}
		// The HD flag picks dialog_hd over dialog; both are read through the same view ids below,
		// so both layouts must define them.
		if(SplashView.isHDDevice){
			view = inflater.inflate(R.layout.dialog_hd, null);
		}else {
			view = inflater.inflate(R.layout.dialog, null);
		}

		TextView msgTv = (TextView) view.findViewById(R.id.dialog_msg);
		Button leftBtn = (Button) view.findViewById(R.id.dialog_left_btn);
		Button rightBtn = (Button) view.findViewById(R.id.dialog_right_btn);
		Button closeBtn = (Button) view
				.findViewById(R.id.dialog_close_btn);

		RelativeLayout dialogBgImg = (RelativeLayout) view
				.findViewById(R.id.dialog_bg);
		RelativeLayout bottomTabImg = (RelativeLayout) view
				.findViewById(R.id.dialog_bottom_tab);

		msgTv.setText(dialogModel.getMsg());

		// The background id must name a drawable, since it is loaded unconditionally; the
		// bottom-tab id is optional and 0 skips it.
		dialogBgImg.setBackgroundDrawable(mActivity.getResources().getDrawable(
				dialogModel.getBgImgId()));
		if (dialogModel.getBottonTabImgId() != 0) {
			bottomTabImg.setBackgroundDrawable(mActivity.getResources().getDrawable(
					dialogModel.getBottonTabImgId()));
		}
		// 左边按钮
		leftBtn.setText(dialogModel.getLeftBtnStr());
		leftBtn.setOnClickListener(dialogModel.getLeftBtnListener());

		// 是否现实右边按钮
		if (dialogModel.isShowBtn()) {
			rightBtn.setVisibility(View.VISIBLE);
			rightBtn.setText(dialogModel.getRightBtnStr());
			rightBtn.setOnClickListener(dialogModel.getRightBtnListener());
		} else {
			// Without the right button the left one gets wrap-content width and a fixed layy40
			// height.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					mActivity.getResources().getDimensionPixelSize(
							R.dimen.layy40));
			leftBtn.setLayoutParams(params);
		}

		// 是否显示close按钮button
		if (dialogModel.isShowClose()) {
			closeBtn.setVisibility(View.VISIBLE);
			// Nulling mDialog after closing makes the next dialog() call build a new Dialog.
			closeBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mDialog != null) {
						mDialog.dismiss();
						mDialog = null;
					}
				}
			});
		}
		int width = dialogModel.getWidth();
		int height = dialogModel.getHeight();

		// The model's width and height, taken in pixels from dimension resources in the recharge
		// case, size the dialog content.
		ViewPager.LayoutParams layoutparams = new ViewPager.LayoutParams();
		layoutparams.width = width;
		layoutparams.height = height;
		mDialog.setContentView(view, layoutparams);
		mDialog.setCanceledOnTouchOutside(false);
		// show() is skipped when the reused dialog is already visible; its content has just been
		// replaced above.
		if (!mDialog.isShowing()) {
			mDialog.show();
		}
	}
}
