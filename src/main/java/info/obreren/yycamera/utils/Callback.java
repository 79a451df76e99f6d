/*
 * Notifies the caller on the UI thread once photo processing finishes.
 */
package info.obreren.yycamera.utils;

/**
 * 照片处理结束后在UI线程上通知调用者
 */
public interface Callback {
    void onComplete();
}
