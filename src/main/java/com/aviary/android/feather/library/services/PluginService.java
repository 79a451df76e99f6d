package com.aviary.android.feather.library.services;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.aviary.android.feather.library.content.FeatherIntent$PluginType;
import com.aviary.android.feather.library.log.LoggerFactory;
import com.aviary.android.feather.library.moa.Moa;
import com.aviary.android.feather.library.plugins.ExternalPacksTask;
import com.aviary.android.feather.library.plugins.PluginManager$ApplicationType;
import com.aviary.android.feather.library.plugins.PluginManager$UpdateType;
import com.aviary.android.feather.library.utils.IDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * The Class PluginService.
 */
public class PluginService extends EffectContextService implements IDisposable {

	/** The Constant FILTER_LABEL. */
	public final static String FILTER_LABEL = "filter_name";

	/** The Constant FILTERS. */
	public final static String FILTERS = "filters_list";

	/** The Constant FILTER_ICON. */
	public final static String FILTER_ICON = "ic_filters";

	/** The Constant STICKER_LABEL. */
	public final static String STICKER_LABEL = "sticker_name";

	/** The Constant STICKERS. */
	public final static String STICKERS = "stickers";

	/** The Constant STICKER_ICON. */
	public final static String STICKER_ICON = "ic_stickers";

	/** The m package manager. */
	private PackageManager mPackageManager;

	/** The m stickers. */
	private SortedMap mStickers;

	/** The m filters. */
	private SortedMap mFilters;

	/** The m installed. */
	private HashMap mInstalled;

	/** The m listeners. */
	private List mListeners;
	/** The filter list. */
	private ArrayList filterList = new ArrayList();
	/** The updated filter list. */
	private ArrayList updatedFilterList = new ArrayList();
	/** The m lock. */
	private static Object mLock = new Object();
	/** The m external lock. */
	private static Object mExternalLock = new Object();

	/** The is updating. */
	private Boolean mIsUpdating;

	/** The logger. */
	private LoggerFactory.Logger logger = LoggerFactory.getLogger( "PluginService", LoggerFactory.LoggerType.ConsoleLoggerType );

	// ==================================

	/**
	 * Instantiates a new plugin service.
	 *
	 * @param context the context
	 */
	public PluginService( EffectContext context ) {
		super( context );

		mPackageManager = context.getBaseContext().getPackageManager();
		mStickers = new TreeMap();
		// Filters are ordered by a comparator that puts the host app's own package first. Stickers
		// use plain String order.
		mFilters = new TreeMap( new PluginService$PackageNameComparator( this, context.getBaseContext().getPackageName() ) );
		mInstalled = new HashMap();
		mListeners = new LinkedList();

		// adding placeholder external packs, labelled "Get more!"
		PluginService$FeatherExternalPack filters = new PluginService$FeatherExternalPack( this, new ExternalPacksTask.ExternalPackage( "com.aviary.android.feather.plugins.*", "Get more!", "Default", null, 0L, FeatherIntent$PluginType.TYPE_FILTER, 1, -1, false ) );
		// Placeholder entries are seeded so that getAvailable returns one entry per type before
		// any external list arrives.
		PluginService$FeatherExternalPack stickers = new PluginService$FeatherExternalPack( this, new ExternalPacksTask.ExternalPackage( "com.aviary.android.feather.plugins.*", "Get more!", "Default", null, 0L, FeatherIntent$PluginType.TYPE_STICKER, 1, -1, false ) );
		// merge() replaces these placeholders only when it gets a non-empty external list.
		updatedFilterList.add( filters );
		updatedFilterList.add( stickers );
	}

	/**
	 * Register on update listener.
	 *
	 * @param listener the listener
	 */
	public void registerOnUpdateListener( PluginService$OnUpdateListener listener ) {
		// A listener that is already registered is not added a second time.
		synchronized ( mListeners ) {
			if ( !mListeners.contains( listener ) )
				mListeners.add( listener );
		}
	}

