/*
 * Base activity that calls SystemUtils.disableStrictMode before super.onCreate and calls
 * com.b.a.a_2 on every pause and resume. Subclasses get these calls by calling super.
 */
package info.obreren.yycamera;

import android.app.Activity;
import android.os.Bundle;

import info.obreren.yycamera.utils.SystemUtils;

public class BaseActivity extends Activity implements StoragePaths {

    private static final String TAG = BaseActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SystemUtils.disableStrictMode();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.b.a.a_2.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.b.a.a_2.b(this);
    }

}
