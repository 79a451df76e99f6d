package com.aviary.android.feather.library.services;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.provider.BaseColumns;

import com.aviary.android.feather.library.log.LoggerFactory;
import com.aviary.android.feather.library.log.LoggerFactory.Logger;
import com.aviary.android.feather.library.log.LoggerFactory.LoggerType;
import com.aviary.android.feather.library.moa.JSONWriter;
import com.aviary.android.feather.library.moa.MoaAction;
import com.aviary.android.feather.library.moa.MoaActionFactory;
import com.aviary.android.feather.library.moa.MoaActionList;
import com.aviary.android.feather.library.moa.MoaHD;
import com.aviary.android.feather.library.providers.FeatherContentProvider.ActionsDbColumns;
import com.aviary.android.feather.library.providers.FeatherContentProvider.SessionsDbColumns;
import com.aviary.android.feather.library.utils.BitmapUtils;
import com.aviary.android.feather.library.utils.IOUtils;
import com.aviary.android.feather.library.utils.ImageLoader;

import org.json.JSONException;

/**
 * Manages an High Resolution image to perform all non real-time operations
 *
 */
public final class HiResService extends EffectContextService {
	final class InternalHandler extends Handler {

		public InternalHandler( Looper looper ) {
			super( looper );
		}

		@Override
		public void handleMessage( Message msg ) {
			// Posted Runnables never reach this method, so plain messages sent through sendMessage
			// get only the default handling.
			super.handleMessage( msg );
		}
	}

	private InternalHandler mServiceHandler;
	private volatile Looper mServiceLooper;
	private HandlerThread thread = new HandlerThread( "Service[hiresService]", Process.THREAD_PRIORITY_BACKGROUND );

	private boolean running;

	Logger logger;

	/**
	 * Return the max size for a high resolution image
	 */
	public static final int getManagedMaxHighResolutionImageSize() {
		return MoaHD.getImageMaxSize();
	}

	/**
	 * Instantiates a new hi res service and starts its worker thread.
	 * 
	 * @param context the context
	 */
	public HiResService( final EffectContext context ) {
		super( context );
		thread.start();
		logger = LoggerFactory.getLogger( "HiResService", LoggerType.ConsoleLoggerType );
	}

	/**
	 * Reads the image bounds without allocating the bitmap, then queues a rotation action
	 * when the EXIF orientation of the image is not 0.
	 */
	final void handleFile( final String sessionId, final String apiKey, final Uri uri ) {

		logger.info( "handleFile: " + uri + ", file: " + uri );

		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Only outWidth and outHeight are filled in; no pixel memory is allocated.
		opts.inJustDecodeBounds = true;

		String path = ImageLoader.getRealFilePath( getContext().getBaseContext(), uri );
		ParcelFileDescriptor fd = null;

		if ( null != path ) {
			BitmapFactory.decodeFile( path, opts );
		} else {
			try {
				fd = getContext().getBaseContext().getContentResolver().openFileDescriptor( uri, "r" );

				// Returning here skips the rotation, but the session row written by load stays.
				if ( null == fd ) return;
			} catch ( Exception e ) {
				logger.error( e.getMessage() );
				e.printStackTrace();
				return;
			}
			BitmapFactory.decodeFileDescriptor( fd.getFileDescriptor(), null, opts );
			IOUtils.closeSilently( fd );
		}

		int mOrientation = BitmapUtils.getExifOrientation( getContext().getBaseContext(), uri );
		int originalWidth;
		int originalHeight;

		if ( mOrientation == 0 || mOrientation == 180 ) {
			originalWidth = opts.outHeight;
			originalHeight = opts.outWidth;
		} else {
			originalWidth = opts.outWidth;
			originalHeight = opts.outHeight;
		}

		int max = Math.max( originalWidth, originalHeight );
		logger.log( "image max size: " + max );

		MoaActionList actionList = MoaActionFactory.actionList();
		MoaAction action;

		// Orientation 0 adds no action; otherwise the angle is the EXIF value as read.
		if ( mOrientation != 0 ) {
			action = MoaActionFactory.action( "rotate90" );
			action.setValue( "angle", (int) mOrientation );
			actionList.add( action );
		}

		// An empty list is never stored.
		if ( actionList.size() > 0 ) {
			execute( sessionId, apiKey, actionList );
		}
	}

