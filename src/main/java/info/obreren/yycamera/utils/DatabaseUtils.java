package info.obreren.yycamera.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import info.obreren.yycamera.TuyayaApplication;
import info.obreren.yycamera.provider.ImageDatabaseHelper;
import info.obreren.yycamera.provider.YycameraDatabaseHelper;

/**
 * 数据存取的工具类。方便调用执行SQL语句、查询SQL并处理返回结果的等操作。
 * <p>如果传入的Context是Activity或Service， 都会从Application中获取数据库帮助类
 * 来执行SQL语句。如果直接传入Application，可以直接根据其持有的DatabaseHelper实例
 * 来执行SQL语句.</p>
 */
public class DatabaseUtils {

    /**
     * 根据Context的情况来获取{@link YycameraDatabaseHelper}主DB类型的数据存取类。<br>
     * Application中存放了数据库帮助类，如果传入的是Activity或Service则会从其Application中
     * 取出{@code DatabaseHelper}实例。
     *
     * @param context
     * @return the {@link YycameraDatabaseHelper} for this context, or null.
     */
    public static YycameraDatabaseHelper getPrimaryHelper(Context context) {
        // The application must be a TuyayaApplication, or the cast throws ClassCastException.
        // Other Context types, such as wrappers, return null.
        if (context instanceof Activity) {
            return ((TuyayaApplication) ((Activity) context).getApplication()).getDatabase();
        }
        if (context instanceof Service) {
            return ((TuyayaApplication) ((Service) context).getApplication()).getDatabase();
        }
        if (context instanceof Application) {
            return ((TuyayaApplication) context).getDatabase();
        }
        return null;
    }

    /**
     * 根据Context的情况来获取{@link ImageDatabaseHelper}辅助DB类型的数据存取类。<br>
     * Application中存放了数据库帮助类，如果传入的是Activity或Service则会从其Application中
     * 取出{@code DatabaseHelper}实例。
     *
     * @param context
     * @return the {@link ImageDatabaseHelper} for this context, or null.
     */
    public static ImageDatabaseHelper getSecondaryHelper(Context context) {
        if (context instanceof Activity) {
            return ((TuyayaApplication) ((Activity) context).getApplication()).getStoreProvider();
        }
        if (context instanceof Service) {
            return ((TuyayaApplication) ((Service) context).getApplication()).getStoreProvider();
        }
        if (context instanceof Application) {
            return ((TuyayaApplication) context).getStoreProvider();
        }
        return null;
    }

    /**
     * 执行SQL，并由operation来控制后续操作。
     *
     * @param context   传入activity, service或者application类型
     * @param whichDb   取值0或1，表示使用主DB或辅助DB
     * @param sql       要执行的sql
     * @param array     sql参数
     * @param operation 执行sql后的操作的回调接口
     * @return operation执行的返回值
     */
    public synchronized static Object execute(Context context, int whichDb, String sql, Object[] array, DatabaseOperation operation) {
        // Synchronized on the class, so execute and query never overlap. whichDb 0 selects the
        // primary DB, and any other value selects the secondary.
        Object result = null;
        boolean closeDb = false;
        SQLiteOpenHelper openHelper;
        if (whichDb == 0) {
            openHelper = DatabaseUtils.getPrimaryHelper(context);
            // With no application helper, a temporary helper is created and closed before
            // returning.
            if (null == openHelper) {
                openHelper = new YycameraDatabaseHelper(context);
                closeDb = true;
            }
        } else {
            openHelper = DatabaseUtils.getSecondaryHelper(context);
            if (null == openHelper) {
                openHelper = new ImageDatabaseHelper(context);
                closeDb = true;
            }
        }

        SQLiteDatabase db = openHelper.getWritableDatabase();
        try {
            // A null array runs the SQL without bind arguments.
            if ((array == null)) {
                db.execSQL(sql);
            } else {
                db.execSQL(sql, array);
            }

            // operation must finish with db before returning, because db is closed right after it.
            if (operation != null) {
                result = operation.perform(db);
            }
        } finally {
            // The database is closed even when it comes from the shared application helper, and
            // also when execSQL or operation throws.
            db.close();
            if (closeDb) {
                openHelper.close();
            }
        }

        return result;
    }

    /**
     * 执行查询sql，并对结果结果Cursor执行相关操作。<br/>
     * 传入activity、service或application类的context，有助于直接从application类中
     * 获取数据库帮助类操作数据库，而不用每次都重新创建数据库帮助类。
     *
     * @param context          the context.
     * @param whichDb          取值0或1，表示使用主DB或辅助DB
     * @param query            要执行的查询语句sql
     * @param selectionArgs    指定的Where子句中包含?的参数。
     * @param cursorRunnable   执行query后操作的回调接口
     * @return the Object created by cursorRunnable interface
     */
    public synchronized static Object query(Context context, int whichDb, String query, String[] selectionArgs, CursorCallback cursorRunnable) {
        // Uses the same helper selection and locking as execute.
        boolean closeDb = false;
        SQLiteOpenHelper openHelper;
        if (whichDb == 0) {
            openHelper = DatabaseUtils.getPrimaryHelper(context);
            if (null == openHelper) {
                openHelper = new YycameraDatabaseHelper(context);
                closeDb = true;
            }
        } else {
            openHelper = DatabaseUtils.getSecondaryHelper(context);
            if (null == openHelper) {
                openHelper = new ImageDatabaseHelper(context);
                closeDb = true;
            }
        }

        SQLiteDatabase db = openHelper.getReadableDatabase();
        Cursor cursor = null;
        Object result = null;
        try {
            cursor = db.rawQuery(query, selectionArgs);
            if (cursorRunnable != null) {
                // The cursor is closed after handle returns, so the callback must copy data out and
                // not return the cursor itself.
                result = cursorRunnable.handle(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            db.close();
            if (closeDb) {
                openHelper.close();
            }
        }
        return result;
    }
}
