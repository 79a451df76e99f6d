package com.aviary.android.feather.library.services;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

/**
 * The Class FeatherPack.
 */
public abstract class PluginService$FeatherPack {

	/**
	 * Instantiates a new feather pack.
	 * 
	 * @param self
	 *           the self
	 */
	public PluginService$FeatherPack( PluginService self ) {
		// Every pack keeps its owning service. Installed packs use it for all their label and icon
		// lookups, and external packs ignore it.
		pluginService = self;
	}

	/** The plugin service. */
	final PluginService pluginService;

	/**
	 * Gets the icon.
	 * 
	 * @param type
	 *           the type
	 * @return the icon
	 */
	public abstract Drawable getIcon( int type );

	/**
	 * Gets the label.
	 * 
	 * @param type
	 *           the type
	 * @return the label
	 */
	public abstract CharSequence getLabel( int type );

	/**
	 * Gets the package name.
	 * 
	 * @return the package name
	 */
	public abstract String getPackageName();

	/**
	 * Checks if is free.
	 * 
	 * @return true, if is free
	 */
	public abstract boolean isFree();

	/**
	 * Gets the application info.
	 * 
	 * @return the application info
	 */
	public abstract ApplicationInfo getApplicationInfo();
}
