/*
 * Stand-in for AndroidUtilCode's FileUtils (com.blankj:utilcode 1.x): a file's size as text.
 */
package com.blankj.utilcode.util;

import java.io.File;
import java.util.Locale;

public final class FileUtils {

    /**
     * "" for a missing file; else bytes, KB or MB with up to 3 decimals, e.g. "1.5KB".
     */
    public static String getFileSize(String path) {
        File file = new File(path);
        if (!file.isFile()) return "";
        long size = file.length();
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.US, "%.3fKB", size / 1024.0);
        return String.format(Locale.US, "%.3fMB", size / 1024.0 / 1024.0);
    }
}
