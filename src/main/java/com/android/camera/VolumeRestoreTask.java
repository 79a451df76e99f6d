/*
 * Runnable that keeps the four stream volumes passed in by its creator and, when run, writes them
 * back to the music, system, ring and alarm streams after a delay.
 */
package com.android.camera;

import android.media.AudioManager;

import info.obreren.yycamera.utils.LogUtils;

class VolumeRestoreTask implements Runnable {

    private final AudioManager audioManager;
    private final int musicVolume;
    private final int systemVolume;
    private final int ringVolume;
    private final int alarmVolume;
    final Camera camera;

    VolumeRestoreTask(Camera camera, AudioManager audioManager, int musicVolume, int systemVolume, int ringVolume, int alarmVolume) {
        this.camera = camera;
        this.audioManager = audioManager;
        this.musicVolume = musicVolume;
        this.systemVolume = systemVolume;
        this.ringVolume = ringVolume;
        this.alarmVolume = alarmVolume;
    }

    /**
     * 3秒后恢复各音频流原来的音量
     */
    public void run() {
        // The sleep blocks whichever thread runs this task for 3 seconds, so it must not run on
        // the UI thread.
        try {
            // 设置线程休眠3秒钟
            Thread.sleep(3000L);
            // Flag 8 is AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE, used on each of the four
            // calls.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    musicVolume, 8);
            audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM,
                    systemVolume, 8);
            audioManager.setStreamVolume(AudioManager.STREAM_RING,
                    ringVolume, 8);
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM,
                    alarmVolume, 8);
        } catch (Exception e) {
            // An interrupt during the sleep lands here before any volume is set, so all four
            // streams keep their current levels. A failure in one setStreamVolume call likewise
            // skips the remaining ones.
            LogUtils.logErrorWithThrowable(Camera.TAG, "静音计时线程被中断。", e);
        }
    }
}
