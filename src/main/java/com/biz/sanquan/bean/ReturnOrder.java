/*
 * Holds one return order header as 21 string fields and makes it Parcelable so it can travel
 * between Android components. writeToParcel writes every field with writeString, and the Parcel
 * constructor reads them back with readString in the same order; a Parcel stores values by
 * position only, so the two lists must stay aligned. A new field has to be added to both at the
 * same position, and to CREATOR's path through the constructor.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 销售退单
 */
public class ReturnOrder implements Parcelable {
    /**
     * Every field is a String, date-named ones included, so any parsing of dates or numbers
     * happens outside this class.
     */
    private String id;
    private String orderStatus;
    private String orderType;
    private String kaDate;
    private String passbillDate;
    private String kaNumber;
    /**
     * kunag and kunagName, like kunwe and kunweName, are stored as separate strings; no code here
     * keeps a pair consistent.
     */
    private String kunag;
    private String kunagName;
    private String kunwe;
    private String kunweName;
    private String kaFee;
    private String kaNum;
    private String remarks;
    private String drpName;
    /**
     * salesManCode and salesMan, and leaderCode and leader, are likewise independent strings set
     * through separate setters.
     */
    private String salesManCode;
    private String salesMan;
    private String leaderCode;
    private String leader;
    private String createDate;
    private String updateDate;
    /**
     * Last in both writeToParcel and the Parcel constructor; keeping it last on both sides keeps
     * positions matched.
     */
    private String approveLeader;   //审批人领导

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getKaDate() {
        return kaDate;
    }

    public void setKaDate(String kaDate) {
        this.kaDate = kaDate;
    }

    public String getPassbillDate() {
        return passbillDate;
    }

    public void setPassbillDate(String passbillDate) {
        this.passbillDate = passbillDate;
    }

    public String getKaNumber() {
        return kaNumber;
    }

    public void setKaNumber(String kaNumber) {
        this.kaNumber = kaNumber;
    }

    public String getKunag() {
        return kunag;
    }

    public void setKunag(String kunag) {
        this.kunag = kunag;
    }

    public String getKunagName() {
        return kunagName;
    }

    public void setKunagName(String kunagName) {
        this.kunagName = kunagName;
    }

    public String getKunwe() {
        return kunwe;
    }

    public void setKunwe(String kunwe) {
        this.kunwe = kunwe;
    }

    public String getKunweName() {
        return kunweName;
    }

    public void setKunweName(String kunweName) {
        this.kunweName = kunweName;
    }

    public String getKaFee() {
        return kaFee;
    }

    public void setKaFee(String kaFee) {
        this.kaFee = kaFee;
    }

    public String getKaNum() {
        return kaNum;
    }

    public void setKaNum(String kaNum) {
        this.kaNum = kaNum;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDrpName() {
        return drpName;
    }

    public void setDrpName(String drpName) {
        this.drpName = drpName;
    }

    public String getSalesManCode() {
        return salesManCode;
    }

    public void setSalesManCode(String salesManCode) {
        this.salesManCode = salesManCode;
    }

    public String getSalesMan() {
        return salesMan;
    }

    public void setSalesMan(String salesMan) {
        this.salesMan = salesMan;
    }

    public String getLeaderCode() {
        return leaderCode;
    }

    public void setLeaderCode(String leaderCode) {
        this.leaderCode = leaderCode;
    }

    public String getLeader() {
        return leader;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getApproveLeader() {
        return approveLeader;
    }

    public void setApproveLeader(String approveLeader) {
        this.approveLeader = approveLeader;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.orderStatus);
        dest.writeString(this.orderType);
        dest.writeString(this.kaDate);
        dest.writeString(this.passbillDate);
        dest.writeString(this.kaNumber);
        dest.writeString(this.kunag);
        dest.writeString(this.kunagName);
        dest.writeString(this.kunwe);
        dest.writeString(this.kunweName);
        dest.writeString(this.kaFee);
        dest.writeString(this.kaNum);
        dest.writeString(this.remarks);
        dest.writeString(this.drpName);
        dest.writeString(this.salesManCode);
        dest.writeString(this.salesMan);
        dest.writeString(this.leaderCode);
        dest.writeString(this.leader);
        dest.writeString(this.createDate);
        dest.writeString(this.updateDate);
        dest.writeString(this.approveLeader);
    }

    /**
     * The only constructor declared, so instances come from CREATOR or from code with protected
     * access. It reads the 21 strings in the exact order writeToParcel wrote them; swapping two
     * reads, for example kunag and kunwe, would move values between fields without any error.
     */
    protected ReturnOrder(Parcel in) {
        this.id = in.readString();
        this.orderStatus = in.readString();
        this.orderType = in.readString();
        this.kaDate = in.readString();
        this.passbillDate = in.readString();
        this.kaNumber = in.readString();
        this.kunag = in.readString();
        this.kunagName = in.readString();
        this.kunwe = in.readString();
        this.kunweName = in.readString();
        this.kaFee = in.readString();
        this.kaNum = in.readString();
        this.remarks = in.readString();
        this.drpName = in.readString();
        this.salesManCode = in.readString();
        this.salesMan = in.readString();
        this.leaderCode = in.readString();
        this.leader = in.readString();
        this.createDate = in.readString();
        this.updateDate = in.readString();
        this.approveLeader = in.readString();
    }

    /**
     * createFromParcel rebuilds an order through the protected constructor; newArray lets the
     * framework allocate typed arrays.
     */
    public static final Parcelable.Creator<ReturnOrder> CREATOR = new Parcelable.Creator<ReturnOrder>() {
        @Override
        public ReturnOrder createFromParcel(Parcel source) {
            return new ReturnOrder(source);
        }

        @Override
        public ReturnOrder[] newArray(int size) {
            // The array slots start as null until the framework fills them.
            return new ReturnOrder[size];
        }
    };
}
