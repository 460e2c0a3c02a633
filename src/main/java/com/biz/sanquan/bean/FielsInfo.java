/*
 * Wraps one file path so it can pass between Android components, parcelled as a single JSON string
 * through GsonUtil and rebuilt by CREATOR.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

public class FielsInfo implements Parcelable {
    /**
     * The only field; the path is text alone, and nothing here checks that a file exists there.
     */
    private String realPath;

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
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

    public static final Creator<FielsInfo> CREATOR = new Creator<FielsInfo>() {
        @Override
        public FielsInfo createFromParcel(Parcel source) {
            return GsonUtil.fromJson(source.readString(), FielsInfo.class);
        }

        @Override
        public FielsInfo[] newArray(int size) {
            return new FielsInfo[size];
        }
    };
}
