/*
 * Carries three int counters for visits and mobile approvals, with getters and setters. It writes
 * them to a Parcel as three ints so they can be passed between Android components.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VisitCount implements Parcelable {
    private int monvist;
    private int planvist;
    private int mobileApprovalCount;

    public int getMobileApprovalCount() {
        return mobileApprovalCount;
    }

    public void setMobileApprovalCount(int mobileApprovalCount) {
        this.mobileApprovalCount = mobileApprovalCount;
    }

    public int getMonvist() {
        return monvist;
    }

    public void setMonvist(int monvist) {
        this.monvist = monvist;
    }

    public int getPlanvist() {
        return planvist;
    }

    public void setPlanvist(int planvist) {
        this.planvist = planvist;
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument one. All
     * three counts start at zero.
     */
    public VisitCount() {
    }

    /**
     * The order here must match the Parcel constructor exactly: monvist, then planvist, then
     * mobileApprovalCount.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.monvist);
        dest.writeInt(this.planvist);
        dest.writeInt(this.mobileApprovalCount);
    }

    protected VisitCount(Parcel in) {
        this.monvist = in.readInt();
        this.planvist = in.readInt();
        this.mobileApprovalCount = in.readInt();
    }

    /**
     * Android looks up this field by name when unparcelling. newArray gives an array of nulls.
     */
    public static final Creator<VisitCount> CREATOR = new Creator<VisitCount>() {
        @Override
        public VisitCount createFromParcel(Parcel source) {
            return new VisitCount(source);
        }

        @Override
        public VisitCount[] newArray(int size) {
            return new VisitCount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
