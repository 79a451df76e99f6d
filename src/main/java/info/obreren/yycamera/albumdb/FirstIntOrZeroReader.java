/*
 * Reads the first column of a cursor's first row as an Integer, giving 0 when the cursor is null
 * or empty.
 */
package info.obreren.yycamera.albumdb;

import android.database.Cursor;

import info.obreren.yycamera.utils.CursorCallback;

class FirstIntOrZeroReader implements CursorCallback {

	@Override
	public Object handle(Cursor cursor) {
		int count = 0;
		if ((cursor != null) && (cursor.getCount() > 0)) {
			cursor.moveToFirst();
			count = cursor.getInt(0);
		}
		return Integer.valueOf(count);
	}
}
