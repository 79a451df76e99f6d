package com.aviary.android.feather.library.services;

import android.os.Bundle;

/**
 * The listener interface for receiving onUpdate events. Listeners are
 * registered with PluginService's <code>registerOnUpdateListener</code>
 * method and are invoked when the plugin list is updated.
 */
public interface PluginService$OnUpdateListener {

	/**
	 * On update.
	 * 
	 * @param delta
	 *           the delta
	 */
	void onUpdate( final Bundle delta );
}
