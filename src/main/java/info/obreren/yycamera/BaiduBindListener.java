/*
 * Handles the choice made in the Baidu account dialog on the settings screen. Item 0 starts the
 * login activity, and item 1 removes everything stored locally for the bound account. Any other
 * item index falls through the switch and does nothing.
 */
package info.obreren.yycamera;

import android.content.DialogInterface;
import android.content.Intent;

import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.albumdb.AlbumPhotoDao;
import info.obreren.yycamera.albumdb.PhotoDao;
import info.obreren.yycamera.database.DeleteOperateSyncColumns;
import info.obreren.yycamera.platform.baidu.BaiduBaopanLogin;
import info.obreren.yycamera.utils.AlbumSync;
import info.obreren.yycamera.utils.AppUtils;

import java.io.File;

class BaiduBindListener implements DialogInterface.OnClickListener {
	final ApplicationSettings settings;
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		switch (which) {
		case 0:
			Intent intent = new Intent(settings, BaiduBaopanLogin.class);
			intent.putExtra("from", ApplicationSettings.class.getName());
			// Request code 3 is the code the settings activity gets back with the login result.
			settings.startActivityForResult(intent, 3);
			break;
		case 1:
			settings.waitDialog(4);
			// delete the .sync folder
			AppUtils.deleteRecursively(new File(StoragePaths.appDir+"/.sync"));
			// delete the database record
			settings.getContentResolver().delete(DeleteOperateSyncColumns.contentUri, null, null);
			// Each removal below uses the same platform code, so albums, gallery albums and photos
			// tied to this account are deleted before the cloud side is told of the unbind.
			AlbumPhotoDao.deleteMappedAlbums(settings.getBaseContext(),
					"baidu_baopan");
			AlbumDb.deleteGalleryAlbums(settings.getBaseContext(),
					"baidu_baopan");
			PhotoDao.deleteByPlatformCode(settings.getBaseContext(), "baidu_baopan");
			AlbumSync.sendUnbindCloud(settings,
					"baidu_baopan");
			// Setting the summary back to the bind prompt shows the account as unbound.
			settings.baiduPref.setSummary(settings.getString(StringIds.bind_baidu_baopan));
			break;
		}
	}
	BaiduBindListener(ApplicationSettings settings) {
		this.settings = settings;
	}
}
