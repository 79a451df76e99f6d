package com.aviary.android.feather.library.moa;

/**
 * Stand-in for MoaHD, the native high resolution side of the Moa engine: no package serves it.
 * It only answers the largest image side it would manage.
 */
public class MoaHD {

	public static int getImageMaxSize() {
		return 2048;
	}
}
