/*
 * Pager adapter base whose template path for a page defaults to that page's title.
 */
package info.obreren.yycamera.widget.adapter;

import android.support.v4.view.PagerAdapter;

/**
 * 大头贴模板ViewPager的Adapter基类
 */
public abstract class BaseTemplatePagerAdapter extends PagerAdapter {

    /**
     * 指定位置的模板文件路径，即该页的标题；没有模板的Adapter返回null
     */
    public Object getTemplatePath(int position) {
        return getPageTitle(position);
    }
}
