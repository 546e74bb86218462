/*
 * Exposes three methods to JavaScript in a WebView. Each takes a JSON string, parses it into a
 * payment model with Gson and passes the result to one JsBridgeListener callback.
 */
package app.web.bridge;

import android.webkit.JavascriptInterface;

import app.config.GsonSerializer;
import app.directdebit.model.PaymanLimit;
import app.directdebit.model.PaymanSummary;
import com.google.gson.GsonBuilder;

import ir.lornelix.core.publicmodel.CoreIpgCallbackModel;

public class JsBridge {

    public interface JsBridgeListener
    {
        void onPaymentResult(CoreIpgCallbackModel model);

        void onPaymentCompleted(PaymanLimit paymanLimit);

        void onDirectDebitCompleted(PaymanSummary paymanSummary);
    }

    /**
     * Public and read on every call, so it can be swapped or cleared after the bridge is
     * registered; a cleared listener makes each call a no-op.
     */
    public JsBridgeListener listener;

    public JsBridge(JsBridgeListener listener) {
        this.listener = listener;
    }

    /**
     * JavascriptInterface methods run on a WebView background thread, not the UI thread. With no
     * listener the call is dropped. Otherwise the listener gets the parsed model.
     */
    @JavascriptInterface
    public void ipgCallback(String data) {
        if (listener != null) {
            // The listener gets null both when the page sends null and when parsing fails, so it
            // cannot tell the two apart.
            if (data != null) {
                CoreIpgCallbackModel model = parseJson(data, CoreIpgCallbackModel.class);
                listener.onPaymentResult(model);
            } else {
                listener.onPaymentResult(null);
            }
        }
    }

    /**
     * Same flow as ipgCallback, parsing a PaymanLimit for onPaymentCompleted.
     */
    @JavascriptInterface
    public void directDebitCallback(String data) {
        if (listener != null) {
            if (data != null) {
                PaymanLimit model = parseJson(data, PaymanLimit.class);
                listener.onPaymentCompleted(model);
            } else {
                listener.onPaymentCompleted(null);
            }
        }
    }

    /**
     * Same flow again, parsing a PaymanSummary for onDirectDebitCompleted.
     */
    @JavascriptInterface
    public void VDDCallback(String data) {
        if (listener != null) {
            if (data != null) {
                PaymanSummary model = parseJson(data, PaymanSummary.class);
                listener.onDirectDebitCompleted(model);
            } else {
                listener.onDirectDebitCompleted(null);
            }
        }
    }

    /**
     * A new Gson and serializer are built on each call. Any exception from parsing, such as one
     * from malformed JSON, is printed and turned into null, so none reaches the exposed methods or
     * their JavaScript caller.
     */
    public final <T> T parseJson(String jsonString, Class<T> type) {
        if (jsonString == null) {
            return null;
        } else {
            try {
                return GsonSerializer.create(new GsonBuilder().create()).parser.fromJson(jsonString, type);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
