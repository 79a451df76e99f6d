/*
 * Callback that adds each loaded FeedItem to Home's thumbnail adapter and then signals the
 * handler, so views learn of the item only later.
 */
package info.obreren.yycamera;

import android.os.Handler;

import info.obreren.yycamera.model.FeedItem;
import info.obreren.yycamera.pictoday.EmptyPicTodayListener;

public class AdapterUpdateCallback extends EmptyPicTodayListener {

    final Home h;
    /**
     * 用于发送添加适配器更新的消息
     */
    private Handler mHandler;

    public AdapterUpdateCallback(Home h, Handler handler) {
        this.h = h;
        this.mHandler = handler;
    }

    @Override
    public void onPicTodayLoaded(FeedItem result) {
        h.thumbnailAdapter.addItem(result);
        // UpdateHandler answers code 100 by sorting the adapter and calling notifyDataSetChanged,
        // so the added item shows only after that message runs.
        mHandler.sendEmptyMessage(100);
    }

}
