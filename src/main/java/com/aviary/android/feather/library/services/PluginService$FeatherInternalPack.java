/*
 * Exposes an installed plugin package through the FeatherPack interface, keeping its
 * ApplicationInfo and handing icon and label lookups to the owning PluginService. The requested
 * plugin type decides whether the filter or the sticker resources of the package are used.
 */
package com.aviary.android.feather.library.services;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

import com.aviary.android.feather.library.content.FeatherIntent$PluginType;
import com.aviary.android.feather.library.plugins.PluginManager$ApplicationType;

/**
 * The Class FeatherInternalPack.
 */
public class PluginService$FeatherInternalPack extends PluginService$FeatherPack {

	/** The type. */
	private PluginManager$ApplicationType type;
	
	/** The m info. */
	ApplicationInfo mInfo;		

	/**
	 * Instantiates a new feather internal pack.
	 * 
	 * @param service
	 *           the plugin service
	 * @param appType
	 *           the app type
	 */
	public PluginService$FeatherInternalPack( PluginService service, PluginManager$ApplicationType appType ) {
		super( service );
		type = appType;
		// mInfo is copied from appType.info, so both stay the same object only while appType.info
		// is not reassigned.
		mInfo = appType.info;
	}
	
	/**
	 * This constructor leaves type unset, so getType() returns null for packs built from a bare
	 * ApplicationInfo.
	 */
	public PluginService$FeatherInternalPack( PluginService service, ApplicationInfo info ) {
		super( service );
		mInfo = info;
	}

	@Override
	public Drawable getIcon( final int type ) {
		Drawable icon = null;
		// The filter check runs first, so a type that passes both tests gets the filter icon, and
		// a type that passes neither gets null.
		if ( FeatherIntent$PluginType.isFilter( type ) ) {
			icon = pluginService.loadFilterPackIcon( mInfo );
		} else if ( FeatherIntent$PluginType.isSticker( type ) ) {
			icon = pluginService.loadStickerPackIcon( mInfo );
		}
		return icon;
	}

	@Override
	public CharSequence getLabel( final int type ) {
		// The label starts as an empty string, and that is what is returned when the type is
		// neither a filter nor a sticker.
		CharSequence label = "";
		if ( FeatherIntent$PluginType.isFilter( type ) ) {
			label = pluginService.loadFilterPackLabel( mInfo );
		} else if ( FeatherIntent$PluginType.isSticker( type ) ) {
			label = pluginService.loadStickerPackLabel( mInfo );
		}
		return label;
	}

	@Override
	public String getPackageName() {
		return mInfo.packageName;
	}

	@Override
	public boolean isFree() {
		// Installed packs are always reported as free.
		return true;
	}

	@Override
	public ApplicationInfo getApplicationInfo() {
		return mInfo;
	}

	/**
	 * Returns null when the pack was built from an ApplicationInfo rather than an ApplicationType.
	 */
	public PluginManager$ApplicationType getType() {
		return type;
	}
}
