/*
 * Camera base activity that checks permissions, refreshes the location and opens CameraActivity;
 * subclasses handle the result. createBitmap copies a photo onto a new ARGB_8888 bitmap, puts a
 * translucent image watermark in the bottom-right corner and draws red text lines from
 * getMakeString() down from the top-left. In auto mode each line is wrapped to fit the bitmap
 * width. The text size and wrap mode are static, and every drawn line is appended to imageLocals.
 */
package com.biz.sanquan.activity.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.CameraActivity;
import com.biz.sanquan.utils.DialogUtil;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCameraActivity extends BaseLocationActivity {
	/**
	 * The static fields are shared by all instances. The watermark size and auto-wrap settings
	 * apply to every later image.
	 */
	private Context mContext;
	public static ArrayList<String> imageLocals = new ArrayList<String>();
	/**
	 * Text size in pixels; setWMarkTextSize never sets it below 25.
	 */
	private static float wm_tSize = 30;
	private static boolean wm_isAuto = true;

	public abstract void photoCompress(int type, String extraImagePath, String bitmapImageSrc);

	protected abstract void deteleBeforeImage(String imgpath);

	protected abstract String getMakeString();

	public abstract void initData();

	@Override
	public abstract void initView();

	public boolean isFirst = true;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}

	/**
	 * 设置字体大小
	 */
	protected void setWMarkTextSize(float dp) {
		// Converts dp to pixels and clamps to at least 25 px; for example, 5 dp at 3× density
		// gives 15 px, which becomes 25.
		wm_tSize = Utils.dp2px(getResources(), dp) < 25 ? 25 : Utils.dp2px(getResources(), dp);
	}

	protected void setWmarkIsAuto(boolean _isAuto) {
		wm_isAuto = _isAuto;
	}

	/**
	 * 保存的图片路径
	 *
	 * @param uri
	 * @return
	 */
	protected String getSaveBitmapImageSrc(String uri) {
		return uri + "-m.jpg";
	}

	/**
	 * 修改图片 添加水印
	 */
	public Bitmap createBitmap(Bitmap src, Bitmap wartmark, String title, Context context) {
		// A null source is returned as null without drawing anything.
		if (src == null) {
			return src;
		}
		int w = src.getWidth(); //获取原始图片的宽
		int h = src.getHeight();//获取原始图片的高

		final Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);// 创建一个新的和SRC长度宽度一样的位图

		Canvas cv = new Canvas(newb);//创建一个画布
		cv.drawBitmap(src, 0, 0, null);// 在 0，0坐标开始画入原始图片

		if (wartmark != null) {
			int ww = wartmark.getWidth(); //获取水印图片的宽
			int wh = wartmark.getHeight();//获取水印图片的高
			Paint pr = new Paint();//新建画笔
			pr.setAlpha(100);//设置透明度
			// Sits 20 px in from the right and bottom edges at roughly 40% opacity (alpha 100 of
			// 255).
			cv.drawBitmap(wartmark, w - ww - 20, h - wh - 20, pr);// 在src的右下角画入水印
		}
		// title only switches text drawing on; the lines actually drawn come from getMakeString().
		if (title != null) { //如果有文字水印
			Paint pt = new Paint();
			Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/BSONGSJ.TTF");
			pt.setColor(Color.parseColor("#FF0033"));
			pt.setTypeface(font);
			pt.setTextSize(wm_tSize);//设置文字大小
			cv.drawBitmap(newb, 0, 0, pt);
			//自动换行
			String rStringList[] = getMakeString().split("\n");
			// The first baseline is one twentieth of the image height (integer division, e.g. 1920
			// → 96), and each drawn line moves it down by the text size plus 10 px.
			float contentHeight = h / 20;
			List<String> list = Lists.newArrayList();
			for (int i = 0; i < rStringList.length; i++) {
				String imgLoc = rStringList[i].trim();
				// Every trimmed line, empty ones included, is added to the static list on every
				// call, so the list grows across images and instances.
				imageLocals.add(imgLoc);

				if (!(TextUtils.isEmpty(imgLoc))) {
					// Characters per wrapped line is width / text size; for example, 1080 / 30 =
					// 36, so a 50-character line splits into 0–36 and 36–50.
					int _length = (int)(w / pt.getTextSize());
					if (wm_isAuto) {
						int lineCount = 0;
						if (rStringList[i].trim().length() % _length != 0) {
							lineCount = rStringList[i].trim().length() / _length + 1;
						} else {
							lineCount = rStringList[i].trim().length() / _length;
						}
						for (int j = 0; j < lineCount; j++) {
							if (j == lineCount - 1) {
								list.add(rStringList[i].trim().substring(j * _length));
							} else {
								list.add(rStringList[i].trim().substring(j * _length, (j + 1) * _length));
							}
						}
					} else {
						list.add(rStringList[i]);
						// Manual mode keeps each line whole until the setting is changed.
					}

					for (String linecontent : list) {
						cv.drawText(linecontent, 10, contentHeight, pt);
						contentHeight += (pt.getTextSize() + 10);
					}
				}

				// Cleared after each source line so that already drawn chunks are not drawn again
				// for the next line.
				list.clear();
			}
		}

		cv.save(Canvas.ALL_SAVE_FLAG);//保存
		cv.restore();//存储
		return newb;
	}

	/**
	 * 跳转到拍照界面
	 */
	protected void photo() {
		// All three permissions must be granted; otherwise an error dialog is shown and the camera
		// is not opened.
		getRxPermission().request(Manifest.permission.CAMERA
				, Manifest.permission.READ_EXTERNAL_STORAGE
				, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				.subscribe(granted -> {

					if (!granted) {
						DialogUtil.createDialogView(getActivity(), R.string.text_error_permission);
					} else {
						// Starts a fresh location fix and resets isFirst before opening the
						// camera, so the location can be ready when the photo returns.
						startLocation(true);
						showToast("正在刷新定位");
						isFirst = true;
						takePhoto();
					}
				});

	}

	protected void takePhoto() {
		// The photo result comes back to onActivityResult with request code 2019.
		startActivityForResult(new Intent(this, CameraActivity.class), 2019);
	}
}
