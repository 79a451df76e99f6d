package com.aviary.android.feather.library.services;

import android.content.Context;

/**
 * The host of the editor's services. The services reach the Android context only through
 * getBaseContext, so the editor activity implements this by being a ContextWrapper.
 */
public interface EffectContext {

	/**
	 * Gets the base context.
	 * 
	 * @return the base context
	 */
	public Context getBaseContext();
}
