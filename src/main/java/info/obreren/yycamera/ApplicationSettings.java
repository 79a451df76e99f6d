/*
 * Settings screen built from the preferences XML. It shows watermark values, the app version and
 * the binding state of three sharing platforms as preference summaries. Clicks clean the cache,
 * check for updates, open feedback, recalibrate the front camera, or bind, rebind and unbind
 * accounts. Binding state lives in the account_binding content provider: queryAccount reads it and
 * treats a non-empty login context as bound, and unbindAccount clears it. Login screens start with
 * request codes 1, 2 and 3, and onActivityResult and onResume then refresh the summaries.
 */
package info.obreren.yycamera;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import info.obreren.yycamera.database.AccountBindingColumns;
import info.obreren.yycamera.database.BindingEntry;
import info.obreren.yycamera.platform.baidu.BaiduBaopanLogin;
import info.obreren.yycamera.platform.sina.SinaWeiboLogin;
import info.obreren.yycamera.platform.tencent.TencentWeiboLogin;
import info.obreren.yycamera.services.DownloadBinder;
import info.obreren.yycamera.update.VersionChecker;
import info.obreren.yycamera.update.VersionInfo;
import info.obreren.yycamera.utils.AppSession;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.CloudHelper;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.utils.SystemUtils;

public class ApplicationSettings extends PreferenceActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener, StoragePaths {

    private static final String TAG = ApplicationSettings.class.getName();
    /**
     * Holds the indeterminate dialog shown by the cache-clean and update-check branches of
     * onPreferenceTreeClick. It is replaced on each such click, just before the worker thread for
     * that click starts with this activity.
     */
    ProgressDialog progressDialog = null;
    /**
     * Receives the codes that checkForUpdate posts: 110 carrying a VersionInfo when a newer build
     * exists, 100 when the app is up to date, and 120 when the check fails.
     */
    Handler handler = new SettingsHandler(this);
    /**
     * The app's own yycamera_preferences file, which is separate from defaultPrefs, the file
     * behind the preference screen. onSharedPreferenceChanged copies the Baidu auto-upload flag
     * from defaultPrefs into this file.
     */
    private SharedPreferences appPrefs;
    private SharedPreferences defaultPrefs;
    private Preference aboutPref;
    /**
     * The two watermark entries. Their summaries mirror the stored text: onCreate sets them, and
     * onSharedPreferenceChanged updates them after each edit.
     */
    private EditTextPreference watermarkTextPref;
    private EditTextPreference watermarkSizePref;
    private Button returnButton;
    /**
     * The three account-binding entries. onResume and onActivityResult rewrite their summaries to
     * show the binding state.
     */
    Preference sinaPref;
    Preference tencentPref;
    Preference baiduPref;
    String pendingString;
    DownloadBinder service;
    /**
     * Read by onDestroy to decide whether serviceConnection has to be unbound.
     */
    boolean serviceBound;
    private ServiceConnection serviceConnection = new SettingsServiceConnection(this);

    /**
     * Unbinds the bound account of the given platform.
     */
    int unbindAccount(int platformId) {
        // Updates the row addressed as id/<platformId> under the account_binding URI, so
        // platformId is a row id and not a platform code. Setting status to 0 and emptying the
        // login context makes the later queryAccount checks see this platform as unbound. Returns
        // the number of rows updated, which is 0 when no row has that id.
        ContentValues values = new ContentValues();
        // set status to off
        values.put(AccountBindingColumns.status[0], "0");
        LogUtils.logVerbose(TAG, "解除帐号绑定: platformId=" + platformId);
        // clear login context
        values.put(AccountBindingColumns.loginContext[0], "");
        Uri uri = Uri.withAppendedPath(AccountBindingColumns.contentUri, "id/" + platformId);
        return getContentResolver().update(uri, values, null, null);
    }

    /**
     * Unbinds the account of the given platform (its account_binding _id) behind a wait dialog.
     */
    final void waitDialog(int platformId) {
        // The dialog is indeterminate and is dismissed as soon as the update returns; both steps
        // run on the calling thread.
        ProgressDialog dialog = ProgressDialog.show(this, getString(StringIds.wait),
                getString(StringIds.dialog_cancle_binding), true);
        unbindAccount(platformId);
        dialog.dismiss();
    }

