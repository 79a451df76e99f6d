/*
 * Same tour as FeatureShow, but the pages come from files in the "feature_list" assets folder,
 * ordered by file name, rather than from fixed drawables. onCreate lists and sorts the names
 * before creating FeatureShowOldAdapter, which reads that list for both the page count and each
 * image. FeatureShowOldPageListener updates currentPage and redraws the dots, and the adapter's
 * last page calls finishWithResult. Back is consumed here as well.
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

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FeatureShowOld extends Activity implements StoragePaths {

    // ------------ CONSTANTS -----------
    static final String logTag = FeatureShow.class.getName();

    // ------------ VARIABLES -----------
    List assetNames;

    /**
     * Written by FeatureShowOldPageListener and read by refreshIndicators; stays 0 until the first
     * swipe.
     */
    int currentPage;
    // ------------ VIEWS -----------
    private ViewPager viewPager;
    private ViewGroup indicatorContainer;
    private PagerAdapter adapter;

    // ------------ METHODS -----------
    final void refreshIndicators() {
        indicatorContainer.removeAllViews();
        // The dot count follows assetNames, so this needs the list filled first; onCreate orders
        // it that way.
        for (int i  = 0; i < assetNames.size(); ++i) {
            ImageView indicatorView = new ImageView(this);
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
        // Replaced by the next setResult; the caller receives RESULT_OK with "from" set to
        // FeatureShow's simple name, the same extra FeatureShow sends.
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
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(Layout.feature_list);

        viewPager = (ViewPager) findViewById(ViewIds.featureList_images);
        indicatorContainer = (ViewGroup) findViewById(ViewIds.featureList_pageIndicator);

        try {
            // An asset listing failure lands in the catch below and ends the activity with
            // RESULT_OK.
            assetNames = Arrays.asList(getAssets().list("feature_list"));
            // Sorts by plain string order, so "10.png" comes before "2.png"; page order depends on
            // how the files are named.
            Collections.sort(assetNames);
            // Created after the list exists because the adapter reads owner.assetNames for every
            // page.
            adapter = new FeatureShowOldAdapter(this);
            refreshIndicators();
            viewPager.setAdapter(adapter);
            viewPager.setOnPageChangeListener(new FeatureShowOldPageListener(this));
        } catch (Exception e) {
            LogUtils.logErrorWithThrowable(logTag, "初始化特性截图时发生异常！直接引导用户到Home界面。", e);
            finishWithResult();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed; only the last-page tap or a setup failure closes the tour.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
