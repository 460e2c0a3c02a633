/*
 * Holds a business id and an image type for the log page, as a Parcelable with private fields
 * behind getters and setters. Both values are parceled as strings, with the id first.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 日志页面
 */
public class LogResponse implements Parcelable {

    public static final Creator<LogResponse> CREATOR = new Creator<LogResponse>() {
        @Override
        public LogResponse createFromParcel(Parcel source) {
            return new LogResponse(source);
        }

        @Override
        public LogResponse[] newArray(int size) {
            return new LogResponse[size];
        }
    };

    /**
     * The field keeps its spelling, bussinessId, in both accessors and the parcel.
     */
    private String bussinessId;
    private String imgType;

    public String getBussinessId() {
        return bussinessId;
    }

    public void setBussinessId(String bussinessId) {
        this.bussinessId = bussinessId;
    }

    public String getImgType() {
        return imgType;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the id first and then imgType. The Parcel constructor reads them in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bussinessId);
        dest.writeString(this.imgType);
    }

    public LogResponse() {
    }

    /**
     * Restores the two strings in the order writeToParcel wrote them.
     */
    protected LogResponse(Parcel in) {
        this.bussinessId = in.readString();
        this.imgType = in.readString();
    }
}
