/*
 * Places its children side by side, each as wide and high as this view, and shows one of them by
 * scrolling horizontally to its slot; snapToScreen chooses the slot and clears snapPending.
 */
package info.obreren.yycamera.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 横向分屏的容器：子视图一屏一个并排放置，snapToScreen 滚到指定的屏
 */
class ScrollableViewGroup extends ViewGroup {

	static final String TAG = ScrollableViewGroup.class.getName();

	int currentScreen;
	boolean suppressSnap;
	boolean snapPending;

	ScrollableViewGroup(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(i * width, 0, (i + 1) * width, b - t);
		}
	}

	void snapToScreen(int screen) {
		// With no children the upper bound is -1, and the outer max turns it into 0, so the scroll
		// goes to x 0.
		currentScreen = Math.max(0, Math.min(screen, getChildCount() - 1));
		snapPending = false;
		scrollTo(currentScreen * getWidth(), 0);
	}
}
