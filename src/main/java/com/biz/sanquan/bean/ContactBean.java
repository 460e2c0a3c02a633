/*
 * Carries one contact for an indexed contact list and across Android components. The list reads
 * getFieldIndexBy to place each entry. Parcelling goes through a single JSON string made by
 * GsonUtil, so writeToParcel and CREATOR must stay mirror images of each other.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * A colleague: person, position and phone.
 */
public class ContactBean implements IndexableEntity, Parcelable {
    private String userId;
    private String posId;
    private String posCode;
    private String posName;
    private String realName;
    private String mobilePhone;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getPosCode() {
        return posCode;
    }

    public void setPosCode(String posCode) {
        this.posCode = posCode;
    }

    public String getPosName() {
        return posName;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    @Override
    public String getFieldIndexBy() {
        // Entries are indexed by the person's real name, not by position name or code.
        return realName;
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
        // The whole object goes into this one string, so a new field needs no change here or in
        // createFromParcel, provided GsonUtil carries it.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<ContactBean> CREATOR = new Creator<ContactBean>() {
        @Override
        public ContactBean createFromParcel(Parcel source) {
            // Reads back exactly the one string written above; anything written before or after it
            // would shift this read.
            return GsonUtil.fromJson(source.readString(), ContactBean.class);
        }

        @Override
        public ContactBean[] newArray(int size) {
            return new ContactBean[size];
        }
    };
}
