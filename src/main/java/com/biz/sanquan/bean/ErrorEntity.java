/*
 * Plain holder for one error-log upload, with eight string fields and their getters and setters.
 * It has no logic and no Parcelable support, and a new instance has every field null until set.
 */
package com.biz.sanquan.bean;

/**
 * An error-log upload: who sent it, from which phone, and the log file's path.
 */
public class ErrorEntity {
    /**
     * userName and createName are two separate values; nothing here fills one from the other.
     */
    private String userName;
    private String createName;
    private String systemType;
    /**
     * systemType and systemVersion are free text; no format is checked.
     */
    private String systemVersion;
    private String mobileBrand;
    private String mobileModel;
    private String remark;
    /**
     * Only the file's path as text; the file itself is neither read nor checked here.
     */
    private String path;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getMobileBrand() {
        return mobileBrand;
    }

    public void setMobileBrand(String mobileBrand) {
        this.mobileBrand = mobileBrand;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
