/*
 * HalloweenStatus holds the state of a timed award activity: a list of String-to-Long maps, two
 * timestamps, award counters and a countdown in seconds. It does no calculation itself, so the
 * fields agree with each other only as far as the code that sets them keeps them consistent.
 */
package com.seltebex.texaspoker.sv.model;

import java.util.ArrayList;
import java.util.HashMap;

public class HalloweenStatus {
    /**
     * Starts as an empty list, not null. The getter returns this list itself, so changes a caller
     * makes to it are seen here, and setArrayList replaces the reference.
     */
    private ArrayList<HashMap<String, Long>> arrayList = new ArrayList<HashMap<String, Long>>();
    private long time;// 玩家第一次点击页面时的时间
    private long time_offset;// 服务器现在的时间
    private int awarded;// 已获得奖励
    /**
     * The setter stores any int; the 0-3 range in the note is not checked here.
     */
    private int remain_award;// 还有几个奖项未获得(0-3)
    private long remain_second;// 剩下多少秒解锁奖励时间到

    public ArrayList<HashMap<String, Long>> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<HashMap<String, Long>> arrayList) {
        this.arrayList = arrayList;
    }

    public long getTime_offset() {
        return time_offset;
    }

    public void setTime_offset(long time_offset) {
        this.time_offset = time_offset;
    }

    public int getRemain_award() {
        return remain_award;
    }

    public void setRemain_award(int remain_award) {
        this.remain_award = remain_award;
    }

    public int getAwarded() {
        return awarded;
    }

    public void setAwarded(int awarded) {
        this.awarded = awarded;
    }

    public long getRemain_second() {
        return remain_second;
    }

    public void setRemain_second(long remain_second) {
        this.remain_second = remain_second;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
