/*
 * Resolves a logical activity name to a Class, using a name-to-class-name table read from the
 * activity_config XML resource. The table is static and is loaded only on the first lookup, so
 * later calls share it. A name with no entry, or a class name that Class.forName cannot load,
 * yields null, and the load error is logged.
 */
package info.obreren.yycamera.utils;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import info.obreren.yycamera.Xml;

import java.util.HashMap;
import java.util.Map;

public class ActivityRegistry {

	private final static String TAG = ActivityRegistry.class.getName();

	private static Map activityClasses;

	public static Class getActivityClass(Context ctx, String activityname) {
		// Lazy load: the XML is parsed only while the shared table is still null.
		if (activityClasses == null) {
			loadActivityConfig(ctx);
		}

		Class activityclass = null;
		try {
			LogUtils.logVerbose(TAG, "~~~~~~~~~~~~~~"
					+ (String) activityClasses.get(activityname));
			String classname = (String) activityClasses.get(activityname);
			if (classname != null) {
				activityclass = Class.forName(classname);
			}
		} catch (ClassNotFoundException e) {
			LogUtils.logErrorWithThrowable(TAG, "Activity配置文件解析出错。", e);
		}
		return activityclass;
	}

	/**
	 * 从XML配置中读取Activity名称与类名的对应关系
	 */
	private static void loadActivityConfig(Context ctx) {
		XmlResourceParser xrp = ctx.getResources().getXml(
				Xml.activity_config);
		int e;
		try {
			for (e = xrp.next(); e != XmlResourceParser.END_DOCUMENT; e = xrp
					.next()) {
				switch (e) {
				case XmlResourceParser.START_DOCUMENT:
					activityClasses = new HashMap();
					break;
				case XmlResourceParser.START_TAG:
					// Only <activity> elements are stored, keyed by their name attribute; a
					// repeated name overwrites the earlier class.
					if (TextUtils.equals("activity", xrp.getName())) {
						String name = xrp.getAttributeValue(null, "name");
						String clazz = xrp.getAttributeValue(null, "class");
						activityClasses.put(name, clazz);
					}
					break;
				}
			}
		} catch (Exception ex) {
			LogUtils.logErrorWithThrowable(TAG, "组件配置文件解析出错。", ex);
		}
	}


}
