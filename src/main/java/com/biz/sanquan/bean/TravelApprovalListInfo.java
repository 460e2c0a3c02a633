/*
 * Holds one travel-approval list entry as twelve String fields and makes it Parcelable so it can
 * move between Android components. writeToParcel writes the fields in a fixed sequence, and the
 * protected Parcel constructor, reached via CREATOR, reads them back in exactly that sequence.
 * Parcel stores no field names, so the two sequences must always be edited together. The public
 * no-argument constructor builds an empty entry whose fields stay null until the setters fill
 * them.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 出差核准列表
 */
public class TravelApprovalListInfo implements Parcelable {

    private String id;//id
    private String applyDate;
    private String approvalStatus;
    private String realName;//申请人名字
    private String travelDate;  //出差日期
    private String travelDestination;  //出差目的地
    private String travelHasStay;//是否住宿
    /**
     * intent and travelIntent are two distinct fields with their own accessors and their own
     * Parcel slots.
     */
    private String intent;//申请事由
    private String locationAdress;//系统定位地址
    private String travelIntent;//出差事由
    private String approvalOpinion;//审批意见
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

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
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

    public String getTravelIntent() {
        return travelIntent;
    }

    public void setTravelIntent(String travelIntent) {
        this.travelIntent = travelIntent;
    }

    public String getTravelDestination() {
        return travelDestination;
    }

    public void setTravelDestination(String travelDestination) {
        this.travelDestination = travelDestination;
    }

    public String getTravelHasStay() {
        return travelHasStay;
    }

    public void setTravelHasStay(String travelHasStay) {
        this.travelHasStay = travelHasStay;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only Strings are written, never file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the declaration order: intent, locationAdress and
        // travelIntent come before travelDestination and travelHasStay. Only agreement with the
        // constructor's read order matters.
        dest.writeString(this.id);
        dest.writeString(this.applyDate);
        dest.writeString(this.approvalStatus);
        dest.writeString(this.realName);
        dest.writeString(this.travelDate);
        dest.writeString(this.intent);
        dest.writeString(this.locationAdress);
        dest.writeString(this.travelIntent);
        dest.writeString(this.travelDestination);
        dest.writeString(this.travelHasStay);
        // approvalOpinion and travelStart are written last; a new field can follow them as long as
        // the constructor also reads it last.
        dest.writeString(this.approvalOpinion);
        dest.writeString(this.travelStart);
    }

    /**
     * Lets entries be built directly and filled through setters, since the other constructor
     * requires a Parcel.
     */
    public TravelApprovalListInfo() {
    }

    protected TravelApprovalListInfo(Parcel in) {
        // Reads mirror writeToParcel one for one; a String written as null comes back as null.
        this.id = in.readString();
        this.applyDate = in.readString();
        this.approvalStatus = in.readString();
        this.realName = in.readString();
        this.travelDate = in.readString();
        this.intent = in.readString();
        this.locationAdress = in.readString();
        this.travelIntent = in.readString();
        this.travelDestination = in.readString();
        this.travelHasStay = in.readString();
        this.approvalOpinion = in.readString();
        this.travelStart = in.readString();
    }

    /**
     * Android finds this field by its exact name CREATOR when recreating entries from a Parcel.
     */
    public static final Creator<TravelApprovalListInfo> CREATOR = new Creator<TravelApprovalListInfo>() {
        @Override
        public TravelApprovalListInfo createFromParcel(Parcel source) {
            return new TravelApprovalListInfo(source);
        }

        @Override
        public TravelApprovalListInfo[] newArray(int size) {
            // Every slot of the new array starts null.
            return new TravelApprovalListInfo[size];
        }
    };
}
