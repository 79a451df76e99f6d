/*
 * Shows a full-screen dialog with no title bar, hosting a WebView that loads the authorization URL
 * given by OAuthManager. AuthWebViewClient watches each page and reads this dialog's
 * progressDialog, webView, url and listener fields directly. It closes the dialog on success,
 * denial or a load error. Everything is built in onCreate, which runs when the dialog is shown.
 */
package com.bralatec.api.auth;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class AuthDialog extends Dialog {

	protected AuthDialog(final OAuthManager owner,
			final Context context, final String url,	DisplayMode displayMode,
					AuthListener listener) {
		super(context, android.R.style.Theme_Black_NoTitleBar);
		this.owner = owner;
		this.url = url;
		this.displayMode = displayMode;
		this.listener = listener;
	}

	final OAuthManager owner;

	private DisplayMode displayMode = DisplayMode.FULLSCREEN_MODE;

	String url;

	ProgressDialog progressDialog;

	WebView webView;

	private FrameLayout container;

	AuthListener listener;

	/**
	 * buildLayout
	 * 
	 * @param margin
	 */
	private void buildLayout(int margin) {
		LinearLayout mContent = new LinearLayout(getContext());
		this.setupWebView();
		mContent.setPadding(margin, margin, margin, margin);
		mContent.addView(webView);
		// container must already exist; onCreate creates it just before calling this method.
		this.container.addView(mContent);
	}

	@Override
	public void onBackPressed() {
		// Back closes the dialog and reports a cancel to the listener, which passes it to the
		// caller's listener when OAuthManager built this dialog.
		dismiss();
		listener.onCancel();
	}

	/**
	 * WebView setup
	 */
	private void setupWebView() {
		webView = new WebView(getContext());
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebViewClient(new AuthWebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(this.url);
		webView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
	}

	/**
	 * onCreate
	 * 
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		// Created before buildLayout starts loading the page, because the WebView client's
		// callbacks use progressDialog and would otherwise find it null.
		progressDialog = new ProgressDialog(getContext());
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Window features must be requested before setContentView, which is called at the end of
		// this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		container = new FrameLayout(getContext());
		buildLayout(10);
		setContentView(container);
	}

}
