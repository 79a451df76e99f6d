/*
 * One popup action as fixed values: a layout resource, a text resource and a click listener, all
 * set in the constructor and read through getters.
 */
package info.obreren.yycamera.widget.base;

import android.view.View;

/**
 * 弹出窗中的一个动作：布局、文字（0 表示沿用布局中的文字）、点击监听器（可为 null）
 */
public class ActionItem {

	private final int layoutRes;
	private final int textRes;
	private final View.OnClickListener clickListener;

	public ActionItem(int layoutRes, int textRes, View.OnClickListener clickListener) {
		this.layoutRes = layoutRes;
		this.textRes = textRes;
		this.clickListener = clickListener;
	}

	public int getLayoutRes() {
		return layoutRes;
	}

	public int getTextRes() {
		return textRes;
	}

	public View.OnClickListener getClickListener() {
		return clickListener;
	}
}