	/**
	 * Removes the on update listener.
	 *
	 * @param listener the listener
	 */
	public void removeOnUpdateListener( PluginService$OnUpdateListener listener ) {
		synchronized ( mListeners ) {
			// Removing a listener that was never registered does nothing.
			if ( mListeners.contains( listener ) )
				mListeners.remove( listener );
		}
	}

	/**
	 * Dispatch update.
	 *
	 * @param delta the delta
	 */
	private void dispatchUpdate( final Bundle delta ) {
		synchronized ( mListeners ) {
			// Listeners run on the caller's thread while the mListeners lock is held. A listener
			// must not register or remove listeners from inside onUpdate, because that would
			// change the list while it is being iterated.
			for ( PluginService$OnUpdateListener listener : (List<PluginService$OnUpdateListener>) mListeners ) {
				listener.onUpdate( delta );
			}
		}
	}

	/**
	 * Update external packages.
	 *
	 * @param values the values
	 */
	public void updateExternalPackages( final Bundle values ) {
		// values must hold an ArrayList of ExternalPacksTask.ExternalPackage under "list". If the
		// key is missing, filterList becomes null and merge() throws at size().
		filterList = (ArrayList) values.get( "list" );
		merge();
	}

	/**
	 * Merge.
	 */
	private void merge() {
		int moaVersion = Moa.getVersion();
		synchronized ( mLock ) {
		synchronized ( mExternalLock ) {
			// An empty list leaves the current available list untouched, so the "Get more!"
			// placeholders stay until a non-empty list arrives.
			if ( filterList.size() > 0 ) {
				updatedFilterList.clear();
				for ( ExternalPacksTask.ExternalPackage pack : (ArrayList<ExternalPacksTask.ExternalPackage>) filterList ) {
					// A pack is offered only if it is not installed and the Moa version is within
					// its range. A maxMoaVersion of -1 means no upper bound. With Moa version 3:
					// min 1 and max -1 is kept, min 1 and max 2 is dropped.
					if ( !mInstalled.containsKey( pack.packageID ) && pack.minMoaVersion <= moaVersion ) {
						if ( pack.maxMoaVersion >= moaVersion || pack.maxMoaVersion == -1 ) {
							updatedFilterList.add( new PluginService$FeatherExternalPack( this, pack ) );
						}
					}
				}
			}
		}
		}
	}

	/**
	 * Gets the available.
	 *
	 * @param type the type
	 * @return the available
	 */
	public PluginService$FeatherExternalPack[] getAvailable( int type ) {
		ArrayList list;
		synchronized ( mExternalLock ) {
			// The list is copied under the lock, so the filtering below never changes the shared
			// list. The copy is shallow, so the pack objects are shared.
			list = (ArrayList) updatedFilterList.clone();
		}
		return getAvailableByType( list, type );
	}

	/**
	 * Gets the available by type.
	 *
	 * @param list the list
	 * @param type the type
	 * @return the available by type
	 */
	private PluginService$FeatherExternalPack[] getAvailableByType( ArrayList list, int type ) {

		// keep only the packs whose asset type matches the requested type
		for ( Iterator<PluginService$FeatherExternalPack> iterator = list.iterator(); iterator.hasNext(); ) {
			PluginService$FeatherExternalPack item = iterator.next();
			// type is a bit mask, and a pack is kept only if every bit of type is also set in
			// assetType. For example, assetType 3 with type 1 is kept, and assetType 2 with type 1
			// is dropped.
			if ( ( item.pack.assetType & type ) != type ) {
				iterator.remove();
				continue;
			}
		}

		return (PluginService$FeatherExternalPack[]) list.toArray( new PluginService$FeatherExternalPack[list.size()] );
	}

	@Override
	public void dispose() {
		// After dispose, every method that uses the package manager (labels, icons, resources,
		// application info) throws NullPointerException.
		mPackageManager = null;
	}

	/**
	 * Checks if is updating.
	 *
	 * @return the boolean
	 */
	public Boolean isUpdating() {
		// Returns null until update() has run once, so unboxing the result before then throws.
		return mIsUpdating;
	}

