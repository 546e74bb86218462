/*
 * Registers a phone using OtpActivity's one-time-code flow. sendCode posts opt_send and checkCode
 * posts opt_verify, both to the same endpoint and both answered by a RegisterCallback, so the
 * verifying flag records which request is in flight. That flag tells handleCode what an answer
 * means. The static helpers let the callback and the timers reach the activity. A verified answer
 * stores the phone and the returned token, then finishes with the register status and the phone.
 */
package ir.lornelix.core.activities.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import app.directdebit.model.MobilePackageRequest;
import app.directdebit.model.OptSendResponse;
import app.directdebit.model.OtpRequest;
import app.directdebit.model.VerificationCode;
import app.network.ApiRequest;
import app.payment.view.OtpActivity;
import app.register.ui.RegisterCallback;
import app.register.ui.RegisterCountDownTimer;
import app.register.ui.RegisterExpiryTimer;

import ir.lornelix.core.sdk.CoreLorneLixSdk;

/**
 * Registers the user's phone with a one-time code. The accepted code's answer carries the VAS
 * token that the active-user check sends with the phone.
 */
public class RegisterActivity extends OtpActivity {

    /**
     * False while a code is being sent and true while a typed code is checked; it is set before
     * each post so the answer is read as the right step.
     */
    public boolean verifying;

    public static void deliverCode(RegisterActivity activity, VerificationCode code) {
        activity.handleCode(code);
    }

    public static void setLoading(RegisterActivity activity, boolean loading) {
        activity.setLoadingState(loading);
    }

    public static void showError(RegisterActivity activity, String message, int errorType) {
        activity.finishWithError(message, errorType);
    }

    public static void setResendAvailable(RegisterActivity activity, boolean available) {
        activity.resendAvailable = available;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // start takes the place of super.onCreate here, and its result is not checked, so nothing
        // further runs either way.
        start(savedInstanceState);
    }

    @Override
    public CountDownTimer createCountDownTimer(long millis) {
        // Both timers tick every 1000 ms for the duration OtpActivity asks for.
        return new RegisterCountDownTimer(this, millis, 1000);
    }

    @Override
    public CountDownTimer createExpiryTimer(long millis) {
        return new RegisterExpiryTimer(this, millis, 1000);
    }

    @Override
    public void sendCode(ApiRequest request) {
        verifying = false;
        post(request, "/sdk/v4/otp", "opt_send", new MobilePackageRequest(phone, request.packageName),
                OptSendResponse.class, new RegisterCallback(this));
    }

    @Override
    public void checkCode(ApiRequest request, String otp) {
        verifying = true;
        // The typed otp goes out with the phone and the inherited serverCode.
        post(request, "/sdk/v4/otp", "opt_verify", new OtpRequest(phone, request.packageName, otp, serverCode),
                OptSendResponse.class, new RegisterCallback(this));
    }

    /**
     * A sent code opens the code step; the answer to the typed code carries the token.
     */
    public final void handleCode(VerificationCode code) {
        if (!verifying) {
            showCodeStep(code);
            return;
        }
        // The phone and the token are stored under the keys that UnsubscribeActivity and
        // VasVelriRaActivity read later; code.code of the verify answer is stored as the token,
        // and apply writes in the background.
        getSharedPreferences("HILLA_PAY_PREF", MODE_PRIVATE).edit()
                .putString("HILLA_PAY_PREF_PHONE_NUMBER", phone)
                .putString("HILLA_PAY_PREF_VAS_TOKEN", code.code).apply();
        // The phone is returned to the caller as well as stored, with a status of true.
        Intent data = new Intent();
        data.putExtra(CoreLorneLixSdk.LORNELIX_PHONE_REGISTER_STATUS, true);
        data.putExtra(CoreLorneLixSdk.LORNELIX_PHONE_REGISTER_VALUE, phone);
        finishWithResult(data);
    }
}
