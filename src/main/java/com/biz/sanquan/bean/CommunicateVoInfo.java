/*
 * Carries an id and a piece of communication text, and makes them Parcelable by writing id then
 * communicateContent and reading them back in that same order.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommunicateVoInfo implements Parcelable {
    private String id;
    private String communicateContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommunicateContent() {
        return communicateContent;
    }

    public void setCommunicateContent(String communicateContent) {
        this.communicateContent = communicateContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.communicateContent);
    }

    public CommunicateVoInfo() {
    }

    /**
     * Must read in the same order that writeToParcel writes; a null string written there comes
     * back as null.
     */
    protected CommunicateVoInfo(Parcel in) {
        this.id = in.readString();
        this.communicateContent = in.readString();
    }

    /**
     * Android uses this to recreate instances from a Parcel; newArray only allocates, so every
     * slot starts null.
     */
    public static final Parcelable.Creator<CommunicateVoInfo> CREATOR = new Parcelable.Creator<CommunicateVoInfo>() {
        @Override
        public CommunicateVoInfo createFromParcel(Parcel source) {
            return new CommunicateVoInfo(source);
        }

        @Override
        public CommunicateVoInfo[] newArray(int size) {
            return new CommunicateVoInfo[size];
        }
    };
}
