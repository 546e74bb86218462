/*
 * Reports the outcome of a storage delete request to a DestroyListener. A reply succeeds only when
 * it exists, has response code 200, and its body has a status value of 200 and a storageResult. If
 * storageResult is missing after status 200, it fails with code 10. Every other rejected step
 * fails with code 8. onFailure forwards failed calls with a code derived from the message.
 */
package app.sdk.callbacks;

import android.app.Activity;
import android.util.Log;

import app.directdebit.model.StorageResult;
import app.net.http.ApiResponse;
import app.net.http.ResponseCallback;

import app.sdk.core.SdkUtils;

import ir.lornelix.core.R;
import ir.lornelix.core.sdk.CoreLorneLixStorageListener;

public final class DestroyCallback implements ResponseCallback<StorageResult> {

    public final CoreLorneLixStorageListener.DestroyListener listener;
    public final Activity activity;

    public DestroyCallback(CoreLorneLixStorageListener.DestroyListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<StorageResult> response) {
        if (response != null) {
            if (response.code == 200) {
                if (response.body != null && response.body.status != null) {
                    // The body's own status must be 200 as well as the response code, so a 200
                    // response carrying another status value still fails.
                    if (response.body.status.status == 200) {
                        if (response.body.storageResult != null) {
                            // Only true is reported; nothing from storageResult is passed on to
                            // the listener.
                            listener.onResult(true);
                        } else {
                            // Code 10 marks a missing payload after a successful status, which
                            // keeps it apart from the other failures that use 8.
                            listener.onFailed(response.message != null ? response.message : response.code + "", 10);
                        }
                    } else {
                        listener.onFailed(response.message != null ? response.message : response.code + "", 8);
                    }
                } else {
                    listener.onFailed(response.message != null ? response.message : response.code + "", 8);
                }
            } else {
                // When the message is null, the code is sent as text, so code 404 with no message
                // is reported as "404".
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
