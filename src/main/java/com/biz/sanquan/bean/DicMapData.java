/*
 * Holds one dictionary code and name pair and passes between Android components as one JSON
 * string, written by writeToParcel and read back by CREATOR through GsonUtil.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

public class DicMapData implements Parcelable {
    private String dictCode;
    private String dictName;

    public String getDictCode() {
        return dictCode;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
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
        // Both fields travel in this single string, so createFromParcel must read exactly this one
        // string and nothing else.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<DicMapData> CREATOR = new Creator<DicMapData>() {
        @Override
        public DicMapData createFromParcel(Parcel source) {
            return GsonUtil.fromJson(source.readString(), DicMapData.class);
        }

        @Override
        public DicMapData[] newArray(int size) {
            // A fresh array of nulls, as the Parcelable contract expects.
            return new DicMapData[size];
        }
    };
}
