/*
 * Activity base that turns off the search key for its subclasses.
 */
package com.android.camera;

import info.obreren.yycamera.BaseActivity;

/**
 * 屏蔽搜索键的Activity
 */
public class NoSearchActivity extends BaseActivity {

    @Override
    public boolean onSearchRequested() {
        // Returning false tells the framework that no search was started.
        return false;
    }
}
