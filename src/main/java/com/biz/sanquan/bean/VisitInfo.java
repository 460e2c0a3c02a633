/*
 * Holds a visit date string and an isOver value, and parcels them as one JSON string written by
 * GsonUtil in writeToParcel and parsed back in CREATOR.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

public class VisitInfo implements Parcelable {
    private String visitDate;
    /**
     * A boxed Integer, so unlike an int it can be null when never set.
     */
    private Integer isOver;

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public Integer getIsOver() {
        return isOver;
    }

    public void setIsOver(Integer isOver) {
        this.isOver = isOver;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelled as its JSON, the form the server sends it in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<VisitInfo> CREATOR = new Creator<VisitInfo>() {
        @Override
        public VisitInfo createFromParcel(Parcel source) {
            // Reads back the single string written above.
            return GsonUtil.fromJson(source.readString(), VisitInfo.class);
        }

        @Override
        public VisitInfo[] newArray(int size) {
            return new VisitInfo[size];
        }
    };
}
