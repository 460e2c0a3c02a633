/*
 * Holds one work record's address, type, content, time, id and a list of image paths, and parcels
 * it as one JSON string: writeToParcel writes the object through GsonUtil and CREATOR parses the
 * string back.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

import java.util.List;

public class TemporaryWorkInfo implements Parcelable {
    private String workAddress;
    private String workType;
    private String workContent;
    /**
     * The list rides inside the same JSON string as the other fields, so it needs no
     * writeStringList of its own; it stays null until it is set or filled by the parse.
     */
    private List<String> imgPath;
    private String workTime;
    private String id;

    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getWorkContent() {
        return workContent;
    }

    public void setWorkContent(String workContent) {
        this.workContent = workContent;
    }

    public List<String> getImgPath() {
        return imgPath;
    }

    public void setImgPath(List<String> imgPath) {
        this.imgPath = imgPath;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        // Zero: the parcel holds only a string.
        return 0;
    }

    /**
     * Parcelled as its JSON, the form the server sends it in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<TemporaryWorkInfo> CREATOR = new Creator<TemporaryWorkInfo>() {
        @Override
        public TemporaryWorkInfo createFromParcel(Parcel source) {
            // Paired with the single writeString above; reading anything more or less from the
            // parcel would put the next parcelled value out of step.
            return GsonUtil.fromJson(source.readString(), TemporaryWorkInfo.class);
        }

        @Override
        public TemporaryWorkInfo[] newArray(int size) {
            return new TemporaryWorkInfo[size];
        }
    };
}
