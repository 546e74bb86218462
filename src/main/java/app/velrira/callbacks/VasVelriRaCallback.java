/*
 * Handles the terminal info reply for its activity. Only a 200 reply whose body carries
 * terminalInfo passes that info to deliverTerminalInfo. Every other reply, including a null one,
 * closes the activity, and a transport failure is logged and then closes it too.
 */
package app.velrira.callbacks;

import android.util.Log;

import app.directdebit.model.TerminalInfoResult;
import app.net.http.ApiResponse;
import app.net.http.ResponseCallback;

import ir.lornelix.core.activities.velrira.VasVelriRaActivity;

public class VasVelriRaCallback implements ResponseCallback<TerminalInfoResult> {
    public final VasVelriRaActivity activity;

    public VasVelriRaCallback(VasVelriRaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<TerminalInfoResult> resp) {
        // Each null check guards the next dereference, so a missing body or missing terminalInfo
        // both lead to closing.
        if (resp != null && resp.code == 200 && resp.body != null
                && resp.body.terminalInfo != null) {
            VasVelriRaActivity.deliverTerminalInfo(activity, resp.body.terminalInfo);
            return;
        }
        VasVelriRaActivity.closeActivity(activity);
    }

    @Override
    public void onFailure(Throwable t, String message) {
        Log.e("exampleSdk", message);
        VasVelriRaActivity.closeActivity(activity);
    }
}
