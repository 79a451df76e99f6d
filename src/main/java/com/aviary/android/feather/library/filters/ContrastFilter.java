package com.aviary.android.feather.library.filters;

import android.graphics.Bitmap;

/**
 * The Class ContrastFilter.
 */
class ContrastFilter extends NativeRangeFilter {

	/**
	 * Instantiates a new contrast filter.
	 */
	ContrastFilter() {
		super( "contrast", "value" );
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
