/*
 * Saves the current picture, then opens the Share activity with the picture's local path and a
 * share text built from its title and description.
 */
package info.obreren.yycamera;

import android.content.Intent;
import android.view.View;

import info.obreren.yycamera.model.FeedItem;

/**
 * 分享按钮点击事件
 * 
 */
class ShareClickListener implements View.OnClickListener
{

    final YYPicToday activity;

    ShareClickListener(final YYPicToday a)
    {
        activity = a;
    }

    @Override
    public void onClick(View v)
    {
        Intent share = new Intent(activity, Share.class);
        FeedItem picture = (FeedItem) activity.pictureList.get(activity.currentIndex);

        activity.savePicture(picture);

        share.putExtra("imagePath", picture.getLocalPath());
        // The %s slots take the title, then the description; String.format writes a null value as
        // the text null.
        share.putExtra("shareMessage", String.format("#样例相机#分享图片：【%s】%s", picture.getTitle(),
                picture.getDesc()));

        activity.startActivity(share);
    }
}
