/*
 * Carries one attendance application record with its approval state and passes it between Android
 * components as a Parcelable. Fields are public, and getBpmStatusText turns the numeric approval
 * state into a display label. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so adding or moving a field means changing both together.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ApplyAttendanceBean implements Parcelable {

    public String id;
    public String fullName;
    public String userName;
    public String waDate;
    public String orgCode;
    public String submitTime;
    public String signInOrOut;
    public String remark;
    /**
     * The numeric approval state; only 0, 1 and 2 have labels in getBpmStatusText.
     */
    public int bpmStatus;
    public String bpmMan;
    public String bpmAdvice;
    public String attendanceStatus;

    /**
     * Maps 0 to the not-yet-approved label, 1 to approved and 2 to rejected; any other value, such
     * as 3 or -1, gives an empty string.
     */
    public String getBpmStatusText() {
        switch (bpmStatus) {
            case 0:
                return "未审批";
            case 1:
                return "审批通过";
            case 2:
                return "驳回";
        }
        return "";
    }

    public ApplyAttendanceBean() {
    }

    protected ApplyAttendanceBean(Parcel in) {
        id= in.readString();
        fullName = in.readString();
        userName = in.readString();
        waDate = in.readString();
        orgCode = in.readString();
        submitTime = in.readString();
        signInOrOut = in.readString();
        remark = in.readString();
        // Read as an int in ninth position, matching the writeInt in writeToParcel.
        bpmStatus = in.readInt();
        bpmMan = in.readString();
        bpmAdvice = in.readString();
        attendanceStatus = in.readString();
    }

    public static final Creator<ApplyAttendanceBean> CREATOR = new Creator<ApplyAttendanceBean>() {
        @Override
        public ApplyAttendanceBean createFromParcel(Parcel in) {
            return new ApplyAttendanceBean(in);
        }

        @Override
        public ApplyAttendanceBean[] newArray(int size) {
            return new ApplyAttendanceBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(fullName);
        parcel.writeString(userName);
        parcel.writeString(waDate);
        parcel.writeString(orgCode);
        parcel.writeString(submitTime);
        parcel.writeString(signInOrOut);
        parcel.writeString(remark);
        parcel.writeInt(bpmStatus);
        parcel.writeString(bpmMan);
        parcel.writeString(bpmAdvice);
        parcel.writeString(attendanceStatus);
    }
}
