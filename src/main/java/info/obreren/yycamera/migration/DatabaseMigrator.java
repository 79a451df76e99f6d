/*
 * Reads the old database version recorded in the "yycamera_preferences" file, runs the
 * account-binding and favorite-gallery migrations when a positive version is stored, then resets
 * the record to -1. Each migration checks the version range it handles.
 */
package info.obreren.yycamera.migration;

import android.content.Context;
import android.content.SharedPreferences;

import info.obreren.yycamera.utils.LogUtils;

public class DatabaseMigrator {

    private static final String logTag = DatabaseMigrator.class.getName();

    public static void migrateOldDatabase(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("yycamera_preferences", Context.MODE_PRIVATE);
        // -1 is the value for "nothing recorded"; 0 or below skips both migrations.
        int oldDatabaseVersion = preferences.getInt("preferences_old_database_version", -1);
        LogUtils.logError(logTag, "******************** oldDatabaseVersion = " + oldDatabaseVersion);
        // 只有记录了旧数据库版本(大于0)时, 才进行数据迁移.
        if (oldDatabaseVersion > 0) {
            AccountBindingMigration.migrateAccountBinding(context, oldDatabaseVersion);
            FavoriteGalleryMigration.migrateFavoriteGalleries(context, oldDatabaseVersion);
        }
        // Reached only if neither migration threw; otherwise the version stays stored and the next
        // call retries. apply() writes asynchronously.
        preferences.edit().putInt("preferences_old_database_version", -1).apply();
    }

}
