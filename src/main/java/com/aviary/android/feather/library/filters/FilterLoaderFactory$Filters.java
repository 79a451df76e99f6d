/*
 * Names each editing tool; the factory builds filters for some and lists defaults by name.
 */
package com.aviary.android.feather.library.filters;

/**
 * The Enum FilterLoaderFactory$Filters.
 */
public enum FilterLoaderFactory$Filters {
	SHARPNESS,
	BRIGHTNESS,
	CONTRAST,
	SATURATION,
	EFFECTS,
	RED_EYE,
	CROP,
	WHITEN,
	DRAWING,
	STICKERS,
	TEXT,
	BLEMISH,
	MEME,
	ADJUST,
	ENHANCE
}
