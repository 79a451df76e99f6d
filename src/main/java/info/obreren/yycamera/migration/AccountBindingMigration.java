/*
 * Migrates the account_binding table for databases recorded before version 25 by blanking the
 * login context of one row. If that update throws, the table is dropped and re-created empty with
 * the full column set. DatabaseMigrator calls this only with a positive recorded version.
 */
package info.obreren.yycamera.migration;

import android.content.Context;

import info.obreren.yycamera.utils.DatabaseOperation;
import info.obreren.yycamera.utils.DatabaseUtils;
import info.obreren.yycamera.utils.LogUtils;

/**
 * <p/>
 * 处理帐号绑定表数据迁移的工具类.
 * <p/>
 */
public class AccountBindingMigration {

    // ------------ CONSTANTS -----------
    private static final String logTag = AccountBindingMigration.class.getName();

    // ------------ IMPLEMENTATION -----------
    /**
     * 帐号绑定表的迁移工具. 迁移失败时删除帐号绑定表.
     *
     * @param context 数据库连接的上下文.
     * @param oldDatabaseVersion 迁移前, 数据库的版本号. 若小于25, 则执行迁移操作.
     */
    public static void migrateAccountBinding(Context context, int oldDatabaseVersion) {
        // Version 24 runs the migration; 25 and above return without touching the table.
        if (oldDatabaseVersion < 25) {
            try {
                LogUtils.logWarning(logTag, "准备针对oldDatabaseVersion = " + oldDatabaseVersion + "的帐号绑定表进行数据迁移");
                // Only the row with _id 4 is changed; other rows keep their login_context.
                String statement = "UPDATE account_binding SET login_context = '' WHERE _id = 4;"; // 清空用户登陆信息
                DatabaseUtils.execute(context, 0, statement, (Object[]) null, (DatabaseOperation) null);
            } catch (Throwable t) {
                // The fallback below discards every binding row, not just the one the update
                // targeted.
                LogUtils.logExceptionWithContext(context, logTag, "帐号绑定数据迁移[migrate01]出错,改为执行表删除操作。", t);
                // The drop and create sit outside any try, so a failure here propagates to the
                // caller and skips the remaining migration steps.
                String deleteTableStatement = "DROP TABLE IF EXISTS account_binding;";
                DatabaseUtils.execute(context, 0, deleteTableStatement, (Object[]) null, (DatabaseOperation) null);
                String createTableStatement = "CREATE TABLE IF NOT EXISTS account_binding (_id INTEGER PRIMARY KEY, code TEXT, platform TEXT, sub_platform TEXT, status INTEGER, login_context TEXT, created_time TIMESTAMP, last_modified_time TIMESTAMP, platform_icon TEXT, platform_binding_activity TEXT, platform_application TEXT);";
                DatabaseUtils.execute(context, 0, createTableStatement, (Object[]) null, (DatabaseOperation) null);
            }
        }
    }

}
