/*
 * Wraps a list of ReturnOrderInfo entries with a total amount held as a double. The wrapper and
 * its list are parcelled together as one JSON string through GsonUtil, and CREATOR rebuilds both
 * from that string.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

import java.util.List;

public class OutReturnOrderInfo implements Parcelable {
    private List<ReturnOrderInfo> returnOrder;
    /**
     * A double here, whereas OrderGoodsInfo keeps its totalAmount as a string; it defaults to 0.0
     * and is never summed from returnOrder in this class.
     */
    private double totalAmount;

    public List<ReturnOrderInfo> getReturnOrder() {
        return returnOrder;
    }

    public void setReturnOrder(List<ReturnOrderInfo> returnOrder) {
        this.returnOrder = returnOrder;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors.
        return 0;
    }

    /**
     * Parcelled as its JSON, the form the server sends it in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list's entries are encoded inside this string, not through their own parcel code.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<OutReturnOrderInfo> CREATOR = new Creator<OutReturnOrderInfo>() {
        @Override
        public OutReturnOrderInfo createFromParcel(Parcel source) {
            // Rebuilds the wrapper and its list in one step.
            return GsonUtil.fromJson(source.readString(), OutReturnOrderInfo.class);
        }

        @Override
        public OutReturnOrderInfo[] newArray(int size) {
            // Null-filled array.
            return new OutReturnOrderInfo[size];
        }
    };
}
