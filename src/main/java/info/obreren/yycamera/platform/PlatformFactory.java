/*
 * Hands out one cached provider per supported platform key and replaces it only when the requested
 * userName differs from the one in the cached instance's user map.
 */
package info.obreren.yycamera.platform;

import android.text.TextUtils;

import info.obreren.yycamera.platform.sina.SinaShareClient;
import info.obreren.yycamera.platform.tencent.TencentWeiboShare;

import java.util.Map;

/**
 * 平台创建工厂
 */
public class PlatformFactory {

	/**
	 * 保存当前最新使用的新浪平台实例
	 */
	private static SinaShareClient sinaPlatform = null;

	/**
	 * 保存当前最新使用的腾讯平台实例
	 */
	private static TencentWeiboShare tencentPlatform = null;

	/**
	 * 创建一个平台
	 * 
	 * @param platformKey
	 *            平台key
	 * @param userMap
	 *            绑定的用户信息
	 * @return 返回NULL，表示此平台不支持
	 */
	public static PlatformProvider createPlatform(String platformKey,
			Map userMap) {
		if (TextUtils.equals(platformKey,
				"sina_weibo")) {
			// A null cache or a different userName creates a new client. For example, two calls
			// with userName a return one instance, and a later call with b replaces it.
			if (!isSameUser(sinaPlatform, userMap)) {
				sinaPlatform = new SinaShareClient(userMap);
			}
			return sinaPlatform;
		} else if (TextUtils.equals(platformKey,
				"tencent_weibo")) {
			if (!isSameUser(tencentPlatform, userMap)) {
				tencentPlatform = new TencentWeiboShare(userMap);
			}
			return tencentPlatform;
		} else {
			// Unknown keys, including null, give null and leave both caches untouched.
			return null;
		}
	}

	/**
	 * 比较当前的平台实例，属于同一个用户标识
	 * 
	 * @param platform
	 * @param userMap
	 * @return
	 */
	private static boolean isSameUser(AbstractPlatform platform, Map userMap) {
		// TextUtils.equals treats two null names as equal; both map values must be CharSequence or
		// the cast throws ClassCastException.
		return platform != null ? TextUtils.equals(
				(CharSequence) platform.userInfo
						.get("userName"),
				(CharSequence) userMap.get("userName"))
				: false;
	}

}
