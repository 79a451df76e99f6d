package com.aviary.android.feather.library.plugins;

import android.content.pm.ApplicationInfo;

/**
 * The Class UpdateType.
 */
public final class PluginManager$UpdateType extends PluginManager$ApplicationType {

			/** The Constant serialVersionUID. */
			private static final long serialVersionUID = 1192934138600886996L;

			/** The action. */
			public final String action;

			/**
			 * Instantiates a new update type.
			 * 
			 * @param type
			 *           the type
			 * @param action
			 *           the action
			 */
			public PluginManager$UpdateType( PluginManager$ApplicationType type, String action ) {
					// Copies an existing entry's fields and tags them with an action string.
					this( type.packageName, type.type, type.info, action );
			}

			/**
			 * Instantiates a new update type.
			 * 
			 * @param packageName
			 *           the package name
			 * @param type
			 *           the type
			 * @param info
			 *           the info
			 * @param action
			 *           the action
			 */
			public PluginManager$UpdateType( String packageName, int type, ApplicationInfo info, String action ) {
					super( packageName, type, info );
					// In PluginManager.run this is always the plugin ADDED, REPLACED or REMOVED
					// action string.
					this.action = action;
			}
	}
