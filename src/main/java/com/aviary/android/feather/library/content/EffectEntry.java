package com.aviary.android.feather.library.content;

import com.aviary.android.feather.library.filters.FilterLoaderFactory$Filters;

/**
 * The Class EffectEntry.
 */
public final class EffectEntry {

	/** The name. */
	public FilterLoaderFactory$Filters name;

	/** The icon resource id. */
	public int iconResourceId;

	/** The label resource id. */
	public int labelResourceId;

	/**
	 * Instantiates a new effect entry.
	 * 
	 * @param name
	 *            the name
	 * @param icon
	 *            the icon
	 * @param label
	 *            the label
	 */
	public EffectEntry( FilterLoaderFactory$Filters name, int icon, int label ) {
		// Stores the arguments as given; icon and label ids are not checked, so an invalid
		// resource id passes through unchanged.
		this.name = name;
		this.iconResourceId = icon;
		this.labelResourceId = label;
	}
}
