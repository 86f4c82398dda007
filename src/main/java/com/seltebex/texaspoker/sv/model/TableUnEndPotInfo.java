/*
 * Holds one hand's pot amounts and its per-player settlement entries, and answers sums and winner
 * lookups from them. Pot sums read only m_nPotMoney. The three winner lookups each scan
 * lstUnEndPlayerInfo in order for the first entry whose player id equals m_nWinnerId, and fall
 * back to a default when nothing matches. Both lists are kept by reference through their setters,
 * so they must be set before the getters return anything but defaults.
 */
package com.seltebex.texaspoker.sv.model;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 底池数据结构
 * 
 *
 */
public class TableUnEndPotInfo {
	/**
	 * Pot money is summed over the entries in m_nPotMoney; m_nPotPos and m_nPotCount are stored
	 * separately and not used by the sums.
	 */
	private byte m_nPotPos = 0;
	private byte m_nPotCount = 0;
	private ArrayList<Long> m_nPotMoney = null;
	/**
	 * Zero is treated as "no winner" by every winner lookup, which then skips the player scan.
	 */
	private int m_nWinnerId = 0;
	
	private byte mPlayerCount = 0;
	private ArrayList<TableUnEndPlayerInfo> lstUnEndPlayerInfo = null;
	
	/**
	 * 获取底池中的总金额
	 * @param bPotIndex
	 * @return
	 */
	public long getAllPotValue(byte bPotIndex)
	{
		if(bPotIndex < 0
			|| m_nPotMoney == null
			|| m_nPotMoney.size() == 0
			)
			return 0;
		
		// An index past the last pot is clamped, so index 5 with two pots sums both, the same
		// total as getAllPotMoney.
		if(bPotIndex > m_nPotMoney.size()-1)	
			bPotIndex = (byte) (m_nPotMoney.size()-1);
		
		long value = 0;
		// The pots up to the index are added, so pots of 100 and 50 give 100 for index 0 and 150
		// for index 1.
		for(int i=0; i<= bPotIndex; i++)
		{
			// Each element is unboxed, so entries in the pot list must be non-null.
			long m = m_nPotMoney.get(i);
			value += m;
		}
		
		return value;
	}
	
	    /**
		 * 获取摊牌结算时赢家的当前金额
		 * @return
		 */
		public int getWinnerCurrentMoney()
		{
		    // With several entries sharing the winner id, the first one in list order is used.
		    if(m_nWinnerId == 0
					|| lstUnEndPlayerInfo == null
					|| lstUnEndPlayerInfo.size() == 0)
		    	return 0;
		    
			for(TableUnEndPlayerInfo player:lstUnEndPlayerInfo)
			{
				if(m_nWinnerId == player.getmPlayerId())
				{
					return player.getmCurrentMoney();
				}
			}
			return 0;
		}
	
	
	/**
	 * 获取摊牌结算时赢家增加的经验
	 * @return
	 */
	public byte getWinnerAddExp()
	{
		if(m_nWinnerId == 0
			|| lstUnEndPlayerInfo == null
			|| lstUnEndPlayerInfo.size() == 0)
		return 0;
		
		for(TableUnEndPlayerInfo player:lstUnEndPlayerInfo)
		{
			if(m_nWinnerId == player.getmPlayerId())
			{
				return player.getmAddExp();
			}
		}
		
		return 0;
	}
	
	/**
	 * 获取摊牌结算时赢家的座位号
	 * @return
	 */
	public byte getWinnerSeatNo()
	{
		if(m_nWinnerId == 0
				|| lstUnEndPlayerInfo == null
				|| lstUnEndPlayerInfo.size() == 0)
		{
			// Unlike the money and experience lookups, the not-found value here is -1 rather than
			// 0.
			return -1;
		}
		
		for(TableUnEndPlayerInfo player:lstUnEndPlayerInfo)
		{
			if(m_nWinnerId == player.getmPlayerId())
			{
				return player.getmSeatId();
			}
		}
		
		return -1;
	}
	
	/**
	 * 获取该列表中所有底池中的金额
	 * 
	 * @return
	 */
	public long getAllPotMoney()
	{
		long dValue = 0;
		// An empty list also yields 0, since the loop adds nothing.
		if (m_nPotMoney == null)
			return 0;
		else
		{
			for (long  value : m_nPotMoney)
			{
				dValue += value;
			}
			return dValue;
		}
		
	}
	
	public void setPotPos(byte potPos)
	{
		this.m_nPotPos = potPos;
	}
	public byte getPotPos()
	{
		return this.m_nPotPos;
	}
	
	public void setPotMoney(ArrayList<Long> potMoney)
	{
		// The list is stored, not copied, so later changes by the caller show up in the sums.
		this.m_nPotMoney = potMoney;
	}
	public ArrayList<Long> getPotMoney()
	{
		return this.m_nPotMoney;
	}
	public int getWinnerId()
	{
		return m_nWinnerId;
	}
	
	public void setWinnerId(int winnerId)
	{
		m_nWinnerId = winnerId;
	}
	
	public byte getM_nPotCount() {
		return m_nPotCount;
	}

	public void setM_nPotCount(byte m_nPotCount) {
		this.m_nPotCount = m_nPotCount;
	}
	
	
	public byte getmPlayerCount() 
	{
		return mPlayerCount;
	}

	public void setmPlayerCount(byte mPlayerCount) 
	{
		this.mPlayerCount = mPlayerCount;
	}
	
	
	public ArrayList<TableUnEndPlayerInfo> getLstUnEndPlayerInfo() {
		return lstUnEndPlayerInfo;
	}

	public void setLstUnEndPlayerInfo(
			ArrayList<TableUnEndPlayerInfo> lstUnEndPlayerInfo) {
		this.lstUnEndPlayerInfo = lstUnEndPlayerInfo;
	}
	
	
}
