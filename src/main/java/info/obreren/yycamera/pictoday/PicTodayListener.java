package info.obreren.yycamera.pictoday;

import info.obreren.yycamera.model.FeedItem;

/**
 * 每日一图获取完成事件监听器.
 */
public interface PicTodayListener {
    /**
     * 图片下载完成.
     *
     * @param pictoday 每日一图实体
     */
    void onPicTodayLoaded(FeedItem pictoday);
}
