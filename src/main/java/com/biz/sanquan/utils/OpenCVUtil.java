package com.biz.sanquan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Recompresses a JPEG.
 */
public class OpenCVUtil {

    /**
     * Writes src to dest as a JPEG of this quality (0-100); false when src cannot be read or dest
     * written.
     */
    public static boolean disposeImage(String src, int quality, String dest) {
        Bitmap bitmap = BitmapFactory.decodeFile(src);
        if (bitmap == null) return false;
        try (FileOutputStream out = new FileOutputStream(dest)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
