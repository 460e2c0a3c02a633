/*
 * Static helpers for the audit screens: turning photo paths into upload-queue entries and image
 * records, looking up dictionary entries by code or by name, and parsing integers leniently.
 */
package com.biz.sanquan.activity.audittools;

import android.text.TextUtils;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.NewPhotoActivity;
import com.biz.sanquan.bean.DicMapData;
import com.biz.sanquan.bean.ImagesEntity;
import com.biz.sanquan.bean.NewImageInfo;
import com.biz.sanquan.utils.SysTimeUtil;
import com.biz.sanquan.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class AuditToolsUtils {
    /**
     * Stamps the shared fields on imagesEntity once: date, full upload time, user, state 0, type,
     * and businessid built as user name + prefix + date. Then, for each non-empty url, it sets the
     * path and a time-based id and queues the entity. The same entity object is mutated and queued
     * for every url. On the first failed addQueue it shows a toast and returns the records built
     * so far.
     */
    public static List<NewImageInfo> getNewImageInfoList(NewPhotoActivity activity, List<String> urls, ImagesEntity imagesEntity, String type, String businessIdPrefix) {
        List<NewImageInfo> infoList = new ArrayList<>();
        imagesEntity.pstime = "" + TimeUtil.format(SysTimeUtil.getSysTime(activity), "yyyy-MM-dd");
        imagesEntity.uploadtime = "" + TimeUtil.format(SysTimeUtil.getSysTime(activity), "yyyy-MM-dd HH:mm:ss");
        imagesEntity.userId = activity.getUser_2().getUserID();
        imagesEntity.state = 0;
        imagesEntity.type = type;
        imagesEntity.businessid = activity.getUser_2().getUserName() + businessIdPrefix + imagesEntity.pstime;

        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            imagesEntity.path = url;
            imagesEntity.id = System.currentTimeMillis();
            if (!activity.addQueue(imagesEntity)) {
                activity.showToast(R.string.add_image_error);
                return infoList;
            }
            NewImageInfo info = new NewImageInfo();
            info.businessId = imagesEntity.businessid;
            info.imgedate = imagesEntity.pstime;
            info.imgPath = imagesEntity.path;
            info.imgType = imagesEntity.type;
            info.psTime = imagesEntity.uploadtime;
            info.uaccount = imagesEntity.userId;
            infoList.add(info);
        }

        return infoList;
    }

    /**
     * Returns the name of the first entry whose code equals key, or an empty string if none
     * matches. Entries with a null code are skipped.
     */
    public static String getDicMapDataText(String key, List<DicMapData> data) {
        String value = "";
        for (DicMapData temp : data) {
            if (temp.getDictCode() != null && temp.getDictCode().equals(key)) {
                value = temp.getDictName();
                break;
            }
        }
        return value;
    }
    /**
     * Reverse lookup: returns the code of the first entry whose name equals value, or an empty
     * string.
     */
    public static String getDicMapDataType(String value, List<DicMapData> data) {
        String key = "";
        for (DicMapData temp : data) {
            if (temp.getDictName() != null && temp.getDictName().equals(value)) {
                key = temp.getDictCode();
                break;
            }
        }
        return key;
    }


    /**
     * Any parse failure, including null, non-numeric text or overflow, yields 0. For example, "12"
     * gives 12 and "abc" gives 0.
     */
    public static int getInt(String s) {
        try {
            return Integer.valueOf(s);
        } catch (Exception e) {
            return 0;
        }
    }

}
