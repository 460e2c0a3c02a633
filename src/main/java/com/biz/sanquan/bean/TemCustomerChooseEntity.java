/*
 * Carries a customer name and code, both strings, and parcels them by writing the object as a
 * single JSON string through GsonUtil and parsing that string back in CREATOR.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

public class TemCustomerChooseEntity implements Parcelable {
    private String customerName;
    private String customerCode;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    @Override
    public int describeContents() {
        // No file descriptors travel in the parcel, so the flags are zero.
        return 0;
    }

    /**
     * Parcelled as its JSON, the form the server sends it in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<TemCustomerChooseEntity> CREATOR = new Creator<TemCustomerChooseEntity>() {
        @Override
        public TemCustomerChooseEntity createFromParcel(Parcel source) {
            // Reads exactly the one string writeToParcel wrote; a field added to the class needs
            // no parcel code here, only a JSON form that GsonUtil can write and read.
            return GsonUtil.fromJson(source.readString(), TemCustomerChooseEntity.class);
        }

        @Override
        public TemCustomerChooseEntity[] newArray(int size) {
            return new TemCustomerChooseEntity[size];
        }
    };
}
