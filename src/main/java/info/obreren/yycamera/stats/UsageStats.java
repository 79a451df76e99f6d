/*
 * Builds a nested JSON report of usage counters. collectStats fills one UsageStats with section
 * objects taken from the statistics store, from the account-binding content provider and from the
 * device's first Google account. Each section reads string values through StatisticHelper and puts
 * 0 or an empty string when a value is empty. A JSONException in any section drops the whole
 * report and collectStats returns null; collectUeData does the same for its own object.
 */
package info.obreren.yycamera.stats;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.database.Cursor;
import android.text.TextUtils;

import info.obreren.yycamera.database.AccountBindingColumns;
import info.obreren.yycamera.database.BindingEntry;
import info.obreren.yycamera.database.StatisticHelper;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.LogUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends JSONObject so each section is itself a JSON object that can be nested directly. The
 * private constructor means only the static collectors create instances.
 */
public class UsageStats extends JSONObject {
    private static final String TAG = UsageStats.class.getName();

    private UsageStats() {

    }

    /**
     * A stored counter that is not numeric makes Integer.parseInt throw NumberFormatException,
     * which is not a JSONException and so passes out of this method.
     */
    public static UsageStats collectStats(Activity context) {
        UsageStats json = new UsageStats();
        try {
            json.put("blog_share_count_platform", collectBlogShareCount(context));
            json.put("blog_binded_platform", collectBlogBinded(context));
            json.put("email", getGoogleAccount(context));
            json.put("uedata", collectUeData(context));
            json.put("camera", collectCameraCount(context));
            json.put("hot_photo", collectHotPhotoCount(context));
            json.put("gallery", collectGalleryCount(context));
        } catch (JSONException e) {
            LogUtils.logErrorWithThrowable(TAG, "构造JSON失败：", e);
            json = null;
        }

        return json;
    }

    private static String getPref(Activity context, String key) {
        return StatisticHelper.getStatisticItem(context, key);
    }

    /**
     * Returns "" when no binding row exists or its sort key is empty. Otherwise the sort key is
     * split on ',' by parseLoginContext and its "userName" entry is returned as is.
     */
    private static String getUserName(String platformCode, Activity context) {
        String userName = "";
        BindingEntry entry = queryAccount(platformCode, context);
        if (entry != null && !TextUtils.isEmpty(entry.getSortKey())) {
            Map<?, ?> bindedCodeMap = AppUtils.parseLoginContext(entry.getSortKey(), ",");
            userName = (String) bindedCodeMap.get("userName");
        }
        return userName;
    }

