/*
 * Builds the daily-picture ViewPager pages from the activity's pictureList, which this adapter
 * shares and appends to. When the network is up, building the page at a position also loads the
 * entry for offset position + 1, first from TodayPicDao and otherwise through SceneListFetcher. A
 * page whose local image cannot be decoded gets no tag and, if online, starts a full-size
 * download. ReloadHandler then calls notifyDataSetChanged, and untagged pages are rebuilt and
 * tried again.
 */
package info.obreren.yycamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import info.obreren.yycamera.albumdb.TodayPicDao;
import info.obreren.yycamera.model.FeedItem;
import info.obreren.yycamera.download.DownloadTask;
import info.obreren.yycamera.download.SceneListFetcher;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.DateUtil;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.utils.SystemUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

class PicTodayPagerAdapter extends PagerAdapter implements StoragePaths
{

    final YYPicToday activity;

    Context context;

    /**
     * Receives code 100 from PicTodayLoadListener and code 100 or 200 from
     * OriginalDownloadListener; each of these refreshes the pager.
     */
    Handler handler = new ReloadHandler(this);

    @SuppressWarnings("unchecked")
    public PicTodayPagerAdapter(final YYPicToday a, Context c, ArrayList totalList)
    {
        activity = a;
        this.context = c;
        // The given list becomes activity.pictureList itself, not a copy, so later addItem calls
        // change the caller's list; a null list starts the adapter with an empty one.
        if (totalList != null)
        {
            LogUtils.logWarning(YYPicToday.TAG, "~~~~~~~~~~~~~总共有PicToday数量："
                    + totalList.size());
            a.pictureList = totalList;
        } else
        {
            a.pictureList = new ArrayList();
        }
    }

    /**
     * 加载给定页数的数据
     * 
     * @param position
     */
    private void loadPageData(int position)
    {
        // 当前的日期（根据偏移量）
        String currentDate = DateUtil.formatPreviousDay(new Date(), "yyyy-MM-dd", position + 1);
        FeedItem feedItem = TodayPicDao.queryTodayPicByDate(context, currentDate);
        // A stored entry is added directly. Otherwise the date is converted from dash to slash
        // form and appended to the fetch URL, and the fetcher's listener adds the item and stores
        // it.
        if (feedItem != null)
        {
            LogUtils.logInfo(YYPicToday.TAG, "已从本地获取到PicToday数据, date=" + currentDate
                    + ", position=" + (position + 1));
            this.addItem(feedItem);
        } else
        {
            String currentDateUpdated = DateUtil.convertDateFormat(currentDate, "yyyy-MM-dd",
                    "yyyy/MM/dd");
            LogUtils.logWarning(YYPicToday.TAG, "没有从本地获取到PicToday数据,从网上获取: date="
                    + currentDateUpdated);
            String url = "http://m.photoapp.example/pictoday/" + currentDateUpdated;
            SceneListFetcher fetcher = new SceneListFetcher(url, new PicTodayLoadListener(this));
            fetcher.start();
        }
    }

    /**
     * 获取解析图片的{@link BitmapFactory.Options}
     * 
     * @return 解析图片选项
     */
    private BitmapFactory.Options createDecodeOptions()
    {
        // inScaled false keeps the decoded pixel size independent of screen density, ARGB_8888
        // uses four bytes per pixel, and inPurgeable lets older platforms reclaim the pixel
        // memory.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inDither = true;
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        return options;
    }

    @Override
    public int getItemPosition(Object object)
    {
        // A page carries a tag only when its bitmap decoded. So -2 (POSITION_NONE) makes the pager
        // rebuild untagged pages on notifyDataSetChanged, while -1 (POSITION_UNCHANGED) keeps
        // loaded ones.
        View image = (View) object;
        Object tag = image.getTag();
        // 没有tag的页面需要重新生成
        if (tag == null)
        {
            return -2;
        } else
        {
            return -1;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        View view = createItemView(container, position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view)
    {
        // Drops the ImageView's bitmap reference before the page is removed from the pager.
        View v = (View) view;
        // 把里面的内容全部清空
        ImageView imageView = (ImageView) v.findViewById(ViewIds.picToday_photo);
        imageView.setImageBitmap(null);
        ViewPager pager = (ViewPager) container;
        pager.removeView(v);
    }

    /**
     * 往列表中插入一项，若列表已存在，则不插入。
     * 
     * @param feedItem
     */
    @SuppressWarnings("unchecked")
    public void addItem(FeedItem feedItem)
    {
        // Duplicates are found with contains, so FeedItem equality decides what counts as the same
        // picture.
        if (!activity.pictureList.contains(feedItem))
        {
            activity.pictureList.add(feedItem);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object obj)
    {
        return view.equals(obj);
    }

    @Override
    public int getCount()
    {
        return activity.pictureList == null ? 0 : activity.pictureList.size();
    }

    public View createItemView(ViewGroup container, int position)
    {
        // 如果是有网络状态则下载。
        if (SystemUtils.isNetworkAvailable(context))
        {
            // 按位置加载数据
            loadPageData(position);
        }
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(Layout.picture_today_item, null);
        ImageView imageView = (ImageView) view.findViewById(ViewIds.picToday_photo);
        // The item must already be in pictureList at this position, since getCount reports the
        // list size.
        FeedItem item = (FeedItem) activity.pictureList.get(position);
        String imgPath = item.getLocalPath();
        File path = new File(imgPath);

        Bitmap bitmap = null;
        if (path != null && path.exists())
        {
            bitmap = BitmapFactory.decodeFile(imgPath, createDecodeOptions());
            // A file that exists but decodes to null is deleted, so the full-size download below
            // can replace it; a successful decode tags the view with the path.
            if (bitmap == null && path != null && path.exists())
            {// 解析出来为null, 若文件存在，删除文件
                path.delete();
            } else
            {// 解析正常则放入tag，便于显示控制
                LogUtils.logVerbose(YYPicToday.TAG, "加载图片" + imgPath);
                view.setTag(imgPath);
            }
        }
        // With no bitmap and no network, the failure drawable is shown centred; with a network,
        // the ImageView stays empty until the download refreshes the page.
        if (bitmap == null && !SystemUtils.isNetworkAvailable(context))
        {
            // 图片加载失败，没有网络，显示提示图片
            bitmap = BitmapFactory.decodeResource(activity.getResources(),
                    Drawables.pic_load_failed, createDecodeOptions());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        LogUtils.logVerbose(YYPicToday.TAG, "加载图片" + imgPath);
        imageView.setImageBitmap(bitmap);
        // 若图片为空，则开启下载线程，下载原图。
        if (bitmap == null && SystemUtils.isNetworkAvailable(context))
        {
            // 下载原图
            DownloadTask task = new DownloadTask(context, item.getOrigUrl(), picTodayCacheDir,
                    AppUtils.getFileNameFromPath(imgPath),
                    new OriginalDownloadListener(PicTodayPagerAdapter.this, handler));
            activity.model.execute(task);
        }
        imageView.setOnClickListener(new ImageClickListener(PicTodayPagerAdapter.this));
        imageView.setOnLongClickListener(new ImageLongClickListener(PicTodayPagerAdapter.this));
        ((ViewPager) container).addView(view);
        return view;

    }

}
