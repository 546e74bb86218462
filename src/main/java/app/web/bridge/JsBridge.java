package app.web.bridge;

import android.webkit.JavascriptInterface;

import app.config.GsonSerializer;
import app.directdebit.model.PaymanLimit;
import app.directdebit.model.PaymanSummary;
import com.google.gson.GsonBuilder;

import ir.lornelix.core.activities.web.PaymentCallback;
import ir.lornelix.core.publicmodel.CoreIpgCallbackModel;

public class JsBridge {

    public interface JsBridgeListener
    {
        void onPaymentResult(CoreIpgCallbackModel model);

        void onPaymentCompleted(PaymanLimit paymanLimit);

        void onDirectDebitCompleted(PaymanSummary paymanSummary);
    }

    public JsBridgeListener listener;

    public JsBridge(JsBridgeListener listener) {
        this.listener = listener;
    }

    /**
     * JavascriptInterface methods run on a WebView background thread, not the UI thread. With no
     * listener the call is dropped. Otherwise the listener must implement
     * PaymentCallback, because every callback casts to it.
     */
    @JavascriptInterface
    public void ipgCallback(String data) {
        if (listener != null) {
            if (data != null) {
                CoreIpgCallbackModel model = parseJson(data, CoreIpgCallbackModel.class);
                ((PaymentCallback) listener).onPaymentResult(model);
            } else {
                ((PaymentCallback) listener).onPaymentResult((CoreIpgCallbackModel) null);
            }
        }
    }

    /**
     * Same dispatch as ipgCallback, parsed as PaymanLimit.
     */
    @JavascriptInterface
    public void directDebitCallback(String data) {
        if (listener != null) {
            if (data != null) {
                PaymanLimit model = parseJson(data, PaymanLimit.class);
                ((PaymentCallback) listener).onPaymentCompleted(model);
            } else {
                ((PaymentCallback) listener).onPaymentCompleted((PaymanLimit) null);
            }
        }
    }

    /**
     * Same dispatch as ipgCallback, parsed as PaymanSummary.
     */
    @JavascriptInterface
    public void VDDCallback(String data) {
        if (listener != null) {
            if (data != null) {
                PaymanSummary model = parseJson(data, PaymanSummary.class);
                ((PaymentCallback) listener).onDirectDebitCompleted(model);
            } else {
                ((PaymentCallback) listener).onDirectDebitCompleted((PaymanSummary) null);
            }
        }
    }

    /**
     * Returns null both for null input and for any parse exception, so a null model can mean
     * either that the page sent nothing or that the JSON did not fit the class.
     */
    public final <T> T parseJson(String jsonString, Class<T> model) {
        if (jsonString == null) {
            return null;
        } else {
            try {
                return GsonSerializer.create(new GsonBuilder().create()).parser.fromJson(jsonString, model);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
