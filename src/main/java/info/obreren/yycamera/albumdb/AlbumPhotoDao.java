/*
 * Static helpers that keep a content-provider table of image mappings up to date, where each row
 * pairs a folder path with an image entry. Every method calls the ContentResolver at the
 * ImagesOnLocalMirrorColumns contentUri and skips that call when the Context is null.
 * deleteFilesInDirectory scans a directory for image files and inserts one row per file through
 * insertMapping. deleteMappedAlbums asks AlbumDb for folder keys and clears each one through
 * deleteAllForKey. queryNamesByKey reads back the name column for one folder.
 */
package info.obreren.yycamera.albumdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import info.obreren.yycamera.database.ImagesOnLocalMirrorColumns;
import info.obreren.yycamera.utils.ImageUtils;
import info.obreren.yycamera.utils.ExtensionFilter;
import info.obreren.yycamera.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumPhotoDao implements ImagesOnLocalMirrorColumns {
	
	private static final String LOG_TAG = AlbumPhotoDao.class.getName();
	
	/**
	 * 为目录下所有的图片插入映射
	 * @param ctx Context
	 * @param directoryPath 本地文件的父级目录
	 * @return 目录中没有图片时为true
	 */
	public static boolean deleteFilesInDirectory(Context ctx, String directoryPath){
		// Stays false when the directory holds images or does not exist. It becomes true only for
		// an existing directory with no matching files, so a true result means nothing was
		// inserted.
		boolean result = false;
		if(ctx != null){
			File file = new File(directoryPath); 
			if(file != null && file.exists() && file.isDirectory()){
				// Only names that pass the image-extension filter are listed. File.list returns
				// bare file names, not full paths, and returns null if the directory cannot be
				// read; the null case falls into the else branch and yields true.
				String[] children = file.list(new ExtensionFilter(ImageUtils.IMAGE_EXTENSIONS));
				if(children != null && children.length >= 1){
					for(int i = 0; i < children.length; i++){
						// The boolean result of each insert is ignored, so a rejected insert does
						// not change the returned value. The stored name is the bare child name:
						// for directory /sdcard/a holding b.jpg, the row gets folder /sdcard/a and
						// name b.jpg.
						AlbumPhotoDao.insertMapping(ctx, directoryPath, 
								children[i]);
					}
				} else {
					result = true;
				}
			}
		}
		return result;
	}
	
	/**
	 * 根据图片路径插入照片（一张）映射
	 * @param ctx Context
	 * @param albumAbsolutePath 父目录路径
	 * @param imageAbsolutePath	图片绝对路径
	 * @return 在指定父目录下的图片是否处理成功
	 */
	public static boolean insertMapping(Context ctx, String albumAbsolutePath, String imageAbsolutePath){
		// True only when the provider returns a row Uri; a null Uri from insert means the row was
		// not stored.
		boolean complete = false;
		if(ctx != null){
			ContentValues values = new ContentValues();
			// Column names come from element 0 of each column array. The folder and image values
			// are stored exactly as given, with no path normalization.
			values.put(ImagesOnLocalMirrorColumns.folder[0],
					albumAbsolutePath);
			values.put(ImagesOnLocalMirrorColumns.name[0],
					imageAbsolutePath);
			
			Uri result = ctx.getContentResolver().insert(ImagesOnLocalMirrorColumns.contentUri, values);
			if(result != null){
				complete = true;
			}
		}
		return complete;
	}
	
	/**
	 * 删除所有与指定路径有映射关系的本地相册的映射
	 * @param ctx Context
	 * @param path 路径
	 * @return ctx不为空时为true
	 */
	public static boolean deleteMappedAlbums(Context ctx, String path){
		boolean result = false;
		if(ctx != null){
			// AlbumDb.getCoverPaths supplies the folder keys for this path, and each key's rows
			// are removed in turn.
			List<String> keys = AlbumDb.getCoverPaths(ctx, path);
			if(keys != null){
				for(String key : keys){
					deleteAllForKey(ctx, key);
				}
				LogUtils.logDebug(LOG_TAG, "清除了有映射关系的本地相册个数：" + keys.size());
				// Returns true whether or not any rows were deleted; a null key list also ends in
				// true, so only a null ctx gives false.
				return true;
			}
			result = true;
		}
		return result;
	}
	
	/**
	 * 删除单张图片映射
	 * @param ctx Context
	 * @param KEY 父目录路径
	 * @param aksCode 图片名称
	 * @return 是否删除了记录
	 */
	public static boolean deleteMapping(Context ctx, String KEY, String aksCode){
		boolean result = false;
		if(ctx != null){
			StringBuilder sb = new StringBuilder();
			sb.append(ImagesOnLocalMirrorColumns.folder[0])
			.append("=? AND ");
			sb.append(ImagesOnLocalMirrorColumns.name[0])
			.append("=?");
			String selection = sb.toString();
			// Both values are bound as selection arguments, so only rows that match this folder
			// and this name together are removed. True when at least one row was deleted.
			if(ctx.getContentResolver().delete(contentUri, selection, new String[] { KEY, aksCode }) > 0){
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Deletes every mapping row whose folder column equals KEY. Returns true whenever ctx is
	 * non-null, because the delete count is not checked.
	 */
	public static boolean deleteAllForKey(Context ctx, String KEY){
		boolean result = false;
		if(ctx != null){
			StringBuilder sb = new StringBuilder();
			sb.append(ImagesOnLocalMirrorColumns.folder[0])
			.append("=?");
			String selection = sb.toString();
			ctx.getContentResolver().delete(contentUri, selection, new String[] { KEY });
			result = true;
		}
		return result;
	}
	
	/**
	 * 查询数据记录
	 * @param ctx 上下文
	 * @param KEY 父目录路径
	 * @return 符合筛选条件的结果
	 */
	public static List queryNamesByKey(Context ctx, String KEY) {
		// Never returns null. An empty list comes back for a null ctx, a null cursor or a folder
		// with no rows.
		List<String> result = new ArrayList<String>();
		if(ctx != null){
			StringBuilder sb = new StringBuilder();
			sb.append(ImagesOnLocalMirrorColumns.folder[0])
			.append("=?");
			String selection = sb.toString();
			String projection[] = {ImagesOnLocalMirrorColumns.name[0]};
		    String sortOrder = null;
		    Cursor cursor = ctx.getContentResolver().query(ImagesOnLocalMirrorColumns.contentUri, projection, selection, new String[] { KEY }, sortOrder);
			if(cursor != null){
				// Reads the single projected name column (index 0) from each row. No sort order is
				// requested, so the order is whatever the provider returns.
				for(int i = 0; i < cursor.getCount(); i++){
					cursor.moveToPosition(i);
					result.add(cursor.getString(0));
				}
				cursor.close();
			}
		}
		return result;
	}
}
