package com.aviary.android.feather.library.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.aviary.android.feather.library.log.LoggerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * The Class ImageLoader.
 */
public class ImageLoader {

	/**
	 * Returns the file path of a file Uri (or one with no scheme), or the media store's _data
	 * column of a content Uri. Any other Uri, or a content Uri that cannot be queried, gives null.
	 */
	public static String getRealFilePath( final Context context, final Uri uri ) {
		String scheme = uri.getScheme();
		if ( scheme == null || "file".equals( scheme ) ) return uri.getPath();

		String path = null;
		if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
			Cursor cursor = null;
			try {
				cursor = context.getContentResolver().query( uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null );
				if ( null != cursor && cursor.moveToFirst() ) {
					path = cursor.getString( 0 );
				}
			} catch ( Exception e ) {
				LoggerFactory.log( "getRealFilePath: " + e );
			} finally {
				if ( null != cursor ) cursor.close();
			}
		}
		return path;
	}

	/**
	 * Downloads an image and returns it as a drawable, or null when it cannot be had.
	 */
	public static Drawable downloadFromUrl( final String url ) {
		if ( url == null ) return null;
		InputStream stream = null;
		try {
			stream = new URL( url ).openStream();
			return Drawable.createFromStream( stream, url );
		} catch ( IOException e ) {
			LoggerFactory.log( "downloadFromUrl: " + e );
			return null;
		} finally {
			IOUtils.closeSilently( stream );
		}
	}
}
