/*
 * Holds a leave entry's apply and leave dates, type, reason, and approval status and opinion as
 * plain strings; unlike LeaveApprovalListInfo it has no id or applicant name. It parcels itself as
 * a single JSON string through GsonUtil, and CREATOR turns that string back into a new object.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

public class LeaveListInfo implements Parcelable {
    private String applyDate;
    private String leaveDate;
    private String leaveType;
    /**
     * Named reason here, while LeaveApprovalListInfo names the same kind of text leaveReson, so
     * code that moves data between the two beans must map this field explicitly.
     */
    private String reason;
    private String approvalStatus;
    private String approvalOpinion;

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getLeaveDate() {
        return leaveDate;
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getApprovalOpinion() {
        return approvalOpinion;
    }

    public void setApprovalOpinion(String approvalOpinion) {
        this.approvalOpinion = approvalOpinion;
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors are marshalled.
        return 0;
    }

    /**
     * Parcelled as its JSON, the form the server sends it in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single string written here is the only thing createFromParcel reads, so the two
        // methods must stay paired.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<LeaveListInfo> CREATOR = new Creator<LeaveListInfo>() {
        @Override
        public LeaveListInfo createFromParcel(Parcel source) {
            // Builds a new object purely from the JSON read back.
            return GsonUtil.fromJson(source.readString(), LeaveListInfo.class);
        }

        @Override
        public LeaveListInfo[] newArray(int size) {
            // Array slots start as null, as the Creator contract expects.
            return new LeaveListInfo[size];
        }
    };
}
