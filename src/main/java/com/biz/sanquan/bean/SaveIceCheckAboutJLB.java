/*
 * Carries one fridge check record to be saved. It holds the person's position, user name and full
 * name; the fridge code, type and type name; proportion and typeIsMatch; the terminal and customer
 * type; the executed address and audit time; and a picture list. Every value is a String except
 * the NewImageInfo list, and the class does no computing or validation. It parcels itself as one
 * GsonUtil JSON string, and CREATOR rebuilds it from that string, so the pictures travel inside
 * the same text.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

import java.util.List;

public class SaveIceCheckAboutJLB implements Parcelable {
    private String id;
    private String positionName;
    /**
     * username and fullname are kept separately; neither is derived from the other.
     */
    private String username;
    private String fullname;
    /**
     * proportion is a String, so a value like "0.8" or "80%" is held exactly as given. Nothing
     * here parses it or bounds it.
     */
    private String proportion;
    /**
     * typeIsMatch is also text rather than a boolean, and it is not computed from fridgeType; each
     * is set on its own.
     */
    private String typeIsMatch;
    private String fridgeCode;
    private String fridgeType;
    /**
     * fridgeTypeName sits beside fridgeType as a separate value, and neither setter fills in the
     * other.
     */
    private String fridgeTypeName;
    /**
     * There is no initializer, so the list is null until set. The setter keeps the caller's list,
     * so later edits to that list appear in the next parcel.
     */
    private List<NewImageInfo> picVoList;
    private String customerType;
    private String terminalCode;
    private String terminalName;
    private String executedAddress;
    /**
     * auditTime is plain text; no date parsing or formatting is applied.
     */
    private String auditTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public String getTypeIsMatch() {
        return typeIsMatch;
    }

    public void setTypeIsMatch(String typeIsMatch) {
        this.typeIsMatch = typeIsMatch;
    }

    public String getFridgeCode() {
        return fridgeCode;
    }

    public void setFridgeCode(String fridgeCode) {
        this.fridgeCode = fridgeCode;
    }

    public String getFridgeType() {
        return fridgeType;
    }

    public void setFridgeType(String fridgeType) {
        this.fridgeType = fridgeType;
    }

    public String getFridgeTypeName() {
        return fridgeTypeName;
    }

    public void setFridgeTypeName(String fridgeTypeName) {
        this.fridgeTypeName = fridgeTypeName;
    }

    public List<NewImageInfo> getPicVoList() {
        return picVoList;
    }

    public void setPicVoList(List<NewImageInfo> picVoList) {
        this.picVoList = picVoList;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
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

    public String getExecutedAddress() {
        return executedAddress;
    }

    public void setExecutedAddress(String executedAddress) {
        this.executedAddress = executedAddress;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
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
        // Writes the whole record, picture list included, as one string.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<SaveIceCheckAboutJLB> CREATOR = new Creator<SaveIceCheckAboutJLB>() {
        @Override
        public SaveIceCheckAboutJLB createFromParcel(Parcel source) {
            // Reads back only that string to rebuild the record.
            return GsonUtil.fromJson(source.readString(), SaveIceCheckAboutJLB.class);
        }

        @Override
        public SaveIceCheckAboutJLB[] newArray(int size) {
            return new SaveIceCheckAboutJLB[size];
        }
    };
}
