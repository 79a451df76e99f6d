package info.obreren.yycamera.support;

import android.view.MotionEvent;

/**
 * Holds a MotionEvent and reads its coordinates; the base reads the first pointer only.
 */
public class MotionEventBase {

    protected MotionEvent event;

    protected MotionEventBase(MotionEvent event) {
        this.event = event;
    }

    public float getX(int pointerIndex) {
        return event.getX();
    }

    public float getY(int pointerIndex) {
        return event.getY();
    }
}
