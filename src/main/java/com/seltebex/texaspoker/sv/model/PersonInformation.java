/*
 * Holds one player's profile, statistics, VIP data and table state as plain mutable fields. Each
 * field has a matching getter and setter that stores or returns the value without checking or
 * deriving it. reset() returns the identity, statistics, seat and VIP-level fields to their
 * starting values. It does not touch the buy-in, the new and old money pair, the logo bitmap, the
 * props and VIP-card lists or the expression flag, so those keep their values across a reset.
 * PersonPropAdapter reads the VIP-card list from this object on every call.
 */
package com.seltebex.texaspoker.sv.model;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * 个人信息
 * @ClassName: PersonInformation 
 */
public class PersonInformation {
    private int m_nUserId = 0;
    private String m_strNick = null;
    private byte m_nSex = 0;
    private byte m_nLogo = 0;
    private long m_lGameMoney = 0;
    private long m_lGameGold = 0;
    private int m_nExperience = 0;
    private short m_nLevel = 0;
    private int m_nLose = 0;
    private int m_nWin = 0;
    private int m_nDiscard = 0;
    private byte m_nVipFlag = 0;
    private short m_nCurrentProps = 0;
    private byte m_nDualExptime = 0;
    private int m_nMaxWinMoney = 0;
    private String m_strCity = null;
    private String m_strEmail = null;
    private String m_strBestWin = null;

    /**
     * A value of -1 marks no seat. Both the initializer and reset() use -1 rather than 0, so a
     * real seat numbered 0 stays distinct from no seat.
     */
    private byte m_nSeatNo = -1;
    private boolean m_bSitdown = false;
    private int m_nNowBuyIn = 0;

    /**
     * Both money snapshots start at -1, which sets them apart from a real balance of 0. reset()
     * does not restore them, so they keep whatever was last set.
     */
    private long mNewGameMoney = -1;
    private long mOldGameMoney = -1;

    /**
     * This bitmap reference is kept until replaced by setLogoBitmap(). reset() does not clear it.
     */
    private Bitmap m_nLogoBitmap = null;

    //VIP等级
    private short m_nVipLevel = 0;
    //VIP年限
    private short m_nVipLevelFlag = 0;
    
    //玩家道具
    private ArrayList<Props> props = null;
    //玩家vip卡片包
    private ArrayList<VipCard> vipCards = null;
    
    //是否是用户表情
    private boolean isExpression = false;
    
    /**
     * utype has no initializer, so it starts at Java's default of 0, the same value reset()
     * writes.
     */
    private byte utype;

	public boolean isExpression() {
		return isExpression;
	}
	public void setExpression(boolean isExpression) {
		this.isExpression = isExpression;
	}
	
	public ArrayList<VipCard> getVipCards() {
		return vipCards;
	}
	/**
	 * Stores the caller's list reference itself. PersonPropAdapter reads it live on every call, so
	 * replacing or changing the list changes what the adapter reports next. A null list makes the
	 * adapter show zero rows.
	 */
	public void setVipCards(ArrayList<VipCard> vipCards) {
		this.vipCards = vipCards;
	}
	/**
     * 重置以经登入的大厅个人信息至初始值
     * */
    public void reset() {
    	// Each field is zeroed or nulled except the seat, which goes back to -1 to match its
    	// initializer. The fields not listed here keep their current values.
    	utype = 0;
        m_nUserId = 0;
        m_strNick = null;
        m_nSex = 0;
        m_nLogo = 0;
        m_lGameMoney = 0;
        m_lGameGold = 0;
        m_nExperience = 0;
        m_nLevel = 0;
        m_nLose = 0;
        m_nWin = 0;
        m_nDiscard = 0;
        m_nVipFlag = 0;
        m_nCurrentProps = 0;
        m_nDualExptime = 0;
        m_nMaxWinMoney = 0;
        m_strCity = null;
        m_strEmail = null;
        m_strBestWin = null;

        m_nSeatNo = -1;
        m_bSitdown = false;
        m_nVipLevel = 0;
        m_nVipLevelFlag = 0;
    }

    /**
     * reset() does not clear the buy-in, so it survives until set again.
     */
    public void setNowBuyIn(int value) {
        m_nNowBuyIn = value;
    }

    public int getNowBuyIn() {
        return m_nNowBuyIn;
    }

    public void setSitdown(boolean value) {
        m_bSitdown = value;
    }