    /**
     * Retrieves the bound account information for the given platform code.
     */
    private BindingEntry queryAccount(String code) {
        Uri accountsUri = AccountBindingColumns.contentUri;
        // Selects rows by code through a bound parameter and sorts them oldest first by _id, so
        // only the earliest row is used when several rows share a code. managedQuery ties the
        // cursor to this activity's lifecycle, which is why the cursor is not closed here.
        Cursor cursor = managedQuery(accountsUri,
                new String[] {AccountBindingColumns.code[0],
                              AccountBindingColumns.status[0],
                              AccountBindingColumns.loginContext[0]},
                AccountBindingColumns.code[0] + "=?", new String[] {code},
                "_id ASC");
        // Returns null for a null or empty cursor. Column 0 (the code) goes into name and column 2
        // (the login context) goes into sortKey. Callers test sortKey for emptiness to decide
        // whether the platform is bound.
        BindingEntry entry = null;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            entry = new BindingEntry();
            entry.setName(cursor.getString(0));
            entry.setSortKey(cursor.getString(2));
        }
        return entry;
    }

    /**
     * Runs synchronously and reports its outcome only through handler messages. VersionChecker
     * receives the installed versionCode, the screen metrics and the stored preferences_uuid,
     * which is empty when it was never saved. Example: an installed versionCode of 12 and a
     * returned version of 13 posts message 110 with that VersionInfo; a returned 12 or lower posts
     * 100.
     */
    final void checkForUpdate() {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
            int version = packageInfo.versionCode;
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            SharedPreferences preferences = getSharedPreferences("yycamera_preferences",
                    Context.MODE_PRIVATE);
            VersionInfo versionInfo = new VersionChecker().checkVersion(version, metrics,
                    preferences.getString("preferences_uuid", ""), this);
            if (versionInfo.getVersionCode() > version) {
                Message msg = handler.obtainMessage(110, versionInfo);
                handler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = 100;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            // Any failure, such as a failed package lookup or a failed check, is reported as
            // message 120 and is not rethrown.
            Log.e(TAG, "检查更新过程中发生异常：", e);
            Message msg = new Message();
            msg.what = 120;
            handler.sendMessage(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful returns are handled, so a cancelled login leaves the summary as it was.
        // AppSession.refresh runs on every successful result, whichever platform it came from.
        if (resultCode == RESULT_OK) {
            AppSession.refresh();
            // The request codes match the startActivityForResult calls in onPreferenceTreeClick: 1
            // is Sina Weibo, 2 is Tencent Weibo and 3 is Baidu. The summary is set only when the
            // row now holds a login context. onResume runs afterwards and may replace it with the
            // user-name form.
            if (requestCode == 1) {
                BindingEntry entry = queryAccount("sina_weibo");
                if (entry != null && !TextUtils.isEmpty(entry.getSortKey())) {
                    sinaPref.setSummary(getString(StringIds.applicationSettings_sinaAccountBindedSummary));
                }
            } else if (requestCode == 2) {
                BindingEntry entry = queryAccount("tencent_weibo");
                if (entry != null && !TextUtils.isEmpty(entry.getSortKey())) {
                    tencentPref.setSummary(getString(StringIds.applicationSettings_tencentAccountBindedSummary));
                }
            } else if (requestCode == 3) {
                BindingEntry entry = queryAccount("baidu_baopan");
                if (entry != null && !TextUtils.isEmpty(entry.getSortKey())) {
                    baiduPref.setSummary(getString(StringIds.applicationSettings_baiduAccountBindedSummary));
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SystemUtils.disableStrictMode();
        // The custom title must be requested before addPreferencesFromResource installs the
        // content, and setFeatureInt can only fill the title afterwards, so these steps must keep
        // this order.
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        CloudHelper.onEvent(this, "AppSettingUseCount");
        addPreferencesFromResource(Xml.preferences);
        getWindow()
                .setFeatureInt(Window.FEATURE_CUSTOM_TITLE, Layout.preference_title);
        returnButton = (Button)findViewById(ViewIds.preferenceTitle_returnBack);
        returnButton.setOnClickListener(new FinishClickListener(this));
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // While this activity lives, watermark edits and the Baidu auto-upload switch are routed
        // to onSharedPreferenceChanged.
        defaultPrefs.registerOnSharedPreferenceChangeListener(this);
        appPrefs = getSharedPreferences("yycamera_preferences", Context.MODE_PRIVATE);
        sinaPref = (Preference) findPreference(getString(StringIds.preference_sina_account_binding));
        tencentPref = (Preference) findPreference(getString(StringIds.preference_tencent_account_binding));
        baiduPref = (Preference) findPreference(getString(StringIds.preference_baidu_account_binding));
        aboutPref = (Preference) findPreference(getString(StringIds.preference_about_us));

        watermarkTextPref = (EditTextPreference) findPreference(getString(StringIds.preference_water_mark_text));
        watermarkSizePref = (EditTextPreference) findPreference(getString(StringIds.preference_water_mark_text_size));
        // Summaries start from the stored text. The null checks cover the case where
        // findPreference does not find a key.
        if (watermarkTextPref != null) {
            watermarkTextPref.setSummary(watermarkTextPref.getText());
        }
        if (watermarkSizePref != null) {
            watermarkSizePref.setSummary(watermarkSizePref.getText());
        }

        PackageManager pm = getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
            String version = packageInfo.versionName;
            // The about entry shows a label followed by versionName. If the package lookup throws,
            // the entry shows a fallback text instead.
            aboutPref.setSummary(getString(StringIds.now_app_version) + version);
        } catch (Exception e) {
            Log.e(TAG, "获取本地应用程序版本号发生异常", e);
            aboutPref.setSummary(getString(StringIds.no_version_info));
        }

        // On devices without a front camera, the calibration entry is removed from the other
        // group, so it cannot be clicked there.
        if (!SystemUtils.hasFrontCamera()) {
            Preference preference = findPreference(getString(StringIds.camera_regulate));
            PreferenceGroup other = (PreferenceGroup) findPreference(getString(StringIds.other));
            other.removePreference(preference);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbindService throws IllegalArgumentException for a connection that is not bound, which
        // is why the flag is checked first.
        if (serviceBound) {
            unbindService(serviceConnection);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, but the event still goes to super, and the result from super
        // is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.b.a.a_2.a(this);
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        boolean processed = true;
        // Dispatches on the clicked key. CleanCache is a literal key, while the other keys come
        // from string resources. Every branch except the download-in-progress one falls through to
        // super, and the result from super is what this method returns.
        String key = preference.getKey();
        if (TextUtils.equals(key, "CleanCache")) {
            progressDialog = ProgressDialog.show(this, getString(StringIds.tips), getString(StringIds.on_cache_cleaning),
                    true);
            new Thread(new CacheCleanTask(this)).start();
        } else if (TextUtils.equals(key, getString(StringIds.preference_check_update))) {
            // A pending APK download, flagged in yycamera_preferences, blocks a new check. This
            // branch shows a toast and returns true at once without calling super.
            if (appPrefs.getBoolean("preferences_apkDownloading", false)) {
                Toast.makeText(this, getString(StringIds.on_downloading), Toast.LENGTH_SHORT).show();
                return processed;
            } else if (!SystemUtils.isNetworkAvailable(this)) {
                // With no network, the user is offered wireless settings or later, and no check
                // starts.
                new AlertDialog.Builder(this)
                        .setTitle(getString(StringIds.tips))
                        .setMessage(getString(StringIds.network_unavalible))
                        .setPositiveButton(getString(StringIds.go),
                                new SettingsWirelessSettingsListener(this))
                        .setNegativeButton(getString(StringIds.later),
                                new CancelDialogListener(this)).show();
            } else {
                // With the network up and no download pending, the dialog is stored in
                // progressDialog before SettingsDismissRunnable starts on its own thread.
                progressDialog = ProgressDialog.show(this, getString(StringIds.tips), getString(StringIds.on_checking),
                        true);
                new Thread(new SettingsDismissRunnable(this)).start();
            }
        } else if (TextUtils.equals(key, getString(StringIds.preference_about_us))) {
            new AlertDialog.Builder(this).setTitle(getString(StringIds.about_welcome_1)).setMessage(StringIds.welcome)
                    .setPositiveButton(getString(StringIds.ok), new SettingsNoOpClickListener(this)).show();
        } else if (TextUtils.equals(key, getString(StringIds.preference_sina_account_binding))) {
            // A platform counts as bound when its row exists and the login context held in sortKey
            // is non-empty. If bound, a dialog offers change account or unbind, in that order.
            // Otherwise the Sina login screen opens with request code 1 and a from extra naming
            // this class.
            BindingEntry entry = queryAccount("sina_weibo");
            String opChangeAccount = getString(StringIds.ops_change_acc);
            String opUnbind = getString(StringIds.ops_unbind);
            if (entry != null && !TextUtils.isEmpty(entry.getSortKey())) {
                new AlertDialog.Builder(this).setTitle(getString(StringIds.select_ops))
                        .setItems(new String[] {opChangeAccount, opUnbind},
                                new SettingsSinaBindClickListener(this))
                        .setNegativeButton(getString(StringIds.cancle), new SettingsDialogListener(this)).show();
            } else {
                Intent intent = new Intent(this, SinaWeiboLogin.class);
                intent.putExtra("from", ApplicationSettings.class.getName());
                startActivityForResult(intent, 1);
            }
        } else if (TextUtils.equals(key, getString(StringIds.preference_tencent_account_binding))) {
            // Same flow for Tencent Weibo, with request code 2 and its own listeners.
            BindingEntry entry = queryAccount("tencent_weibo");
            String opChangeAccount = getString(StringIds.ops_change_acc);
            String opUnbind = getString(StringIds.ops_unbind);
            if (entry != null && !TextUtils.isEmpty(entry.getSortKey())) {
                new AlertDialog.Builder(this).setTitle(getString(StringIds.select_ops))
                        .setItems(new String[] {opChangeAccount, opUnbind},
                                new TencentBindListener(this))
                        .setNegativeButton(getString(StringIds.cancle), new SettingsDismissListener(this)).show();
            } else {
                Intent intent = new Intent(this, TencentWeiboLogin.class);
                intent.putExtra("from", ApplicationSettings.class.getName());
                startActivityForResult(intent, 2);
            }
        } else if (TextUtils.equals(key, getString(StringIds.preference_baidu_account_binding))) {
            // Same flow for Baidu, with request code 3 and its own listeners.
            BindingEntry entry = queryAccount("baidu_baopan");
            String opChangeAccount = getString(StringIds.ops_change_acc);
            String opUnbind = getString(StringIds.ops_unbind);
            if (entry != null && !TextUtils.isEmpty(entry.getSortKey())) {
                new AlertDialog.Builder(this).setTitle(getString(StringIds.select_ops))
                        .setItems(new String[] {opChangeAccount, opUnbind},
                                new BaiduBindListener(this))
                        .setNegativeButton(getString(StringIds.cancle), new SettingsNoopListener(this)).show();
            } else {
                Intent intent = new Intent(this, BaiduBaopanLogin.class);
                intent.putExtra("from", ApplicationSettings.class.getName());
                startActivityForResult(intent, 3);
            }
        } else if (TextUtils.equals(key, getString(StringIds.user_feedback))) {
            Intent intent = new Intent(this, Feedback.class);
            startActivity(intent);
        } else if (TextUtils.equals(key, getString(StringIds.camera_regulate))) {
            // Checks again for a front camera even though onCreate already removes this entry on
            // devices that have none.
            if (SystemUtils.hasFrontCamera()) {
                SharedPreferences.Editor editor = getSharedPreferences("yycamera_preferences", Context.MODE_PRIVATE).edit();
                int frontCameraId = SystemUtils.getFrontCameraId();
                LogUtils.logVerbose(TAG, "前置摄像头id: pref_camera_id_key = " + frontCameraId);
                // The front camera id is stored as a string under pref_camera_id_key in the
                // default preferences and committed immediately.
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putString("pref_camera_id_key", Integer.toString(frontCameraId)).commit();

                // Clears the saved front-camera orientation, mirror and first-run values from
                // yycamera_preferences and commits them before the camera activity starts, so that
                // activity starts after they are cleared.
                editor.remove("preferences_front_camera_orientation");
                editor.remove("preferences_front_camera_picture_orientation");
                editor.remove("preferences_camera_is_first_run");
                editor.remove("preferences_front_camera_to_process_is_first_run");
                editor.remove("preferences_front_camera_picture_mirror_orientation");
                editor.commit();
                AppUtils.startCameraActivity(this, true, null);
            }
        }
        processed = super.onPreferenceTreeClick(preferenceScreen, preference);
        return processed;
    }

    @Override
    protected void onResume() {
        LogUtils.logVerbose(TAG, "on resume");
        super.onResume();
        com.b.a.a_2.b(this);
        // For each platform with a non-empty login context, the context is split on commas and its
        // userName value is placed between the two accountBindedWithUserName strings. Example: a
        // userName of user42 gives prefix + user42 + suffix. With no userName, the plain bound
        // text is used. Unbound platforms keep their current summary.
        BindingEntry sinaEntry = queryAccount("sina_weibo");
        if (sinaEntry != null && !TextUtils.isEmpty(sinaEntry.getSortKey())) {
            String userName = (String) AppUtils.parseLoginContext(sinaEntry.getSortKey(), ",").get("userName");
            String summaryText = getString(StringIds.applicationSettings_accountBinded);
            if (!TextUtils.isEmpty(userName)) {
                StringBuilder sb = new StringBuilder(getString(StringIds.applicationSettings_accountBindedWithUserName));
                sb.append(userName).append(getString(StringIds.applicationSettings_accountBindedWithUserName2));
                summaryText = sb.toString();
            }
            sinaPref.setSummary(summaryText);
        }

        // Same steps as for Sina, applied to Tencent Weibo.
        BindingEntry tencentEntry = queryAccount("tencent_weibo");
        if (tencentEntry != null && !TextUtils.isEmpty(tencentEntry.getSortKey())) {
            String userName = (String) AppUtils.parseLoginContext(tencentEntry.getSortKey(), ",").get("userName");
            String summaryText = getString(StringIds.applicationSettings_accountBinded);
            if (!TextUtils.isEmpty(userName)) {
                StringBuilder sb = new StringBuilder(getString(StringIds.applicationSettings_accountBindedWithUserName));
                sb.append(userName).append(getString(StringIds.applicationSettings_accountBindedWithUserName2));
                summaryText = sb.toString();
            }
            tencentPref.setSummary(summaryText);
        }

        BindingEntry baiduEntry = queryAccount("baidu_baopan");
        if (baiduEntry != null && !TextUtils.isEmpty(baiduEntry.getSortKey())) {
            // the login context may hold credentials, so only its presence is logged
            LogUtils.logVerbose(TAG, "baidu account bound");
            String userName = (String) AppUtils.parseLoginContext(baiduEntry.getSortKey(), ",").get("userName");
            String summaryText = getString(StringIds.applicationSettings_accountBinded);
            if (!TextUtils.isEmpty(userName)) {
                StringBuilder sb = new StringBuilder(getString(StringIds.applicationSettings_accountBindedWithUserName));
                sb.append(userName).append(getString(StringIds.applicationSettings_accountBindedWithUserName2));
                summaryText = sb.toString();
            }
            baiduPref.setSummary(summaryText);
        }
    }

    /**
     * The callback method when the values of preferences in default xml file
     * was changed.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The key is compared case-insensitively against each resource key; a key that matches
        // none of them changes nothing.
        String value = "";
        // watermark text size.
        if (getString(StringIds.preference_water_mark_text_size).equalsIgnoreCase(key)) {
            value = watermarkSizePref.getText();
            // Only whole decimal integers are kept. For example, 24 stays 24, while 24px, an empty
            // text or a null text falls back to 30. The resulting value is written back and shown
            // as the summary in every case.
            try {
                int i = Integer.parseInt(value);
            } catch (Exception e) {
                value = "30";
            }
            watermarkSizePref.setText(value);
            watermarkSizePref.setSummary(value);
        }
        // watermark text.
        else if (getString(StringIds.preference_water_mark_text).equalsIgnoreCase(key)) {
            value = watermarkTextPref.getText();
            watermarkTextPref.setSummary(value);
        }
        // Auto Upload File to Baidu Disk
        else if (getString(StringIds.preference_baidu_disk_auto_upload).equalsIgnoreCase(key)) {
            // The switch is edited through defaultPrefs, so its value, defaulting to false, is
            // mirrored into appPrefs under the same key.
            boolean autoUpload2BaiduDisk = defaultPrefs.getBoolean(
                    getString(StringIds.preference_baidu_disk_auto_upload), false);
            appPrefs.edit().putBoolean(getString(StringIds.preference_baidu_disk_auto_upload), autoUpload2BaiduDisk).commit();
        }
    }
}
