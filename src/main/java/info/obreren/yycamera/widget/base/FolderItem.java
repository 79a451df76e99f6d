package info.obreren.yycamera.widget.base;

/**
 * 相册中的一张图片（ImageInfoDao / GalleryBrowse 构造，YYGallery 的 imageList 使用）
 */
public class FolderItem {

	public long id;
	public String fileName;
	/** local: folder + "/" + fileName; cloud: the photo's server path */
	public String filePath;
	/** "file://" url used to find the opened picture (ThumbGallery's "output") */
	public String imageUrl;
	/** file:// url for local pictures, download url for cloud ones */
	public String url;
	/** server modified time in seconds (cloud) */
	public long extra;
	public int rotation;
	/** modified time */
	public long timestamp;
	/** bytes */
	public long fileSize;
}
