/*
 * Asks a remote service for the newest app version while uploading usage statistics. In
 * checkVersion, buildVersionParams fills the VersionParams field with device and package details.
 * That object is nested with collected usage stats and the uuid into the requestJson field, then
 * Base64-encoded, URL-encoded and posted. A 200 reply first triggers clearStatistics for five
 * statistic keys and is then parsed into a VersionInfo; every other outcome surfaces as an
 * exception rethrown unchecked through sneakyThrow. Both JSON objects live on the instance, so a
 * second call on the same checker overwrites the same keys instead of starting from empty objects.
 */
package info.obreren.yycamera.update;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.provider.StatisticProvider;
import info.obreren.yycamera.stats.UsageStats;
import info.obreren.yycamera.utils.Base64;
import info.obreren.yycamera.utils.LogUtils;

import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本检查器
 * 
 */
@SuppressWarnings("deprecation")
public class VersionChecker implements StoragePaths {
	private static final String TAG = VersionChecker.class.getName();
	private VersionParams versionParams;
	/**
	 * Top-level request body, reused across calls; put replaces earlier values under the same key.
	 */
	private JSONObject requestJson = new JSONObject();

	public VersionChecker() {
		this.versionParams = new VersionParams(this);
	}

	/**
	 * 清理应用行为统计信息
	 * 
	 * @param activity
	 * @param statisticKey
	 *            统计项的KEY值
	 */
	private void clearStatistics(Activity activity, String statisticKey) {
		// 清理统计
		String statisticWhere = "statistic_key=?";
		String[] statisticProjection = new String[] {
				"statistic_key",
				"statistic_value" };
		// 查询待删除地语句
		Cursor statisticCursor = activity.managedQuery(
				StatisticProvider.STATISTIC_URI, statisticProjection,
				statisticWhere, new String[] { statisticKey },
				"statistic_key ASC");
		// A null cursor or zero matching rows skips the delete, so clearing a key that has no rows
		// does nothing.
		if (statisticCursor != null && statisticCursor.getCount() > 0) {
			Uri deleteUri = StatisticProvider.STATISTIC_URI;
			LogUtils.logVerbose(TAG, "*****url=" + deleteUri.toString());
			// 删掉已经统计完成的数据
			activity.getContentResolver().delete(deleteUri, statisticWhere,
					new String[] { statisticKey });
		}
	}

