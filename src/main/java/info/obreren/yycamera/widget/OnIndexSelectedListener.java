/*
 * Callback that receives the index which was selected.
 */
package info.obreren.yycamera.widget;

public interface OnIndexSelectedListener {
	void onIndexSelected(int index);
}
