package info.obreren.yycamera.widget;

import android.content.Context;
import android.webkit.WebView;

/**
 * 用 WebView 播放 GIF 图片
 */
public class YYGifView extends WebView {

	public YYGifView(Context context) {
		super(context);
		// The page loads the picture from a file:// base url.
		getSettings().setAllowFileAccess(true);
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
	}

	/**
	 * true: the page is scaled to the view's width.
	 */
	public void setAutoResize(boolean autoResize) {
		getSettings().setLoadWithOverviewMode(autoResize);
		getSettings().setUseWideViewPort(autoResize);
	}
}
