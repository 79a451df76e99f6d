package info.obreren.yycamera.about;

import android.support.v4.view.am;

/**
 * Keeps FeatureShowOld's currentPage equal to the position it receives.
 */
class FeatureShowOldPageListener extends am {

    final FeatureShowOld owner;

    FeatureShowOldPageListener(final FeatureShowOld owner) {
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
