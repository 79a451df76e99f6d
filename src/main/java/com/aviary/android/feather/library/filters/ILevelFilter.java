package com.aviary.android.feather.library.filters;

import android.graphics.ColorMatrixColorFilter;

/**
 * The Interface ILevelFilter.
 */
public interface ILevelFilter extends IFilter {

	/**
	 * Apply.
	 * 
	 * @param value
	 *            the value
	 * @return the color matrix color filter
	 */
	public ColorMatrixColorFilter apply( float value );

	/**
	 * Gets the amount.
	 * 
	 * @param progress
	 *            the progress
	 * @param range
	 *            the range
	 * @return the amount
	 */
	public float getAmount( int progress, int range );
}
