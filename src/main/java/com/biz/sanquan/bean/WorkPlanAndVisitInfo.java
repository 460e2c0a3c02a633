/*
 * Holds eight string fields, from trip to lodging, and crosses parcels as one JSON string:
 * writeToParcel writes it through GsonUtil and CREATOR parses it back, so no field order has to be
 * kept in step between writer and reader.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

public class WorkPlanAndVisitInfo implements Parcelable {
    /**
     * Each of the eight fields is a String that stays null until set or parsed.
     */
    private String trip;
    private String workAchievement;
    private String keyPriorities;
    private String workPlan;
    private String pointWorkTypeStr;
    /**
     * allowance, ticket and lodging are Strings, so any amount in them is text and is neither
     * checked nor summed here.
     */
    private String allowance;
    private String ticket;
    private String lodging;

    public String getTrip() {
        return trip;
    }

    public void setTrip(String trip) {
        this.trip = trip;
    }

    public String getWorkAchievement() {
        return workAchievement;
    }

    public void setWorkAchievement(String workAchievement) {
        this.workAchievement = workAchievement;
    }

    public String getKeyPriorities() {
        return keyPriorities;
    }

    public void setKeyPriorities(String keyPriorities) {
        this.keyPriorities = keyPriorities;
    }

    public String getWorkPlan() {
        return workPlan;
    }

    public void setWorkPlan(String workPlan) {
        this.workPlan = workPlan;
    }

    public String getPointWorkTypeStr() {
        return pointWorkTypeStr;
    }

    public void setPointWorkTypeStr(String pointWorkTypeStr) {
        this.pointWorkTypeStr = pointWorkTypeStr;
    }

    public String getAllowance() {
        return allowance;
    }

    public void setAllowance(String allowance) {
        this.allowance = allowance;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getLodging() {
        return lodging;
    }

    public void setLodging(String lodging) {
        this.lodging = lodging;
    }

    @Override
    public int describeContents() {
        // Zero: the parcel holds one string and no file descriptors.
        return 0;
    }

    /**
     * Parcelled as its JSON, the form the server sends it in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<WorkPlanAndVisitInfo> CREATOR = new Creator<WorkPlanAndVisitInfo>() {
        @Override
        public WorkPlanAndVisitInfo createFromParcel(Parcel source) {
            // One readString for the one writeString; a field added above travels without change
            // here as long as GsonUtil writes and reads it.
            return GsonUtil.fromJson(source.readString(), WorkPlanAndVisitInfo.class);
        }

        @Override
        public WorkPlanAndVisitInfo[] newArray(int size) {
            return new WorkPlanAndVisitInfo[size];
        }
    };
}
