/*
 * Lets a component ask whether scrolling is allowed and turn it on or off.
 */
package info.obreren.yycamera.widget;

public interface ScrollStateCallback {
	
	boolean canScroll();
	
	boolean setScrollEnabled(boolean enabled);
}
