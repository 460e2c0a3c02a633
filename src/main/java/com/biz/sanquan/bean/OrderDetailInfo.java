/*
 * Holds an order's detail as a header bean with three quantity strings and a list of item beans
 * carrying id, type, name, unit, a numeric quantity and price, and a fee string. The outer type
 * and both nested types are each Parcelable in the same way: one JSON string written through
 * GsonUtil and read back by their own CREATOR. When the outer object is parcelled, the header and
 * items ride inside its JSON, so the nested parcel methods run only when a header or item is
 * parcelled on its own.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

import java.util.List;

public class OrderDetailInfo implements Parcelable {
    /**
     * May be null if never set; nothing here supplies a default header.
     */
    private OrderHeadBean orderHead;
    /**
     * The element order is kept as given; nothing here sorts or totals the items.
     */
    private List<OrderItemBean> orderItem;

    public OrderHeadBean getOrderHead() {
        return orderHead;
    }

    public void setOrderHead(OrderHeadBean orderHead) {
        this.orderHead = orderHead;
    }

    public List<OrderItemBean> getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(List<OrderItemBean> orderItem) {
        this.orderItem = orderItem;
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors in the parcel.
        return 0;
    }

    /**
     * Parcelled as its JSON, the form the server sends it in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Header and items are all written inside this single string.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<OrderDetailInfo> CREATOR = new Creator<OrderDetailInfo>() {
        @Override
        public OrderDetailInfo createFromParcel(Parcel source) {
            // Rebuilds the head and the full item list from one JSON string.
            return GsonUtil.fromJson(source.readString(), OrderDetailInfo.class);
        }

        @Override
        public OrderDetailInfo[] newArray(int size) {
            // Null-filled array, per the Creator contract.
            return new OrderDetailInfo[size];
        }
    };

    /**
     * One line of the order. num and price are doubles, while fee is a string, so any fee computed
     * from them has to be converted by the caller; this class does no arithmetic.
     */
    public static class OrderItemBean implements Parcelable {
        private String itemId;
        /**
         * Defaults to 0.0 when built with new and not set.
         */
        private double num;
        private String itemType;
        private String fee;
        private double price;
        private String maktx;
        private String unit;
        /**
         * Held alongside itemType as a separate string; nothing here derives one from the other,
         * so both must be filled.
         */
        private String itemTypeStr;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public double getNum() {
            return num;
        }

        public void setNum(double num) {
            this.num = num;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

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

        public String getItemTypeStr() {
            return itemTypeStr;
        }

        public void setItemTypeStr(String itemTypeStr) {
            this.itemTypeStr = itemTypeStr;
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
            // One JSON string per item when an item is parcelled alone.
            dest.writeString(GsonUtil.toJson(this));
        }

        public static final Creator<OrderItemBean> CREATOR = new Creator<OrderItemBean>() {
            @Override
            public OrderItemBean createFromParcel(Parcel source) {
                // Names the nested class explicitly so the JSON is rebuilt as an item, not as the
                // outer detail.
                return GsonUtil.fromJson(source.readString(), OrderDetailInfo.OrderItemBean.class);
            }

            @Override
            public OrderItemBean[] newArray(int size) {
                // Slots start as null.
                return new OrderItemBean[size];
            }
        };
    }

    /**
     * The header's three quantities are strings, and none is computed from the others here, so for
     * example quantity is not checked to equal selfQuantity plus presentQuantity.
     */
    public static class OrderHeadBean implements Parcelable {
        private String selfQuantity;
        private String presentQuantity;
        private String quantity;

        public String getSelfQuantity() {
            return selfQuantity;
        }

        public void setSelfQuantity(String selfQuantity) {
            this.selfQuantity = selfQuantity;
        }

        public String getPresentQuantity() {
            return presentQuantity;
        }

        public void setPresentQuantity(String presentQuantity) {
            this.presentQuantity = presentQuantity;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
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
            // Writes the three strings as one JSON string.
            dest.writeString(GsonUtil.toJson(this));
        }

        public static final Creator<OrderHeadBean> CREATOR = new Creator<OrderHeadBean>() {
            @Override
            public OrderHeadBean createFromParcel(Parcel source) {
                // Rebuilds a header on its own from the nested class's JSON.
                return GsonUtil.fromJson(source.readString(), OrderDetailInfo.OrderHeadBean.class);
            }

            @Override
            public OrderHeadBean[] newArray(int size) {
                // Null-filled array.
                return new OrderHeadBean[size];
            }
        };
    }
}
