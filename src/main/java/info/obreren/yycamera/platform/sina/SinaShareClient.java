/*
 * Posts a picture with a status to Sina weibo's statuses/upload endpoint: WeiboShare builds and
 * sends the multipart form, and this class adds the token and status fields and turns the reply
 * into an ApiResult.
 */
package info.obreren.yycamera.platform.sina;

import info.obreren.yycamera.database.ApiResult;
import info.obreren.yycamera.platform.WeiboShare;
import info.obreren.yycamera.platform.sina.auth.SinaLoginHelper;

import java.util.Map;

import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.json.JSONObject;

/**
 * 新浪微博分享: statuses/upload with access_token, status and pic.
 */
public class SinaShareClient extends WeiboShare {

	public SinaShareClient(Map userMap) {
		super(userMap, SinaLoginHelper.API_URL + "/2/statuses/upload.json");
	}

	@Override
	protected void addFields(MultipartEntityBuilder entity, Map loginContext, String message) {
		// WeiboShare has already returned an argument error when this token is empty.
		entity.addTextBody("access_token", (String) loginContext.get("token"));
		entity.addTextBody("status", message, TEXT_UTF8);
	}

	/**
	 * A posted status comes back with HTTP 200; an error reply is
	 * {"error":..,"error_code":..,"request":..}.
	 */
	@Override
	protected ApiResult readReply(int statusCode, JSONObject reply) {
		// A 200 reply that still carries an "error" key counts as a failure.
		if (statusCode == 200 && !reply.has("error")) {
			return new ApiResult(true, ApiResult.SUCCESS.code, ApiResult.SUCCESS.message);
		}
		return new ApiResult(false, reply.optString("error_code"), reply.optString("error"));
	}
}
