/*
 * Verifies a finished gateway payment and shows its outcome. onCreate checks the API key and the
 * IPG_MODEL and UID launch extras. It then posts the order data with the device and user ids to
 * the verify endpoint, handing a VerifyResultCallback built from this activity. handleVerifyResult
 * opens SuccessResultActivity or FailedResultActivity, and any missing input or unusable response
 * goes through showDefaultFailure instead. Either screen is started for a result; when it returns,
 * onActivityResult hands verifyModel and succeeded back to the caller and finishes.
 */
package ir.lornelix.core.activities.verify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import app.payment.view.SdkLauncher;
import app.verify.callback.VerifyResultCallback;
import app.directdebit.model.OrderTransactionInfo;
import app.directdebit.model.VerifyTransactionResult;
import app.network.ApiRequest;
import app.ui.payment.ProgressView;
import app.net.http.model.RequestParam;

import ir.lornelix.core.R;
import ir.lornelix.core.activities.failedresult.FailedResultActivity;
import ir.lornelix.core.activities.successresult.SuccessResultActivity;
import ir.lornelix.core.publicmodel.CoreBankModel;
import ir.lornelix.core.publicmodel.CoreIpgCallbackModel;
import ir.lornelix.core.publicmodel.CoreTerminalModel;
import ir.lornelix.core.publicmodel.CoreTransactionVerifyModel;
import ir.lornelix.core.sdk.CoreHillaSdkConfig;
import ir.lornelix.core.sdk.CoreLorneLixSdk;

import java.util.ArrayList;

public class VerifyActivity extends SdkLauncher implements View.OnClickListener{

    /**
     * These two fields are what onActivityResult returns to the caller, so every path that opens a
     * result screen sets them first: succeeded is true only in the status 500 branch of
     * handleVerifyResult and false in launchFailedResult.
     */
    public boolean succeeded = false;
    public CoreTransactionVerifyModel verifyModel;
    /**
     * Read from the IPG_MODEL extra; it stays null when that extra is missing, which is why
     * showDefaultFailure tests it.
     */
    public CoreIpgCallbackModel ipgModel;

    // Static forwarders to the instance methods below.
    public static void deliverVerifyResult(VerifyActivity activity, VerifyTransactionResult result, CoreIpgCallbackModel callbackModel) {

        activity.handleVerifyResult(result, callbackModel);
    }

    public static void deliverDefaultFailure(VerifyActivity activity) {

        activity.showDefaultFailure();
    }

