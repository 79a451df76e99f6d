/*
 * Keeps the activity in step with the pager. Every scroll callback calls onPagerScrolling(0).
 * Selecting a page stores its index in currentIndex, which the download, save and share buttons
 * read, then binds that picture and its title.
 */
package info.obreren.yycamera;

import android.support.v4.view.ViewPager;

import info.obreren.yycamera.model.FeedItem;

class PicTodayPageListener extends ViewPager.SimpleOnPageChangeListener
{

    final YYPicToday activity;

    PicTodayPageListener(YYPicToday a)
    {
        activity = a;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {
        activity.onPagerScrolling(0);
    }

    @Override
    public void onPageSelected(int position)
    {
        activity.currentIndex = position;
        activity.bindPicture((FeedItem) activity.pictureList.get(position));
        activity.setTitleText((FeedItem) activity.pictureList.get(position));
    }
}
