/*
 * Creates a VAS payman through two calls to the vdd endpoint. onCreate reads the API key, UID and
 * stored phone, then posts terminal_info. VasVelriRaCallback either passes the terminal info to
 * showBanks through deliverTerminalInfo or ends the screen through closeActivity. The bank spinner
 * keeps selectedBankId current. The button posts payman_create and opens the returned URL in the
 * web activity, and whatever that activity returns goes to the caller.
 */
package ir.lornelix.core.activities.velrira;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import app.bank.list.BankListAdapter;
import app.directdebit.model.BankTerminalInfo;
import app.directdebit.model.PackageNameRequest;
import app.directdebit.model.PaymanCreateResult;
import app.directdebit.model.TerminalInfoResult;
import app.net.http.ApiResponse;
import app.net.http.ResponseCallback;
import app.net.http.model.RequestParam;
import app.network.ApiRequest;
import app.payment.view.PaymentResultActivity;
import app.ui.helpers.LayoutHelper;
import app.ui.payment.BankSelectionView;
import app.velrira.callbacks.VasVelriRaCallback;

import ir.lornelix.core.R;
import ir.lornelix.core.activities.web.LorneLixWebActivity;
import ir.lornelix.core.sdk.CoreHillaSdkConfig;
import ir.lornelix.core.sdk.CoreLorneLixSdk;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import sdk.core.internal.model.PaymanCreateRequest;

/**
 * Creates a VAS payman for the stored phone: the user picks one of the terminal's banks, and the
 * bank's page, opened on the payman's URL, reports the created payman back to the host.
 */
