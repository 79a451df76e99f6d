/*
 * Click handler for FeatureShowOld's last page; it goes through the adapter's owner to finish the
 * activity with a result.
 */
package info.obreren.yycamera.about;

import android.view.View;

class FeatureShowOldFinishListener implements View.OnClickListener {

    final FeatureShowOldAdapter adapter;

    FeatureShowOldFinishListener(final FeatureShowOldAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.owner.finishWithResult();
    }
}
