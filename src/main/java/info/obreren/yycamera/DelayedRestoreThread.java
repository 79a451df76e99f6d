/*
 * Waits five seconds on its own thread, then posts message code 6 to the scene camera's handler.
 * SceneHandler treats that code as the cue to clear the effect image and restore the preview.
 */
package info.obreren.yycamera;

import android.os.Message;

import info.obreren.yycamera.utils.LogUtils;

/**
 * 按一定时间延时发送消息
 * 
 */
class DelayedRestoreThread extends Thread
{

    final SceneItemClickListener clickListener;

    DelayedRestoreThread(SceneItemClickListener l)
    {
        this.clickListener = l;
    }

    @Override
    public void run()
    {
        try
        {
            Thread.sleep(5000);
            Message msg = clickListener.owner.camera.handler.obtainMessage(6);
            clickListener.owner.camera.handler.sendMessage(msg);
        } catch (InterruptedException e)
        {
            LogUtils.logInfoWithThrowable(AbstractSceneCamera.TAG, "线程休眠过程发生异常",
                    e);
        }
    }
}
