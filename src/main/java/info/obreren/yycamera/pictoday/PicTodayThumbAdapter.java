/*
 * ViewPager adapter for the picture-of-the-day pages. items holds FeedItem entries, filled from
 * TodayPicDao or, on a miss, by a SceneListFetcher whose ThumbDownloadCallback adds and stores
 * what it parses. Each page decodes its thumbnail from its local path or queues a DownloadTask.
 * Completions send message 100 to ThumbHandler, which calls notifyDataSetChanged. Pages without a
 * decoded image carry no tag, so getItemPosition makes the pager rebuild them on that refresh and
 * try the decode again.
 */
package info.obreren.yycamera.pictoday;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.obreren.yycamera.ColorRes;
import info.obreren.yycamera.Layout;
import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.ViewIds;
import info.obreren.yycamera.albumdb.TodayPicDao;
import info.obreren.yycamera.model.FeedItem;
import info.obreren.yycamera.download.DownloadTask;
import info.obreren.yycamera.download.SceneListFetcher;
import info.obreren.yycamera.support.BoundedTaskRunner;
import info.obreren.yycamera.utils.ImageUtils;
import info.obreren.yycamera.utils.DateUtil;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.utils.Md5Utils;
import info.obreren.yycamera.utils.SystemUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * 每日一图缩略图列表适配器.
 */
public class PicTodayThumbAdapter extends PagerAdapter implements StoragePaths {

    /**
     * 标签常量
     */
    static final String TAG = PicTodayThumbAdapter.class.getName();
    /**
     * 缩略图队列
     */
    ArrayList items;
    /**
     * 环境变量
     */
    Context context;
    /**
     * 缓冲Handler
     */
    Handler handler = new ThumbHandler(this);
    /**
     * 图片下载任务执行器
     */
    private BoundedTaskRunner imageLoader;
    /**
     * 屏幕宽度
     */
    private int screenWidth;

    /**
     * context must be an Activity, because it is cast to read the screen width that later sizes
     * the pager.
     */
    public PicTodayThumbAdapter(Context context) {
        LogUtils.logInfo(TAG, "构造PicTodayThumbGalleryAdapter");
        this.context = context;
        this.items = new ArrayList();
        this.imageLoader = new BoundedTaskRunner();

        // 获取整个窗口的显示尺寸
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        LogUtils.logInfo(TAG, "构造PicTodayThumbGalleryAdapter完成3");
    }

    /**
     * 加载指定位置的每日一图信息.
     *
     * @param position 位置
     */
    private void loadPicTodayForPosition(int position) {
        // 先从数据库中加载
        String todayStr = DateUtil.formatPreviousDay(new Date(), "yyyy-MM-dd", position + 1);
        // todayStr is the date DateUtil.formatPreviousDay gives for offset position + 1, so page 0
        // uses offset 1. A database hit is added to items at once.
        FeedItem pictoday = TodayPicDao.queryTodayPicByDate(context, todayStr);
        if (pictoday != null) {
            LogUtils.logInfo(TAG, "已从本地获取到PicToday数据, date=" + todayStr + ", position=" + (position + 1));
            addItem(pictoday);
        } else {
            // On a miss the date is rewritten from yyyy-MM-dd to yyyy/MM/dd before it is appended
            // to the request URL. The fetcher is started on its own, so the entry arrives later
            // through ThumbDownloadCallback.
            todayStr = DateUtil.convertDateFormat(todayStr, "yyyy-MM-dd", "yyyy/MM/dd");
            LogUtils.logWarning(TAG, "没有从本地获取到PicToday数据,从网上获取: date=" + todayStr);
            String url = "http://m.photoapp.example/pictoday/" + todayStr;
            new SceneListFetcher(url, new ThumbDownloadCallback(this)).start();
        }
    }

    /**
     * 创建解码配置.
     *
     * @return 解码配置
     */
    private BitmapFactory.Options createDecodeOptions() {
        // Decodes in ARGB_8888 with density scaling off, so getWidth and getHeight in
        // instantiateItem are the file's own pixel size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inDither = true;
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        return options;
    }

