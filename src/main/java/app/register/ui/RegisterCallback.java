/*
 * Turns the reply to a one-time-code send request into updates on the register screen. A delivered
 * code goes to the activity, and a server status message is shown as a toast. Anything else shows
 * a generic error string, and every toast path also clears the loading state.
 */
package app.register.ui;

import android.text.TextUtils;
import android.util.Log;

import app.directdebit.model.OptSendResponse;
import app.net.http.ApiResponse;
import app.net.http.ResponseCallback;
import app.sdk.core.SdkUtils;

import ir.lornelix.core.R;
import ir.lornelix.core.activities.register.RegisterActivity;

public class RegisterCallback implements ResponseCallback<OptSendResponse> {
    public final RegisterActivity activity;

    public RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<OptSendResponse> resp) {
        // A null response returns without touching the activity, so its loading state stays as it
        // was.
        if (resp == null) {
            return;
        }
        if (resp.code == 200 && resp.body != null) {
            // A code counts only when it is present and non-empty; otherwise the status message is
            // tried next.
            if (resp.body.optSend != null && !TextUtils.isEmpty(resp.body.optSend.code)) {
                RegisterActivity.deliverCode(activity, resp.body.optSend);
                return;
            }
            if (resp.body.status != null && resp.body.status.message != null) {
                activity.showToast(resp.body.status.message);
                RegisterActivity.setLoading(activity, false);
                return;
            }
        } else if (resp.code != 200 && resp.body != null && resp.body.status != null
                && resp.body.status.message != null) {
            activity.showToast(resp.body.status.message);
            RegisterActivity.setLoading(activity, false);
            return;
        }
        // Reached for a 200 reply with no body, or with neither a usable code nor a message, and
        // for a non-200 reply without a message.
        activity.showToast(activity.getString(R.string.error_to_get_response));
        RegisterActivity.setLoading(activity, false);
    }

    @Override
    public void onFailure(Throwable t, String message) {
        Log.e("exampleSdk", message);
        // The failure message is both shown and mapped to an error code by SdkUtils.toErrorCode.
        RegisterActivity.showError(activity, message, SdkUtils.toErrorCode(message));
    }
}
