/*
 * Reads the first row's orientation, mapping a stored -1 to 0 and an empty result to -1.
 */
package info.obreren.yycamera.albumdb;

import android.database.Cursor;

import info.obreren.yycamera.utils.CursorCallback;

class OrientationReader implements CursorCallback {

	@Override
	public Object handle(Cursor cursor) {
		if (cursor.moveToFirst()) {
			return Integer.valueOf(cursor.getInt(0) == -1 ? 0 : cursor
					.getInt(0));
		}
		return Integer.valueOf(-1);

	}

}
