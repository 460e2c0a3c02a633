/*
 * Collects the values for saving one product entry: product identity and unit, price, quantities,
 * production date, pictures, and the customer the entry belongs to. Callers fill it through
 * setters and then pass it along. As a Parcelable, it writes itself as a single GsonUtil JSON
 * string, and CREATOR parses that string back, so the nested picture list crosses a parcel inside
 * the same text. No method checks the fields or derives one from another.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

import java.util.List;

/**
 * A mutable holder with no constructor logic, so every reference field is null and stays so until
 * its setter runs.
 */
public class ProductInfoSaveParams implements Parcelable {
    private String itemCode;
    private String id;
    private String productCode;
    private String productName;
    private String unit;
    /**
     * Price and both quantities are stored as text and never parsed here. A value such as "12.50",
     * or an empty string, is stored and parcelled unchanged, so any arithmetic has to convert
     * first.
     */
    private String price;
    private String quantity;
    private String giveQuantity;
    /**
     * productionDate is plain text; no date format is applied or checked.
     */
    private String productionDate;
    /**
     * Pictures can be held both as NewImageInfo objects here and as text in pictureJson. The two
     * are set independently and neither setter touches the other, so changing one leaves the other
     * as it was.
     */
    private List<NewImageInfo> pictureVoList;
    private String pictureJson;
    private String unitName;
    private String productType;
    /**
     * The customer code, name and type are three independent strings; nothing looks one up from
     * another.
     */
    private String customerCode;
    private String customerName;
    private String customerType;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getGiveQuantity() {
        return giveQuantity;
    }

    public void setGiveQuantity(String giveQuantity) {
        this.giveQuantity = giveQuantity;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

    public List<NewImageInfo> getPictureVoList() {
        return pictureVoList;
    }

    public void setPictureVoList(List<NewImageInfo> pictureVoList) {
        // Keeps the caller's list reference, not a copy. Later changes to that list show through
        // getPictureVoList and are included the next time the object is parcelled.
        this.pictureVoList = pictureVoList;
    }

    public String getPictureJson() {
        return pictureJson;
    }

    public void setPictureJson(String pictureJson) {
        this.pictureJson = pictureJson;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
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

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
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
        // The NewImageInfo entries are written as part of this JSON text rather than through
        // parcel calls of their own.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<ProductInfoSaveParams> CREATOR = new Creator<ProductInfoSaveParams>() {
        @Override
        public ProductInfoSaveParams createFromParcel(Parcel source) {
            // Must read the single string that writeToParcel wrote, and nothing else, so that the
            // parcel position stays aligned with the writer.
            return GsonUtil.fromJson(source.readString(), ProductInfoSaveParams.class);
        }

        @Override
        public ProductInfoSaveParams[] newArray(int size) {
            // Array slots start null.
            return new ProductInfoSaveParams[size];
        }
    };
}
