/*
 * Holds one pot's ID and amount; TableInfo.getAllPotValue sums getPotValue across its pot list.
 */
package com.seltebex.texaspoker.sv.model;

public class TablePotInfo {
	private byte m_nPotId = 0;						// 底池序编号
	private long m_nPotValue = 0;					// 注池金额
	private byte m_nPotStartAt = 0;					// 底池起始编号

	public void setPotId(byte value)
	{
		m_nPotId = value;
	}
	
	public byte getPotId()
	{
		return m_nPotId;
	}
	
	public void setPotValue(long value)
	{
		m_nPotValue = value;
	}
	
	public long getPotValue()
	{
		return m_nPotValue;
	}
}
