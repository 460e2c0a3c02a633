package com.biz.sanquan.utils.ai.face;

/**
 * 人脸活体检测处理状态
 */
public class RequestLivenessStatus {
    /**
     * 已经提交请求并在分析中
     */
    public static final int ANALYZING = 10;
}
