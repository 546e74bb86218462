/*
 * Runs a direct-debit payment: onCreate checks the SDK API key and the PAYMAN_MODEL, UID and
 * TRANSACTION_ID extras, shows a progress view and posts an asynchronous pay request with a
 * callback built from this activity and the payman. The response reaches processPayResponse,
 * through deliverPayResponse or directly, and it opens the success or failed result screen based
 * on the status code and the returned pay model. Both branches set success and directdebitPayModel
 * before sendResultAndFinish packs them into the result intent. A missing input in onCreate, or a
 * null status in the response, is logged and the activity finishes.
 */
package ir.lornelix.core.activities.directdebitpay;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import app.payment.view.PaymentResultActivity;
import app.ui.payment.ProgressView;
import app.network.ApiRequest;
import app.directdebit.callbacks.DirectdebitPayCallback;
import app.net.http.model.RequestParam;
import app.payment.sdk.model.DirectDebitPayRequest;
import app.directdebit.model.PaymanLimit;
import app.directdebit.model.ResponseStatus;
import app.directdebit.model.DirectDebitPayResponse;

import ir.lornelix.core.R;
import ir.lornelix.core.activities.failedresult.FailedResultActivity;
import ir.lornelix.core.activities.successresult.SuccessResultActivity;
import ir.lornelix.core.publicmodel.CoreBankModel;
import ir.lornelix.core.publicmodel.CoreDirectdebitPayModel;
import ir.lornelix.core.publicmodel.CoreTerminalModel;
import ir.lornelix.core.sdk.CoreHillaSdkConfig;

import java.util.ArrayList;

/**
 * اکتیویتی پرداخت مستقیم (دایرکت دبیت) با استفاده از پیمان
 */
public class DirectdebitPayActivity extends PaymentResultActivity {

    /**
     * True only when the response has status 500 and a non-null pay model. False after a failed
     * response, and false by default when nothing has set it. Returned to the caller as
     * LORNELIX_DIRECTDEBIT_STATUS.
     */
    public boolean success;
    /**
     * Read from the intent in onCreate. The failure branch reuses it in place of any transaction
     * id sent by the server.
     */
    public String transactionId;
    public PaymanLimit paymanModel;
    /**
     * On success this holds the server's object as received. On failure it is rebuilt locally from
     * fallbacks.
     */
    public CoreDirectdebitPayModel directdebitPayModel;

    /**
     * پاسخ سرور را از بیرون کلاس (کال بک) به این اکتیویتی می رساند
     */
    public static void deliverPayResponse(DirectdebitPayActivity activity, DirectDebitPayResponse response, PaymanLimit payman) {
        // Only forwards to processPayResponse, so response must be non-null: its fields are read
        // straight away.
        activity.processPayResponse(response, payman);
    }

    /**
     * بستن اکتیویتی از بیرون کلاس
     */
    public static void finishActivity(DirectdebitPayActivity activity) {
        activity.finish();
    }

