/*
 * Single image entry that takes its visibility when constructed and keeps a rotation.
 */
package info.obreren.yycamera.media;

public class ImageItem extends MediaItem {
	
	private int rotation;

	public ImageItem(Visibility type) {
		super.setType(type);
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}

}
