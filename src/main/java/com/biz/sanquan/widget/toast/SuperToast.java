package com.biz.sanquan.widget.toast;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * A toast with its own duration in ms and placement; all shown ones can be cancelled at once.
 */
public class SuperToast {

    private static final List<Toast> showing = new ArrayList<>();

    private final Toast toast;

    public SuperToast(Context context) {
        toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void setText(CharSequence text) {
        toast.setText(text);
    }

    /**
     * Over two seconds shows as a long toast.
     */
    public void setDuration(int ms) {
        toast.setDuration(ms > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public void show() {
        synchronized (showing) {
            showing.add(toast);
        }
        toast.show();
    }

    public static void cancelAllSuperToasts() {
        synchronized (showing) {
            for (Toast toast : showing) toast.cancel();
            showing.clear();
        }
    }
}
