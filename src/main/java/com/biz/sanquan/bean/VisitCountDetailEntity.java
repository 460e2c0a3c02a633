/*
 * Holds one row of visit statistics for a customer type: planned number, actual number and finish
 * rate. All values are kept as strings exactly as set, with no parsing or calculation. They move
 * through a Parcel as four strings.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VisitCountDetailEntity implements Parcelable{
    private String customerType;
    private String visitNumber;
    private String visitTrueNumber;
    private String finishRate;

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getVisitNumber() {
        return visitNumber;
    }

    public void setVisitNumber(String visitNumber) {
        this.visitNumber = visitNumber;
    }

    public String getVisitTrueNumber() {
        return visitTrueNumber;
    }

    public void setVisitTrueNumber(String visitTrueNumber) {
        this.visitTrueNumber = visitTrueNumber;
    }

    public String getFinishRate() {
        return finishRate;
    }

    public void setFinishRate(String finishRate) {
        this.finishRate = finishRate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four strings in declaration order, and the Parcel constructor must read them back
     * in that same order. Null values survive the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.customerType);
        dest.writeString(this.visitNumber);
        dest.writeString(this.visitTrueNumber);
        dest.writeString(this.finishRate);
    }

    /**
     * Kept because declaring the Parcel constructor removes Java's implicit no-argument one. Every
     * field starts as null.
     */
    public VisitCountDetailEntity() {
    }

    protected VisitCountDetailEntity(Parcel in) {
        this.customerType = in.readString();
        this.visitNumber = in.readString();
        this.visitTrueNumber = in.readString();
        this.finishRate = in.readString();
    }

    /**
     * Looked up by name when Android recreates this type from a parcel. newArray returns an array
     * of nulls.
     */
    public static final Creator<VisitCountDetailEntity> CREATOR = new Creator<VisitCountDetailEntity>() {
        @Override
        public VisitCountDetailEntity createFromParcel(Parcel source) {
            return new VisitCountDetailEntity(source);
        }

        @Override
        public VisitCountDetailEntity[] newArray(int size) {
            return new VisitCountDetailEntity[size];
        }
    };
}
