/*
 * Holds two int flags, signInFlag and signOutFlag, with plain accessors. No code here checks their
 * values or ranges.
 */
package com.biz.sanquan.bean;

public class WorkVisitCount {
    private int signInFlag;
    private int signOutFlag;

    public int getSignInFlag() {
        return signInFlag;
    }

    public void setSignInFlag(int signInFlag) {
        this.signInFlag = signInFlag;
    }

    public int getSignOutFlag() {
        return signOutFlag;
    }

    public void setSignOutFlag(int signOutFlag) {
        this.signOutFlag = signOutFlag;
    }
}
