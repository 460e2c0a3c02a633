package com.biz.sanquan.utils.ai.camera;

import android.hardware.Camera;

/**
 * Camera相关操作的回调
 */
public interface CameraListener {
	/**
	 * 当摄像头被打开时调用
	 *
	 * @param camera Camera实例
	 * @param cameraId 摄像头id
	 * @param displayOrientation 相对于摄像头预览的显示角度
	 * @param isMirror 是否镜像显示
	 */
	void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror);

	/**
	 * 预览数据回调
	 *
	 * @param data 预览数据
	 * @param camera Camera实例
	 */
	void onPreview(byte[] data, Camera camera);

	/**
	 * 当摄像头关闭时调用
	 */
	void onCameraClosed();

	/**
	 * 当出现异常时调用
	 *
	 * @param e 相机相关操作抛出的异常
	 */
	void onCameraError(Exception e);

	/**
	 * 摄像头配置发生变化时调用
	 *
	 * @param cameraID 摄像头ID
	 * @param displayOrientation 屏幕显示角度
	 */
	void onCameraConfigurationChanged(int cameraID, int displayOrientation);
}
