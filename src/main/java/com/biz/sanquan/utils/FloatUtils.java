/*
 * Formats a kilometre distance string to two decimals with a km suffix.
 */
package com.biz.sanquan.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class FloatUtils {

    public static String getDistance(String distance){
        String  distancStr="0.00km";
        if(!TextUtils.isEmpty(distance)){
            // Non-numeric input throws NumberFormatException; values below 0.01, negatives
            // included, stay "0.00km", while "1.234" gives "1.23km".
            float value = Float.parseFloat(distance);
            DecimalFormat format = new DecimalFormat("##0.00");


            if (value >= 0.01) {
                // 如果不小于0.01km
                distancStr = format.format(value)+"km";
            }
        }
        return distancStr;
    }
}
