package com.aviary.android.feather.library.moa;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "metadata" part of an encoded action list. No caller sets any field, so it encodes as an
 * empty object.
 */
public class MoaMetadata implements JSONWriter.JSONEncode {

	@Override
	public JSONObject encode() throws JSONException {
		return new JSONObject();
	}
}
