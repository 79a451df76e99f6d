/*
 * Click handler that moves Home's image pager one page forward.
 */
package info.obreren.yycamera;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final Home h;

    NextPageClickListener(Home h) {
        this.h = h;
    }

    @Override
    public void onClick(View v) {
        int pos = h.imagePager.getCurrentItem() + 1;
        // With 5 items at page 4, pos is 5 and 5 > 4, so nothing moves; an empty adapter gives 1 >
        // -1, so nothing moves either.
        if (pos <= h.thumbnailAdapter.getCount() - 1)
            h.imagePager.setCurrentItem(pos);
    }
}
