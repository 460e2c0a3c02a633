/*
 * Holds one return-order record as nineteen String, double and int fields and makes it Parcelable
 * so Android can pass it between components. writeToParcel flattens every field in a fixed
 * sequence, and the protected Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence. Parcel stores no field names, only values in order. Any field added, removed or
 * reordered on one side must be mirrored on the other, or every later value lands in the wrong
 * field.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No no-argument constructor is declared here; the only constructor reads its values from a
 * Parcel.
 */
public class ReturnOrderInfo implements Parcelable {
    private String kunweName;
    private String kunagName;
    /**
     * totalKaFee is kept as text while the two fee totals next to it are doubles, so code
     * combining them has to parse this one first.
     */
    private String totalKaFee;
    private double totalDealedKaFee;
    private double totalUndealKaFee;
    /**
     * The three quantity counts are ints and stay 0 when never set; they cross the Parcel through
     * writeInt and readInt.
     */
    private int totalQuantity;
    private int dealedQuantity;
    private int undealQuantity;
    /**
     * kunag and kunwe are declared in this order but parcelled kunwe first; only the write and
     * read order matters, and those two agree.
     */
    private String kunag;
    private String kunwe;
    private String leader;
    private String salesMan;
    private double kaFee;
    private String maktx;
    private String orderQuantity;
    private String reason;
    private String returnNum;
    private String returnFee;
    private String kaDate;


    public String getKunweName() {
        return kunweName;
    }

    public void setKunweName(String kunweName) {
        this.kunweName = kunweName;
    }

    public String getKunagName() {
        return kunagName;
    }

    public void setKunagName(String kunagName) {
        this.kunagName = kunagName;
    }

    public String getTotalKaFee() {
        return totalKaFee;
    }

    public void setTotalKaFee(String totalKaFee) {
        this.totalKaFee = totalKaFee;
    }

    public double getTotalDealedKaFee() {
        return totalDealedKaFee;
    }

    public void setTotalDealedKaFee(double totalDealedKaFee) {
        this.totalDealedKaFee = totalDealedKaFee;
    }

    public double getTotalUndealKaFee() {
        return totalUndealKaFee;
    }

    public void setTotalUndealKaFee(double totalUndealKaFee) {
        this.totalUndealKaFee = totalUndealKaFee;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public int getDealedQuantity() {
        return dealedQuantity;
    }

    public void setDealedQuantity(int dealedQuantity) {
        this.dealedQuantity = dealedQuantity;
    }

    public int getUndealQuantity() {
        return undealQuantity;
    }

    public void setUndealQuantity(int undealQuantity) {
        this.undealQuantity = undealQuantity;
    }

    public String getKunag() {
        return kunag;
    }

    public void setKunag(String kunag) {
        this.kunag = kunag;
    }

    public String getKunwe() {
        return kunwe;
    }

    public void setKunwe(String kunwe) {
        this.kunwe = kunwe;
    }

    public String getLeader() {
        return leader;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public String getSalesMan() {
        return salesMan;
    }

    public void setSalesMan(String salesMan) {
        this.salesMan = salesMan;
    }

    public double getKaFee() {
        return kaFee;
    }

    public void setKaFee(double kaFee) {
        this.kaFee = kaFee;
    }

    public String getMaktx() {
        return maktx;
    }

    public void setMaktx(String maktx) {
        this.maktx = maktx;
    }

    public String getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(String orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReturnNum() {
        return returnNum;
    }

    public void setReturnNum(String returnNum) {
        this.returnNum = returnNum;
    }

    public String getReturnFee() {
        return returnFee;
    }

    public void setReturnFee(String returnFee) {
        this.returnFee = returnFee;
    }

    public String getKaDate() {
        return kaDate;
    }

    public void setKaDate(String kaDate) {
        this.kaDate = kaDate;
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
        // No file descriptors or other special objects are written, since every field is a String,
        // double or int.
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
        // writeString accepts null, so an unset String field comes back as null after the round
        // trip; primitive fields always carry a value, 0 or 0.0 if unset.
        dest.writeString(kunweName);
        dest.writeString(kunagName);
        dest.writeString(totalKaFee);
        dest.writeDouble(totalDealedKaFee);
        dest.writeDouble(totalUndealKaFee);
        dest.writeInt(totalQuantity);
        dest.writeInt(dealedQuantity);
        dest.writeInt(undealQuantity);
        // kunwe precedes kunag here, and the constructor reads them in the same order, which must
        // be kept.
        dest.writeString(kunwe);
        dest.writeString(kunag);
        dest.writeString(leader);
        dest.writeString(salesMan);
        dest.writeDouble(kaFee);
        dest.writeString(maktx);
        dest.writeString(orderQuantity);
        dest.writeString(reason);
        dest.writeString(returnNum);
        dest.writeString(returnFee);
        dest.writeString(kaDate);
    }

    /**
     * Each read must match the type and position of the write in writeToParcel; reading a double
     * where writeInt wrote would take the wrong bytes and shift every field after it.
     */
    protected ReturnOrderInfo(Parcel in) {
        kunweName = in.readString();
        kunagName = in.readString();
        totalKaFee = in.readString();
        totalDealedKaFee = in.readDouble();
        totalUndealKaFee = in.readDouble();
        totalQuantity = in.readInt();
        dealedQuantity = in.readInt();
        undealQuantity = in.readInt();
        kunwe = in.readString();
        kunag = in.readString();
        leader = in.readString();
        salesMan = in.readString();
        kaFee = in.readDouble();
        maktx = in.readString();
        orderQuantity = in.readString();
        reason = in.readString();
        returnNum = in.readString();
        returnFee = in.readString();
        kaDate = in.readString();
    }

    /**
     * Android looks up this public static final field by name when recreating ReturnOrderInfo
     * objects or arrays from a Parcel.
     */
    public static final Creator<ReturnOrderInfo> CREATOR = new Creator<ReturnOrderInfo>() {
        @Override
        public ReturnOrderInfo createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes exactly the values
            // writeToParcel produced.
            return new ReturnOrderInfo(source);
        }

        @Override
        public ReturnOrderInfo[] newArray(int size) {
            // Every slot of the returned array starts null.
            return new ReturnOrderInfo[size];
        }
    };
}
