/*
 * Describes one customer visit record in a work list. It covers the customer's identity,
 * into-store and out-store check points with coordinates and deviations, the visiting user's
 * position, notes, image paths and a selection flag. Every field is private and reached only
 * through its getter and setter pair, and no method derives or validates a value. Because it is
 * Parcelable, writeToParcel and the Parcel constructor must list all 43 fields in the same order,
 * and CREATOR is the entry point Android uses to rebuild an instance.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WorkCustomerListInfo implements Parcelable {
    /**
     * Customer identity and location are held as strings, including deviation. No numeric parsing
     * or distance math happens anywhere in this class.
     */
    private String customerCode;
    private String customerName;
    private String customerType;
    private String posId;
    private String realaddress;
    private String deviation;
    private String customerRealId;
    /**
     * The only boolean field, used as a selection state. It travels through the parcel as one byte
     * and defaults to false on a new instance.
     */
    private boolean isCheck;
    private String isHaveFridgeCheck;
    private String erpCode;
    /**
     * The into-store and out-store groups mirror each other: date, address, longitude, latitude
     * and deviation. All are kept as strings in whatever format they were set.
     */
    private String intoStoreDate;
    private String intoStoreAddress;
    private String intoStoreLongitude;
    private String intoStoreLatitude;
    private String intoStoreDeviation;
    private String outStoreDate;
    private String outStoreAddress;
    private String outStoreLongitude;
    private String outStoreLatitude;
    private String outStoreDeviation;
    private String timeDistance;
    private String problemDescription;
    private String createName;
    private String businessId;
    /**
     * May be null. A null list is written and read back as null, and a non-null list comes back as
     * a new list holding the same strings in order.
     */
    private List<String> imgPath;
    /**
     * Plain int with no range check; it stays 0 unless set or read from a parcel.
     */
    private int visitType;

    /**
     * The visit and position fields come after the customer fields and follow them in the parcel
     * layout as well, so moving a field between the two groups also means moving it in both parcel
     * methods.
     */
    private String id;
    private String userName;
    private String fullName;
    private String visitDate;
    /**
     * Like visitType, an unchecked int that defaults to 0 and is written with writeInt.
     */
    private int visitStatus;
    private String positionCode;
    private String positionName;
    private String positionLevel;
    private String createDate;
    private String updateDate;
    /**
     * Coordinates are stored as strings, so callers must parse them before any location math.
     */
    private String realLongitude;
    private String realLatitude;
    private String completeInfo;//*工作完成情况
    private String improvementPlan;//*工作改进计划
    private String auditToolsTerminalName;//设备名称
    private String photoFlag;//门头标识
    private String terminalNoImgCount;//无门头图标识

    /**
     * Returns the held list itself, not a copy, so changes made through it alter this record.
     */
    public List<String> getImgPath() {
        return imgPath;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getImgPath.
     */
    public void setImgPath(List<String> imgpath) {
        this.imgPath = imgpath;
    }

    public int getVisitType() {
        return visitType;
    }

    public void setVisitType(int visitType) {
        this.visitType = visitType;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * The setter name drops the is prefix, but it still writes the isCheck field that the getter
     * above reads.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getErpCode() {
        return erpCode;
    }

    public void setErpCode(String erpCode) {
        this.erpCode = erpCode;
    }

    public String getAuditToolsTerminalName() {
        return auditToolsTerminalName;
    }

    public void setAuditToolsTerminalName(String auditToolsTerminalName) {
        this.auditToolsTerminalName = auditToolsTerminalName;
    }

    public String getPhotoFlag() {
        return photoFlag;
    }

    public void setPhotoFlag(String photoFlag) {
        this.photoFlag = photoFlag;
    }

    public String getTerminalNoImgCount() {
        return terminalNoImgCount;
    }

    public void setTerminalNoImgCount(String terminalNoImgCount) {
        this.terminalNoImgCount = terminalNoImgCount;
    }

    public String getIsHaveFridgeCheck() {
        return isHaveFridgeCheck;
    }

    public void setIsHaveFridgeCheck(String isHaveFridgeCheck) {
        this.isHaveFridgeCheck = isHaveFridgeCheck;
    }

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

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getRealaddress() {
        return realaddress;
    }

    public void setRealaddress(String realaddress) {
        this.realaddress = realaddress;
    }

    public String getDeviation() {
        return deviation;
    }

    public void setDeviation(String deviation) {
        this.deviation = deviation;
    }

    public String getCustomerRealId() {
        return customerRealId;
    }

    public void setCustomerRealId(String customerRealId) {
        this.customerRealId = customerRealId;
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument one. All
     * strings and the list start as null, the ints as 0 and isCheck as false.
     */
    public WorkCustomerListInfo() {
    }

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

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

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

    public String getIntoStoreDeviation() {
        return intoStoreDeviation;
    }

    public void setIntoStoreDeviation(String intoStoreDeviation) {
        this.intoStoreDeviation = intoStoreDeviation;
    }

    public String getOutStoreDate() {
        return outStoreDate;
    }

    public void setOutStoreDate(String outStoreDate) {
        this.outStoreDate = outStoreDate;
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

    public String getCompleteInfo() {
        return completeInfo;
    }

    public void setCompleteInfo(String completeInfo) {
        this.completeInfo = completeInfo;
    }

    public String getImprovementPlan() {
        return improvementPlan;
    }

    public void setImprovementPlan(String improvementPlan) {
        this.improvementPlan = improvementPlan;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes seven customer strings, isCheck as a byte, the check and store strings, the image
     * list, visitType, the visit strings, visitStatus, then the position and note strings. The
     * reader depends on this exact sequence of types. For example, reading visitType as a string
     * would shift every field after it into the wrong member.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.customerCode);
        dest.writeString(this.customerName);
        dest.writeString(this.customerType);
        dest.writeString(this.posId);
        dest.writeString(this.realaddress);
        dest.writeString(this.deviation);
        dest.writeString(this.customerRealId);
        // true is written as 1 and false as 0. The reader treats any non-zero byte as true.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeString(this.isHaveFridgeCheck);
        dest.writeString(this.erpCode);
        dest.writeString(this.intoStoreDate);
        dest.writeString(this.intoStoreAddress);
        dest.writeString(this.intoStoreLongitude);
        dest.writeString(this.intoStoreLatitude);
        dest.writeString(this.intoStoreDeviation);
        dest.writeString(this.outStoreDate);
        dest.writeString(this.outStoreAddress);
        dest.writeString(this.outStoreLongitude);
        dest.writeString(this.outStoreLatitude);
        dest.writeString(this.outStoreDeviation);
        dest.writeString(this.timeDistance);
        dest.writeString(this.problemDescription);
        dest.writeString(this.createName);
        dest.writeString(this.businessId);
        // writeStringList records the list size, or a null marker, ahead of the strings, which
        // createStringArrayList uses to rebuild the list.
        dest.writeStringList(this.imgPath);
        // Ints and strings are interleaved here, so this position must match the readInt in the
        // constructor.
        dest.writeInt(this.visitType);
        dest.writeString(this.id);
        dest.writeString(this.userName);
        dest.writeString(this.fullName);
        dest.writeString(this.visitDate);
        dest.writeInt(this.visitStatus);
        dest.writeString(this.positionCode);
        dest.writeString(this.positionName);
        dest.writeString(this.positionLevel);
        dest.writeString(this.createDate);
        dest.writeString(this.updateDate);
        dest.writeString(this.realLongitude);
        dest.writeString(this.realLatitude);
        dest.writeString(this.completeInfo);
        dest.writeString(this.improvementPlan);
        dest.writeString(this.auditToolsTerminalName);
        dest.writeString(this.photoFlag);
        dest.writeString(this.terminalNoImgCount);
    }

    /**
     * Rebuilds a record field by field in the same order and with the same types as writeToParcel.
     * It is reached only through CREATOR.
     */
    protected WorkCustomerListInfo(Parcel in) {
        this.customerCode = in.readString();
        this.customerName = in.readString();
        this.customerType = in.readString();
        this.posId = in.readString();
        this.realaddress = in.readString();
        this.deviation = in.readString();
        this.customerRealId = in.readString();
        // Pairs with the byte written for isCheck; any non-zero value restores true.
        this.isCheck = in.readByte() != 0;
        this.isHaveFridgeCheck = in.readString();
        this.erpCode = in.readString();
        this.intoStoreDate = in.readString();
        this.intoStoreAddress = in.readString();
        this.intoStoreLongitude = in.readString();
        this.intoStoreLatitude = in.readString();
        this.intoStoreDeviation = in.readString();
        this.outStoreDate = in.readString();
        this.outStoreAddress = in.readString();
        this.outStoreLongitude = in.readString();
        this.outStoreLatitude = in.readString();
        this.outStoreDeviation = in.readString();
        this.timeDistance = in.readString();
        this.problemDescription = in.readString();
        this.createName = in.readString();
        this.businessId = in.readString();
        // Produces a new ArrayList, or null when a null list was written, so the rebuilt record
        // does not share a list with the sender.
        this.imgPath = in.createStringArrayList();
        this.visitType = in.readInt();
        this.id = in.readString();
        this.userName = in.readString();
        this.fullName = in.readString();
        this.visitDate = in.readString();
        // The second int in the layout, read at the same spot where writeToParcel put visitStatus.
        this.visitStatus = in.readInt();
        this.positionCode = in.readString();
        this.positionName = in.readString();
        this.positionLevel = in.readString();
        this.createDate = in.readString();
        this.updateDate = in.readString();
        this.realLongitude = in.readString();
        this.realLatitude = in.readString();
        this.completeInfo = in.readString();
        this.improvementPlan = in.readString();
        this.auditToolsTerminalName = in.readString();
        this.photoFlag = in.readString();
        this.terminalNoImgCount = in.readString();
    }

    /**
     * Android finds this public static field by name when unparcelling. newArray returns an array
     * of nulls of the given size.
     */
    public static final Creator<WorkCustomerListInfo> CREATOR = new Creator<WorkCustomerListInfo>() {
        @Override
        public WorkCustomerListInfo createFromParcel(Parcel source) {
            return new WorkCustomerListInfo(source);
        }

        @Override
        public WorkCustomerListInfo[] newArray(int size) {
            return new WorkCustomerListInfo[size];
        }
    };
}
