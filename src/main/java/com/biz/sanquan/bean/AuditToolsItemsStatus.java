/*
 * Holds five status flags for product, display, fridge, activity and in-store checks, each stored
 * as a string, with plain accessors. Unlike most beans here it is not Parcelable. The sample
 * values in the block comment are "0" or "1", so the flags compare as strings, not ints.
 */
package com.biz.sanquan.bean;

public class AuditToolsItemsStatus {

    /**
     * productStatus : 0
     * displayStatus : 0
     * fridgeStatus : 1
     * actStatus : 0
     * inStoreStatus : 1
     */

    private String productStatus;
    private String displayStatus;
    private String fridgeStatus;
    private String actStatus;
    private String inStoreStatus;

    public String getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    public String getFridgeStatus() {
        return fridgeStatus;
    }

    public void setFridgeStatus(String fridgeStatus) {
        this.fridgeStatus = fridgeStatus;
    }

    public String getActStatus() {
        return actStatus;
    }

    public void setActStatus(String actStatus) {
        this.actStatus = actStatus;
    }

    public String getInStoreStatus() {
        return inStoreStatus;
    }

    public void setInStoreStatus(String inStoreStatus) {
        this.inStoreStatus = inStoreStatus;
    }
}
