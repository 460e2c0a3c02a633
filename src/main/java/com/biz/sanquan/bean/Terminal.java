/*
 * Holds a terminal's name, address, id and code, and moves through parcels as one JSON string that
 * writeToParcel builds with GsonUtil and CREATOR parses back.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

public class Terminal implements Parcelable {
    private String terminalName;
    private String address;
    private String id;
    private String terminalCode;

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTerminalCode() {
        return terminalCode;
    }

    public void setTerminalCode(String terminalCode) {
        this.terminalCode = terminalCode;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing but a string goes into the parcel.
        return 0;
    }

    /**
     * Parcelled as its JSON, the form the server sends it in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<Terminal> CREATOR = new Creator<Terminal>() {
        @Override
        public Terminal createFromParcel(Parcel source) {
            // One readString mirrors the one writeString, so a change to the fields needs no
            // change here as long as GsonUtil can still write and read them.
            return GsonUtil.fromJson(source.readString(), Terminal.class);
        }

        @Override
        public Terminal[] newArray(int size) {
            return new Terminal[size];
        }
    };
}
