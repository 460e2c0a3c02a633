/*
 * Holds one record of financial figures: a financial name, business unit and organisation names, a
 * year-month, an account name and four amounts, all as strings. It passes between components as a
 * Parcelable. The amounts stay as text, so no number parsing or rounding happens here.
 * writeToParcel and the Parcel constructor handle the ten strings in the same order, starting with
 * id.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CenterVoMapsInfo implements Parcelable {

    /**
     * id has no getter or setter in this class, yet it is written and read first in the parcel.
     */
    private String id;
    private String finacialName;
    private String businessUnitName;
    private String orgName;
    private String yearMonth;
    /**
     * The amounts are strings, so a value such as "1200.50" passes through unchanged, formatting
     * included.
     */
    private String totalCostAmount;
    private String accountName;
    private String periodAmount;
    private String balanceAmount;
    private String costAmount;

    public String getFinacialName() {
        return finacialName;
    }

    public void setFinacialName(String finacialName) {
        this.finacialName = finacialName;
    }

    public String getBusinessUnitName() {
        return businessUnitName;
    }

    public void setBusinessUnitName(String businessUnitName) {
        this.businessUnitName = businessUnitName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public String getTotalCostAmount() {
        return totalCostAmount;
    }

    public void setTotalCostAmount(String totalCostAmount) {
        this.totalCostAmount = totalCostAmount;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getPeriodAmount() {
        return periodAmount;
    }

    public void setPeriodAmount(String periodAmount) {
        this.periodAmount = periodAmount;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public String getCostAmount() {
        return costAmount;
    }

    public void setCostAmount(String costAmount) {
        this.costAmount = costAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Ten writeString calls; their order is the contract the Parcel constructor reads by.
        parcel.writeString(id);
        parcel.writeString(finacialName);
        parcel.writeString(businessUnitName);
        parcel.writeString(orgName);
        parcel.writeString(yearMonth);
        parcel.writeString(totalCostAmount);
        parcel.writeString(accountName);
        parcel.writeString(periodAmount);
        parcel.writeString(balanceAmount);
        parcel.writeString(costAmount);
    }

    public CenterVoMapsInfo() {
    }

    /**
     * Reads the ten strings in the order writeToParcel wrote them; moving one field on either side
     * swaps values between fields instead of failing.
     */
    protected CenterVoMapsInfo(Parcel in) {
        id = in.readString();
        finacialName = in.readString();
        businessUnitName = in.readString();
        orgName = in.readString();
        yearMonth = in.readString();
        totalCostAmount = in.readString();
        accountName = in.readString();
        periodAmount = in.readString();
        balanceAmount = in.readString();
        costAmount = in.readString();
    }

    /**
     * Android uses this to rebuild records from a Parcel and to allocate arrays of them.
     */
    public static final Creator<CenterVoMapsInfo> CREATOR = new Creator<CenterVoMapsInfo>() {
        @Override
        public CenterVoMapsInfo createFromParcel(Parcel in) {
            return new CenterVoMapsInfo(in);
        }

        @Override
        public CenterVoMapsInfo[] newArray(int size) {
            return new CenterVoMapsInfo[size];
        }
    };
}
