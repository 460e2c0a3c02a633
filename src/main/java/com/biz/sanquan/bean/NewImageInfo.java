/*
 * Carries one image record as six public strings and lets Android pass it between components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * because a Parcel keeps values by position, not by name.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewImageInfo implements Parcelable {

    public String businessId; //签到绑定的id

    public String imgType;

    public String uaccount;//签到的登录名

    public String imgPath;

    public String psTime;

    public String imgedate; //签到当天的日期

    public NewImageInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order businessId, imgType, uaccount, imgPath, psTime, imgedate; null
        // strings round-trip as null.
        dest.writeString(this.businessId);
        dest.writeString(this.imgType);
        dest.writeString(this.uaccount);
        dest.writeString(this.imgPath);
        dest.writeString(this.psTime);
        dest.writeString(this.imgedate);
    }

    /**
     * Reads back in exactly the written order; a swapped line would put strings into the wrong
     * fields without any error.
     */
    protected NewImageInfo(Parcel in) {
        this.businessId = in.readString();
        this.imgType = in.readString();
        this.uaccount = in.readString();
        this.imgPath = in.readString();
        this.psTime = in.readString();
        this.imgedate = in.readString();
    }

    public static final Parcelable.Creator<NewImageInfo> CREATOR = new Parcelable.Creator<NewImageInfo>() {
        @Override
        public NewImageInfo createFromParcel(Parcel source) {
            return new NewImageInfo(source);
        }

        @Override
        public NewImageInfo[] newArray(int size) {
            return new NewImageInfo[size];
        }
    };
}
