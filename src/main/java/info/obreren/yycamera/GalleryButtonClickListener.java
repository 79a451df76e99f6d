/*
 * Click handler that leaves the gallery through YYGallery.finishWithPosition when its button is
 * tapped.
 */
package info.obreren.yycamera;

import android.view.View;

class GalleryButtonClickListener implements View.OnClickListener {

	final YYGallery gallery;

	GalleryButtonClickListener(YYGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onClick(View view) {
		gallery.finishWithPosition();
	}
}
