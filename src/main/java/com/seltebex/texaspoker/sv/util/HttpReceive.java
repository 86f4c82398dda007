/*
 * Acts as the OnHttpPostListener for configuration and login requests, picking a parser by the
 * command number sent with the request. Most configuration replies go through ZlibUtils before
 * XmlParseUtil parses them as XML, receiving the optional Handler to pass results on. Login and
 * purchase verification replies are parsed as they arrive. A failure sends Msg_NetWork_Broken to
 * the handler, and for the login request it also leaves a progress code in LoginView.mMax.
 */
package com.seltebex.texaspoker.sv.util;

import android.os.Handler;

import com.seltebex.texaspoker.sv.activity.LoginView;

import java.io.ByteArrayInputStream;

public class HttpReceive implements OnHttpPostListener {
	/**
	 * These are the command numbers the caller passes to HttpComm, and onHttpRespondContent
	 * switches on them, so each value must stay distinct within that switch.
	 */
	public final static int Command_Request_Prop_Config 			= 0;
	
	public final static int Command_Request_Visitor_Login_Param 	= 1;
	public final static int Command_Request_Bind_Config 			= 2;
	public final static int Command_Request_PurchaseVerification 	= 3;
	public final static int Command_Request_Vip_Config 				= 4;
	public final static int Command_Request_ExpCard_Config 			= 5;
	
	public final static int Command_Request_Chest_Config 			= 6;
	public final static int Command_Request_Expression_Config 		= 7;
	public final static int Command_Request_Text_Config 			= 8;
	public final static int Command_Request_TIPS_CONFIG				= 9;
	
	public final static int Command_Request_Chest_TreaSure_Config   = 13;
	
	/**
	 * These are the what codes sent to handler; onException sends Msg_NetWork_Broken.
	 */
	public final static int Msg_Start_Login = 10;
	public final static int Msg_NetWork_Broken = 11;
	public final static int Msg_Verify_Result = 12;

	private static final String TAG = "HttpReceive";
	/**
	 * Stays null with the no-argument constructor; parsers then receive null and onException sends
	 * nothing.
	 */
	public Handler handler = null;

	public HttpReceive() {
	}

	public HttpReceive(Handler h) {
		handler = h;
	}

	/**
	 * A command not listed here, such as one of the Msg_ codes, is ignored without any message.
	 */
	@Override
	public void onHttpRespondContent(int what, int code, byte[] content) {
		switch (what) {
		case Command_Request_Prop_Config:
			getProps(content,handler);
			break;
		case Command_Request_Visitor_Login_Param:
			getLoginParams(content,handler);
			// The login reply is logged as text after it has been parsed.
			CommonTools.logLoginError("HttpReceive.onHttpRespondContent--"+new String(content));
			break;
		case Command_Request_Bind_Config:
			getBindConfig(content);			
			break;
		case Command_Request_PurchaseVerification:
			PurchaseVerificationParams(content, handler);
			break;
		case Command_Request_ExpCard_Config:
			getExpConfig(content,handler);
			break;
		case Command_Request_Chest_Config:
			getChestConfig(content,handler);
			break;
		case Command_Request_Expression_Config:
			getExpressionConfig(content,handler);
			break;
		case Command_Request_Text_Config:
			getTextConfig(content,handler);
			break;
		case Command_Request_TIPS_CONFIG:
			getTipsConfig(content,handler);
			break;
		case Command_Request_Vip_Config:
			getVipConfig(content, handler);
			break;
		case Command_Request_Chest_TreaSure_Config:
			getChestTreasureConfig(content,handler);
			break;
		}
	}

	/**
	 * Every failure, whatever the command, is reported as Msg_NetWork_Broken; only the visitor
	 * login also records code 146 in LoginView.mMax.
	 */
	@Override
	public void onException(int what, Exception e) {
		CommonTools.DebugLog(TAG, "HttpReceive...onException.");
		switch (what) {
		case Command_Request_Visitor_Login_Param:
			LoginView.mMax = 146;
			CommonTools.logLoginError("HttpReceive.onException--"+e.toString());
			break;
		}
		if (handler != null) {
			handler.sendEmptyMessage(Msg_NetWork_Broken);
		}
	}

