/*
 * Wraps a MotionEvent and forwards per-pointer X and Y lookups straight to the event held by
 * MotionEventBase.
 */
package info.obreren.yycamera.support;

import android.view.MotionEvent;

public class MotionEventWrapper extends MotionEventBase {

    protected MotionEventWrapper(MotionEvent event) {
        super(event);
    }

    @Override
    public float getX(int pointerIndex) {
        return event.getX(pointerIndex);
    }

    @Override
    public float getY(int pointerIndex) {
        return event.getY(pointerIndex);
    }
}