    public boolean getSitdown() {
        return m_bSitdown;
    }

    /**
     * Callers pass -1 to mark the player as unseated, matching the value reset() uses.
     */
    public void setSeatNo(byte value) {
        m_nSeatNo = value;
    }

    public byte getSeatNo() {
        return m_nSeatNo;
    }

    public void setBestWin(String value) {
        m_strBestWin = value;
    }

    public String getBestWin() {
        return m_strBestWin;
    }

    public void setEmail(String value) {
        m_strEmail = value;
    }

    public String getEmail() {
        return m_strEmail;
    }

    public void setCity(String value) {
        m_strCity = value;
    }

    public String getCity() {
        return m_strCity;
    }

    public void setMaxWinMoney(int value) {
        m_nMaxWinMoney = value;
    }

    public int getMaxWinMoney() {
        return m_nMaxWinMoney;
    }

    public void setDualExptime(byte value) {
        m_nDualExptime = value;
    }

    public byte getDualExptime() {
        return m_nDualExptime;
    }

    public void setCurrentProps(short value) {
        m_nCurrentProps = value;
    }

    public short getCurrentProps() {
        return m_nCurrentProps;
    }

    public void setVipFlag(byte value) {
        m_nVipFlag = value;
    }

    public byte getVipFlag() {
        return m_nVipFlag;
    }

    public void setDiscard(int value) {
        m_nDiscard = value;
    }

    public int getDiscard() {
        return m_nDiscard;
    }

    public void setWin(int value) {
        m_nWin = value;
    }

    public int getWin() {
        return m_nWin;
    }

    public void setLose(int value) {
        m_nLose = value;
    }

    public int getLose() {
        return m_nLose;
    }

    public void setLevel(short value) {
        m_nLevel = value;
    }

    public short getLevel() {
        return m_nLevel;
    }

    public void setExperience(int value) {
        m_nExperience = value;
    }

    public int getExperience() {
        return m_nExperience;
    }

    public void setUserId(int value) {
        m_nUserId = value;
    }

    public int getUserId() {
        return m_nUserId;
    }

    public void setNick(String value) {
        m_strNick = value;
    }

    public String getNick() {
        return m_strNick;
    }

    public void setSex(byte value) {
        m_nSex = value;
    }

    public byte getSex() {
        return m_nSex;
    }

    public void setLogo(byte value) {
        m_nLogo = value;
    }

    public byte getLogo() {
        return m_nLogo;
    }

    /**
     * This balance is separate from the new and old money snapshots. Setting one never updates the
     * others.
     */
    public void setGameMoney(long value) {
        m_lGameMoney = value;
    }

    public long getGameMoney() {
        return m_lGameMoney;
    }

    public void setGameGold(long value) {
        m_lGameGold = value;
    }

    public long getGameGold() {
        return m_lGameGold;
    }
    
    public long getNewGameMoney() {
		return mNewGameMoney;
	}

	public void setNewGameMoney(long mNewGameMoney) {
		this.mNewGameMoney = mNewGameMoney;
	}

	public long getOldGameMoney() {
		return mOldGameMoney;
	}

	public void setOldGameMoney(long mOldGameMoney) {
		this.mOldGameMoney = mOldGameMoney;
	}

	public Bitmap getLogoBitmap() {
		return m_nLogoBitmap;
	}

	public void setLogoBitmap(Bitmap m_nLogoBitmap) {
		this.m_nLogoBitmap = m_nLogoBitmap;
	}
	
	public ArrayList<Props> getProps() {
		return props;
	}
	/**
	 * A null value is stored as given. Nothing here checks for it.
	 */
	public void setProps(ArrayList<Props> props) {
		this.props = props;
	}
	
	public byte getUtype() {
		return utype;
	}
	public void setUtype(byte utype) {
		this.utype = utype;
	}
	public short getVipLevel() {
		return m_nVipLevel;
	}
	/**
	 * reset() sets this level back to 0, along with the level flag below.
	 */
	public void setVipLevel(short m_nVipLevel) {
		this.m_nVipLevel = m_nVipLevel;
	}
	public short getVipLevelFlag() {
		return m_nVipLevelFlag;
	}
	public void setVipLevelFlag(short m_nVipLevelFlag) {
		this.m_nVipLevelFlag = m_nVipLevelFlag;
	}



}
