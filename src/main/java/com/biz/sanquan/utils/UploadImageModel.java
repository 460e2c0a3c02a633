/*
 * Uploads a list of images one at a time through UpLoadUtils.upload and passes the successful ones
 * to a callback once every image has been tried. The public uploadImages entry points create empty
 * success and failure lists and start uploadImage at index 0. uploadImage recurses with the next
 * index until the two lists together cover the whole input. Progress text and toasts are posted to
 * the activity's UI thread, while each upload blocks the thread that called uploadImages.
 */
package com.biz.sanquan.utils;

import android.text.TextUtils;

import com.biz.sanquan.activity.base.BaseActivity;
import com.biz.sanquan.bean.ImagesEntity;
import com.blankj.utilcode.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class UploadImageModel {

    public static final String TAG = "UpLoadPic";
    private static UploadImageModel instance;
    private ImageXMLHandler imageXMLHandler = null;

    private UploadImageModel() {
        imageXMLHandler = new ImageXMLHandler();
    }

    /**
     * Lazily creates the single shared instance. The second null check inside the lock keeps two
     * racing threads from both constructing one.
     */
    public static UploadImageModel getInstance() {
        if (instance == null) {
            synchronized (UploadImageModel.class) {
                if (instance == null) {
                    instance = new UploadImageModel();
                }
            }
        }
        return instance;
    }

	/**
	 * Told the paths of the images that uploaded.
	 */
	public interface OnUpLoadImageListener {
		void onUpLoadImage(List<String> result);
	}

	public void uploadImages(BaseActivity activity, List<ImagesEntity> images, OnUpLoadImageListener listener) {
		// Converts the list of successful entities into a list of their paths for the listener.
		uploadImages(activity, images, (ArrayList<ImagesEntity> successes) -> {
			List<String> paths = Lists.newArrayList();
			for (ImagesEntity image : successes) paths.add(image.path);
			listener.onUpLoadImage(paths);
		});
	}

	BaseActivity mActivity;
	public void uploadImages(BaseActivity activity, List<ImagesEntity> images, Action1<ArrayList<ImagesEntity>> success) {
		// A null or empty list returns at once, without showing progress or calling the callback.
		if (images == null || images.size() <= 0)
			return;
		ArrayList<ImagesEntity> successes = Lists.newArrayList();//上传成功的
		ArrayList<String> fails = Lists.newArrayList();//上传失败的
		setProgressText(activity, "正在上传第1/" + images.size() + "张");
		uploadImage(activity, images, 0, successes, fails, success);
	}

	private void setProgressText(BaseActivity activity, String text) {

		if (activity != null) {
			activity.runOnUiThread(() -> activity.showProgressView(text));
		}
	}

	private void showToast(BaseActivity activity, String text) {

		if (activity != null) {
			activity.runOnUiThread(() -> activity.showToast(text));
		}
	}

	/**
	 * Recursion depth equals the list length. With three images where the first fails: after index
	 * 0, successes is 0 against 3 - 1 = 2, so index 1 runs. After index 1 succeeds it is 1 against
	 * 2, so index 2 runs. After index 2 succeeds it is 2 against 2, so the callback gets two
	 * entities and the toast reports one failure.
	 */
	private void uploadImage(BaseActivity activity, List<ImagesEntity> images, int index, ArrayList<ImagesEntity> successes, ArrayList<String> fails, Action1<ArrayList<ImagesEntity>> success) {
		ImagesEntity mImagesEntity = images.get(index);
		LogUtil.print("正在上传第" + (index + 1) + "/" + images.size() + "张     " + mImagesEntity.path + " :" + FileUtils.getFileSize(mImagesEntity.path) + "    " + FileUtils.getFileSize(mImagesEntity.path));
		LogUtil.print(mImagesEntity.toString());
		String result = UpLoadUtils.upload(mImagesEntity);
		//判断上传结果
		if (TextUtils.isEmpty(result) || imageXMLHandler.getReturnCode(result) != 100) {
			//上传失败记录
			fails.add(GsonUtil.toJson(mImagesEntity));
			// fails keeps JSON copies that are only counted for the toast. The failed upload is
			// also written to the error log together with the raw result.
			String s = GsonUtil.toJson(mImagesEntity);
			ErrorLogUtils.saveParameter(mImagesEntity.uploadtime.replace(" ", "-").replace(":", "").replace("-", ""), "uploadServlet", s, result);
			if (successes.size() == images.size() - fails.size()) {
				setProgressText(activity, "加载中...");
				// Observable.just(...).subscribe runs the action synchronously on this thread with
				// the success list.
				Observable.just(successes).subscribe(success);
				if (successes.size() != images.size()) {
					LogUtil.print("有" + fails.size() + "张图片上传失败");
					showToast(activity, "有" + fails.size() + "张图片上传失败");
				}
			} else {
				setProgressText(activity, "正在上传第" + (index + 2) + "/" + images.size() + "张");
				uploadImage(activity, images, index + 1, successes, fails, success);
			}
		} else {
			successes.add(mImagesEntity);
			if (successes.size() == images.size() - fails.size()) {
				setProgressText(activity, "加载中...");
				Observable.just(successes).subscribe(success);
				if (successes.size() != images.size()) {
					LogUtil.print("有" + fails.size() + "张图片上传失败");
					showToast(activity, "有" + fails.size() + "张图片上传失败");
				}
			} else {
				setProgressText(activity, "正在上传第" + (index + 2) + "/" + images.size() + "张");
				uploadImage(activity, images, index + 1, successes, fails, success);
			}
		}
	}
}