public class VasVelriRaActivity extends PaymentResultActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    public String apiKey;
    public String uid;
    public String phone;
    public BankTerminalInfo terminalInfo;
    public BankListAdapter bankAdapter;
    /**
     * Null until showBanks picks the first bank, and it stays null with an empty list, so the
     * button then does nothing.
     */
    public String selectedBankId;

    public static void deliverTerminalInfo(VasVelriRaActivity activity, BankTerminalInfo info) {
        activity.showBanks(info);
    }

    public static void closeActivity(VasVelriRaActivity activity) {
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiKey = CoreHillaSdkConfig.getApiKey(this);
        uid = getIntent().getStringExtra("UID");
        SharedPreferences prefs = getSharedPreferences("HILLA_PAY_PREF", MODE_PRIVATE);
        phone = prefs.getString("HILLA_PAY_PREF_PHONE_NUMBER", "");
        if (TextUtils.isEmpty(phone))
            phone = prefs.getString("HILLA_PAY_PREF_REGISTER_PHONE_NUMBER", "");
        // The key is checked after the preferences are read, but an empty key still finishes
        // before any request.
        if (apiKey.isEmpty()) {
            Log.e("ir.lornelix.core", getResources().getString(R.string.api_key_message));
            finish();
            return;
        }
        ApiRequest request = new ApiRequest(apiKey, getApplicationContext());
        post(request, "terminal_info", new PackageNameRequest(request.packageName), TerminalInfoResult.class, new VasVelriRaCallback(this));
    }

    /**
     * Used by both requests: each one sends format, the action, cid and uid to /sdk/v4/vdd, and
     * the answer is parsed as responseType before reaching callback.
     */
    public final <T> void post(ApiRequest request, String action, Object body, Class<T> responseType, ResponseCallback<T> callback) {
        ArrayList<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("format", "json"));
        params.add(new RequestParam("action", action));
        // ANDROID_ID is read again for each request and sent as cid.
        LayoutHelper.addLabelValuePairs("cid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID), params, "uid", uid);
        request.client.executeAsync("/sdk/v4/vdd", responseType, body, params, "POST", callback);
    }

    public final void showBanks(BankTerminalInfo info) {
        terminalInfo = info;
        setContentView(new BankSelectionView().createView(this));
        // With no terminal, txtPrice keeps the text the layout gave it.
        if (info.terminal != null)
            ((TextView) findViewById(R.id.txtPrice)).setText(info.terminal.title);
        findViewById(R.id.btnVelriRa).setOnClickListener(this);
        applyConfigStyle();
        // A null bank list becomes an empty one, so the adapter and spinner are always built.
        bankAdapter = new BankListAdapter(this, android.R.layout.simple_spinner_item, info.banks != null ? info.banks : new ArrayList<>());
        Spinner bankSpinner = findViewById(R.id.spBank);
        bankSpinner.setAdapter(bankAdapter);
        bankSpinner.setOnItemSelectedListener(this);
        // Matches the spinner's first shown item without waiting for onItemSelected; a first bank
        // with a null id leaves the selection null.
        if (bankAdapter.getCount() > 0 && bankAdapter.getItem(0) != null)
            selectedBankId = bankAdapter.getItem(0).getId();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A bank with a null id leaves the previous choice in place.
        if (bankAdapter.getItem(position) != null && bankAdapter.getItem(position).getId() != null)
            selectedBankId = bankAdapter.getItem(position).getId();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Creates the payman from the server's date for one month, with the host's withdrawal limits.
     */
    @Override
    public void onClick(View view) {
        // Other views, or a click before any bank id is known, are ignored.
        if (view.getId() != R.id.btnVelriRa || TextUtils.isEmpty(selectedBankId))
            return;
        // The server's date in seconds is used when present; a missing sdk block or a date of 0
        // falls back to the device clock in seconds.
        long serverDate = terminalInfo.sdk != null && terminalInfo.sdk.date > 0 ? terminalInfo.sdk.date : System.currentTimeMillis() / 1000;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(serverDate * 1000));
        // The end is one calendar month later, with Calendar clamping the day: a start on the 31st
        // before a 30-day month ends on the 30th.
        calendar.add(Calendar.MONTH, 1);
        SharedPreferences prefs = getSharedPreferences("HILLA_PAY_PREF", MODE_PRIVATE);
        ApiRequest request = new ApiRequest(apiKey, getApplicationContext());
        // Start and end go as seconds in strings. The daily and monthly limits default to 1 and 3
        // when the host stored none.
        PaymanCreateRequest body = new PaymanCreateRequest("", request.packageName, String.valueOf(serverDate),
                String.valueOf(calendar.getTime().getTime() / 1000), selectedBankId,
                String.valueOf(prefs.getInt("HILLA_PAY_DIRECTDEBIT_DAILY", 1)),
                String.valueOf(prefs.getInt("HILLA_PAY_DIRECTDEBIT_MONTHLY", 3)));
        // The stored phone is set after construction, since the constructor does not take it.
        body.mobile = phone;
        post(request, "payman_create", body, PaymanCreateResult.class, new ResponseCallback<PaymanCreateResult>() {
            @Override
            public void onResponse(ApiResponse<PaymanCreateResult> response) {
                // The bank's page opens only when every link down to paymanUrl is present;
                // anything else finishes without setting a result.
                if (response.code == 200 && response.body != null && response.body.status != null && response.body.status.status == 200
                        && response.body.paymanCreateResult != null && response.body.paymanCreateResult.paymanUrl != null) {
                    Intent webIntent = new Intent(VasVelriRaActivity.this, LorneLixWebActivity.class);
                    webIntent.putExtra("WEB_TYPE", "TYPE_DIRECTDEBIT");
                    webIntent.putExtra("URL_ADDRESS", response.body.paymanCreateResult.paymanUrl);
                    // The result of this request code is handled by onActivityResult below.
                    startActivityForResult(webIntent, CoreLorneLixSdk.LORNELIX_REQUEST_DIRECTDEBIT_VAS_CODE);
                } else {
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable error, String status) {
                Log.e("lornelixSdk", status);
                finish();
            }
        });
    }

    // The page's VDDCallback result goes to the host as it came.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked, so a cancelled page still answers RESULT_OK
        // with its data.
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
