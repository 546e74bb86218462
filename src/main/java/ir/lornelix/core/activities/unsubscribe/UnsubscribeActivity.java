/*
 * Ends a VAS subscription using OtpActivity's code flow. onCreate goes on only if start returns
 * true. It reads the phone and token from preferences, shows the phone locked and asks for a code
 * at once. CodeCallback opens the code step from the unsubscribe_otp answer. The typed code is
 * then posted as unsubscribe and answered through UnsubscribeCallback, which reaches the activity
 * through the static helpers.
 */
package ir.lornelix.core.activities.unsubscribe;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import app.directdebit.model.OtpRequest;
import app.directdebit.model.PackageMobileCode;
import app.directdebit.model.VddUnsubscribeResult;
import app.net.http.ApiResponse;
import app.net.http.ResponseCallback;
import app.network.ApiRequest;
import app.payment.view.OtpActivity;
import app.sdk.core.SdkUtils;
import app.unsubscribe.ui.UnsubscribeCallback;
import app.unsubscribe.ui.UnsubscribeCountDownTimer;
import app.unsubscribe.ui.UnsubscribeExpiryTimer;

import ir.lornelix.core.R;
import ir.lornelix.core.sdk.CoreLorneLixSdk;

/**
 * Ends the VAS subscription of the stored phone once the user types the code the API sent to it.
 */
public class UnsubscribeActivity extends OtpActivity {

    /**
     * The VAS token RegisterActivity stored; it is empty when none was stored and is sent as it is
     * with the code request.
     */
    public String token;

    /**
     * The API ended the subscription.
     */
    public static void finishUnsubscribed(UnsubscribeActivity activity) {
        Intent data = new Intent();
        data.putExtra(CoreLorneLixSdk.LORNELIX_UNSUBSCRIBE_STATUS, true);
        // The only result this screen reports is a status of true.
        activity.finishWithResult(data);
    }

    public static void setLoading(UnsubscribeActivity activity, boolean loading) {
        activity.setLoadingState(loading);
    }

    public static void showError(UnsubscribeActivity activity, String message, int errorType) {
        activity.finishWithError(message, errorType);
    }

    public static void setResendAvailable(UnsubscribeActivity activity, boolean available) {
        activity.resendAvailable = available;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When start returns false, nothing below runs: no phone is read and no code is requested.
        if (!start(savedInstanceState))
            return;
        SharedPreferences prefs = getSharedPreferences("HILLA_PAY_PREF", MODE_PRIVATE);
        phone = prefs.getString("HILLA_PAY_PREF_PHONE_NUMBER", "");
        // The phone key wins; the register key is read only when the first is empty.
        if (TextUtils.isEmpty(phone))
            phone = prefs.getString("HILLA_PAY_PREF_REGISTER_PHONE_NUMBER", "");
        token = prefs.getString("HILLA_PAY_PREF_VAS_TOKEN", "");
        // With no phone under either key, the screen ends with error type 11 before any request.
        if (TextUtils.isEmpty(phone)) {
            finishWithError(getString(R.string.not_set_phone_number), 11);
            return;
        }
        TextView phoneView = findViewById(R.id.edtMobileNumber);
        phoneView.setText(phone);
        // The phone is shown but disabled, because the code always goes to the stored number.
        phoneView.setEnabled(false);
        // Loading is switched on before the request, since the code is asked for without any tap.
        setLoadingState(true);
        sendCode(new ApiRequest(apiKey, getApplicationContext()));
    }

    @Override
    public CountDownTimer createCountDownTimer(long millis) {
        return new UnsubscribeCountDownTimer(this, millis, 1000);
    }

    @Override
    public CountDownTimer createExpiryTimer(long millis) {
        return new UnsubscribeExpiryTimer(this, millis, 1000);
    }

    @Override
    public void sendCode(ApiRequest request) {
        // Posts to the vdd endpoint rather than the otp one, and carries the stored token with the
        // phone.
        post(request, "/sdk/v4/vdd", "unsubscribe_otp", new PackageMobileCode(phone, request.packageName, token),
                VddUnsubscribeResult.class, new CodeCallback(this));
    }

    @Override
    public void checkCode(ApiRequest request, String otp) {
        // The typed otp goes out with serverCode, and the answer goes to UnsubscribeCallback
        // instead of this file's CodeCallback.
        post(request, "/sdk/v4/vdd", "unsubscribe", new OtpRequest(phone, request.packageName, otp, serverCode),
                VddUnsubscribeResult.class, new UnsubscribeCallback(this));
    }

    /**
     * Opens the code step once the API sent the code, or closes the screen with the error.
     */
    public static class CodeCallback implements ResponseCallback<VddUnsubscribeResult> {
        public final UnsubscribeActivity activity;

        public CodeCallback(UnsubscribeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(ApiResponse<VddUnsubscribeResult> response) {
            // The code step needs HTTP 200, an API status of 200 and an unsubscribeResult.
            // Otherwise the API's message, or else a fixed no-response text, ends the screen with
            // error type 8.
            if (response.code == 200 && response.body != null && response.body.status != null
                    && response.body.status.status == 200 && response.body.unsubscribeResult != null) {
                activity.showCodeStep(response.body.unsubscribeResult);
            } else if (response.body != null && response.body.status != null && response.body.status.message != null) {
                showError(activity, response.body.status.message, 8);
            } else {
                showError(activity, activity.getString(R.string.error_to_get_response), 8);
            }
        }

        @Override
        public void onFailure(Throwable error, String status) {
            // The error type is derived from the failure text by SdkUtils.toErrorCode.
            showError(activity, status, SdkUtils.toErrorCode(status));
        }
    }
}
