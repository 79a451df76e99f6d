/*
 * JSONObject subclass that VersionChecker fills with version fields, keeping a reference to the
 * checker that created it.
 */
package info.obreren.yycamera.update;

import org.json.JSONObject;

/**
 * 版本检查参数
 * 
 */
@SuppressWarnings("unused")
public class VersionParams extends JSONObject {
	/**
	 * 所属的版本检查器
	 */
	final VersionChecker checker;

	public VersionParams(VersionChecker checker) {
		super();
		this.checker = checker;
	}

}
