/*
 * Shows a payment or direct-debit web page inside a screen built in code and returns what the page
 * reports. onCreate lays out a header, a divider, a URL bar with a certificate icon and the web
 * view, with a progress panel above them. It then adjusts the header by the WEB_TYPE extra and
 * loads URL_ADDRESS. Page scripts reach PaymentCallback through a JsBridge registered as
 * LornelixSdk, and that callback sets this activity's result and finishes it. The web view client
 * keeps the URL bar in step with navigation and hides the progress panel only after a load that
 * was not redirected.
 */
package ir.lornelix.core.activities.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.payment.view.PaymentResultActivity;
import app.sdk.core.handlers.web.BridgeWebViewClient;
import app.sdk.core.handlers.web.DialogCloseListener;
import app.web.bridge.JsBridge;
import app.sdk.core.SdkUtils;
import app.ui.helpers.LayoutHelper;

import ir.lornelix.core.R;
import ir.lornelix.core.layout.costum.AdvancedWebView;

public class LorneLixWebActivity extends PaymentResultActivity implements View.OnClickListener {

	/**
	 * Assigned in onCreate from the view with id webview; onClick and onDestroy both read it, so
	 * they rely on onCreate having run.
	 */
	public AdvancedWebView webView;
	public ImageView certificateImage;

	/**
	 * These static methods give code that holds only an activity reference access to the inherited
	 * progress panel toggles.
	 */
	public static void showLoading(LorneLixWebActivity activity) {

		activity.showProgress();
	}

	public static void hideLoading(LorneLixWebActivity activity) {

		activity.hideProgress();
	}

	@SuppressLint("AddJavascriptInterface")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The layout is built in code, not inflated. The ids set on the views below are what the
		// later findViewById calls and the WEB_TYPE handling look up, so they must stay in step.
		RelativeLayout layoutMain = SdkUtils.createMainLayout(this);
		LinearLayout layoutAll = SdkUtils.createLinearLayout(this, RelativeLayout.LayoutParams.MATCH_PARENT);

		TextView txtHeader1 = new TextView(this);
		txtHeader1.setTextColor(SdkUtils.getColorCompat(this, R.color.text_font));
		txtHeader1.setId(R.id.txtHeader1);
		txtHeader1.setText(R.string.payment);
		txtHeader1.setTextSize(SdkUtils.dimenToDp(this, R.dimen.t_15));
		txtHeader1.setPadding(0, 0, 0, Math.round(this.getResources().getDimension(R.dimen.p_8)));
		LinearLayout.LayoutParams lpH1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lpH1.topMargin = Math.round(this.getResources().getDimension(R.dimen.m_27));
		lpH1.gravity = Gravity.CENTER;
		txtHeader1.setLayoutParams(lpH1);
		layoutAll.addView(txtHeader1);

