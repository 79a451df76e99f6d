package com.aviary.android.feather.library.filters;

import com.aviary.android.feather.library.services.EffectContext;
import com.aviary.android.feather.library.services.EffectContextService;

/**
 * The Class FilterService.
 */
public final class FilterService extends EffectContextService {

	/**
	 * Instantiates a new filter service.
	 * 
	 * @param context
	 *            the context
	 */
	public FilterService( EffectContext context ) {
		super( context );
	}

	/**
	 * Dispose.
	 */
	@Override
	public void dispose() {}

	/**
	 * Load.
	 * 
	 * @param name
	 *            the name
	 * @return the iI filter
	 */
	public IFilter load( FilterLoaderFactory$Filters name ) {
		// Returns null for kinds without a loader case, such as CROP or TEXT.
		return FilterLoaderFactory.get( name );
	}

	/**
	 * Load.
	 * 
	 * @param name
	 *            the name
	 * @return the iI native filer
	 */
	public INativeFiler load( String name ) {
		// Returns a new filter for any name on every call.
		return FilterLoaderFactory.get( name );
	}
}
