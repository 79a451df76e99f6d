/*
 * Collects static helpers used across the app: string joining and URL encoding for query strings,
 * path and file-name parsing with regular expressions, and copying, moving and deleting
 * java.io.File paths. It also looks up bound accounts through the AccountBindingColumns content
 * provider and launches activities. getTokenFromProvider reads the login context column and hands
 * it to parseLoginContext. startCameraActivity picks the camera screen through isSpecialDevice,
 * SystemUtils and ActivityRegistry. Many failures are logged and reported as null or false rather
 * than thrown.
 */
package info.obreren.yycamera.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import info.obreren.yycamera.AnimResources;
import info.obreren.yycamera.ViewIds;
import info.obreren.yycamera.Layout;
import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.albumdb.AlbumPhotoDao;
import info.obreren.yycamera.albumdb.DeleteLog;
import info.obreren.yycamera.albumdb.OperationDao;
import info.obreren.yycamera.database.AccountBindingColumns;
import info.obreren.yycamera.database.BindingEntry;
import com.aviary.android.feather.library.utils.IOUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;

/**
 * utilities for application, including common utility methods.
 */
public class AppUtils {

    private static final String TAG = AppUtils.class.getName();

    /**
     * 拼装成一个时间戳格式的字符串
     *
     * @return 用于日志打印的字符串(yyyy-MM-dd-HH-mm-ss-SSS)
     */
    public static String getTimestampString() {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads; the result is the date and time fields joined by hyphens, ending in
        // milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");
        String dateStr = sdf.format(new Date());
        return dateStr;
    }

    /**
     * 从登陆信息获得token
     *
     * @param context 上下文
     * @param code    账号在平台中的唯一标识
     * @return AccessToken
     */
    public static String getTokenFromProvider(Context context, String code) {

        Uri uri = AccountBindingColumns.contentUri;
        String[] projection = new String[]{AccountBindingColumns.code[0], AccountBindingColumns.status[0],
                AccountBindingColumns.loginContext[0]};
        // Selects the rows whose code column equals the given code, ordered by _id, and uses only
        // the first one; index 2 is the loginContext column because of the projection order.
        Cursor cur = context.getContentResolver().query(uri, projection, AccountBindingColumns.code[0] + "=?",
                new String[]{code}, "_id ASC");

        String loginContext = null;
        if (cur != null && cur.getCount() > 0) {
            cur.moveToFirst();
            loginContext = cur.getString(2);
        }

        if (cur != null) {
            cur.close();
        }

        String token = null;
        if (!TextUtils.isEmpty(loginContext)) {
            // The login context is a comma-separated list of name=value pairs, so "token=abc,
            // uid=7" yields "abc"; a context with no token entry gives null.
            Map resultMap = parseLoginContext(loginContext, ",");
            token = (String) resultMap.get("token");
        }

        return token;
    }

    /**
     * 从文件路径中获取文件名称
     *
     * @param path 需要匹配的路径
     * @return 匹配到的文件名称，若匹配不到则返回空
     */
    public static String getFileNameFromPath(String path) {
        String filename = null;
        if (!TextUtils.isEmpty(path)) {
            // Greedy ".+" runs up to the last slash, so "/sdcard/dcim/a.jpg" gives "a.jpg". A path
            // with no slash, or whose only slash is its first character, does not match and null
            // is returned.
            Pattern pat = Pattern.compile(".+/(.+)$");
            Matcher mc = pat.matcher(path);
            // The anchored pattern matches at most once, so the loop ends up holding that single
            // match.
            while (mc.find()) {
                filename = mc.group(1);
            }
        }
        return filename;
    }

    /**
     * Build query string from parameters
     *
     * @param params 查询参数
     * @return query string
     */
    public static String buildQueryString(List<NameValuePair> params) {
        StringBuilder builder = new StringBuilder();
        // Each pair is appended as "&name=value"; the value is URL-encoded and the name is written
        // as is.
        for (NameValuePair param : params) {
            builder.append('&');
            builder.append(param.getName());
            builder.append('=');
            builder.append(AppUtils.urlEncode(param.getValue()));
        }
        // substring(1) drops the leading '&', so [(a,1),(b,"x y")] becomes "a=1&b=x%20y".
        return builder.toString().substring(1);
    }

