/*
 * Holds a page of orders: a list of ReturnOrderBean rows, a total amount and total quantity as
 * strings, and a dictCode/dictValue pair. Each row has customer-side names, several ka fields,
 * dates, an id and status strings. Both the outer type and the row type parcel themselves as one
 * JSON string through GsonUtil, and their CREATORs rebuild from that string, so parcelling the
 * outer object carries every row inside its JSON.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

import java.util.List;

public class OrderGoodsInfo implements Parcelable {
    private List<ReturnOrderBean> returnOrder;
    /**
     * Text, not a number; it is not summed from the rows here, so it may differ from any total a
     * caller computes from kaFee.
     */
    private String totalAmount;
    private String totalQuantity;
    /**
     * A single code/value pair at list level, separate from the rows.
     */
    private String dictCode;
    private String dictValue;

    public List<ReturnOrderBean> getReturnOrder() {
        return returnOrder;
    }

    public void setReturnOrder(List<ReturnOrderBean> returnOrder) {
        this.returnOrder = returnOrder;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public String getDictCode() {
        return dictCode;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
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
        // Rows, totals and the dict pair are all encoded in this one string.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<OrderGoodsInfo> CREATOR = new Creator<OrderGoodsInfo>() {
        @Override
        public OrderGoodsInfo createFromParcel(Parcel source) {
            // Rebuilds the whole page, rows included, from the JSON.
            return GsonUtil.fromJson(source.readString(), OrderGoodsInfo.class);
        }

        @Override
        public OrderGoodsInfo[] newArray(int size) {
            // Null-filled array for the Creator contract.
            return new OrderGoodsInfo[size];
        }
    };

    /**
     * One order row. Every field, dates and amounts included, is a string, so any parsing of
     * kaDate, deliveryDate or kaFee is up to the code that reads them.
     */
    public static class ReturnOrderBean implements Parcelable {
        /**
         * kunweName and kunagName are two separate names, each set on its own; neither is derived
         * from the other.
         */
        private String kunweName;
        private String kaNumber;
        private String kaFee;
        private String kaDate;
        private String deliveryDate;
        /**
         * A string rather than a boolean, so callers must compare its text to decide whether the
         * row can be edited.
         */
        private String isEdit;
        private String id;
        private String kunagName;
        private String createTypeStr;
        /**
         * Together with createTypeStr, a display string; no code or enum is behind it here.
         */
        private String orderStatusStr;

        public String getKunweName() {
            return kunweName;
        }

        public void setKunweName(String kunweName) {
            this.kunweName = kunweName;
        }

        public String getKaNumber() {
            return kaNumber;
        }

        public void setKaNumber(String kaNumber) {
            this.kaNumber = kaNumber;
        }

        public String getKaFee() {
            return kaFee;
        }

        public void setKaFee(String kaFee) {
            this.kaFee = kaFee;
        }

        public String getKaDate() {
            return kaDate;
        }

        public void setKaDate(String kaDate) {
            this.kaDate = kaDate;
        }

        public String getDeliveryDate() {
            return deliveryDate;
        }

        public void setDeliveryDate(String deliveryDate) {
            this.deliveryDate = deliveryDate;
        }

        public String getIsEdit() {
            return isEdit;
        }

        public void setIsEdit(String isEdit) {
            this.isEdit = isEdit;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKunagName() {
            return kunagName;
        }

        public void setKunagName(String kunagName) {
            this.kunagName = kunagName;
        }

        public String getCreateTypeStr() {
            return createTypeStr;
        }

        public void setCreateTypeStr(String createTypeStr) {
            this.createTypeStr = createTypeStr;
        }

        public String getOrderStatusStr() {
            return orderStatusStr;
        }

        public void setOrderStatusStr(String orderStatusStr) {
            this.orderStatusStr = orderStatusStr;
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
            // A single row is parcelled as its own JSON string only when passed on its own.
            dest.writeString(GsonUtil.toJson(this));
        }

        public static final Creator<ReturnOrderBean> CREATOR = new Creator<ReturnOrderBean>() {
            @Override
            public ReturnOrderBean createFromParcel(Parcel source) {
                // Uses the nested class so the JSON is read as a row, not as the outer page.
                return GsonUtil.fromJson(source.readString(), OrderGoodsInfo.ReturnOrderBean.class);
            }

            @Override
            public ReturnOrderBean[] newArray(int size) {
                // Slots start as null.
                return new ReturnOrderBean[size];
            }
        };
    }
}
