/*
 * Handles the reply to a transaction-verify request for VerifyActivity, keeping the activity and
 * payment callback model it was made with and passing both to the activity's static delivery
 * methods.
 */
package app.verify.callback;

import android.util.Log;

import app.directdebit.model.VerifyTransactionResult;
import app.net.http.ApiResponse;
import app.net.http.ResponseCallback;

import ir.lornelix.core.activities.verify.VerifyActivity;
import ir.lornelix.core.publicmodel.CoreIpgCallbackModel;

public class VerifyResultCallback implements ResponseCallback<VerifyTransactionResult> {
    public final CoreIpgCallbackModel model;
    public final VerifyActivity activity;

    public VerifyResultCallback(VerifyActivity activity, CoreIpgCallbackModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onResponse(ApiResponse<VerifyTransactionResult> response) {
        // Only a non-null response with code 200 and a body counts as success; a 201, a 500 or an
        // empty 200 all take the default failure path.
        if (response == null || response.code != 200 || response.body == null) {
            VerifyActivity.deliverDefaultFailure(activity);
        } else {
            VerifyActivity.deliverVerifyResult(activity, response.body, model);
        }
    }

    /**
     * A transport failure logs its status name and then fails the same way as a bad
     * response.
     */
    @Override
    public void onFailure(Throwable error, String status) {
        Log.e("gatewaySdk", status);
        VerifyActivity.deliverDefaultFailure(activity);
    }
}
