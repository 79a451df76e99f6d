package com.aviary.android.feather.library.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The Class PackageManagerUtils.
 */
public class PackageManagerUtils {

	/**
	 * Returns the calling application's own info, or null when the package manager does not know it.
	 */
	public static ApplicationInfo getApplicationInfo( Context context ) {
		try {
			return context.getPackageManager().getApplicationInfo( context.getPackageName(), 0 );
		} catch ( PackageManager.NameNotFoundException e ) {
			return null;
		}
	}
}
