package info.obreren.yycamera.utils;

import android.database.Cursor;

/**
 * 表示回来查询得到的结果Cursor，并对其进行相应的处理（比如对结果迭代遍历，包装为一个对象返回）
 */
public interface CursorCallback {
    /**
     * @param cursor 查询得到的结果
     * @return The Object created by cursorRunnable interface.
     */
    Object handle(Cursor cursor);
}
