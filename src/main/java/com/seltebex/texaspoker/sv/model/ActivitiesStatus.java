/*
 * Keeps one shared snapshot of the activity centre: the list of ActivitiesModel entries and the
 * server time that goes with them, reached through getInstance.
 */
package com.seltebex.texaspoker.sv.model;

import java.util.ArrayList;

/***
 * 活动中心
 *
 */
public class ActivitiesStatus {
    private long serverTime;// 系统时间
    /**
     * Stays null until setActivities is called, so readers must allow for a null list as well as
     * an empty one.
     */
    private ArrayList<ActivitiesModel> activities = null;

    public ArrayList<ActivitiesModel> getActivities() {
        return activities;
    }

    public void setActivities(ArrayList<ActivitiesModel> activities) {
        this.activities = activities;
    }

    /**
     * Created eagerly when the class loads, so the null check in getInstance only matters if this
     * field is later cleared.
     */
    private static ActivitiesStatus activitiesStatus = new ActivitiesStatus();

    public static ActivitiesStatus getInstance() {
        if (activitiesStatus == null)
            activitiesStatus = new ActivitiesStatus();
        return activitiesStatus;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

}
