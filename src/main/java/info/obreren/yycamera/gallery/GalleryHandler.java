/*
 * Carries a gallery page's UI updates as numbered messages. These show or hide the bottom bar,
 * which also switches the manager's edit mode, refresh the grid with a one-off scroll, and show,
 * update or close a removal progress dialog. It reads and writes the page's fields directly.
 */
package info.obreren.yycamera.gallery;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;

import info.obreren.yycamera.StringIds;

public class GalleryHandler extends Handler {
	
	
	final GalleryFragment fragment;

	protected GalleryHandler(GalleryFragment fragment) {
		super();
		this.fragment = fragment;
	}

	private void fadeOut(View view) {
		// Does nothing unless edit mode is on, so a repeated hide message neither animates nor
		// clears the selection twice.
		if (fragment.manager.isEditMode() && view != null) {
			AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
			fadeOut.setDuration(500);
			view.startAnimation(fadeOut);
			view.setVisibility(View.GONE);
			fragment.manager.setEditMode(false);
			fragment.clearSelection();
		}
	}

	private void showView(View view) {
		// Edit mode is turned on even when the page has no bottom bar to show.
		if (!fragment.manager.isEditMode()) {
			if (view != null) {
				view.setVisibility(View.VISIBLE);
			}
			fragment.manager.setEditMode(true);
		}
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 10: // show the bottom bar
			showView(fragment.bottomLayout);
			break;
		case 20: // hide the bottom bar
			fadeOut(fragment.bottomLayout);
			break;
		case 100: // refresh the grid
			fragment.adapter.notifyDataSetChanged();
			fragment.gridView.invalidateViews();
			// The scroll target is used once: clearing it afterwards lets later refreshes keep the
			// current scroll position.
			if (!TextUtils.isEmpty(fragment.scrollTarget)) {
				int position = fragment.adapter.findPosition(fragment.scrollTarget);
				fragment.gridView.smoothScrollToPosition(position);
				fragment.scrollTarget = null;
			}
			break;
		case 200: { // show or update the progress dialog
			// Example: arg1 10, arg2 3 and obj "a.jpg" give a title of the remove string plus
			// ":a.jpg" and a bar at 3 of 10; one dialog is reused across updates.
			int max = message.arg1;
			int progress = message.arg2;

			String string = fragment.getString(StringIds.remove);
			StringBuilder builder = new StringBuilder(string);
			builder.append(":");
			builder.append(message.obj);

			if (fragment.progressDialog == null) {
				fragment.progressDialog = new ProgressDialog(fragment.manager);
				fragment.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			}
			fragment.progressDialog.setTitle(builder.toString());
			
			fragment.progressDialog.setMax(max);
			fragment.progressDialog.setProgress(progress);
			fragment.progressDialog.show();
		}
		break;
		case 300: { // close the progress dialog
			if (fragment.progressDialog != null) {
				fragment.progressDialog.cancel();
				// Nulling the field makes the next progress message build a fresh dialog.
				fragment.progressDialog = null;
			}
		}
		default:
			break;
		}
	}

}
