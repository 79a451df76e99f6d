/*
 * Returns the first row's first column as an Integer, or 0 when no row exists.
 */
package info.obreren.yycamera.albumdb;

import android.database.Cursor;

import info.obreren.yycamera.utils.CursorCallback;

class FirstIntReader implements CursorCallback {

	@Override
	public Object handle(Cursor cursor) {
		return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
	}
}
