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
	 * One instance at a time: while its download runs, later calls get it as it is; otherwise a
	 * call from another activity (a new camera screen) gets a new instance bound to that activity.
	 * The zip is saved as zhufu.zip under externalStoragePath.
	 */
	public static ZhufuTemplateDownloader getInstance(Activity activity) {
		if (instance == null || instance.activity != activity && instance.downloader == null) {
			instance = new ZhufuTemplateDownloader(activity, "zhufu.zip");
		}
		return instance;
	}
}
