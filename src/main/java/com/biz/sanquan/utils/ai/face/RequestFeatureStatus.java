package com.biz.sanquan.utils.ai.face;

/**
 * 人脸状态以及特征值相关的状态常量
 */
public class RequestFeatureStatus {
    /**
     * 未提交请求
     */
    public static final int SEARCHING = 0;
    /**
     * 请求成功
     */
    public static final int SUCCEED = 1;
    /**
     * 请求失败，不再重试
     */
    public static final int FAILED = 2;
    /**
     * 等待请求FR重试
     */
    public static final int TO_RETRY = 3;
}
