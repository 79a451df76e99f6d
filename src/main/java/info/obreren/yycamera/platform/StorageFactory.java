/*
 * Returns an AccountStore only for the baidu_baopan key, and only when
 * AppUtils.getTokenFromProvider gives a non-empty token for it; otherwise it returns null.
 */
package info.obreren.yycamera.platform;

import android.content.Context;
import android.text.TextUtils;

import info.obreren.yycamera.platform.baidu.BaiduPlatform;
import info.obreren.yycamera.utils.AppUtils;

public class StorageFactory {
	
	public static AccountStore createStorage(String platKey, Context context) {
		AccountStore accountStorage = null;
		
		String token = AppUtils.getTokenFromProvider(context, platKey);
		if (!TextUtils.isEmpty(token) && TextUtils.equals(platKey, "baidu_baopan")) {
			accountStorage = new BaiduPlatform(context);
		}
		
		return accountStorage;
	}
}
