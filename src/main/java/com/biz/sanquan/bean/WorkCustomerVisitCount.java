/*
 * Wraps a single int count with a getter and setter; there is no parceling or derived value.
 */
package com.biz.sanquan.bean;

public class WorkCustomerVisitCount {
    private int executeNoImageCount;//完成情况图片为空个数

    public int getExecuteNoImageCount() {
        return executeNoImageCount;
    }

    public void setExecuteNoImageCount(int executeNoImageCount) {
        this.executeNoImageCount = executeNoImageCount;
    }
}
