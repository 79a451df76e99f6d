/*
 * Handles messages on the looper of the thread that built the adapter. Code 100 refreshes the
 * pager, and code 200 removes msg.obj, which must be a FeedItem, from items and then refreshes.
 */
package info.obreren.yycamera.pictoday;

import android.os.Handler;
import android.os.Message;

import info.obreren.yycamera.model.FeedItem;
import info.obreren.yycamera.utils.LogUtils;

class ThumbHandler extends Handler {
    final PicTodayThumbAdapter adapter;
    ThumbHandler(PicTodayThumbAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                adapter.notifyDataSetChanged();
                break;
            case 200:
                adapter.items.remove(msg.obj);
                LogUtils.logInfo(PicTodayThumbAdapter.TAG,
                        "移除图片成功：thumbUrl=" + ((FeedItem) msg.obj).getThumbUrl());
                adapter.notifyDataSetChanged();
                break;
            // Other codes are ignored.
            default:
                break;
        }
    }
}
