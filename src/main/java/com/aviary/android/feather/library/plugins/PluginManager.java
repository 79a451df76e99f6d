/*
 * Finds installed applications that are plugins: their package name starts with the base name plus
 * ".plugins.", and their integer resources mark them as sticker, filter or tool. The results are
 * kept in a map keyed by package name. The constructor works out the host application's own type
 * once. Each run builds a fresh map that always includes the host entry, then swaps it into the
 * shared map under that map's lock. When run receives a params bundle describing a plugin add,
 * replace or remove broadcast, it also records that change and registers or unregisters the
 * package's shared filter library. Changes are returned in the result bundle's "delta" list.
 */
package com.aviary.android.feather.library.plugins;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.aviary.android.feather.library.content.FeatherIntent$PluginType;
import com.aviary.android.feather.library.log.LoggerFactory;
import com.aviary.android.feather.library.moa.EffectsPluginUtils;
import com.aviary.android.feather.library.utils.PackageManagerUtils;
import com.aviary.android.feather.library.utils.ResourceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class is used to construct an hash map with all the known "aviary" library plugins
 * 
 */
public class PluginManager extends BackgroundRunnable {

	/** The m installed. */
	private HashMap mInstalled;

	/** The m base name. */
	private String mBaseName;

	/** The m context. */
	private Context mContext;
	
	/**
	 * Host application's own entry, built once by init and put into every map run builds, whether
	 * or not its resources flag it as a plugin.
	 */
	private PluginManager$ApplicationType mThisType;
	/**
	 * When false, add and replace broadcasts leave shared filter libraries alone; a remove
	 * broadcast still unregisters an installed library.
	 */
	private boolean mExternalFiltersEnabled = true;

	/**
	 * Instantiates a new plugin manager.
	 * 
	 * @param context
	 *           the context
	 * @param baseName
	 *           the base name
	 */
	public PluginManager( Context context, String baseName ) {
		mContext = context;
		mBaseName = baseName;
		mInstalled = new HashMap<String, PluginManager$ApplicationType>();
		logger = LoggerFactory.getLogger( "PluginManager", LoggerFactory.LoggerType.ConsoleLoggerType );
		// init reads mContext and mBaseName, so they must be assigned first.
		init();
	}

	/**
	 * Prefix match only: with base "com.x", "com.x.plugins.frames" passes but
	 * "com.x.pluginsframes" does not, because the dot after "plugins" is required.
	 */
	static boolean validPackageName( final String packageName, final String baseName ) {
		return packageName.startsWith( baseName + ".plugins." );
	}

