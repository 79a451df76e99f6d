/*
 * Background thread that makes sure the current day's picture entry is known and its thumbnail is
 * cached. run looks up the day's entry in TodayPicDao and falls back to fetchPicTodayInfo, which
 * stores what the server returns. It then downloads the thumbnail into picTodayCacheDir, named by
 * the MD5 of its URL plus .jpg, the same name PicTodayThumbAdapter downloads to. Only a download
 * that does not fail reaches the listener, which is called on the thread executing run, not on the
 * UI thread. Without network, run does nothing.
 */
package info.obreren.yycamera.pictoday;

import android.content.Context;
import android.util.Log;

import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.albumdb.TodayPicDao;
import info.obreren.yycamera.model.FeedItem;
import info.obreren.yycamera.support.FileDownloader;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.DateUtil;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.utils.Md5Utils;
import info.obreren.yycamera.utils.SystemUtils;

import java.io.File;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 从服务器获取每日一图的加载线程.
 */
public class PicTodayLoader extends Thread implements StoragePaths {

    /** 标签 */
    private static final String TAG = PicTodayLoader.class.getName();
    
    /**
     * Deleted when the thumbnail download fails; nothing else in this class reads it.
     */
    private static final String lastJsonPath = picTodayCacheDir + File.separator + "last.json";
    
    /** 图片获得事件监听器 */
    protected PicTodayListener listener;
    
    private Context context;
    
    public PicTodayLoader(Context context, PicTodayListener listener) {
        this.context = context;
        this.listener = listener;
    }
    
    /**
     * Returns null unless the response is HTTP 200 with a JSON body whose success flag is true and
     * whose data member is an object. Any exception, including timeouts and JSON errors, is logged
     * and also yields null. A parsed item is saved through TodayPicDao before it is returned, so a
     * later run finds it in the database.
     */
    private FeedItem fetchPicTodayInfo(String host, String url) {
        FeedItem pictoday = null;
        HttpClient client = null;
        try {
            HttpGet request = new HttpGet(url);
            request.setHeader("Host", host);
            // 设置连接和读取的超时
            BasicHttpParams httpParams = new BasicHttpParams();
            // The connect timeout and the socket read timeout are each 5000 ms.
            HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
            HttpConnectionParams.setSoTimeout(httpParams, 5000);
            client = new DefaultHttpClient(httpParams);
            HttpResponse hResponse = client.execute(request);
            if (hResponse.getStatusLine().getStatusCode() == 200) {
                String content = EntityUtils.toString(hResponse.getEntity());
                JSONObject jsonResponse = new JSONObject(content);
                boolean success = jsonResponse.optBoolean("success");
                if (success) {
                    Log.i(TAG, "获取最新每日一图的url成功，收到服务器应答：" + content);
                    JSONObject dataObject = jsonResponse.optJSONObject("data");
                    if (dataObject != null) {
                        pictoday = FeedItem.fromJson(dataObject);
                        TodayPicDao.insertTodayPic(context, pictoday);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logErrorWithThrowable(TAG, "链接过程发生错误，", e);
        } finally {
            // Shutting down the connection manager in finally releases the connection on both the
            // success and the failure paths.
            if (client != null) {
                client.getConnectionManager().shutdown();
            }
        }
        return pictoday;
    }
    
    @Override
    public void run() {
        // 从网上获取每日一图
        if (SystemUtils.isNetworkAvailable(context)) {
            String pictodayDate = DateUtil.formatDate(new Date(), "yyyy-MM-dd");
            FeedItem pictoday = TodayPicDao.queryTodayPicByDate(context, pictodayDate);
            if (pictoday == null) {
                pictoday = fetchPicTodayInfo("m.photoapp.example", "http://m.photoapp.example/pictoday/latest");
            }
            if (pictoday == null) {
                return;
            }

            // 获取图片
            String thumbUrl = pictoday.getThumbUrl();
            try {
                FileDownloader loader = new FileDownloader(thumbUrl, false);
                String thumbUrlMd5 = Md5Utils.md5Hex(thumbUrl);
                // A negative length counts as failure; zero or more counts as success.
                long downLen = loader.download(picTodayCacheDir, thumbUrlMd5 + ".jpg", false, null);
                if (downLen >= 0) {
                    // 回调下载完成事件
                    listener.onPicTodayLoaded(pictoday);
                } else {
                    // 下载失败，删除图片记录
                    AppUtils.deleteFileIfExists(lastJsonPath);
                }
            } catch (Exception e) {
                LogUtils.logErrorWithThrowable(TAG, "下载过程发生错误，", e);
            }
        }
    }

}
