/*
 * Finishes the Share activity it was built with when the view it is attached to is clicked.
 */
package info.obreren.yycamera;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener {

    final Share activity;
    CloseClickListener(Share activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
