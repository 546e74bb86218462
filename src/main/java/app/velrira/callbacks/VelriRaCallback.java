/*
 * Handles the reply to a direct-debit payman creation request. A 200 reply with a body is
 * dispatched whole to the activity's dispatchDirectDebitResult. A null, non-200 or bodiless reply
 * closes the activity, and a transport failure is logged before closing it.
 */
package app.velrira.callbacks;

import android.util.Log;

import app.directdebit.model.DirectDebitPaymanCreateResponse;
import app.net.http.ApiResponse;
import app.net.http.ResponseCallback;

import ir.lornelix.core.activities.velrira.VelriRaActivity;

public class VelriRaCallback implements ResponseCallback<DirectDebitPaymanCreateResponse> {
    public final VelriRaActivity activity;

    public VelriRaCallback(VelriRaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<DirectDebitPaymanCreateResponse> resp) {
        // Unlike the terminal info callback, no field inside the body is checked here before
        // dispatch.
        if (resp != null && resp.code == 200 && resp.body != null) {
            VelriRaActivity.dispatchDirectDebitResult(activity, resp.body);
            return;
        }
        VelriRaActivity.closeActivity(activity);
    }

    @Override
    public void onFailure(Throwable t, String message) {
        Log.e("exampleSdk", message);
        VelriRaActivity.closeActivity(activity);
    }
}
