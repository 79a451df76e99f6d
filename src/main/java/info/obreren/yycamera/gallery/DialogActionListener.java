/*
 * Base for dialog button handlers on a gallery page. A subclass's performAction runs first, then
 * the page leaves edit mode and the edit button text is reset.
 */
package info.obreren.yycamera.gallery;

import android.content.DialogInterface;

import info.obreren.yycamera.StringIds;

public abstract class DialogActionListener implements DialogInterface.OnClickListener {

	final GalleryFragment fragment;

	public DialogActionListener(GalleryFragment fragment) {
		this.fragment = fragment;
	}

	public abstract void performAction(DialogInterface dialog, int which);

	@Override
	public void onClick(DialogInterface dialog, int which) {
		performAction(dialog, which);
		// sendEmptyMessage only queues the hide message, so the selection it clears is still
		// intact while performAction runs.
		fragment.handler.sendEmptyMessage(20); // hide the bottom bar and leave edit mode
		fragment.manager.setEditButtonText(StringIds.edit);
	}
}
