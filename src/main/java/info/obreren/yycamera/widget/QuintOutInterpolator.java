/*
 * Quintic ease-out, f(t) = (t-1)^5 + 1, which starts fast and then settles; for example, t=0.5
 * gives 0.96875.
 */
package info.obreren.yycamera.widget;

import android.view.animation.Interpolator;

class QuintOutInterpolator implements Interpolator {
    QuintOutInterpolator() {
    }

    @Override
    public float getInterpolation(float input) {
        float input2 = input - 1.0f;
        return input2 * (input2 * input2 * input2 * input2) + 1.0f;
    }
}
