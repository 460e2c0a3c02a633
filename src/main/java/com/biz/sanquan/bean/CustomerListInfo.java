/*
 * Carries one customer and terminal entry of a list, with a workflow task id and process instance
 * id, addresses, coordinates, deviation values, a photo flag and a selection flag. Apart from the
 * selection flag, every value is a string kept exactly as set, so numbers such as coordinates must
 * be parsed by whoever uses them. The object moves between Android components as one JSON string:
 * writeToParcel writes it and CREATOR rebuilds it through GsonUtil, so the two must stay in step.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

public class CustomerListInfo implements Parcelable {
    /**
     * The only non-string field: it starts false on a new object and changes only through
     * setCheck.
     */
    private boolean check;
    private String taskId;
    private String processInstanceId;
    private String terminalName;
    private String extChar7;
    private String customerName;
    private String customerRealId;
    private String extChar10;
    private String extChar9;
    private String pendingTrialPerson;
    private String status;
    private String name;
    /**
     * The spelling adress is shared by the field, getAdress and setAdress; realaddress is a
     * separate field, and neither is derived from the other.
     */
    private String adress;
    private String tempDeviation;
    private String terminalId;
    private String customerType;
    private String realaddress;
    /**
     * deviation and tempDeviation are strings that are not computed here; whatever sets them
     * decides their unit and form.
     */
    private String deviation;
    private String customerCode;
    /**
     * photoFlag is a string, not a boolean, and this class fixes no allowed values for it.
     */
    private String photoFlag;
    /**
     * realLatitude and realLongitude are strings, so a caller parses them, for example "31.25" to
     * 31.25, before any distance or map work; nothing here checks that both are present.
     */
    private String realLatitude;
    private String realLongitude;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public String getExtChar7() {
        return extChar7;
    }

    public void setExtChar7(String extChar7) {
        this.extChar7 = extChar7;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerRealId() {
        return customerRealId;
    }

    public void setCustomerRealId(String customerRealId) {
        this.customerRealId = customerRealId;
    }

    public String getExtChar10() {
        return extChar10;
    }

    public void setExtChar10(String extChar10) {
        this.extChar10 = extChar10;
    }

    public String getExtChar9() {
        return extChar9;
    }

    public void setExtChar9(String extChar9) {
        this.extChar9 = extChar9;
    }

    public String getPendingTrialPerson() {
        return pendingTrialPerson;
    }

    public void setPendingTrialPerson(String pendingTrialPerson) {
        this.pendingTrialPerson = pendingTrialPerson;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getTempDeviation() {
        return tempDeviation;
    }

    public void setTempDeviation(String tempDeviation) {
        this.tempDeviation = tempDeviation;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getRealaddress() {
        return realaddress;
    }

    public void setRealaddress(String realaddress) {
        this.realaddress = realaddress;
    }

    public String getDeviation() {
        return deviation;
    }

    public void setDeviation(String deviation) {
        this.deviation = deviation;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getPhotoFlag() {
        return photoFlag;
    }

    public void setPhotoFlag(String photoFlag) {
        this.photoFlag = photoFlag;
    }

    public String getRealLatitude() {
        return realLatitude;
    }

    public void setRealLatitude(String realLatitude) {
        this.realLatitude = realLatitude;
    }

    public String getRealLongitude() {
        return realLongitude;
    }

    public void setRealLongitude(String realLongitude) {
        this.realLongitude = realLongitude;
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors, which holds since only one string is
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

    /**
     * Android finds this public static final field by its name, CREATOR, when it rebuilds the
     * object from a parcel.
     */
    public static final Creator<CustomerListInfo> CREATOR = new Creator<CustomerListInfo>() {
        @Override
        public CustomerListInfo createFromParcel(Parcel source) {
            // Reads the single string writeToParcel wrote and gives it to GsonUtil, yielding a new
            // CustomerListInfo rather than the instance that was written.
            return GsonUtil.fromJson(source.readString(), CustomerListInfo.class);
        }

        @Override
        public CustomerListInfo[] newArray(int size) {
            // An array of nulls of the requested size, as the Parcelable contract asks for typed
            // arrays.
            return new CustomerListInfo[size];
        }
    };
}
