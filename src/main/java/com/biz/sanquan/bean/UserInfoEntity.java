/*
 * Plain holder of eleven strings, the user's ids and names plus the pos and depart groups, with a
 * getter and setter for each and no logic. It is not Parcelable, so it crosses a parcel only
 * inside UserAccount, whose JSON form carries it.
 */
package com.biz.sanquan.bean;

/**
 * The logged-in user's person and current position.
 */
public class UserInfoEntity {
    private String userId;
    private String userName;
    private String realName;
    /**
     * The pos fields describe the position as one group of five strings; nothing here checks that
     * they belong together.
     */
    private String posId;
    private String posCode;
    private String posName;
    /**
     * A String, not a boolean; whatever text was set is returned as it is.
     */
    private String posFlag;
    private String posTypeName;
    /**
     * The depart fields form a second group of id, code and name.
     */
    private String departId;
    private String departCode;
    private String departName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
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

    public String getPosFlag() {
        return posFlag;
    }

    public void setPosFlag(String posFlag) {
        this.posFlag = posFlag;
    }

    public String getPosTypeName() {
        return posTypeName;
    }

    public void setPosTypeName(String posTypeName) {
        this.posTypeName = posTypeName;
    }

    public String getDepartId() {
        return departId;
    }

    public void setDepartId(String departId) {
        this.departId = departId;
    }

    public String getDepartCode() {
        return departCode;
    }

    public void setDepartCode(String departCode) {
        this.departCode = departCode;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }
}
