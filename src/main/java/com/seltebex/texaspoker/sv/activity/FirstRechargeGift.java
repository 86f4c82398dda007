/*
 * Shows the first-recharge offer with its extra chip amount, a button to RechargeActivity and an
 * underlined link to a rules dialog. The offer state comes from the FirstRechargeStatus singleton,
 * taken once when the activity is constructed, and chip amounts are formatted through CommonUtils.
 * Each time the screen resumes, including on return from RechargeActivity, it closes itself unless
 * the home model's isPay() is true.
 */
package com.seltebex.texaspoker.sv.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.FirstRechargeStatus;
import com.seltebex.texaspoker.sv.util.Game;

public class FirstRechargeGift extends Activity {
	private Button closeBtn;
	private Button rechargeBtn;
	private TextView extraAwardTv;
	private TextView rulesTv;
	private Dialog rulesDlg = null;
	/**
	 * May be null; then the extra-award text and rule 2 keep their layout defaults.
	 */
	private FirstRechargeStatus rechargeStatus = FirstRechargeStatus.getInstance();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_recharge_gift);
		closeBtn = (Button) findViewById(R.id.close_btn);
		rechargeBtn = (Button) findViewById(R.id.first_recharge_btn);
		extraAwardTv = (TextView) findViewById(R.id.extra_award);
		rulesTv = (TextView) findViewById(R.id.rules);
		closeBtn.setOnClickListener(clickListener);
		rechargeBtn.setOnClickListener(clickListener);
		rulesTv.setOnClickListener(clickListener);
		// setFlags replaces the whole paint flag set, so only underline and anti-alias remain on.
		rulesTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		if(rechargeStatus != null){
			extraAwardTv.setText(CommonUtils.getInstance().getChangeDataFormat(rechargeStatus.getExtraChips()));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, so the offer stays open only while isPay() is true.
		if(!Game.getHomeModel().isPay()) {
			finish();
		}
	}
	
	View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.first_recharge_btn:
				startActivity(new Intent(FirstRechargeGift.this, RechargeActivity.class));
				break;
			case R.id.rules:
				rulesDlg();
				break;
			case R.id.close_btn:
				finish();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Builds a new dialog on each tap. Rule 2 gets the formatted start-chip amount, and the size
	 * comes from two dimension resources. The close button dismisses it and resets rulesDlg to
	 * null.
	 */
	private void rulesDlg() {
		View convert = LayoutInflater.from(FirstRechargeGift.this).inflate(
				R.layout.first_recharge_gift_rules, null);
		TextView rule2 = (TextView) convert.findViewById(R.id.rule2);
		if(rechargeStatus != null){
			rule2.setText(getResources().getString(R.string.first_recharge_rule2,CommonUtils.getInstance().getChangeDataFormat(rechargeStatus.getStartChips())));
		}
		Button closeBtn = (Button) convert.findViewById(R.id.rules_dialog_close);
		closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rulesDlg.dismiss();
				rulesDlg = null;
			}
		});
		rulesDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int w = this.getResources().getDimensionPixelSize(R.dimen.layx628);
		int h = this.getResources().getDimensionPixelSize(R.dimen.layy362);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				w, h);
		rulesDlg.setContentView(convert, layoutParams);
		rulesDlg.show();
	}
}
