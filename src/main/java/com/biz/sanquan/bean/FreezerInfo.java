/*
 * Carries one freezer record between screens as a Parcelable, with display helpers for its status
 * codes. Status codes arrive as strings. getCheckStatusStr and getAcceptanceStatusStr turn them
 * into Chinese labels, and getAcceptanceStatusColor maps them to a color resource. Parceling
 * writes and reads the fields in one fixed order, so writeToParcel and the Parcel constructor must
 * change together.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.biz.sanquan.R;

import java.util.List;

/**
 * 冰柜信息
 */
public class FreezerInfo implements Parcelable {
    /**
     * Android uses this to rebuild a FreezerInfo from a Parcel. It delegates to the protected
     * constructor, so the field order there is what matters.
     */
    public static final Creator<FreezerInfo> CREATOR = new Creator<FreezerInfo>() {
        @Override
        public FreezerInfo createFromParcel(Parcel source) {
            return new FreezerInfo(source);
        }

        @Override
        public FreezerInfo[] newArray(int size) {
            return new FreezerInfo[size];
        }
    };
    /**
     * This is only a UI selection flag, but it still travels through the parcel as a single byte.
     */
    private boolean isCheck;
    public String id;

    /**
     * 冰箱编码
     */
    public String fridgeCode;

    /**
     * 供应商编码
     */
    public String fridgeSupplier;

    /**
     * 供应商名称
     */
    public String fridgeSupplierName;

    /**
     * 冰箱型号
     */
    public String fridgeModel;

    /**
     * 冰箱类型
     */
    public String fridgeType;
    /**
     * This field is private and read only through its getter and setter, unlike the public fields
     * around it.
     */
    private String acceptanceDate;

    /**
     * 冰箱标准
     */
    public String fridgeStandard;

    /**
     * 冰箱台数
     */
    public String fridgeQuantity;

    /**
     * 送货时间
     */
    public String deliveryDate;

    /**
     * 终端编码
     */
    public String terminalCode;

    /**
     * 终端名称
     */
    public String terminalName;

    /**
     * 备注
     */
    public String remark;

    /**
     * 验收状态
     */
    public String acceptanceStatus;

    /**
     * 图片id
     */
    public List<String> images;

    /**
     * 上次检查时间
     */
    public String maxTime;

    /**
     * 当月是否检查 0-否 1-是
     */
    public String checkStatus;

    /**
     * This int defaults to 0 and is parceled with writeInt and readInt.
     */
    public int isRight = 0;

    /**
     * Maps "0" to 当月未检查 and "1" to 当月已检查. Any other value is returned unchanged, so a null
     * checkStatus returns null rather than an empty string.
     */
    public String getCheckStatusStr() {
        String str = "";
        if (TextUtils.equals(checkStatus, "0")) {
            str = "当月未检查";
        } else if (TextUtils.equals(checkStatus, "1")) {
            str = "当月已检查";
        }else {
            str = checkStatus;
        }
        return str;
    }

    public FreezerInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: type, then standard, then
     * model. This differs from the declaration order, and any reordering here would shift every
     * later value.
     */
    protected FreezerInfo(Parcel in) {
        this.id = in.readString();
        this.fridgeCode = in.readString();
        this.fridgeSupplier = in.readString();
        this.fridgeSupplierName = in.readString();
        this.fridgeType = in.readString();
        this.fridgeStandard = in.readString();
        this.fridgeModel = in.readString();
        this.remark = in.readString();
        this.deliveryDate = in.readString();
        this.terminalCode = in.readString();
        this.terminalName = in.readString();
        this.fridgeQuantity = in.readString();
        this.acceptanceStatus = in.readString();
        // Pairs with writeStringList. A null list written there comes back as null.
        this.images = in.createStringArrayList();
        this.checkStatus = in.readString();
        this.maxTime = in.readString();
        this.isRight = in.readInt();
        this.acceptanceDate = in.readString();
        // isCheck is stored as one byte, so any nonzero byte reads back as true.
        this.isCheck = in.readByte() != 0;
    }

    public String getAcceptanceDate() {
        return acceptanceDate;
    }

    public void setAcceptanceDate(String acceptanceDate) {
        this.acceptanceDate = acceptanceDate;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }


    /**
     * "0", "1" and "2" map to the not accepted, partly accepted and fully accepted labels. Any
     * other value, null included, yields 未知.
     */
    public String getAcceptanceStatusStr() {
        String str = "";
        if (TextUtils.equals(acceptanceStatus, "0")) {
            str = "未验收";
        } else if (TextUtils.equals(acceptanceStatus, "1")) {
            str = "部分验收";
        } else if (TextUtils.equals(acceptanceStatus, "2")) {
            str = "全部验收";
        } else {
            str = "未知";
        }
        return str;
    }

    /**
     * Maps "0" to green_light and "2" to red_light. "1" and every other value give orange_light,
     * so the starting value only matters as that fallback.
     */
    public int getAcceptanceStatusColor() {
        int colorID = R.color.orange_light;
        if (TextUtils.equals(acceptanceStatus, "0")) {
            colorID = R.color.green_light;
        } else if (TextUtils.equals(acceptanceStatus, "1")) {
            colorID = R.color.orange_light;
        } else if (TextUtils.equals(acceptanceStatus, "2")) {
            colorID = R.color.red_light;
        } else {
            colorID = R.color.orange_light;
        }

        return colorID;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must stay identical to the Parcel constructor: strings, the image list,
     * checkStatus, maxTime, the isRight int, acceptanceDate, and finally the isCheck byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.fridgeCode);
        dest.writeString(this.fridgeSupplier);
        dest.writeString(this.fridgeSupplierName);
        dest.writeString(this.fridgeType);
        dest.writeString(this.fridgeStandard);
        dest.writeString(this.fridgeModel);
        dest.writeString(this.remark);
        dest.writeString(this.deliveryDate);
        dest.writeString(this.terminalCode);
        dest.writeString(this.terminalName);
        dest.writeString(this.fridgeQuantity);
        dest.writeString(this.acceptanceStatus);
        dest.writeStringList(this.images);
        dest.writeString(this.checkStatus);
        dest.writeString(this.maxTime);
        dest.writeInt(this.isRight);
        dest.writeString(this.acceptanceDate);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }
}
