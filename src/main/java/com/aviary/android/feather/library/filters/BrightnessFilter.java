package com.aviary.android.feather.library.filters;

import android.graphics.Bitmap;

/**
 * The Class BrightnessFilter.
 */
class BrightnessFilter extends NativeRangeFilter {

	/**
	 * Instantiates a new brightness filter.
	 */
	BrightnessFilter() {
		super( "brightness", "value" );
	}

	/**
	 * Execute in place.
	 * 
	 * @param bitmap
	 *            the bitmap
	 */
	@Override
	public void executeInPlace( Bitmap bitmap ) {
		// In-place execution is unsupported; callers must use execute with separate bitmaps.
		throw new IllegalStateException( "NotImplemented" );
	}
}
