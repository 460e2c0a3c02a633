/*
 * Touch detector contract: it reports scaling and dragging state and forwards gestures to an
 * OnGestureListener.
 */
package com.biz.sanquan.widget.image.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean isScaling();

    boolean isDragging();

    void setOnGestureListener(OnGestureListener listener);

    boolean onTouchEvent(MotionEvent ev);
}
