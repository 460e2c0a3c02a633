/*
 * Groups a list of SellAndSavesTableItem rows with three editability flags and two fee values, all
 * stored and returned unchanged by plain getters and setters; nothing here validates or derives a
 * value.
 */
package com.biz.sanquan.bean;

import java.util.List;

public class SellAndSavesManagerInfo {

    /**
     * The editable flags are Strings, not booleans, so their meaning depends on the value the
     * reading code compares against.
     */
    private String purchaseEditable;
    private String salesEditable;
    private String inventoryEditable;

    private String kaFee;
    private String totalKaFee;
    private List<SellAndSavesTableItem> tsTkCustPrdItemVos;

    public String getPurchaseEditable() {
        return purchaseEditable;
    }

    public void setPurchaseEditable(String purchaseEditable) {
        this.purchaseEditable = purchaseEditable;
    }

    public String getSalesEditable() {
        return salesEditable;
    }

    public void setSalesEditable(String salesEditable) {
        this.salesEditable = salesEditable;
    }

    public String getInventoryEditable() {
        return inventoryEditable;
    }

    public void setInventoryEditable(String inventoryEditable) {
        this.inventoryEditable = inventoryEditable;
    }

    public String getKaFee() {
        return kaFee;
    }

    public void setKaFee(String kaFee) {
        this.kaFee = kaFee;
    }

    public String getTotalKaFee() {
        return totalKaFee;
    }

    public void setTotalKaFee(String totalKaFee) {
        this.totalKaFee = totalKaFee;
    }

    public List<SellAndSavesTableItem> getTsTkCustPrdItemVos() {
        return tsTkCustPrdItemVos;
    }

    /**
     * The list reference is stored as given, not copied, so later changes to the caller's list
     * show through the getter, and null is accepted.
     */
    public void setTsTkCustPrdItemVos(List<SellAndSavesTableItem> tsTkCustPrdItemVos) {
        this.tsTkCustPrdItemVos = tsTkCustPrdItemVos;
    }
}