    //---------------------All neccesary parts run in onCreate-------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Any throwable, checked ones included, is rethrown unchanged through sneakyThrow rather
        // than wrapped, so the original type reaches the caller.
        try {

            super.onCreate(savedInstanceState);

            // create layout
            setContentView(new ProgressView().createView(this));

            // an empty api key fails the verify
            String apiKey = CoreHillaSdkConfig.getApiKey(this);
            if (!apiKey.isEmpty()) {

                // check verify activity inputs
                if (getIntent().hasExtra("IPG_MODEL") && getIntent().getParcelableExtra("IPG_MODEL") != null) {

                    // Both extras must be present and non-null. Each failed check logs its own
                    // message and falls back to showDefaultFailure, which opens the failure screen
                    // with placeholder data.
                    if (getIntent().hasExtra("UID") && getIntent().getStringExtra("UID") != null) {

                        // get parcelable and unique id of user
                        ipgModel = getIntent().getParcelableExtra("IPG_MODEL");
                        String uid = getIntent().getStringExtra("UID");

                        // getting device unique id
                        String cid = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

                        // execute sdk request
                        ApiRequest request = new ApiRequest(apiKey, this.getApplicationContext());

                        // The callback is built with this activity and the same IPG model, and
                        // handleVerifyResult takes the transaction id, amount and reference number
                        // from the model it is given.
                        VerifyResultCallback verifyResultCallback = new VerifyResultCallback(this, ipgModel);
                        // The request body carries only the order id, transaction id and return
                        // RRN of the IPG model.
                        OrderTransactionInfo orderInfo = new OrderTransactionInfo(ipgModel.getOrderId(),
                                ipgModel.getTransactionId(), ipgModel.getReturnRrn());
                        // The query parameters are a json format flag, cid from
                        // Settings.Secure.ANDROID_ID, and the uid passed in by the caller.
                        ArrayList<RequestParam> requestParams = new ArrayList<>();
                        requestParams.add(new RequestParam("format", "json"));
                        requestParams.add(new RequestParam("cid", cid));
                        requestParams.add(new RequestParam("uid", uid));
                        // The POST is asynchronous: onCreate returns at once with only the
                        // progress view on screen, and nothing more happens here until the
                        // callback acts.
                        request.client.executeAsync("/sdk/v4/verify", VerifyTransactionResult.class, orderInfo,
                                requestParams, "POST", verifyResultCallback);
                        return;

                    } else {

                        Log.e("lornelixSdk", this.getResources().getString(R.string.uid_is_empty));
                        this.showDefaultFailure();
                    }

                } else {

                    Log.e("lornelixSdk", this.getResources().getString(R.string.ipg_is_empty));
                    this.showDefaultFailure();
                }

            } else {

                Log.e("ir.lornelix.core", this.getResources().getString(R.string.api_key_message));
                this.showDefaultFailure();
            }

        } catch (Throwable throwable) {
            // The throw keyword only tells the compiler that this branch ends; sneakyThrow itself
            // throws the original throwable.
            throw sneakyThrow(throwable);
        }
    }
    //---------------------All neccesary parts run in onCreate-------------------------

    @Override
    public void onBackPressed() {

    }

    // Pass the verify result back to the calling activity.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // This runs for any request code and ignores the returned data, because the intent built
        // here replaces it. The result is always RESULT_OK and the activity then finishes, so a
        // failure reaches the caller only as LORNELIX_VERIFY_STATUS being false.
        Intent intent = new Intent();
        intent.putExtra("LORNELIX_VERIFY_MODEL", verifyModel);
        intent.putExtra("LORNELIX_VERIFY_STATUS", succeeded);

        super.onActivityResult(requestCode, resultCode, intent);

        setResult(Activity.RESULT_OK, intent);

        finish();
    }


    @Override
    public void onClick(View view) {

    }

    //----------------------General function-------------------------
    /* Call launchFailedResult with default values and show it.*/
    public final void showDefaultFailure() {

        // Without an IPG model the order id falls back to "0". All other fields are empty strings
        // and the final flag is false, so the failure screen shows an empty terminal name and
        // number.
        String orderId = (ipgModel != null) ? ipgModel.getOrderId() : "0";
        CoreTransactionVerifyModel defaultTransactionVerifyModel = new CoreTransactionVerifyModel("", orderId, "",
                new CoreTerminalModel("", ""), new CoreBankModel("", "", "", ""), false);

        // Passing a possibly null ipgModel is allowed because launchFailedResult null-checks
        // callbackModel before reading it.
        launchFailedResult(defaultTransactionVerifyModel, ipgModel);
    }

    /* Launch payment fail activity.
     * pass data to failedResultActivity.*/
    public final void launchFailedResult(CoreTransactionVerifyModel verifyModel, CoreIpgCallbackModel callbackModel) {

        // The model is stored before launching, so onActivityResult reports it with succeeded
        // false once FailedResultActivity returns.
        this.verifyModel = verifyModel;
        succeeded = false;
        Intent intentResult = new Intent(VerifyActivity.this, FailedResultActivity.class);

        // Terminal name and number are always put, as empty strings when missing. Transaction
        // number, amount and reference number are added only when the callback model has them.
        if (verifyModel.getTerminal() != null && verifyModel.getTerminal().getTitle() != null)
            intentResult.putExtra("TERMINAL_NAME", verifyModel.getTerminal().getTitle());
        else
            intentResult.putExtra("TERMINAL_NAME", "");

        if (verifyModel.getTerminal() != null && verifyModel.getTerminal().getId() != null)
            intentResult.putExtra("TERMINAL_NUMBER", verifyModel.getTerminal().getId());
        else
            intentResult.putExtra("TERMINAL_NUMBER", "");

        if (callbackModel != null && callbackModel.getTransactionId() != null)
            intentResult.putExtra("TRANSACTION_NUMBER", callbackModel.getTransactionId());

        if (callbackModel != null && callbackModel.getReturnAmount() != null)
            intentResult.putExtra("AMOUNT", callbackModel.getReturnAmount());

        if (callbackModel != null && callbackModel.getReturnRrn() != null)
            intentResult.putExtra("BANK_REFERENCE_NUMBER", callbackModel.getReturnRrn());

        // The screen is started for a result under the SDK verify request code, and the progress
        // view is hidden right after.
        startActivityForResult(intentResult, CoreLorneLixSdk.LORNELIX_REQUEST_VERIFY_CODE);
        hideProgress();
    }

    //receive response of verify request and show it.
    public final void handleVerifyResult(VerifyTransactionResult result, CoreIpgCallbackModel callbackModel) {

        // For example, status 500 with a model opens the success screen. Status 404 with a model
        // opens the failure screen with that model's terminal data and logs the message or code.
        // Any status with a null model, or a null status, falls back to showDefaultFailure.
        CoreTransactionVerifyModel coreTransactionVerifyModel = result.verifyModel;

        if (result.status != null) {

            // Status 500 is the only value treated as success here.
            if (result.status.status == 500 && coreTransactionVerifyModel != null) {

                verifyModel = coreTransactionVerifyModel;
                succeeded = true;
                Intent intentResult = new Intent(VerifyActivity.this, SuccessResultActivity.class);

                // As in launchFailedResult, the terminal, card and bank image extras are always
                // present, empty when missing.
                if (coreTransactionVerifyModel.getTerminal() != null && coreTransactionVerifyModel.getTerminal().getTitle() != null)
                    intentResult.putExtra("TERMINAL_NAME", coreTransactionVerifyModel.getTerminal().getTitle());
                else
                    intentResult.putExtra("TERMINAL_NAME", "");

                if (coreTransactionVerifyModel.getTerminal() != null && coreTransactionVerifyModel.getTerminal().getId() != null)
                    intentResult.putExtra("TERMINAL_NUMBER", coreTransactionVerifyModel.getTerminal().getId());
                else
                    intentResult.putExtra("TERMINAL_NUMBER", "");

                if (coreTransactionVerifyModel.getCard() != null)
                    intentResult.putExtra("CARD_NUMBER", coreTransactionVerifyModel.getCard());
                else
                    intentResult.putExtra("CARD_NUMBER", "");

                if (coreTransactionVerifyModel.getBank() != null && coreTransactionVerifyModel.getBank().getImage() != null)
                    intentResult.putExtra("BANK_IMAGE", coreTransactionVerifyModel.getBank().getImage());
                else
                    intentResult.putExtra("BANK_IMAGE", "");

                // callbackModel is read without a null check on this path, so it must be non-null
                // whenever the status is 500.
                if (callbackModel.getTransactionId() != null)
                    intentResult.putExtra("TRANSACTION_NUMBER", callbackModel.getTransactionId());

                if (callbackModel.getReturnAmount() != null)
                    intentResult.putExtra("AMOUNT", callbackModel.getReturnAmount());

                if (callbackModel.getReturnRrn() != null)
                    intentResult.putExtra("BANK_REFERENCE_NUMBER", callbackModel.getReturnRrn());

                startActivityForResult(intentResult, CoreLorneLixSdk.LORNELIX_REQUEST_VERIFY_CODE);
                hideProgress();

            } else if (result.status.status != 500 && coreTransactionVerifyModel != null) {

                launchFailedResult(coreTransactionVerifyModel, callbackModel);

                if (result.status.message != null)
                    Log.e("lornelixSdk", result.status.message);
                else
                    Log.e("lornelixSdk", "status code is" + result.status.status);

            } else if (coreTransactionVerifyModel == null) {

                Log.e("lornelixSdk", "status is null");
                this.showDefaultFailure();
            }

        } else {

            Log.e("lornelixSdk", "status is null");
            this.showDefaultFailure();
        }

        // applyConfigStyle runs after every branch, even after a result screen has been started.
        this.applyConfigStyle();
    }
    //----------------------General function-------------------------

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts the call
        // without a throws clause. The cast is erased at runtime, so the original checked or
        // unchecked throwable propagates as is.
        throw (T) thrown;
    }
}
