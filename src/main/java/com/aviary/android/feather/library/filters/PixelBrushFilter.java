package com.aviary.android.feather.library.filters;

import android.graphics.Bitmap;

import com.aviary.android.feather.library.moa.MoaPointParameter;

import org.json.JSONException;

/**
 * The Class PixelBrushFilter.
 */
public class PixelBrushFilter extends NativeFilter {

	/** The Constant OPTION_CENTER. */
	private final String OPTION_CENTER = "center";

	/** The Constant OPTION_RADIUS. */
	private final String OPTION_RADIUS = "radius";

	/** The center. */
	private MoaPointParameter center = new MoaPointParameter( 0.0f, 0.0f );

	/**
	 * Instantiates a new pixel brush filter.
	 */
	PixelBrushFilter( String name ) {
		super( name );
		// The action keeps this same center object, so draw moves the point by changing it rather
		// than setting the value again.
		mActions.get( 0 ).setValue( OPTION_CENTER, center );
	}

	/**
	 * Execute.
	 * 
	 * @param x
	 *            the x
	 * @param y
	 *            the y
	 * @param bitmap
	 *            the bitmap
	 */
	public void draw( float x, float y, Bitmap bitmap ) {
		// JSON errors are swallowed and other exceptions are only printed, so the caller is never
		// told that a stroke failed.
		center.setValue( x, y );
		try {
			executeInPlace( bitmap );
		} catch ( JSONException e ) {
			// ignored
		} catch ( Exception e2 ) {
			e2.printStackTrace();
		}
	}

	public MoaPointParameter getCenter() {
		return center;
	}

	public float getRadius() {
		// Returns 0 when no radius has been set; the cast requires any stored radius to be a
		// Float.
		return (Float) mActions.get( 0 ).getValue( OPTION_RADIUS, 0.0f );
	}

	public void setRadius( float radius ) {
		mActions.get( 0 ).setValue( OPTION_RADIUS, radius );
	}

}
