package info.obreren.yycamera;

import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.albumdb.ImageInfoDao;
import info.obreren.yycamera.migration.DatabaseMigrator;
import info.obreren.yycamera.support.ScanListenerAdapter;

class HomeInitTask extends ScanListenerAdapter {
    final Home home;

    HomeInitTask(Home paramHome) {
        this.home = paramHome;
    }

    /**
     * Runs when the scan is done. Missing albums are removed before folders are synced, and the old
     * database is migrated last.
     */
    @Override
    public void onScanComplete() {
        AlbumDb.removeMissingLocalAlbums(this.home);
        ImageInfoDao.syncFolders(this.home);
        DatabaseMigrator.migrateOldDatabase(this.home);
    }
}
