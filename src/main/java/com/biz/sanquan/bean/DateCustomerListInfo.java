/*
 * Holds one customer-visit record as thirty-two fields: the employee, the customer, the visit
 * date, the time, address, coordinates and deviation for entering and for leaving the store,
 * remarks, a status, the employee's position, audit names and dates, and a real-location set.
 * Apart from visitStatus, which is an int, every value is kept as an unparsed string, including
 * dates and coordinates. writeToParcel and the Parcel constructor, reached through CREATOR, move
 * all thirty-two fields in one fixed order, so a field that is added or moved must change in both
 * places at the same position.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DateCustomerListInfo implements Parcelable {
    /**
     * 拜訪代碼
     */
    private String id;
    /**
     * 员工id
     */
    private String userName;
    /**
     * 员工姓名
     */
    private String fullName;
    /**
     * 拜访代號
     */
    private String customerCode;
    /**
     * 拜访名称
     */
    private String customerName;
    /**
     * 拜访类型
     */
    private String customerType;
    /**
     * 拜访日期
     */
    private String visitDate;
    /**
     * 进店时间
     */
    private String intoStoreDate;
    /**
     * 进店位置
     */
    private String intoStoreAddress;
    /**
     * 进店经度
     */
    private String intoStoreLongitude;
    /**
     * 进店纬度
     */
    private String intoStoreLatitude;
    /**
     * 进店拜访偏差
     */
    private String intoStoreDeviation;
    /**
     * 出店时间
     */
    private String outStoreDate;
    /**
     * 出店离开拜访说明 及问题描述
     */
    private String outStoreRemark;
    /**
     * 出店位置
     */
    private String outStoreAddress;
    /**
     * 出店经度
     */
    private String outStoreLongitude;
    /**
     * 出店纬度
     */
    private String outStoreLatitude;
    /**
     * 出店拜访偏差
     */
    private String outStoreDeviation;
    /**
     * 拜访时间考核差距
     */
    private String timeDistance;
    /**
     * 问题描述
     */
    private String problemDescription;
    /**
     * 状态
     */
    private int visitStatus;
    /**
     * 岗位代号
     */
    private String positionCode;
    /**
     * 岗位名称
     */
    private String positionName;
    /**
     * 岗位级别
     */
    private String positionLevel;
    /**
     * 添加人
     */
    private String createName;
    /**
     * 创建时间
     */
    private String createDate;
    /**
     * 修改时间
     */
    private String updateDate;
    /**
     * bdocno
     */
    private String businessId;
    /**
     * 実時位置
     */
    private String realaddress;
    /**
     * 実機經度
     */
    private String realLongitude;
    /**
     * 実機緯度
     */
    private String realLatitude;
    /**
     * 客戶原ID
     */
    private String customerRealId;

    /**
     * Returns the id as received; nothing here checks that it is non-null or unique.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * userName and fullName are both kept; the class never fills one from the other.
     */
    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * customerCode and customerRealId are separate fields; this class never derives one from the
     * other.
     */
    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    /**
     * Dates are plain strings in whatever format the sender used; a caller that compares or sorts
     * them must parse them first.
     */
    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getIntoStoreDate() {
        return intoStoreDate;
    }

    public void setIntoStoreDate(String intoStoreDate) {
        this.intoStoreDate = intoStoreDate;
    }

    public String getIntoStoreAddress() {
        return intoStoreAddress;
    }

    public void setIntoStoreAddress(String intoStoreAddress) {
        this.intoStoreAddress = intoStoreAddress;
    }

    /**
     * Coordinates are strings; callers must parse them, and a null or empty value passes through
     * unchanged.
     */
    public String getIntoStoreLongitude() {
        return intoStoreLongitude;
    }

    public void setIntoStoreLongitude(String intoStoreLongitude) {
        this.intoStoreLongitude = intoStoreLongitude;
    }

    public String getIntoStoreLatitude() {
        return intoStoreLatitude;
    }

    public void setIntoStoreLatitude(String intoStoreLatitude) {
        this.intoStoreLatitude = intoStoreLatitude;
    }

    /**
     * The deviation is stored as given and is never recomputed from the into-store and real
     * coordinates.
     */
    public String getIntoStoreDeviation() {
        return intoStoreDeviation;
    }

    public void setIntoStoreDeviation(String intoStoreDeviation) {
        this.intoStoreDeviation = intoStoreDeviation;
    }

    /**
     * Nothing ties outStoreDate to intoStoreDate here; an out time earlier than the in time is not
     * rejected.
     */
    public String getOutStoreDate() {
        return outStoreDate;
    }

    public void setOutStoreDate(String outStoreDate) {
        this.outStoreDate = outStoreDate;
    }

    public String getOutStoreRemark() {
        return outStoreRemark;
    }

    public void setOutStoreRemark(String outStoreRemark) {
        this.outStoreRemark = outStoreRemark;
    }

    public String getOutStoreAddress() {
        return outStoreAddress;
    }

    public void setOutStoreAddress(String outStoreAddress) {
        this.outStoreAddress = outStoreAddress;
    }

    public String getOutStoreLongitude() {
        return outStoreLongitude;
    }

    public void setOutStoreLongitude(String outStoreLongitude) {
        this.outStoreLongitude = outStoreLongitude;
    }

    public String getOutStoreLatitude() {
        return outStoreLatitude;
    }

    public void setOutStoreLatitude(String outStoreLatitude) {
        this.outStoreLatitude = outStoreLatitude;
    }

    public String getOutStoreDeviation() {
        return outStoreDeviation;
    }

    public void setOutStoreDeviation(String outStoreDeviation) {
        this.outStoreDeviation = outStoreDeviation;
    }

    /**
     * Kept as a string and not derived from the into-store and out-store times.
     */
    public String getTimeDistance() {
        return timeDistance;
    }

    public void setTimeDistance(String timeDistance) {
        this.timeDistance = timeDistance;
    }

    public String getProblemDescription() {
        return problemDescription;
    }

    public void setProblemDescription(String problemDescription) {
        this.problemDescription = problemDescription;
    }

    /**
     * The only primitive field: it defaults to 0 rather than null when no value was set, so 0
     * cannot be told apart from a missing status.
     */
    public int getVisitStatus() {
        return visitStatus;
    }

    public void setVisitStatus(int visitStatus) {
        this.visitStatus = visitStatus;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getPositionLevel() {
        return positionLevel;
    }

    public void setPositionLevel(String positionLevel) {
        this.positionLevel = positionLevel;
    }

    /**
     * The audit fields createName, createDate and updateDate change only through setters or the
     * Parcel; this class never stamps them itself.
     */
    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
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

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getRealaddress() {
        return realaddress;
    }

    public void setRealaddress(String realaddress) {
        this.realaddress = realaddress;
    }

    /**
     * realaddress, realLongitude and realLatitude form a location set that is independent of the
     * into-store and out-store sets.
     */
    public String getRealLongitude() {
        return realLongitude;
    }

    public void setRealLongitude(String realLongitude) {
        this.realLongitude = realLongitude;
    }

    public String getRealLatitude() {
        return realLatitude;
    }

    public void setRealLatitude(String realLatitude) {
        this.realLatitude = realLatitude;
    }

    public String getCustomerRealId() {
        return customerRealId;
    }

    public void setCustomerRealId(String customerRealId) {
        this.customerRealId = customerRealId;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeString records null as a null marker, so null fields come back as null after
        // the round trip, not as empty strings.
        dest.writeString(this.id);
        dest.writeString(this.userName);
        dest.writeString(this.fullName);
        dest.writeString(this.customerCode);
        dest.writeString(this.customerName);
        dest.writeString(this.customerType);
        dest.writeString(this.visitDate);
        dest.writeString(this.intoStoreDate);
        dest.writeString(this.intoStoreAddress);
        dest.writeString(this.intoStoreLongitude);
        dest.writeString(this.intoStoreLatitude);
        dest.writeString(this.intoStoreDeviation);
        dest.writeString(this.outStoreDate);
        dest.writeString(this.outStoreRemark);
        dest.writeString(this.outStoreAddress);
        dest.writeString(this.outStoreLongitude);
        dest.writeString(this.outStoreLatitude);
        dest.writeString(this.outStoreDeviation);
        dest.writeString(this.timeDistance);
        dest.writeString(this.problemDescription);
        // visitStatus is the twenty-first value and goes out as an int; reading it with
        // readString, or moving this line alone, would shift every value read after it.
        dest.writeInt(this.visitStatus);
        dest.writeString(this.positionCode);
        dest.writeString(this.positionName);
        dest.writeString(this.positionLevel);
        dest.writeString(this.createName);
        dest.writeString(this.createDate);
        dest.writeString(this.updateDate);
        dest.writeString(this.businessId);
        dest.writeString(this.realaddress);
        dest.writeString(this.realLongitude);
        dest.writeString(this.realLatitude);
        dest.writeString(this.customerRealId);
    }

    /**
     * Leaves every string null and visitStatus 0 until setters run.
     */
    public DateCustomerListInfo() {
    }

    /**
     * Reads by position in exactly the writeToParcel order; because nearly all fields are strings,
     * a swapped line shows up as wrong values rather than as an exception.
     */
    protected DateCustomerListInfo(Parcel in) {
        this.id = in.readString();
        this.userName = in.readString();
        this.fullName = in.readString();
        this.customerCode = in.readString();
        this.customerName = in.readString();
        this.customerType = in.readString();
        this.visitDate = in.readString();
        this.intoStoreDate = in.readString();
        this.intoStoreAddress = in.readString();
        this.intoStoreLongitude = in.readString();
        this.intoStoreLatitude = in.readString();
        this.intoStoreDeviation = in.readString();
        this.outStoreDate = in.readString();
        this.outStoreRemark = in.readString();
        this.outStoreAddress = in.readString();
        this.outStoreLongitude = in.readString();
        this.outStoreLatitude = in.readString();
        this.outStoreDeviation = in.readString();
        this.timeDistance = in.readString();
        this.problemDescription = in.readString();
        // Matches the writeInt in writeToParcel: the twenty-first value is read as an int.
        this.visitStatus = in.readInt();
        this.positionCode = in.readString();
        this.positionName = in.readString();
        this.positionLevel = in.readString();
        this.createName = in.readString();
        this.createDate = in.readString();
        this.updateDate = in.readString();
        this.businessId = in.readString();
        this.realaddress = in.readString();
        this.realLongitude = in.readString();
        this.realLatitude = in.readString();
        this.customerRealId = in.readString();
    }

    /**
     * Android finds this public static field by name to rebuild instances and to allocate arrays;
     * newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<DateCustomerListInfo> CREATOR = new Parcelable.Creator<DateCustomerListInfo>() {
        @Override
        public DateCustomerListInfo createFromParcel(Parcel source) {
            return new DateCustomerListInfo(source);
        }

        @Override
        public DateCustomerListInfo[] newArray(int size) {
            return new DateCustomerListInfo[size];
        }
    };
}
