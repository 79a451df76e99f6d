package info.obreren.yycamera;

import android.support.v4.view.ViewPager;
import android.view.View;

import info.obreren.yycamera.widget.CanScrollCallback;
import info.obreren.yycamera.widget.ImageViewTouch;
import info.obreren.yycamera.widget.YYGifView;
import info.obreren.yycamera.widget.YYImageView;

class CanScrollChecker implements CanScrollCallback
{
    final YYGallery gallery;

    CanScrollChecker(YYGallery gallery)
    {
        this.gallery = gallery;
    }

    /**
     * Lets the pager scroll when there is no child, the image fits the canvas, the zoomed image is
     * at its edge, or the view is a GIF.
     */
    @Override
    public boolean canScroll(ViewPager v) {
        View child = null;
        // 取当前显示页对应的子 View. Pages are added as they are built, so after a swipe back the
        // child order is not the page order; the current page is the one laid out at the scroll
        // position.
        for (int i = 0; i < v.getChildCount(); i++) {
            if (v.getChildAt(i).getLeft() - v.getPaddingLeft() == v.getScrollX()) {
                child = v.getChildAt(i);
            }
        }
        if (child == null) {
            return true;
        } else if (child instanceof YYImageView && ((YYImageView) child).isFitInCanvas()) {
            return true;
        } else if (child instanceof ImageViewTouch && ((ImageViewTouch) child).isAtEdge()) {
            return true;
        } else if (child instanceof YYGifView) {
            return true;
        }

        // In any other case the pager does not take the scroll.
        return false;
    }
}
