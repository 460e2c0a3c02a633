package com.biz.sanquan.utils.ai.face;

import com.arcsoft.face.FaceFeature;
import com.arcsoft.face.LivenessInfo;

/**
 * 人脸识别相关
 */
public interface FaceListener {

    /**
     * 请求FR成功，返回FaceFeature
     *
     * @param result 传入的FaceFeature
     * @param requestId 请求FaceFeature的请求ID
     */
    void onFaceFeatureInfoGet(FaceFeature result, Integer requestId, Integer errorCode);

    /**
     * 请求活体检测成功后，回调活体检测结果
     *
     * @param result 活体检测结果
     * @param requestId 活体检测的请求ID
     */
    void onFaceLivenessInfoGet(LivenessInfo result, Integer requestId, Integer errorCode);


    /**
     * 当出现异常时执行
     *
     * @param e 异常信息
     */
    void onFail(Exception e);
}
