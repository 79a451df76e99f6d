package info.obreren.yycamera.widget;

/**
 * Page events of a {@link VerticalViewPager}, in the form of the support ViewPager's listener.
 */
public interface PageChangeListener {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
