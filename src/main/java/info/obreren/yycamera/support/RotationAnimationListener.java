/*
 * Animation listener that reports the end of a rotation animation to a handler. It packs the image
 * path under "ImageUrl" and the degree under "ImageRotateDegree" into a Bundle. It then sends the
 * Bundle in a message with the configured what code. Start and repeat events are ignored.
 */
package info.obreren.yycamera.support;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;

import info.obreren.yycamera.utils.LogUtils;

class RotationAnimationListener implements Animation.AnimationListener {
    private final String imagePath;
    private final Handler handler;
    private final int messageWhat;
    private final int rotateDegree;

    RotationAnimationListener(String path, int degree, Handler handler,
            int what) {
        this.imagePath = path;
        this.rotateDegree = degree;
        this.handler = handler;
        this.messageWhat = what;
    }

    public void onAnimationEnd(Animation animation) {
        LogUtils.logInfo(ContactPhotoUtils.TAG, "旋转图片完成。。。。。。");

        Bundle bundle = new Bundle();
        bundle.putString("ImageUrl", imagePath);
        bundle.putInt("ImageRotateDegree", rotateDegree);
        // obtainMessage ties the message to this handler, so the data is handled on the handler's
        // thread rather than the animation's.
        Message msg = handler
                .obtainMessage(messageWhat);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
