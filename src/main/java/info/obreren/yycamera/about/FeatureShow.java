/*
 * Shows a full-screen pager of the fixed screenshots in imageResIds, with a row of dot indicators
 * under it, and hands a result back to the calling activity. onCreate wires the pager to a
 * FeatureShowAdapter and a FeatureShowPageListener. The listener writes currentPage and calls
 * refreshIndicators, so the focused dot follows the swipe. The adapter makes only the last page
 * clickable, and that click ends the activity through finishWithResult. Back is swallowed, so that
 * click or a setup failure is the way out.
 */
package info.obreren.yycamera.about;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import info.obreren.yycamera.Drawables;
import info.obreren.yycamera.Layout;
import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.ViewIds;
import info.obreren.yycamera.utils.LogUtils;

public class FeatureShow extends Activity implements StoragePaths {

    // ------------ CONSTANTS -----------
    private static final String logTag = FeatureShow.class.getName();

    /**
     * Shared with the adapter: array order is page order, and its length sets both the page count
     * and the dot count.
     */
    static int[] imageResIds = new int[] {
            Drawables.f1,
            Drawables.f2,
            Drawables.f3,
            Drawables.f4
    };

    // ------------ VARIABLES -----------
    int currentPage;

    // ------------ VIEWS -----------
    private ViewPager viewPager;
    private ViewGroup indicatorContainer;
    private PagerAdapter adapter;

    // ------------ METHODS -----------
    final void refreshIndicators() {
        // Rebuilds every dot on each call; without clearing first, each page change would append
        // another full row.
        indicatorContainer.removeAllViews();
        for (int i  = 0; i < imageResIds.length; ++i) {
            ImageView indicatorView = new ImageView(this);
            // With 4 images and currentPage 2, the third dot gets the focused drawable and the
            // other three get the plain one.
            if (currentPage == i) {
                indicatorView.setImageResource(Drawables.page_indicator_focused);
            } else {
                indicatorView.setImageResource(Drawables.page_indicator);
            }
            indicatorView.setPadding(20,0,0,0);
            indicatorContainer.addView(indicatorView);
        }
    }

    final void finishWithResult() {
        // The second setResult replaces this one, so the caller gets RESULT_OK plus an Intent
        // whose "from" extra is "FeatureShow".
        setResult(RESULT_OK);
        Intent testIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("from", FeatureShow.class.getSimpleName());
        testIntent.putExtras(bundle);
        setResult(RESULT_OK, testIntent);
        finish();
    }

    // ------------ OVERRIDES -----------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which Android enforces by
        // throwing.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(Layout.feature_list);

        viewPager = (ViewPager) findViewById(ViewIds.featureList_images);
        indicatorContainer = (ViewGroup) findViewById(ViewIds.featureList_pageIndicator);

        // Any failure while building the pager logs the exception and closes with RESULT_OK, so
        // the caller moves on as if the tour had finished.
        try {
            adapter = new FeatureShowAdapter(this);
            // Draws the first row of dots with currentPage still at its default 0; the page
            // listener only takes over after a swipe.
            refreshIndicators();
            viewPager.setAdapter(adapter);
            viewPager.setOnPageChangeListener(new FeatureShowPageListener(this));
        } catch (Exception e) {
            LogUtils.logErrorWithThrowable(logTag, "初始化特性截图时发生异常！直接引导用户到Home界面。", e);
            finishWithResult();
        }
    }

    // ------------ EVENTS -----------
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming Back means the tour cannot be dismissed that way; tapping the last page is the
        // normal exit.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
