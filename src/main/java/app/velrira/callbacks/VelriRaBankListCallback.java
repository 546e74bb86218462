/*
 * Routes the bank-list answer to the VelriRaActivity that asked for it. A usable list goes to the
 * activity's dispatchBankList. Anything else, including a transport failure, ends the screen
 * through closeActivity.
 */
package app.velrira.callbacks;

import android.util.Log;

import app.directdebit.model.DirectDebitBankListResponse;
import app.net.http.ApiResponse;
import app.net.http.ResponseCallback;

import ir.lornelix.core.activities.velrira.VelriRaActivity;

public class VelriRaBankListCallback implements ResponseCallback<DirectDebitBankListResponse> {
    /**
     * Held so that the answer reaches the same activity that made the request.
     */
    public final VelriRaActivity activity;

    public VelriRaBankListCallback(VelriRaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<DirectDebitBankListResponse> resp) {
        // Success needs a 200, a body and a non-null bankList. An empty bankList still counts.
        // Anything less, or a failure, closes the activity.
        if (resp != null && resp.code == 200 && resp.body != null
                && resp.body.bankList != null) {
            VelriRaActivity.dispatchBankList(activity, resp.body.bankList);
            return;
        }
        VelriRaActivity.closeActivity(activity);
    }

    @Override
    public void onFailure(Throwable t, String message) {
        // Only the failure text is logged; the Throwable itself is not used.
        Log.e("exampleSdk", message);
        VelriRaActivity.closeActivity(activity);
    }
}
