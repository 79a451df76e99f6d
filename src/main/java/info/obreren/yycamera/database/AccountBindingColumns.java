/*
 * Names the content URI and the columns of the account binding table, each column as a two-element
 * array; _ID comes from BaseColumns.
 */
package info.obreren.yycamera.database;

import android.net.Uri;
import android.provider.BaseColumns;

public class AccountBindingColumns implements BaseColumns {
	public static final Uri contentUri = Uri.parse("content://info.obreren.yycamera/account_binding");

	/**
	 * Index 0 holds the column name and index 1 its SQL type, the same layout the other column
	 * classes here use.
	 */
	public static final String[] code = new String[]{"code", "TEXT"};
	public static final String[] platform = new String[]{"platform", "TEXT"};
	public static final String[] subPlatform = new String[]{"sub_platform", "TEXT"};

	public static final String[] status = new String[]{"status", "TEXT"};
	public static final String[] loginContext = new String[]{"login_context", "TEXT"};
	/**
	 * Both time columns are typed TIMESTAMP, unlike the INTEGER times in the image tables.
	 */
	public static final String[] createdTime = new String[]{"created_time", "TIMESTAMP"};
	public static final String[] lastModifiedTime = new String[]{"last_modified_time", "TIMESTAMP"};

    public static final String[] platformIcon = new String[] { "platform_icon", "TEXT" };
    public static final String[] platformBindingActivity = new String[] { "platform_binding_activity", "TEXT" };
    public static final String[] platformApplication = new String[] { "platform_application", "TEXT" };
}
