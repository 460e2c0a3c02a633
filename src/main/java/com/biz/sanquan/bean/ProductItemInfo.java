/*
 * Holds one product row for one date: purchase, sales and inventory quantities, each with a flag
 * telling whether it may be edited. All values, numbers and flags included, are strings, so
 * callers parse quantities and compare flag text themselves.
 */
package com.biz.sanquan.bean;

public class ProductItemInfo {

    private String matnr;//物料编码
    /**
     * viewDate and dayAndWeek are separate strings; nothing here derives one from the other.
     */
    private String viewDate;
    private String dayAndWeek;
    /**
     * Quantities are strings, so an empty or non-numeric value is stored without error and must be
     * handled where it is parsed.
     */
    private String purchaseNum;//进货数量
    private String salesNum;//销售数量
    private String inventoryNum;//盘点库存

    /**
     * Each flag pairs with the quantity of the same prefix: purchaseEditable with purchaseNum,
     * salesEditable with salesNum, inventoryEditable with inventoryNum.
     */
    private String purchaseEditable;//是否可编辑采购
    private String salesEditable;//是否可编辑销售
    private String inventoryEditable;//是否可编辑库存

    public String getViewDate() {
        return viewDate;
    }

    public void setViewDate(String viewDate) {
        this.viewDate = viewDate;
    }

    public String getDayAndWeek() {
        return dayAndWeek;
    }

    public void setDayAndWeek(String dayAndWeek) {
        this.dayAndWeek = dayAndWeek;
    }

    public String getMatnr() {
        return matnr;
    }

    public void setMatnr(String matnr) {
        this.matnr = matnr;
    }

    public String getPurchaseNum() {
        return purchaseNum;
    }

    public void setPurchaseNum(String purchaseNum) {
        this.purchaseNum = purchaseNum;
    }

    public String getSalesNum() {
        return salesNum;
    }

    public void setSalesNum(String salesNum) {
        this.salesNum = salesNum;
    }

    public String getInventoryNum() {
        return inventoryNum;
    }

    public void setInventoryNum(String inventoryNum) {
        this.inventoryNum = inventoryNum;
    }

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
}
