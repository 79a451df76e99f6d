/*
 * Supplies an endless vertical pager of scene previews, backed by the effect file names the camera
 * collects at construction. Each page index wraps onto that list. The page reuses a preview bitmap
 * from camera.cache while its soft reference is live; otherwise it asks the camera for a new one,
 * rotates it if rotateDegree is set, and caches it. Every page gets a SceneItemClickListener bound
 * to its wrapped position.
 */
package info.obreren.yycamera;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import info.obreren.yycamera.utils.ImageUtils;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.widget.VerticalViewPager;
import info.obreren.yycamera.widget.adapter.BaseTemplatePagerAdapter;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class ScenePagerAdapter extends BaseTemplatePagerAdapter
{

    final AbstractSceneCamera camera;

    /**
     * 模板名称
     */
    private String directory;

    /**
     * 所显示图片的宽
     */
    private int width;
    /**
     * 所显示图片的高
     */
    private int height;

    /**
     * A raw list filled once by camera.collectEffectFiles; its entries are cast to String and used
     * as file names and cache keys.
     */
    private List images = new ArrayList();

    /**
     * 情景模板数据适配器
     * 
     * @param c
     * @param template 使用的模板
     * @param width 所显示图片的宽
     * @param height 所显示图片的高
     */
    public ScenePagerAdapter(AbstractSceneCamera c, String template, int width, int height)
    {
        this.camera = c;
        this.directory = template;
        this.width = width;
        this.height = height;
        // 获取预览图所在文件夹的文件名称
        c.collectEffectFiles(images);
    }

    @Override
    public int getCount()
    {
        // Integer.MAX_VALUE makes the pager effectively endless; positions are mapped back onto
        // images by modulo.
        return Integer.MAX_VALUE;
    }

    @Override
    public int getItemPosition(Object object)
    {
        // POSITION_NONE makes every page rebuild on notifyDataSetChanged.
        return -2;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // images must not be empty here or in instantiateItem, since a modulo by zero throws
        // ArithmeticException.
        return (CharSequence) images.get(position % images.size());
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(View container, int position)
    {
        LogUtils.logVerbose(AbstractSceneCamera.TAG, "生成情景模板， position = " + position);
        // 获取真正的position
        if (position >= images.size())
        {
            position = position % images.size();
        }
        if (position < 0)
        {
            position = -position;
        }
        // 创建背景界面
        ImageView view = new ImageView(camera);
        LogUtils.logVerbose(AbstractSceneCamera.TAG, "使用文件位置： " + (String) images.get(position)
                + " width = " + width + " height = " + height);
        String key = (String) images.get(position);
        // 使用软引用进行缓存
        SoftReference<Bitmap> ref = (SoftReference<Bitmap>) camera.cache.get(key);
        if (ref != null && ref.get() != null)
        {
            // 使用缓存中的图片
            view.setImageBitmap(ref.get());
        } else
        {
            // 创建预览图
            Bitmap bitmap = camera.createPreviewBitmap(position);
            if (bitmap != null)
            {
                SoftReference<Bitmap> softBitmap = new SoftReference<Bitmap>(bitmap);

                // When rotateDegree is non-zero, only the rotated bitmap is cached and shown.
                if (camera.rotateDegree != 0)
                {
                    // 需要对图片进行旋转
                    SoftReference<Bitmap> rotated = new SoftReference<Bitmap>(
                            ImageUtils.rotateBitmap(softBitmap.get(), camera.rotateDegree));
                    // 将生成的预览图放入缓存
                    camera.cache.put(key, rotated);
                    // 在预览框中显示预览图
                    view.setImageBitmap(rotated.get());
                } else
                {
                    // 将生成的预览图放入缓存
                    camera.cache.put(key, softBitmap);
                    // 在预览框中显示预览图
                    view.setImageBitmap(softBitmap.get());
                }
            }
        }
        // 给图片添加事件监听
        view.setOnClickListener(new SceneItemClickListener(ScenePagerAdapter.this, position));

        ((VerticalViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public void startUpdate(View container)
    {
        LogUtils.logDebug(AbstractSceneCamera.TAG, "======startUpdate");
        // Invalidating redraws the container before each pager update.
        container.invalidate();
    }

    @Override
    public void destroyItem(View container, int position, Object object)
    {
        LogUtils.logVerbose(AbstractSceneCamera.TAG, "移除已经不再显示的view, position = " + position);
        ((VerticalViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view.equals(object);
    }

    public int getImageCount()
    {
        return images.size();
    }

}
