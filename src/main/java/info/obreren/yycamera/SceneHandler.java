/*
 * Handles code 6, posted by DelayedRestoreThread after its delay or at once by
 * SceneItemClickListener. It clears the effect image and resets pendingDownload, but only when the
 * camera is initialized and an effect is showing, so the next tap draws an effect again.
 */
package info.obreren.yycamera;

import android.os.Handler;
import android.os.Message;

class SceneHandler extends Handler
{

    final AbstractSceneCamera camera;

    SceneHandler(AbstractSceneCamera c)
    {
        camera = c;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 6:
                // 恢复预览
                if (camera.initialized)
                {
                    if (((AbstractSceneCamera) camera).pendingDownload)
                    {
                        camera.imageView.setImageBitmap(null);
                        ((AbstractSceneCamera) camera).pendingDownload = false;
                    }
                }
                break;
        }
    }
}
