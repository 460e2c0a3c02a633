package com.biz.sanquan.utils.ai.face;

import android.graphics.Color;

/**
 * 人脸状态以及特征值相关的状态常量
 */
public class RecognizeColor {
    /**
     * 识别成功的框颜色
     */
    public static final int COLOR_SUCCESS = Color.GREEN;
    /**
     * 识别失败的框颜色
     */
    public static final int COLOR_FAILED = Color.RED;
    /**
     * 未知状态下框的颜色
     */
    public static final int COLOR_UNKNOWN = Color.YELLOW;
}
