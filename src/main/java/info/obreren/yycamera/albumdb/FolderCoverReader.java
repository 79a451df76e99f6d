/*
 * Joins the folder with the first row's name, so "/a" and "b.jpg" give "/a/b.jpg"; an empty result
 * gives an empty string.
 */
package info.obreren.yycamera.albumdb;

import android.database.Cursor;

import info.obreren.yycamera.utils.CursorCallback;

class FolderCoverReader implements CursorCallback {

	private final String folder;

	FolderCoverReader(String folder) {
		this.folder = folder;
	}

	@Override
	public Object handle(Cursor cursor) {
		String firstName = "";
		if (cursor.moveToFirst()) {
			firstName = folder + "/" + cursor.getString(0);
		}
		return firstName;
	}

}
