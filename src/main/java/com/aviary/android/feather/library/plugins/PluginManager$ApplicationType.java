package com.aviary.android.feather.library.plugins;

import android.content.pm.ApplicationInfo;

import com.aviary.android.feather.library.content.FeatherIntent$PluginType;

import java.io.Serializable;

/**
 * Is the type of the given application plugin type.<br /> It is composed of one or more of the available
 * plugin types (sticker, filter, tool).
 */
public class PluginManager$ApplicationType implements Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -8211764084822121202L;

	/** The package name. */
	public final String packageName;

	/** The type. */
	public final int type;

	/** The info. */
	public final ApplicationInfo info;

	/**
	 * Instantiates a new application type.
	 * 
	 * @param packageName
	 *           the package name
	 * @param type
	 *           the type
	 * @param info
	 *           the info
	 */
	public PluginManager$ApplicationType( String packageName, int type, ApplicationInfo info ) {
		this.packageName = packageName;
		// type is a bit mask of TYPE_STICKER, TYPE_FILTER and TYPE_TOOL, so the checks below can
		// all be true at once. A value of 0 makes all three false.
		this.type = type;
		this.info = info;
	}

	public boolean isFilter() {
		return FeatherIntent$PluginType.isFilter( type );
	}

	public boolean isSticker() {
		return FeatherIntent$PluginType.isSticker( type );
	}

	public boolean isTool() {
		return FeatherIntent$PluginType.isTool( type );
	}
}
