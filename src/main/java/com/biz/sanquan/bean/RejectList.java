/*
 * Pairs a display name with an id and parcels the pair as one GsonUtil JSON string, which CREATOR
 * parses back into a new object.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

/**
 * One instance holds a single name and id; a list is formed from several instances.
 */
public class RejectList implements Parcelable {
    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
        // The parcel carries only this string.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<RejectList> CREATOR = new Creator<RejectList>() {
        @Override
        public RejectList createFromParcel(Parcel source) {
            return GsonUtil.fromJson(source.readString(), RejectList.class);
        }

        @Override
        public RejectList[] newArray(int size) {
            return new RejectList[size];
        }
    };
}
