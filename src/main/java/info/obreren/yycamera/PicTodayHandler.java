/*
 * Runs on the activity's thread to show and hide the picture screen's top, bottom and text
 * layouts, and to finish the set-as-wallpaper flow. A show request makes the view visible, sets
 * the matching activity flag and drops any queued hide for that layout. A hide request is honoured
 * only once the grace period since the last show has passed; it then fades the view out and clears
 * the flag. The flags live on the activity, and the click listeners read them to decide which
 * messages to post.
 */
package info.obreren.yycamera;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Toast;

import info.obreren.yycamera.model.FeedItem;
import info.obreren.yycamera.utils.ImageUtils;

class PicTodayHandler extends Handler
{

    // 隐藏顶部已经超过了时限（毫秒）
    private static final int HIDE_TOP_OUTTIME_THRESHOLD = 500;

    // 隐藏文字已经超过了时限（毫秒）
    private static final int HIDE_TEXT_OUTTIME_THRESHOLD = 500;

    // 隐藏底部已经超过了时限（毫秒）
    private static final int HIDE_BOTTOM_OUTTIME_THRESHOLD = 500;

    /**
     * 隐藏顶部布局
     */
    public static final int MSG_HIDE_TOP_LAYOUT = 20;

    /**
     * 显示顶部布局
     */
    public static final int MSG_SHOW_TOP_LAYOUT = 10;

    /**
     * 显示底部布局
     */
    public static final int MSG_SHOW_BOTTOM_LAYOUT = 30;

    /**
     * 隐藏底部布局
     */
    public static final int MSG_HIDE_BOTTOM_LAYOUT = 40;

    /**
     * 显示文字布局
     */
    public static final int MSG_SHOW_TEXT_LAYOUT = 50;

    /**
     * 隐藏文字布局
     */
    public static final int MSG_HIDE_TEXT_LAYOUT = 60;

    /**
     * 下载完成
     */
    public static final int MSG_DOWNLOAD_COMPLETED = 70;

    /**
     * 下载失败
     */
    public static final int MSG_DOWNLOAD_FAILD = 80;

    final YYPicToday activity;

    /**
     * 显示上次布局的时间
     */
    private long lastShowTime = 0;

    PicTodayHandler(YYPicToday a)
    {
        activity = a;
    }

    /**
     * Starts a 500 ms fade from opaque to transparent and marks the view GONE in the same call, so
     * its layout space is released at once.
     */
    private void hideView(View view)
    {
        // 动态设置隐藏动画
        AlphaAnimation sa = new AlphaAnimation(1, 0);
        sa.setDuration(500);
        view.startAnimation(sa);
        view.setVisibility(View.GONE);
    }

    /**
     * Records the show time and removes queued messages of hideMsg, so a hide posted before this
     * show cannot close the view just opened.
     */
    private void showView(View view, int hideMsg)
    {
        lastShowTime = System.currentTimeMillis();
        view.setVisibility(View.VISIBLE);
        removeMessages(hideMsg);
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case MSG_SHOW_TOP_LAYOUT:
                if (!activity.isTopBarShowing)
                {
                    showView(activity.topLayout, MSG_HIDE_TOP_LAYOUT);
                    activity.isTopBarShowing = true;
                }
                break;
            case MSG_HIDE_TOP_LAYOUT:
                if (activity.isTopBarShowing)
                {
                    // The elapsed time must strictly exceed the threshold; a hide that arrives too
                    // early is dropped, not retried.
                    if (System.currentTimeMillis() - lastShowTime > HIDE_TOP_OUTTIME_THRESHOLD)
                    {
                        hideView(activity.topLayout);
                        activity.isTopBarShowing = false;
                    }
                }
                break;
            case MSG_SHOW_BOTTOM_LAYOUT:
                if (!activity.isBottomBarShowing)
                {
                    showView(activity.bottomLayout, MSG_HIDE_BOTTOM_LAYOUT);
                    activity.isBottomBarShowing = true;
                }
                break;
            case MSG_HIDE_BOTTOM_LAYOUT:
                if (activity.isBottomBarShowing)
                {
                    if (System.currentTimeMillis() - lastShowTime > HIDE_BOTTOM_OUTTIME_THRESHOLD)
                    {
                        hideView(activity.bottomLayout);
                        // TextUtils.equals compares the CharSequence label with the String by
                        // content.
                        if (TextUtils.equals(activity.editButton.getText(),
                                activity.getString(StringIds.cancle)))
                        {
                            // 底部导航条隐藏时，重设回编辑按钮
                            activity.editButton.setText(StringIds.picToday_edit);
                        }
                        activity.isBottomBarShowing = false;
                    }
                }
                break;
            case MSG_SHOW_TEXT_LAYOUT:
                if (!activity.isTextShowing)
                {
                    showView(activity.textLayout, MSG_HIDE_TEXT_LAYOUT);
                    activity.isTextShowing = true;
                }
                break;
            case MSG_HIDE_TEXT_LAYOUT:
                if (activity.isTextShowing)
                {
                    if (System.currentTimeMillis() - lastShowTime > HIDE_TEXT_OUTTIME_THRESHOLD)
                    {
                        hideView(activity.textLayout);
                        activity.isTextShowing = false;
                    }
                }
                break;
            case MSG_DOWNLOAD_COMPLETED:
                // 下载完成
                if (activity.progressDialog != null)
                {
                    activity.progressDialog.dismiss();
                }
                // msg.obj must be the FeedItem; both senders, the click listener and
                // ItemDownloadListener, pass it.
                FeedItem item = (FeedItem) msg.obj;
                // ACTION_ATTACH_DATA with a file URI for the local thumbnail and its MIME type,
                // shown through a chooser titled by set_as, lets the user pick an app to receive
                // the image.
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                String path = item.getLocalThumbPath();
                Uri data = Uri.parse("file://" + path);
                String mimeType = ImageUtils.getMimeType(path);
                intent.setDataAndType(data, mimeType);
                intent.putExtra("mimeType", mimeType);
                activity.startActivity(Intent.createChooser(intent,
                        activity.getText(StringIds.set_as)));
                break;
            case MSG_DOWNLOAD_FAILD:
                // 下载失败
                if (activity.progressDialog != null)
                {
                    activity.progressDialog.dismiss();
                }
                Toast.makeText(activity,
                        activity.getString(StringIds.picToday_download_wallpaper_faild),
                        Toast.LENGTH_SHORT).show();
            default:
                break;
        }
    }
}
