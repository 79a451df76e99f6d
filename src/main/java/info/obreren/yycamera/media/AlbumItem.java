/*
 * Album entry in a gallery list, holding a directory, photo count, cover, source form, label and
 * selected flag. Albums compare by directory, so sorting them through compareTo orders them by
 * path string. toString lists every field through reflection.
 */
package info.obreren.yycamera.media;

import org.apache.commons.lang.builder.ToStringBuilder;

public class AlbumItem extends MediaItem {

	private String directory; //图片路径相册
	private int photoCount;
	private String cover; //相册封面
	private String form; //相册来源

	private String label;
	private boolean selected;

	@Override
	public int compareTime(MediaItem another) {
		// another must be an AlbumItem or the cast throws ClassCastException; this album's
		// directory must be non-null.
		return this.directory.compareTo(((AlbumItem) another).getDirectory());
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setPhotoCount(int photoCount) {
		this.photoCount = photoCount;
	}

	public void setDirectory(String directory) {
		this.directory = directory;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDirectory() {
		return directory;
	}

	public void setForm(String form) {
		this.form = form;
	}

	public int getPhotoCount() {
		return photoCount;
	}

	public String getCover() {
		return cover;
	}

	public String getLabel() {
		return label;
	}

	public String getForm() {
		return form;
	}

	public boolean isSelected() {
		return selected;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

}
