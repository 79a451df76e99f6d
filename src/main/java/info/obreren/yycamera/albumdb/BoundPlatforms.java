/*
 * Reports which cloud platforms have a stored token. Only the Baidu code is checked, so the list
 * holds that code or nothing.
 */
package info.obreren.yycamera.albumdb;

import android.content.Context;
import android.text.TextUtils;

import info.obreren.yycamera.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BoundPlatforms {

	public static List listBoundPlatforms(Context c, String key) {
		List result = new ArrayList();
		String token = AppUtils.getTokenFromProvider(c, "baidu_baopan");
		if(!TextUtils.isEmpty(token)) result.add("baidu_baopan");
		return result;
	}

}