	/**
	 * True only when the name passes validPackageName and the package's "is_filter" resource
	 * equals exactly 1; a package that cannot be found prints its stack trace and gives false.
	 */
	static boolean isFilter( final Context context, final String packageName, final String baseName ) {
		try {
			ResourceManager resource = new ResourceManager( context, packageName );

			int is_filter = resource.getInteger( "is_filter", 0 );

			return ( PluginManager.validPackageName( packageName, baseName ) && is_filter == 1 );

		} catch ( PackageManager.NameNotFoundException e ) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * resultType is a one-element out array, filled only when the name matches. The package is
	 * valid if at least one type bit is set; e.g. is_sticker=1 and is_tool=1 give
	 * TYPE_STICKER|TYPE_TOOL, which is valid.
	 */
	static boolean validPackage( final Context context, final String packageName, final String baseName, int[] resultType ) {
		boolean valid = PluginManager.validPackageName( packageName, baseName );

		if ( valid ) {

			PluginManager.getPackageInfo( context, packageName, baseName, resultType );

			valid = false;

			valid |= FeatherIntent$PluginType.isSticker( resultType[0] );
			valid |= FeatherIntent$PluginType.isFilter( resultType[0] );
			valid |= FeatherIntent$PluginType.isTool( resultType[0] );
		}

		return valid;
	}

	/**
	 * Each flag counts only when its resource is exactly 1, and a missing resource defaults to 0.
	 * If the package cannot be found, the exception skips the reset, so resultType[0] keeps its
	 * prior value; the callers shown pass fresh arrays, which stay 0.
	 */
	static void getPackageInfo( final Context context, final String packageName, final String baseName, int[] resultType ) {

		try {
			ResourceManager resource = new ResourceManager( context, packageName );

			int is_sticker = resource.getInteger( "is_sticker", 0 );
			int is_filter = resource.getInteger( "is_filter", 0 );
			int is_tool = resource.getInteger( "is_tool", 0 );

			resultType[0] = 0;
			resultType[0] |= ( is_sticker == 1 ) ? FeatherIntent$PluginType.TYPE_STICKER : 0;
			resultType[0] |= ( is_filter == 1 ) ? FeatherIntent$PluginType.TYPE_FILTER : 0;
			resultType[0] |= ( is_tool == 1 ) ? FeatherIntent$PluginType.TYPE_TOOL : 0;

		} catch ( PackageManager.NameNotFoundException e ) {
			e.printStackTrace();
		}
	}

	private void init() {
		ApplicationInfo info = PackageManagerUtils.getApplicationInfo( mContext );
		
		int[] resultType = new int[1];
		PluginManager.getPackageInfo( mContext, info.packageName, mBaseName, resultType );
		mThisType = new PluginManager$ApplicationType( mContext.getPackageName(), resultType[0], info );
	}


	/**
	 * Gets the application type.
	 * 
	 * @param packageName
	 *           the package name
	 * @return the application type
	 */
	public int getApplicationType( String packageName ) {
		// Reads the map installed by the most recent run; a package not found there gives 0.
		synchronized ( mInstalled ) {
			if ( mInstalled.containsKey( packageName ) ) {
				PluginManager$ApplicationType type = (PluginManager$ApplicationType) mInstalled.get( packageName );
				return type.type;
			}
			return 0;
		}
	}

	/**
	 * Gets the application info.
	 * 
	 * @param packageName
	 *           the package name
	 * @return the application info
	 */
	public ApplicationInfo getApplicationInfo( String packageName ) {
		synchronized ( mInstalled ) {
			if ( mInstalled.containsKey( packageName ) ) {
				return ( (PluginManager$ApplicationType) mInstalled.get( packageName ) ).info;
			}
			return null;
		}
	}

	/**
	 * Returns a copy taken under the lock, so callers can iterate it while run replaces the shared
	 * contents.
	 */
	public HashMap getInstalledPlugins() {
		synchronized ( mInstalled ) {
			return new HashMap( mInstalled );
		}
	}

	/**
	 * The method lock keeps scans from overlapping, while readers only take the mInstalled lock,
	 * which is held just for the final swap; they see either the old map or the new one.
	 */
	@Override
	public synchronized Bundle run( Context context, Bundle params ) {
		Bundle result = new Bundle();

		List<ApplicationInfo> packages = mContext.getPackageManager().getInstalledApplications( 0 );
		ArrayList<PluginManager$UpdateType> arr = new ArrayList<PluginManager$UpdateType>();
		HashMap<String, PluginManager$ApplicationType> newPlugins = new HashMap<String, PluginManager$ApplicationType>();
		
		newPlugins.put( mThisType.packageName, mThisType );
		
		for ( ApplicationInfo info : packages ) {
			String packageName = info.packageName;
			
			int[] type = new int[1];
			boolean valid = PluginManager.validPackage( mContext, packageName, mBaseName, type );
			
			if ( valid ) {
				PluginManager$ApplicationType appType = new PluginManager$ApplicationType( packageName, type[0], info );
				newPlugins.put( packageName, appType );
				
				// A scan without params reports every valid plugin as added. With params, only the
				// package named in the bundle is reported, below.
				if ( null == params ) {
					arr.add( new PluginManager$UpdateType( appType, "aviary.android.intent.ACTION_PLUGIN_ADDED" ) );
				}
			}
		}

		String action = null;
		int type = 0;
		int version = 0;
		String packagename = null;
		ApplicationInfo info = null;
		String application_context = null;
		
		// if params is not null, then we can have additional information broadcasted from the system
		if ( null != params ) {
			
			printBundle( params );
			
			application_context = params.getString( "APPLICATION_CONTEXT" );

			int is_sticker = params.getInt( "IS_STICKER" );
			int is_filter = params.getInt( "IS_FILTER" );
			int is_tool = params.getInt( "IS_TOOL" );
			packagename = params.getString( "PACKAGE_NAME" );
			action = params.getString( "ACTION" );

			// only handle updates addressed to this application which are not about this application itself
			if ( mContext.getPackageName().equals( application_context ) && !mContext.getPackageName().equals( packagename ) ) {

				type = 0;
				type |= ( is_sticker == 1 ) ? FeatherIntent$PluginType.TYPE_STICKER : 0;
				type |= ( is_filter == 1 ) ? FeatherIntent$PluginType.TYPE_FILTER : 0;
				type |= ( is_tool == 1 ) ? FeatherIntent$PluginType.TYPE_TOOL : 0;

				if ( "aviary.android.intent.ACTION_PLUGIN_ADDED".equals( action ) ) {
					// Info comes from the scan just done; it is null if the package did not
					// qualify as a plugin in that scan.
					info = ( newPlugins.containsKey( packagename ) ) ? ( (PluginManager$ApplicationType) newPlugins.get( packagename ) ).info : null;

					arr.add( new PluginManager$UpdateType( packagename, type, info, "aviary.android.intent.ACTION_PLUGIN_ADDED" ) );
					
					// check if it contains a filter and import it
					// and register it into the shared lib
					if ( is_filter == 1 && mExternalFiltersEnabled ) {
						EffectsPluginUtils.addSharedLibrary( mContext, packagename );
					}
					
				} else if ( "aviary.android.intent.ACTION_PLUGIN_REPLACED".equals( action ) ) {
					info = ( newPlugins.containsKey( packagename ) ) ? ( (PluginManager$ApplicationType) newPlugins.get( packagename ) ).info : null;

					arr.add( new PluginManager$UpdateType( packagename, type, info, "aviary.android.intent.ACTION_PLUGIN_REPLACED" ) );
					
					// check if it contains a filter and remove it
					// then re-add the updated shared lib
					if ( is_filter == 1 && mExternalFiltersEnabled ) {
						// The library is re-added only if removing the old registration reported
						// success.
						if ( EffectsPluginUtils.removeSharedLibrary( mContext, packagename ) ) {
							EffectsPluginUtils.addSharedLibrary( mContext, packagename );
						}
					}
					
				} else if ( "aviary.android.intent.ACTION_PLUGIN_REMOVED".equals( action ) ) {
					// The type comes from the previous scan's map, because mInstalled is not
					// replaced until after this block. The entry is sent with null info.
					version = getApplicationType( packagename );
					getApplicationInfo( packagename );
					info = null;
					arr.add( new PluginManager$UpdateType( packagename, version, info, "aviary.android.intent.ACTION_PLUGIN_REMOVED" ) );
					
					if ( EffectsPluginUtils.installed( packagename ) ) {
						EffectsPluginUtils.removeSharedLibrary( mContext, packagename );
					}
				}
			}
		}


		// Clearing and refilling inside one lock stops readers from seeing a partly filled map.
		synchronized ( mInstalled ) {
			mInstalled.clear();
			mInstalled.putAll( newPlugins );
		}
		
		// ArrayList is Serializable, and UpdateType inherits Serializable from ApplicationType, so
		// the list can go into the bundle.
		result.putSerializable( "delta", arr );
		return result;
	}

	@Override
	public synchronized void run() {
		run( null, null );
	}

	public void setExternalFiltersEnabled( final boolean value ) {
		mExternalFiltersEnabled = value;
	}

	/**
	 * Update.
	 * 
	 * @param params
	 *           the params
	 */
	public void update( Bundle params ) {
		requestUpdate( params );
	}
	
	/**
	 * Only logs the bundle's fields; nothing is stored.
	 */
	private void printBundle( final Bundle params ) {
		if ( null != params ) {
			String application_context = params.getString( "APPLICATION_CONTEXT" );
			int is_sticker = params.getInt( "IS_STICKER" );
			int is_filter = params.getInt( "IS_FILTER" );
			String packageName = params.getString( "PACKAGE_NAME" );
			String action = params.getString( "ACTION" );

			logger.info( "printBundle ===============" );
			logger.log( "context:    " + application_context );
			logger.log( "package:    " + packageName );
			logger.log( "action:     " + action );
			logger.log( "is_sticker: " + is_sticker );
			logger.log( "is_filter:  " + is_filter );
			logger.log( "===========================" );
		}
	}
	
	/**
	 * Assigned in the constructor before init, and used only by printBundle.
	 */
	private LoggerFactory.Logger logger;
}
