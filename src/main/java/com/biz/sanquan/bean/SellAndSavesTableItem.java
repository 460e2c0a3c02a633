/*
 * Holds one product row with matnr, product name, purchase, inventory and sales amounts, date and
 * fee, each a String with a plain getter and setter.
 */
package com.biz.sanquan.bean;

public class SellAndSavesTableItem {
    private String matnr;
    private String maktx;   //产品名称
    /**
     * The amounts are kept as text, so arithmetic on them needs parsing first, and a null or empty
     * value has to be handled by the caller.
     */
    private String purchaseNum;  //进货量
    private String inventoryNum; //库存量
    private String salesNum;     //销量
    private String kaDate;
    private String fee;


    public String getMatnr() {
        return matnr;
    }

    public void setMatnr(String matnr) {
        this.matnr = matnr;
    }

    public String getMaktx() {
        return maktx;
    }

    public void setMaktx(String maktx) {
        this.maktx = maktx;
    }

    public String getPurchaseNum() {
        return purchaseNum;
    }

    public void setPurchaseNum(String purchaseNum) {
        this.purchaseNum = purchaseNum;
    }

    public String getInventoryNum() {
        return inventoryNum;
    }

    public void setInventoryNum(String inventoryNum) {
        this.inventoryNum = inventoryNum;
    }

    public String getSalesNum() {
        return salesNum;
    }

    public void setSalesNum(String salesNum) {
        this.salesNum = salesNum;
    }

    public String getKaDate() {
        return kaDate;
    }

    public void setKaDate(String kaDate) {
        this.kaDate = kaDate;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
