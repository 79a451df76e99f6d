package info.obreren.yycamera.gallery;

import android.view.View;

import info.obreren.yycamera.StringIds;

/**
 * Runs the subclass action, then leaves edit mode. Message 20 hides the bar and clears the
 * selection, and the button text returns to edit.
 */
public abstract class ViewActionListener implements View.OnClickListener {
	
	final GalleryFragment fragment;

	public ViewActionListener(GalleryFragment fragment) {
		this.fragment = fragment;
	}

	public abstract void performAction(View view);

	@Override
	public void onClick(View view) {
		performAction(view);
		fragment.handler.sendEmptyMessage(20); // hide the bottom bar and leave edit mode
		fragment.manager.setEditButtonText(StringIds.edit);
	}
}
