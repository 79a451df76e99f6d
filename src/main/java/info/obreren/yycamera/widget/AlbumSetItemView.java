package info.obreren.yycamera.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import info.obreren.yycamera.Layout;
import info.obreren.yycamera.ViewIds;

/**
 * Grid cell of an image entry (the private album placeholder). Its layout has no selected mark,
 * and no screen is opened for it, so a click does nothing.
 */
public class AlbumSetItemView extends MediaSetView implements View.OnClickListener {

	public AlbumSetItemView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(Layout.album_set_view, this, true);
		cover = (ImageView) findViewById(ViewIds.photo0);
	}

	@Override
	public void setSelectStatus(boolean selected) {
	}

	@Override
	public void onClick(View view) {
	}
}
