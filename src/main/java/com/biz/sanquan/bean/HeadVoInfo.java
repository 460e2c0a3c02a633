/*
 * Holds one key and value pair of strings and passes between Android components as one JSON
 * string, written by writeToParcel and rebuilt by CREATOR through GsonUtil.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

public class HeadVoInfo implements Parcelable {
    /**
     * Both strings start null, and nothing here requires a key or keeps keys unique across
     * instances.
     */
    private String value;
    private String key;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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

    public static final Creator<HeadVoInfo> CREATOR = new Creator<HeadVoInfo>() {
        @Override
        public HeadVoInfo createFromParcel(Parcel source) {
            return GsonUtil.fromJson(source.readString(), HeadVoInfo.class);
        }

        @Override
        public HeadVoInfo[] newArray(int size) {
            // Array of nulls of the given size, per the Parcelable contract.
            return new HeadVoInfo[size];
        }
    };
}
