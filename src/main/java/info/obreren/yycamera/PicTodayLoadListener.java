/*
 * Feeds the results of a network scene-list fetch into the pager. Each parsed FeedItem is added
 * through addItem, which skips duplicates, and is stored with TodayPicDao so that a later
 * loadPageData finds it locally. Finishing posts code 100 to refresh the pager.
 */
package info.obreren.yycamera;

import info.obreren.yycamera.albumdb.TodayPicDao;
import info.obreren.yycamera.model.FeedItem;
import info.obreren.yycamera.download.SceneListCallback;

class PicTodayLoadListener implements SceneListCallback
{

    final PicTodayPagerAdapter adapter;

    PicTodayLoadListener(PicTodayPagerAdapter a)
    {
        adapter = a;
    }

    @Override
    public void onFinished()
    {
        adapter.handler.sendEmptyMessage(100);
    }

    @Override
    public void onSceneParsed(FeedItem feed)
    {
        adapter.addItem(feed);
        TodayPicDao.insertTodayPic(adapter.context, feed);
    }
}
