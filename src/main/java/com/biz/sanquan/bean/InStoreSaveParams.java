/*
 * Collects what is saved for an in-store record: position id and user name, customer code, name
 * and type, terminal code and name, a location text with its longitude and latitude, and a picture
 * list. All values apart from the picture list are strings kept exactly as set. The object passes
 * between Android components as one JSON string, written by writeToParcel and rebuilt by CREATOR
 * through GsonUtil, so those two must stay in step.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

import java.util.List;

public class InStoreSaveParams implements Parcelable {
    private String positionId;
    private String username;
    private String customerCode;
    private String customerName;
    private String customerType;
    /**
     * inStoreLocation is text, separate from the coordinates; nothing here keeps it consistent
     * with inStoreLng and inStoreLat.
     */
    private String inStoreLocation;
    /**
     * Longitude and latitude are strings, so a caller parses them, for example "121.47" to 121.47,
     * before any numeric use.
     */
    private String inStoreLng;
    private String inStoreLat;
    private String terminalCode;
    private String terminalName;
    /**
     * The setter stores and the getter returns the same list reference, so later changes to the
     * list show here; it is null until set.
     */
    private List<NewImageInfo> pictureVoList;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getInStoreLocation() {
        return inStoreLocation;
    }

    public void setInStoreLocation(String inStoreLocation) {
        this.inStoreLocation = inStoreLocation;
    }

    public String getInStoreLng() {
        return inStoreLng;
    }

    public void setInStoreLng(String inStoreLng) {
        this.inStoreLng = inStoreLng;
    }

    public String getInStoreLat() {
        return inStoreLat;
    }

    public void setInStoreLat(String inStoreLat) {
        this.inStoreLat = inStoreLat;
    }

    public String getTerminalCode() {
        return terminalCode;
    }

    public void setTerminalCode(String terminalCode) {
        this.terminalCode = terminalCode;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public List<NewImageInfo> getPictureVoList() {
        return pictureVoList;
    }

    public void setPictureVoList(List<NewImageInfo> pictureVoList) {
        this.pictureVoList = pictureVoList;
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
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<InStoreSaveParams> CREATOR = new Creator<InStoreSaveParams>() {
        @Override
        public InStoreSaveParams createFromParcel(Parcel source) {
            // Reads the one string writeToParcel wrote; nothing else is read from the parcel.
            return GsonUtil.fromJson(source.readString(), InStoreSaveParams.class);
        }

        @Override
        public InStoreSaveParams[] newArray(int size) {
            return new InStoreSaveParams[size];
        }
    };
}
