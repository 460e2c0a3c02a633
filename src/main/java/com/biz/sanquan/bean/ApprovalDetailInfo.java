/*
 * Holds the detail of an approval: a list of header entries, a center block, a base block, a
 * remark and process detail text, with plain accessors. It is Parcelable, and writeToParcel and
 * the Parcel constructor must use the same order, which here is headVo, baseVo, remark,
 * processDetail.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ApprovalDetailInfo implements Parcelable {
    private List<HeadVoInfo> headVo;
    private CenterVoInfo centerVo;
    private BaseVoInfo baseVo;
    private String remark;
    private String processDetail;

    public String getProcessDetail() {
        return processDetail;
    }

    public void setProcessDetail(String processDetail) {
        this.processDetail = processDetail;
    }

    public List<HeadVoInfo> getHeadVo() {
        return headVo;
    }

    public void setHeadVo(List<HeadVoInfo> headVo) {
        this.headVo = headVo;
    }

    public CenterVoInfo getCenterVo() {
        return centerVo;
    }

    public void setCenterVo(CenterVoInfo centerVo) {
        this.centerVo = centerVo;
    }

    public BaseVoInfo getBaseVo() {
        return baseVo;
    }

    public void setBaseVo(BaseVoInfo baseVo) {
        this.baseVo = baseVo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The typed list write pairs with createTypedArrayList(HeadVoInfo.CREATOR) in the
        // constructor; baseVo goes through writeParcelable with the caller's flags.
        parcel.writeTypedList(headVo);
        parcel.writeParcelable(baseVo, i);
        parcel.writeString(remark);
        parcel.writeString(processDetail);
    }

    public ApprovalDetailInfo() {
    }

    protected ApprovalDetailInfo(Parcel in) {
        headVo = in.createTypedArrayList(HeadVoInfo.CREATOR);
        // The BaseVoInfo class loader lets readParcelable find that class's CREATOR.
        baseVo = in.readParcelable(BaseVoInfo.class.getClassLoader());
        remark = in.readString();
        processDetail = in.readString();
    }

    public static final Creator<ApprovalDetailInfo> CREATOR = new Creator<ApprovalDetailInfo>() {
        @Override
        public ApprovalDetailInfo createFromParcel(Parcel in) {
            return new ApprovalDetailInfo(in);
        }

        @Override
        public ApprovalDetailInfo[] newArray(int size) {
            return new ApprovalDetailInfo[size];
        }
    };
}
