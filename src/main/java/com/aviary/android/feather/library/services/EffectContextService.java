package com.aviary.android.feather.library.services;

import com.aviary.android.feather.library.utils.IDisposable;

/**
 * Base of the editor's services. ServiceLoader creates each one through a public constructor that
 * takes exactly one EffectContext, which is kept here for the service's whole life.
 */
public abstract class EffectContextService implements IDisposable {

	/** The m context. */
	private EffectContext mContext;

	/**
	 * Instantiates a new effect context service.
	 * 
	 * @param context
	 *            the context
	 */
	public EffectContextService( EffectContext context ) {
		mContext = context;
	}

	/**
	 * Gets the context.
	 * 
	 * @return the context
	 */
	public EffectContext getContext() {
		return mContext;
	}

	/**
	 * Dispose.
	 */
	@Override
	public abstract void dispose();
}