    /**
     * Reads the first row, by ascending _id, whose code column equals platformCode. The entry is
     * built from columns 0, 1, 2, 3 and 5 of the projection, so reordering the projection breaks
     * these indices. Returns null when no row matches.
     */
    private static BindingEntry queryAccount(String platformCode, Activity context) {
        BindingEntry entry = null;
        Cursor cursor = context.managedQuery(AccountBindingColumns.contentUri, new String[]{
                        "_id", AccountBindingColumns.code[0], AccountBindingColumns.platform[0],
                        AccountBindingColumns.subPlatform[0], AccountBindingColumns.status[0], AccountBindingColumns.loginContext[0],
                        AccountBindingColumns.lastModifiedTime[0]},
                AccountBindingColumns.code[0] + "=?",
                new String[]{platformCode},
                "_id ASC");
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int id = cursor.getInt(0);
            String code = cursor.getString(1).trim();
            String platform = cursor.getString(2).trim();
            String subPlatform = cursor.getString(3).trim();
            String loginContext = cursor.getString(5);
            entry = new BindingEntry(id, code, platform, subPlatform, loginContext);

        }
        return entry;
    }

    /**
     * Only the first account of type "com.google" is reported.
     */
    public static String getGoogleAccount(Activity context) {
        String gmail = "";
        AccountManager am = AccountManager.get(context);
        Account[] accounts = am.getAccountsByType("com.google");
        if (accounts.length > 0) {
            Account account = accounts[0];
            gmail = account.name;

        }
        // An empty result becomes the four-letter text "null", not a JSON null.
        gmail = TextUtils.isEmpty(gmail) ? "null" : gmail;
        return gmail;
    }

    public static UsageStats collectUeData(Activity activity) {
        UsageStats json = new UsageStats();
        try {
            json.put("client_using_count", getClientUsingCount(activity));
        } catch (JSONException e) {
            LogUtils.logErrorWithThrowable(TAG, "构造JSON失败：", e);
            json = null;
        }
        return json;
    }

    /**
     * Stored as an '&'-separated key=value string. When empty, the default
     * "sina_weibo=0&tencent_weibo=0" gives {"sina_weibo":"0","tencent_weibo":"0"}, with the counts
     * as strings.
     */
    private static UsageStats collectBlogShareCount(Activity context) throws JSONException {
        String blog_share_count_platform = StatisticHelper.getStatisticItem(context, "blog_share_count_platform");
        LogUtils.logVerbose(TAG, "aaaaaaaaaaaaaaa=" + blog_share_count_platform);

        blog_share_count_platform = TextUtils.isEmpty(blog_share_count_platform)
                ? "sina_weibo=0&tencent_weibo=0" : blog_share_count_platform;
        Map<String, String> map = AppUtils.parseLoginContext(blog_share_count_platform, "&");
        UsageStats json = new UsageStats();
        for (String key : map.keySet()) {
            json.put(key, map.get(key));
        }
        return json;
    }

    private static UsageStats collectCameraCount(Activity context) throws JSONException {
        UsageStats json = new UsageStats();

        String cameraUsedCount = getPref(context, "camera_used_count");
        String cameraEffectUseCount = getPref(context, "camera_effect_use_count");
        String cameraSaveImageToLocalCount = getPref(context, "camera_save_image_to_local_count");
        String cameraShareImageCount = getPref(context, "camera_share_image_count");

        // The three plain counters are put as integers, while the effect count keeps its stored
        // text.
        json.put("camera_used_count", TextUtils.isEmpty(cameraUsedCount) ? 0 : Integer.parseInt(cameraUsedCount));
        json.put("camera_effect_use_count", TextUtils.isEmpty(cameraEffectUseCount) ? "" : cameraEffectUseCount);
        json.put("camera_save_image_to_local_count",
                TextUtils.isEmpty(cameraSaveImageToLocalCount)
                        ? 0 : Integer.parseInt(cameraSaveImageToLocalCount));
        json.put("camera_share_image_count",
                TextUtils.isEmpty(cameraShareImageCount) ? 0 : Integer.parseInt(cameraShareImageCount));
        return json;
    }

    private static UsageStats collectGalleryCount(Activity context) throws JSONException {
        UsageStats json = new UsageStats();

        String galleryOpenCount = getPref(context, "gallery_open_count");
        String galleryPhotoCount = getPref(context, "gallery_photo_count");

        json.put("gallery_open_count", TextUtils.isEmpty(galleryOpenCount) ? 0 : Integer.parseInt(galleryOpenCount));
        json.put("gallery_photo_count", TextUtils.isEmpty(galleryPhotoCount) ? 0 : Integer.parseInt(galleryPhotoCount));
        return json;
    }

    private static UsageStats collectHotPhotoCount(Activity context) throws JSONException {
        UsageStats json = new UsageStats();

        String hotphotoOpenCount = getPref(context, "hotphoto_open_count");
        String hotphotoReadCount = getPref(context, "hotphoto_read_count");

        String hotphotoCommentCountPlatfrom = getPref(context, "hotphoto_comment_count_platfrom");
        String hotphotoRePostCountPlatfrom = getPref(context, "hotphoto_re_post_count_platfrom");
        String hotphotoSaveImageCountPlatfrom = getPref(context, "hotphoto_save_image_count_platfrom");

        json.put("hotphoto_open_count", TextUtils.isEmpty(hotphotoOpenCount) ? 0 : Integer.parseInt(hotphotoOpenCount));
        json.put("hotphoto_read_count", TextUtils.isEmpty(hotphotoReadCount) ? 0 : Integer.parseInt(hotphotoReadCount));

        // These per-platform values are copied as text without parsing; a missing value becomes an
        // empty string.
        json.put("hotphoto_comment_count_platfrom",
                TextUtils.isEmpty(hotphotoCommentCountPlatfrom) ? "" : hotphotoCommentCountPlatfrom);
        json.put("hotphoto_re_post_count_platfrom",
                TextUtils.isEmpty(hotphotoRePostCountPlatfrom) ? "" : hotphotoRePostCountPlatfrom);
        json.put("hotphoto_save_image_count_platfrom",
                TextUtils.isEmpty(hotphotoSaveImageCountPlatfrom) ? "" : hotphotoSaveImageCountPlatfrom);
        return json;
    }

    private static String getClientUsingCount(Activity context) {
        String clientUsingCount = StatisticHelper.getStatisticItem(context, "client_using_count");
        LogUtils.logVerbose(TAG, "用户打开次数 = " + clientUsingCount);
        // Unlike the counters in the other sections, this one stays a string, "0" by default.
        return TextUtils.isEmpty(clientUsingCount) ? "0" : clientUsingCount;
    }

    /**
     * Reports the bound user name for each of the two platform codes, or "" when that platform has
     * no binding.
     */
    private static Object collectBlogBinded(Activity context) throws JSONException {
        UsageStats json = new UsageStats();
        String sinaWeiboId = getUserName("sina_weibo", context);
        String tencentWeiboId = getUserName("tencent_weibo", context);
        json.put("sina_weibo", sinaWeiboId);
        json.put("tencent_weibo", tencentWeiboId);
        return json;
    }

}
