/*
 * Checks network state through ConnectivityManager. A SecurityException caused by a missing
 * ACCESS_NETWORK_STATE permission is logged and treated as "available" or "enabled", so callers go
 * ahead instead of being blocked.
 */
package com.aviary.android.feather.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.aviary.android.feather.library.log.LoggerFactory;
import com.aviary.android.feather.library.log.LoggerFactory.LoggerType;

public class ConnectionUtils {

	/**
	 * Returns true if the network is available or about to become available.
	 *
	 * @param context
	 *           Application context.
	 */
	public static boolean getNetworkAvailable(final Context context) {
		boolean available = true;
		try {
			final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			final NetworkInfo network = cm.getActiveNetworkInfo();
			// All three conditions must hold. A null NetworkInfo, meaning there is no active
			// network, returns false.
			if (network != null && network.isAvailable() && network.isConnectedOrConnecting()) {
				return true;
			} else {
				available = false;
			}
		} catch (final SecurityException exception) {
			LoggerFactory.getLogger("ConnectionUtils", LoggerType.ConsoleLoggerType).error("Missing android.permission.ACCESS_NETWORK_STATE in the manifest!");
			available = true;
		}
		return available;
	}

	public static boolean backgroundDataEnabled(final Context context) {
		boolean enabled = true;
		try {
			final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Returns the system's background-data setting. It falls back to true only when
			// reading it throws a SecurityException.
			enabled = cm.getBackgroundDataSetting();
		} catch (final SecurityException exception) {
			LoggerFactory.getLogger("ConnectionUtils", LoggerType.ConsoleLoggerType).error("Missing android.permission.ACCESS_NETWORK_STATE in the manifest!");
			enabled = true;
		}
		return enabled;
	}
}
