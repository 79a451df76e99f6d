/*
 * Touch interceptor for ActionPopupWindow that closes its inner popup on a touch outside it and
 * passes every other event on.
 */
package info.obreren.yycamera.widget;

import android.view.MotionEvent;
import android.view.View;

class DismissOnTouchListener implements View.OnTouchListener {
	final ActionPopupWindow owner;

	DismissOnTouchListener(ActionPopupWindow window) {
		owner = window;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		boolean handled;

		// 点击区域外就关闭
		if (event.getAction() == 4) {
			owner.popupWindow.dismiss();
			handled = true;
		} else {
			handled = false;
		}

		return handled;
	}

}
