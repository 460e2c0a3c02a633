/*
 * Holds a return order's detail: header values as strings plus a list of item rows of type
 * ReturnOrderTable. Several codes have a matching description field (businessType and
 * businessTypeDesc, returnType and returnTypeDesc, returnCode and returnCodeDesc) that is set on
 * its own. Unlike ReturnOrder, this class implements neither Parcelable nor Serializable.
 */
package com.biz.sanquan.bean;

import java.util.List;

public class ReturnOrderDetail {
    private String id;
    private String orderStatus;
    /**
     * A code and its Desc text are stored separately; setting one leaves the other unchanged, so
     * both must be set to stay consistent.
     */
    private String businessType;
    private String businessTypeDesc;

    private String returnType;
    private String returnTypeDesc;
    private String returnCode;
    private String returnCodeDesc;
    /**
     * Free text kept as given; no length or content check is done here.
     */
    private String reason;

    private String kaDate;
    private String kaNumber;
    private String kunwe;
    private String kunweName;
    private String kaFee;

    /**
     * Stored as a string rather than a boolean, so callers compare its text to decide.
     */
    private String isLeader;

    /**
     * Null until set; the getter returns the same list instance passed to the setter, so changes
     * made through either reference are seen by both.
     */
    private List<ReturnOrderTable> orderItemVos; //表格子数据

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getKaDate() {
        return kaDate;
    }

    public void setKaDate(String kaDate) {
        this.kaDate = kaDate;
    }

    public String getKaNumber() {
        return kaNumber;
    }

    public void setKaNumber(String kaNumber) {
        this.kaNumber = kaNumber;
    }

    public String getKunwe() {
        return kunwe;
    }

    public void setKunwe(String kunwe) {
        this.kunwe = kunwe;
    }

    public String getKunweName() {
        return kunweName;
    }

    public void setKunweName(String kunweName) {
        this.kunweName = kunweName;
    }

    public String getKaFee() {
        return kaFee;
    }

    public void setKaFee(String kaFee) {
        this.kaFee = kaFee;
    }

    public List<ReturnOrderTable> getOrderItemVos() {
        return orderItemVos;
    }

    /**
     * Stores the reference without copying; passing null leaves the field null, and callers
     * iterating it must check first.
     */
    public void setOrderItemVos(List<ReturnOrderTable> orderItemVos) {
        this.orderItemVos = orderItemVos;
    }

    public String getBusinessTypeDesc() {
        return businessTypeDesc;
    }

    public void setBusinessTypeDesc(String businessTypeDesc) {
        this.businessTypeDesc = businessTypeDesc;
    }

    public String getReturnTypeDesc() {
        return returnTypeDesc;
    }

    public void setReturnTypeDesc(String returnTypeDesc) {
        this.returnTypeDesc = returnTypeDesc;
    }

    public String getReturnCodeDesc() {
        return returnCodeDesc;
    }

    public void setReturnCodeDesc(String returnCodeDesc) {
        this.returnCodeDesc = returnCodeDesc;
    }

    /**
     * Returns the raw string; no conversion to boolean happens here.
     */
    public String getIsLeader() {
        return isLeader;
    }

    public void setIsLeader(String isLeader) {
        this.isLeader = isLeader;
    }
}