		View viewLine1 = new View(this);
		viewLine1.setId(R.id.viewLine1);
		viewLine1.setBackgroundResource(R.color.line);
		LinearLayout.LayoutParams lpL1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.round(this.getResources().getDimension(R.dimen.h_1)));
		lpL1.leftMargin = Math.round(this.getResources().getDimension(R.dimen.m_32));
		lpL1.rightMargin = Math.round(this.getResources().getDimension(R.dimen.m_32));
		lpL1.topMargin = Math.round(this.getResources().getDimension(R.dimen.m_10));
		viewLine1.setLayoutParams(lpL1);
		layoutAll.addView(viewLine1);


		RelativeLayout rlWebUrl = new RelativeLayout(this);
		rlWebUrl.setId(R.id.rlWebUrl);
		LinearLayout.LayoutParams lpWRL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lpWRL.bottomMargin = Math.round(this.getResources().getDimension(R.dimen.m_16));
		rlWebUrl.setLayoutParams(lpWRL);

		TextView txtWebUrl = new TextView(this);
		txtWebUrl.setTextColor(SdkUtils.getColorCompat(this, R.color.text_font));
		txtWebUrl.setId(R.id.txtWebUrl);
		txtWebUrl.setBackgroundResource(android.R.color.white);
		txtWebUrl.setLines(1);
		txtWebUrl.setMaxLines(1);
		// The larger left padding leaves room for the certificate icon, which sits over the left
		// edge of this text inside the same RelativeLayout.
		txtWebUrl.setPadding
				(
						Math.round(this.getResources().getDimension(R.dimen.p_36)),
						Math.round(this.getResources().getDimension(R.dimen.p_12)),
						Math.round(this.getResources().getDimension(R.dimen.p_12)),
						Math.round(this.getResources().getDimension(R.dimen.p_12))
				);
		txtWebUrl.setTextSize(SdkUtils.dimenToDp(this, R.dimen.t_12));
		txtWebUrl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		rlWebUrl.addView(txtWebUrl);

		ImageView imgCertificate = new ImageView(this);
		imgCertificate.setId(R.id.imgCertificate);
		imgCertificate.setImageResource(R.drawable.ic_certificate);
		RelativeLayout.LayoutParams lpCertificate = new RelativeLayout.LayoutParams(Math.round(this.getResources().getDimension(R.dimen.w_24)), Math.round(this.getResources().getDimension(R.dimen.h_24)));
		lpCertificate.leftMargin = Math.round(this.getResources().getDimension(R.dimen.m_6));
		LayoutHelper.applyRules(lpCertificate, RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_LEFT, imgCertificate, lpCertificate);
		rlWebUrl.addView(imgCertificate);
		layoutAll.addView(rlWebUrl);

		// With MATCH_PARENT height, the web view takes whatever space remains below the header and
		// URL bar in the linear layout.
		WebView advancedWebView = new AdvancedWebView(this);
		advancedWebView.setId(R.id.webview);
		LinearLayout.LayoutParams lpWebView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		advancedWebView.setLayoutParams(lpWebView);
		layoutAll.addView(advancedWebView);

		layoutMain.addView(layoutAll);


		// This panel is added to layoutMain after layoutAll, so while shown it covers the whole
		// screen above the page.
		LinearLayout llProgress = new LinearLayout(this);
		llProgress.setGravity(Gravity.CENTER);
		llProgress.setId(R.id.llProgress);
		llProgress.setOrientation(LinearLayout.VERTICAL);
		llProgress.setBackgroundResource(R.color.activity_transparent);
		RelativeLayout.LayoutParams lpPL = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		lpPL.addRule(RelativeLayout.CENTER_IN_PARENT);
		llProgress.setLayoutParams(lpPL);

		ImageView imgLoading = new ImageView(this);
		imgLoading.setId(R.id.imgProgress);
		imgLoading.setImageResource(R.drawable.ic_logo);
		LinearLayout.LayoutParams lpPLD = new LinearLayout.LayoutParams(Math.round(this.getResources().getDimension(R.dimen.w_48)), Math.round(this.getResources().getDimension(R.dimen.h_48)));
		imgLoading.setLayoutParams(lpPLD);
		llProgress.addView(imgLoading);


		TextView txtProgress = new TextView(this);
		txtProgress.setTextSize(SdkUtils.dimenToDp(this, R.dimen.progress_text));
		txtProgress.setId(R.id.txtProgress);
		txtProgress.setText(R.string.progress);
		txtProgress.setTextColor(SdkUtils.getColorCompat(this, R.color.text_font));
		LinearLayout.LayoutParams lpPLT = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		txtProgress.setLayoutParams(lpPLT);
		llProgress.addView(txtProgress);


		layoutMain.addView(llProgress);

		this.setContentView(layoutMain);

		// Both WEB_TYPE checks read the same extra. TYPE_DIRECTDEBIT replaces the header text with
		// the TITLE extra or the payman_form string. TYPE_INFO hides the header, divider and URL
		// bar so only the page shows. Any other value keeps the default payment header.
		String webViewType = "";
		if (getIntent().hasExtra("WEB_TYPE")) {

			webViewType = getIntent().getStringExtra("WEB_TYPE");
			if (webViewType.equals("TYPE_DIRECTDEBIT")) {

				if (getIntent().hasExtra("TITLE")) {

					TextView txtHeader = this.findViewById(R.id.txtHeader1);
					txtHeader.setText(getIntent().getStringExtra("TITLE"));

				} else {

					TextView txtHeader = this.findViewById(R.id.txtHeader1);
					txtHeader.setText(this.getResources().getText(R.string.payman_form));
				}
			}
		}

		if (getIntent().hasExtra("WEB_TYPE")) {

			webViewType = getIntent().getStringExtra("WEB_TYPE");
			if (webViewType.equals("TYPE_INFO")) {

				this.findViewById(R.id.rlWebUrl).setVisibility(View.GONE);
				this.findViewById(R.id.viewLine1).setVisibility(View.GONE);
				this.findViewById(R.id.txtHeader1).setVisibility(View.GONE);
			}
		}

		final TextView urlTextView = this.findViewById(R.id.txtWebUrl);
		String url = getIntent().getStringExtra("URL_ADDRESS");
		webView = this.findViewById(R.id.webview);
		certificateImage = this.findViewById(R.id.imgCertificate);
		// change progress visibility
		showProgress();
		// add listener to certificate icon
		certificateImage.setOnClickListener(this);
		// get webView settings
		webView.getSettings().setJavaScriptEnabled(true);
		// JavaScript, enabled above, is needed for the bridge. File and content access stay on for
		// the page, while pages loaded from file URLs cannot read other file URLs or other
		// origins.
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setAllowContentAccess(true);
		webView.getSettings().setAllowFileAccessFromFileURLs(false);
		webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		// connect the Android class to the JavaScript
		webView.addJavascriptInterface(new JsBridge(new PaymentCallback(this)), "LornelixSdk");
		// simple initial settings for this
		webView.setWebChromeClient(new WebChromeClient());
		// The two flags track redirects. Say page A starts, setting loadingFinished to false, and
		// a redirect to B arrives before A finishes, setting redirectPending. A's onPageFinished
		// then sees the pending redirect, leaves loadingFinished false and only clears the flag,
		// so the progress panel stays. B's start and finish run with no redirect pending, so
		// loadingFinished becomes true and the panel hides.
		webView.setWebViewClient(new BridgeWebViewClient() {

			public boolean loadingFinished = false;
			public boolean redirectPending;

			// This override and the error overrides below only delegate to BridgeWebViewClient and
			// change nothing.
			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

				return super.shouldInterceptRequest(view, request);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

				super.onReceivedSslError(view, handler, error);
			}

			// Every navigation is taken over: the client loads the URL into the activity's web
			// view itself and writes it to the URL bar. It returns true so the WebView does not
			// load the URL a second time.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

				if (!loadingFinished) {

					redirectPending = true;
				}
				loadingFinished = false;

				// request.getUrl is reached only on LOLLIPOP and above; the String overload below
				// does the same steps with the URL given as text.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

					webView.loadUrl(request.getUrl().toString());
				}

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

					urlTextView.setText(request.getUrl().toString());
				}

				return true;
			}

			// These are the same steps as the request overload, with the URL taken as a string.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				if (!loadingFinished) {

					redirectPending = true;
				}
				loadingFinished = false;
				webView.loadUrl(url);
				urlTextView.setText(url);

				return true;
			}

			@Override
			public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

				super.onReceivedHttpError(view, request, errorResponse);
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

				super.onReceivedError(view, request, error);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {

				super.onPageStarted(view, url, favicon);
				// Each page start resets loadingFinished and shows the panel, so a new page never
				// counts as finished early.
				loadingFinished = false;
				showProgress();
			}

			@Override
			public void onPageFinished(WebView view, String url) {

				if (!redirectPending) {

					loadingFinished = true;
				}

				if (loadingFinished && !redirectPending) {

					hideProgress();

				} else {

					redirectPending = false;
				}
			}
		});

		//start url for view
		webView.loadUrl(url);
		urlTextView.setText(url);


		applyConfigStyle();
	}

	@Override
	public void onBackPressed() {

		// The result is set before super.onBackPressed because super finishes the activity. The
		// cancel is still reported under RESULT_OK, marked by FAILED and error type 9.
		Intent intent = new Intent();
		intent.putExtra("FAILED", true);
		intent.putExtra("ERROR_MESSAGE", "Canceled by user");
		intent.putExtra("ERROR_TYPE", 9);

		setResult(Activity.RESULT_OK, intent);

		super.onBackPressed();
	}

	@Override
	public void onDestroy() {

		// disconnect JavaScript interface
		webView.removeJavascriptInterface("LornelixSdk");

		// The bridge is removed before this call so page scripts can no longer call into
		// PaymentCallback, which holds this activity.
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {

		// Only the certificate icon is registered with this listener. If the inflater service is
		// null, nothing is shown.
		if (view.getId() == R.id.imgCertificate) {

			// create dialog
			final AlertDialog dialog;
			LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (inflater != null) {

				View v = inflater.inflate(R.layout.layout_popup, null);
				TextView txtCertificate = v.findViewById(R.id.txtCertificate);
				TextView txtExit = v.findViewById(R.id.txtExit);
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AlertThem)
						.setCancelable(true).setView(v);
				dialog = dialogBuilder.create();

				// Without a certificate, the popup keeps the text from layout_popup.
				if (webView.getCertificate() != null) {

					txtCertificate.setText(webView.getCertificate().toString());
				}

				if (dialog.getWindow() != null) {

					// A transparent window background lets only the popup layout's own drawing
					// show instead of the dialog frame.
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				}

				// The exit text gets a DialogCloseListener built with this activity and the
				// dialog.
				txtExit.setOnClickListener(new DialogCloseListener(this, dialog));

				dialog.show();
			}
		}
	}
}
