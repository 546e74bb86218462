/*
 * Reports the result of a payment-report list request to its listener. The reply must exist, have
 * response code 200, and have a body with status and lastReportList present. Its status value must
 * be 604. On success the list is passed to onResult; each other outcome goes to onFailed with code
 * 8. onFailure forwards failed calls with a code derived from the message.
 */
package app.sdk.callbacks;

import android.app.Activity;
import android.util.Log;

import app.directdebit.model.IpgLastReportListResponse;
import app.net.http.ApiResponse;
import app.net.http.ResponseCallback;

import app.sdk.core.SdkUtils;

import ir.lornelix.core.R;
import ir.lornelix.core.sdk.CoreLorneLixIpgReportListListener;

public final class IpgReportListCallback implements ResponseCallback<IpgLastReportListResponse> {

    public final CoreLorneLixIpgReportListListener listener;
    public final Activity activity;

    public IpgReportListCallback(CoreLorneLixIpgReportListListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<IpgLastReportListResponse> response) {
        if (response != null) {
            if (response.code == 200) {
                // The list is required before the status is read, so a missing list fails with
                // code 8 rather than the 10 that the storage callbacks use.
                if (response.body != null && response.body.status != null && response.body.lastReportList != null) {
                    // 604 is the only status value accepted here; even 200 is a failure.
                    if (response.body.status.status == 604) {
                        listener.onResult(response.body.lastReportList);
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
            listener.onFailed(activity.getString(R.string.response_is_null), 8);
        }
    }

    @Override
    public void onFailure(Throwable t, String message) {
        Log.e("sampleSdk", message);
        // The error code comes from SdkUtils.toErrorCode applied to the message, not the fixed 8.
        listener.onFailed(message, SdkUtils.toErrorCode(message));
    }
}
