/*
 * Stand-in for AndroidUtilCode's ConvertUtils (com.blankj:utilcode 1.x): dp to px.
 */
package com.blankj.utilcode.util;

public final class ConvertUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Utils.getApp().getResources().getDisplayMetrics().density + 0.5f);
    }
}
