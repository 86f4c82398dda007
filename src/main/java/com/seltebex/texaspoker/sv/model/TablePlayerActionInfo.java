/*
 * Carries the amounts for the current player's betting choices: an action type code, the all-in
 * amount, the raise range and the call amount. It also holds the raise amount typed in the
 * player's own edit box and a flag telling whether the call amount changed.
 */
package com.seltebex.texaspoker.sv.model;

public class TablePlayerActionInfo {
	/**
	 * Candidate values for m_nPlayerActionType; the class never checks the stored value against
	 * them.
	 */
	public static final byte ACTION_STATUS_1 = 0x01;
	public static final byte ACTION_STATUS_2 = 0x02;
	public static final byte ACTION_STATUS_3 = 0x03;
	public static final byte ACTION_STATUS_4 = 0x04;
	public static final byte ACTION_STATUS_5 = 0x05;
	public static final byte ACTION_STATUS_6 = 0x06;
	public static final byte ACTION_STATUS_7 = 0x07;
	
	
	private byte m_nPlayerActionType = 0;
	private int m_nAllInValue = 0;
	private int m_nRaiseLowValue = 0;
	private int m_nRaiseHighValue = 0;
	private int m_nFollowValue = 0;

	private int m_nMySettingAddMoney = 0;		// 我自己编辑框中设置的加注金额
	/**
	 * Starts false, and nothing in this class clears it once it is set.
	 */
	private boolean isFollowValueChange = false;
	
	public void setMySettingAddMoney(int value)
	{
		m_nMySettingAddMoney = value;
	}

	
	public int getMySettingAddMoney()
	{
		return m_nMySettingAddMoney;
	}

	public void setPlayerActionType(byte value)
	{
		m_nPlayerActionType = value;
	}
	
	public byte getPlayerActionType()
	{
		return m_nPlayerActionType;
	}
	
	public void setAllInValue(int value)
	{
		m_nAllInValue = value;
	}
	
	public int getAllInValue()
	{
		return m_nAllInValue;
	}
	
	/**
	 * The setter for the raise lower bound is spelled seRaiseLowValue, and callers must use that
	 * name.
	 */
	public void seRaiseLowValue(int value)
	{
		m_nRaiseLowValue = value;
	}
	
	public int getRaiseLowValue()
	{
		return m_nRaiseLowValue;
	}
	
	public void setRaiseHighValue(int value)
	{
		m_nRaiseHighValue = value;
	}
	
	public int getRaiseHighValue()
	{
		return m_nRaiseHighValue;
	}
	
	public void setFollowValue(int value)
	{
		m_nFollowValue = value;
	}
	
	public int getFollowValue()
	{
		return m_nFollowValue;
	}
	
	/**
	 * 设置跟注金额是否改变 
	 * @Title: setFollowValueChange 
	 * @param value
	 */
	public void setFollowValueChange(boolean value)
	{
		isFollowValueChange = value;
	}
	
	/**
	 * 获取跟注金额是否改变
	 * @Title: getFollowValueChange 
	 * @return
	 * @return boolean 
	 */
	public boolean getFollowValueChange()
	{
		return isFollowValueChange;
	}
}
