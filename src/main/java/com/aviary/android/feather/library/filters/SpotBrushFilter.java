package com.aviary.android.feather.library.filters;

/**
 * A pixel brush whose action is named by the tool: "redeye", "whiten" or "blemish".
 */
public class SpotBrushFilter extends PixelBrushFilter {

	/**
	 * Instantiates a new spot brush filter.
	 * 
	 * @param name
	 *            the action name
	 */
	SpotBrushFilter( String name ) {
		super( name );
	}
}
