package info.obreren.yycamera.template;

import android.app.Activity;

import info.obreren.yycamera.support.BaseDownloadDialog;

public class ZhufuTemplateDownloader extends BaseDownloadDialog {

    static final String TAG = ZhufuTemplateDownloader.class.getName();

	private static ZhufuTemplateDownloader instance;

	private ZhufuTemplateDownloader(Activity activity, String zipName) {
		super(activity, "http://m.photoapp.example/prod/media/image_templates/2012_zhufu.zip", externalStoragePath,
				zipName, new TemplateUnzipCallback(activity));
	}

	/**
	 * The first activity passed is kept in the single instance, and later calls ignore their
	 * argument. The zip is saved as zhufu.zip under externalStoragePath.
	 */
	public static ZhufuTemplateDownloader getInstance(Activity activity) {
		if (instance == null) {
			instance = new ZhufuTemplateDownloader(activity, "zhufu.zip");
		}
		return instance;
	}
}
