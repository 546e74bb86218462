/*
 * Handles the reply to a direct-debit payment request for one activity. A 200 reply with a body is
 * handed to the activity's static deliverPayResponse together with the payman captured at
 * construction. Any other reply, or a transport failure, finishes the activity.
 */
package app.directdebit.callbacks;

import android.util.Log;

import app.directdebit.model.DirectDebitPayResponse;
import app.directdebit.model.PaymanLimit;
import app.net.http.ApiResponse;
import app.net.http.ResponseCallback;

import ir.lornelix.core.activities.directdebitpay.DirectdebitPayActivity;

public class DirectdebitPayCallback implements ResponseCallback<DirectDebitPayResponse> {
    public final DirectdebitPayActivity activity;
    /**
     * The payman being paid. It is passed to deliverPayResponse together with the body.
     */
    public final PaymanLimit payman;

    public DirectdebitPayCallback(DirectdebitPayActivity activity, PaymanLimit payman) {
        this.activity = activity;
        this.payman = payman;
    }

    @Override
    public void onResponse(ApiResponse<DirectDebitPayResponse> resp) {
        // A null response, a non-200 code and a missing body all skip delivery and fall through to
        // finishing the activity.
        if (resp != null && resp.code == 200 && resp.body != null) {
            DirectdebitPayActivity.deliverPayResponse(activity, resp.body, payman);
            return;
        }
        DirectdebitPayActivity.finishActivity(activity);
    }

    @Override
    public void onFailure(Throwable t, String message) {
        // The failure is only logged under the exampleSdk tag before the screen closes.
        Log.e("exampleSdk", message);
        DirectdebitPayActivity.finishActivity(activity);
    }
}