	/**
	 * Scale the given size down, keeping its ratio, so that neither side exceeds the managed max size.
	 * 
	 * @param size
	 */
	public static final void manageHiResSize( int[] size ) {
		int managedSize = getManagedMaxHighResolutionImageSize();
		// The array is changed in place and needs at least two entries. With a max of 1000,
		// 4000x3000 becomes 1000x750. The scaled side is truncated, and equal sides take the else
		// branch.
		if ( size[0] > managedSize || size[1] > managedSize ) {

			if ( size[0] > size[1] ) {
				float ratio = (float) managedSize / (float) size[0];
				size[0] = managedSize;
				size[1] = (int) ( (float) size[1] * ratio );
			} else {
				float ratio = (float) managedSize / (float) size[1];
				size[1] = managedSize;
				size[0] = (int) ( (float) size[0] * ratio );
			}
		}
	}

	@Override
	public void dispose() {
		logger.info( "dispose" );
		stop();
	}

	/**
	 * Low-level method to execute a command in the HiResBitmap actionlist queue.<br />
	 * The actionlist will be saved in the database.
	 * 
	 * @param sessionId
	 *           The sessionId
	 * @param apiKey
	 *           The apiKey
	 * @param actionList
	 *           The actions to perform
	 */
	public void execute( final String sessionId, final String apiKey, final MoaActionList actionList ) {
		// Every database write runs on the one background thread in post order, so action lists
		// for a session are stored in the order execute was called.
		mServiceHandler.post( new Runnable() {

			@Override
			public void run() {
				Context context = getContext().getBaseContext();
				long id = -1;

				// first get the session id from the session table
				Cursor c = context.getContentResolver().query( SessionsDbColumns.getContentUri( sessionId ), null, null, null, null );

				if ( null != c ) {
					if ( c.moveToFirst() ) {
						int index = c.getColumnIndex( BaseColumns._ID );
						if ( index > -1 ) {
							id = c.getLong( index );
						}
					}
					c.close();
				}

				// The id stays -1 when the cursor is null, has no rows or lacks the _ID column;
				// the action list is then dropped without being stored.
				if ( id < 0 ) {
					logger.error( "cannot find id for session " + sessionId );
					return;
				} else {
					String res;
					try {
						res = JSONWriter.encode( actionList, MoaActionFactory.metadata() );
						// A null encoding stores nothing.
						if ( null == res ) return;
					} catch ( JSONException e ) {
						e.printStackTrace();
						logger.error( e.toString() );
						return;
					}

					ContentValues values = new ContentValues();
					values.put( "actions", res );
					values.put( "session_id", id );
					
					context.getContentResolver().insert( ActionsDbColumns.getContentUri( id ), values );
				}
			}
		} );
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * Store the input uri for the given session, then read the image and queue its EXIF rotation.
	 * 
	 * @param sessionId
	 * @param apiKey
	 * @param uri
	 * @see #dispose()
	 */
	public void load( final String sessionId, final String apiKey, final Uri uri ) {
		mServiceHandler.post( new Runnable() {

			@Override
			public void run() {

				ContentValues values = new ContentValues();
				values.put( "file_name", uri.toString() );

				getContext().getBaseContext().getContentResolver().insert( SessionsDbColumns.getContentUri( sessionId ), values );
				handleFile( sessionId, apiKey, uri );
			}
		} );
	}

	public Message obtainMessage() {
		return mServiceHandler.obtainMessage();
	}

	public Message obtainMessage( int what ) {
		return mServiceHandler.obtainMessage( what );
	}

	public void replace( final String sessionId, final String apiKey, final Uri uri ) {

		mServiceHandler.post( new Runnable() {

			@Override
			public void run() {
				Uri u = ActionsDbColumns.getContentUri( sessionId );
				getContext().getBaseContext().getContentResolver().delete( u, null, null );
				// This runs on the worker thread and load posts again, so the delete always
				// happens before the new session insert, after any tasks already queued.
				load( sessionId, apiKey, uri );
			}
		} );
	}

	public void sendMessage( final Message msg ) {
		mServiceHandler.sendMessage( msg );
	}

	/**
	 * Start the HiRes threads
	 */
	public void start() {

		if ( !running ) {
			// getLooper blocks until the thread started in the constructor has its looper. start
			// must run before load, execute, replace, obtainMessage or sendMessage, because they
			// use mServiceHandler.
			mServiceLooper = thread.getLooper();
			mServiceHandler = new InternalHandler( mServiceLooper );
			running = true;
		}
	}

	/**
	 * Stop the HiRes thread
	 */
	public void stop() {
		running = false;
		// Quitting discards queued tasks that have not run yet, so pending inserts are lost.
		thread.quit();
	}

}
