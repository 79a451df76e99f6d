/*
 * Handles message 100 by calling notifyDataSetChanged on the given pager adapter, on the thread
 * whose looper this handler was created with; other message codes do nothing.
 */
package info.obreren.yycamera.gallery;

import android.os.Handler;
import android.os.Message;

public class RefreshHandler extends Handler{

	final GalleryPagerAdapter fragment;
	private android.support.v4.view.PagerAdapter refresher;
	
	public RefreshHandler(GalleryPagerAdapter fragment, android.support.v4.view.PagerAdapter refresher) {
		super();
		this.fragment = fragment;
		this.refresher = refresher;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 100:
			// Any exception from the refresh is swallowed, so a failed refresh leaves the pager as
			// it was instead of ending the handler thread.
			try {
				refresher.notifyDataSetChanged();
			} catch (Exception e) {}
			break;
		}
	}
}
