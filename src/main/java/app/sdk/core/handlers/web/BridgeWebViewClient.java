package app.sdk.core.handlers.web;

import android.webkit.WebViewClient;

/**
 * The WebViewClient of the payment page; LorneLixWebActivity overrides its page events.
 */
public class BridgeWebViewClient extends WebViewClient {
}
