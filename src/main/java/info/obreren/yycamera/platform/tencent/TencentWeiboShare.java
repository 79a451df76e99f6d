/*
 * Posts a message with a picture to Tencent weibo's t/add_pic address and maps the JSON reply to
 * an ApiResult. The base WeiboShare is given the address, and addFields supplies the OAuth 2 text
 * parts, reading the token and openId from the stored login context. readReply turns the reply's
 * ret, errcode and msg into the result.
 */
package info.obreren.yycamera.platform.tencent;

import info.obreren.yycamera.database.ApiResult;
import info.obreren.yycamera.platform.WeiboShare;
import info.obreren.yycamera.platform.tencent.auth.TencentAuthManager;

import java.util.Map;

import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.json.JSONObject;

/**
 * 腾讯微博分享: t/add_pic with the OAuth 2 fields, content and pic.
 */
public class TencentWeiboShare extends WeiboShare {

	public TencentWeiboShare(Map userMap) {
		super(userMap, TencentAuthManager.API_URL + "/api/t/add_pic");
	}

	@Override
	protected void addFields(MultipartEntityBuilder entity, Map loginContext, String message) {
		entity.addTextBody("oauth_consumer_key", TencentAuthManager.CLIENT_ID);
		// The token and openId keys match the ones TencentWeiboLogin and
		// TencentAuthManager.putToken write into the login context.
		entity.addTextBody("access_token", (String) loginContext.get("token"));
		entity.addTextBody("openid", (String) loginContext.get("openId"));
		entity.addTextBody("clientip", "127.0.0.1");
		entity.addTextBody("oauth_version", "2.a");
		entity.addTextBody("scope", "all");
		entity.addTextBody("format", "json");
		// content alone is sent with TEXT_UTF8, since it carries the user's message, which may
		// hold non-ASCII text.
		entity.addTextBody("content", message, TEXT_UTF8);
	}

	/**
	 * ret 0 is success; otherwise errcode and msg tell the fault.
	 */
	@Override
	protected ApiResult readReply(int statusCode, JSONObject reply) {
		// A missing ret reads as -1, so a reply without it counts as a failure.
		if (reply.optInt("ret", -1) == 0) {
			return new ApiResult(true, ApiResult.SUCCESS.code, ApiResult.SUCCESS.message);
		}
		return new ApiResult(false, reply.optString("errcode"), reply.optString("msg"));
	}
}
