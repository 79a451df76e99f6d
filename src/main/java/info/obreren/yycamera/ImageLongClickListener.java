/*
 * On a long press, shows the top bar through the handler if it is hidden, and calls the activity's
 * showCancelMode if the bottom bar is not showing.
 */
package info.obreren.yycamera;

import android.view.View;

// 长按显示顶部栏和操作按钮
class ImageLongClickListener implements View.OnLongClickListener
{

    final PicTodayPagerAdapter adapter;

    ImageLongClickListener(PicTodayPagerAdapter a)
    {
        adapter = a;
    }

    @Override
    public boolean onLongClick(View arg0)
    {
        if (!adapter.activity.isTopBarShowing)
        {
            adapter.activity.handler.sendEmptyMessage(PicTodayHandler.MSG_SHOW_TOP_LAYOUT);
        }
        if (!adapter.activity.isBottomBarShowing)
        {
            adapter.activity.showCancelMode();
        }
        // Returning true consumes the long press, so the view does not also fire its click
        // listener.
        return true;
    }
}
