package info.obreren.yycamera.widget.base;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势监听：确认的单击和多点触摸都交给 onTouchEvent
 */
public class PointerGestureListener extends GestureDetector.SimpleOnGestureListener {

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return onTouchEvent(e);
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (event.getPointerCount() > 1) {
			return handleMultiTouch(event);
		}
		return false;
	}

	/**
	 * Zooming itself is done by the page view (ImageViewTouch), so nothing is consumed here.
	 */
	protected boolean handleMultiTouch(MotionEvent event) {
		return false;
	}
}
