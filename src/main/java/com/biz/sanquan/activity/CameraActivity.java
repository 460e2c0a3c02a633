/*
 * Shows a full-screen camera preview and takes one photo, then hands the saved file back to the
 * caller. The orientation listener keeps curRotation current, and the picture callback rotates the
 * decoded frame by that angle. saveBitmap then draws the time, address and user name onto it,
 * writes it as a JPEG to a fresh path from initPath, and returns that path and the drawn text
 * lines as the result. A sensor error listener counts shake or motion errors during a shot,
 * briefly disables the shutter, and stops listening after ERROR_MAX_COUNT errors. onResume starts
 * the camera only after CAMERA permission is granted, and onPause stops it.
 */
package com.biz.sanquan.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseCameraActivity;
import com.biz.sanquan.activity.base.sensor.CameraSensorEventListener;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.LogUtil;
import com.biz.sanquan.utils.SysTimeUtil;
import com.biz.sanquan.utils.TimeUtil;
import com.google.android.cameraview.CameraView;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class CameraActivity extends BaseCameraActivity implements View.OnClickListener {

    private static final String TAG = CameraActivity.class.getSimpleName();

    private CameraView mCameraView;
    /**
     * Rotation in degrees for the next saved photo; written by the orientation listener and read
     * when the picture callback fires.
     */
    private int curRotation = 0;
    private OrientationEventListener orientationEventListener;
    ProgressBar mPb1;
    TextView mCaptureState;
    private ImageView mTakePicture;

    private Handler handler = new Handler();

    /**
     * Set by the shutter click; sensor errors only count toward mErrorCount while it is true.
     */
    private boolean isRecord ;

    /**
     * Static, so the photo directory is resolved and created once per process and shared by every
     * instance.
     */
    private static String storagePath = "";

    private Toast toast;
    private int mErrorCount; //拍摄错误次数
    /**
     * At this many counted sensor errors during a shot, the sensor listener is unregistered and
     * the user is told to retake.
     */
    public static final int ERROR_MAX_COUNT = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is made full screen before the layout is set, so the preview gets the whole
        // display.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera);
        initView();
        initData();

        mCameraView = (CameraView) findViewById(R.id.camera);
        mPb1 = (ProgressBar) findViewById(R.id.pb1);
        mCaptureState = (TextView) findViewById(R.id.capture_state);

        if (mCameraView != null) {
            // The callback must be attached before the camera starts in onResume, or
            // onPictureTaken would never deliver the photo.
            mCameraView.addCallback(mCallback);
            mCameraView.setAutoFocus(true);
        }
        // The sensor listener is registered before mTakePicture is looked up, but its error
        // callback only touches the button once an error fires later.
        registerSensor();
        mTakePicture = (ImageView) findViewById(R.id.take_picture);
        if (mTakePicture != null) {
            mTakePicture.setOnClickListener(this);
        }
        screenDirectionListener();
        setToolbarTitle("我的相机");
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void photoCompress(int photoQuality, String filePath, String photoName) {

    }

    /**
     * Composes the watermark via createBitmap, writes it as JPEG at quality 90 to PATH, recycles
     * both bitmaps, and broadcasts a media scan so the gallery picks the file up. On IOException
     * only a log line is written and the caller still proceeds with the path.
     */
    public void saveBitmap(Bitmap bitmap, String PATH, Context context) {
        BufferedOutputStream bos = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Bitmap canvasBitmap = createBitmap(bitmap, null, getMakeString(), context);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(PATH);
            bos = new BufferedOutputStream(fos);
            canvasBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);

            bos.flush(); //输出
            bos.close();

            // Both the source and the composited bitmap are recycled here, so callers must not use
            // the bitmap they passed in after this returns.
            if (bitmap != null) {
                bitmap.recycle();
                System.gc();
            }
            if (canvasBitmap != null) {
                canvasBitmap.recycle();
                System.gc();
            }
            // The scan intent makes the media store index the new file.
            Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            Uri uri = Uri.fromFile(new File(PATH));
            scanIntent.setData(uri);
            context.sendBroadcast(scanIntent);
            Log.i("zane", "saveBitmap成功");
        } catch (IOException e) {
            Log.i("zane", "saveBitmap:失败");
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Maps the sensor angle to a photo rotation in 90-degree bands: 0 to 45 and above 315 give 90,
     * up to 135 gives 180, up to 225 gives 270, and up to 315 gives 0. For example, holding the
     * phone at 100 degrees sets curRotation to 180. ORIENTATION_UNKNOWN (-1) matches no band and
     * yields 0.
     */
    private void screenDirectionListener() {
        orientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                int temp = 0;
                if ((orientation >= 0 && orientation <= 45) || orientation > 315) {
                    // 竖屏拍照时，需要 + 90
                    temp = 90;
                } else if (orientation > 45 && orientation <= 135) {
                    temp = 180;
                } else if (orientation > 135 && orientation <= 225) {
                    temp = 270;
                } else if (orientation > 225 && orientation <= 315) {
                    temp = 0;
                }
                curRotation = temp;
                Log.d(TAG, "screenDirectionListener: " + curRotation);
            }
        };
        orientationEventListener.enable();
    }

    private CameraSensorEventListener cameraSensorEventListener;

    /**
     * Creates the sensor listener once and registers it; calling this again after it was nulled
     * builds a new one.
     */
    private void registerSensor() {
        if (cameraSensorEventListener == null) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    mTakePicture.setEnabled(true);
                }
            };
            cameraSensorEventListener = new CameraSensorEventListener(getActivity());
            cameraSensorEventListener.setCameraSensorErrorListener((code, message) -> {
                // For codes 11 and 13 the shutter is disabled for 2 seconds; removing the pending
                // runnable first means each new error restarts the full 2-second wait.
                if (code == 11 || code == 13) {
                    // 这两类传感器异常时，拍照按钮暂停可用2秒
                    mTakePicture.removeCallbacks(runnable);
                    mTakePicture.setEnabled(false);
                    mTakePicture.postDelayed(runnable, 2000);
                }
                LogUtil.print("error"+message);
                if (isRecord) mErrorCount++;
                if (toast != null) {
                    toast.cancel();
                    toast = null;
                }
                // Any earlier toast is cancelled first so messages don't queue, and the new one is
                // cancelled again after about 1 second by the handler.
                toast = Toast.makeText(getActivity(), message, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                this.handler.postDelayed(() -> {
                    if (toast != null) {
                        toast.cancel();
                        toast = null;
                    }
                }, 1000);
                // With ERROR_MAX_COUNT at 5, the fifth counted error during a shot unregisters the
                // listener and nulls it, so no further errors are reported.
                if (isRecord && mErrorCount >= ERROR_MAX_COUNT) {
                    if (cameraSensorEventListener != null) {
                        cameraSensorEventListener.unregister();
                        cameraSensorEventListener = null;
                    }
                    showToast("拍照片异常操作过多，请重新拍照");
                }
            });
        }
        cameraSensorEventListener.register();
    }

    @Override
    protected void deteleBeforeImage(String file) {
        if (!TextUtils.isEmpty(file)) {
            Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            File f = new File(file);
            Uri uri = Uri.fromFile(f);
            scanIntent.setData(uri);
            sendBroadcast(scanIntent);
            f.delete();
        }
    }

    @Override
    protected String getMakeString() {
        StringBuilder builder = new StringBuilder();
        builder.append(TimeUtil.format(SysTimeUtil.getSysTime(getActivity()),"yyyy-MM-dd HH:mm:ss")+"\n");

        String address;
        if (attendance == null)
            address = getString(R.string.location_error);
        else
            address = TextUtils.isEmpty(attendance.getAddress()) ? getString(R.string.location_error) : attendance.getAddress();

        builder.append(address + "\n");
        builder.append(getUser_2().getUserInfoEntity().getRealName());
        return builder.toString();
    }


    /**
     * Camera callbacks; only onPictureTaken does work, the other two just log.
     */
    private CameraView.Callback mCallback = new CameraView.Callback() {

        @Override
        public void onCameraOpened(CameraView cameraView) {
            Log.d(TAG, "onCameraOpened");
        }

        @Override
        public void onCameraClosed(CameraView cameraView) {
            Log.d(TAG, "onCameraClosed");
        }

        @Override
        public void onPictureTaken(CameraView cameraView, final byte[] data) {
            Log.d(TAG, "onPictureTaken " + data.length);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // 将字节数组转换为ImageView可调用的Bitmap对象
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            SoftReference<Bitmap> sfBp = new SoftReference<>(BitmapFactory.decodeStream(bais, null, options));

            Bitmap saveBitmap = sfBp.get();
            Matrix matrix = new Matrix();
            matrix.reset();
            // 设置一个角度，并和原图相乘得到一个新图。
            matrix.setRotate(curRotation);
            // 将原图按照刚才设定的 matrix 进行转换。
            Bitmap rotatedBitmap = Bitmap.createBitmap(saveBitmap, 0, 0, saveBitmap
                    .getWidth(), saveBitmap.getHeight(), matrix, false);
            final String path = initPath();
            saveBitmap(rotatedBitmap, path, CameraActivity.this);
            // The unrotated decode is recycled here; the rotated bitmap was already recycled
            // inside saveBitmap.
            saveBitmap.recycle();
            System.gc();
            mPb1.setVisibility(View.GONE);
            mCaptureState.setVisibility(View.GONE);
            mTakePicture.setEnabled(true);
            Intent intent = new Intent();
            intent.putExtra("path",path);
            LogUtil.print("new File(PATH).exists():"+new File(path).exists());
            intent.putStringArrayListExtra("imageLocals",imageLocals);
            setResult(82, intent);
            finish();
        }
    };

    /**
     * Returns a new file path of the form directory, user name, underscore, current milliseconds,
     * ".jpg". mkdir creates only the last directory level, so its parent must already exist.
     */
    public static String initPath() {
        if (storagePath.equals("")) {
            storagePath = Global.FILE_SAVE_PHOTO_TEMP_DIR;
            File f = new File(storagePath);
            if (!f.exists()) {
                f.mkdir();
            }
        }
        return storagePath + Global.getUser().getUserName() + "_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Text size in pixels for the watermark lines; also sets how many characters fit per row.
     */
    private static float wm_tSize = 100;

    private static boolean wm_isAuto = true;

    @Override
    public Bitmap createBitmap(Bitmap src, Bitmap watermark,
                               String title, Context context) {
        if (src == null) {
            return src;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        // create the new blank bitmap
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);// 创建一个新的和SRC长度宽度一样的位图
        Canvas cv = new Canvas(newb);
        // draw src into
        cv.drawBitmap(src, 0, 0, null);// 在 0，0坐标开始画入src
        // draw watermark into
        if (null != watermark) {
            int ww = watermark.getWidth();
            int wh = watermark.getHeight();

            Paint paintImg = new Paint();

            paintImg.setAlpha(100);
            cv.drawBitmap(watermark, w - ww - 20, h - wh - 20, paintImg);// 在src的右下角画入水印
        }
        // draw text into
        if (null != title) {

            Paint textPaint = new Paint();
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/BSONGSJ.TTF");
            textPaint.setColor(Color.parseColor("#FF0033"));
            textPaint.setTypeface(font);
            textPaint.setTextSize(wm_tSize);

            cv.drawBitmap(newb, 0, 0, textPaint);

            String[] temps = getMakeString().split("\n");
            float y = h / 20;
            List<String> drawText = Lists.newArrayList();
            for (int i = 0; i < temps.length; i++) {
                String temp = temps[i].trim();

                // Every trimmed line, empty or not, is appended to imageLocals, which is later
                // returned in the result intent.
                imageLocals.add(temp);

                if (TextUtils.isEmpty(temp)) {
                    drawText.clear();
                    continue;
                }
                // Characters per row is width divided by text size. With w = 1080 and size 100,
                // square is 10, so a 23-character line gives col 3 and splits into chars 0 to 10,
                // 10 to 20 and 20 to the end.
                int square = (int) (w / textPaint.getTextSize());
                int col = 0;
                if (wm_isAuto) {
                    if (temps[i].trim().length() % square != 0) {
                        col = temps[i].trim().length() / square + 1;
                    } else {
                        col = temps[i].trim().length() / square;
                    }
                    for (int j = 0; j < col; j++) {
                        if (j == col - 1) {
                            drawText.add(temps[i].trim().substring(square * j));
                        } else {
                            drawText.add(temps[i].trim().substring((square * j), square * (j + 1)));
                        }
                    }
                } else {
                    drawText.add(temps[i]);
                    wm_isAuto = true;
                }

                for (String text : drawText) {
                    wm_isAuto = true;
                    // Rows start at y = h / 20 and advance by text size plus 10, so 110 px apart
                    // at the default size.
                    cv.drawText(text, 10, y, textPaint);
                    y += (textPaint.getTextSize() + 10);
                }
                drawText.clear();
            }
        }

        cv.save(Canvas.ALL_SAVE_FLAG);// 保存
        cv.restore();
        return newb;
    }


    @Override
    protected void onLocationRefresh() {
        if(isFirst){
            attendance = this.getAttendance();
            QCity = attendance.getCity();//市  
            QProvince = attendance.getProvince();//省  
            QArea = attendance.getDistract();//区  
            QAddress = attendance.getAddress();//详细地址  
            Log.e("定位地址：====>", attendance.getAdCode());
            if (QProvince == null || QProvince.equals(""))
                showToast("定位失败,请重新进入并检查网络！");

            isFirst=false;
            Log.e("定位地址：", QProvince + "-" + QCity + "-" + QArea + "==" + QAddress);
        }
    }

    public String QCity = "";//市  
    public String QProvince = "";//省  
    public String QArea = "";//区
    public String QAddress = "";//详细地址  

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.take_picture:
                mTakePicture.setEnabled(false);
                if (!isRecord) {
                    mTakePicture.animate().scaleX(1.0f).scaleY(1.0f).setDuration(500).start();
                } else {
                    isRecord = false;
                    mTakePicture.animate().scaleX(1.0f).scaleY(1.0f).setDuration(500).start();
                }
                isRecord = !isRecord;
                mTakePicture.setEnabled(true);
                mCaptureState.setVisibility(View.VISIBLE);
                mPb1.setVisibility(View.VISIBLE);

                mTakePicture.setEnabled(false);
                mErrorCount=0;
                if (mCameraView != null) {
                    mCameraView.takePicture();
                }
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mTakePicture.setEnabled(false);
        getRxPermission().request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
            if (aBoolean) {
                mCameraView.start();
                mTakePicture.setEnabled(true);
                LogUtil.print("mCameraView.start();");
            }
        });
    }

    @Override
    protected void onPause() {
        // The camera is stopped before super.onPause, and any visible toast is cancelled.
        mCameraView.stop();
        super.onPause();
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraSensorEventListener != null) cameraSensorEventListener.unregister();
        cameraSensorEventListener  = null;
        if (orientationEventListener != null) orientationEventListener.disable();
    }
}
