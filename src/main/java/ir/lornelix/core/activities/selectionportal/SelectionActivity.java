/*
 * Carries one payment from the host through to its result. onCreate reads the API key and the
 * payment extras, then either asks for the phone first or posts the transaction at once.
 * sendTransaction posts send, and TransactionCallback passes a good answer to showTransaction.
 * showTransaction keeps the answer in transaction and builds the portal with one button per
 * allowed method, or goes straight to the IPG page. The web page and DirectdebitActivity are
 * started under the same request code, and whatever they return is passed to the caller.
 */
package ir.lornelix.core.activities.selectionportal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import app.directdebit.model.PaymentRequest;
import app.directdebit.model.TransactionSend;
import app.directdebit.model.TransactionSendResponse;
import app.net.http.ApiResponse;
import app.net.http.ResponseCallback;
import app.net.http.model.RequestParam;
import app.network.ApiRequest;
import app.payment.view.PaymentResultActivity;
import app.sdk.core.SdkUtils;
import app.ui.payment.PanelView;
import app.ui.payment.ProgressView;

import ir.lornelix.core.R;
import ir.lornelix.core.activities.directdebitlist.DirectdebitActivity;
import ir.lornelix.core.activities.web.LorneLixWebActivity;
import ir.lornelix.core.sdk.CoreHillaSdkConfig;
import ir.lornelix.core.sdk.CoreLorneLixSdk;

import java.util.ArrayList;

/**
 * The payment portal that corePayment opens: it sends the payment to the API, shows the app, the
 * terminal, the amount and the payment methods the transaction allows, and hands the result of
 * the method's screen back to the host.
 */
public class SelectionActivity extends PaymentResultActivity implements View.OnClickListener {

