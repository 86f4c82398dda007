/*
 * Defines byte codes for slot-machine symbols and winning combinations, and holds one spin's data.
 * The data covers the pattern type, the three reel symbols, the cost of a spin and five pot
 * amounts. Symbol codes run from 1 to 10, and combination codes reuse 1 to 7. A stored byte
 * therefore means a symbol or a combination depending on which field holds it. Instances are
 * filled through setters that store values unchanged.
 */
package com.seltebex.texaspoker.sv.model;

public class SlotMachine {
	public static final byte SLOT_MACHINE_TYPE_RED7 = 1;    //红7
	public static final byte SLOT_MACHINE_TYPE_BAR = 2;     //BAR
	public static final byte SLOT_MACHINE_TYPE_APPLE = 3;   //苹果
	public static final byte SLOT_MACHINE_TYPE_BELL = 4;    //铃铛
	public static final byte SLOT_MACHINE_TYPE_GRAPE = 5;   //葡萄
	public static final byte SLOT_MACHINE_TYPE_ORANGE = 6;  //橙子
	public static final byte SLOT_MACHINE_TYPE_LEECHEE = 7; //荔枝
	public static final byte SLOT_MACHINE_TYPE_2LEECHEE = 8;//2个荔枝
	public static final byte SLOT_MACHINE_TYPE_1LEECHEE = 9;//1个荔枝
	/**
	 * 10 is the highest symbol code and marks an empty reel position.
	 */
	public static final byte SLOT_MACHINE_TYPE_NULL = 10;   //空
	
	/**
	 * Combination codes 1 to 7 have the same values as the symbol codes 1 to 7. For example, 1
	 * means red 7 in the symbol set and three red 7s in the combination set, so a value's meaning
	 * depends on the field it comes from.
	 */
	public static final byte SLOT_MACHINE_TYPE_3RED7 = 1;   //三个红7
	public static final byte SLOT_MACHINE_TYPE_3BAR = 2;    //三个BAR
	public static final byte SLOT_MACHINE_TYPE_3APPLE = 3;  //三个苹果
	public static final byte SLOT_MACHINE_TYPE_3BELL = 4;   //三个铃铛
	public static final byte SLOT_MACHINE_TYPE_3GRAPE = 5;  //三个葡萄
	public static final byte SLOT_MACHINE_TYPE_3ORANGE = 6; //三个橙子
	public static final byte SLOT_MACHINE_TYPE_3LEECHEE = 7;//三个荔枝
	
	//老虎机的图案类型
	private byte slot_type;	
	//0号滚轴的图案
	private byte slot_data0;	
	//1号滚轴的图案
	private byte slot_data1;	
	//2号滚轴的图案
	private byte slot_data2;	
	//抽奖一次花的钱
	private int slot_money;	
	//3个一样的pot
	private int slot_pot0;	
	//3个连号的pot
	private int slot_pot1;	
	//2个一样的pot
	private int slot_pot2;	
	//3个不一样的pot
	private int slot_pot3;	
	//2个不一样的pot
	private int slot_pot4;
	
	public byte getSlot_type() {
		return slot_type;
	}
	public void setSlot_type(byte slot_type) {
		this.slot_type = slot_type;
	}
	public byte getSlot_data0() {
		return slot_data0;
	}
	/**
	 * Each reel field holds one symbol code for that reel, numbered 0 to 2.
	 */
	public void setSlot_data0(byte slot_data0) {
		this.slot_data0 = slot_data0;
	}
	public byte getSlot_data1() {
		return slot_data1;
	}
	public void setSlot_data1(byte slot_data1) {
		this.slot_data1 = slot_data1;
	}
	public byte getSlot_data2() {
		return slot_data2;
	}
	public void setSlot_data2(byte slot_data2) {
		this.slot_data2 = slot_data2;
	}
	public int getSlot_money() {
		return slot_money;
	}
	/**
	 * The cost of one spin, stored as an int.
	 */
	public void setSlot_money(int slot_money) {
		this.slot_money = slot_money;
	}
	public int getSlot_pot0() {
		return slot_pot0;
	}
	/**
	 * Pot 0 applies to three identical symbols. Pots 1 to 4 cover the other cases named on their
	 * fields.
	 */
	public void setSlot_pot0(int slot_pot0) {
		this.slot_pot0 = slot_pot0;
	}
	public int getSlot_pot1() {
		return slot_pot1;
	}
	public void setSlot_pot1(int slot_pot1) {
		this.slot_pot1 = slot_pot1;
	}
	public int getSlot_pot2() {
		return slot_pot2;
	}
	public void setSlot_pot2(int slot_pot2) {
		this.slot_pot2 = slot_pot2;
	}
	public int getSlot_pot3() {
		return slot_pot3;
	}
	public void setSlot_pot3(int slot_pot3) {
		this.slot_pot3 = slot_pot3;
	}
	public int getSlot_pot4() {
		return slot_pot4;
	}
	public void setSlot_pot4(int slot_pot4) {
		this.slot_pot4 = slot_pot4;
	}
	
    
}
