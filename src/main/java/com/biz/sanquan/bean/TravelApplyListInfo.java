package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 出差申请列表
 */
public class TravelApplyListInfo implements Parcelable {

    /**
     * Every field is a String, including the dates and hasStay, and all eleven are parcelled.
     */
    private String id;//id
    private String applyDate;
    private String approvalStatus;
    private String travelDate;  //出差日期
    private String travelDestination;  //出差目的地
    private String hasStay;//是否住宿
    private String intent;//申请事由
    private String locationAdress;//系统定位地址
    private String approvalOpinion;//审批意见
    private String approverName;    //审批人

    /**
     * travelStart is written and read last. Adding a new field after it in both methods leaves the
     * existing order intact.
     */
    private String travelStart;     //出差起点

    public String getTravelStart() {
        return travelStart;
    }

    public void setTravelStart(String travelStart) {
        this.travelStart = travelStart;
    }

    public String getApprovalOpinion() {
        return approvalOpinion;
    }

    public void setApprovalOpinion(String approvalOpinion) {
        this.approvalOpinion = approvalOpinion;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public String getTravelDestination() {
        return travelDestination;
    }

    public void setTravelDestination(String travelDestination) {
        this.travelDestination = travelDestination;
    }

    public String getHasStay() {
        return hasStay;
    }

    public void setHasStay(String hasStay) {
        this.hasStay = hasStay;
    }

    public String getIntent() {
        return intent;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public String getLocationAdress() {
        return locationAdress;
    }

    public void setLocationAdress(String locationAdress) {
        this.locationAdress = locationAdress;
    }

    /**
     * Declared explicitly because the Parcel constructor would otherwise remove Java's implicit
     * no-arg constructor.
     */
    public TravelApplyListInfo() {
    }

    public String getApproverName() {
        return approverName;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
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
        // Fields are written in declaration order. The Parcel constructor must read the same
        // eleven strings in the same sequence, since a skipped or extra read shifts every later
        // value.
        dest.writeString(this.id);
        dest.writeString(this.applyDate);
        dest.writeString(this.approvalStatus);
        dest.writeString(this.travelDate);
        dest.writeString(this.travelDestination);
        dest.writeString(this.hasStay);
        dest.writeString(this.intent);
        dest.writeString(this.locationAdress);
        dest.writeString(this.approvalOpinion);
        dest.writeString(this.approverName);
        dest.writeString(this.travelStart);
    }

    /**
     * Mirror of writeToParcel, so change both methods together.
     */
    protected TravelApplyListInfo(Parcel in) {
        this.id = in.readString();
        this.applyDate = in.readString();
        this.approvalStatus = in.readString();
        this.travelDate = in.readString();
        this.travelDestination = in.readString();
        this.hasStay = in.readString();
        this.intent = in.readString();
        this.locationAdress = in.readString();
        this.approvalOpinion = in.readString();
        this.approverName = in.readString();
        this.travelStart = in.readString();
    }

    /**
     * Android finds this field by the exact name CREATOR, so it must stay public and static.
     */
    public static final Creator<TravelApplyListInfo> CREATOR = new Creator<TravelApplyListInfo>() {
        @Override
        public TravelApplyListInfo createFromParcel(Parcel source) {
            return new TravelApplyListInfo(source);
        }

        @Override
        public TravelApplyListInfo[] newArray(int size) {
            return new TravelApplyListInfo[size];
        }
    };
}
