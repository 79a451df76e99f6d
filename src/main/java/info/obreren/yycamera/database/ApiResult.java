/*
 * Carries the outcome of an API call as a success flag with a message and detail string, plus
 * three shared status constants that pair a code with a Chinese description.
 */
package info.obreren.yycamera.database;

import java.io.Serializable;

public class ApiResult implements Serializable {

	public static StatusMessage SUCCESS = new StatusMessage("SUCCESS", "成功");
	public static StatusMessage ILLEGAL_ARGUMENTS = new StatusMessage("ILLEGAL_ARGUMENTS", "参数错误");
	public static StatusMessage UNKNOWN_ERROR = new StatusMessage("UNKNOWN_ERROR", "未知异常");

	private boolean success;

	private String message;

	private String detail;

	public ApiResult(boolean success, String message, String detail) {
		this.success = success;
		this.message = message;
		this.detail = detail;
	}

	public boolean isSuccess() {
		return success;
	}

}
