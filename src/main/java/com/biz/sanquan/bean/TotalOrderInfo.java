/*
 * Pairs a total amount string with a list of ReturnOrderInfo entries.
 */
package com.biz.sanquan.bean;

import java.util.List;

/**
 * 总订单及子项集
 */
public class TotalOrderInfo {
    private String totalAmount;

    private List<ReturnOrderInfo> returnOrder;

}
