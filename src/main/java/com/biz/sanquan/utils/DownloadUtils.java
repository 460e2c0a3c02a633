/*
 * Downloads images from a list of URLs and saves each as a JPEG in the app's temporary photo
 * directory, returning the paths that were written. A built instance holds a context and a user
 * name, and the user name prefixes every saved file name. The work runs on the calling thread with
 * blocking HTTP calls, so it holds that thread for the whole batch.
 */
package com.biz.sanquan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.biz.sanquan.Global;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtils {
    public static final String TAG = "DownloadUtils";

    private Context context;
    private String userName;

    public static DownloadUtils build(Context context, String userName) {
        return new DownloadUtils(context, userName);
    }

    private DownloadUtils(Context context, String userName) {
        this.context = context;
        this.userName = userName;
    }

    /**
     * 同步
     *
     * @param urls
     * @return
     */
    public List<String> downloadSyn(List<String> urls) {
        return download(Global.FILE_SAVE_PHOTO_TEMP_DIR, urls);
    }

    /**
     * 下载文件
     *
     * @param path
     * @param downUrl
     * @return
     */
    private List<String> download(final String path, final List<String> downUrl) {
        // Returns null when the directory or the URL list is empty; otherwise a list holding only
        // the files that were fetched, decoded and written, in input order, so it may be shorter
        // than the input.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (Lists.isEmpty(downUrl)) {
            return null;
        }
        checkDir(path);
        List<String> savePaths = Lists.newArrayList();
        int len = downUrl.size();
        for (int i = 0; i < len; i++) {
            String bitmapUrl = downUrl.get(i);
            // Names are the user name plus the current millisecond time, in the form
            // <userName>_<millis>.jpg.
            String filePath = createFileName();
            if (TextUtils.isEmpty(filePath)) {
                continue;
            }
            Bitmap bitmap = getPic(bitmapUrl);
            if (bitmap != null) {
                if (saveBitmap(path, filePath, bitmap)) {
                    // The returned path is the directory string joined with the file name by plain
                    // concatenation, so the directory is expected to end with a separator.
                    filePath = path + filePath;
                    Log.e(TAG, "download suc save path:" + filePath);
                    savePaths.add(filePath);
                }
            }
        }
        return savePaths;
    }

    /**
     * Uses a fresh OkHttpClient per call. Returns null if the request fails with an IOException or
     * the body does not decode as an image; the body is closed whether or not decoding succeeds.
     */
    private Bitmap getPic(String url) {
        Bitmap bmImg = null;
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            try {
                Bitmap bmp = BitmapFactory.decodeStream(response.body().byteStream());
                bmImg = bmp;
            } finally {
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmImg;
    }

    /**
     * Any existing file of the same name is deleted first. The bitmap is compressed at JPEG
     * quality 90; on success it is recycled, so the caller must not use it afterwards. fos is
     * nulled after the explicit close so the finally block only closes it when a write failed
     * midway.
     */
    private boolean saveBitmap(final String path, final String fileName, final Bitmap bitmap) {
        File file = new File(path, fileName);
        checkFile(file);
        FileOutputStream fos = null;
        boolean isSuc = false;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
            fos = null;
            isSuc = true;
            bitmap.recycle();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                    fos = null;
                } catch (Throwable e) {
                }
            }
        }
        return isSuc;
    }

    private String createFileName() {
        return userName + "_" + System.currentTimeMillis() + ".jpg";
    }

    private String getFileName(String pathandname) {
        String fileName = "";
        if (!TextUtils.isEmpty(pathandname) && pathandname.contains("/")) {
            int start = pathandname.lastIndexOf("/");
            int end = pathandname.length();
            if (end > start + 1) {
                fileName = pathandname.substring(start + 1);
            }
        }
        Log.e(TAG, "parse file name:" + fileName);
        return fileName;
    }


    /**
     * Creates the directory and any missing parents when it is absent.
     */
    private void checkDir(String path) {
        Log.e(TAG, "dir:" + path);
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    private void checkFile(File file) {
        if (file.exists()) {
            file.delete();
        }
    }

}
