/*
 * Holds one shared OkHttp client and a cancel flag that any thread may set. download runs on the
 * calling thread and blocks until the body is read, copying it in 8 KB chunks and reporting the
 * percent done. The flag is cleared after the copy ends, so a cancel stops the current download
 * only. A cancel set before a download starts stops it at its first chunk.
 */
package com.biz.sanquan.update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file, stopping when the download is cancelled.
 */
public class DownloadUtil {

    private static final DownloadUtil instance = new DownloadUtil();
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Volatile, so a value set from another thread is seen by the copy loop on its next chunk.
     */
    private volatile boolean cancelDownload;

    public static DownloadUtil get() {
        return instance;
    }

    public void setCancelDownload(boolean cancelDownload) {
        this.cancelDownload = cancelDownload;
    }

    public interface OnProgress {
        void onProgress(int percent);
    }

    /**
     * False when the server refuses, the download fails or it is cancelled; the partial file is
     * then deleted.
     */
    public boolean download(String url, File file, OnProgress progress) {
        boolean failed = false;
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // A refused request returns here, before any file is opened.
            if (!response.isSuccessful()) return false;
            // contentLength is -1 when the server sends no length, and then no progress is
            // reported.
            long total = response.body().contentLength();
            long done = 0;
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    if (cancelDownload) break;
                    out.write(buf, 0, n);
                    done += n;
                    // Example: 4096 of 16384 bytes gives 25. done is multiplied first, so integer
                    // division does not round it down to 0.
                    if (total > 0) progress.onProgress((int) (done * 100 / total));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            failed = true;
        }
        // A cancel and an I/O error both count as stopped, and either one removes the partial
        // file.
        boolean stopped = failed || cancelDownload;
        cancelDownload = false;
        if (stopped) file.delete();
        return !stopped;
    }
}
