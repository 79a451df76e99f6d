package com.stats.agent;

import android.content.Context;

/**
 * Stand-in for the outside error-report agent that LogUtils calls before it logs. The real agent
 * sends the message to a statistics service, which is not rebuilt; this one drops it.
 */
public class StatsAgent {
	public static void logError(Context context, String message) {
	}
}
