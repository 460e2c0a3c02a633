/*
 * Holds one action-check record with its terminal, activity, status, location and picture data,
 * mostly as Strings. It crosses Android parcels as a single JSON string: writeToParcel writes the
 * whole object through GsonUtil, and CREATOR reads it back into a new instance. The nested
 * ImageBen uses the same scheme for a path and a description.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

import java.util.List;

/**
 * Some fields are public and are used directly; the private ones are reached only through their
 * getters and setters.
 */
public class ActionCheckInfo implements Parcelable {
    public String id;
    /**
     * collCount and the other public fields without an accessor (seasonNum, amount, quantity,
     * displayTypeName, productName, auditMaterialName, remark, actDaRequireName, actCount) are
     * read and written only as fields.
     */
    public String collCount;
    public String seasonNum;
    private String reCheckReason;
    private String aiResult;
    public String terminalCode;
    public String terminalName;
    /**
     * amount and quantity are kept as text, as they arrive. Nothing here parses or checks them, so
     * a caller needing a number must convert it and deal with a non-numeric value.
     */
    public String amount;
    public String quantity;
    public String displayTypeName;
    public String productName;
    public String auditMaterialName;
    public String remark;
    public String actDaRequireName;
    private String exampleImgPath;
    /**
     * This flag and isNotChecked, isToTerminal and isChecked are Strings whose values are not
     * checked or converted here.
     */
    private String isLocalPicture;
    private String checkStatus;
    public String actCount;
    private String isNotChecked;
    /**
     * distance, realLatitude and realLongitude are text too; any arithmetic on them needs
     * conversion by the caller.
     */
    private String distance;
    private String realLatitude;
    private String realLongitude;
    private String totalTerminal;
    private String isToTerminal;
    private String isChecked;
    public String actCode;
    private String customerRealId;
    public String address;
    private String checkStatusDesc;
    public String actName;
    public String costAccountName;
    public String beginDate;
    public String endDate;
    public String customerName;
    /**
     * Stays null until set or filled from JSON; it goes through the same JSON round trip as the
     * other fields when parcelled.
     */
    private List<NewImageInfo> picVoList;
    private String createPsDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReCheckReason() {
        return reCheckReason;
    }

    public void setReCheckReason(String reCheckReason) {
        this.reCheckReason = reCheckReason;
    }

    public String getAiResult() {
        return aiResult;
    }

    public void setAiResult(String aiResult) {
        this.aiResult = aiResult;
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

    public String getExampleImgPath() {
        return exampleImgPath;
    }

    public void setExampleImgPath(String exampleImgPath) {
        this.exampleImgPath = exampleImgPath;
    }

    public String getIsLocalPicture() {
        return isLocalPicture;
    }

    public void setIsLocalPicture(String isLocalPicture) {
        this.isLocalPicture = isLocalPicture;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getIsNotChecked() {
        return isNotChecked;
    }

    public void setIsNotChecked(String isNotChecked) {
        this.isNotChecked = isNotChecked;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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

    public String getTotalTerminal() {
        return totalTerminal;
    }

    public void setTotalTerminal(String totalTerminal) {
        this.totalTerminal = totalTerminal;
    }

    public String getIsToTerminal() {
        return isToTerminal;
    }

    public void setIsToTerminal(String isToTerminal) {
        this.isToTerminal = isToTerminal;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public String getActCode() {
        return actCode;
    }

    public void setActCode(String actCode) {
        this.actCode = actCode;
    }

    public String getCustomerRealId() {
        return customerRealId;
    }

    public void setCustomerRealId(String customerRealId) {
        this.customerRealId = customerRealId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCheckStatusDesc() {
        return checkStatusDesc;
    }

    public void setCheckStatusDesc(String checkStatusDesc) {
        this.checkStatusDesc = checkStatusDesc;
    }

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public String getCostAccountName() {
        return costAccountName;
    }

    public void setCostAccountName(String costAccountName) {
        this.costAccountName = costAccountName;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * Returns the list itself, so changes a caller makes to it change this bean.
     */
    public List<NewImageInfo> getPicVoList() {
        return picVoList;
    }

    /**
     * Stores the given list reference without copying it.
     */
    public void setPicVoList(List<NewImageInfo> picVoList) {
        this.picVoList = picVoList;
    }

    public String getCreatePsDate() {
        return createPsDate;
    }

    public void setCreatePsDate(String createPsDate) {
        this.createPsDate = createPsDate;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only a string is written, with no file descriptors.
        return 0;
    }

    /**
     * Parcelled as its JSON, the form the server sends it in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object becomes one string, pictures included, so the parcel grows with
        // picVoList. Only what GsonUtil serializes survives the round trip. For example, a bean
        // with two entries in picVoList is written as one JSON string holding both and rebuilt as
        // a new object holding both.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<ActionCheckInfo> CREATOR = new Creator<ActionCheckInfo>() {
        @Override
        public ActionCheckInfo createFromParcel(Parcel source) {
            // Reads the one string that writeToParcel wrote. The result is a new instance built
            // from the JSON, not the object that was parcelled.
            return GsonUtil.fromJson(source.readString(), ActionCheckInfo.class);
        }

        @Override
        public ActionCheckInfo[] newArray(int size) {
            // The array's elements start as null.
            return new ActionCheckInfo[size];
        }
    };

    /**
     * Holds an image path and its description, parcelled as JSON just like the outer class. It is
     * separate from picVoList, which holds NewImageInfo.
     */
    public static class ImageBen implements Parcelable {
        private String imgPath;
        private String description;

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        @Override
        public int describeContents() {
            // Returns 0 because only a string is written, with no file descriptors.
            return 0;
        }

        /**
         * Parcelled as its JSON, the form the server sends it in.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(GsonUtil.toJson(this));
        }

        public static final Creator<ImageBen> CREATOR = new Creator<ImageBen>() {
            @Override
            public ImageBen createFromParcel(Parcel source) {
                // Parses into ImageBen itself, matching the single string written by
                // writeToParcel, and returns a new instance.
                return GsonUtil.fromJson(source.readString(), ActionCheckInfo.ImageBen.class);
            }

            @Override
            public ImageBen[] newArray(int size) {
                return new ImageBen[size];
            }
        };
    }
}
