package info.obreren.yycamera.widget.gallery;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

import info.obreren.yycamera.widget.base.PointerGestureListener;

/**
 * 手势处理：单点事件交给 GestureDetector，多点事件直接交给监听器
 */
public class GestureHandler {

	private final GestureDetector detector;
	private final PointerGestureListener listener;
	private final boolean ignoreMultitouch;

	public GestureHandler(Context context, PointerGestureListener listener, Handler handler,
			boolean ignoreMultitouch) {
		this.detector = new GestureDetector(context, listener, handler);
		this.listener = listener;
		this.ignoreMultitouch = ignoreMultitouch;
	}

	public boolean handleTouchEvent(MotionEvent event) {
		if (!ignoreMultitouch && event.getPointerCount() > 1) {
			// A second finger ends the tap the detector was tracking, so a pinch is not taken
			// for a tap when the last finger goes up.
			MotionEvent cancel = MotionEvent.obtain(event);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			detector.onTouchEvent(cancel);
			cancel.recycle();
			return listener.onTouchEvent(event);
		}
		return detector.onTouchEvent(event);
	}
}
