/*
 * Reports the result of an amount report request to its listener. The reply must exist, have
 * response code 200, and have a body with status and cidAmountReport present. Its status value
 * must be 603. On success the report goes to onResult; each other outcome goes to onFailed with
 * code 8. onFailure forwards failed calls with a code derived from the message.
 */
package app.sdk.callbacks;

import android.app.Activity;
import android.util.Log;

import app.directdebit.model.CidAmountReportResult;
import app.net.http.ApiResponse;
import app.net.http.ResponseCallback;

import app.sdk.core.SdkUtils;

import ir.lornelix.core.R;
import ir.lornelix.core.sdk.CoreLorneLixVasReportListener;

public final class VasReportCallback implements ResponseCallback<CidAmountReportResult> {

    public final CoreLorneLixVasReportListener listener;
    public final Activity activity;

    public VasReportCallback(CoreLorneLixVasReportListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<CidAmountReportResult> response) {
        if (response != null) {
            if (response.code == 200) {
                // The report is required before the status is read, so a missing report fails with
                // code 8.
                if (response.body != null && response.body.status != null && response.body.cidAmountReport != null) {
                    // 603 is the only status value accepted here; 200 counts as a failure.
                    if (response.body.status.status == 603) {
                        listener.onResult(response.body.cidAmountReport);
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
        listener.onFailed(message, SdkUtils.toErrorCode(message));
    }
}
