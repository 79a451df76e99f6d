/*
 * Stores favorite galleries as (gallery id, gallery type) rows behind a content provider and turns
 * them into PublicMedia items. The item's timestamp field carries the gallery id and its count
 * field the gallery type, and the delete methods read them back that way. When the table is empty,
 * loadAll seeds one favorite for the local DCIM/Camera album if that album exists.
 */
package info.obreren.yycamera.albumdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.database.FavorateGalleryColumns;
import info.obreren.yycamera.media.MediaItem;
import info.obreren.yycamera.media.PublicMedia;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.DatabaseUtils;
import info.obreren.yycamera.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/** 收藏的相册数据库控制类 */
public class GalleryStore {

	private static final String logTag = GalleryStore.class.getName();

	private static Uri galleryUri = FavorateGalleryColumns.contentUri;
	/**
	 * Column order matters: loadAll reads _id, gallery id and gallery type at indexes 0, 1 and 2;
	 * the two time columns are fetched but not read.
	 */
	private static String[] projection = new String[] {
			"_id",
			FavorateGalleryColumns.galleryId[0],
			FavorateGalleryColumns.galleryType[0],
			FavorateGalleryColumns.createdTime[0],
			FavorateGalleryColumns.lastModifiedTime[0]
	};
	
	private static String[] countProjection = {
		"COUNT(*)"
	};

	/**
	 * Returns the favorites in provider order, or after seeding a list of zero or one item.
	 */
	public static List loadAll(Context context) {
		List list = new ArrayList();
		Cursor cursor = context.getContentResolver().query(galleryUri,
				projection, null, null, null);
		// With rows present, each one becomes a PublicMedia; a null or empty cursor falls through
		// to seeding the default favorite.
		if (cursor != null && cursor.getCount() > 0) {
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				PublicMedia fi = new PublicMedia();
				fi.setId(cursor.getInt(0));
				fi.setTimestamp(cursor.getInt(1));
				fi.setCount(cursor.getInt(2));
				list.add(fi);
			}
			cursor.close();
		} else {
			if (cursor != null) {
				cursor.close();
			}
			// -1 means there is no local album row for the camera folder, so nothing is inserted
			// and an empty list is returned.
			long albumId = AlbumDb.getAlbumId(context, StoragePaths.externalStoragePath + "/DCIM/Camera", "local");
			if (albumId != -1) {
				Uri insertUri = insertFavorite(context, albumId, 1);
				if (insertUri != null) {
					// The new row id is parsed from the file-name part of the returned Uri path as
					// AppUtils gives it; a non-numeric part makes Long.parseLong throw
					// NumberFormatException.
					long id = Long.parseLong(AppUtils.getFileNameFromPath(insertUri.getPath()));
					PublicMedia fi = new PublicMedia();
					fi.setId(id);
					fi.setTimestamp(albumId);
					fi.setCount(1);
					list.add(fi);
				}
			}
		}
		return list;

	}

	/**
	 * Deletes through the gallery_id path built from the item's timestamp, limited to rows whose
	 * gallery type equals the item's count. Returns true when at least one row was removed.
	 */
	public static boolean deleteGalleryEntry(Context context, MediaItem picInfo) {
		Uri deleteUri = Uri.parse(galleryUri.toString() + "/gallery_id/"
				+ picInfo.getTimestamp());
		int result = context
				.getContentResolver()
				.delete(deleteUri,
						FavorateGalleryColumns.galleryType[0] + "="
								+ picInfo.getCount(), null);
		LogUtils.logInfo(logTag, "总共删除了" + result + "条记录");
		return result > 0;
	}

	/**
	 * Same delete as deleteGalleryEntry, with id and type passed directly; the type is
	 * concatenated into the selection instead of bound.
	 */
	public static boolean deleteGalleryImage(Context context, long galleryId,
			int galleryType) {
		Uri deleteUri = Uri.parse(galleryUri.toString() + "/gallery_id/"
				+ galleryId);
		int result = context.getContentResolver().delete(
				deleteUri,
				FavorateGalleryColumns.galleryType[0] + "=" + galleryType, null);
		LogUtils.logInfo(logTag, "总共删除了" + result + "条记录");
		return result > 0;
	}

	/**
	 * Counts rows with raw SQL through DatabaseUtils rather than the provider; CountReader turns
	 * an empty result into 0.
	 */
	public static int countFavorites(Context context) {
		String sql = "select count(*) from favorate_gallery";
		return (Integer) DatabaseUtils.query(context, 0,
				sql, null, new CountReader());
	}

	/**
	 * Puts only gallery id and type and returns the provider's Uri, which loadAll parses for the
	 * new row id.
	 */
	public static Uri insertFavorite(Context context, long galleryId,
			int galleryType) {
		ContentValues values = new ContentValues();
		values.put(FavorateGalleryColumns.galleryId[0], galleryId);
		values.put(FavorateGalleryColumns.galleryType[0], galleryType);
		return context.getContentResolver().insert(galleryUri, values);
	}

}
