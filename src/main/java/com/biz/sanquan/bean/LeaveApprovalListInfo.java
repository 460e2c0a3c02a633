/*
 * Holds one leave request as shown in an approval list: the applicant's name, leave type, apply
 * and leave dates, reason, approval status and opinion, and an id, all as strings. Getters and
 * setters are plain field access. Parcelable is done by flattening the whole object to one JSON
 * string with GsonUtil, and CREATOR rebuilds it from that string, so no hand-written field order
 * has to be kept in step with the fields.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

public class LeaveApprovalListInfo implements Parcelable {
    private String leaveType;
    private String realName;
    private String applyDate;
    private String leaveDate;
    private String leaveReson;
    /**
     * A free-form string: no set of allowed status values is enforced here, so callers that branch
     * on it must compare the text themselves.
     */
    private String approvalStatus;
    private String approvalOpinion;
    private String id;

    public String getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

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

    public String getLeaveReson() {
        return leaveReson;
    }

    public void setLeaveReson(String leaveReson) {
        this.leaveReson = leaveReson;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel carries no file descriptors or other special objects.
        return 0;
    }

    /**
     * Parcelled as its JSON, the form the server sends it in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Exactly one string is written, and createFromParcel reads it back with exactly one
        // readString; any extra write here would shift what the reader sees.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<LeaveApprovalListInfo> CREATOR = new Creator<LeaveApprovalListInfo>() {
        @Override
        public LeaveApprovalListInfo createFromParcel(Parcel source) {
            // A fresh instance comes from the JSON alone, so every field GsonUtil writes out is
            // restored without per-field code here.
            return GsonUtil.fromJson(source.readString(), LeaveApprovalListInfo.class);
        }

        @Override
        public LeaveApprovalListInfo[] newArray(int size) {
            // Required by the Creator contract for arrays; every slot starts as null.
            return new LeaveApprovalListInfo[size];
        }
    };
}
