/*
 * Holds an area's id, level and name as strings and crosses an Android Parcel as one JSON string.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

public class AuditToolsArea implements Parcelable {
    private String id;
    /**
     * Held as text, so any ordering of levels needs parsing by the caller.
     */
    private String areaLevel;
    private String businessAreaName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAreaLevel() {
        return areaLevel;
    }

    public void setAreaLevel(String areaLevel) {
        this.areaLevel = areaLevel;
    }

    public String getBusinessAreaName() {
        return businessAreaName;
    }

    public void setBusinessAreaName(String businessAreaName) {
        this.businessAreaName = businessAreaName;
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
        // The whole object goes into one string, so createFromParcel must take back exactly one
        // string.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<AuditToolsArea> CREATOR = new Creator<AuditToolsArea>() {
        @Override
        public AuditToolsArea createFromParcel(Parcel source) {
            return GsonUtil.fromJson(source.readString(), AuditToolsArea.class);
        }

        @Override
        public AuditToolsArea[] newArray(int size) {
            // Returns an array of nulls, which the Parcel code fills slot by slot when it reads an
            // array of these.
            return new AuditToolsArea[size];
        }
    };
}
