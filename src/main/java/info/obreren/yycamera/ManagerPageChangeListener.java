/*
 * Page change listener for the gallery manager pager that keeps edit mode shown while pages scroll
 * and ignores page selection.
 */
package info.obreren.yycamera;

import android.support.v4.view.ViewPager;

class ManagerPageChangeListener extends ViewPager.SimpleOnPageChangeListener
{
    final YYGalleryManager manager;

    ManagerPageChangeListener(YYGalleryManager yygallerymanager)
    {
        super();
        manager = yygallerymanager;
    }

    @Override
    public void onPageSelected(int position)
    {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {
        // Called for every scroll step, so showEditMode(-1) runs repeatedly during a swipe, but
        // only while editMode is set.
        if (manager.editMode) {
            manager.showEditMode(-1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0)
    {
        super.onPageScrollStateChanged(arg0);
    }
}
