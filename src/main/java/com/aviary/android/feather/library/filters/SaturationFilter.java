package com.aviary.android.feather.library.filters;

/**
 * The Class SaturationFilter.
 */
class SaturationFilter extends NativeRangeFilter {

	/**
	 * Instantiates a new saturation filter.
	 */
	SaturationFilter() {
		super( "saturation", "value" );
	}
}
