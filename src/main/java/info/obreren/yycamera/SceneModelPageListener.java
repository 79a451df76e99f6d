/*
 * Tracks the scene pager. A selected page becomes the camera's selected scene and is saved in
 * private preferences. Every scroll step clears the preview image and resets the pending-download
 * flag.
 */
package info.obreren.yycamera;

import android.content.Context;
import android.content.SharedPreferences;

import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.widget.PageChangeListener;

class SceneModelPageListener implements PageChangeListener {
  final SceneButtonClickListener holder;

  SceneModelPageListener(SceneButtonClickListener sceneButtonClickListener) {
    this.holder = sceneButtonClickListener;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageSelected(int position) {
    LogUtils.logInfo(AbstractSceneCamera.TAG, "当前位置是：" + position);
    holder.camera.selectedScene = position;
    SharedPreferences preference = holder.camera.getSharedPreferences(
        "yycamera_preferences", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preference.edit();
    // Stored under preferences_scene_model_code; commit writes synchronously and returns whether
    // the save worked.
    editor.putInt("preferences_scene_model_code", position);
    editor.commit();
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // This runs on each scroll step, so the preview stays cleared for the whole swipe.
    holder.camera.imageView.setBackgroundDrawable(null);
    holder.camera.imageView.setImageBitmap(null);
    ((AbstractSceneCamera)holder.camera).pendingDownload = false;
  }
}
