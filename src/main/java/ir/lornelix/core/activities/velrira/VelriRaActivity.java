/*
 * Sets up a direct debit mandate in stages that share the activity's fields. onCreate checks the
 * API key and the UID and TRANSACTION_ID extras, then requests the bank list asynchronously; no
 * content view is set until initBankSpinner builds the screen, the spinner and the date window.
 * Picking a bank sets selectedBankId, and the button sends a create request with the dates and
 * stored limits. handleDirectDebitResult opens the returned URL in a web activity, and
 * onActivityResult passes whatever comes back to the caller as RESULT_OK and finishes.
 */
package ir.lornelix.core.activities.velrira;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.bank.list.BankListAdapter;
import app.network.ApiRequest;
import app.payment.view.PaymentResultActivity;
import app.velrira.callbacks.VelriRaCallback;
import app.velrira.callbacks.VelriRaBankListCallback;
import app.directdebit.model.BankListRequest;
import app.directdebit.model.DirectDebitBankListResponse;
import app.directdebit.model.DirectDebitPaymanCreateResponse;
import sdk.core.internal.model.PaymanCreateRequest;
import app.net.http.model.RequestParam;
import app.ui.payment.BankSelectionView;
import app.ui.helpers.LayoutHelper;

import ir.lornelix.core.R;
import ir.lornelix.core.activities.web.LorneLixWebActivity;
import ir.lornelix.core.publicmodel.CoreBankModel;
import ir.lornelix.core.sdk.CoreHillaSdkConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VelriRaActivity extends PaymentResultActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    public String selectedBankId;
    public BankListAdapter bankAdapter;
    public long serverDate;
    public String uid;
    public String transactionId;
    public String serverDateText;
    public String expiryDateText;
    public String apiKey;
    public Spinner bankSpinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        apiKey = CoreHillaSdkConfig.getApiKey(this);

        // Without an API key the activity finishes before any network call.
        if (!apiKey.isEmpty()) {

            uid = null;
            if (this.getIntent().hasExtra("UID")) {
                uid = this.getIntent().getStringExtra("UID");
            }
            // finish() only schedules closing, so each failed check returns before the bank-list
            // request.
            if (uid == null) {
                Log.e("sampleSdk", this.getResources().getString(R.string.uid_is_empty));
                this.finish();
                return;
            }

            transactionId = null;
            if (this.getIntent().hasExtra("TRANSACTION_ID")) {
                transactionId =
                        this.getIntent().getStringExtra("TRANSACTION_ID");
            }
            if (transactionId == null) {
                Log.e("sampleSdk",
                        this.getResources().getString(R.string.transaction_id_is_empty));
                this.finish();
                return;
            }

            // The date is kept in seconds since the epoch, falling back to the device clock; for
            // example 5000 ms becomes 5.
            serverDate = System.currentTimeMillis() / 1000;
            if (this.getIntent().hasExtra("SERVER_Date")) {
                serverDate =
                        this.getIntent().getLongExtra("SERVER_Date", System.currentTimeMillis() / 1000);
            }
        } else {
            Log.e("org.sample.core",
                    this.getResources().getString(R.string.api_key_message));
            this.finish();
            return;
        }

        // The device's ANDROID_ID is sent as cid next to uid on both requests.
        String cid = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        ApiRequest apiClient = new ApiRequest(apiKey, this.getApplicationContext());
        VelriRaBankListCallback callback = new VelriRaBankListCallback(this);
        BankListRequest request = new BankListRequest(apiClient.packageName, "6fe0b1f25ca7");
        ArrayList<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("format", "json"));
        params.add(new RequestParam("action", "bank_list"));
        LayoutHelper.addLabelValuePairs("cid", cid, params, "uid", uid);
        // The response goes to VelriRaBankListCallback, which holds this activity; the static
        // entry points below are what reach the activity's methods.
        apiClient.client.executeAsync("/sdk/v4/directdebit", DirectDebitBankListResponse.class, request, params, "POST", callback);
    }

    @Override
    public void onClick(View v) {
        // The button exists only after initBankSpinner, so the date texts are set by then; a list
        // with no usable id leaves selectedBankId empty and the click does nothing.
        if (v.getId() == R.id.btnVelriRa && !TextUtils.isEmpty(selectedBankId)) {
            // Daily and monthly limits come from stored preferences, defaulting to 1 and 3 when
            // not stored, and are sent as strings.
            String daily = String.valueOf(this.getSharedPreferences("HILLA_PAY_PREF", MODE_PRIVATE).getInt("HILLA_PAY_DIRECTDEBIT_DAILY", 1));
            String monthly = String.valueOf(this.getSharedPreferences("HILLA_PAY_PREF", MODE_PRIVATE).getInt("HILLA_PAY_DIRECTDEBIT_MONTHLY", 3));
            String cid = Settings.Secure.getString(this.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            ApiRequest apiClient = new ApiRequest(apiKey, this.getApplicationContext());
            VelriRaCallback callback = new VelriRaCallback(this);
            PaymanCreateRequest request = new PaymanCreateRequest(transactionId, apiClient.packageName,
                    serverDateText, expiryDateText, selectedBankId, daily, monthly);
            ArrayList<RequestParam> params = new ArrayList<>();
            params.add(new RequestParam("format", "json"));
            params.add(new RequestParam("action", "create"));
            LayoutHelper.addLabelValuePairs("cid", cid, params, "uid", uid);
            apiClient.client.executeAsync("/sdk/v4/directdebit", DirectDebitPaymanCreateResponse.class, request, params, "POST", callback);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code and result code is passed on as RESULT_OK together with the returned
        // data, which may be null.
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Items that are null or have a null id leave the previous selection unchanged.
        if (bankAdapter.getItem(position) != null && bankAdapter.getItem(position).getId() != null) {
            selectedBankId = bankAdapter.getItem(position).getId();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onBackPressed() {
        // Backing out reports RESULT_OK with an empty Intent, the same result code a finished flow
        // reports.
        setResult(RESULT_OK, new Intent());
        super.onBackPressed();
    }

    public final void initBankSpinner(List<CoreBankModel> list) {
        // Replacing the content view must come first, since every findViewById below looks in the
        // new layout.
        setContentView(new BankSelectionView().createView(this));
        findViewById(R.id.btnVelriRa).setOnClickListener(this);

        // The expiry is one calendar month after the server date in the default time zone;
        // Calendar clamps the day, so the 31st followed by a 30-day month becomes the 30th.
        serverDateText = String.valueOf(serverDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(serverDate * 1000));
        calendar.add(Calendar.MONTH, 1);
        expiryDateText = String.valueOf(calendar.getTime().getTime() / 1000);

        applyConfigStyle();

        bankAdapter = new BankListAdapter(this, android.R.layout.simple_spinner_item, list);
        bankSpinner = findViewById(R.id.spBank);
        bankSpinner.setAdapter(bankAdapter);
        bankSpinner.setOnItemSelectedListener(this);
        // The spinner starts on item 0, so that bank is preselected in case no selection event
        // arrives before a click.
        if (bankAdapter.getCount() > 0) {
            if (bankAdapter.getItem(0) != null && bankAdapter.getItem(0).getId() != null) {
                selectedBankId = bankAdapter.getItem(0).getId();
            }
        }
    }

    // Entry points used by the request callbacks.
    public static void dispatchDirectDebitResult(VelriRaActivity activity, DirectDebitPaymanCreateResponse res) {
        activity.handleDirectDebitResult(res);
    }

    public static void closeActivity(VelriRaActivity activity) {
        activity.finish();
    }

    /**
     * The raw List is passed on unchecked, so its elements are taken as CoreBankModel.
     */
    public static void dispatchBankList(VelriRaActivity activity, List list) {
        activity.initBankSpinner(list);
    }

    public static void finishActivity(VelriRaActivity activity) {
        activity.finish();
    }

    public final void handleDirectDebitResult(DirectDebitPaymanCreateResponse res) {
        // A null status, a non-200 status or a missing URL all end in finish(); only the non-200
        // case logs, using the message or, when empty, the status's toString().
        if (res.status != null) {
            if (res.status.status == 200) {
                if (res.paymanCreate != null && res.paymanCreate.paymanUrl != null) {
                    Intent webIntent = new Intent(this, LorneLixWebActivity.class);
                    webIntent.putExtra("WEB_TYPE", "TYPE_DIRECTDEBIT");
                    webIntent.putExtra("URL_ADDRESS", res.paymanCreate.paymanUrl);
                    // Request code 7700 leads back to onActivityResult, which passes on the web
                    // result and finishes.
                    startActivityForResult(webIntent, 7700);
                    return;
                }
            } else {
                Log.e("sampleSdk", TextUtils.isEmpty(res.status.message) ?
                        res.status.toString() : res.status.message);
            }
        }
        this.finish();
    }
}
