package com.aviary.android.feather.library.services;

import java.util.Comparator;

/**
 * Comparator for placing the main package, on the top of the sorted map
 * 
 */
class PluginService$PackageNameComparator implements Comparator {

	/** The plugin service. */
	final PluginService pluginService;

	/** The m package name. */
	private String mPackageName;

	/**
	 * Instantiates a new package name comparator.
	 * 
	 * @param service
	 *           the plugin service
	 * @param packageName
	 *           the package name
	 */
	public PluginService$PackageNameComparator( PluginService service, String packageName ) {
		pluginService = service;
		mPackageName = packageName;
	}

	@Override
	public int compare( final Object object1, final Object object2 ) {
		// Keys must be Strings, otherwise this throws ClassCastException.
		return compare( (String) object1, (String) object2 );
	}

	/**
	 * Compares two package names, ordering the main package first.
	 * 
	 * @param packageName1
	 *           the package name1
	 * @param packageName2
	 *           the package name2
	 * @return the int
	 */
	public int compare( final String packageName1, final String packageName2 ) {

		// The host package sorts before every other name, so it heads the filter map.
		if ( mPackageName.equals( packageName1 ) ) {
			return mPackageName.equals( packageName2 ) ? 0 : -1;
		}

		if ( mPackageName.equals( packageName2 ) ) {
			return 1;
		}

		// All other package names follow plain String order, for example "a.b" before "a.c".
		return packageName1.compareTo( packageName2 );
	}

}
