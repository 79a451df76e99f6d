/*
 * Click handler that moves Home's image pager back one page.
 */
package info.obreren.yycamera;

import android.view.View;

class PreviousPageClickListener implements View.OnClickListener {
    final Home h;

    PreviousPageClickListener(Home h) {
        this.h = h;
    }

    @Override
    public void onClick(View v) {
        int pos = h.imagePager.getCurrentItem() - 1;
        // At page 0, pos is -1, so the click does nothing.
        if (pos >= 0)
            h.imagePager.setCurrentItem(pos);
    }
}
