/*
 * Settings entry for platform binding that never stores a value of its own.
 */
package info.obreren.yycamera.platform;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

public class PlatformBindingPreference extends Preference {
    public PlatformBindingPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PlatformBindingPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isPersistent() {
        // Returning false stops the Preference framework from saving or restoring a value for this
        // entry in SharedPreferences.
        return false;
    }
}