    /**
     * هنگام ایجاد صفحه، اطلاعات پیمان از اینتنت خوانده شده و درخواست پرداخت به سرور ارسال می شود
     *
     * @param savedInstanceState ذخیره اطلاعات در مورد چرخه حیات اکتیویتی
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress view stays on screen while the request is in flight. processPayResponse
        // removes it with hideProgress before finishing.
        setContentView(new ProgressView().createView(this));
        String apiKey = CoreHillaSdkConfig.getApiKey(this);
        if (!apiKey.isEmpty()) {
            // The checks are nested in order: payman, then UID, then transaction id. The first
            // missing one logs its own message and finishes, and the request is never sent.
            if (getIntent().hasExtra("PAYMAN_MODEL") && getIntent().getParcelableExtra("PAYMAN_MODEL") != null) {
                if (getIntent().hasExtra("UID") && getIntent().getStringExtra("UID") != null) {
                    if (getIntent().hasExtra("TRANSACTION_ID") && getIntent().getStringExtra("TRANSACTION_ID") != null) {
                        paymanModel = getIntent().getParcelableExtra("PAYMAN_MODEL");
                        String uid = getIntent().getStringExtra("UID");
                        transactionId = getIntent().getStringExtra("TRANSACTION_ID");
                        // The device's ANDROID_ID is sent below as the cid query parameter.
                        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                        ApiRequest service = new ApiRequest(apiKey, getApplicationContext());
                        DirectdebitPayCallback callback = new DirectdebitPayCallback(this, paymanModel);
                        // The request body carries the transaction id, the package name taken from
                        // the service, the payman id and the payman bank's code.
                        DirectDebitPayRequest request = new DirectDebitPayRequest(transactionId, service.packageName, paymanModel.paymanId, paymanModel.bank.getCode());
                        ArrayList<RequestParam> params = new ArrayList<>();
                        params.add(new RequestParam("format", "json"));
                        params.add(new RequestParam("action", "pay"));
                        params.add(new RequestParam("cid", androidId));
                        params.add(new RequestParam("uid", uid));
                        // The call is asynchronous, so onCreate returns at once. The outcome
                        // arrives later through the callback, which was given this activity.
                        service.client.executeAsync("/sdk/v4/directdebit", DirectDebitPayResponse.class, request, params, "POST", callback);
                    } else {
                        Log.e("samplepaySdk", getResources().getString(R.string.transaction_id_is_empty));
                        finish();
                    }
                } else {
                    Log.e("samplepaySdk", getResources().getString(R.string.uid_is_empty));
                    finish();
                }
            } else {
                Log.e("samplepaySdk", getResources().getString(R.string.payman_is_empty));
                finish();
            }
        } else {
            Log.e("ir.samplepay.core", getResources().getString(R.string.api_key_message));
            finish();
        }
    }

    /**
     * پاسخ سرور بررسی شده و بسته به وضعیت آن، صفحه نتیجه موفق یا ناموفق نمایش داده می شود
     *
     * @param response پاسخ سرور به درخواست پرداخت
     * @param payman  پیمان پرداخت
     */
    public final void processPayResponse(DirectDebitPayResponse response, PaymanLimit payman) {
        CoreDirectdebitPayModel directdebitPay = response.directDebitPay;
        ResponseStatus status = response.status;
        if (status != null) {
            // A status of 500 counts as success here. Example: status 500 with a pay model opens
            // the success screen; status 400 with a pay model opens the failed screen; any status
            // with a null pay model falls to the last branch.
            if (status.status == 500 && directdebitPay != null) {
                directdebitPayModel = directdebitPay;
                success = true;
                // payment completed successfully
                Intent resultIntent = new Intent(this, SuccessResultActivity.class);
                // The terminal name, terminal number and bank image fall back to empty strings
                // when missing. TRANSACTION_NUMBER below is added only when the server sent it.
                if (directdebitPay.getTerminal() != null && directdebitPay.getTerminal().getTitle() != null) {
                    resultIntent.putExtra("TERMINAL_NAME", directdebitPay.getTerminal().getTitle());
                } else {
                    resultIntent.putExtra("TERMINAL_NAME", "");
                }

                if (directdebitPay.getTerminal() != null && directdebitPay.getTerminal().getId() != null) {
                    resultIntent.putExtra("TERMINAL_NUMBER", directdebitPay.getTerminal().getId());
                } else {
                    resultIntent.putExtra("TERMINAL_NUMBER", "");
                }

                if (directdebitPay.getBank() != null && directdebitPay.getBank().getImage() != null) {
                    resultIntent.putExtra("BANK_IMAGE", directdebitPay.getBank().getImage());
                } else {
                    resultIntent.putExtra("BANK_IMAGE", "");
                }

                // An AMOUNT passed in by the caller takes priority over the server's transaction
                // amount.
                if (getIntent().hasExtra("AMOUNT") && getIntent().getStringExtra("AMOUNT") != null) {
                    resultIntent.putExtra("AMOUNT", getIntent().getStringExtra("AMOUNT"));
                } else {
                    resultIntent.putExtra("AMOUNT", directdebitPay.getTransactionAmount());
                }

                if (directdebitPay.getTransactionId() != null)
                    resultIntent.putExtra("TRANSACTION_NUMBER", directdebitPay.getTransactionId());

                // The result screen starts first. Then the progress view is hidden, and the result
                // is returned to the caller and this activity finishes.
                startActivity(resultIntent);
                hideProgress();
                sendResultAndFinish();
            } else if (status.status != 500 && directdebitPay != null) {
                // payment failed
                Intent resultIntent = new Intent(this, FailedResultActivity.class);
                success = false;
                // strAmount begins as the intent amount and is replaced by the server amount when
                // that is non-null, but the failed screen's AMOUNT extra uses only the intent
                // value or "". Example: intent "1000" and server "1200" make the screen show 1000
                // while the model holds 1200.
                String strAmount = "";
                //check if activity have amount value or not!
                if (getIntent().hasExtra("AMOUNT") && getIntent().getStringExtra("AMOUNT") != null) {
                    resultIntent.putExtra("AMOUNT", getIntent().getStringExtra("AMOUNT"));
                    strAmount = getIntent().getStringExtra("AMOUNT");
                } else {
                    resultIntent.putExtra("AMOUNT", "");
                }

                if (directdebitPay.getTransactionAmount() != null) {
                    strAmount = directdebitPay.getTransactionAmount();
                }
                // The bank is chosen in steps: an empty placeholder, then the payman's bank if
                // present, then the server's bank only if both its image and title are non-null.
                CoreBankModel bankModel = new CoreBankModel("", "", "", "");

                if (payman != null && payman.bank != null) {
                    bankModel = payman.bank;
                }

                if (directdebitPay.getBank() != null && directdebitPay.getBank().getImage() != null && directdebitPay.getBank().getTitle() != null) {
                    bankModel = directdebitPay.getBank();
                }
                CoreTerminalModel terminal = new CoreTerminalModel("", "");
                if (directdebitPay.getTerminal() != null) {
                    terminal = directdebitPay.getTerminal();
                }

                String orderId = "";
                if (directdebitPay.getOrderId() != null) {
                    orderId = directdebitPay.getOrderId();
                }

                // The final false is passed as the model's last constructor argument. The
                // transaction id comes from the intent, which onCreate ensured is non-null, so
                // TRANSACTION_NUMBER is set below.
                directdebitPayModel = new CoreDirectdebitPayModel(transactionId, orderId, strAmount, terminal, bankModel, false);

                if (directdebitPayModel.getTerminal() != null && directdebitPayModel.getTerminal().getTitle() != null) {
                    resultIntent.putExtra("TERMINAL_NAME", directdebitPayModel.getTerminal().getTitle());
                } else {
                    resultIntent.putExtra("TERMINAL_NAME", "");
                }

                if (directdebitPayModel.getTerminal() != null && directdebitPayModel.getTerminal().getId() != null) {
                    resultIntent.putExtra("TERMINAL_NUMBER", directdebitPayModel.getTerminal().getId());
                } else {
                    resultIntent.putExtra("TERMINAL_NUMBER", "");
                }

                if (directdebitPayModel.getTransactionId() != null)
                    resultIntent.putExtra("TRANSACTION_NUMBER", directdebitPayModel.getTransactionId());
                startActivity(resultIntent);
                hideProgress();
                sendResultAndFinish();
                // The server message is logged if there is one; otherwise the numeric status code
                // is logged.
                if (status.message != null)
                    Log.e("samplepaySdk", status.message);
                else
                    Log.e("samplepaySdk", "status code is" + status.status);
                finish();
            } else {
                // This branch is reached only when the pay model is null, whatever the status. It
                // logs and finishes without calling setResult.
                if (directdebitPay == null) {
                    Log.e("samplepaySdk", "status is null");
                    finish();
                }
            }
        } else {
            Log.e("samplepaySdk", "status is null");
            finish();
        }
        // Runs on every path, including those where finish has already been called.
        applyConfigStyle();
    }

    /**
     * اطلاعات پرداخت و وضعیت موفقیت آن به اکتیویتی فراخوان برگردانده می شود
     */
    public final void sendResultAndFinish() {
        // The result code is always RESULT_OK. Callers tell success from failure by the
        // LORNELIX_DIRECTDEBIT_STATUS boolean, not by the result code.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("LORNELIX_DIRECTDEBIT_PAY_MODEL", directdebitPayModel);
        resultIntent.putExtra("LORNELIX_DIRECTDEBIT_STATUS", success);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
