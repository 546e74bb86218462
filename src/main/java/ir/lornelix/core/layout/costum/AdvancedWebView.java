/*
 * A plain WebView subclass that adds no behaviour of its own and only passes the context to
 * WebView's constructor.
 */
package ir.lornelix.core.layout.costum;

import android.content.Context;
import android.webkit.WebView;

/**
 * The payment page's WebView; getCertificate gives the page's SSL certificate for the
 * certificate dialog.
 */
public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context) {
        super(context);
    }
}
