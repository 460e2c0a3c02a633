/*
 * Treats two floats as equal when they differ by at most 1e-8.
 */
package com.biz.sanquan.widget.recycler;

public class FloatUtil {

    private static final float EPSILON = 1e-08f;

    public static boolean compareFloats(float a, float b) {
        return Math.abs(a - b) <= EPSILON;
    }
}
