/*
 * Holds one store as a list row: customer and terminal codes and names, a search date range,
 * address, distance and coordinates, all as strings. The object crosses an Android Parcel as one
 * JSON string written by writeToParcel and turned back into a new instance by CREATOR. Because
 * every field is text, any date comparison, distance sorting or map placement has to parse these
 * values first.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

public class AuditToolsTerminalStore implements Parcelable {
    private String customerType;
    private String id;
    private String customerCode;
    private String customerName;
    private String terminalName;
    /**
     * A string flag, not a boolean; nothing here limits which values it may hold.
     */
    private String isHaveFridgeCheck;
    private String terminalCode;
    /**
     * Begin and end dates are separate strings, with no check that begin comes before end.
     */
    private String searchBeginDate;
    private String searchEndDate;
    private String address;
    private String customerTypeText;
    /**
     * Held as text, so sorting stores by it as strings would put "10" before "9"; parse it before
     * comparing.
     */
    private String distance;
    /**
     * Unlike Attendance, which keeps coordinates as doubles, these are strings, so passing them to
     * map or distance code needs a parse that can fail on empty or malformed text.
     */
    private String latitude;
    private String longitude;

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public String getIsHaveFridgeCheck() {
        return isHaveFridgeCheck;
    }

    public void setIsHaveFridgeCheck(String isHaveFridgeCheck) {
        this.isHaveFridgeCheck = isHaveFridgeCheck;
    }

    public String getTerminalCode() {
        return terminalCode;
    }

    public void setTerminalCode(String terminalCode) {
        this.terminalCode = terminalCode;
    }

    public String getSearchBeginDate() {
        return searchBeginDate;
    }

    public void setSearchBeginDate(String searchBeginDate) {
        this.searchBeginDate = searchBeginDate;
    }

    public String getSearchEndDate() {
        return searchEndDate;
    }

    public void setSearchEndDate(String searchEndDate) {
        this.searchEndDate = searchEndDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCustomerTypeText() {
        return customerTypeText;
    }

    public void setCustomerTypeText(String customerTypeText) {
        this.customerTypeText = customerTypeText;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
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
        // One string holds every field, so adding a field needs no change here or in
        // createFromParcel.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<AuditToolsTerminalStore> CREATOR = new Creator<AuditToolsTerminalStore>() {
        @Override
        public AuditToolsTerminalStore createFromParcel(Parcel source) {
            return GsonUtil.fromJson(source.readString(), AuditToolsTerminalStore.class);
        }

        @Override
        public AuditToolsTerminalStore[] newArray(int size) {
            // The slots start null, and the Parcel reading code fills them.
            return new AuditToolsTerminalStore[size];
        }
    };
}
