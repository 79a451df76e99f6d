/*
 * Static logging helpers around android.util.Log. Only the error-level methods produce output; the
 * verbose, debug, info and warning methods have empty bodies, so calls to them do nothing. Every
 * writing method swallows any Throwable, so a failure while logging never reaches the caller.
 */
package info.obreren.yycamera.utils;

import android.content.Context;
import android.util.Log;

import com.stats.agent.StatsAgent;

public class LogUtils {

	public static void logErrorWithContext(final Context context, final String TAG, final String message){
		try {
			// The Context variants report the message to StatsAgent.logError before writing it to
			// Log.
			StatsAgent.logError(context, message);
			Log.e(TAG, message);
		} catch (Throwable e) {
		}
	}
	
	public static void logExceptionWithContext(final Context context, final String TAG, final String message, final Throwable t){
		try {
			// The stack trace is appended to the reported message after a colon and a newline.
			StatsAgent.logError(context, message + ":\n" + Log.getStackTraceString(t));
			Log.e(TAG, message, t);
		} catch (Throwable e) {
		}
	}
	
	public static void logVerbose(final String TAG, final String message) {
	}

	public static void logVerboseWithThrowable(final String TAG,
			final String message, final Throwable t) {
	}

	public static void logDebug(final String TAG, final String message) {
	}

	public static void logDebugWithThrowable(final String TAG,
			final String message, final Throwable t) {
	}

	public static void logInfo(final String TAG, final String message) {
	}

	public static void logInfoWithThrowable(final String TAG,
			final String message, final Throwable t) {
	}

	public static void logWarning(final String TAG, final String message) {
	}

	public static void logWarning(final String TAG, final String message,
			final Throwable t) {
	}

	public static void logErrorWithThrowable(final String TAG,
			final String message, final Throwable t) {
		try {
			Log.e(TAG, message, t);
		} catch (Throwable e) {
		}
	}

	public static void logError(final String TAG, final String message) {
		try {
			Log.e(TAG, message);
		} catch (Throwable e) {
		}
	}
}
