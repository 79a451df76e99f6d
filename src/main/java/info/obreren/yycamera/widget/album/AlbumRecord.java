/*
 * Holds one album's path, picture count and newest picture with a list of its pictures; getItems
 * returns that list itself, not a copy.
 */
package info.obreren.yycamera.widget.album;

import java.util.ArrayList;

import info.obreren.yycamera.widget.base.FolderItem;

/**
 * 相册记录：相册行（本地路径、数量、最新图片）及其图片列表
 */
public class AlbumRecord {

	public String localPath;
	public int count;
	public String latestPicturePath;
	public boolean lastPictureInSdcard;

	private ArrayList<FolderItem> items = new ArrayList<FolderItem>();

	public void addItem(FolderItem item) {
		items.add(item);
	}

	public ArrayList<FolderItem> getItems() {
		return items;
	}
}
