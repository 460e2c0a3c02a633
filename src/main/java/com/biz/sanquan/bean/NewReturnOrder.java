/*
 * Wraps a list of ReturnOrder entries with a totalNum count kept as a string. The whole wrapper,
 * list included, is parcelled as one JSON string via GsonUtil and rebuilt by CREATOR.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

import java.util.List;

public class NewReturnOrder implements Parcelable {
    private List<ReturnOrder> returnOrder;
    /**
     * A string, not a number, and never computed from returnOrder here, so it need not match the
     * list size.
     */
    private String totalNum;

    public List<ReturnOrder> getReturnOrder() {
        return returnOrder;
    }

    public void setReturnOrder(List<ReturnOrder> returnOrder) {
        this.returnOrder = returnOrder;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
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
        // The list is encoded inside this one JSON string, so ReturnOrder's own parcel code, if
        // any, is never called on this path.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<NewReturnOrder> CREATOR = new Creator<NewReturnOrder>() {
        @Override
        public NewReturnOrder createFromParcel(Parcel source) {
            // Rebuilds the wrapper and its list together from the JSON.
            return GsonUtil.fromJson(source.readString(), NewReturnOrder.class);
        }

        @Override
        public NewReturnOrder[] newArray(int size) {
            // Null-filled array for the Creator contract.
            return new NewReturnOrder[size];
        }
    };
}
