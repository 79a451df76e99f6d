package com.b.a;

import android.content.Context;

/**
 * Stand-in for the analytics agent that the app wraps in CloudHelper and BaseActivity. The real
 * SDK reports to an outside analytics service, which is not rebuilt; these calls do nothing.
 */
public final class a_2 {
	/** Activity paused. */
	public static void a(Context context) {
	}

	/** Activity resumed. */
	public static void b(Context context) {
	}

	/** A named event. */
	public static void b(Context context, String event) {
	}

	public static void c(Context context) {
	}

	public static void f(Context context) {
	}
}
