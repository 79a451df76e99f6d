package info.obreren.yycamera.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 大图浏览的一页：两指缩放，放大后拖动平移
 */
public class ImageViewTouch extends YYImageView {

	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;

	public ImageViewTouch(Context context) {
		super(context);
		ZoomGestureListener listener = new ZoomGestureListener(this);
		scaleDetector = new ScaleGestureDetector(context, listener);
		gestureDetector = new GestureDetector(context, listener);
	}

	/**
	 * @param bitmap may be null (nothing to show yet)
	 * @param rotation clockwise degrees
	 * @param resetZoom true for a new picture, false to keep the zoom
	 */
	public void setBitmap(Bitmap bitmap, int rotation, boolean resetZoom) {
		setImageRotateBitmap(bitmap, rotation, resetZoom);
	}

	/**
	 * 没有放大，或放大后左右边缘已到视图边上：此时可以翻页
	 */
	public boolean isAtEdge() {
		if (isFitInCanvas()) {
			return true;
		}
		RectF rect = getBitmapRect();
		return rect == null || rect.left >= -1F || rect.right <= getWidth() + 1F;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A second finger means a pinch on this page, not a swipe of the pager.
		if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		scaleDetector.onTouchEvent(event);
		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		return true;
	}
}
