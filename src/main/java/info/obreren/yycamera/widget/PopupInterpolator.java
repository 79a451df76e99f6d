package info.obreren.yycamera.widget;

import android.view.animation.Interpolator;

/**
 * 弹出窗动作条滑入的插值器：先略微越过终点再回落
 */
class PopupInterpolator implements Interpolator {

	final ActionPopupWindow owner;

	PopupInterpolator(ActionPopupWindow owner) {
		this.owner = owner;
	}

	@Override
	public float getInterpolation(float t) {
		// About 0 at t = 0, a peak of 1.2 near t = 0.7, about 1 at t = 1.
		final float inner = t * 1.55f - 1.1f;
		return 1.2f - inner * inner;
	}
}
