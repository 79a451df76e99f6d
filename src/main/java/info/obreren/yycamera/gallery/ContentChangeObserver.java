/*
 * Debounces content changes: each change cancels any pending message 100 on the adapter's handler
 * and posts a new one 400 ms later, so a burst of changes ends in a single message.
 */
package info.obreren.yycamera.gallery;

import android.database.ContentObserver;
import android.os.Handler;

class ContentChangeObserver extends ContentObserver{
    final GalleryPagerAdapter fragment;
	
	public ContentChangeObserver(GalleryPagerAdapter mm, Handler handler) {
        super(handler);
        this.fragment = mm;
    }

    @Override  
    public void onChange(boolean selfChange) {  
        super.onChange(selfChange);  
        if(fragment.handler.hasMessages(100)){
        	fragment.handler.removeMessages(100);
        }
        // Example: changes at 0, 200 and 500 ms each replace the pending message, so only one
        // message 100 arrives, at 900 ms.
        fragment.handler.sendEmptyMessageDelayed(100, 400);
    }
	
}
