/*
 * Inflates a thumbnail cell into itself and keeps its picture, selection mark and mask; select and
 * deselect show or hide the mark and the mask together.
 */
package info.obreren.yycamera.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import info.obreren.yycamera.Layout;
import info.obreren.yycamera.ViewIds;

/**
 * 缩略图相册中的一格：图片和选中标记
 */
public class ThumbnailImageView extends RelativeLayout {

	private final ImageView picture;
	private final View selectedMark;
	private final View mask;

	public ThumbnailImageView(Context context) {
		super(context);
		// Attaching to this view makes the inflated views its children, which the lookups below
		// depend on.
		LayoutInflater.from(context).inflate(Layout.widget_thumbnail_imageview, this, true);
		picture = (ImageView) findViewById(ViewIds.picture);
		selectedMark = findViewById(ViewIds.thumbnail_selected);
		mask = findViewById(ViewIds.masked);
	}

	public ImageView getThumbImageView() {
		return picture;
	}

	public void select() {
		selectedMark.setVisibility(View.VISIBLE);
		mask.setVisibility(View.VISIBLE);
	}

	public void deselect() {
		selectedMark.setVisibility(View.GONE);
		mask.setVisibility(View.GONE);
	}

	/**
	 * @param alpha 0..255, applied to the picture only (50 marks a view-only photo)
	 */
	public void setAlpha(int alpha) {
		// Only the picture fades; the mark and the mask keep their own alpha.
		picture.setImageAlpha(alpha);
	}
}
