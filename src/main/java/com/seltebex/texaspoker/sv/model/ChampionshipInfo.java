/*
 * Collects the tournament data received from the server: the tournament list, the field ids the
 * player has already entered, the rank list, the latest pushed notice and the timing snapshot.
 * getStatusChampionshipListInfos merges the entered ids into the list by marking matching entries
 * as joined. getChampionshipListInfo finds one entry by field id. The remaining accessors store
 * and return the parts without copying them.
 */
package com.seltebex.texaspoker.sv.model;

import com.seltebex.texaspoker.sv.util.CommonTools;

import java.util.ArrayList;

public class ChampionshipInfo {
	private static final String TAG = "ChampionshipInfo";
	private ArrayList<ChampionshipListInfo> mChampionshipListInfos;
	/**
	 * Field ids the player has entered; getStatusChampionshipListInfos reads it to mark list
	 * entries as joined.
	 */
	private ArrayList<Short> field_id_buf;

	private ChampionshipRankList mChampionshipRankList;
	private ChampionshipBrocast mChampionshipBrocast;
	private ChampionshipSystimeInfo mChampionshipSystimeInfo;

	/**
	 * Returns null for a missing or empty list, and otherwise returns the same list object after
	 * updating it in place. It only ever sets STATUS_JOIN and never clears it, so an entry whose
	 * id later leaves field_id_buf stays marked until the list is replaced.
	 */
	public ArrayList<ChampionshipListInfo> getStatusChampionshipListInfos() {
		if (mChampionshipListInfos == null
				|| mChampionshipListInfos.size() == 0) {
			return null;
		} else {
			// 判断是否参加过
			if (field_id_buf == null || field_id_buf.size() == 0) {
				// With no entered ids the list is returned untouched, so each entry keeps whatever
				// status it already had.
				return mChampionshipListInfos;
			} else {
				for (int i = 0; i < mChampionshipListInfos.size(); i++) {
					ChampionshipListInfo mListInfo = mChampionshipListInfos
							.get(i);
					// Nested scan costing list size times buffer size; a duplicate id in the
					// buffer only sets the same status again.
					for (int j = 0; j < field_id_buf.size(); j++) {
						// The Short from the buffer is unboxed, so this compares numeric values
						// rather than object identity; a null element in the buffer would throw
						// here.
						if (mListInfo.getField_id() == field_id_buf.get(j)) {
							mListInfo
									.setStatus(ChampionshipListInfo.STATUS_JOIN);
						}
					}
					// Logs every entry, matched or not, after the buffer has been checked.
					CommonTools.DebugLog(TAG, mListInfo.toString());
				}
				return mChampionshipListInfos;
			}
		}
	}

	/**
	 * Linear search that returns the first entry with this field id, or null when the list is
	 * missing or empty or nothing matches.
	 */
	public ChampionshipListInfo getChampionshipListInfo(short field_id) {
		if (mChampionshipListInfos == null
				|| mChampionshipListInfos.size() == 0) {
			return null;
		} else {
			for (int i = 0; i < mChampionshipListInfos.size(); i++) {
				ChampionshipListInfo mListInfo = mChampionshipListInfos.get(i);
				if (mListInfo.getField_id() == field_id) {
					return mListInfo;
				}
			}
			return null;
		}

	}

	public ArrayList<ChampionshipListInfo> getmChampionshipListInfos() {
		return mChampionshipListInfos;
	}

	public void setmChampionshipListInfos(
			ArrayList<ChampionshipListInfo> mChampionshipListInfos) {
		this.mChampionshipListInfos = mChampionshipListInfos;
	}

	public ArrayList<Short> getField_id_buf() {
		return field_id_buf;
	}

	public void setField_id_buf(ArrayList<Short> field_id_buf) {
		this.field_id_buf = field_id_buf;
	}

	public ChampionshipRankList getmChampionshipRankList() {
		return mChampionshipRankList;
	}

	public void setmChampionshipRankList(
			ChampionshipRankList mChampionshipRankList) {
		this.mChampionshipRankList = mChampionshipRankList;
	}

	public ChampionshipBrocast getmChampionshipBrocast() {
		return mChampionshipBrocast;
	}

	public void setmChampionshipBrocast(
			ChampionshipBrocast mChampionshipBrocast) {
		this.mChampionshipBrocast = mChampionshipBrocast;
	}

	public ChampionshipSystimeInfo getmChampionshipSystimeInfo() {
		return mChampionshipSystimeInfo;
	}

	public void setmChampionshipSystimeInfo(
			ChampionshipSystimeInfo mChampionshipSystimeInfo) {
		this.mChampionshipSystimeInfo = mChampionshipSystimeInfo;
	}

}
