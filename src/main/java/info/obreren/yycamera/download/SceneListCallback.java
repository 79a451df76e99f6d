/*
 * Receives each FeedItem parsed from a scene list, then one completion signal.
 */
package info.obreren.yycamera.download;

import info.obreren.yycamera.model.FeedItem;

/**
 * 图片信息获取回调
 */
public interface SceneListCallback {

    public void onSceneParsed(FeedItem feed);

    public void onFinished();
}
