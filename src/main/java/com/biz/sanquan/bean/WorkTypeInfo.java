/*
 * Pairs a dictValue with a dictCode and passes them through parcels as one JSON string, written in
 * writeToParcel through GsonUtil and parsed back in CREATOR.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

public class WorkTypeInfo implements Parcelable {
    private String dictValue;
    private String dictCode;

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public String getDictCode() {
        return dictCode;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    @Override
    public int describeContents() {
        // Returns 0 since only a string is parcelled.
        return 0;
    }

    /**
     * Parcelled as its JSON, the form the server sends it in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<WorkTypeInfo> CREATOR = new Creator<WorkTypeInfo>() {
        @Override
        public WorkTypeInfo createFromParcel(Parcel source) {
            // Must read exactly the one string writeToParcel wrote, or values after it in the
            // parcel would be read out of place.
            return GsonUtil.fromJson(source.readString(), WorkTypeInfo.class);
        }

        @Override
        public WorkTypeInfo[] newArray(int size) {
            return new WorkTypeInfo[size];
        }
    };
}
