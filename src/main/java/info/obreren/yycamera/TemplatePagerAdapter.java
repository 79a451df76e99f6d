/*
 * Provides a single-page vertical pager whose only page is a blank ImageView. getItemPosition
 * returns POSITION_NONE, so each notifyDataSetChanged destroys and recreates that page, and
 * startUpdate invalidates the container before each update.
 */
package info.obreren.yycamera;

import android.view.View;
import android.widget.ImageView;

import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.widget.VerticalViewPager;
import info.obreren.yycamera.widget.adapter.BaseTemplatePagerAdapter;

public class TemplatePagerAdapter extends BaseTemplatePagerAdapter
{

    final AbstractSceneCamera camera;

    /**
     * 模板名称
     */
    private String templateName;

    /**
     * 所显示图片的宽
     */
    private int width;
    /**
     * 所显示图片的高
     */
    private int height;

    /**
     * 模板数据适配器
     * 
     * @param c
     * @param template 使用的模板
     * @param width 所显示图片的宽
     * @param height 所显示图片的高
     */
    public TemplatePagerAdapter(AbstractSceneCamera c, String template, int width, int height)
    {
        this.camera = c;
        this.templateName = template;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getCount()
    {
        // 当模版的效果为多张图时，设置多页。当前只有单页效果，所以为1
        return 1;
    }

    @Override
    public int getItemPosition(Object object)
    {
        return -2;
    }

    @Override
    public Object instantiateItem(View container, int position)
    {
        LogUtils.logVerbose(AbstractSceneCamera.TAG, "生成模板， position = " + position);
        // The camera serves as the view's Context.
        ImageView view = new ImageView(camera);
        // With no background and no image, the page draws nothing of its own.
        view.setBackgroundDrawable(null);
        ((VerticalViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public void startUpdate(View container)
    {
        LogUtils.logDebug(AbstractSceneCamera.TAG, "======startUpdate");
        container.invalidate();
    }

    @Override
    public void destroyItem(View container, int position, Object object)
    {
        // The container is cast to VerticalViewPager for removal, matching the addView in
        // instantiateItem.
        LogUtils.logVerbose(AbstractSceneCamera.TAG, "移除已经不再显示的view, position = " + position);
        ((VerticalViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // This matches because instantiateItem returns the view itself as the page key.
        return view.equals(object);
    }

}