	/**
	 * 创建版本参数
	 * 
	 * @param versionCode
	 * @param displayMetrics
	 * @param uuid
	 * @param activity
	 * @return
	 * @throws JSONException
	 */
	private VersionParams buildVersionParams(int versionCode,
			DisplayMetrics displayMetrics, String uuid, Activity activity)
			throws JSONException {
		// Builds client_context as comma-separated KEY=value pairs. For example, a 720 by 1280
		// screen starts it with RESOLUTION=720X1280, and MANUFACTURER comes last with no trailing
		// comma.
		StringBuilder version_parameter_bb = new StringBuilder();
		// 设置分辨率
		version_parameter_bb.append("RESOLUTION=")
				.append(displayMetrics.widthPixels).append("X")
				.append(displayMetrics.heightPixels).append(",");
		// 设置设备号
		version_parameter_bb.append("DEVICE=").append(Build.DEVICE)
				.append(",");
		// 设置系统版本
		version_parameter_bb.append("DISPLAY=").append(Build.DISPLAY)
				.append(",");
		// 设置手机型号
		version_parameter_bb.append("MODEL=").append(Build.MODEL).append(",");
		// 设置Android系统的版本
		version_parameter_bb.append("RELEASE_VERSION=")
				.append(Build.VERSION.RELEASE).append(",");
		// 设置该厂商信息
		version_parameter_bb.append("MANUFACTURER=").append(Build.MANUFACTURER);

		PackageManager packageManage = activity.getPackageManager();
		// Stays empty when the package lookup fails, so the request is still sent, with an empty
		// version name.
		String versionName = "";
		try {
			// 获取APK版本号
			PackageInfo packageInfo = packageManage.getPackageInfo(
					activity.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.logWarning(TAG, "版本检查时，获取版本名失败,未找到文件", e);
		}
		// 设置相关信息
		versionParams.put("uuid", uuid);
		versionParams.put("app_version_code", versionCode);
		versionParams.put("app_version_name", versionName);
		// 应用类型
		versionParams.put("client_type", 2);
		versionParams.put("client_context",
				version_parameter_bb.toString());
		// 设置备注为空字符串
		versionParams.put("memo", "");
		LogUtils.logInfo(TAG, "版本检查用的本机信息：" + versionParams);
		// Returns the instance field itself, not a new object, so the same object is filled again
		// on each call.
		return versionParams;
	}

	/**
	 * 向服务器发送检查请求和本地信息，并解析应答值
	 * 
	 * @param versionCode
	 *            版本号
	 * @param displayMetrics
	 *            显示分辨率
	 * @param uuid
	 *            用户ID
	 * @param activity
	 *            调用上下文
	 * @return
	 * @throws Exception
	 */
	public VersionInfo checkVersion(int versionCode,
			DisplayMetrics displayMetrics, String uuid, Activity activity) {
		HttpClient httpClient = null;
		try {
			// This local refers to the same object as the field that buildVersionParams just
			// filled.
			VersionParams versionParams = this.buildVersionParams(versionCode,
					displayMetrics, uuid, activity);

			// 发送收集到的统计信息
			UsageStats stats = UsageStats.collectStats(activity);
			requestJson.put("ue", stats);

			// 版本检测请求
			requestJson.put("version", versionParams);
			requestJson.put("uuid", uuid);
			LogUtils.logInfo(TAG, "版本检查是发出去的JSON：" + requestJson.toString());
			// base64编码并urlencode处理
			byte[] base64Encode = Base64.encode(requestJson.toString()
					.getBytes());
			// The single-argument encode uses the platform default encoding. Base64 characters
			// such as +, / and = become %2B, %2F and %3D, so a body ending in == is sent ending in
			// %3D%3D.
			byte[] urlEncode = URLEncoder.encode(new String(base64Encode))
					.getBytes();
			HttpEntity he = new ByteArrayEntity(urlEncode);
			((ByteArrayEntity) he).setContentType("application/octet-stream");
			HttpPost httppost = new HttpPost("http://m.photoapp.example/services/version/");
			httppost.setHeader("Host", "m.photoapp.example");
			httppost.setEntity(he);

			HttpParams httpParams = new BasicHttpParams();
			// Both connecting and waiting for data give up after 2000 ms, and the resulting
			// exception leaves through the catch below.
			HttpConnectionParams.setConnectionTimeout(httpParams, 2000);
			HttpConnectionParams.setSoTimeout(httpParams, 2000);
			httpClient = new DefaultHttpClient(httpParams);
			HttpResponse response = httpClient.execute(httppost);
			// Only status 200 counts as success; any other code, other 2xx codes included, goes to
			// the else branch and throws.
			if (response.getStatusLine().getStatusCode() == 200) {
				// 清理在服务器确认收到信息后本地数据
				try {
					// Statistics are cleared as soon as the server answers 200, before the body is
					// parsed, so a reply that fails to parse still drops them. A failure while
					// clearing is only logged and does not stop parsing.
					clearStatistics(activity,
							"blog_share_count_platform");
					clearStatistics(activity,
							"client_using_count");
					clearStatistics(activity,
							"camera_used_count");
					clearStatistics(activity,
							"camera_save_image_to_local_count");
					clearStatistics(activity,
							"camera_share_image_count");
				} catch (Exception e) {
					LogUtils.logWarning(TAG, "清理统计数据失败！", e);
				}

				// 解析服务器返回状态
				String responseString = EntityUtils.toString(response
						.getEntity());
				Log.e(TAG, "收到服务器应答：" + responseString);
				try {
					// 检查成功,获取版本参数
					JSONObject sRet = new JSONObject(responseString);
					// Each field is read with a String cast, so the reply must carry these values
					// as JSON strings. A numeric value raises ClassCastException, and a
					// non-numeric version_code or level raises NumberFormatException from
					// Integer.valueOf; both leave through the outer catch.
					String versioncode = (String) sRet.get("version_code");
					String versionName = (String) sRet.get("version_name");
					String level = (String) sRet.get("level");
					String fileName = (String) sRet.get("file_name");
					String changeLog = (String) sRet.get("change_log");
					VersionInfo updateInfo = new VersionInfo();
					updateInfo.setVersionCode(Integer.valueOf(versioncode));
					updateInfo.setVersionName(versionName);
					updateInfo.setLevel(Integer.valueOf(level));
					updateInfo.setFileName(fileName);
					updateInfo.setChangeLog(changeLog);
					return updateInfo;
				} catch (JSONException e) {
					Log.e(TAG, "解析服务器返回的Json值[responseString=" + responseString
							+ "]异常,", e);
					// Wrapping keeps the JSON error as the cause of the exception the caller
					// finally receives.
					throw new Exception(e);
				}
			} else {
				throw new Exception("服务器http://m.photoapp.example/services/version/"
						+ "发生错误,返回状态码："
						+ response.getStatusLine().getStatusCode());
			}
		} catch (Throwable t) {
			// sneakyThrow always throws, so this throw is never reached. It only lets the method
			// end without a return statement while passing the original throwable, checked or not,
			// to the caller.
			throw VersionChecker.<RuntimeException> sneakyThrow(t);
		} finally {
			if (httpClient != null) {
				// Runs on success and on every exception, shutting down the connection manager
				// created for this single request.
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	/**
	 * 原样抛出异常，无需声明受检异常
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable thrown) throws T {
		// Generic erasure means the cast to T performs no runtime check, so the throwable leaves
		// as its real type.
		throw (T) thrown;
	}

}
