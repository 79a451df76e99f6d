package info.obreren.yycamera.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Base of the album grid cells. A subclass inflates its layout into this view and sets cover to
 * the image view that shows the album cover.
 */
public abstract class MediaSetView extends RelativeLayout {

	protected ImageView cover;

	public MediaSetView(Context context) {
		super(context);
	}

	public ImageView getCoverImageView() {
		return cover;
	}

	/**
	 * Shows or hides the cell's selected mark.
	 */
	public abstract void setSelectStatus(boolean selected);

	/**
	 * Drops the cover drawable. The bitmap itself belongs to the image loader's cache, which
	 * recycles it when it shuts down.
	 */
	public void recycle() {
		if (cover != null) {
			cover.setImageDrawable(null);
		}
	}
}
