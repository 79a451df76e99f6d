package com.aviary.android.feather.library.filters;

import android.graphics.Bitmap;

import com.aviary.android.feather.library.moa.JSONWriter;
import com.aviary.android.feather.library.moa.MoaActionFactory;
import com.aviary.android.feather.library.moa.MoaActionList;
import com.aviary.android.feather.library.moa.MoaResult;

import org.json.JSONException;

/**
 * Prepares a MoaResult for the native engine: the bitmaps and the action list encoded as JSON.
 */
class NativeFilterProxy {

	/**
	 * The preview size is the size of the bitmaps themselves, so width and height add nothing to
	 * the result.
	 */
	static MoaResult prepareActions( MoaActionList actions, Bitmap in, Bitmap out, int width, int height ) throws JSONException {
		MoaResult result = new MoaResult();
		result.inputBitmap = in;
		result.outputBitmap = out;
		result.inputString = JSONWriter.encode( actions, MoaActionFactory.metadata() );
		return result;
	}

	/**
	 * In place: the same bitmap is input and output.
	 */
	static MoaResult prepareActions( MoaActionList actions, Bitmap bitmap ) throws JSONException {
		return prepareActions( actions, bitmap, bitmap, bitmap.getWidth(), bitmap.getHeight() );
	}
}
