package com.aviary.android.feather.library.content;

/**
 * The kinds of plugin a package can hold. Each type is one bit, so a package holding several
 * kinds has their types combined with |.
 */
public final class FeatherIntent$PluginType {

	/** The Constant TYPE_FILTER. */
	public static final int TYPE_FILTER = 1;

	/** The Constant TYPE_STICKER. */
	public static final int TYPE_STICKER = 2;

	/** The Constant TYPE_TOOL. */
	public static final int TYPE_TOOL = 4;

	public static boolean isFilter( int type ) {
		return ( type & TYPE_FILTER ) != 0;
	}

	public static boolean isSticker( int type ) {
		return ( type & TYPE_STICKER ) != 0;
	}

	public static boolean isTool( int type ) {
		return ( type & TYPE_TOOL ) != 0;
	}
}
