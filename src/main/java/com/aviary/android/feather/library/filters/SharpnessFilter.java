package com.aviary.android.feather.library.filters;

/**
 * The Class SharpnessFilter.
 */
class SharpnessFilter extends NativeRangeFilter {

	/**
	 * Instantiates a new sharpness filter.
	 */
	SharpnessFilter() {
		super( "sharpen", "value" );
	}
}
