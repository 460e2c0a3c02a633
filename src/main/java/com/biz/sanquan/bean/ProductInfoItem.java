/*
 * Holds one product record as plain strings with getters and setters: identifiers, name, unit,
 * item type, the display names for unit and item type, and brand. It moves between Android
 * components as a Parcelable. writeToParcel flattens the whole object into one JSON string through
 * GsonUtil, and CREATOR rebuilds an object by parsing that string back. The writer and the reader
 * must therefore stay symmetric.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

/**
 * Each value is a separate String, and no method links one to another: unit and unitName, for
 * example, are set independently.
 */
public class ProductInfoItem implements Parcelable {
    private String id;
    private String itemCode;
    private String productCode;
    private String productName;
    private String unit;
    private String itemType;
    private String unitName;
    private String itemTypeName;
    private String brandName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getItemTypeName() {
        return itemTypeName;
    }

    public void setItemTypeName(String itemTypeName) {
        this.itemTypeName = itemTypeName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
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
        // This one string is the whole parcel payload, so any field that GsonUtil.toJson does not
        // emit is lost on the round trip. The flags argument is not consulted.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<ProductInfoItem> CREATOR = new Creator<ProductInfoItem>() {
        @Override
        public ProductInfoItem createFromParcel(Parcel source) {
            // Reads exactly the one string written above and builds the result from that string
            // alone. Reading anything before it would misalign the parcel.
            return GsonUtil.fromJson(source.readString(), ProductInfoItem.class);
        }

        @Override
        public ProductInfoItem[] newArray(int size) {
            // A new Java array of this length holds null in every slot until it is filled.
            return new ProductInfoItem[size];
        }
    };
}
