/*
 * One catalogue entry of an audit checklist, with its codes, ordering, check state and collection
 * id, passed between components as a Parcelable. Getters and setters cover every field. The Parcel
 * layout is nine values: four strings, three ints, then two strings. writeToParcel and the Parcel
 * constructor must keep that sequence identical, or each later field is read from the wrong slot.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AuditToolsItems implements Parcelable {

    private String id;
    private String configCode;
    private String catalogueCode;
    private String catalogueName;
    /**
     * The numeric codes are kept as ints, so they are parcelled with writeInt and readInt rather
     * than as strings.
     */
    private int businessUnitCode;
    private int masterCatalogue;
    private int orders;
    private String checkStatus; //状态，上传图片后返回图片id,
    /**
     * Parcelled last, after checkStatus.
     */
    private String collectionId;

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConfigCode() {
        return configCode;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public String getCatalogueCode() {
        return catalogueCode;
    }

    public void setCatalogueCode(String catalogueCode) {
        this.catalogueCode = catalogueCode;
    }

    public String getCatalogueName() {
        return catalogueName;
    }

    public void setCatalogueName(String catalogueName) {
        this.catalogueName = catalogueName;
    }

    public int getBusinessUnitCode() {
        return businessUnitCode;
    }

    public void setBusinessUnitCode(int businessUnitCode) {
        this.businessUnitCode = businessUnitCode;
    }

    public int getMasterCatalogue() {
        return masterCatalogue;
    }

    public void setMasterCatalogue(int masterCatalogue) {
        this.masterCatalogue = masterCatalogue;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public AuditToolsItems() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(configCode);
        parcel.writeString(catalogueCode);
        parcel.writeString(catalogueName);
        parcel.writeInt(businessUnitCode);
        parcel.writeInt(masterCatalogue);
        parcel.writeInt(orders);
        parcel.writeString(checkStatus);
        parcel.writeString(collectionId);
    }

    /**
     * Mirrors writeToParcel field by field; the three readInt calls sit between catalogueName and
     * checkStatus.
     */
    protected AuditToolsItems(Parcel in) {
        id = in.readString();
        configCode = in.readString();
        catalogueCode = in.readString();
        catalogueName = in.readString();
        businessUnitCode = in.readInt();
        masterCatalogue = in.readInt();
        orders = in.readInt();
        checkStatus = in.readString();
        collectionId = in.readString();
    }

    /**
     * Android uses this to rebuild items from a Parcel and to allocate arrays of them.
     */
    public static final Creator<AuditToolsItems> CREATOR = new Creator<AuditToolsItems>() {
        @Override
        public AuditToolsItems createFromParcel(Parcel in) {
            return new AuditToolsItems(in);
        }

        @Override
        public AuditToolsItems[] newArray(int size) {
            return new AuditToolsItems[size];
        }
    };
}
