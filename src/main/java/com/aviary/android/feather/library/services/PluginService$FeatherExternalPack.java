/*
 * Exposes a downloadable pack described by an ExternalPacksTask.ExternalPackage through the
 * FeatherPack interface, reading every answer from that package's fields.
 */
package com.aviary.android.feather.library.services;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

import com.aviary.android.feather.library.plugins.ExternalPacksTask;
import com.aviary.android.feather.library.utils.ImageLoader;

/**
 * The Class FeatherExternalPack.
 */
public class PluginService$FeatherExternalPack extends PluginService$FeatherPack {

	/**
	 * Instantiates a new feather external pack.
	 * 
	 * @param service
	 *           the plugin service
	 * @param pack
	 *           the pack
	 */
	public PluginService$FeatherExternalPack( PluginService service, ExternalPacksTask.ExternalPackage pack ) {
		super( service );
		// The package is kept as given and read on each call, so changes to its fields show in
		// later answers.
		this.pack = pack;
	}

	/** The pack. */
	ExternalPacksTask.ExternalPackage pack;

	@Override
	public Drawable getIcon( int type ) {
		// The type argument is ignored, and the icon is fetched through ImageLoader from the
		// pack's iconUrl on every call.
		return ImageLoader.downloadFromUrl( this.pack.iconUrl );
	}

	@Override
	public CharSequence getLabel( int type ) {
		return pack.label;
	}

	@Override
	public String getPackageName() {
		return pack.packageID;
	}

	@Override
	public boolean isFree() {
		// A pack is free exactly when needsPurchase is false.
		return !pack.needsPurchase;
	}

	@Override
	public ApplicationInfo getApplicationInfo() {
		// External packs carry no ApplicationInfo, so callers get null here and must handle it.
		return null;
	}
}
