package info.obreren.yycamera;

/**
 * 把缩略图相册中选中的图片移动或拷贝到另一个相册的任务。目标相册由选择对话框通过 setTarget 给出。
 */
abstract class AlbumTask implements Runnable {

	final ThumbGallery thumbGallery;
	/** the folder the pictures come from (the album's own dir, or its local mirror for a cloud album) */
	protected String targetAlbum;
	/** the picked album's path (its server path for a cloud album) */
	protected String sourceDir;
	/** the picked cloud album's local mirror dir */
	protected String targetPath;
	/** the picked album's form: "local" or a platform code */
	protected String targetForm;

	AlbumTask(ThumbGallery gallery, String sourceFolder) {
		this.thumbGallery = gallery;
		this.targetAlbum = sourceFolder;
	}

	void setTarget(String albumPath, String localMirrorPath, String form) {
		this.sourceDir = albumPath;
		this.targetPath = localMirrorPath;
		this.targetForm = form;
	}
}
