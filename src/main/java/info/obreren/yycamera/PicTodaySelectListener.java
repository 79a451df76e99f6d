/*
 * On a click, saves the picture at the activity's currentIndex through activity.savePicture;
 * PicTodayPageListener updates that index on each page selection.
 */
package info.obreren.yycamera;

import android.view.View;

import info.obreren.yycamera.model.FeedItem;

/**
 * 保存当前图片的点击事件监听器
 * 
 */
class PicTodaySelectListener implements View.OnClickListener
{

    final YYPicToday activity;

    PicTodaySelectListener(final YYPicToday a)
    {
        activity = a;
    }

    @Override
    public void onClick(View v)
    {
        FeedItem picture = (FeedItem) activity.pictureList.get(activity.currentIndex);
        activity.savePicture(picture);
    }
}
