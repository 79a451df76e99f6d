package com.aviary.android.feather.library.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

/**
 * Reads the resources of another installed package by name.
 */
public class ResourceManager {

	/** The m resources. */
	private Resources mResources;

	/** The m package name. */
	private String mPackageName;

	/**
	 * Instantiates a new resource manager.
	 * 
	 * @throws PackageManager.NameNotFoundException
	 *             when the package is not installed
	 */
	public ResourceManager( Context context, String packageName ) throws PackageManager.NameNotFoundException {
		mPackageName = packageName;
		mResources = context.getPackageManager().getResourcesForApplication( packageName );
	}

	/**
	 * Returns the package's integer resource of that name, or defValue when it has none.
	 */
	public int getInteger( String name, int defValue ) {
		int id = mResources.getIdentifier( name, "integer", mPackageName );
		return id != 0 ? mResources.getInteger( id ) : defValue;
	}
}
