package com.aviary.android.feather;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.aviary.android.feather.library.filters.FilterLoaderFactory;
import com.aviary.android.feather.library.filters.FilterLoaderFactory$Filters;
import com.aviary.android.feather.library.log.LoggerFactory;
import com.aviary.android.feather.library.services.HiResService;
import com.aviary.android.feather.library.utils.BitmapUtils;
import com.aviary.android.feather.library.utils.IOUtils;
import com.aviary.android.feather.library.utils.ImageLoader;

import info.obreren.yycamera.Layout;
import info.obreren.yycamera.StringIds;
import info.obreren.yycamera.ViewIds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * The photo editor. It opens the picture of the intent's data Uri, offers the tools of the
 * "tools-list" extra that run in Java (ADJUST: rotate and flip through BitmapUtils), and on save
 * writes the picture to the "output" Uri in "output-format" at "output-quality". Its callers finish
 * themselves, so on leaving it starts the "from" activity with the picture to show.
 */
public class FeatherActivity extends Activity implements View.OnClickListener {

	static LoggerFactory.Logger logger = LoggerFactory.getLogger( "FeatherActivity", LoggerFactory.LoggerType.ConsoleLoggerType );

	/** The source picture. */
	Uri mSource;

	/** Where save writes. */
	Uri mOutput;

	/** The picture being edited, upright and at most the managed hi-res size. */
	Bitmap mBitmap;

	/** True once a tool has changed the picture. */
	boolean mChanged;

	ImageView mImageView;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView( Layout.feather_main );

		Intent intent = getIntent();
		mSource = intent.getData();
		mBitmap = null == mSource ? null : loadBitmap( mSource );
		if ( null == mBitmap ) {
			logger.error( "cannot open " + mSource );
			Toast.makeText( this, StringIds.gallery_browse_no_picture, Toast.LENGTH_SHORT ).show();
			finish();
			return;
		}

		mOutput = intent.getParcelableExtra( "output" );
		if ( null == mOutput ) {
			// Without an output the edit goes next to the source under a name not yet taken.
			String path = ImageLoader.getRealFilePath( this, mSource );
			mOutput = Uri.fromFile( new File( new File( path ).getParent(), IOUtils.getNewFileName( path ) ) );
		}

		mImageView = (ImageView) findViewById( ViewIds.image );
		mImageView.setImageBitmap( mBitmap );

		String[] tools = intent.getStringArrayExtra( "tools-list" );
		if ( null == tools ) tools = FilterLoaderFactory.getDefaultFilters();
		// ADJUST is the only listed tool done in Java; the others need the native engine.
		if ( !Arrays.asList( tools ).contains( FilterLoaderFactory$Filters.ADJUST.name() ) ) {
			findViewById( ViewIds.bottombar_view_flipper ).setVisibility( View.GONE );
		}

