package info.obreren.yycamera.utils;

import android.database.sqlite.SQLiteDatabase;

/**
 * 执行数据库操作
 */
public interface DatabaseOperation {
    /**
     * @param db 执行sql后的数据库
     * @return 看具体情况
     */
    Object perform(SQLiteDatabase db);
}
