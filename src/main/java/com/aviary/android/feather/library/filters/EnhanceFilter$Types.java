package com.aviary.android.feather.library.filters;

/**
 * The Enum EnhanceFilter$Types.
 */
public enum EnhanceFilter$Types {

	/** The ENHANCE. */
	ENHANCE,
	/** The BACKLIGHT. */
	BACKLIGHT,
	/** The NIGHTENHANCE. */
	NIGHTENHANCE,
	/** The LABCORRECT. */
	LABCORRECT
	;
}
