/*
 * Gesture callbacks for ScrollableViewGroup. Horizontal drags become scrolling and fast horizontal
 * flings move one page. The listener reads and writes the group's currentScreen, suppressSnap and
 * snapPending fields directly.
 */
package info.obreren.yycamera.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import info.obreren.yycamera.utils.LogUtils;

class ScrollGestureListener implements GestureDetector.OnGestureListener {

	final ScrollableViewGroup scrollView;
	
	private final Context context;
	
	ScrollGestureListener(ScrollableViewGroup sv, Context context) {
		this.scrollView = sv;
		this.context = context;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		LogUtils.logVerbose(ScrollableViewGroup.TAG, "翻动屏幕，min velocity = " + 
				ViewConfiguration.get(context).getScaledMaximumFlingVelocity() +
				" current velocity = " + Math.abs(velocityX));
		// 这里只处理横向的
		if (Math.abs(velocityX) > 1000) {
			// A positive velocity means the finger moved right, so the view goes to the previous
			// page; nothing happens on the first page.
			if (velocityX > 0 && scrollView.currentScreen > 0) { //向左滑，翻到前一页
				LogUtils.logVerbose(ScrollableViewGroup.TAG, ">>>>fling to left");
				scrollView.suppressSnap = true;
				scrollView.snapToScreen(scrollView.currentScreen - 1);
			} else if (velocityX < 0
					&& scrollView.currentScreen < (scrollView.getChildCount() - 1)) {
				// 向右滑，并且不是最后一页 翻到后一页
				LogUtils.logVerbose(ScrollableViewGroup.TAG, "<<<<fling to right");
				scrollView.suppressSnap = true;
				scrollView.snapToScreen(scrollView.currentScreen + 1);
			}
		}
		// The fling is reported as handled even when no page change happens.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		float dx = Math.abs(distanceX);
		float dy = Math.abs(distanceY);
		// 开始滑动的判断，滑动角度小于10度
		double scrollangle = Math.toDegrees(Math.round(Math.atan(dy / dx) * 100) / (float)100);
		
		double theta = scrollangle;
		// A positive distanceX moves toward the next page and is blocked on the last page. A
		// negative one needs scrollX above 0. When both distances are 0 the angle becomes 0, but
		// these checks still reject the event.
		if (theta < 10
				&& ((distanceX > 0 && scrollView.currentScreen < (scrollView.getChildCount() - 1))
						|| (distanceX < 0 && scrollView.getScrollX() > 0))) {
			LogUtils.logVerbose(ScrollableViewGroup.TAG, "开始滑动。distanceX＝" + distanceX + ",e1.x="
					+ e1.getX() + ",e2.x=" + e2.getX());
			scrollView.snapPending = true;//记录此时已经处于滑动状态
			//只允许横向滑动
			scrollView.scrollBy((int) distanceX, 0);
		}
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}
