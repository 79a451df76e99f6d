/*
 * Names the content URI and the columns of the pic_today table, all TEXT: a date, the original and
 * thumbnail image URLs, a title, desc and full_desc. Because the date is TEXT, it is compared as a
 * string, not as a number.
 */
package info.obreren.yycamera.database;

import android.net.Uri;
import android.provider.BaseColumns;

public interface PicTodayColumns extends BaseColumns {

    public static final Uri contentUri = Uri.parse("content://info.obreren.yycamera.pic_today/pic_today");
    public static final String[] date = new String[] { "date", "TEXT" };
    public static final String[] origImageUrl = new String[] { "orig_image_url", "TEXT" };
    public static final String[] thumbImageUrl = new String[] { "thumb_image_url", "TEXT" };
    public static final String[] title = new String[] { "title", "TEXT" };
    public static final String[] desc = new String[] { "desc", "TEXT" };
    public static final String[] fullDesc = new String[] { "full_desc", "TEXT" };
}
