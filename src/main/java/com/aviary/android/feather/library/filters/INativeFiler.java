package com.aviary.android.feather.library.filters;

import android.graphics.Bitmap;

import com.aviary.android.feather.library.moa.MoaActionList;

import org.json.JSONException;

/**
 * The Interface INativeFiler.
 */
public interface INativeFiler extends IFilter {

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
	 *             the Jsonexception
	 */
	public Bitmap execute( Bitmap in, Bitmap out, int previewWidth, int previewHeight ) throws JSONException;

	/**
	 * Execute in place.
	 * 
	 * @param bitmap
	 *            the bitmap
	 * @throws JSONException
	 *             the jSON exception
	 */
	public void executeInPlace( Bitmap bitmap ) throws JSONException;

	/**
	 * Gets the actions.
	 * 
	 * @return the Actions
	 */
	public MoaActionList getActions();
}
