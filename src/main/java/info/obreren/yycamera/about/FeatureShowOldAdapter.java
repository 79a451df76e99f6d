/*
 * Feeds FeatureShowOld's pager with images decoded from files in the "feature_list" assets folder,
 * one page per name in the owner's sorted assetNames. Pages are decoded again whenever the pager
 * re-creates them, and only the last one gets the finish click handler.
 */
package info.obreren.yycamera.about;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import info.obreren.yycamera.Drawables;
import info.obreren.yycamera.utils.ImageUtils;
import com.aviary.android.feather.library.utils.IOUtils;
import info.obreren.yycamera.utils.LogUtils;

import java.io.File;
import java.io.InputStream;

class FeatureShowOldAdapter extends PagerAdapter {

    final FeatureShowOld owner;

    FeatureShowOldAdapter(FeatureShowOld owner) {
        this.owner = owner;
    }

    /**
     * Opens feature_list/<fileName>, decodes it into a Bitmap and wraps it with
     * ImageUtils.toDrawable.
     */
    private Drawable loadAssetDrawable(String fileName) {
        InputStream is = null;
        try {
            is = owner.getAssets().open("feature_list" + File.separator + fileName);
            Bitmap bmp = BitmapFactory.decodeStream(is);
            return ImageUtils.toDrawable(bmp);
        } catch (Exception e) {
            LogUtils.logErrorWithThrowable(FeatureShowOld.logTag, "初始化特性截图时发生异常！直接引导用户到Home界面。", e);
            // Failures are logged and rethrown unchecked, so a broken asset surfaces from
            // instantiateItem instead of showing an empty page.
            throw new RuntimeException(e);
        } finally {
            // Runs on success and failure alike, so the asset stream is closed either way.
            IOUtils.closeSilently(is);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Position indexes the sorted list, so page 0 is the name that sorts first.
        String fileName = (String) owner.assetNames.get(position);
        ImageView imageView = new ImageView(owner);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageDrawable(loadAssetDrawable(fileName));
        imageView.setBackgroundResource(Drawables.feature_list_background);
        // With 5 asset files, only position 4 ends the activity when tapped.
        if (position == owner.assetNames.size() - 1) {
            imageView.setOnClickListener(new FeatureShowOldFinishListener(this));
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
        // The view returned from instantiateItem is its own key, so this matches a page to its
        // view.
        return arg0.equals(arg1);
    }

    @Override
    public int getCount() {
        // Returns 0 while assetNames is still null, which is the case when the asset listing threw
        // before assignment.
        return owner.assetNames != null ? owner.assetNames.size() : 0;
    }
}
