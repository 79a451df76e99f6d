package com.aviary.android.feather.library.filters;

import com.aviary.android.feather.library.moa.MoaAction;

/**
 * The Class AdjustFilter.
 */
public class AdjustFilter extends NativeFilter {

	/**
	 * Instantiates a new adjust filter.
	 */
	AdjustFilter() {
		super( "flip", "freerotate" );
	}

	/**
	 * Sets the flip.
	 * 
	 * @param horizontal
	 *            the horizontal
	 * @param vertical
	 *            the vertical
	 */
	public void setFlip( boolean horizontal, boolean vertical ) {
		// Index 0 is "flip" and index 1 is "freerotate", following the constructor's name order;
		// reordering those names breaks both setters.
		MoaAction flip = mActions.get( 0 );
		flip.setValue( "horizontal", horizontal );
		flip.setValue( "vertical", vertical );
	}

	/**
	 * Sets the rotation.
	 * 
	 * @param deg
	 *            the new rotation
	 */
	public void setRotation( int deg ) {
		MoaAction rotate = mActions.get( 1 );
		rotate.setValue( "angle", deg );
	}
}
