/*
 * Lists the user's paymans for one portal transaction and lets the user add one. onCreate checks
 * the API key and TRANSACTION_ID, then calls loadPaymans. loadPaymans shows progress and posts
 * payman_list. PaymanListCallback passes the list and the server's date to showPaymans, which
 * builds the list screen and wires the adapter and the add button. Returning from the add screen
 * reloads the list, and every other returning result ends this screen for the portal.
 */
package ir.lornelix.core.activities.directdebitlist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import app.bank.list.DirectDebitAdapter;
import app.directdebit.model.DirectDebitPaymanListResponse;
import app.directdebit.model.PackageNameRequest;
import app.directdebit.model.PaymanLimit;
import app.net.http.ApiResponse;
import app.net.http.ResponseCallback;
import app.net.http.model.RequestParam;
import app.network.ApiRequest;
import app.payment.view.PaymentResultActivity;
import app.sdk.core.SdkUtils;
import app.ui.helpers.LayoutHelper;
import app.ui.payment.ProgressView;
import app.ui.payment.SelectAccountView;

import ir.lornelix.core.R;
import ir.lornelix.core.activities.velrira.VelriRaActivity;
import ir.lornelix.core.sdk.CoreHillaSdkConfig;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The user's paymans, started by the portal with TRANSACTION_ID, UID and AMOUNT: pay with one
 * (DirectDebitAdapter opens DirectdebitPayActivity under 7700) or add one (VelriRaActivity).
 */
public class DirectdebitActivity extends PaymentResultActivity implements View.OnClickListener {

    /**
     * Request code for the add-payman screen; onActivityResult treats every other code as a
     * payment result.
     */
    public static final int ADD_PAYMAN_CODE = 7701;

    /**
     * Set only in showPaymans and replaced on every reload; AdapterListener reads it, so it is
     * meaningful only once a list has been shown.
     */
    public DirectDebitAdapter adapter;
    public String transactionId;
    public String uid;
    public String apiKey;
    /**
     * The server's time in seconds, taken from the list answer's status. It is 0 until a list has
     * loaded and is handed to VelriRaActivity as SERVER_Date.
     */
    public long serverDate;

    /**
     * Opens a payman's details; the adapter reads the activity for a payment tap.
     */
    public static class AdapterListener implements DirectDebitAdapter.DirectDebitListener {
        public final DirectdebitActivity activity;

        public AdapterListener(DirectdebitActivity activity) {
            this.activity = activity;
        }

        public void onDetailClick(int position) {
            PaymanLimit payman = activity.adapter.getItem(position);
            // A position with no item makes the tap do nothing.
            if (payman == null)
                return;
            DateFormat format = SdkUtils.createDateFormat(DateFormat.MEDIUM, DateFormat.SHORT);
            // dateStart and dateEnd are seconds, hence the factor 1000 for Date; for example
            // 1700000000 becomes 1700000000000 ms.
            String detail = activity.getString(R.string.price_limit) + " " + SdkUtils.formatNumber(payman.amount)
                    + "\nDaily: " + payman.daily + "\nMonthly: " + payman.monthly
                    + "\nStart: " + format.format(new Date(payman.dateStart * 1000))
                    + "\nEnd: " + format.format(new Date(payman.dateEnd * 1000));
            new AlertDialog.Builder(activity).setTitle(R.string.payman_detail).setMessage(detail)
                    .setPositiveButton(android.R.string.ok, null).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiKey = CoreHillaSdkConfig.getApiKey(this);
        transactionId = getIntent().getStringExtra("TRANSACTION_ID");
        uid = getIntent().getStringExtra("UID");
        // The key is checked before TRANSACTION_ID, and either check failing logs and finishes
        // before any request is made; UID may be null and is still sent.
        if (apiKey.isEmpty()) {
            Log.e("ir.lornelix.core", getResources().getString(R.string.api_key_message));
            finish();
        } else if (transactionId == null) {
            Log.e("lornelixSdk", getResources().getString(R.string.transaction_id_is_empty));
            finish();
        } else {
            loadPaymans();
        }
    }

    public final void loadPaymans() {
        // The progress view replaces whatever was shown, so a reload after adding a payman also
        // drops the old list until the answer arrives.
        setContentView(new ProgressView().createView(this));
        // cid is the device's ANDROID_ID; it and uid are given with their labels to
        // LayoutHelper.addLabelValuePairs, which fills params.
        String cid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        ApiRequest request = new ApiRequest(apiKey, getApplicationContext());
        ArrayList<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("format", "json"));
        params.add(new RequestParam("action", "payman_list"));
        LayoutHelper.addLabelValuePairs("cid", cid, params, "uid", uid);
        // The package name goes in the body, and the answer comes back through PaymanListCallback
        // on this activity.
        request.client.executeAsync("/sdk/v4/directdebit", DirectDebitPaymanListResponse.class,
                new PackageNameRequest(request.packageName), params, "POST", new PaymanListCallback(this));
    }

    public final void showPaymans(List<PaymanLimit> paymans, long date) {
        serverDate = date;
        setContentView(new SelectAccountView().createView(this));
        // A new adapter is built on every call, so a reload never mixes old and new paymans.
        adapter = new DirectDebitAdapter(this, 0, paymans);
        adapter.listener = new AdapterListener(this);
        ((ListView) findViewById(R.id.lstPayman)).setAdapter(adapter);
        findViewById(R.id.btnVelriRa).setOnClickListener(this);
        applyConfigStyle();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnVelriRa) {
            Intent intent = new Intent(this, VelriRaActivity.class);
            intent.putExtra("UID", uid);
            intent.putExtra("TRANSACTION_ID", transactionId);
            // The key is spelled SERVER_Date, so the receiver must read this exact spelling.
            intent.putExtra("SERVER_Date", serverDate);
            startActivityForResult(intent, ADD_PAYMAN_CODE);
        }
    }

    /**
     * A payment's result goes back to the portal. After the payman page the list is loaded again,
     * since its PaymanLimit is no model the host reads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other code, such as the 7700 payment screen, ends this screen with RESULT_OK and the
        // child's data whatever resultCode it returned.
        if (requestCode == ADD_PAYMAN_CODE) {
            loadPaymans();
        } else {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    /**
     * Shows the paymans the API lists, or closes the screen.
     */
    public static class PaymanListCallback implements ResponseCallback<DirectDebitPaymanListResponse> {
        public final DirectdebitActivity activity;

        public PaymanListCallback(DirectdebitActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(ApiResponse<DirectDebitPaymanListResponse> response) {
            // All four checks must hold. An empty paymanList still counts and shows an empty list;
            // anything less finishes without setting a result.
            if (response.code == 200 && response.body != null && response.body.status != null
                    && response.body.paymanList != null) {
                // status.date becomes serverDate for the add screen.
                activity.showPaymans(response.body.paymanList, response.body.status.date);
                return;
            }
            activity.finish();
        }

        @Override
        public void onFailure(Throwable error, String status) {
            Log.e("lornelixSdk", status);
            // A transport failure also finishes without setting a result.
            activity.finish();
        }
    }
}
