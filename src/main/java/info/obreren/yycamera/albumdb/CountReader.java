/*
 * Reads the first column of a count query's first row as an Integer, or 0 when no row comes back.
 */
package info.obreren.yycamera.albumdb;

import android.database.Cursor;

import info.obreren.yycamera.utils.CursorCallback;

class CountReader implements CursorCallback {

	@Override
	public Object handle(Cursor cursor) {
		if(cursor.moveToFirst()){
			return Integer.valueOf(cursor.getInt(0));
		}
		return Integer.valueOf(0);
	}

}
