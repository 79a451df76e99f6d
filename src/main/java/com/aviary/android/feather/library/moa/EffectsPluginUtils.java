/*
 * Installs and removes effect plugins that are native shared libraries supplied by other packages.
 * addSharedLibrary asks the package's EffectsProvider content provider for a type, a library
 * filename and a readable file, and copyAndLoadSharedLibrary then copies that file into the app's
 * files directory and passes its path to the native loader. removeSharedLibrary unloads the
 * library again. The native wrappers lock Moa.mLock, except getRegistry, which locks this class's
 * mLock; addSharedLibrary and removeSharedLibrary hold mLock for their whole run.
 */
package com.aviary.android.feather.library.moa;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.CursorLoader;

import com.aviary.android.feather.library.log.LoggerFactory;
import com.aviary.android.feather.library.utils.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EffectsPluginUtils {

	final static Object mLock = new Object();
	final static LoggerFactory.Logger logger = LoggerFactory.getLogger( "PluginUtils",
			LoggerFactory.LoggerType.ConsoleLoggerType );

	// ============================================
	// Native Methods
	// ============================================

	static native boolean n_fileIsLoaded( String absoluteFilePath );

	static native boolean n_installed( String packageName );

	static native long n_getRegistry();

	static native long n_load( String packageName, String filename, int[] error );

	static native boolean n_unload( String packageName );

	// ============================================
	// Native Wrappers
	// ============================================

	static boolean unload( String packageName ) {
		synchronized ( Moa.mLock ) {
			return n_unload( packageName );
		}
	}

	public static boolean fileIsLoaded( String absoluteFilePath ) {
		synchronized ( Moa.mLock ) {
			return n_fileIsLoaded( absoluteFilePath );
		}
	}

	public static boolean installed( String packageName ) {
		synchronized ( Moa.mLock ) {
			return n_installed( packageName );
		}
	}

	static long load( String packageName, String filename, int[] error ) {
		synchronized ( Moa.mLock ) {
			return n_load( packageName, filename, error );
		}
	}

	public static long getRegistry() {
		synchronized ( mLock ) {
			return n_getRegistry();
		}
	}

	// ============================================
	// Enums
	// ============================================

	public enum PluginError {
		/**
		 * errorFromInt maps native codes by ordinal, so 0 is NoError and 2 is PluginTooOldError;
		 * reordering or inserting constants changes that mapping.
		 */
		NoError, MethodNotFoundError, PluginTooOldError, PluginTooNewError, PluginNotLoadedError, PluginLoadError,
		UnknownError
	}

	// ============================================
	// Utils Methods
	// ============================================

	public static PluginError addSharedLibrary( Context context, String packageName ) {
		logger.info( "addSharedLibrary: " + packageName );

		Uri typeUri = Uri.parse( "content://" + packageName + ".EffectsProvider" );
		Uri filenameUri = Uri.parse( "content://" + packageName + ".EffectsProvider/filename/new" );
		Uri filepathUri = Uri.parse( "content://" + packageName + ".EffectsProvider/filepath/new" );
		String type;
		String filename = null;
		// Remains UnknownError, and is returned as such, when the package is already installed,
		// the provider reports no type, no file descriptor is returned, or opening the file throws
		// FileNotFoundException.
		PluginError rc = PluginError.UnknownError;

		synchronized ( mLock ) {

			// lookup type
			if ( !EffectsPluginUtils.installed( packageName ) ) {
				type = context.getContentResolver().getType( typeUri );
				logger.log( "type: " + type );
				if ( type != null ) {

					// find the filename of the lib to load for this plugin (support cursor loader, queried synchronously)
					CursorLoader loader = new CursorLoader( context, filenameUri, null, null, null, null );
					// loadInBackground runs the query on the calling thread, so this blocks while
					// the provider answers; the filename is the first column of the first row.
					Cursor cursor = loader.loadInBackground();

					if ( cursor != null ) {
						if ( cursor.moveToFirst() ) {
							filename = cursor.getString( 0 );
						}
						cursor.close();
					}

					logger.log( "filename: " + filename );

					try {
						if ( filename == null )
							return PluginError.PluginTooOldError;

						AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor( filepathUri, "r" );
						logger.log( "fd: " + fd );

						if ( fd != null ) {
							FileInputStream stream = null;
							try {
								stream = fd.createInputStream();
							} catch ( IOException e ) {
								e.printStackTrace();
								return PluginError.PluginLoadError;
							}

							int[] error = new int[1];
							boolean installed;
							long id;

							id = copyAndLoadSharedLibrary( context, packageName, stream, filename, error );
							// On success the native error code is still mapped and returned; on
							// failure a nonzero code is mapped, and a zero code gives
							// PluginLoadError rather than NoError.
							installed = ( id == 0 ) ? false : true;
							logger.log( "installed: " + installed + ", error: " + error[0] );

							if ( installed ) {
								return errorFromInt( error[0] );
							} else {
								if ( error[0] != 0 )
									return errorFromInt( error[0] );

								return PluginError.PluginLoadError;
							}
						}

					} catch ( FileNotFoundException e ) {
						e.printStackTrace();
					}
				}
			}
		}
		return rc;
	}

	static PluginError errorFromInt( int err ) {
		PluginError[] values = ( (EffectsPluginUtils.PluginError[]) EffectsPluginUtils.PluginError.class
				.getEnumConstants() );
		// There are seven constants, so only codes 0 to 6 map directly; for example -1 or 7 gives
		// UnknownError.
		if ( err >= 0 && err < values.length )
			return values[err];
		return PluginError.UnknownError;
	}

	/**
	 * Remove shared library plugin
	 * 
	 * @param context
	 * @param packageName
	 */
	public static boolean removeSharedLibrary( Context context, String packageName ) {
		logger.info( "removeSharedLibrary: " + packageName );

		synchronized ( mLock ) {
			boolean uninstalled = false;

			if ( EffectsPluginUtils.installed( packageName ) ) {
				uninstalled = EffectsPluginUtils.unload( packageName );
			}
			return uninstalled;
		}
	}

	static long copyAndLoadSharedLibrary( Context context,
			String packageName,
			InputStream source,
			String filename,
			int[] error ) {

		File filesDir = context.getFilesDir();
		File destfile = new File( filesDir, filename );

		// The filename comes from another package's provider, so it is resolved against the files
		// directory, and 0 is returned if it would land outside that directory.
		if ( !isInsideDirectory( filesDir, destfile ) ) {
			logger.error( "invalid filename: " + filename );
			IOUtils.closeSilently( source );
			return 0;
		}

		logger.log( "destfile: " + destfile + ", " + destfile.exists() );

		long id = 0;
		// If a library at this path is already loaded, nothing is copied or loaded and 0 is
		// returned, which addSharedLibrary treats as a failed load.
		if ( !EffectsPluginUtils.fileIsLoaded( destfile.getAbsolutePath() ) ) {
			OutputStream dest = null;
			try {
				dest = new FileOutputStream( destfile );
				IOUtils.copyFile( source, dest );
				dest.flush();
				// Both streams are closed before the native load, so the whole copy is written out
				// before the loader reads the file.
				IOUtils.closeSilently( source );
				IOUtils.closeSilently( dest );
				id = EffectsPluginUtils.load( packageName, destfile.getAbsolutePath(), error );
			} catch ( Exception e ) {
				logger.error( e.getMessage() );
			} finally {
				if ( dest != null ) IOUtils.closeSilently( dest );
			}
		}
		IOUtils.closeSilently( source );
		return id;
	}

	private static boolean isInsideDirectory( File dir, File file ) {
		try {
			String base = dir.getCanonicalPath();
			String path = file.getCanonicalPath();
			// A trailing separator is added before the prefix check so that /data/files2/x doesn't
			// count as inside /data/files; an IOException while resolving counts as outside.
			return path.startsWith( base.endsWith( File.separator ) ? base : base + File.separator );
		} catch ( IOException e ) {
			return false;
		}
	}
}
