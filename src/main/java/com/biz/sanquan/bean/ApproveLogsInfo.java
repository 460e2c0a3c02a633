/*
 * Holds one approval log entry as four strings (its type, person, content and date) and crosses an
 * Android Parcel as a single JSON string that CREATOR turns back into a new instance.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

public class ApproveLogsInfo implements Parcelable {
    private String logType;
    private String approvePerson;
    private String approveContent;
    /**
     * Kept as text exactly as received; nothing here parses it or checks its format.
     */
    private String approveDate;

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public String getApprovePerson() {
        return approvePerson;
    }

    public void setApprovePerson(String approvePerson) {
        this.approvePerson = approvePerson;
    }

    public String getApproveContent() {
        return approveContent;
    }

    public void setApproveContent(String approveContent) {
        this.approveContent = approveContent;
    }

    public String getApproveDate() {
        return approveDate;
    }

    public void setApproveDate(String approveDate) {
        this.approveDate = approveDate;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, which holds because only a string is
        // written.
        return 0;
    }

    /**
     * Parcelled as its JSON, the form the server sends it in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<ApproveLogsInfo> CREATOR = new Creator<ApproveLogsInfo>() {
        @Override
        public ApproveLogsInfo createFromParcel(Parcel source) {
            // Gson fills a new instance from the string, and the class literal here decides which
            // type it builds.
            return GsonUtil.fromJson(source.readString(), ApproveLogsInfo.class);
        }

        @Override
        public ApproveLogsInfo[] newArray(int size) {
            return new ApproveLogsInfo[size];
        }
    };
}
