/*
 * Reports the result of fetching one stored item to an ItemListener. The reply must exist, have
 * response code 200, and have a body status value of 200 and a storageModel. If storageModel is
 * missing after status 200, it fails with code 10. Every other rejected step fails with code 8.
 * onFailure forwards failed calls with a code derived from the message.
 */
package app.sdk.callbacks;

import android.app.Activity;
import android.util.Log;

import app.directdebit.model.StorageModelResponse;
import app.net.http.ApiResponse;
import app.net.http.ResponseCallback;

import app.sdk.core.SdkUtils;

import ir.lornelix.core.R;
import ir.lornelix.core.sdk.CoreLorneLixStorageListener;

public final class ItemCallback implements ResponseCallback<StorageModelResponse> {

    public final CoreLorneLixStorageListener.ItemListener listener;
    public final Activity activity;

    public ItemCallback(CoreLorneLixStorageListener.ItemListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<StorageModelResponse> response) {
        if (response != null) {
            if (response.code == 200) {
                if (response.body != null && response.body.status != null) {
                    // Both the response code and the body's status value must be 200 for the item
                    // to be used.
                    if (response.body.status.status == 200) {
                        if (response.body.storageModel != null) {
                            // The storageModel object is passed to the listener as received.
                            listener.onResult(response.body.storageModel);
                        } else {
                            // Code 10 marks a missing item after status 200; the other failures
                            // use 8.
                            listener.onFailed(response.message != null ? response.message : response.code + "", 10);
                        }
                    } else {
                        listener.onFailed(response.message != null ? response.message : response.code + "", 8);
                    }
                } else {
                    listener.onFailed(response.message != null ? response.message : response.code + "", 8);
                }
            } else {
                // When the message is null, the code is reported as text, so code 403 is reported
                // as "403".
                listener.onFailed(response.message != null ? response.message : response.code + "", 8);
            }
        } else {
            listener.onFailed(activity.getString(R.string.response_is_null), 8);
        }
    }

    @Override
    public void onFailure(Throwable t, String message) {
        Log.e("sampleSdk", message);
        listener.onFailed(message, SdkUtils.toErrorCode(message));
    }
}
