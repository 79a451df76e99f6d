package info.obreren.yycamera.platform;

import android.content.Context;
import android.text.TextUtils;

import info.obreren.yycamera.database.ApiResult;
import info.obreren.yycamera.database.BindingEntry;
import info.obreren.yycamera.database.ImageRecord;
import info.obreren.yycamera.database.ShareContent;
import info.obreren.yycamera.oauth.http.HttpHelper;
import info.obreren.yycamera.utils.AppUtils;
import info.obreren.yycamera.utils.ImageUtils;
import info.obreren.yycamera.utils.LogUtils;

import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.json.JSONObject;

/**
 * 微博分享: posts a picture (form field "pic") with a message to a weibo platform as a multipart form, for
 * SinaShareClient and TencentWeiboShare. Runs on the caller's (worker) thread and never returns
 * null.
 */
public abstract class WeiboShare extends AbstractPlatform {
	private static final String TAG = WeiboShare.class.getName();

	protected static final ContentType TEXT_UTF8 = ContentType.create("text/plain", Consts.UTF_8);

	private static HttpClient httpClient = HttpHelper.createHttpClient();

	private final String uploadUrl;

	protected WeiboShare(Map userMap, String uploadUrl) {
		super(userMap);
		this.uploadUrl = uploadUrl;
	}

	/**
	 * Adds the platform's form fields: the token from loginContext and the message.
	 */
	protected abstract void addFields(MultipartEntityBuilder entity, Map loginContext, String message);

	/**
	 * Turns the platform's reply into the result.
	 */
	protected abstract ApiResult readReply(int statusCode, JSONObject reply);

	@Override
	public ImageRecord getPlatform(String blogName) {
		return null;
	}

	/**
	 * The token is read from the account's row at each post, not from userInfo: after a re-bind
	 * this instance may still hold the old one.
	 */
	@Override
	public ApiResult createBinding(Context context, BindingEntry bindingEntry, ShareContent shareContent) {
		Map loginContext = WeiboLogin.loadLoginContext(context, bindingEntry.getName());
		if (loginContext == null || TextUtils.isEmpty((String) loginContext.get("token"))
				|| shareContent.getImageBytes() == null) {
			return new ApiResult(false, ApiResult.ILLEGAL_ARGUMENTS.code, ApiResult.ILLEGAL_ARGUMENTS.message);
		}
		try {
			String path = shareContent.getImagePath();
			String mimeType = ImageUtils.getMimeType(path);
			MultipartEntityBuilder entity = MultipartEntityBuilder.create();
			entity.addBinaryBody("pic", shareContent.getImageBytes(),
					mimeType == null ? ContentType.DEFAULT_BINARY : ContentType.create(mimeType),
					AppUtils.getFileNameFromPath(path));
			addFields(entity, loginContext, shareContent.getMessage());
			HttpPost post = new HttpPost(uploadUrl);
			post.setEntity(entity.build());
			HttpResponse response = httpClient.execute(post);
			JSONObject reply = new JSONObject(HttpHelper.readResponse(response, "UTF-8"));
			return readReply(response.getStatusLine().getStatusCode(), reply);
		} catch (Exception e) {
			LogUtils.logErrorWithThrowable(TAG, "分享失败: " + uploadUrl, e);
			return new ApiResult(false, ApiResult.UNKNOWN_ERROR.code, ApiResult.UNKNOWN_ERROR.message);
		}
	}
}
