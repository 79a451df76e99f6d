/*
 * Click listener that switches the YYPicToday screen between cancel and edit mode according to
 * isBottomBarShowing.
 */
package info.obreren.yycamera;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

    final YYPicToday today;

    ToggleClickListener(YYPicToday yypictoday) {
        this.today = yypictoday;
    }

    @Override
    public void onClick(View view) {
        // When the bottom bar is hidden the click shows cancel mode, otherwise edit mode.
        if (!today.isBottomBarShowing) {
            today.showCancelMode();
        } else {
            today.showEditMode();
        }
    }
}
