/*
 * Scene pager listener for the camera screen. When a scene page is selected it stores the index as
 * the selected scene and in shared preferences. While pages scroll it clears the preview image and
 * resets pendingDownload.
 */
package info.obreren.yycamera;

import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.widget.PageChangeListener;

/**
 * 场景滑动监听器，确定当前的模式
 */
class ScenePageChangeListener implements PageChangeListener {
    final AbstractSceneCamera camera;

    ScenePageChangeListener(AbstractSceneCamera abstractscenecamera) {
        this.camera = abstractscenecamera;
    }

    @Override
    public void onPageSelected(int position) {
        LogUtils.logInfo(AbstractSceneCamera.TAG, "当前位置是：" + position);
        // Also saved under "preferences_scene_model_code" in the private (mode 0)
        // "yycamera_preferences" file; commit writes synchronously.
        camera.selectedScene = position;
        camera.getSharedPreferences("yycamera_preferences", 0).edit()
                .putInt("preferences_scene_model_code", position).commit();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs on every scroll step, clearing both background and bitmap so no old scene preview
        // stays visible.
        camera.imageView.setBackgroundDrawable(null);
        camera.imageView.setImageBitmap(null);
        camera.pendingDownload = false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
