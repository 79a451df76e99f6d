/*
 * Turns tool names into filter objects and gives the default tool order as name strings. The enum
 * overload picks a concrete class per name; the string overload wraps any action name in a
 * single-action native filter.
 */
package com.aviary.android.feather.library.filters;

/**
 * The Class FilterLoaderFactory.
 */
public class FilterLoaderFactory {

	/**
	 * Gets the.
	 * 
	 * @param name
	 *            the name
	 * @return the iI filter
	 */
	static IFilter get( FilterLoaderFactory$Filters name ) {
		// Stays null for EFFECTS, CROP, DRAWING, STICKERS, TEXT and MEME, which have no case
		// below, so callers get null for those.
		IFilter result = null;

		// A null name makes this switch throw NullPointerException.
		switch ( name ) {
			case SHARPNESS:
				result = new SharpnessFilter();
				break;

			case BRIGHTNESS:
				result = new BrightnessFilter();
				break;

			case CONTRAST:
				result = new ContrastFilter();
				break;

			case SATURATION:
				result = new SaturationFilter();
				break;

			case RED_EYE:
				// Red-eye, whiten and blemish share one class and differ only in the string
				// passed.
				result = new SpotBrushFilter( "redeye" );
				break;

			case WHITEN:
				result = new SpotBrushFilter( "whiten" );
				break;

			case BLEMISH:
				result = new SpotBrushFilter( "blemish" );
				break;

			case ADJUST:
				result = new AdjustFilter();
				break;

			case ENHANCE:
				result = new EnhanceFilter();
				break;

			default:

				break;
		}
		return result;
	}

	/**
	 * Gets the.
	 * 
	 * @param name
	 *            the name
	 * @return the native filter
	 */
	static NativeFilter get( String name ) {
		// One String argument resolves to the non-varargs NativeFilter(String) constructor, giving
		// a list with one action.
		return new NativeFilter( name );
	}

	public static String[] getDefaultFilters() {
		// Builds a new array on each call; the order differs from the enum's, and MEME is left
		// out.
		return new String[] { FilterLoaderFactory$Filters.ENHANCE.name(), FilterLoaderFactory$Filters.EFFECTS.name(),
				FilterLoaderFactory$Filters.STICKERS.name(), FilterLoaderFactory$Filters.ADJUST.name(), FilterLoaderFactory$Filters.CROP.name(),
				FilterLoaderFactory$Filters.BRIGHTNESS.name(), FilterLoaderFactory$Filters.CONTRAST.name(),
				FilterLoaderFactory$Filters.SATURATION.name(), FilterLoaderFactory$Filters.SHARPNESS.name(),
				FilterLoaderFactory$Filters.DRAWING.name(), FilterLoaderFactory$Filters.TEXT.name(), FilterLoaderFactory$Filters.RED_EYE.name(),
				FilterLoaderFactory$Filters.WHITEN.name(), FilterLoaderFactory$Filters.BLEMISH.name() };
	}

}
