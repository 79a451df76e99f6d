/*
 * Reads, writes and increments string statistic values stored through StatisticProvider under a
 * text key. A read queries the provider's statistic URI for the matching key, a write updates a
 * URI that ends with the key, and increaseStatistic chains the two.
 */
package info.obreren.yycamera.database;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import info.obreren.yycamera.provider.StatisticProvider;
import info.obreren.yycamera.utils.LogUtils;

public class StatisticHelper {

    private static final String TAG = StatisticHelper.class.getName();

    public static String getStatisticItem(Activity activity, String key) {
        // managedQuery hands the cursor to the activity, which manages its lifecycle, so it is not
        // closed here. If several rows match, the first in key order wins.
        Cursor c = activity.managedQuery(StatisticProvider.STATISTIC_URI,
                new String[] { "statistic_key", "statistic_value" },
                "statistic_key=?", new String[] { key },
                "statistic_key ASC");
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            LogUtils.logVerbose(TAG, "Statistic key = " + c.getString(0));
            LogUtils.logVerbose(TAG, "Statistic value = " + c.getString(1));
            String value = c.getString(1);
            return value;
        } else {
            String value = null;
            LogUtils.logVerbose(TAG, "****exit getStatisticItem value = " + value);
            return value;
        }
    }

    public static void setStatisticItem(Context context, String key, String value) {
        // The key becomes the last path segment: the key "launch" targets
        // STATISTIC_URI/statistic_key/launch, with no selection arguments.
        Uri uri = Uri.withAppendedPath(StatisticProvider.STATISTIC_URI,
                "statistic_key/" + key);
        ContentValues values = new ContentValues();
        values.put("statistic_value", value);
        context.getContentResolver().update(uri, values, null, null);
    }

    // 统计值加一，没有记录时从 1 开始
    public static void increaseStatistic(Activity activity, String key) {
        String value = StatisticHelper.getStatisticItem(activity, key);
        int valInNum = 1;
        if (!TextUtils.isEmpty(value)) {
            // A stored "4" writes "5"; a non-numeric stored value makes parseInt throw
            // NumberFormatException.
            valInNum = Integer.parseInt(value) + 1;
        }
        LogUtils.logInfo(TAG, "更新统计 key = " + key + " value = " + valInNum);
        StatisticHelper.setStatisticItem(activity, key, Integer.toString(valInNum));
    }
}
