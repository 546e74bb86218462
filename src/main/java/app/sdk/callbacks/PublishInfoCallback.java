/*
 * Reports the result of a publish-info request to its listener. The reply must exist, have
 * response code 200, and have a body with status and publish present. Its status value must be
 * 200. On success the publish object goes to onResult; each other outcome goes to onFailed with
 * code 8. onFailure forwards failed calls with a code derived from the message.
 */
package app.sdk.callbacks;

import android.app.Activity;
import android.util.Log;

import app.directdebit.model.PublishResponse;
import app.net.http.ApiResponse;
import app.net.http.ResponseCallback;

import app.sdk.core.SdkUtils;

import ir.lornelix.core.R;
import ir.lornelix.core.sdk.CoreLorneLixPublishInfoListener;

public final class PublishInfoCallback implements ResponseCallback<PublishResponse> {

    public final CoreLorneLixPublishInfoListener listener;
    public final Activity activity;

    public PublishInfoCallback(CoreLorneLixPublishInfoListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<PublishResponse> response) {
        if (response != null) {
            if (response.code == 200) {
                // The publish object is required before the status is read, so a missing payload
                // fails with code 8 rather than a separate code.
                if (response.body != null && response.body.status != null && response.body.publish != null) {
                    if (response.body.status.status == 200) {
                        listener.onResult(response.body.publish);
                    } else {
                        listener.onFailed(response.message != null ? response.message : response.code + "", 8);
                    }
                } else {
                    listener.onFailed(response.message != null ? response.message : response.code + "", 8);
                }
            } else {
                // When the message is null, the code is reported as text, so code 404 is reported
                // as "404".
                listener.onFailed(response.message != null ? response.message : response.code + "", 8);
            }
        } else {
            listener.onFailed(activity.getString(R.string.response_is_null), 8);
        }
    }

    @Override
    public void onFailure(Throwable t, String message) {
        Log.e("sampleSdk", message);
        // The error code comes from SdkUtils.toErrorCode applied to the message.
        listener.onFailed(message, SdkUtils.toErrorCode(message));
    }
}
