/*
 * No-op PicTodayListener: onPicTodayLoaded does nothing, so the loaded item is dropped.
 */
package info.obreren.yycamera.pictoday;

import info.obreren.yycamera.model.FeedItem;

/**
 * 每日一图获得事件的空实现类.
 */
public class EmptyPicTodayListener implements PicTodayListener {

    @Override
    public void onPicTodayLoaded(FeedItem pictoday) {
    }

}
