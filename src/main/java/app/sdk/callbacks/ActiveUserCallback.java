/*
 * Turns the server's reply to an active-user query into a call on the listener: either onResult
 * with a user state number, or onFailed with a message and an error code. onResponse works through
 * nested checks in order: the reply exists, its response code is 200, the body and its status are
 * present, and the status value is one of three known values. A failed check ends in onFailed with
 * code 8. onFailure handles calls that produced no reply.
 */
package app.sdk.callbacks;

import android.app.Activity;
import android.util.Log;

import app.net.http.ApiResponse;
import app.net.http.ResponseCallback;

import app.sdk.core.SdkUtils;

import ir.lornelix.core.R;
import ir.lornelix.core.sdk.CoreLorneLixActiveUserListener;

public final class ActiveUserCallback implements ResponseCallback<app.directdebit.model.ApiResponse> {

    /**
     * Each onResponse or onFailure call ends in one call on this listener.
     */
    public final CoreLorneLixActiveUserListener listener;
    /**
     * Only used to read the localized text that is sent when the reply itself is null.
     */
    public final Activity activity;

    public ActiveUserCallback(CoreLorneLixActiveUserListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<app.directdebit.model.ApiResponse> response) {
        if (response != null) {
            if (response.code == 200) {
                if (response.body != null && response.body.status != null) {
                    // server status codes 237, 236 and 235 map to user states 0, 2 and 1
                    if (response.body.status.status == 237) {
                        listener.onResult(0);
                    } else if (response.body.status.status == 236) {
                        listener.onResult(2);
                    } else if (response.body.status.status == 235) {
                        listener.onResult(1);
                    } else {
                        // A status outside the three mapped values counts as a failure. The
                        // message falls back to the response code as text, so a null message with
                        // code 200 is reported as "200".
                        listener.onFailed(response.message != null ? response.message : response.code + "", 8);
                    }
                } else {
                    listener.onFailed(response.message != null ? response.message : response.code + "", 8);
                }
            } else {
                listener.onFailed(response.message != null ? response.message : response.code + "", 8);
            }
        } else {
            // A null reply has no message or code to report, so a string resource is sent instead.
            listener.onFailed(activity.getString(R.string.response_is_null), 8);
        }
    }

    @Override
    public void onFailure(Throwable t, String message) {
        Log.e("sampleSdk", message);
        // The error code here comes from SdkUtils.toErrorCode applied to the message, not the
        // fixed 8 used in onResponse.
        listener.onFailed(message, SdkUtils.toErrorCode(message));
    }
}
