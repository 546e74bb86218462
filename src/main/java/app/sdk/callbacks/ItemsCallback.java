/*
 * Reports the result of listing stored items to an ItemsListener. The reply must exist, have
 * response code 200, and have a body status value of 200 and a storageList. If storageList is
 * missing after status 200, it fails with code 10. Every other rejected step fails with code 8.
 * onFailure forwards failed calls with a code derived from the message.
 */
package app.sdk.callbacks;

import android.app.Activity;
import android.util.Log;

import app.directdebit.model.StorageListResponse;
import app.net.http.ApiResponse;
import app.net.http.ResponseCallback;

import app.sdk.core.SdkUtils;

import ir.lornelix.core.R;
import ir.lornelix.core.sdk.CoreLorneLixStorageListener;

public final class ItemsCallback implements ResponseCallback<StorageListResponse> {

    public final CoreLorneLixStorageListener.ItemsListener listener;
    public final Activity activity;

    public ItemsCallback(CoreLorneLixStorageListener.ItemsListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<StorageListResponse> response) {
        if (response != null) {
            if (response.code == 200) {
                if (response.body != null && response.body.status != null) {
                    if (response.body.status.status == 200) {
                        // Only a null list is rejected. An empty list still reaches onResult.
                        if (response.body.storageList != null) {
                            listener.onResult(response.body.storageList);
                        } else {
                            // Code 10 marks a missing list after status 200; the other failures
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
                // When the message is null, the code is reported as text, so code 500 is reported
                // as "500".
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