		findViewById( ViewIds.button_apply ).setOnClickListener( this );
		findViewById( ViewIds.button_return ).setOnClickListener( this );
		findViewById( ViewIds.button1 ).setOnClickListener( this );
		findViewById( ViewIds.button2 ).setOnClickListener( this );
		findViewById( ViewIds.button3 ).setOnClickListener( this );
		findViewById( ViewIds.button4 ).setOnClickListener( this );
	}

	/**
	 * Decodes the picture sampled down near the managed hi-res size, then scales it within that size
	 * and turns it upright by its EXIF orientation. Returns null when it cannot be read.
	 */
	Bitmap loadBitmap( Uri uri ) {
		String path = ImageLoader.getRealFilePath( this, uri );
		if ( null == path ) return null;
		int max = HiResService.getManagedMaxHighResolutionImageSize();

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile( path, options );
		options.inJustDecodeBounds = false;
		options.inSampleSize = 1;
		while ( Math.max( options.outWidth, options.outHeight ) / ( options.inSampleSize * 2 ) >= max ) {
			options.inSampleSize *= 2;
		}
		Bitmap bitmap = BitmapFactory.decodeFile( path, options );
		if ( null == bitmap ) return null;
		return BitmapUtils.resizeBitmap( bitmap, max, max, BitmapUtils.getExifOrientation( path ) );
	}

	@Override
	public void onClick( View view ) {
		switch ( view.getId() ) {
			case ViewIds.button_apply:
				save();
				break;
			case ViewIds.button_return:
				onBackPressed();
				break;
			case ViewIds.button1:
				apply( BitmapUtils.rotateBitmap( mBitmap, BitmapUtils.ROTATION.ROTATE_270 ) );
				break;
			case ViewIds.button2:
				apply( BitmapUtils.rotateBitmap( mBitmap, BitmapUtils.ROTATION.ROTATE_90 ) );
				break;
			case ViewIds.button3:
				apply( BitmapUtils.flip( mBitmap, BitmapUtils.FLIP_MODE.Horizontal ) );
				break;
			case ViewIds.button4:
				apply( BitmapUtils.flip( mBitmap, BitmapUtils.FLIP_MODE.Vertical ) );
				break;
		}
	}

	/**
	 * Shows a tool's result and keeps it as the picture being edited.
	 */
	void apply( Bitmap result ) {
		mBitmap = result;
		mChanged = true;
		mImageView.setImageBitmap( mBitmap );
	}

	/**
	 * With changes, asks first (tool_leave_question); leaving writes nothing.
	 */
	@Override
	public void onBackPressed() {
		if ( !mChanged ) {
			leave( mSource );
			return;
		}
		new AlertDialog.Builder( this ).setMessage( StringIds.tool_leave_question )
				.setPositiveButton( StringIds.yes_leave, new DialogInterface.OnClickListener() {

					@Override
					public void onClick( DialogInterface dialog, int which ) {
						leave( mSource );
					}
				} ).setNegativeButton( StringIds.keep_editing, null ).show();
	}

	/**
	 * Writes the picture to the output in the asked format and quality, announces it to the app's
	 * image receiver (which adds it to the media store and the albums), then leaves with it. A
	 * failed write is told in a toast and the editor stays.
	 */
	void save() {
		Intent intent = getIntent();
		Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
		String name = intent.getStringExtra( "output-format" );
		if ( null != name ) format = Bitmap.CompressFormat.valueOf( name );
		int quality = intent.getIntExtra( "output-quality", 90 );

		File file = new File( mOutput.getPath() );
		file.getParentFile().mkdirs();
		FileOutputStream stream = null;
		boolean written = false;
		try {
			stream = new FileOutputStream( file );
			written = mBitmap.compress( format, quality, stream );
		} catch ( IOException e ) {
			logger.error( "save: " + e );
		} finally {
			IOUtils.closeSilently( stream );
		}
		if ( !written ) {
			Toast.makeText( this, StringIds.feather_error_saving_image, Toast.LENGTH_SHORT ).show();
			return;
		}

		setResult( RESULT_OK, new Intent().setData( mOutput ) );
		Intent added = new Intent( "info.obreren.yycamera.action.IMAGEADD" );
		added.setPackage( getPackageName() );
		added.putExtra( "imageUrl", mOutput.toString() );
		// Ordered, so the "from" screen starts only once the receiver has added the picture.
		sendOrderedBroadcast( added, null, new BroadcastReceiver() {

			@Override
			public void onReceive( Context context, Intent intent ) {
				leave( mOutput );
			}
		}, null, RESULT_OK, null, null );
	}

	/**
	 * Starts the "from" activity on the given picture when "from" names an activity class of the
	 * app, and finishes. A simple name (the camera passes "YYHome") is looked up in the app's package.
	 */
	void leave( Uri picture ) {
		String from = getIntent().getStringExtra( "from" );
		Class<?> target = null == from ? null : findClass( from );
		if ( null == target && null != from ) target = findClass( getPackageName() + "." + from );
		if ( null != target && Activity.class.isAssignableFrom( target ) ) {
			Intent intent = new Intent( this, target );
			intent.putExtra( "output", picture.toString() );
			intent.putExtra( "from", FeatherActivity.class.getName() );
			startActivity( intent );
		}
		finish();
	}

	static Class<?> findClass( String name ) {
		try {
			return Class.forName( name );
		} catch ( ClassNotFoundException e ) {
			logger.info( "no class " + name );
			return null;
		}
	}
}
