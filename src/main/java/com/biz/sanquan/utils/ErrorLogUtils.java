/*
 * Appends one JSON record per call, describing a request URL, its request and response bodies, the
 * time and device details, to a file in the app's log directory. Both overloads are static
 * synchronized, so they share the class lock and records from different threads in this process
 * are not interleaved. Once any file exists in that directory, every later record goes to the
 * first entry listed for it; a new file named after the record's time is created only when the
 * directory is empty.
 */
package com.biz.sanquan.utils;

import com.biz.sanquan.Global;
import com.biz.sanquan.bean.ErrorLogBean;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class ErrorLogUtils {
    /**
     * Formats the millisecond timestamp as yyyyMMdd_HHmm for both the record and a new file's
     * name, and also records network type and IMEI, which the string overload leaves out.
     */
    public static synchronized void saveParameter(long When, String url, String requestParam, String responseParam) {
        String saveTime = TimeUtil.format(When, "yyyyMMdd_HHmm");
        ErrorLogBean bean = new ErrorLogBean();
        bean.setTime(saveTime);
        bean.setUrl(url);
        bean.setRequestJson(requestParam);
        bean.setResponseJson(responseParam);
        bean.setNetWorkType(NetworkUtils.getNetworkType().name());
        bean.setDeviceModel(DeviceUtils.getModel());
        bean.setImei(PhoneUtils.getIMEI());
        bean.setSystemVersion(SystemUtil.getSystemVersion());

        String beanJs = GsonUtil.toJson(bean);
        BufferedWriter writer = null;
        try {
            File dir = new File(Global.FILE_SAVE_LOG_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // File.listFiles gives no guaranteed order, so with several files present the chosen
            // one is whichever the system lists first; null from listFiles is treated like an
            // empty directory.
            File[] files = dir.listFiles();
            File file;
            if (files != null && files.length > 0) {
                file = files[0];
            } else {
                file = new File(Global.FILE_SAVE_LOG_DIR, "Android_" + saveTime + ".txt");
            }

            if (!file.exists()) {
                file.createNewFile();
            }
            // Opens in append mode and writes a line break before the JSON, so each record sits on
            // its own line and a new file starts with a blank line.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
            writer.newLine();
            writer.write(beanJs);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null)
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Uses the caller's time string unchanged for the record and for any new file name, so it must
     * be valid inside a file name; network type and IMEI are not recorded.
     */
    public static synchronized void saveParameter(String time, String url, String requestParam, String responseParam) {

        String saveTime = time;
        ErrorLogBean bean = new ErrorLogBean();
        bean.setTime(saveTime);
        bean.setUrl(url);
        bean.setRequestJson(requestParam);
        bean.setResponseJson(responseParam);
        bean.setDeviceModel(DeviceUtils.getModel());
        bean.setSystemVersion(SystemUtil.getSystemVersion());

        String beanJs = GsonUtil.toJson(bean);
        BufferedWriter writer = null;
        try {
            File dir = new File(Global.FILE_SAVE_LOG_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File[] files = dir.listFiles();
            File file;
            if (files != null && files.length > 0) {
                file = files[0];
            } else {
                file = new File(Global.FILE_SAVE_LOG_DIR, "Android_" + saveTime + ".txt");
            }

            if (!file.exists()) {
                file.createNewFile();
            }
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
            writer.newLine();
            writer.write(beanJs);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null)
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }


    }


}
