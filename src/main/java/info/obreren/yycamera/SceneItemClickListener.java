/*
 * Toggles a scene effect on the camera's image view when a scene page is tapped. The first tap
 * builds the effect bitmap for this page's position, shows it rotated by rotateDegree if needed,
 * sets pendingDownload and starts a DelayedRestoreThread. A tap while pendingDownload is set
 * interrupts that thread and posts code 6 at once. SceneHandler shares pendingDownload and resets
 * it when it restores the preview.
 */
package info.obreren.yycamera;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

import info.obreren.yycamera.utils.ImageUtils;
import info.obreren.yycamera.utils.LogUtils;

import java.lang.ref.SoftReference;

// 给图片添加事件监听
class SceneItemClickListener implements View.OnClickListener
{

    final ScenePagerAdapter owner;
    private final int position;

    SceneItemClickListener(ScenePagerAdapter a, int _position)
    {
        owner = a;
        this.position = _position;
    }

    @Override
    public void onClick(View arg0)
    {
        // lastTime marks the tap, so the log below reports how long building and showing the
        // effect took.
        owner.camera.lastTime = System.currentTimeMillis();
        LogUtils.logVerbose(AbstractSceneCamera.TAG, "事件发生");
        if (owner.camera.initialized)
        {
            if (((AbstractSceneCamera) owner.camera).pendingDownload)
            {
                // 正在显示效果图时，停止延时线程并立即恢复预览
                ((AbstractSceneCamera) owner.camera).loaderThread.interrupt();
                Message msg = owner.camera.handler.obtainMessage(6);
                owner.camera.handler.sendMessage(msg);
            } else
            {
                // A null bitmap leaves the view and pendingDownload untouched, so no restore is
                // scheduled.
                Bitmap bitmap = owner.camera.createEffectBitmap(position);
                if (bitmap != null)
                {
                    SoftReference<Bitmap> softBitmap = new SoftReference<Bitmap>(bitmap);

                    Bitmap tBitmap = softBitmap.get();
                    if (owner.camera.rotateDegree != 0)
                    {
                        tBitmap = ImageUtils.rotateBitmap(tBitmap, owner.camera.rotateDegree);
                        SoftReference<Bitmap> ref = new SoftReference<Bitmap>(tBitmap);
                        owner.camera.imageView.setImageBitmap(ref.get());
                    } else
                    {
                        owner.camera.imageView.setImageBitmap(softBitmap.get());
                    }

                    LogUtils.logVerbose(AbstractSceneCamera.TAG, "效果图加载完成  总过程 = "
                            + (System.currentTimeMillis() - owner.camera.lastTime));
                    ((AbstractSceneCamera) owner.camera).pendingDownload = true;
                    ((AbstractSceneCamera) owner.camera).loaderThread = new DelayedRestoreThread(
                            SceneItemClickListener.this);
                    ((AbstractSceneCamera) owner.camera).loaderThread.start();
                }
            }
        }
    }
}