    /**
     * 合并map参数为query string形式
     *
     * @param map       参数集合
     * @param separator 分隔符
     * @return 合并后的参数字符串
     */
    public static String joinMap(Map map, String separator) {

        String str = null;
        // A null or empty map gives null, not an empty string. Pairs follow the map's key
        // iteration order, which for a HashMap is not insertion order, so {a=1, b=2} with "," may
        // give "a=1,b=2" or "b=2,a=1". Keys and values are cast to String.
        if (map != null && map.size() > 0) {
            List<String> tmpList = new ArrayList<String>();

            Iterator iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                String value = (String) map.get(key);
                tmpList.add(key + "=" + value);
            }

            str = TextUtils.join(separator, tmpList);
        }
        return str;
    }

    /**
     * 合并字符串数组
     *
     * @param array     参数集合
     * @param separator 分隔符
     * @return 合并后的参数字符串
     */
    public static String joinArray(Object[] array, String separator) {

        String str = null;
        // A null or empty array gives null; otherwise the elements are joined through their string
        // form.
        if (array != null && array.length > 0) {
            str = TextUtils.join(separator, array);
        }
        return str;
    }

    /**
     * 安装APK程序
     *
     * @param activity 当前Activity
     * @param filePath apk文件存储路径
     */
    public static void installApk(Activity activity, String filePath) {
        Uri uri = Uri.fromFile(new File(filePath));
        // ACTION_VIEW on a file Uri with the APK MIME type lets the system choose an app that
        // handles the package install.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    /**
     * 显示展现相机的Activity
     *
     * @param from            发出Intent的Activity
     * @param isrefresh       是否结束当前Activity
     * @param activityMessage9 Activity通信参数
     */
    @SuppressWarnings("deprecation")
    public static void startCameraActivity(Activity from, boolean isrefresh,
                                           Parcelable activityMessage9) {
        Intent cameraintent;
        int sdkversion = SystemUtils.getSdkVersion();
        // Chooses the camera screen by device and API level. A device in the special list always
        // gets compatible_camera. Otherwise API 10 (GINGERBREAD_MR1) and above gets
        // standard_camera, API 8 to 9 gets compatible_camera, and anything older gets
        // deprecated_camera. For example, API 9 on an unlisted device resolves "compatible_camera"
        // through ActivityRegistry.
        if (AppUtils.isSpecialDevice()) {
            cameraintent = new Intent(from,
                    ActivityRegistry.getActivityClass(from, "compatible_camera"));
        } else if (sdkversion >= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            cameraintent = new Intent(from,
                    ActivityRegistry.getActivityClass(from, "standard_camera"));
        } else if (sdkversion >= android.os.Build.VERSION_CODES.FROYO
                && sdkversion <= android.os.Build.VERSION_CODES.GINGERBREAD) {
            cameraintent = new Intent(from,
                    ActivityRegistry.getActivityClass(from, "compatible_camera"));
        } else {
            cameraintent = new Intent(from,
                    ActivityRegistry.getActivityClass(from, "deprecated_camera"));
        }

        // The caller's simple class name and the Parcelable travel as the "from" and
        // "activityMessage" extras, for the camera screen to read.
        cameraintent.putExtra("from", from.getClass().getSimpleName());
        cameraintent.putExtra("activityMessage", activityMessage9);
        // The intent is started from the application context rather than the Activity, and Android
        // requires FLAG_ACTIVITY_NEW_TASK for a start from a non-Activity context.
        cameraintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Log.i(AppUtils.TAG, "SDK_VERSION = " + sdkversion + ", startActivity = "
                + cameraintent);
        from.getApplicationContext().startActivity(cameraintent);
        // Sets the zoom animations for this transition; the call comes right after startActivity,
        // which is where the platform expects it.
        from.overridePendingTransition(AnimResources.zoom_enter_long,
                AnimResources.zoom_exit_long);
        // Only when isrefresh is true is the calling activity finished after the launch.
        if (isrefresh) {
            from.finish();
        }
    }

    /**
     * 清空用户的数据
     *
     * @param context      上下文
     * @param accountcode  账号的标识
     * @param accountvalue 账号的值
     * @param albumkey     相簿记录的KEY
     */
    public static void clearUserData(Context context, String accountcode, String accountvalue,
                                     String albumkey) {
        // 删除默认封面
        AlbumDb.updateCoverPath(context, accountvalue, accountcode, albumkey);
        // 删除相簿的发布记录
        AlbumPhotoDao.deleteAllForKey(context, albumkey);
        // 清除相簿下的所有文件夹
        AlbumPhotoDao.deleteFilesInDirectory(context, albumkey);
        // 删除相簿记录
        DeleteLog.deleteRecordsByPath(context, albumkey);
        // 删除所有的操作记录
        OperationDao.deleteOperationByNames(context, accountcode, accountvalue);
        // 添加清除用户所有数据的操作
        OperationDao.insertOperationOfType100(context, accountvalue, "baidu_baopan");
    }

    /**
     * Delete file or folder resursively.
     *
     * @param file 要删除的文件
     */
    public static void deleteRecursively(File file) {
        // A missing path is only logged. Children are deleted before their directory because
        // File.delete fails on a non-empty directory. listFiles can return null, and the loop
        // guard treats that as no children.
        if (file.exists()) {
            if (file.isFile()) {
                // 如果是文件，删除。
                file.delete();
            } else if (file.isDirectory()) {
                // 如果是目录，递归删除其中的内容
                File[] files = file.listFiles();
                for (int i = 0; files != null && i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            }
            // Removes the directory itself once its contents are gone.
            file.delete();
        } else {
            LogUtils.logWarning(AppUtils.TAG, "所删除的文件不存在！");
        }
    }

    /**
     * Create a new directory(if not exists)
     *
     * @param path 路径
     * @param del 是否删除已经存在的非文件夹
     */
    public static void createDirectory(String path, boolean del) {
        File dir = new File(path);
        // mkdirs also creates any missing parent folders. Nothing happens when the path already is
        // a directory, or is some other file and del is false; with del true that file is replaced
        // by a directory.
        if (!dir.exists()) {
            dir.mkdirs();
        } else if (!dir.isDirectory() && del) {
            dir.delete();
            dir.mkdirs();
        }
    }

    /**
     * Copy file
     *
     * @param oldpath 源文件路径
     * @param newpath 目标文件路径(包含文件夹路径和文件名)
     * @return success : true , error : false
     */
    public static boolean copyFile(String oldpath, String newpath) {
        boolean copyflag = false;
        FileInputStream inStream = null;
        FileOutputStream fs = null;
        File oldfile = new File(oldpath);
        // Returns false without copying when the source is missing, when the target is already a
        // regular file (existing files are never overwritten), or when the source cannot be read.
        if (!oldfile.exists()) {
            LogUtils.logInfo(AppUtils.TAG, oldpath + "文件不存在");
        } else {
            File newfile = new File(newpath);
            if (newfile.isFile()) {
                LogUtils.logInfo(AppUtils.TAG, newpath + "文件已存在");
            } else if (oldfile.canRead()) {
                // Missing parent folders of the target are created first, so that the
                // FileOutputStream can open it.
                if (!newfile.getParentFile().exists()) {
                    newfile.getParentFile().mkdirs();
                }
                // Any target that still exists here is not a regular file, since that case
                // returned above.
                if (newfile.exists() && newfile.canWrite()) {
                    newfile.delete();
                }
                // The flag is set before copying and cleared if any exception occurs, so a partial
                // copy reports false; both streams are closed either way.
                copyflag = true;
                try {
                    inStream = new FileInputStream(oldfile); // 读入原文件
                    fs = new FileOutputStream(newfile);
                    byte[] buffer = new byte[1024];
                    int length;
                    // Copies in 1 KB chunks until read reports the end of the stream.
                    while ((length = inStream.read(buffer)) > 0) {
                        fs.write(buffer, 0, length);
                    }
                } catch (Exception e) {
                    copyflag = false;
                    LogUtils.logErrorWithThrowable(TAG, "复制文件失败！", e);
                } finally {
                    IOUtils.closeSilently(inStream);
                    IOUtils.closeSilently(fs);
                }
            } else {
                LogUtils.logInfo(AppUtils.TAG, "不能够读取需要复制的文件 ");
            }
        }
        return copyflag;
    }

    /**
     * 复制文件夹中的文件
     *
     * @param oldparent     原文件夹
     * @param newparent     目的文件夹
     * @param oldfilename   原文件名
     * @param newfilename   新文件名
     * @return true false
     */
    public static boolean copyFileInDirectory(String oldparent, String newparent, String oldfilename, String newfilename) {
        // Joins each folder and name with "/", so ("/a", "/b", "x.jpg", "y.jpg") copies /a/x.jpg
        // to /b/y.jpg, following copyFile's rules.
        return copyFile(oldparent + "/" + oldfilename, newparent + "/" + newfilename);
    }

    /**
     * 根据账号在DB中的唯一号码获得账号信息
     *
     * @param ctx  上下文
     * @param code 账号在平台中的唯一标识
     * @return 账号信息
     */
    public static BindingEntry getAccountInfo(Context ctx, String code) {
        Uri uri = AccountBindingColumns.contentUri;
        String[] projection = new String[]{AccountBindingColumns.code[0], AccountBindingColumns.status[0],
                AccountBindingColumns.loginContext[0]};
        // Uses the same query as getTokenFromProvider and reads only the first matching row; null
        // comes back when no row matches.
        Cursor cur = ctx.getContentResolver().query(uri, projection, AccountBindingColumns.code[0] + "=?",
                new String[]{code}, "_id ASC");

        BindingEntry entry = null;

        if (cur != null && cur.getCount() > 0) {
            cur.moveToFirst();

            // 保存账号信息
            entry = new BindingEntry();
            // Following the projection order, column 0 is the code and column 2 the login context;
            // they are stored as the entry's name and sort key.
            entry.setName(cur.getString(0));
            entry.setSortKey(cur.getString(2));
        }

        if (cur != null) {
            cur.close();
        }

        return entry;
    }

    /**
     * 读取文件内容为String
     *
     * @param fin 要读取的文件
     * @return 读取文件内容
     */
    public static String readFileToString(File fin) {
        String result = null; // 返回的结果缓存
        char[] data; // 读取时的缓存
        BufferedReader reader = null; // 读取的输入流

        // A missing or unreadable file, or an I/O error during reading, gives null. FileReader
        // decodes with the platform default charset, in chunks of 1024 chars.
        if (fin.exists() && fin.canRead()) { // 文件是否存在且可读
            try {
                StringBuffer sb = new StringBuffer(1000);
                reader = new BufferedReader(new FileReader(fin));
                data = new char[1024];
                int iLen = 0;
                while ((iLen = reader.read(data)) != -1) {
                    sb.append(data, 0, iLen);
                }
                result = sb.toString();
            } catch (FileNotFoundException e) {
                LogUtils.logErrorWithThrowable(TAG, "文件不存在", e);
            } catch (IOException ioe) {
                LogUtils.logErrorWithThrowable(TAG, "IO异常", ioe);
            } finally {
                IOUtils.closeSilently(reader);
            }
        } else {
            LogUtils.logInfo(TAG, "文件不可读：" + fin.getAbsolutePath());
        }

        return result;
    }

    /**
     * 获取父级路径
     *
     * @param path 文件路径
     * @return 父级路径
     */
    public static String getParentPath(String path) {
        String parentpath = null;
        if (!TextUtils.isEmpty(path)) {
            // The first group takes everything before the last slash, so "/sdcard/dcim/a.jpg"
            // gives "/sdcard/dcim". "/a.jpg" and any path ending in "/" do not match and give
            // null.
            Pattern pat = Pattern.compile("^(.+)/([^/]+)$");
            Matcher mc = pat.matcher(path);
            while (mc.find()) {
                parentpath = mc.group(1);
            }
        }
        return parentpath;
    }

    /**
     * 把登陆后生成的loginContext按照各种平台的不同进行数据的解析工作
     *
     * @param loginContext 需要解析的字符串
     * @param splitStr     不同字符串之间的分割符号
     * @return 解析结果（以HashMap的形式存放解析到的结果 ，Key为变量名称，Value为变量值）
     */
    public static Map parseLoginContext(String loginContext, String splitStr) {
        Map returnValue = null; // 保存返回结果的
        String[] parts;
        String[] equalParts;
        // Empty or null input gives null rather than an empty map.
        if (!TextUtils.isEmpty(loginContext)) {
            Log.i(TAG, "登陆上下文: length=" + loginContext.length());
            returnValue = new HashMap(); // 初始化

            // 开始对字符拆分，先拆分出每个参数，然后将每个参数拆分为name和value
            parts = loginContext.split(splitStr);
            for (String part : parts) {
                // Each piece is trimmed and split on "=", and only the text between the first and
                // second "=" is kept. So "k=a=b" maps k to "a", a piece without "=" maps to "",
                // and a repeated key keeps its last value.
                equalParts = part.trim().split("=");
                String value = "";
                if (equalParts.length >= 2) {
                    value = equalParts[1].trim();
                }
                returnValue.put(equalParts[0].trim(), value);
            }
        } else {
            LogUtils.logInfo(TAG, "接收到的待解析字符串为空。");
        }
        return returnValue;
    }

    /**
     * 显示引导页和说明页
     *
     * @param activity 显示的Activity
     * @param fileName 要显示的图片文件名称
     */
    public static void showIntroduction(Activity activity, String fileName) {
        // 显示引导页
        final AssetManager am = activity.getResources().getAssets();
        String[] files = null;
        String targetFileName = "Introduction/" + fileName;
        try {
            // 用于解析asset里面的资源
            files = am.list("Introduction");

            boolean hasFindFile = false;
            final int len = files.length;
            for (int i = 0; i < len; i++) {
                if (files[i].equals(fileName)) {
                    hasFindFile = true;
                    break;
                }
            }
            if (hasFindFile) {
                LayoutInflater Inflater = activity.getLayoutInflater();
                View view = Inflater.inflate(Layout.introduction,
                        null);
                final ImageView imageView = (ImageView) view
                        .findViewById(ViewIds.introduction_imageView);
                // CENTER shows the bitmap at its own size, centred, without scaling.
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                InputStream imageStream = am.open(targetFileName);
                try {
                    imageView.setImageBitmap(BitmapFactory
                            .decodeStream(imageStream));
                } finally {
                    IOUtils.closeSilently(imageStream);
                }
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                // addContentView places the view over the activity's existing layout instead of
                // replacing it, at full width and the height of its content; a click on the image
                // goes to HideOnClickListener.
                activity.addContentView(view, layoutParams);
                imageView.setOnClickListener(new HideOnClickListener(imageView));
            } else {
                LogUtils.logError(TAG, "assets/introduction目录下没有文件：" + fileName);
            }
        } catch (IOException e1) {
            LogUtils.logErrorWithThrowable(TAG, "解析asset里面的资源文件失败，",
                    e1);
        }
    }

    /**
     * 判断特殊设备
     *
     * @return 判断结果
     */
    public static boolean isSpecialDevice() {
        String deviceid = Build.DEVICE;
        // Build.DEVICE is lowercased before the lookup, so SystemUtils.specialDevices must hold
        // lowercase names. That list starts empty and is public, so the result depends on what has
        // been added to it.
        return SystemUtils.specialDevices.contains(deviceid.toLowerCase());
    }

    /**
     * 移动文件
     *
     * @param old     源文件夹
     * @param halffix 目的文件夹
     * @param oldname 源文件名称
     * @param newname 目标文件名称
     * @return 移动结果
     */
    public static boolean moveFile(String old, String halffix,
                                   String oldname, String newname) {
        File oldFile = new File(old + File.separator + oldname);
        File newdir = new File(halffix);
        if (!newdir.exists()) {
            // The target folder is created first. File.renameTo then moves the file and returns
            // false on failure, for instance when the source and target are on different
            // filesystems.
            newdir.mkdirs();
        }
        File newFile = new File(halffix + File.separator
                + newname);
        boolean result = oldFile.renameTo(newFile);
        LogUtils.logVerbose(TAG, "the result of move file = "
                + result);
        return result;
    }

    /**
     * 获得文件名不带扩展名
     *
     * @param filename 文件名或文件路径
     * @return 不带扩展名的文件名
     */
    public static String getFileNameWithoutExtension(String filename) {
        // Removes everything up to the last slash and the final extension, so "/sdcard/a.b.jpg"
        // gives "a.b" and "notes" stays "notes"; empty or null input gives null.
        return TextUtils.isEmpty(filename) ? null : filename
                .replaceAll("^.*\\/|\\.[^.]*$", "");
    }

    /**
     * 该方法可以不管大小写匹配searched字符串中是否出现keyword字符串
     *
     * @param searched 被匹配的字符串
     * @param keyword  关键字字符串
     * @return 是否出现关键字
     */
    public static boolean matchesIgnoreCase(String searched, String keyword) {
        boolean result = false;
        // The lowercased keyword is compiled as a regular expression, so its metacharacters keep
        // their regex meaning; ("IMG_01.JPG", "img") is true, and a null or empty searched is
        // false.
        if (searched != null && !searched.equals("")) {
            Pattern p = Pattern.compile(keyword.toLowerCase());
            Matcher m = p.matcher(searched.toLowerCase());
            result = m.find();
        }
        return result;
    }

    /**
     * 删除文件或者文件夹
     *
     * @param filepath 目录
     */
    public static void deleteFilePath(String filepath) {
        File file = new File(filepath);
        deleteRecursively(file);
    }

    /**
     * 删除文件(if exists)
     *
     * @param path 路径
     * @return 删除结果
     */
    public static boolean deleteFileIfExists(String path) {
        File file = new File(path);
        // Only a regular file is deleted; a missing path or a directory returns false.
        return file.exists() && file.isFile() ? file.delete() : false;
    }

    /**
     * Delete a empty directory if empty.
     *
     * @param directory 要删除的空目录
     * @return 删除结果
     */
    public static boolean deleteEmptyDirectory(String directory) {
        boolean b = false;
        File file = new File(directory);
        if (file.exists() && file.isDirectory()) {
            String list[] = file.list();
            // File.list can return null, and that case is treated as empty as well.
            if (list == null || list.length == 0) {
                b = file.delete();
            }
        } else {
            LogUtils.logWarning(TAG, "所删除的文件不存在！");
        }
        return b;
    }

    /**
     * Encode URL string via UTF-8, and replace some escape characters
     *
     * @param str 需要编码的字符串
     * @return 编码完成的字符串
     */
    public static String urlEncode(String str) {
        String resut = "";
        // Null or empty input gives "".
        if (TextUtils.isEmpty(str)) {
            resut = "";
        } else {
            try {
                resut = URLEncoder.encode(str, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
            // URLEncoder produces form encoding. These replacements write spaces as %20 and '*' as
            // %2A and leave '~' literal, so "a b*~" becomes "a%20b%2A~".
            resut = resut.replace("+", "%20").replace("*", "%2A")
                    .replace("%7E", "~").replace("#", "%23");
        }
        return resut;
    }

    /**
     * 判断给定的路径是否File路径
     *
     * @param path 路径
     * @return 判断结果
     */
    public static boolean isFileUrl(String path) {
        return TextUtils.isEmpty(path) ? false : path.startsWith("file://");
    }

    /**
     * 根据路径获得apk的名称
     *
     * @param basename 装载路径
     * @return apk名称
     */
    public static String buildApkName(String basename) {
        // Wraps the base name in a fixed prefix and the ".apk" extension.
        return "Tuyaya-" + basename + ".apk";
    }

    /**
     * A path-based form of readFileToString, returning null in the same cases.
     */
    public static String readFile(String filepath) {
        return readFileToString(new File(filepath));
    }
}
