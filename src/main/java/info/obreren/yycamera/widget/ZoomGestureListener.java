/*
 * Turns pinch and drag events from the detectors of one ImageViewTouch into zoomTo and panBy calls
 * on that view.
 */
package info.obreren.yycamera.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * ImageViewTouch 的缩放与拖动
 */
class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener implements
		ScaleGestureDetector.OnScaleGestureListener {

	final ImageViewTouch view;

	ZoomGestureListener(ImageViewTouch view) {
		this.view = view;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// Multiplies the zoom by this step's factor around the pinch focus; zoomTo keeps the
		// result within its bounds.
		view.zoomTo(view.getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Panning only makes sense on a zoomed picture.
		if (view.getScale() > 1F) {
			// Scroll distances are old minus new position, so negating them moves the picture with
			// the finger.
			view.panBy(-distanceX, -distanceY);
		}
		return true;
	}
}
