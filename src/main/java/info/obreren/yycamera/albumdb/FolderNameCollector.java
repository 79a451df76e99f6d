/*
 * Appends each row's first column, trimmed, to the list given at construction and returns that
 * same list, so the caller keeps and reads its own list.
 */
package info.obreren.yycamera.albumdb;

import android.database.Cursor;

import info.obreren.yycamera.utils.CursorCallback;

import java.util.List;

class FolderNameCollector implements CursorCallback {

	private final List items;

	FolderNameCollector(List items) {
		this.items = items;
	}

	@Override
	public Object handle(Cursor cursor) {
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			String folderName = cursor.getString(0).trim();
			items.add(folderName);
		}
		return items;
	}

}
