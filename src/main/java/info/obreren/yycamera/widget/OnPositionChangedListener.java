/*
 * Callback that receives a position and its pixel offset.
 */
package info.obreren.yycamera.widget;

public interface OnPositionChangedListener {
	
	void onPositionChanged(int position, int positionOffsetPixels);
}
