/*
 * A ViewPager that asks its callback before intercepting touches; when refused, the gesture stays
 * with the page, such as a zoomed picture being panned.
 */
package info.obreren.yycamera.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 只在回调允许时才拦截触摸（翻页）的 ViewPager；否则由当前页自己平移放大的图片
 */
public class YYViewPager extends ViewPager {

	private CanScrollCallback canScrollCallback;

	public YYViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCanScrollCallback(CanScrollCallback callback) {
		this.canScrollCallback = callback;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// With no callback set, it intercepts as a plain ViewPager.
		if (canScrollCallback != null && !canScrollCallback.canScroll(this)) {
			return false;
		}
		return super.onInterceptTouchEvent(event);
	}
}
