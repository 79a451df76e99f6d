/*
 * Provides one shared download dialog that fetches a new APK and installs it when done.
 * getInstance turns the update file name into an APK name with AppUtils.buildApkName and builds a
 * new instance only as its condition allows. The constructor gives the superclass a download URL
 * built from the first account, the stored uuid and the installed versionCode. It also passes
 * StoragePaths.versionFile as the target directory and an UpdateListener that installs the file
 * afterward.
 */
package info.obreren.yycamera.update;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.support.BaseDownloadDialog;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.LogUtils;

/**
 * APP更新
 * 
 */
public class AppUpdater extends BaseDownloadDialog {
	private static final String TAG = AppUpdater.class.getName();

	private static AppUpdater instance = null;

	/**
	 * 获取应用自动更新窗口对象
	 * 
	 * @param activity
	 * @param updateFileName
	 *            更新的文件名
	 * @return
	 */
	public static AppUpdater getInstance(Activity activity,
			String updateFileName) {
		// 更新的文件名
		String updateApkName = AppUtils.buildApkName(updateFileName);
		// A new version or activity gets a new updater, unless a download runs.
		if (instance == null || (instance.activity != activity || !updateApkName.equals(instance.fileName))
				&& instance.downloader == null) {
			instance = new AppUpdater(activity, updateApkName,
					updateFileName);

		}

		return instance;
	}

	private AppUpdater(Activity activity, String downloadFileName,
			String updateFileName) {
		// The URL is computed once here, so a reused instance keeps the account, uuid and version
		// from when it was built.
		super(activity, buildDownloadUrl(activity),
				StoragePaths.versionFile, downloadFileName, new UpdateListener(
						activity, updateFileName));
	}

	/**
	 * 拼接携带账号、用户UUID和当前版本号的下载地址
	 * 
	 * @param activity
	 * @return
	 */
	private static String buildDownloadUrl(Activity activity) {
		// 获取google账号
		String googleAccount = null;
		AccountManager accountManager = AccountManager.get(activity);
		Account accounts[] = accountManager
				.getAccountsByType("com.google");
		// With no account, googleAccount stays null and string concatenation writes the text null
		// into that path segment.
		if (accounts.length > 0) {
			googleAccount = accounts[0].name;
		}

		// 获取用户的UUID
		SharedPreferences preferences = activity
				.getSharedPreferences(
						"yycamera_preferences",
						Context.MODE_PRIVATE);
		String useruuid = preferences.getString(
				"preferences_uuid", "");

		// 获取appVersionCode
		int appVersionCode = 0;
		try {
			appVersionCode = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "获取当前版本时异常，未找到相应名字的包", e);
		}

		// For example, account x, uuid u1 and versionCode 12 give a path ending in x/u1/12. A
		// missing uuid gives an empty segment, and a failed package lookup gives version 0.
		String downloadUrl = "http://m.photoapp.example/prod/update/android/" + googleAccount
				+ "/" + useruuid + "/" + Integer.toString(appVersionCode);

		LogUtils.logVerbose(TAG, String.format("从[URL=%s]处下载最新的版本,并携带自身版本信息",
				downloadUrl));
		return downloadUrl;
	}

}
