/*
 * Holds one seated player's data for the table view: identity and profile fields, seat and status
 * codes, bank roll and money totals, win, lose and discard counts, and the chips put in during the
 * current betting. getPhotoUrl picks an avatar URL based on the user type. setStatusInfo schedules
 * the given status label to revert to the player's nickname five seconds later on the given
 * Handler. The status and chip-type constants give names to the byte codes these fields take.
 */
package com.seltebex.texaspoker.sv.model;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.TextView;

import com.seltebex.texaspoker.sv.communication.UtypeUtils;

public class TablePlayer {

		private static final String TAG = "TablePlayer";
	
		public static final byte STATUS_WAIT_NEXT 	= 0;
		public static final byte STATUS_WAIT_BET 	= 1;
		public static final byte STATUS_FOLLOW		= 2;
		public static final byte STATUS_ADD			= 3;
		public static final byte STATUS_ABANDON		= 4;
		public static final byte STATUS_ALL			= 5;
		public static final byte STATUS_LET			= 6;
		public static final byte STATUS_PRE_BLIND	= 100; //还没到自己充大小盲的时候
		public static final byte STATUS_SMALL_BLIND	= 101; //充大小盲阶段
		public static final byte STATUS_BIG_BLIND	= 102; //充大小盲阶段
		public static final byte STATUS_TIMER	= 103; //计时中
		public static final byte STATUS_NICKNAME	= 104; //昵称

		/**
		 * Chip-type codes for m_nChipType; 0, the pending state in the field's comment, has no
		 * constant.
		 */
		public static final byte CHIP_FOLLOW		= 1;
		public static final byte CHIP_ABANDON		= 2;
		public static final byte CHIP_LET			= 3;
		public static final byte CHIP_ADD			= 4;
		public static final byte CHIP_ALL			= 5;

		private int m_nUserID = 0;         	// 玩家ID
		private byte m_nUserType = 0;      	// 玩家类型，详细见常量定义
		private byte m_nUserLogo = 0;     	// 玩家标识，详细见常量定义
		private byte m_nSeatNo = 0;        	// 玩家座位号
		private byte m_nStatus = 0;        	// 玩家状态
		private byte m_nGender = 0;        	// 玩家性别
		private byte m_nVipFlag = 0;       	// 玩家VIP标志
		private short m_nCurrentProp = 0;  	// 玩家当前使用道具
		/**
		 * Written by the table's setPlayerMoney with the seat's current money.
		 */
		private int m_nBankRoll = 0;       	// 玩家当牌桌上被锁住的金额
		private long m_nTotalMoney = 0;    	// 本房间总金额
		private int m_nWin = 0;				// 胜利次数
		private int m_nLose = 0;			// 失败次数
		private int m_nDiscard = 0;			// 弃牌次数
		private int m_nExperience = 0;		// 经验

		private String m_strUserName = null;        	// 玩家昵称
		private String m_strFaceBookName = null;    	// 玩家FACEBOOK名称
		private String m_strCity = null;            	// 玩家城市
		private String m_strDevice = null;            	// 玩家设备

		private byte m_nChipType = 0;				// 0:待发  1:跟注  2:弃牌  3:让牌  4:加注  5:ALL-IN
		private int m_nChipValue = 0;					// 筹码
		/**
		 * Both this and m_nChipValue are zeroed by TableInfo.resetPlayerChip between hands.
		 */
		private int m_totalChipInValue = 0;				// 总共投入的筹码
		
		/**
		 * Delay in seconds before the status label reverts; it is multiplied by 1000 because
		 * postDelayed takes milliseconds.
		 */
		private static final byte STATUS_PLUS_TIMER_LENGTH = 5; 

		public String getPhotoUrl(){
			// UtypeUtils reduces the raw user type to a category. Category 0 takes the Facebook
			// photo by Facebook name, passing 76, and any other category takes the visitor photo
			// by user ID.
			byte type = UtypeUtils.getUsertype(m_nUserType);
			if(type == 0){
				return Constant.getFacebookPhotoUrl(m_strFaceBookName, 76);
			}else{
				return Constant.getVisitorPhotoUrl(m_nUserID);
			}
		}
		
		private Bitmap m_UserLogoBmp = null;
		
