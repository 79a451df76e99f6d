package com.aviary.android.feather.library.filters;

import com.aviary.android.feather.library.moa.MoaFloatParameter;

/**
 * The Interface INativeRangeFilter.
 */
public interface INativeRangeFilter extends INativeFiler {

	/**
	 * Sets the value.
	 * 
	 * @param to
	 *            the new value
	 */
	public void setValue( Float to );

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public MoaFloatParameter getValue();
}
