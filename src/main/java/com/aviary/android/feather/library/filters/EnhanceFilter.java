package com.aviary.android.feather.library.filters;

import android.graphics.Bitmap;
import android.util.Log;

import com.aviary.android.feather.library.moa.MoaActionFactory;
import com.aviary.android.feather.library.moa.MoaActionList;
import com.aviary.android.feather.library.moa.MoaResult;

import org.json.JSONException;

/**
 * The Class EnhanceFilter.
 */
public class EnhanceFilter implements INativeFiler {

	/** The m type. */
	private EnhanceFilter$Types mType;

	/** The m result. */
	private MoaResult mResult;

	/**
	 * Instantiates a new enhance filter.
	 */
	EnhanceFilter() {}

	/**
	 * Execute.
	 * 
	 * @param in
	 *            the in
	 * @param out
	 *            the out
	 * @param previewWidth
	 *            the preview width
	 * @param previewHeight
	 *            the preview height
	 * @return the bitmap
	 * @throws JSONException
	 *             the jSON exception
	 */
	@Override
	public Bitmap execute( Bitmap in, Bitmap out, int previewWidth, int previewHeight ) throws JSONException {
		// The size comes from the input bitmap, so previewWidth and previewHeight are ignored.
		// mResult is held while execute runs so that stop can reach it.
		mResult = NativeFilterProxy.prepareActions( getActions(), in, out, in.getWidth(), in.getHeight() );
		mResult.execute();
		Bitmap result = mResult.outputBitmap;
		// Clearing it means stop returns false once execution has ended.
		mResult = null;
		return result;
	}

	/**
	 * Execute in place.
	 * 
	 * @param bitmap
	 *            the bitmap
	 */
	@Override
	public void executeInPlace( Bitmap bitmap ) {
		throw new IllegalStateException( "NotImplemented" );
	}

	/**
	 * Gets the actions.
	 * 
	 * @return the actions
	 */
	@Override
	public MoaActionList getActions() {
		// Builds a fresh action list from the current type on every call; setType must come first,
		// because switching on a null type throws.
		return MoaActionFactory.actionList( getTypeRaw( mType ) );
	}

	/**
	 * Gets the type raw.
	 * 
	 * @param type
	 *            the type
	 * @return the type raw
	 */
	public String getTypeRaw( EnhanceFilter$Types type ) {
		String str = "";
		switch ( type ) {
			case ENHANCE:
				str = "enhance";
				break;
			case BACKLIGHT:
				str = "backlightenhance";
				break;
			case NIGHTENHANCE:
				str = "nightenhance";
				break;
			case LABCORRECT:
			// Any constant added to the enum later would map to labcorrect.
			default:
				str = "labcorrect";
				break;
		}
		return str;
	}

	/**
	 * Sets the type.
	 * 
	 * @param type
	 *            the new type
	 */
	public void setType( EnhanceFilter$Types type ) {
		mType = type;
	}

	/**
	 * Stop.
	 * 
	 * @return true, if successful
	 */
	public boolean stop() {

		Log.i( "feather", "stop: " + mResult );
		boolean stopped = false;
		MoaResult result = mResult;
		if ( null != result ) {
			// Sets active to 0 on a result whose execution is still in progress; returns false
			// when there is none.
			result.active = 0;
			stopped = true;
		}
		return stopped;
	}
}
