/*
 * Runs one download per intent on the IntentService worker thread, so a long transfer does not
 * block the main thread and later intents wait their turn. A path without a scheme is put after
 * the host URL. The file goes into the temp directory under the name HttpConnectUtil derives from
 * the URL. When DownloadUtil reports success, it starts the package installer on the file.
 */
package com.biz.sanquan.update;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import com.biz.sanquan.Global;
import com.biz.sanquan.net.HostUrlUtils;
import com.biz.sanquan.utils.HttpConnectUtil;
import com.biz.sanquan.utils.LogUtil;

import java.io.File;

/**
 * Downloads the new app version named by the extra apk_path (a URL, or a path on the server) and
 * opens the installer on it.
 */
public class DownLoadService extends IntentService {

    public static final String KEY_APK_PATH = "apk_path";

    public DownLoadService() {
        super("DownLoadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String path = intent == null ? null : intent.getStringExtra(KEY_APK_PATH);
        // An intent without a path, or with an empty one, does nothing.
        if (path == null || path.isEmpty()) return;
        // A path such as "/app/x.apk" gets the host URL in front; a full URL with a scheme is used
        // as it is.
        String url = path.contains("://") ? path : HostUrlUtils.getHostUrl() + path;
        File apk = new File(Global.FILE_SAVE_TEMP_DIR, HttpConnectUtil.getFileName(url));
        // Creates the temp directory if it is missing; otherwise opening the output file would
        // fail.
        apk.getParentFile().mkdirs();
        if (!DownloadUtil.get().download(url, apk, percent -> LogUtil.print("update " + percent + "%"))) return;
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // Needed because a service has no activity task to start the installer in.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(install);
    }
}
