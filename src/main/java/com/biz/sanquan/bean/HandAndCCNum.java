/*
 * Holds a pair of int counters, handNum and circulationNum, both defaulting to zero.
 */
package com.biz.sanquan.bean;

public class HandAndCCNum {

    public int handNum;
    public int circulationNum;

}
