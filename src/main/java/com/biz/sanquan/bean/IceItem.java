/*
 * Describes a fridge type as a Parcelable bean with private fields behind getters and setters. It
 * can be passed between Android components in an Intent or Bundle. writeToParcel and the Parcel
 * constructor handle the same seven strings in the same order, which is what keeps a round trip
 * intact.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 冰箱类型
 */
public class IceItem implements Parcelable {

    /**
     * Rebuilds an IceItem from a Parcel through the protected constructor. newArray only sizes the
     * array and leaves every slot null.
     */
    public static final Creator<IceItem> CREATOR = new Creator<IceItem>() {
        @Override
        public IceItem createFromParcel(Parcel source) {
            return new IceItem(source);
        }

        @Override
        public IceItem[] newArray(int size) {
            return new IceItem[size];
        }
    };

    /**
     * All seven fields are Strings and are parceled as Strings, so null values survive the round
     * trip.
     */
    private String id;
    private String fridgeCode;
    private String fridgeBrand;
    private String fridgeModel;
    private String fridgeStandard;
    private String fridgeType;
    private String fridgeTypeName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFridgeTypeName() {
        return fridgeTypeName;
    }

    public void setFridgeTypeName(String fridgeTypeName) {
        this.fridgeTypeName = fridgeTypeName;
    }

    public String getFridgeCode() {
        return fridgeCode;
    }

    public void setFridgeCode(String fridgeCode) {
        this.fridgeCode = fridgeCode;
    }

    public String getFridgeBrand() {
        return fridgeBrand;
    }

    public void setFridgeBrand(String fridgeBrand) {
        this.fridgeBrand = fridgeBrand;
    }

    public String getFridgeModel() {
        return fridgeModel;
    }

    public void setFridgeModel(String fridgeModel) {
        this.fridgeModel = fridgeModel;
    }

    public String getFridgeStandard() {
        return fridgeStandard;
    }

    public void setFridgeStandard(String fridgeStandard) {
        this.fridgeStandard = fridgeStandard;
    }

    public String getFridgeType() {
        return fridgeType;
    }

    public void setFridgeType(String fridgeType) {
        this.fridgeType = fridgeType;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, code, brand, model, standard, type and type name. The Parcel constructor must
     * read them back in this same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.fridgeCode);
        dest.writeString(this.fridgeBrand);
        dest.writeString(this.fridgeModel);
        dest.writeString(this.fridgeStandard);
        dest.writeString(this.fridgeType);
        dest.writeString(this.fridgeTypeName);
    }

    /**
     * A no-argument constructor for building an item and then filling it through the setters.
     */
    public IceItem() {
    }

    /**
     * Mirrors writeToParcel field for field. Adding a field means adding it at the same position
     * in both methods.
     */
    protected IceItem(Parcel in) {
        this.id = in.readString();
        this.fridgeCode = in.readString();
        this.fridgeBrand = in.readString();
        this.fridgeModel = in.readString();
        this.fridgeStandard = in.readString();
        this.fridgeType = in.readString();
        this.fridgeTypeName = in.readString();
    }
}