		public void setTotalChipInValue(int value)
		{
			m_totalChipInValue = value;
		}
		public int getTotalChipInValue()
		{
			return m_totalChipInValue;
		}
		public void setChipValue(int value)
		{
			m_nChipValue = value;
		}
		public int getChipValue()
		{
			return m_nChipValue;
		}
		public void setChipType(byte value)
		{
			m_nChipType = value;
		}
		public byte getChipType()
		{
			return m_nChipType;
		}
		public void setUserId(int value)
		{
			m_nUserID = value;
		}

		public int getUserId()
		{
			return m_nUserID;
		}

		public void setUserType(byte value)
		{
			m_nUserType = value;
		}

		public byte getUserType()
		{
			return this.m_nUserType;
		}

		public void setUserLogo(byte value)
		{
			this.m_nUserLogo = value;
		}

		public byte getUserLogo()
		{
			return m_nUserLogo;
		}

		public void setSeatNo(byte value)
		{
			m_nSeatNo = value;
		}

		public byte getSeatNo()
		{
			return m_nSeatNo;
		}

		public void setStatus(byte value)
		{
			m_nStatus = value;
		}

		public byte getStatus()
		{
			return m_nStatus;
		}

		public void setGender(byte value)
		{
			m_nGender = value;
		}

		public byte getGender()
		{
			return m_nGender;
		}

		public void setVipFlag(byte value)
		{
			m_nVipFlag = value;
		}

		public byte getVipFlag()
		{
			return m_nVipFlag;
		}

		public void setCurrentProp(short value)
		{
			m_nCurrentProp = value;
		}

		public short getCurrentProp()
		{
			return m_nCurrentProp;
		}

		public void setBankRoll(int value)
		{
			m_nBankRoll = value;
		}

		public int getBankRoll()
		{
			return m_nBankRoll;
		}

		public void setTotalMoney(long value)
		{
			m_nTotalMoney = value;
		}

		public long getTotalMoney()
		{
			return m_nTotalMoney;
		}
		
		public void setWin(int value)
		{
			m_nWin = value;
		}
		
		public int getWin()
		{
			return m_nWin;
		}
		
		public void setLose(int value)
		{
			m_nLose = value;
		}
		
		public int getLose()
		{
			return m_nLose;
		}
		
		public void setDiscard(int value)
		{
			m_nDiscard = value;
		}
		
		public int getDiscard()
		{
			return m_nDiscard;
		}
		
		public void setExperience(int value)
		{
			m_nExperience = value;
		}
		
		public int getExperience()
		{
			return m_nExperience;
		}
		
		public void setUserName(String value)
		{
			m_strUserName = value;
		}

		public String getUserName()
		{
			return m_strUserName;
		}
		
		public void setFaceBookName(String value)
		{
			m_strFaceBookName = value;
		}

		public String getFaceBookName()
		{
			return m_strFaceBookName;
		}
		
		public void setCity(String value)
		{
			m_strCity = value;
		}

		public String getCity()
		{
			return m_strCity;
		}
		public String getDevice() {
			return m_strDevice;
		}
		public void setDevice(String deviceType) {
			this.m_strDevice = deviceType;
		}

		public Bitmap getUserLogoBmp() {
			return m_UserLogoBmp;
		}
		public void setUserLogoBmp(Bitmap userLogoBmp) {
			this.m_UserLogoBmp = userLogoBmp;
		}
		
		// 延迟后将状态文字恢复为玩家昵称
        public void setStatusInfo(Handler handler, TextView textView){	
        	// The view is stored in the field that the runnable reads, so a later call sends the
        	// pending reset to the new view.
        	statusTextInfoView = textView;
        	// Removing first means repeated calls restart the five-second delay instead of queuing
        	// several resets; this works because the runnable is one instance per player.
        	handler.removeCallbacks(updataStatusInfoRunnalbe);
    		handler.postDelayed(updataStatusInfoRunnalbe,  STATUS_PLUS_TIMER_LENGTH * 1000);	
        }
		private Runnable updataStatusInfoRunnalbe = new Runnable(){
			public void run() {
				// The name is read at run time, so a nickname set during the delay is the one
				// shown; nothing happens if the view or the name is null.
				if(statusTextInfoView != null && m_strUserName != null){
					statusTextInfoView.setText(m_strUserName);
				}
			}
		};
		/**
		 * Set only by setStatusInfo, and holds the last view passed in.
		 */
		private TextView statusTextInfoView = null;
}
