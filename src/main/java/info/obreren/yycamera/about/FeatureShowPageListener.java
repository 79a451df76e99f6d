package info.obreren.yycamera.about;

import android.support.v4.view.am;

/**
 * Keeps the activity's currentPage equal to the position it receives.
 */
class FeatureShowPageListener extends am {

    final FeatureShow owner;

    FeatureShowPageListener(final FeatureShow owner) {
        this.owner = owner;
    }

    @Override
    public void a(int position) {
        super.a(position);
        owner.currentPage = position;
        // Redraws all dots so only the one at the new position is focused.
        owner.refreshIndicators();
    }
}
