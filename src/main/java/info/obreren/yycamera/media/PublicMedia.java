/*
 * Media entry whose visibility is fixed to Public.
 */
package info.obreren.yycamera.media;

public class PublicMedia extends MediaItem {
	
	public PublicMedia() {
		super.setType(Visibility.Public);
	}

}
