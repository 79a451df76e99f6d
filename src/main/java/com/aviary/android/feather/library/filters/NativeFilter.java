package com.aviary.android.feather.library.filters;

import android.graphics.Bitmap;

import com.aviary.android.feather.library.moa.MoaActionFactory;
import com.aviary.android.feather.library.moa.MoaActionList;
import com.aviary.android.feather.library.moa.MoaResult;

import org.json.JSONException;

/**
 * The Class NativeFilter.
 */
public class NativeFilter implements INativeFiler {

	/** The m actions. */
	protected MoaActionList mActions;

	/** The m result. */
	protected MoaResult mResult;

	/**
	 * Instantiates a new native filter.
	 * 
	 * @param name
	 *            the name
	 */
	NativeFilter( String name ) {
		// A call with a single string selects this overload over the varargs one, so the list
		// starts with exactly one action.
		mActions = MoaActionFactory.actionList();
		mActions.add( MoaActionFactory.action( name ) );
	}

	/**
	 * Instantiates a new native filter.
	 * 
	 * @param names
	 *            the names
	 */
	public NativeFilter( String... names ) {
		// Actions follow the order of the names, which subclasses rely on when they index mActions
		// by position.
		mActions = MoaActionFactory.actionList( names );
	}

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
		// mResult is held only while execute runs, so stop can reach it. Clearing it afterwards
		// makes stop return false once execution has ended.
		mResult = NativeFilterProxy.prepareActions( mActions, in, out, previewWidth, previewHeight );
		mResult.execute();
		Bitmap result = mResult.outputBitmap;
		mResult = null;
		return result;
	}

	/**
	 * Execute in place.
	 * 
	 * @param bitmap
	 *            the bitmap
	 * @throws JSONException
	 *             the jSON exception
	 */
	@Override
	public void executeInPlace( Bitmap bitmap ) throws JSONException {
		// Follows the same pattern as execute but writes into the given bitmap.
		mResult = NativeFilterProxy.prepareActions( mActions, bitmap );
		mResult.execute();
		mResult = null;
	}

	/**
	 * Gets the actions.
	 * 
	 * @return the actions
	 */
	@Override
	public MoaActionList getActions() {
		return mActions;
	}

	/**
	 * Stop.
	 * 
	 * @return true, if successful
	 */
	public boolean stop() {
		// Returns true only if a prepared result is still held; it does not wait for execution to
		// end.
		boolean stopped = false;
		MoaResult result = mResult;
		if ( null != result ) {
			result.active = 0;
			stopped = true;
		}
		return stopped;
	}
}
