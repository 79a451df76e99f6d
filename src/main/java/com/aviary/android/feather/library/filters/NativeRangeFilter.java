package com.aviary.android.feather.library.filters;

import com.aviary.android.feather.library.moa.MoaFloatParameter;

/**
 * A single native action with one float parameter, such as brightness or contrast.
 */
public class NativeRangeFilter extends NativeFilter implements INativeRangeFilter {

	/** The m value. */
	protected MoaFloatParameter mValue = new MoaFloatParameter();

	/**
	 * Instantiates a new native range filter.
	 * 
	 * @param action
	 *            the action name
	 * @param param
	 *            the name of the float parameter
	 */
	public NativeRangeFilter( String action, String param ) {
		super( action );
		// The action keeps this same parameter object, so setValue changes what execute sends.
		mActions.get( 0 ).setValue( param, mValue );
	}

	/**
	 * Sets the value.
	 * 
	 * @param to
	 *            the new value
	 */
	@Override
	public void setValue( Float to ) {
		mValue.setValue( to );
	}

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	@Override
	public MoaFloatParameter getValue() {
		return mValue;
	}
}