	/**
	 * Update the internal plugin list.
	 *
	 * @param map the map
	 * @param result the result
	 */
	public void update( HashMap map, Bundle result ) {
		logger.info( "update: " + map.size() );

		// The maps are cleared and rebuilt under mLock, so the locked getters never see a
		// half-built list.
		synchronized ( mLock ) {
			mIsUpdating = true;
			mStickers.clear();
			mFilters.clear();
			mInstalled.clear();

			Set set = map.entrySet();
			Iterator it = set.iterator();
			while ( it.hasNext() ) {
				Map.Entry entry = (Map.Entry) it.next();
				String name = (String) entry.getKey();

				// Map keys must be Strings and values PluginManager$ApplicationType, otherwise
				// this throws ClassCastException.
				handlePackage( name, (PluginManager$ApplicationType) entry.getValue() );
			}

			mIsUpdating = false;
		}
		// merge() runs after mInstalled is rebuilt, so packs that were just installed drop out of
		// the available list.
		merge();

		// update done. Notify listeners
		dispatchUpdate( result );
		printPlugins();
	}

	/**
	 * Prints changes to the plugins
	 *
	 * @param bundle the bundle
	 */
	private void printDelta( final Bundle bundle ) {

		if ( null != bundle && bundle.containsKey( "delta" ) ) {
			Object value;
			try {
				value = bundle.getSerializable( "delta" );
				ArrayList<PluginManager$UpdateType> delta = (ArrayList<PluginManager$UpdateType>) value;

				if ( null != delta ) {

					for ( int i = 0; i < delta.size(); i++ ) {
						logger.log( "==== " + i + " ======" );
						logger.log( "name: " + delta.get( i ).packageName );
						logger.log( "type: " + delta.get( i ).type );
						logger.log( "action: " + delta.get( i ).action );
						logger.log( "info: " + delta.get( i ).info );
					}
				}
			} catch ( ClassCastException e ) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Prints the plugins.
	 */
	private void printPlugins() {
		// The lock keeps update() from changing the maps while they are iterated.
		synchronized ( mLock ) {
			logger.info( "** installed stickers **" );
			Set keys = mStickers.keySet();
			Iterator it = keys.iterator();
			while ( it.hasNext() ) {
				String key = (String) it.next();
				logger.debug( "\tsticker", key );
			}

			logger.info( "** installed filters **" );
			keys = mFilters.keySet();
			it = keys.iterator();
			while ( it.hasNext() ) {
				String key = (String) it.next();
				logger.debug( "\tfilter", key );
			}
		}
	}

	/**
	 * Handle package.
	 *
	 * @param packageName the package name
	 * @param applicationType the application type
	 */
	private void handlePackage( String packageName, PluginManager$ApplicationType applicationType ) {

		boolean is_sticker = applicationType.isSticker();
		boolean is_filter = applicationType.isFilter();
		boolean is_tool = applicationType.isTool();

		// A package that is both a sticker and a filter goes into both maps and shares this one
		// pack object.
		PluginService$FeatherInternalPack pack = new PluginService$FeatherInternalPack( this, applicationType );

		logger.info( "handlePackage: " + packageName + ", is_filter: " + is_filter + ", is_sticker: " + is_sticker
				+ ", is_tool: " + is_tool );

		if ( is_sticker ) {
			mStickers.put( packageName, pack );
			mInstalled.put( packageName, pack.mInfo );
		}
		if ( is_filter ) {
			mFilters.put( packageName, pack );
			mInstalled.put( packageName, pack.mInfo );
		}

		// Tools go only into mInstalled. This hides them from the available list, but getInstalled
		// never returns them.
		if ( is_tool ) {
			mInstalled.put( packageName, applicationType.info );
		}
	}

	/**
	 * Gets the installed.
	 *
	 * @param type the type
	 * @return the installed
	 */
	public PluginService$FeatherInternalPack[] getInstalled( int type ) {
		// Filter is checked first, so a type that passes both tests returns filters only. A type
		// that passes neither returns an empty array.
		if ( FeatherIntent$PluginType.isFilter( type ) ) {
			return getInstalledFilters();
		} else if ( FeatherIntent$PluginType.isSticker( type ) ) {
			return getInstalledStickers();
		} else {
			return new PluginService$FeatherInternalPack[0];
		}
	}

	/**
	 * Gets the filter.
	 *
	 * @param pack the pack
	 * @return the filter
	 */
	public PluginService$FeatherInternalPack getFilter( String pack ) {
		// Returns null when no filter pack is installed under that package name.
		synchronized ( mLock ) {
			return (PluginService$FeatherInternalPack) mFilters.get( pack );
		}
	}

	/**
	 * Gets the installed filters.
	 *
	 * @return the installed filters
	 */
	public PluginService$FeatherInternalPack[] getInstalledFilters() {
		synchronized ( mLock ) {
			// Returns a fresh array in comparator order: the host package first, then the others
			// by name.
			return (PluginService$FeatherInternalPack[]) mFilters.values().toArray( new PluginService$FeatherInternalPack[mFilters.size()] );
		}
	}

	/**
	 * Gets the installed stickers.
	 *
	 * @return the installed stickers
	 */
	public PluginService$FeatherInternalPack[] getInstalledStickers() {
		synchronized ( mLock ) {
			return (PluginService$FeatherInternalPack[]) mStickers.values().toArray( new PluginService$FeatherInternalPack[mStickers.size()] );
		}
	}

	/**
	 * Load label.
	 *
	 * @param info the info
	 * @return the char sequence
	 */
	public CharSequence loadLabel( final ApplicationInfo info ) {
		return info.loadLabel( mPackageManager );
	}

	/**
	 * Load filter pack label.
	 *
	 * @param info the info
	 * @return the char sequence
	 */
	public CharSequence loadFilterPackLabel( final ApplicationInfo info ) {
		Resources resources = getResources( info );
		// Prefers the pack's own "filter_name" string resource and falls back to
		// nonLocalizedLabel, which may be null.
		return resources != null ? getString( resources, FILTER_LABEL, info.packageName, info.nonLocalizedLabel ) : info.nonLocalizedLabel;
	}

	/**
	 * Load filter pack label.
	 *
	 * @param packageName the package name
	 * @return the char sequence
	 */
	public CharSequence loadFilterPackLabel( final String packageName ) {
		ApplicationInfo appInfo = getApplicationInfo( packageName );
		Resources res = getResources( packageName );

		// The fallback order is the "filter_name" resource, then nonLocalizedLabel, then "" when
		// the package is not installed.
		return res != null ? ( appInfo != null ? getString( res, FILTER_LABEL, packageName, appInfo.nonLocalizedLabel ) : getString( res, FILTER_LABEL, packageName, "" ) ) : appInfo != null ? appInfo.nonLocalizedLabel
				: "";
	}

	/**
	 * Load sticker pack label.
	 *
	 * @param info the info
	 * @return the char sequence
	 */
	public CharSequence loadStickerPackLabel( final ApplicationInfo info ) {
		Resources resources = getResources( info );
		return resources != null ? getString( resources, STICKER_LABEL, info.packageName, info.nonLocalizedLabel ) : info.nonLocalizedLabel;
	}

	/**
	 * Load filter pack icon.
	 *
	 * @param info the info
	 * @return the drawable
	 */
	public Drawable loadFilterPackIcon( final ApplicationInfo info ) {
		Resources resources = getResources( info );

		// Uses the pack's "ic_filters" drawable when it exists, otherwise the application icon.
		if ( null == resources ) {
			return info.loadIcon( mPackageManager );
		} else {
			Drawable d = getDrawable( resources, FILTER_ICON, info.packageName );
			if ( null == d ) {
				d = info.loadIcon( mPackageManager );
			}
			return d;
		}
	}

	/**
	 * Load sticker pack icon.
	 *
	 * @param info the info
	 * @return the drawable
	 */
	public Drawable loadStickerPackIcon( final ApplicationInfo info ) {
		Resources resources = getResources( info );
		// Same fallback as for filters, but using the "ic_stickers" drawable.
		Drawable d = null != resources ? getDrawable( resources, STICKER_ICON, info.packageName ) : null;
		if ( null == d ) d = info.loadIcon( mPackageManager );
		return d;
	}

	/**
	 * Load icon.
	 *
	 * @param info the info
	 * @return the drawable
	 */
	public Drawable loadIcon( final ApplicationInfo info ) {
		return info.loadIcon( mPackageManager );
	}

	/**
	 * Gets the resources.
	 *
	 * @param info the info
	 * @return the resources
	 */
	public Resources getResources( final ApplicationInfo info ) {
		Resources res = null;

		try {
			// If lookup by ApplicationInfo fails, it is retried by package name. The result is
			// null when that also fails.
			res = mPackageManager.getResourcesForApplication( info );
		} catch ( PackageManager.NameNotFoundException e ) {
			e.printStackTrace();
			res = getResources( info.packageName );
		}

		return res;
	}

	/**
	 * Gets the resources.
	 *
	 * @param packageName the package name
	 * @return the resources
	 */
	public Resources getResources( final String packageName ) {
		Resources res = null;

		try {
			// Returns null when the package is not installed.
			res = mPackageManager.getResourcesForApplication( packageName );
		} catch ( PackageManager.NameNotFoundException e ) {
			e.printStackTrace();
		}

		return res;
	}

	/**
	 * Gets the integer.
	 *
	 * @param resources the resources
	 * @param name the name
	 * @param packageName the package name
	 * @param defValue the def value
	 * @return the integer
	 */
	public int getInteger( Resources resources, String name, String packageName, int defValue ) {
		int id = getIdentifier( resources, name, "integer", packageName );
		// An identifier of 0 means the resource does not exist, so defValue is returned.
		return id != 0 ? resources.getInteger( id ) : defValue;
	}

	/**
	 * Gets the string.
	 *
	 * @param resources the resources
	 * @param name the name
	 * @param packageName the package name
	 * @param defValue the def value
	 * @return the string
	 */
	public CharSequence getString( Resources resources, String name, String packageName, CharSequence defValue ) {
		int id = getIdentifier( resources, name, "string", packageName );
		return id != 0 ? resources.getString( id ) : defValue;
	}

	/**
	 * Gets the drawable.
	 *
	 * @param resources the resources
	 * @param name the name
	 * @param packageName the package name
	 * @return the drawable
	 */
	public Drawable getDrawable( Resources resources, String name, String packageName ) {
		Drawable d = null;
		int id = getIdentifier( resources, name, "drawable", packageName );
		if ( id != 0 ) {
			try {
				// A NotFoundException here leaves d null, so callers fall back to the application
				// icon.
				d = resources.getDrawable( id );
			} catch ( Resources.NotFoundException e ) {}
		}
		return d;
	}

	/**
	 * Gets the identifier.
	 *
	 * @param resources the resources
	 * @param name the name
	 * @param packageName the package name
	 * @return the identifier
	 */
	public int getIdentifier( Resources resources, String name, String packageName ) {
		// Looks the name up only among resources of type "id".
		return resources.getIdentifier( name, "id", packageName );
	}

	/**
	 * Gets the identifier.
	 *
	 * @param resources the resources
	 * @param name the name
	 * @param defStyle the def style
	 * @param packageName the package name
	 * @return the identifier
	 */
	public int getIdentifier( Resources resources, String name, String defStyle, String packageName ) {
		return resources.getIdentifier( name, defStyle, packageName );
	}

	/**
	 * Gets the application info.
	 *
	 * @param packageName the package name
	 * @return the application info
	 */
	public ApplicationInfo getApplicationInfo( String packageName ) {

		ApplicationInfo info = null;

		try {
			// GET_META_DATA makes the returned info carry its metaData bundle. The result is null
			// when the package is not installed.
			info = mPackageManager.getApplicationInfo( packageName, PackageManager.GET_META_DATA );
		} catch ( PackageManager.NameNotFoundException e ) {
			e.printStackTrace();
		}

		return info;
	}

	/**
	 * Gets the installed date.
	 *
	 * @param info the info
	 * @return the installed date
	 */
	public long getInstalledDate( final ApplicationInfo info ) {
		// The install date is the last-modified time of the package's source file, and 0 when that
		// file cannot be read.
		File f = new File( info.sourceDir );
		return f.lastModified();
	}
}
