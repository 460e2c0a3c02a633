/*
 * Builds an ACTION_VIEW intent for a file, with a MIME type looked up from its extension.
 */
package com.biz.sanquan.utils;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * Opens a downloaded file in the viewer the system has for its type.
 */
public class OpenFileUtil {

    public static String getMIMEType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The extension is the text after the last dot, lower-cased so "A.PDF" maps like "a.pdf";
        // a name with no dot gets no lookup.
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
        return type == null ? "*/*" : type;
    }

    public static Intent openFile(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), getMIMEType(file));
        return intent;
    }
}
