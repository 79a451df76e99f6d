/*
 * Receives entries from SceneListFetcher, adding each parsed item to the adapter and storing it in
 * TodayPicDao so later lookups hit the database. Completion sends 100 so that ThumbHandler
 * refreshes the pager.
 */
package info.obreren.yycamera.pictoday;

import info.obreren.yycamera.albumdb.TodayPicDao;
import info.obreren.yycamera.model.FeedItem;
import info.obreren.yycamera.download.SceneListCallback;

class ThumbDownloadCallback implements SceneListCallback {
    final PicTodayThumbAdapter adapter;
    ThumbDownloadCallback(PicTodayThumbAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onFinished() {
        adapter.handler.sendEmptyMessage(100);
    }

    @Override
    public void onSceneParsed(FeedItem scene) {
        adapter.addItem(scene);
        TodayPicDao.insertTodayPic(adapter.context, scene);
    }
}
