package info.obreren.yycamera.update;

import java.io.Serializable;

/**
 * 最新版本信息模型
 * 
 */
public class VersionInfo implements Serializable {

	private int versionCode;
	private String versionName;
	private int level;
	private String fileName;
	private String changeLog;
	/**
	 * @return the versionCode
	 */
	public int getVersionCode() {
		return versionCode;
	}
	/**
	 * @param versionCode the versionCode to set
	 */
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
	/**
	 * @param versionName the versionName to set
	 */
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	/**
	 * @return the versionName
	 */
	public String getVersionName() {
		return versionName;
	}
	/**
	 * @param level the level to set
	 */
	public void setLevel(int level) {
		this.level = level;
	}
	/**
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	/**
	 * @return the level
	 */
	public int getLevel() {
		return level;
	}
	/**
	 * @param changeLog the changeLog to set
	 */
	public void setChangeLog(String changeLog) {
		this.changeLog = changeLog;
	}
	/**
	 * @return the changeLog
	 */
	public String getChangeLog() {
		return changeLog;
	}

}
