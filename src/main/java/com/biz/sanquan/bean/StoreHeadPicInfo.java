/*
 * Holds a list of image paths together with an effective flag, a message and a businessObject
 * string. It parcels itself as one GsonUtil JSON string that CREATOR parses back.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

import java.util.List;

public class StoreHeadPicInfo implements Parcelable {
    /**
     * Null until set; the setter keeps the caller's list reference.
     */
    private List<String> imgPath;
    /**
     * Starts false in a new object; the class attaches no behaviour to it.
     */
    private boolean effective;
    /**
     * Public and without accessors, so callers read and write it directly as a field. It is typed
     * as a String here.
     */
    public String businessObject;
    private String msg;

    public List<String> getImgPath() {
        return imgPath;
    }

    public void setImgPath(List<String> imgPath) {
        this.imgPath = imgPath;
    }

    public boolean isEffective() {
        return effective;
    }

    public void setEffective(boolean effective) {
        this.effective = effective;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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
        // The image paths, flag, message and businessObject all go into this one string.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<StoreHeadPicInfo> CREATOR = new Creator<StoreHeadPicInfo>() {
        @Override
        public StoreHeadPicInfo createFromParcel(Parcel source) {
            return GsonUtil.fromJson(source.readString(), StoreHeadPicInfo.class);
        }

        @Override
        public StoreHeadPicInfo[] newArray(int size) {
            return new StoreHeadPicInfo[size];
        }
    };
}
