/*
 * Refreshes the pager adapter on code 100, sent after a list fetch or full-size download succeeds,
 * and on code 200, sent after a download fails; any other code is ignored.
 */
package info.obreren.yycamera;

import android.os.Handler;
import android.os.Message;

class ReloadHandler extends Handler
{

    final PicTodayPagerAdapter adapter;

    ReloadHandler(PicTodayPagerAdapter a)
    {
        adapter = a;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 100:
                // 加载成功
                adapter.notifyDataSetChanged();
                break;
            case 200:
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
