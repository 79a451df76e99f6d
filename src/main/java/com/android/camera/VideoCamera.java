package com.android.camera;

import android.app.Activity;
import android.view.View;

/**
 * The video camera screen. Nothing in the app opens it, so it holds only what its handler
 * (VideoCameraHandler) reaches: the record button and the delayed update.
 */
public class VideoCamera extends Activity {

    /**
     * 录像按钮，每次点击后禁用，直到处理器重新启用
     */
    View controlButton;

    /**
     * 录像时的定时刷新；没有录像功能时无事可做
     */
    void handleDelayedUpdate() {
    }
}
