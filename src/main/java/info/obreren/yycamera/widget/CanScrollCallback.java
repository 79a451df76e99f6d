/*
 * Answers whether the given ViewPager may turn pages right now.
 */
package info.obreren.yycamera.widget;

import android.support.v4.view.ViewPager;

/**
 * 询问 ViewPager 此时是否可以翻页
 */
public interface CanScrollCallback {

	boolean canScroll(ViewPager v);
}
