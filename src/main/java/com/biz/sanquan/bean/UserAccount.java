/*
 * Holds the account fields together with a nested UserInfoEntity and two lists, and passes all of
 * them through parcels as a single JSON string. writeToParcel writes the whole graph through
 * GsonUtil and CREATOR parses it back, so the nested objects travel without parcel code of their
 * own.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

import java.util.List;

/**
 * The logged-in user, as the log-in answer gives it: person, positions, menus and the log-in flags.
 */
public class UserAccount implements Parcelable {
    /**
     * userID and userName here are independent of the userId and userName fields of
     * UserInfoEntity; nothing in this class keeps them equal.
     */
    private String userID;
    private String userName;
    private String employName;
    private String phoneNum;
    /**
     * UserInfoEntity is not Parcelable itself; it can sit here only because it goes into the
     * parcel as part of this object's JSON.
     */
    private UserInfoEntity userInfoEntity;
    /**
     * Both lists are carried inside the same JSON string; they are null unless set or filled by
     * the parse.
     */
    private List<PosInfo> posInfos;
    private List<UserMenu> tpMenues;
    private boolean changePass;
    /**
     * An int where changePass and level are booleans; with the int default, an account never
     * filled in reads 0.
     */
    private int hasFirstTime;
    /**
     * A String, not a boolean, so getIsShow returns whatever text was set or parsed, and null if
     * none.
     */
    private String isShow;
    private String tips;
    private String wgtName;
    private boolean level;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmployName() {
        return employName;
    }

    public void setEmployName(String employName) {
        this.employName = employName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public UserInfoEntity getUserInfoEntity() {
        return userInfoEntity;
    }

    public void setUserInfoEntity(UserInfoEntity userInfoEntity) {
        this.userInfoEntity = userInfoEntity;
    }

    public List<PosInfo> getPosInfos() {
        return posInfos;
    }

    public void setPosInfos(List<PosInfo> posInfos) {
        this.posInfos = posInfos;
    }

    public List<UserMenu> getTpMenues() {
        return tpMenues;
    }

    public void setTpMenues(List<UserMenu> tpMenues) {
        this.tpMenues = tpMenues;
    }

    public boolean isChangePass() {
        return changePass;
    }

    public void setChangePass(boolean changePass) {
        this.changePass = changePass;
    }

    public int getHasFirstTime() {
        return hasFirstTime;
    }

    public void setHasFirstTime(int hasFirstTime) {
        this.hasFirstTime = hasFirstTime;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getWgtName() {
        return wgtName;
    }

    public void setWgtName(String wgtName) {
        this.wgtName = wgtName;
    }

    public boolean isLevel() {
        return level;
    }

    public void setLevel(boolean level) {
        this.level = level;
    }

    @Override
    public int describeContents() {
        // Zero, as the parcel carries only the JSON string.
        return 0;
    }

    /**
     * Parcelled as its JSON, the same form the log-in answer brings it in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<UserAccount> CREATOR = new Creator<UserAccount>() {
        @Override
        public UserAccount createFromParcel(Parcel source) {
            // Rebuilds the account, with its nested entity and lists, from the one string written
            // above.
            return GsonUtil.fromJson(source.readString(), UserAccount.class);
        }

        @Override
        public UserAccount[] newArray(int size) {
            return new UserAccount[size];
        }
    };
}
