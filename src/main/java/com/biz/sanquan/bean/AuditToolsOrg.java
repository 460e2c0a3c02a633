/*
 * Holds an organisation's type, code and name as strings and carries them across an Android Parcel
 * as one JSON string.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

public class AuditToolsOrg implements Parcelable {
    private String orgType;
    private String orgCode;
    private String orgName;

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelled as its JSON, the form the server sends it in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // By default Gson keys the JSON by field name, so a renamed field still compiles but reads
        // back as null from JSON that uses the old key.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<AuditToolsOrg> CREATOR = new Creator<AuditToolsOrg>() {
        @Override
        public AuditToolsOrg createFromParcel(Parcel source) {
            return GsonUtil.fromJson(source.readString(), AuditToolsOrg.class);
        }

        @Override
        public AuditToolsOrg[] newArray(int size) {
            // Required by the Parcelable contract for reading arrays; the slots start null.
            return new AuditToolsOrg[size];
        }
    };
}
