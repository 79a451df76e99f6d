/*
 * Click handler for the last feature page; it reaches the activity through the adapter's owner and
 * ends it with a result.
 */
package info.obreren.yycamera.about;

import android.view.View;

class FeatureShowFinishListener implements View.OnClickListener {

    final FeatureShowAdapter adapter;

    FeatureShowFinishListener(final FeatureShowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.owner.finishWithResult();
    }
}
