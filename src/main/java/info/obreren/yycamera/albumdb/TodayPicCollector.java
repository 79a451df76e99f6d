package info.obreren.yycamera.albumdb;

import android.database.Cursor;

import info.obreren.yycamera.model.FeedItem;
import info.obreren.yycamera.utils.CursorCallback;

import java.util.List;

class TodayPicCollector implements CursorCallback {

	private final List items;

	/**
	 * One FeedItem per row (date, orig_image_url, thumb_image_url, title, desc, full_desc) is
	 * appended to the caller's list, and that same list is returned.
	 */
	TodayPicCollector(List items) {
		this.items = items;
	}

	@Override
	public Object handle(Cursor cursor) {
		while (cursor.moveToNext()) {
			items.add(new FeedItem(cursor.getString(0), cursor.getString(1), cursor.getString(2),
					cursor.getString(3), cursor.getString(4), cursor.getString(5)));
		}
		return items;
	}

}
