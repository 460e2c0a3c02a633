/*
 * Holds a single integer result, checkExist, with its getter and setter.
 */
package com.biz.sanquan.bean;

public class CheckStoreName {

    private int checkExist;

    public int getCheckExist() {
        return checkExist;
    }

    public void setCheckExist(int checkExist) {
        this.checkExist = checkExist;
    }
}