	// get Props
	private void getProps(byte[] content,Handler handler) {
		// changeContent receives the raw array and its return value is unused. decompress then
		// reads that same array, and its result replaces content for parsing.
		ZlibUtils.changeContent(content);
		content = ZlibUtils.decompress(content);
		ByteArrayInputStream is = new ByteArrayInputStream(content);
		if (is != null) {
			XmlParseUtil.parseProps(is,handler);
		}
	}
	
	/**
	 * Verification replies skip ZlibUtils and are parsed as received; a null or empty body is
	 * dropped with no message to the handler.
	 */
	private void PurchaseVerificationParams(byte[] content, Handler handler) {
		if (content != null && content.length != 0) {
			CommonTools.DebugLog(TAG, "PurchaseVerificationParams: " + new String(content));
			ByteArrayInputStream is = new ByteArrayInputStream(content);
			if (is != null)
				XmlParseUtil.parsePurchaseVerification(is,handler);
		}
	}

	// get VisitorLoginParams
	private void getLoginParams(byte[] content,Handler handler) {
		// mMax records how far the login reply got: 148 on arrival, 152 just before parsing, 150
		// for a null or empty body, and 146 from onException.
		LoginView.mMax = 148;
		if (content != null&&content.length!=0) {
			CommonTools.DebugLog(TAG, "getLoginParams: " + new String(content));
			ByteArrayInputStream is = new ByteArrayInputStream(content);
			if (is != null){
				LoginView.mMax = 152;
				XmlParseUtil.parseVisitorLogin(is,handler);
			}			
		}else{
			LoginView.mMax = 150;
		}
	}

	/**
	 * Unlike the other configuration parsers, the bind configuration parse gets no handler.
	 */
	private void getBindConfig(byte[] content) {
		ZlibUtils.changeContent(content);
		content = ZlibUtils.decompress(content);
		ByteArrayInputStream is = new ByteArrayInputStream(content);
		if (is != null) {
			XmlParseUtil.parserBindConfig(is);
		}
	}
	
	private void getVipConfig(byte[] content,Handler handler) {
		ZlibUtils.changeContent(content);
		content = ZlibUtils.decompress(content);
		ByteArrayInputStream is = new ByteArrayInputStream(content);
		if (is != null) {
			XmlParseUtil.parseVip(is,handler);
		}
	}
	
	private void getExpConfig(byte[] content, Handler handler) {
		ZlibUtils.changeContent(content);
		content = ZlibUtils.decompress(content);
		ByteArrayInputStream is = new ByteArrayInputStream(content);
		if (is != null) {
			XmlParseUtil.parseExpCard(is,handler);
		}
	}
	
	private void getChestConfig(byte[] content,Handler handler){
		ZlibUtils.changeContent(content);
		content = ZlibUtils.decompress(content);
		ByteArrayInputStream is = new ByteArrayInputStream(content);
		if (is != null) {
			XmlParseUtil.parseChest(is,handler);
		}
	}
	
	private void getChestTreasureConfig(byte[] content,Handler handler){
		ZlibUtils.changeContent(content);
		content = ZlibUtils.decompress(content);
		ByteArrayInputStream is = new ByteArrayInputStream(content);
		if (is != null) {
			XmlParseUtil.parseChestTreasure(is,handler);
		}
	}
	
	private void getExpressionConfig(byte[] content,Handler handler){
		ZlibUtils.changeContent(content);
		content = ZlibUtils.decompress(content);
		ByteArrayInputStream is = new ByteArrayInputStream(content);
		if (is != null) {
			XmlParseUtil.parseExpression(is,handler);
		}
	}
	
	private void getTextConfig(byte[] content,Handler handler){
		ZlibUtils.changeContent(content);
		content = ZlibUtils.decompress(content);
		ByteArrayInputStream is = new ByteArrayInputStream(content);
		if (is != null) {
			XmlParseUtil.parseText(is,handler);
		}
	}
	
	private void getTipsConfig(byte[] content,Handler handler){
		ZlibUtils.changeContent(content);
		content = ZlibUtils.decompress(content);
		// The decompressed tips text is logged before it is parsed.
		CommonTools.DebugLog(TAG, "getTipsConfig: " + new String(content));
		ByteArrayInputStream is = new ByteArrayInputStream(content);
		if (is != null) {
			XmlParseUtil.parseTips(is,handler);
		}
	}
}
