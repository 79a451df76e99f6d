/*
 * Handles taps on the scene button: without a template directory it shows the download dialog,
 * otherwise each tap alternates the camera's pager between a ScenePagerAdapter and a
 * TemplatePagerAdapter. The camera's initialized flag records which adapter is showing, and both
 * branches build the adapter from the pager's current size, then call onSceneReady.
 */
package info.obreren.yycamera;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;
import info.obreren.yycamera.utils.LogUtils;

/**
 * 切换情景相机的监听器
 * 
 */
class SceneButtonClickListener implements View.OnClickListener {

	final AbstractSceneCamera camera;

	SceneButtonClickListener(AbstractSceneCamera camera) {
		this.camera = camera;
	}

    @Override
    public void onClick(View v) {
    	LogUtils.logVerbose(AbstractSceneCamera.TAG, "单击了情景相机");
        // While the directory is absent, no adapter is built and the pager is left unchanged.
        if(!camera.hasTemplateDirectory()){
        	camera.showDownloadDialog();
        } else {
            if(!camera.initialized){
            	camera.initialized = true;
                int width = camera.viewPager.getWidth();
                int height = camera.viewPager.getHeight();
                camera.adapter = new ScenePagerAdapter(camera, "zhufu", width, height);
                camera.viewPager.setAdapter(camera.adapter);
                
            	SharedPreferences defaultPreference = camera.getSharedPreferences("yycamera_preferences", AbstractSceneCamera.MODE_PRIVATE);
            	//默认位置对应最后一张图片
            	camera.selectedScene = (((ScenePagerAdapter) camera.adapter).getImageCount() * 100) - 1;
            	// A stored position overrides the default; with 5 images and nothing stored, the
            	// start item is 5*100-1 = 499.
            	camera.selectedScene = defaultPreference.getInt("preferences_scene_model_code", camera.selectedScene);
            	camera.viewPager.setCurrentItem(camera.selectedScene);
            	camera.viewPager.setOnPageChangeListener(new SceneModelPageListener(SceneButtonClickListener.this));
            	//设置viewpager完毕
            	camera.onSceneReady();
            	
            	Toast.makeText(camera, "左右滑动可切换大头贴模板", Toast.LENGTH_LONG).show();
            } else {
            	// Clears the selection and later resets initialized, so the next tap rebuilds the
            	// scene adapter and rereads the stored position.
            	camera.selectedScene = -1;
            	
                int width = camera.viewPager.getWidth();
                int height = camera.viewPager.getHeight();
                camera.adapter = new TemplatePagerAdapter(camera, "zhufu", width, height);
                camera.viewPager.setAdapter(camera.adapter);
            	camera.viewPager.setCurrentItem(0);
            	camera.initialized = false;
            	
            	camera.onSceneReady();
            }
        }
    }
}
