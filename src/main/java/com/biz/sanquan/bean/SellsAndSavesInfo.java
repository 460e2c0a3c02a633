package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 进销存显示终端列表
 */
public class SellsAndSavesInfo implements Parcelable {
    /**
     * The first four fields are public and used directly, while the rest go through accessors. All
     * nine fields are parcelled.
     */
    public String terminalName;
    public String address;
    public String deviation;
    public String terminalCode;
    /**
     * Coordinates are kept as Strings and must be parsed before any numeric use.
     */
    private String realLongitude;
    private String realLatitude;

    public String getRealLongitude() {
        return realLongitude;
    }

    public void setRealLongitude(String realLongitude) {
        this.realLongitude = realLongitude;
    }

    public String getRealLatitude() {
        return realLatitude;
    }

    public void setRealLatitude(String realLatitude) {
        this.realLatitude = realLatitude;
    }

    public String getErpCode() {
        return erpCode;
    }

    public void setErpCode(String erpCode) {
        this.erpCode = erpCode;
    }

    private String erpCode;
    /**
     * addDayNum is 0 when never set. It is the only int in the parcel.
     */
    private int addDayNum;
    private String hasPsiToday;

    public int getAddDayNum() {
        return addDayNum;
    }

    public void setAddDayNum(int addDayNum) {
        this.addDayNum = addDayNum;
    }

    public String getHasPsiToday() {
        return hasPsiToday;
    }

    public void setHasPsiToday(String hasPsiToday) {
        this.hasPsiToday = hasPsiToday;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format. The Parcel constructor reads the same nine values in
        // the same order, with addDayNum as the writeInt/readInt pair between erpCode and
        // hasPsiToday.
        dest.writeString(this.terminalName);
        dest.writeString(this.address);
        dest.writeString(this.deviation);
        dest.writeString(this.terminalCode);
        dest.writeString(this.realLongitude);
        dest.writeString(this.realLatitude);
        dest.writeString(this.erpCode);
        dest.writeInt(this.addDayNum);
        dest.writeString(this.hasPsiToday);
    }

    /**
     * Declared explicitly because the Parcel constructor would otherwise remove Java's implicit
     * no-arg constructor.
     */
    public SellsAndSavesInfo() {
    }

    protected SellsAndSavesInfo(Parcel in) {
        this.terminalName = in.readString();
        this.address = in.readString();
        this.deviation = in.readString();
        this.terminalCode = in.readString();
        this.realLongitude = in.readString();
        this.realLatitude = in.readString();
        this.erpCode = in.readString();
        this.addDayNum = in.readInt();
        this.hasPsiToday = in.readString();
    }

    /**
     * Must stay public, static and named CREATOR for Android to unparcel this type.
     */
    public static final Creator<SellsAndSavesInfo> CREATOR = new Creator<SellsAndSavesInfo>() {
        @Override
        public SellsAndSavesInfo createFromParcel(Parcel source) {
            return new SellsAndSavesInfo(source);
        }

        @Override
        public SellsAndSavesInfo[] newArray(int size) {
            return new SellsAndSavesInfo[size];
        }
    };
}
