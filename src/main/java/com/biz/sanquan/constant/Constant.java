package com.biz.sanquan.constant;

/**
 * The last address the location gave.
 */
public class Constant {

    public static String ADDRESS = "";

    public static void setAddress(String address) {
        ADDRESS = address;
    }
}
