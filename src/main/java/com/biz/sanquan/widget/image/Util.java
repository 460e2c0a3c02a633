/*
 * Helpers for image files. thumb2Pics passes URLs through unchanged but turns null or empty ones
 * into empty strings. getDestUrl builds a .jpg save path under Global.FILE_SAVE_DIR, named by the
 * MD5 of a file name. copyChannelFile rejects empty names and then hands off to fileChannelCopy,
 * which copies through NIO channels. fileScan asks the media scanner to index a path.
 */
package com.biz.sanquan.widget.image;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.biz.sanquan.Global;
import com.biz.sanquan.utils.MD5;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class Util {

    /**
     * Null or empty input returns the same list object; otherwise a new list of equal length is
     * built element by element.
     */
    public static List<String> thumb2Pics(List<String> list) {
        if (list == null || list.size() == 0) {
            return list;
        }

        List<String> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            result.add(thumb2Pics(list.get(i)));
        }

        return result;
    }

    public static String thumb2Pics(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        return url;

    }

    /**
     * The directory is created before the name is checked, so an empty name still creates it but
     * yields an empty string.
     */
    public static String getDestUrl(String orgFileName) {
        File f = new File(Global.FILE_SAVE_DIR);
        if (!f.exists()) {
            f.mkdirs();
        }
        if (TextUtils.isEmpty(orgFileName)) return "";
        else return f.getPath() + File.separator + MD5.toMD5(orgFileName) + ".jpg";
    }

    public static boolean copyChannelFile(String sourceFileName, String targetFileName) {
        if (TextUtils.isEmpty(sourceFileName) || TextUtils.isEmpty(targetFileName)) return false;
        return fileChannelCopy(new File(sourceFileName), new File(targetFileName));
    }

    /**
     * Any existing target is deleted and recreated before the channel transfer. Returns false on
     * an IOException or on any exception while closing.
     */
    public static boolean fileChannelCopy(File s, File t) {
        FileInputStream fi = null;
        FileOutputStream fo = null;
        FileChannel in = null;
        FileChannel out = null;
        try {

            fi = new FileInputStream(s);
            File path = t.getParentFile();
            if (!path.exists()) path.mkdirs();
            if (t.exists()) t.delete();
            t.createNewFile();
            fo = new FileOutputStream(t);
            in = fi.getChannel();//得到对应的文件通道
            out = fo.getChannel();//得到对应的文件通道
            in.transferTo(0, in.size(), out);//连接两个通道，并且从in通道读取，然后写入out通道
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                fi.close();
                in.close();
                fo.close();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * 扫描文件，显示在系统相册中
     * @param context
     * @param fullPath_FileName
     */
    public static void fileScan(Context context, String fullPath_FileName) {
        Uri data = Uri.parse("file://" + fullPath_FileName);
        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
    }
}
