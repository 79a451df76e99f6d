package info.obreren.yycamera.provider;

import android.net.Uri;

public interface StatisticContract {

    /** 
     * The content URI for statistic message,used to operate database with ContentProvider.
     */
    public static final Uri STATISTIC_URI = Uri.parse("content://info.obreren.yycamera.statistic/statistic");
}
