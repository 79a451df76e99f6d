/*
 * Toggles the title and text overlays when a pager image is tapped, using the activity's
 * isTopBarShowing flag to pick the direction.
 */
package info.obreren.yycamera;

import android.view.View;

import info.obreren.yycamera.utils.LogUtils;

// 单击图片切换标题和按钮的显示
class ImageClickListener implements View.OnClickListener
{

    final PicTodayPagerAdapter adapter;

    ImageClickListener(PicTodayPagerAdapter a)
    {
        adapter = a;
    }

    @Override
    public void onClick(View view)
    {
        LogUtils.logDebug(YYPicToday.TAG, "~~~~~~~~~~~~~单击图片~~~~~~~~~~~~~~~~~~isTopBarShowing="
                + adapter.activity.isTopBarShowing);
        // When the bar is showing, this calls onPagerScrolling(0), the same call the page listener
        // makes on scroll; otherwise both show messages are posted with zero delay, and
        // PicTodayHandler skips any layout already visible.
        if (adapter.activity.isTopBarShowing)
        {
            // 隐藏标题和按钮
            adapter.activity.onPagerScrolling(0);
        } else
        {
            // 显示标题和按钮
            adapter.activity.handler.sendEmptyMessageDelayed(PicTodayHandler.MSG_SHOW_TOP_LAYOUT,
                    0);
            adapter.activity.handler.sendEmptyMessageDelayed(PicTodayHandler.MSG_SHOW_TEXT_LAYOUT,
                    0);
        }
    }
}
