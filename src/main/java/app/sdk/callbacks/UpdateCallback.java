/*
 * Reports the outcome of a storage update request to an UpdateListener, passing the item's id on
 * success. The reply must exist, have response code 200, and have a body status value of 200 and a
 * storageResult. If storageResult is missing after status 200, it fails with code 10. Every other
 * rejected step fails with code 8. onFailure forwards failed calls with a code derived from the
 * message.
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

public final class UpdateCallback implements ResponseCallback<StorageResult> {

    public final CoreLorneLixStorageListener.UpdateListener listener;
    public final Activity activity;

    public UpdateCallback(CoreLorneLixStorageListener.UpdateListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<StorageResult> response) {
        if (response != null) {
            if (response.code == 200) {
                if (response.body != null && response.body.status != null) {
                    // Both the response code and the body's status value must be 200.
                    if (response.body.status.status == 200) {
                        if (response.body.storageResult != null) {
                            // Unlike the delete callback, this passes the storageId from
                            // storageResult along with true.
                            listener.onResult(true, response.body.storageResult.storageId);
                        } else {
                            // Code 10 marks a missing result after status 200; the other failures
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
                listener.onFailed(response.message != null ? response.message : response.code + "", 8);
            }
        } else {
            // A null reply is reported with a localized string resource, since there is no message
            // or code to use.
            listener.onFailed(activity.getString(R.string.response_is_null), 8);
        }
    }

    @Override
    public void onFailure(Throwable t, String message) {
        Log.e("sampleSdk", message);
        listener.onFailed(message, SdkUtils.toErrorCode(message));
    }
}
