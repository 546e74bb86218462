/*
 * Turns the reply to an unsubscribe request into the activity's next step. In a 200 reply, status
 * 238 ends with the unsubscribed result, status 219 toasts an invalid SMS code message, and any
 * other status shows the error screen with the server message. Non-200 or incomplete replies toast
 * a message and clear loading.
 */
package app.unsubscribe.ui;

import android.util.Log;

import app.directdebit.model.VddUnsubscribeResult;
import app.net.http.ApiResponse;
import app.net.http.ResponseCallback;
import app.sdk.core.SdkUtils;

import ir.lornelix.core.R;
import ir.lornelix.core.activities.unsubscribe.UnsubscribeActivity;

public class UnsubscribeCallback implements ResponseCallback<VddUnsubscribeResult> {
    public final UnsubscribeActivity activity;

    public UnsubscribeCallback(UnsubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<VddUnsubscribeResult> resp) {
        // A null response returns without any change to the screen.
        if (resp == null) {
            return;
        }
        if (resp.code == 200 && resp.body != null && resp.body.status != null) {
            if (resp.body.status.status == 238) {
                UnsubscribeActivity.finishUnsubscribed(activity);
                return;
            }
            if (resp.body.status.status == 219) {
                activity.showToast(activity.getString(R.string.invalid_sms_code));
                UnsubscribeActivity.setLoading(activity, false);
                return;
            }
            // Any other status in a 200 reply goes to showError with error code 8, and loading is
            // not cleared on this path.
            UnsubscribeActivity.showError(activity,
                    resp.body.status != null
                            ? resp.body.status.message
                            : activity.getString(R.string.error_to_get_response),
                    8);
            return;
        } else if (resp.code != 200 && resp.body != null && resp.body.status != null
                && resp.body.status.message != null) {
            activity.showToast(resp.body.status.message);
            UnsubscribeActivity.setLoading(activity, false);
            return;
        }
        // Covers a 200 reply without a body or status, and a non-200 reply without a message.
        activity.showToast(activity.getString(R.string.error_to_get_response));
        UnsubscribeActivity.setLoading(activity, false);
    }

    @Override
    public void onFailure(Throwable t, String message) {
        Log.e("exampleSdk", message);
        // Failures go to the error screen with a code derived from the message text.
        UnsubscribeActivity.showError(activity, message, SdkUtils.toErrorCode(message));
    }
}
