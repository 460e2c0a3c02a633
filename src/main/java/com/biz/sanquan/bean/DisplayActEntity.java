/*
 * Holds one display activity, pairing the act-prefixed values (length, width, layers, display
 * count) with the matching real-prefixed values of the check. It also carries a qualification
 * flag, remarks, pictures, and an address with coordinates. Every value except the picture list is
 * a string, so sizes, counts, dates and coordinates must be parsed before they are compared or
 * mapped. The entity passes between Android components as one JSON string through GsonUtil,
 * written by writeToParcel and rebuilt by CREATOR.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

import java.util.List;

public class DisplayActEntity implements Parcelable {
    /** The activity and its store, as the server sends them; the check goes back with them. */
    private String id;
    private String terminalCode;
    private String actName;
    private String accountName;
    /**
     * The spelling dispalyNum is used by the field, its getter and its setter alike; its
     * counterpart from the check is realDisplayNum.
     */
    private String dispalyNum;
    /**
     * These are strings, so comparing one with its real counterpart needs parsing first: as
     * strings "10" sorts before "9", though 10 is larger.
     */
    private String actLength;
    private String actWidth;
    private String actLayers;
    private String displayTypeName;
    private String productName;
    /**
     * beginDate and endDate are plain strings; no format, and no order between them, is enforced
     * here.
     */
    private String beginDate;
    private String endDate;
    private String auditMaterialName;
    private String actRemark;
    /**
     * The real-prefixed values start as null until set, so a check with nothing entered carries
     * null rather than zero.
     */
    private String realLength;
    private String realWidth;
    private String realLayers;
    private String realDisplayNum;
    /**
     * A string rather than a boolean; this class limits neither its values nor its case.
     */
    private String isQualified;
    /**
     * The setter stores and the getter returns the same list reference, so changes made through
     * getPictureVoList reach this entity; the list is null until set.
     */
    private List<NewImageInfo> pictureVoList;
    private String remark;
    private String userName;
    /**
     * Another string flag whose allowed values are not fixed here.
     */
    private String hasDisplayAccount;
    private String positionId;
    private String address;
    /**
     * lng and lat are strings; nothing here checks that both are set or in range, for example
     * latitude within -90 to 90.
     */
    private String lng;
    private String lat;
    private String customerName;

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getDispalyNum() {
        return dispalyNum;
    }

    public void setDispalyNum(String dispalyNum) {
        this.dispalyNum = dispalyNum;
    }

    public String getActLength() {
        return actLength;
    }

    public void setActLength(String actLength) {
        this.actLength = actLength;
    }

    public String getActWidth() {
        return actWidth;
    }

    public void setActWidth(String actWidth) {
        this.actWidth = actWidth;
    }

    public String getActLayers() {
        return actLayers;
    }

    public void setActLayers(String actLayers) {
        this.actLayers = actLayers;
    }

    public String getDisplayTypeName() {
        return displayTypeName;
    }

    public void setDisplayTypeName(String displayTypeName) {
        this.displayTypeName = displayTypeName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getAuditMaterialName() {
        return auditMaterialName;
    }

    public void setAuditMaterialName(String auditMaterialName) {
        this.auditMaterialName = auditMaterialName;
    }

    public String getActRemark() {
        return actRemark;
    }

    public void setActRemark(String actRemark) {
        this.actRemark = actRemark;
    }

    public String getRealLength() {
        return realLength;
    }

    public void setRealLength(String realLength) {
        this.realLength = realLength;
    }

    public String getRealWidth() {
        return realWidth;
    }

    public void setRealWidth(String realWidth) {
        this.realWidth = realWidth;
    }

    public String getRealLayers() {
        return realLayers;
    }

    public void setRealLayers(String realLayers) {
        this.realLayers = realLayers;
    }

    public String getRealDisplayNum() {
        return realDisplayNum;
    }

    public void setRealDisplayNum(String realDisplayNum) {
        this.realDisplayNum = realDisplayNum;
    }

    public String getIsQualified() {
        return isQualified;
    }

    public void setIsQualified(String isQualified) {
        this.isQualified = isQualified;
    }

    public List<NewImageInfo> getPictureVoList() {
        return pictureVoList;
    }

    public void setPictureVoList(List<NewImageInfo> pictureVoList) {
        this.pictureVoList = pictureVoList;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHasDisplayAccount() {
        return hasDisplayAccount;
    }

    public void setHasDisplayAccount(String hasDisplayAccount) {
        this.hasDisplayAccount = hasDisplayAccount;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors; only one string is written.
        return 0;
    }

    /**
     * Parcelled as its JSON, the form the server sends it in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only this one string is written, so the parcel layout stays the same when fields are
        // added; what lands in it is up to GsonUtil.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<DisplayActEntity> CREATOR = new Creator<DisplayActEntity>() {
        @Override
        public DisplayActEntity createFromParcel(Parcel source) {
            // Reads back the single string and lets GsonUtil rebuild a new entity from it; nothing
            // else is read from the parcel.
            return GsonUtil.fromJson(source.readString(), DisplayActEntity.class);
        }

        @Override
        public DisplayActEntity[] newArray(int size) {
            // An array of nulls of the given size, as the Parcelable contract asks.
            return new DisplayActEntity[size];
        }
    };
}
