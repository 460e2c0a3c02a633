/*
 * Describes one return-order status: a status code, its description text, and two integer
 * settings, defaultSearch and editable. It parcels itself as one GsonUtil JSON string, which
 * CREATOR parses back into an object.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

public class ReturnOrderStatus implements Parcelable {
    private String orderStatus;
    /**
     * Stored as an int rather than a boolean. A new object holds 0 here until it is set, and
     * nothing in the class limits it to particular values.
     */
    private int defaultSearch;
    private String orderStatusDesc;
    /**
     * Also an int, with the same default of 0. The class does not interpret it, so callers decide
     * what each number means.
     */
    private int editable;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getDefaultSearch() {
        return defaultSearch;
    }

    public void setDefaultSearch(int defaultSearch) {
        this.defaultSearch = defaultSearch;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public int getEditable() {
        return editable;
    }

    public void setEditable(int editable) {
        this.editable = editable;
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
        // Both int fields go into the same JSON string as the text fields.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<ReturnOrderStatus> CREATOR = new Creator<ReturnOrderStatus>() {
        @Override
        public ReturnOrderStatus createFromParcel(Parcel source) {
            return GsonUtil.fromJson(source.readString(), ReturnOrderStatus.class);
        }

        @Override
        public ReturnOrderStatus[] newArray(int size) {
            return new ReturnOrderStatus[size];
        }
    };
}