    public String apiKey;
    public long amount;
    public long orderId;
    public String phoneNumber;
    public String additionalData;
    public String description;
    public String uid;
    public String sku;
    /**
     * Set by showTransaction. The IPG and direct-debit buttons exist only after it runs, and
     * openIpg is called only from those paths, so onClick and openIpg always find it set.
     */
    public TransactionSend transaction;
    /**
     * Set only by showPhoneInput, and rlPhoneBtn exists only on that screen, so the click that
     * reads it always finds it.
     */
    public EditText phoneInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiKey = CoreHillaSdkConfig.getApiKey(this);
        // An empty key logs and finishes before any extra is read or any request is made.
        if (apiKey.isEmpty()) {
            Log.e("ir.lornelix.core", getResources().getString(R.string.api_key_message));
            finish();
            return;
        }
        Intent intent = getIntent();
        // A missing AMOUNT or ORDER_ID is sent as 0.
        amount = intent.getLongExtra("AMOUNT", 0);
        orderId = intent.getLongExtra("ORDER_ID", 0);
        phoneNumber = intent.getStringExtra("PHONE_NUMBER");
        additionalData = intent.getStringExtra("ADDITIONAL_DATA");
        description = intent.getStringExtra("DESCRIPTION");
        uid = intent.getStringExtra("UID");
        sku = intent.getStringExtra("SKU");
        // When PHONE_BY_USER is true, the number the user types replaces the intent's PHONE_NUMBER
        // before anything is sent.
        if (intent.getBooleanExtra("PHONE_BY_USER", false)) {
            showPhoneInput();
        } else {
            sendTransaction();
        }
    }

    /**
     * The user types the phone number that pays.
     */
    public final void showPhoneInput() {
        PanelView view = new PanelView(this);
        view.addText(R.id.txtPhone, R.string.phone_number);
        phoneInput = new EditText(this);
        phoneInput.setId(R.id.edtPhone);
        phoneInput.setHint(R.string.prefix_phone);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        view.panel.addView(phoneInput);
        view.addButton(R.id.rlPhoneBtn, R.id.imgBtnPhone, R.drawable.bg_success, R.id.txtBtnPhone, R.string.task_continue)
                .setOnClickListener(this);
        setContentView(view.root);
        applyConfigStyle();
    }

    public final void sendTransaction() {
        setContentView(new ProgressView().createView(this));
        String cid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        ApiRequest request = new ApiRequest(apiKey, getApplicationContext());
        // versionInfo and sdkVersion come from ApiRequest. phoneNumber is null when neither the
        // intent nor the user supplied one.
        PaymentRequest body = new PaymentRequest(amount, phoneNumber, description, orderId, request.packageName,
                additionalData, request.versionInfo, request.sdkVersion, sku);
        ArrayList<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("format", "json"));
        params.add(new RequestParam("action", "send"));
        // cid is the device's ANDROID_ID; uid goes as plain params here and is null when UID was
        // not passed.
        params.add(new RequestParam("cid", cid));
        params.add(new RequestParam("uid", uid));
        request.client.executeAsync("/sdk/v4/transaction", TransactionSendResponse.class, body, params, "POST",
                new TransactionCallback(this));
    }

    /**
     * Shows the portal, or opens the IPG page at once when the host turned the first level off
     * and the transaction allows IPG.
     */
    public final void showTransaction(TransactionSend transactionSend) {
        transaction = transactionSend;
        // The first level defaults to on. Only a stored false together with transaction.ipg skips
        // the portal; with ipg false the portal is still shown.
        boolean firstLevel = getSharedPreferences("HILLA_PAY_PREF", MODE_PRIVATE).getBoolean("HILLA_PAY_FIRST_LEVEL", true);
        if (!firstLevel && transaction.ipg) {
            openIpg();
            return;
        }
        PanelView view = new PanelView(this);
        view.addRow(R.id.txtAppLabel, R.string.app_label, R.id.txtAppName, SdkUtils.getAppName(this));
        view.addRow(R.id.txtTerminalLabel, R.string.terminal, R.id.txtTerminalName, transaction.terminalTitle);
        view.addRow(R.id.txtTerminalNumberLabel, R.string.terminal_number, R.id.txtTerminalNumber, transaction.terminalId);
        view.addRow(R.id.txtPriceLabel, R.string.amount, R.id.txtPrice,
                SdkUtils.formatNumber(transaction.amount) + " " + getString(R.string.toman));
        if (transaction.ipg)
            view.addButton(R.id.btnIpg, R.id.imgBtnPayment, R.drawable.bg_success, R.id.txtIpg, R.string.pay_ipg)
                    .setOnClickListener(this);
        // Each button appears only if the transaction allows that method, so the portal can end up
        // with neither button.
        if (transaction.directdebit)
            view.addButton(R.id.btnDirectdebit, View.NO_ID, R.drawable.bg_success, R.id.txtDirectdebit, R.string.pay_directdebit)
                    .setOnClickListener(this);
        setContentView(view.root);
        applyConfigStyle();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rlPhoneBtn) {
            // The typed text is sent as it is, even when empty, and the progress view replaces the
            // phone form.
            phoneNumber = phoneInput.getText().toString();
            sendTransaction();
        } else if (view.getId() == R.id.btnIpg) {
            openIpg();
        } else if (view.getId() == R.id.btnDirectdebit) {
            Intent intent = new Intent(this, DirectdebitActivity.class);
            intent.putExtra("TRANSACTION_ID", transaction.transactionId);
            intent.putExtra("UID", uid);
            // AMOUNT goes to the list screen as a String made from the intent's long, for example
            // "15000".
            intent.putExtra("AMOUNT", String.valueOf(amount));
            // Shares the request code with the IPG page, since onActivityResult treats both the
            // same way.
            startActivityForResult(intent, CoreLorneLixSdk.LORNELIX_REQUEST_PAYMENT_CODE);
        }
    }

    public final void openIpg() {
        Intent intent = new Intent(this, LorneLixWebActivity.class);
        intent.putExtra("URL_ADDRESS", transaction.transactionUrl);
        intent.putExtra("TERMINAL_NAME", transaction.terminalTitle);
        intent.putExtra("TERMINAL_NUMBER", transaction.terminalId);
        startActivityForResult(intent, CoreLorneLixSdk.LORNELIX_REQUEST_PAYMENT_CODE);
    }

    // The page or the direct-debit list answers for the portal.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked: a cancelled child still ends the portal with
        // RESULT_OK and its data, which may be null.
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Shows the transaction the API made, or closes the portal with the error.
     */
    public static class TransactionCallback implements ResponseCallback<TransactionSendResponse> {
        public final SelectionActivity activity;

        public TransactionCallback(SelectionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(ApiResponse<TransactionSendResponse> response) {
            // Success needs HTTP 200, an API status of 200 and a transactionSend. Otherwise the
            // API's message is used, then the HTTP message, then the code as text, all with error
            // type 8; for example, a 500 with no body and no message finishes with "500".
            if (response.code == 200 && response.body != null && response.body.status != null
                    && response.body.status.status == 200 && response.body.transactionSend != null) {
                activity.showTransaction(response.body.transactionSend);
            } else if (response.body != null && response.body.status != null && response.body.status.message != null) {
                activity.finishWithError(response.body.status.message, 8);
            } else {
                activity.finishWithError(response.message != null ? response.message : response.code + "", 8);
            }
        }

        @Override
        public void onFailure(Throwable error, String status) {
            // The error type is derived from the failure text by SdkUtils.toErrorCode.
            activity.finishWithError(status, SdkUtils.toErrorCode(status));
        }
    }
}
