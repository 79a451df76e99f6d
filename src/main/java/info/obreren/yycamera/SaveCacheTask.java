package info.obreren.yycamera;

import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.albumdb.ImageInfoDao;
import info.obreren.yycamera.support.ScanListenerAdapter;

/**
 * When the scan is done, records the pictureTodayDir album with its current image count, creating
 * the album row when none exists.
 */
class SaveCacheTask extends ScanListenerAdapter
{

    final YYPicToday activity;

    /**
     * 缓存路径
     */
    private final String pictureSubdirName;

    /**
     * 保存缓存任务
     * 
     * @param a 活动
     * @param name 图片存储的子文件夹名称
     */
    SaveCacheTask(YYPicToday a, String name)
    {
        this.activity = a;
        this.pictureSubdirName = name;
    }

    @Override
    public void onScanComplete()
    {
        int imgCount = ImageInfoDao.countImages(activity, YYPicToday.pictureTodayDir);
        long alId = AlbumDb.getAlbumId(activity, YYPicToday.pictureTodayDir, "local");
        // An id of -1 means no album yet and leads to an insert; any other id is updated in place.
        if (alId != -1)
        {
            // The path passed is pictureTodayDir, then "/", then the subfolder name given to the
            // constructor.
            AlbumDb.updateAlbumInfo(activity, alId, imgCount, YYPicToday.pictureTodayDir + "/"
                    + pictureSubdirName, true);
        } else
        {
            AlbumDb.insertLocalAlbum(activity, YYPicToday.pictureTodayDir,
                    YYPicToday.pictureTodayDir + "/" + pictureSubdirName, imgCount, null);
        }
    }
}
