/*
 * Supplies FeatureShow's pager with one ImageView per entry of imageResIds, built when the pager
 * asks for a position and removed when it discards it. Each view also serves as the page key the
 * pager tracks.
 */
package info.obreren.yycamera.about;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import info.obreren.yycamera.Drawables;

class FeatureShowAdapter extends PagerAdapter {

    final FeatureShow owner;

    FeatureShowAdapter(FeatureShow owner) {
        this.owner = owner;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh view is built every time the pager re-creates a page, so nothing is cached
        // between swipes.
        ImageView imageView = new ImageView(owner);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundResource(Drawables.feature_list_background);
        imageView.setImageResource(FeatureShow.imageResIds[position]);
        // Only the final page gets the finish handler: with 4 images, position 3.
        if (position == FeatureShow.imageResIds.length - 1) {
            imageView.setOnClickListener(new FeatureShowFinishListener(this));
        }
        ((ViewPager)container).addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the view itself as the key, so matching the view against the key
        // identifies the page.
        return arg0.equals(arg1);
    }

    @Override
    public int getCount() {
        // Reads the same array as refreshIndicators, keeping the page count and the dot count
        // equal.
        return FeatureShow.imageResIds.length;
    }
}
