/*
 * Steers an AuthDialog's WebView by inspecting each URL it loads. When the token authorize page
 * starts loading, it shows the dialog's progress spinner, and any finished page hides it again. A
 * finished page whose URL contains /login_success has its parameters parsed into a Bundle and
 * passed to onComplete. Access denial and load errors close the dialog, and one watched address is
 * sent back to the dialog's starting URL.
 */
package com.bralatec.api.auth;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bralatec.api.ApiRequest;

import info.obreren.yycamera.utils.CloudHelper;

public class AuthWebViewClient extends WebViewClient {

	public AuthWebViewClient(final AuthDialog dialog) {
		this.dialog = dialog;
	}

	final AuthDialog dialog;

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (dialog.progressDialog.isShowing()) {
			dialog.progressDialog.dismiss();
		}
		// Pages at the watched address are ignored here, because onPageStarted has already sent
		// the WebView back to the dialog's URL.
		if (url.contains("http://wap.baidu.com/?")) {
			
		} else {
			if (url.contains("/login_success")) {
				// The success URL's parameters, parsed by ApiRequest.parseUrl, reach the listener
				// before the dialog closes.
				Bundle values = ApiRequest.parseUrl(url);
				dialog.listener.onComplete(values);
				dialog.dismiss();
			}
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

		// At this address, an event is reported through CloudHelper and the dialog's starting URL
		// is loaded again, without calling super.
		if (url.contains("http://wap.baidu.com/?")) {
			CloudHelper.onEvent(dialog.getContext(), "BaiduRegisterUseCountid");
			dialog.webView.loadUrl(dialog.url);
		} else {
			super.onPageStarted(view, url, favicon);
			if (url.contains("authorize?response_type=token")
					&& !dialog.progressDialog.isShowing()) {
				dialog.progressDialog.show();
			}
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Any load error reports the WebView's error code and closes both the spinner and the
		// dialog.
		dialog.listener.onError(errorCode);
		dialog.progressDialog.dismiss();
		dialog.dismiss();
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Do not load pages with invalid certificates
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// A denial in the redirect counts as a user cancel; returning true stops the WebView from
		// loading that URL.
		if (url.contains("error=access_denied")){
			dialog.listener.onCancel();
			dialog.progressDialog.dismiss();
			dialog.dismiss();
			return true;
		}
		return false;
	}

}
