/*
 * Touch handler for gallery photos. Two or more pointers go to the base class's multi-touch
 * handling. A single pointer schedules message 11 on the gallery handler 50 ms later and always
 * counts as handled.
 */
package info.obreren.yycamera;

import android.view.MotionEvent;

import info.obreren.yycamera.widget.base.PointerGestureListener;

/**
 * 监听相片上的触摸
 */
class GalleryTouchListener extends PointerGestureListener {
    final YYGallery gallery;

    GalleryTouchListener(YYGallery galery) {
        this.gallery = galery;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isDealed = false;
        if (event.getPointerCount() > 1) {
            // Returns whatever the base multi-touch handling reports, so a multi-pointer event may
            // be left unhandled.
            isDealed = super.handleMultiTouch(event);
        } else {
            gallery.handler.sendEmptyMessageDelayed(11, 50L);
            isDealed = true;
        }
        return isDealed;
    }
}
