/*
 * Holds one row of a return order (maktx, unit, num, price and fee), all as strings. It parcels
 * itself as a single GsonUtil JSON string that CREATOR rebuilds.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

public class ReturnOrderTable implements Parcelable {
    private String maktx;
    private String unit;
    /**
     * num, price and fee are all text. fee is stored as given and is not computed from num and
     * price here, so no arithmetic or rounding happens in this class.
     */
    private String num;
    private String price;
    private String fee;

    public String getMaktx() {
        return maktx;
    }

    public void setMaktx(String maktx) {
        this.maktx = maktx;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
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
        // The row is written as one string, which is the only thing the CREATOR reads back.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<ReturnOrderTable> CREATOR = new Creator<ReturnOrderTable>() {
        @Override
        public ReturnOrderTable createFromParcel(Parcel source) {
            return GsonUtil.fromJson(source.readString(), ReturnOrderTable.class);
        }

        @Override
        public ReturnOrderTable[] newArray(int size) {
            return new ReturnOrderTable[size];
        }
    };
}
