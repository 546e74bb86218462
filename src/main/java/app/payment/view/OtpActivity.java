package app.payment.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.directdebit.model.VerificationCode;
import app.net.http.ResponseCallback;
import app.net.http.model.RequestParam;
import app.network.ApiRequest;
import app.sdk.core.SdkUtils;
import app.ui.payment.PhoneRegisterLayout;

import ir.lornelix.core.R;
import ir.lornelix.core.sdk.CoreHillaSdkConfig;

import java.util.ArrayList;

/**
 * A one-time code screen on PhoneRegisterLayout: a code is sent for the phone, the user types it
 * before the expiry timer ends, and may ask again once the countdown ends.
 */
public abstract class OtpActivity extends PaymentResultActivity implements View.OnClickListener {

    public String apiKey;
    public String uid;
    public String phone;
    public String serverCode;
    public boolean resendAvailable;
    public CountDownTimer countDownTimer;
    public CountDownTimer expiryTimer;

    public abstract CountDownTimer createCountDownTimer(long millis);

    public abstract CountDownTimer createExpiryTimer(long millis);

    /**
     * Asks the API to send a code to phone.
     */
    public abstract void sendCode(ApiRequest request);

    /**
     * Sends the code the user typed.
     */
    public abstract void checkCode(ApiRequest request, String otp);

    /**
     * Returns false, after closing the screen, when the host set no api key.
     */
    public final boolean start(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiKey = CoreHillaSdkConfig.getApiKey(this);
        uid = getIntent().getStringExtra("UID");
        if (apiKey.isEmpty()) {
            Log.e("ir.lornelix.core", getResources().getString(R.string.api_key_message));
            finish();
            return false;
        }
        setContentView(new PhoneRegisterLayout().createView(this));
        ((TextView) findViewById(R.id.txtAppName)).setText(SdkUtils.getAppName(this));
        findViewById(R.id.edtCode).setVisibility(View.GONE);
        findViewById(R.id.llResendCode).setVisibility(View.GONE);
        findViewById(R.id.rlPhoneBtn).setOnClickListener(this);
        findViewById(R.id.txtResend).setOnClickListener(this);
        applyConfigStyle();
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rlPhoneBtn) {
            setLoadingState(true);
            if (serverCode == null) {
                phone = ((TextView) findViewById(R.id.edtMobileNumber)).getText().toString();
                sendCode(new ApiRequest(apiKey, getApplicationContext()));
            } else {
                checkCode(new ApiRequest(apiKey, getApplicationContext()), ((TextView) findViewById(R.id.edtCode)).getText().toString());
            }
        } else if (view.getId() == R.id.txtResend && resendAvailable) {
            setLoadingState(true);
            sendCode(new ApiRequest(apiKey, getApplicationContext()));
        }
    }

    /**
     * The code was sent: the user types it. Duration and expiry are in seconds.
     */
    public final void showCodeStep(VerificationCode code) {
        serverCode = code.code;
        cancelTimers();
        findViewById(R.id.edtMobileNumber).setVisibility(View.GONE);
        findViewById(R.id.edtCode).setVisibility(View.VISIBLE);
        findViewById(R.id.llResendCode).setVisibility(View.VISIBLE);
        findViewById(R.id.txtResend).setVisibility(View.GONE);
        findViewById(R.id.txtTimer).setVisibility(View.VISIBLE);
        countDownTimer = createCountDownTimer(code.duration * 1000L).start();
        expiryTimer = createExpiryTimer(code.expire * 1000L).start();
        setLoadingState(false);
    }

    public final <T> void post(ApiRequest request, String path, String action, Object body, Class<T> responseType, ResponseCallback<T> callback) {
        ArrayList<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("format", "json"));
        params.add(new RequestParam("action", action));
        params.add(new RequestParam("cid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
        params.add(new RequestParam("uid", uid));
        request.client.executeAsync(path, responseType, body, params, "POST", callback);
    }

    public final void setLoadingState(boolean loading) {
        findViewById(R.id.rlPhoneBtn).setEnabled(!loading);
        ((TextView) findViewById(R.id.txtBtnPhone)).setText(loading ? R.string.progress : R.string.next_step);
    }

    public final void finishWithResult(Intent data) {
        cancelTimers();
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    public final void cancelTimers() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (expiryTimer != null)
            expiryTimer.cancel();
    }

    @Override
    public void onDestroy() {
        cancelTimers();
        super.onDestroy();
    }
}
