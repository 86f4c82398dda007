/*
 * Tracks active chat bans by chat type and decides whether a type is currently banned. addChat
 * stores bans, turning a ban on all types into separate entries for the four individual types.
 * isChatDisabled compares the ban end time with the server time plus the device time elapsed since
 * the ban arrived. The static chatDisabled runs that check on the home model's shared instance and
 * shows a hint for banned types.
 */
package com.seltebex.texaspoker.sv.model;

import android.content.Context;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.Game;

import java.util.HashMap;

public class ChatDisabledUtils {

	/** 所有类型禁言 */
	public static final byte ALL_WORD = 0;
	/** 快捷禁言 */
	public static final byte QUICK_WORD = 1;
	/** 输入文字禁言 */
	public static final byte NORMAL_WORD = 2;
	/** 表情禁言 */
	public static final byte EXPRESSION_WORD = 3;
	/** 互动表情禁言 */
	public static final byte INTERACTION_WORD = 7;

	/**
	 * Keyed by chat type with at most one ban per key; ALL_WORD is never stored as a key itself.
	 */
	HashMap<Byte, ChatDisabled> map = new HashMap<Byte, ChatDisabled>();

	/**
	 * The last ban wins for each type, even if its endTime is earlier than the stored one.
	 */
	public void addChat(ChatDisabled chat) {
		if (chat.type == ALL_WORD) {
			// 设置所有类型禁言
			map.clear();
			map.put(QUICK_WORD, new ChatDisabled(QUICK_WORD, chat.endTime,
					chat.sysTime, chat.localTime));
			map.put(NORMAL_WORD, new ChatDisabled(NORMAL_WORD, chat.endTime,
					chat.sysTime, chat.localTime));
			map.put(EXPRESSION_WORD, new ChatDisabled(EXPRESSION_WORD,
					chat.endTime, chat.sysTime, chat.localTime));
			map.put(INTERACTION_WORD, new ChatDisabled(INTERACTION_WORD,
					chat.endTime, chat.sysTime, chat.localTime));
		} else {
			if (map.containsKey(chat.type)) {
				// The stored object is updated in place and its original type byte is kept.
				map.get(chat.type).endTime = chat.endTime;
				map.get(chat.type).sysTime = chat.sysTime;
				map.get(chat.type).localTime = chat.localTime;
			} else {
				// The caller's own object is stored, so later changes the caller makes to it
				// affect this map.
				map.put(chat.type, chat);
			}
		}
		CommonTools.DebugLog("ChatDisabledUtils", chat.toString());
	}

	/** 判断类型是否禁言 */
	public boolean isChatDisabled(byte type) {
		boolean isDisabled = false;
		if (map.containsKey(type)) {
			ChatDisabled chat = map.get(type);
			// Server time is moved forward by the device time elapsed since the ban arrived. For
			// example, with sysTime 1000 and endTime 1060, after 30000 ms the comparison is
			// 1060000 <= 1030000, which is false, so the type is still banned; after 60000 ms it
			// is 1060000 <= 1060000, so the ban is over.
			if (chat.endTime * 1000L <= chat.sysTime * 1000L
					+ (System.currentTimeMillis() - chat.localTime))
				isDisabled = false;
			else
				isDisabled = true;
		}
		return isDisabled;
	}

	/** 某类型是否禁言 */
	public static boolean chatDisabled(Context context, byte type) {
		boolean isDisabled = Game.getHomeModel().getChatDisabledUtils()
				.isChatDisabled(type);
		if (isDisabled) {
			switch (type) {
			case QUICK_WORD:
				// Quick messages and typed text show the same hint string.
				CommonTools.showHintLong(context, R.string.chat_disabled_word);
				break;
			case NORMAL_WORD:
				CommonTools.showHintLong(context, R.string.chat_disabled_word);
				break;
			case EXPRESSION_WORD:
				CommonTools.showHintLong(context, R.string.chat_disabled_emoj);
				break;
			case INTERACTION_WORD:
				CommonTools.showHintLong(context,
						R.string.chat_disabled_interation);
				break;
			}
		}
		return isDisabled;
	}

}
