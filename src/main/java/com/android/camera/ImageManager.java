/*
 * Creates the photo directories before any picture is written.
 */
package com.android.camera;

import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.utils.AppUtils;

/**
 * 照片存储的准备工作
 */
public class ImageManager {

    /**
     * 确保拍照的临时目录和应用目录存在
     */
    public static void prepare() {
        AppUtils.createDirectory(StoragePaths.tmpDir, false);
        AppUtils.createDirectory(StoragePaths.appDir, false);
    }
}