    @Override
    public int getItemPosition(Object item) {
        View view = (View) item;
        // Only pages whose image was decoded locally get a tag. Untagged pages report
        // POSITION_NONE, so notifyDataSetChanged has the pager destroy and rebuild them.
        if (view.getTag() == null) {
            return POSITION_NONE;
        } else {
            return POSITION_UNCHANGED;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LogUtils.logVerbose(TAG, "准备生成位置=" + position + "的View");
        // With network available, each page creation also asks for the entry at offset position +
        // 1. That adds it synchronously on a database hit or starts a fetch otherwise; addItem
        // drops equal entries, so repeats add nothing.
        if (SystemUtils.isNetworkAvailable(context)) {
            loadPicTodayForPosition(position);
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewLayout = inflater.inflate(Layout.home_introduction_layout, null);
        ImageView image = (ImageView) viewLayout.findViewById(ViewIds.home_introductionImage);
        image.setScaleType(ImageView.ScaleType.CENTER);
        image.setAdjustViewBounds(true);
        // items must already hold an entry at position; getCount bounds the positions the pager
        // asks for.
        FeedItem pictoday = (FeedItem) items.get(position);
        String imageLocalPath = pictoday.getLocalThumbPath();
        File file = new File(imageLocalPath);
        Bitmap bitmap = null;
        if (file != null && file.exists()) {
            bitmap = BitmapFactory.decodeFile(imageLocalPath, createDecodeOptions());
        }
        // A file that exists but fails to decode is deleted. The thumbnail is then queued for
        // download under the MD5-plus-.jpg name, and ThumbImageDownloadCallback sends 100 to
        // refresh the pages when it succeeds.
        if (bitmap == null) {
            if (file != null && file.exists()) {
                file.delete();
            }
            String thumbUrl = pictoday.getThumbUrl();
            String thumbUrlMd5 = Md5Utils.md5Hex(thumbUrl);
            DownloadTask task = new DownloadTask(context, thumbUrl, picTodayCacheDir, thumbUrlMd5
                    + ".jpg", new ThumbImageDownloadCallback(this, handler));
            imageLoader.execute(task);
        } else {
            LogUtils.logVerbose(TAG, "从本地加载图片成功" + imageLocalPath);
            // The tag marks the page as finished, so getItemPosition keeps it across refreshes.
            viewLayout.setTag(imageLocalPath);
        }
        LinearLayout viewLayoutcaptionPanel = (LinearLayout) viewLayout
                .findViewById(ViewIds.home_introductionImageBackground);
        
        viewLayoutcaptionPanel.setBackgroundColor(ColorRes.translucent_black);

        TextView captionTitle = (TextView) viewLayout.findViewById(ViewIds.home_imageTitle);
        TextView captionText = (TextView) viewLayout.findViewById(ViewIds.home_imageDesc);
        captionTitle.setText(pictoday.getTitle());
        captionText.setText(pictoday.getDesc());
        // 设置图片点击事件
        viewLayout.setOnClickListener(new ThumbClickListener(this, pictoday));
        if (bitmap != null) {
            LogUtils.logInfo(TAG, "设置图片到首页。url=" + pictoday.getThumbUrl());
            image.setImageBitmap(null);
            image.setBackgroundDrawable(ImageUtils.toDrawable(bitmap));
            // The pager is resized to full screen width with the image's aspect ratio, in integer
            // arithmetic: a 600 by 400 bitmap on a 1080 pixel screen gives a height of 1080 * 400
            // / 600 = 720. The width check avoids a division by zero.
            if (bitmap.getWidth() > 0) {
                ViewGroup.LayoutParams params = container.getLayoutParams();
                params.height = screenWidth * bitmap.getHeight() / bitmap.getWidth();
                params.width = screenWidth;
                container.setLayoutParams(params);
            }
        }
        ViewPager pager = (ViewPager) container;
        pager.addView(viewLayout);
        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        View pagerContainer = (View) view;
        ImageView image = (ImageView) pagerContainer.findViewById(ViewIds.home_introductionImage);
        image.setImageBitmap(null);
        ((ViewPager) container).removeView(pagerContainer);
    }

    /**
     * 向队列中添加条目.
     *
     * @param pictoday 每日一图实体
     */
    public synchronized void addItem(FeedItem pictoday) {
        // contains uses FeedItem.equals, so an entry equal to one already present is not added
        // again.
        if (!items.contains(pictoday)) {
            items.add(pictoday);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // The page object returned by instantiateItem is the page view itself.
        return view.equals(obj);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 升序排列
     */
    public synchronized void sortItems() {
        // Relies on FeedItem's natural ordering; every element must be Comparable. The loader threads
        // add items meanwhile (addItem), so both hold the adapter's lock.
        Collections.sort(items);
    }
}
