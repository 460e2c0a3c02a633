/*
 * Checks whether a position lies within the allowed distance of a terminal and, if it does not,
 * lets the user ask the server to refresh the terminal's stored coordinates. checkElectricFence
 * validates its inputs and posts the position and terminal code. A true reply reports
 * ELECTRIC_FENCE_PASS to the monitor; a false reply shows a dialog whose positive button calls
 * refreshLocation. refreshLocation posts the whole params object and reports REFRESH_OK or
 * REFRESH_ERROR. Each request shows a progress view first, and its handlers dismiss it.
 */
package com.biz.sanquan.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.biz.sanquan.activity.base.BaseActivity;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.net.Request;
import com.biz.sanquan.widget.toast.ToastUtil;
import com.google.gson.reflect.TypeToken;

public class UtilElectricFence {

	/**
	 * 检查电子围栏
	 *
	 * @param params    检查所需参数
	 * @param iMonitor 0x1 检查通过  0x2 检查未通过且刷新正常  0x3 检查未通过且刷新异常
	 */
	public static void checkElectricFence(BaseActivity activity,
										  ElectricFenceCheckParams params,
										  IElectricFenceMonitor iMonitor) {
		// A null activity or params returns silently, with no callback to iMonitor.
		if (activity == null || params == null) {

			return;
		}
		// The local named posId holds the longitude; params.getPosId() is not read here.
		String posId = params.getLongitude();
		String latitude= params.getLatitude();
		String terminalCode = params.getTerminalCode();

		if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(posId)) {
			activity.showToast("未获取到定位信息");
			return;
		}

		if (TextUtils.isEmpty(terminalCode)) {
			activity.showToast("未获取到终端信息");
			return;
		}
		activity.showProgressView("请求中...");

		// Sent at immediate priority. The reply is parsed as GsonResponseBean<Boolean>, whose
		// businessObject says whether the position passed.
		Request.<GsonResponseBean<Boolean>>builder()
					.method("tsEnclosureConfigApiController:checkDistance")
					.addBody("terminalCode", terminalCode)
					.addBody("longitude", posId)
					.addBody("latitude", latitude)
					.toJsonType(new TypeToken<GsonResponseBean<Boolean>>() {
					}.getType())
					.priorityType(PriorityType.immediate)
					.requestPI(activity)
					.subscribe(gsonResponseBean -> {

						Boolean aBoolean = gsonResponseBean.businessObject;
						// A null businessObject counts as a failed request and triggers no monitor
						// callback.
						if (aBoolean == null) {
							activity.dissmissProgressView();
							activity.showToast("请求失败");
							return;
						}
						if (aBoolean) {

							activity.dissmissProgressView();
							iMonitor.onElectricFenceOver(ELECTRIC_FENCE_PASS);
						} else {
							activity.dissmissProgressView();
							// "否" only dismisses the dialog, so the monitor hears nothing in that
							// case; "是" starts refreshLocation.
							DialogInterface.OnClickListener listener = (dialog, which) -> {
								switch (which) {

									case DialogInterface.BUTTON_POSITIVE:

										refreshLocation(activity, params, iMonitor);

										break;

									case DialogInterface.BUTTON_NEGATIVE:

										dialog.dismiss();
										break;
								}
							};
							AlertDialog dialog = new AlertDialog.Builder(activity).create();
							dialog.setTitle("系统提示");
							// Not cancelable, so the user has to pick one of the two buttons.
							dialog.setCancelable(false);
							dialog.setMessage("超出定位距离要求，是否重新定位？");
							dialog.setButton("是", listener);
							dialog.setButton2("否", listener);
							dialog.show();
						}
					}, throwable -> {

						throwable.printStackTrace();
						activity.dissmissProgressView();
						activity.showToast(throwable);
					}, () -> {

						activity.dissmissProgressView();
					});
	}

	/**
	 * 刷新定位信息
	 */
	public static void refreshLocation(BaseActivity activity,
										ElectricFenceCheckParams params,
										IElectricFenceMonitor iMonitor) {
		// Expects a non-null activity and params; the call from checkElectricFence comes after
		// both have been checked.
		activity.showProgressView("请求中...");
		Request.<GsonResponseBean<Boolean>>builder()
					.method("tsRefreshLocationController:refreshLocation")
					.addBody(params)
					.toJsonType(new TypeToken<GsonResponseBean<Boolean>>() {}.getType())
					.priorityType(PriorityType.immediate)
					.requestPI(activity)
					.subscribe(gsonResponseBean -> {
						// After a refresh the monitor gets REFRESH_OK or REFRESH_ERROR, and the
						// fence check is not rerun here. On this path the progress view is
						// dismissed only by the completion handler.
						if (gsonResponseBean.isEffective()) {

							ToastUtil.showToast(activity, "门店主数据经纬度刷新成功");
							iMonitor.onElectricFenceOver(ELECTRIC_FENCE_REFRESH_OK);
                        } else {

                            ToastUtil.showToast(activity, "门店主数据经纬度刷新失败");
                            iMonitor.onElectricFenceOver(ELECTRIC_FENCE_REFRESH_ERROR);
                        }
                    }, throwable -> {

                        throwable.printStackTrace();
                        activity.dissmissProgressView();
                        activity.showToast(throwable);
                    }, () -> {

                        activity.dissmissProgressView();
                    });
    }

    /**
     * 检查电子围栏回调接口
     */
    public interface IElectricFenceMonitor {

        /**
         * @param monitorCode 0x1 检查通过  0x2 检查未通过且刷新正常  0x3 检查未通过且刷新异常
         */
        void onElectricFenceOver(int monitorCode);
    }

    /**
     * 检查电子围栏所需参数
     */
    public static class ElectricFenceCheckParams {

        /**
         * refreshLocation passes this object whole to addBody, while checkElectricFence reads only
         * the terminal code, latitude and longitude from it.
         */
        private String terminalCode;
        private String terminalName;
        private String userName;
        private String latitude;
        private String longitude;
        private String posId;

        public ElectricFenceCheckParams(String terminalCode, String terminalName, String userName, String latitude, String longitude, String posId) {

            this.terminalCode = terminalCode;
            this.terminalName = terminalName;
            this.userName     = userName;
            this.latitude     = latitude;
            this.longitude    = longitude;
            this.posId        = posId;
        }

        public String getTerminalCode() {

            return terminalCode;
        }

        public String getTerminalName() {

            return terminalName;
        }

        public String getUserName() {

            return userName;
        }

        public String getLatitude() {

            return latitude;
        }

        public String getLongitude() {

            return longitude;
        }

        public String getPosId() {

            return posId;
        }
    }

    /**
     * Codes passed to IElectricFenceMonitor.onElectricFenceOver; the methods above send only the
     * first three.
     */
    public static final int ELECTRIC_FENCE_PASS      = 0x1;
    public static final int ELECTRIC_FENCE_REFRESH_OK    = 0x2;
    public static final int ELECTRIC_FENCE_REFRESH_ERROR = 0x3;
    public static final int ELECTRIC_FENCE_FINISH    = 0x4;
}
