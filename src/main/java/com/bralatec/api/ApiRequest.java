package com.bralatec.api;

import android.os.Bundle;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SchemeRegistryFactory;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.bralatec.api.auth.OAuth;
import com.bralatec.api.error.InvalidJsonException;
import com.bralatec.api.error.NetworkException;
import com.bralatec.api.error.ServerException;
import com.bralatec.api.error.SslFailureException;

/**
 * Sends the HTTP requests of the API. Calls go to scheme://host/path with the access token in the
 * query string; the scheme is https unless the system property com.bralatec.api.scheme names
 * another one.
 */
public final class ApiRequest {

	private static final int MAX_CONNECTIONS = 10;

	private static HttpClient httpClient;

	private ApiRequest() {
	}

	/**
	 * One client for all threads; downloads run several at once.
	 */
	private static synchronized HttpClient getClient() {
		if (httpClient == null) {
			ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(
					SchemeRegistryFactory.createDefault());
			manager.setMaxTotal(MAX_CONNECTIONS);
			manager.setDefaultMaxPerRoute(MAX_CONNECTIONS);
			httpClient = new DefaultHttpClient(manager);
		}
		return httpClient;
	}

	/**
	 * Runs a request whose URL came from the server. A 200 or 206 reply is returned with its body
	 * unread; any other status becomes ServerException.
	 */
	public static HttpResponse execute(OAuth oauth, HttpUriRequest request) {
		HttpResponse response;
		try {
			response = getClient().execute(request);
		} catch (SSLException e) {
			throw new SslFailureException(e);
		} catch (IOException e) {
			throw new NetworkException(e);
		}
		int status = response.getStatusLine().getStatusCode();
		if (status != 200 && status != 206) {
			String body = readBody(response);
			Object data = null;
			try {
				data = toMap(new JSONObject(body));
			} catch (JSONException e) {
			} catch (NullPointerException e) {
			}
			throw new ServerException(response, data);
		}
		return response;
	}

	public static JSONObject call(HttpMethod method, String host, String path,
			int apiVersion, List params, OAuth oauth) {
		if (method == HttpMethod.GET) {
			return callWithQuery(method, host, path, apiVersion, null, params, oauth);
		}
		return callWithQuery(method, host, path, apiVersion, params, null, oauth);
	}

	/**
	 * queryParams and the access token go into the query string, bodyParams into a form-encoded
	 * POST body. The reply must be a JSON object.
	 */
	public static JSONObject callWithQuery(HttpMethod method, String host, String path,
			int apiVersion, List bodyParams, List queryParams, OAuth oauth) {
		List query = new ArrayList();
		if (queryParams != null) {
			query.addAll(queryParams);
		}
		query.add(new BasicNameValuePair("access_token", oauth.getAccessToken()));
		String url = System.getProperty("com.bralatec.api.scheme", "https") + "://" + host
				+ "/" + path + "?" + URLEncodedUtils.format(query, "UTF-8");

		HttpUriRequest request;
		if (method == HttpMethod.POST) {
			HttpPost post = new HttpPost(url);
			if (bodyParams != null) {
				try {
					post.setEntity(new UrlEncodedFormEntity(bodyParams, "UTF-8"));
				} catch (IOException e) {
					throw new NetworkException(e);
				}
			}
			request = post;
		} else {
			request = new HttpGet(url);
		}

		String body = readBody(execute(oauth, request));
		try {
			return new JSONObject(body);
		} catch (JSONException e) {
			throw new InvalidJsonException(null);
		} catch (NullPointerException e) {
			throw new InvalidJsonException(null);
		}
	}

	/**
	 * The key=value pairs of both the query and the fragment of url, decoded. A sign-in redirect
	 * carries its token in the fragment.
	 */
	public static Bundle parseUrl(String url) {
		Bundle values = new Bundle();
		int query = url.indexOf('?');
		int fragment = url.indexOf('#');
		int start = query < 0 ? fragment : (fragment < 0 ? query : Math.min(query, fragment));
		if (start < 0) {
			return values;
		}
		String[] pairs = url.substring(start + 1).split("[&#?]");
		for (int i = 0; i < pairs.length; i++) {
			int eq = pairs[i].indexOf('=');
			if (eq > 0) {
				values.putString(URLDecoder.decode(pairs[i].substring(0, eq)),
						URLDecoder.decode(pairs[i].substring(eq + 1)));
			}
		}
		return values;
	}

	private static String readBody(HttpResponse response) {
		try {
			return response.getEntity() == null ? null : EntityUtils.toString(
					response.getEntity(), "UTF-8");
		} catch (SSLException e) {
			throw new SslFailureException(e);
		} catch (IOException e) {
			throw new NetworkException(e);
		}
	}

	private static Map toMap(JSONObject json) throws JSONException {
		Map map = new HashMap();
		Iterator keys = json.keys();
		while (keys.hasNext()) {
			String key = (String) keys.next();
			Object value = json.get(key);
			map.put(key, value instanceof JSONObject ? toMap((JSONObject) value) : value);
		}
		return map;
	}
}
