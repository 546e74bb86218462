package ir.lornelix.core.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import app.net.http.model.RequestParam;
import app.network.ApiRequest;
import app.sdk.callbacks.DestroyCallback;
import app.sdk.callbacks.InsertCallback;
import app.sdk.callbacks.IpgReportListCallback;
import app.sdk.callbacks.ItemCallback;
import app.sdk.callbacks.ItemsCallback;
import app.sdk.callbacks.PublishInfoCallback;
import app.sdk.callbacks.UpdateCallback;
import app.sdk.callbacks.VasReportCallback;
import app.sdk.core.SdkUtils;
import app.ui.helpers.LayoutHelper;
import app.directdebit.model.CidAmountReportResult;
import app.directdebit.model.CidPackage;
import app.directdebit.model.IpgLastReportListResponse;
import app.directdebit.model.NamedPackage;
import app.directdebit.model.PackageConfig;
import app.directdebit.model.PackageNameRequest;
import app.directdebit.model.PackageVersionInfo;
import app.directdebit.model.PublishResponse;
import app.directdebit.model.StorageListResponse;
import app.directdebit.model.StorageModelResponse;
import app.directdebit.model.StorageRecord;
import app.directdebit.model.StorageRequest;
import app.directdebit.model.StorageResponse;
import app.directdebit.model.StorageResult;

import ir.lornelix.core.R;
import ir.lornelix.core.activities.velrira.VasVelriRaActivity;
import ir.lornelix.core.activities.register.RegisterActivity;
import ir.lornelix.core.activities.selectionportal.SelectionActivity;
import ir.lornelix.core.activities.unsubscribe.UnsubscribeActivity;
import ir.lornelix.core.activities.verify.VerifyActivity;
import ir.lornelix.core.publicmodel.CoreIpgCallbackModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Entry point of the payment sdk.
 */
@SuppressWarnings("unused")
public class CoreLorneLixSdk {

    /**
     * Each launcher passes one of these codes to startActivityForResult, and coreGetPaymentResult
     * uses them to route the result to the right callback. They must stay distinct from each other
     * and from the host app's own request codes.
     */
    public static final int LORNELIX_REQUEST_PAYMENT_CODE = 7700;
    public static final int LORNELIX_REQUEST_VERIFY_CODE = 7711;
    public static final int LORNELIX_REQUEST_PHONE_REGISTER_CODE = 7722;
    public static final int LORNELIX_REQUEST_DIRECTDEBIT_VAS_CODE = 7733;
    public static final int LORNELIX_REQUEST_UNSUBSCRIBE_USER_CODE = 7744;


    /**
     * register this device and user in the sdk
     *
     * @param uid is custom id for custom user
     */
    @SuppressWarnings("WeakerAccess")
    public static void coreRegister(Context context, String uid) {

        // This overload uses a default configuration built with no builder options.
        CorePaymentConfig corePaymentConfig = new CorePaymentConfig
                .Builder()
                .build();
        SdkUtils.initSdk(context, uid, corePaymentConfig);
    }

    /**
     * This overload is for callers that need a custom CorePaymentConfig.
     */
    @SuppressWarnings("WeakerAccess")
    public static void coreRegister(Context context, String uid, CorePaymentConfig corePaymentConfig) {
        SdkUtils.initSdk(context, uid, corePaymentConfig);
    }

    /**
     * this method will send event track
     *
     * @param context   mostly activity
     * @param uid       (optional) is custom id for custom user
     */
    public static void coreOpenTrack(Activity context, String uid) {
        // The open event is always recorded with the fixed action "hillapaysdk".
        SdkUtils.saveTrackEvent(context, uid, "open", "hillapaysdk");
    }

    /**
     * this method will send event track
     *
     * @param context   mostly activity
     * @param uid       (optional) is custom id for custom user
     */
    public static void coreCloseTrack(Activity context, String uid) {
        // The close event is always recorded with the fixed action "hillapaysdk".
        SdkUtils.saveTrackEvent(context, uid, "close", "hillapaysdk");
    }

    /**
     * this method will send event track
     *
     * @param context   mostly activity
     * @param eventName name of event
     * @param action    action of event
     * @param uid       (optional) is custom id for custom user
     */
    public static void coreTracker(Activity context, String uid, String eventName, String action) {
        SdkUtils.saveTrackEvent(context, uid, eventName, action);
    }

    /**
     * @param context      The context of Activity.
     * @param amount       The amount of your business
     * @param phoneNumber  Customer phone number
     * @param orderId      Order id of your business
     * @param description  Description of your business
     * @param uid          is custom id for custom user
     * @param sku          is custom product id for custom user
     * @param phoneByUser  If you dont pass phone number as param set this param true
     * @param additionalData  Set your additional data to callback response
     */
    public static void corePayment(Activity context, String amount, String phoneNumber, String orderId, String description, String uid, String additionalData, String sku, boolean phoneByUser) {

        Intent intent = new Intent(context, SelectionActivity.class);

        intent.putExtra("PHONE_NUMBER", phoneNumber);
        // Long.valueOf throws NumberFormatException for a null, empty or non-numeric amount, so a
        // bad value fails here before any screen is opened. The same rule applies to orderId
        // below.
        intent.putExtra("AMOUNT", Long.valueOf(amount));
        intent.putExtra("ADDITIONAL_DATA", additionalData);
        intent.putExtra("ORDER_ID", Long.valueOf(orderId));
        intent.putExtra("DESCRIPTION", description);
        intent.putExtra("UID", uid);
        // This entry point always sends GAME_OBJECT as an empty string.
        intent.putExtra("GAME_OBJECT", "");
        intent.putExtra("PHONE_BY_USER", phoneByUser);
        intent.putExtra("SKU", sku);


        // Tracking work runs after the payment screen has been launched. Queued events are flushed
        // only when the track preferences hold at least one entry.
        context.startActivityForResult(intent, LORNELIX_REQUEST_PAYMENT_CODE);


        SdkUtils.trackInstallReferrer(context);
        SharedPreferences pref = context.getSharedPreferences("HILLA_PAY_TRACK_PREF", Context.MODE_PRIVATE);
        Map<String, ?> allEntries = pref.getAll();
        if (allEntries.size() > 0) {
            SdkUtils.sendTrackedEvents(context, pref);
        }

    }

    /**
     * @param context          The context of Activity.
     * @param uid              is custom id for custom user
     * @param coreIpgCallbackModel model that you receive from response ipg callback
     */
    public static void coreVerify(Activity context, String uid, CoreIpgCallbackModel coreIpgCallbackModel) {
        // The IPG model from the payment result is passed back to the verify screen. Its outcome
        // is returned under LORNELIX_REQUEST_VERIFY_CODE.
        Intent verifyIntent = new Intent(context, VerifyActivity.class);
        verifyIntent.putExtra("IPG_MODEL", coreIpgCallbackModel);
        verifyIntent.putExtra("UID", uid);
        context.startActivityForResult(verifyIntent, LORNELIX_REQUEST_VERIFY_CODE);
    }

    /**
     * @param uid               is custom id for custom user
     * @param callback          It will be executed by the callback listener
     */
    public static void coreGetIpgReport(Activity context, String uid, CoreLorneLixVasReportListener callback) {

        // The device's ANDROID_ID is sent as cid on every server call in this class.
        String cid = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // A new ApiRequest is built for each call from the manifest's api key and the
        // application context. Its packageName and version fill the request body.
        ApiRequest apiRequest = new ApiRequest(CoreHillaSdkConfig.getApiKey(context),context.getApplicationContext());
        VasReportCallback vasReportCallback = new VasReportCallback(callback, context);
        final CidPackage body = new CidPackage(cid, apiRequest.packageName);
        final List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("format", "json"));
        params.add(new RequestParam("action", "cid_amount"));
        LayoutHelper.addLabelValuePairs("cid", cid, params, "uid", uid);
        // This endpoint is shared with coreGetIpgReportList. The "action" value (cid_amount here,
        // cid_amount_last there) selects the report, and each call expects a different response
        // type.
        apiRequest.client.executeAsync("/sdk/v4/report", CidAmountReportResult.class, body, params, "POST", vasReportCallback);

    }

    /**
     * @param uid               is custom id for custom user
     * @param callback          It will be executed by the callback listener
     */
    public static void coreGetPublishInfo(Activity context, String uid, CoreLorneLixPublishInfoListener callback) {

        String cid = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        ApiRequest apiRequest = new ApiRequest(CoreHillaSdkConfig.getApiKey(context),context.getApplicationContext());
        PublishInfoCallback publishInfoCallback = new PublishInfoCallback(callback, context);
        // This body sends the app version with the package name, while the report calls send the
        // cid.
        final PackageVersionInfo body = new PackageVersionInfo(apiRequest.versionInfo, apiRequest.packageName);
        final List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("format", "json"));
        params.add(new RequestParam("cid", cid));
        params.add(new RequestParam("uid", uid));
        apiRequest.client.executeAsync("/sdk/v4/publish", PublishResponse.class, body, params, "POST", publishInfoCallback);

    }

    /**
     * @param uid               is custom id for custom user
     * @param callback          It will be executed by the callback listener
     */
    public static void coreGetIpgReportList(Activity context, String uid, CoreLorneLixIpgReportListListener callback) {

        String cid = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        ApiRequest apiRequest = new ApiRequest(CoreHillaSdkConfig.getApiKey(context),context.getApplicationContext());
        IpgReportListCallback ipgReportListCallback = new IpgReportListCallback(callback, context);
        final CidPackage body = new CidPackage(cid, apiRequest.packageName);
        final List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("format", "json"));
        params.add(new RequestParam("action", "cid_amount_last"));
        LayoutHelper.addLabelValuePairs("cid", cid, params, "uid", uid);
        apiRequest.client.executeAsync("/sdk/v4/report", IpgLastReportListResponse.class, body, params, "POST", ipgReportListCallback);

    }

    /**
     * @param requestCode       is request code
     * @param resultCode        is result code
     * @param data              it is intent from method onActivityResult
     * @param callback          It will be executed by the callback listener

     */
    public static void coreGetPaymentResult(int requestCode, int resultCode, Intent data, CoreLorneLixSdkListener callback) {
        // Only RESULT_OK results are processed. A cancelled or other result code never reaches the
        // callback, not even through the FAILED extras below.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == LORNELIX_REQUEST_PAYMENT_CODE) {
                // The payment model is checked before the direct debit model. If an intent carries
                // both, only paymentResult is called.
                if (data != null && data.hasExtra(LORNELIX_PAYMENT_MODEL) && data.getParcelableExtra(LORNELIX_PAYMENT_MODEL) != null) {

                    if (callback != null) {
                        CoreIpgCallbackModel ipgCallbackModel = data.getParcelableExtra(LORNELIX_PAYMENT_MODEL);
                        boolean paymentStatus = false;
                        // paymentStatus stays false unless the status extra is present.
                        if (data.hasExtra(LORNELIX_PAYMENT_STATUS)) {
                            paymentStatus = data.getBooleanExtra(LORNELIX_PAYMENT_STATUS, false);
                        }
                        callback.paymentResult(ipgCallbackModel, paymentStatus);
                    }

                } else if (data != null && data.hasExtra(LORNELIX_DIRECTDEBIT_PAY_MODEL) && data.getParcelableExtra(LORNELIX_DIRECTDEBIT_PAY_MODEL) != null) {
                    if (callback != null) {
                        // A missing status extra is reported as false.
                        callback.directDebitResult(data.getParcelableExtra(LORNELIX_DIRECTDEBIT_PAY_MODEL), data.getBooleanExtra(LORNELIX_DIRECTDEBIT_STATUS, false));
                    }

                }
            } else if (requestCode == LORNELIX_REQUEST_VERIFY_CODE) {
                if (data != null && data.hasExtra(LORNELIX_VERIFY_MODEL) && data.getParcelableExtra(LORNELIX_VERIFY_MODEL) != null) {
                    if (callback != null) {
                        callback.verifyResult(data.getParcelableExtra(LORNELIX_VERIFY_MODEL), data.getBooleanExtra(LORNELIX_VERIFY_STATUS, false));
                    }
                }
            } else if (requestCode == LORNELIX_REQUEST_PHONE_REGISTER_CODE) {
                // Unlike the other branches, phoneRegister is called even when data is null. In
                // that case it receives false and an empty phone number.
                boolean isRegister = false;
                String phoneNumber = "";
                if (data != null) {
                    if (data.hasExtra(LORNELIX_PHONE_REGISTER_STATUS)) {
                        isRegister = data.getBooleanExtra(LORNELIX_PHONE_REGISTER_STATUS, false);
                    }
                    // An empty or null phone extra is ignored, so the callback receives "" rather
                    // than null.
                    if (data.hasExtra(LORNELIX_PHONE_REGISTER_VALUE) && !TextUtils.isEmpty(data.getStringExtra(LORNELIX_PHONE_REGISTER_VALUE))) {
                        phoneNumber = data.getStringExtra(LORNELIX_PHONE_REGISTER_VALUE);
                    }
                }
                if (callback != null) {
                    callback.phoneRegister(isRegister, phoneNumber);
                }
            } else if (requestCode == LORNELIX_REQUEST_DIRECTDEBIT_VAS_CODE) {
                if (data != null && data.hasExtra(LORNELIX_VAS_DIRECTDEBIT_STATUS)) {
                    if (callback != null) {
                        callback.directDebitVasResult(data.getBooleanExtra(LORNELIX_VAS_DIRECTDEBIT_STATUS, false));
                    }
                }
            } else if (requestCode == LORNELIX_REQUEST_UNSUBSCRIBE_USER_CODE) {

                if (data != null && data.hasExtra(LORNELIX_UNSUBSCRIBE_STATUS)) {
                    if (callback != null) {
                        callback.unsubscribeUser(data.getBooleanExtra(LORNELIX_UNSUBSCRIBE_STATUS, false));
                    }
                }
            }

            // This check runs after the request-specific branch and for any request code, so one
            // result can trigger both a success callback above and failed(). The error message
            // defaults to "" and the error code defaults to 0 when those extras are absent.
            if (data != null && data.hasExtra("FAILED") && data.getBooleanExtra("FAILED", false)) {
                String message = "";
                if (data.hasExtra("ERROR_MESSAGE") && data.getStringExtra("ERROR_MESSAGE") != null) {
                    message = data.getStringExtra("ERROR_MESSAGE");
                }
                int errorCode = data.getIntExtra("ERROR_TYPE", 0);
                if (callback != null) {
                    callback.failed(message, errorCode);
                }
            }
        }
    }

    /**
     * Operations for VAS subscriptions: checking an active user, unsubscribing and creating a
     * payman.
     */
    public static class CoreVAS {
        /**
         * @param context          The context of Activity.
         * @param uid              is custom id for custom user
         * @param callback         It will be executed by the callback listener
         */
        public static void coreCheckActiveUser(Activity context, String uid, CoreLorneLixActiveUserListener callback) {

            String token = "";
            String phone = "";
            // Credentials are chosen in this order. A stored phone number and VAS token are used
            // as a pair first. Otherwise the registered phone number is used with an empty token.
            // If neither exists, no device check is made.
            if (!TextUtils.isEmpty(context.getSharedPreferences("HILLA_PAY_PREF", Context.MODE_PRIVATE).getString("HILLA_PAY_PREF_PHONE_NUMBER", ""))
                    && !TextUtils.isEmpty(context.getSharedPreferences("HILLA_PAY_PREF", Context.MODE_PRIVATE).getString("HILLA_PAY_PREF_VAS_TOKEN", ""))) {
                token = context.getSharedPreferences("HILLA_PAY_PREF", Context.MODE_PRIVATE).getString("HILLA_PAY_PREF_VAS_TOKEN", "");
                phone = context.getSharedPreferences("HILLA_PAY_PREF", Context.MODE_PRIVATE).getString("HILLA_PAY_PREF_PHONE_NUMBER", "");
            } else if (!TextUtils.isEmpty(context.getSharedPreferences("HILLA_PAY_PREF", Context.MODE_PRIVATE).getString("HILLA_PAY_PREF_REGISTER_PHONE_NUMBER", ""))) {
                token = "";
                phone = context.getSharedPreferences("HILLA_PAY_PREF", Context.MODE_PRIVATE).getString("HILLA_PAY_PREF_REGISTER_PHONE_NUMBER", "");
            } else {
                // The missing-phone case is reported through the callback with error code 11 and
                // the method returns without a network call.
                callback.onFailed(context.getString(R.string.not_set_phone_number), 11);
                return;
            }

            SdkUtils.checkDevice(context, uid, token, phone, callback);
        }

        /**
         * @param context   The context of Activity.
         * @param uid       is custom id for custom user
         */
        public static void coreUnsubscribeUser(Activity context, String uid) {
            Intent unsubscribeIntent = new Intent(context, UnsubscribeActivity.class);
            unsubscribeIntent.putExtra("UID", uid);
            // The outcome is returned as a boolean under LORNELIX_UNSUBSCRIBE_STATUS.
            context.startActivityForResult(unsubscribeIntent, LORNELIX_REQUEST_UNSUBSCRIBE_USER_CODE);
        }

        /**
         * @param context     The context of Activity.
         * @param uid         is custom id for custom user
         */
        public static void coreCreatePayman(Activity context, String uid) {
            Intent intent = new Intent(context, VasVelriRaActivity.class);
            intent.putExtra("UID", uid);
            intent.putExtra("GAME_OBJECT", "");
            // The outcome arrives under the direct debit VAS request code, not the payment code.
            context.startActivityForResult(intent, LORNELIX_REQUEST_DIRECTDEBIT_VAS_CODE);
        }
    }

    /**
     * Calls for server-side key/value storage. Each one is a POST tagged with the device cid and
     * the caller's uid.
     */
    public static class CoreStorage {


        /**
         * @param context    The context of Activity.
         * @param uid        custom user identification
         * @param name       custom product name
         * @param value      value
         * @param mobile     mobile
         * @param domain     domain
         * @param expire     expire date
         * @param callback   It will be executed by the callback listener
         */
        public static void insertItem(Activity context, String uid, String name, String value, String mobile, String domain, String expire, CoreLorneLixStorageListener.InsertListener callback) {
            String cid = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            ApiRequest apiRequest = new ApiRequest(CoreHillaSdkConfig.getApiKey(context),context.getApplicationContext());
            InsertCallback insertCallback = new InsertCallback(callback, context);
            // An insert sends the app version in the body. An update sends the storageId in that
            // position instead.
            final PackageConfig body = new PackageConfig(apiRequest.versionInfo, apiRequest.packageName, name, value, expire, mobile, domain);

            final List<RequestParam> params = new ArrayList<>();
            params.add(new RequestParam("format", "json"));
            params.add(new RequestParam("cid", cid));
            LayoutHelper.addLabelValuePairs("uid", uid, params, "action", "insert");
            // All storage operations post to the same endpoint. They differ only in the "action"
            // parameter, the body type and the expected response class.
            apiRequest.client.executeAsync("/sdk/v4/storage", StorageResponse.class, body, params, "POST", insertCallback);


        }

        /**
         * @param context    The context of Activity
         * @param uid        custom user identification
         * @param storageId  ItemStorage identification
         * @param name       custom product name
         * @param value      value
         * @param mobile     mobile
         * @param domain     domain
         * @param expire     expire date
         * @param callback   It will be executed by the callback listener
         */
        public static void updateItem(Activity context, String uid, String storageId, String name, String value, String mobile, String domain, String expire, CoreLorneLixStorageListener.UpdateListener callback) {

            String cid = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            ApiRequest apiRequest = new ApiRequest(CoreHillaSdkConfig.getApiKey(context),context.getApplicationContext());
            UpdateCallback updateCallback = new UpdateCallback(callback, context);
            // The storageId identifies the record to change. The other fields are sent as the
            // record's new values.
            final StorageRecord body = new StorageRecord(storageId, apiRequest.packageName, name, value, expire, mobile, domain);

            final List<RequestParam> params = new ArrayList<>();
            params.add(new RequestParam("format", "json"));
            params.add(new RequestParam("cid", cid));
            LayoutHelper.addLabelValuePairs("uid", uid, params, "action", "update");
            apiRequest.client.executeAsync("/sdk/v4/storage", StorageResult.class, body, params, "POST", updateCallback);

        }

        /**
         * @param context    The context of Activity.
         * @param uid        custom user identification
         * @param storageId  ItemStorage identification
         * @param callback   It will be executed by the callback listener
         */
        public static void destroyItemStorage(Activity context, String uid, String storageId, CoreLorneLixStorageListener.DestroyListener callback) {

            String cid = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            ApiRequest apiRequest = new ApiRequest(CoreHillaSdkConfig.getApiKey(context),context.getApplicationContext());
            DestroyCallback destroyCallback = new DestroyCallback(callback, context);
            final StorageRequest body = new StorageRequest(storageId, apiRequest.packageName);
            final List<RequestParam> params = new ArrayList<>();
            params.add(new RequestParam("format", "json"));
            params.add(new RequestParam("cid", cid));
            LayoutHelper.addLabelValuePairs("uid", uid, params, "action", "destroy");
            apiRequest.client.executeAsync("/sdk/v4/storage", StorageResult.class, body, params, "POST", destroyCallback);

        }


        /**
         * @param context    The context of Activity.
         * @param uid        custom user identification
         * @param callback   It will be executed by the callback listener
         */
        public static void getAllItemsStorage(Activity context, String uid, CoreLorneLixStorageListener.ItemsListener callback) {

            String cid = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            ApiRequest apiRequest = new ApiRequest(CoreHillaSdkConfig.getApiKey(context),context.getApplicationContext());
            ItemsCallback itemsCallback = new ItemsCallback(callback, context);
            // Only the package name goes in the body, and the user is identified through the cid
            // and uid parameters.
            final PackageNameRequest body = new PackageNameRequest(apiRequest.packageName);
            final List<RequestParam> params = new ArrayList<>();
            params.add(new RequestParam("format", "json"));
            params.add(new RequestParam("cid", cid));
            LayoutHelper.addLabelValuePairs("uid", uid, params, "action", "get_cid");
            apiRequest.client.executeAsync("/sdk/v4/storage", StorageListResponse.class, body, params, "POST", itemsCallback);

        }

        /**
         * @param context    The context of Activity.
         * @param uid        custom user identification
         * @param name       custom product name
         * @param callback   It will be executed by the callback listener
         */
        public static void getItemStorage(Activity context, String uid, String name, CoreLorneLixStorageListener.ItemListener callback) {
            String cid = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            ApiRequest apiRequest = new ApiRequest(CoreHillaSdkConfig.getApiKey(context),context.getApplicationContext());
            ItemCallback itemCallback = new ItemCallback(callback, context);
            // A single item is looked up by name within this package, not by storageId.
            final NamedPackage body = new NamedPackage(name, apiRequest.packageName);
            final List<RequestParam> params = new ArrayList<>();
            params.add(new RequestParam("format", "json"));
            params.add(new RequestParam("cid", cid));
            LayoutHelper.addLabelValuePairs("uid", uid, params, "action", "get_name");
            apiRequest.client.executeAsync("/sdk/v4/storage", StorageModelResponse.class, body, params, "POST", itemCallback);

        }

    }

    /**
     * Phone number registration through one-time passwords.
     */
    public static class CoreOTP {
        /**
         * @param context  The context of Activity.
         * @param uid      is custom id for custom user
         */
        public static void coreRegister(Activity context, String uid) {
            // This is a different method from the outer coreRegister. It opens the phone
            // registration screen and does not initialise the SDK.
            Intent registerIntent = new Intent(context, RegisterActivity.class);
            registerIntent.putExtra("UID", uid);
            context.startActivityForResult(registerIntent, LORNELIX_REQUEST_PHONE_REGISTER_CODE);
        }
    }

    /**
     * These are the intent extra keys coreGetPaymentResult reads from activity results. The SDK
     * activities must put their results under the same names.
     */
    public static final String LORNELIX_PAYMENT_MODEL = "LORNELIX_PAYMENT_MODEL";
    public static final String LORNELIX_PAYMENT_STATUS = "LORNELIX_PAYMENT_STATUS";
    public static final String LORNELIX_DIRECTDEBIT_MODEL = "LORNELIX_DIRECTDEBIT_MODEL";
    public static final String LORNELIX_VERIFY_MODEL = "LORNELIX_VERIFY_MODEL";
    public static final String LORNELIX_VERIFY_STATUS = "LORNELIX_VERIFY_STATUS";
    public static final String LORNELIX_DIRECTDEBIT_PAY_MODEL = "LORNELIX_DIRECTDEBIT_PAY_MODEL";
    public static final String LORNELIX_DIRECTDEBIT_STATUS = "LORNELIX_DIRECTDEBIT_STATUS";
    public static final String LORNELIX_PHONE_REGISTER_STATUS = "LORNELIX_PHONE_REGISTER_STATUS";
    public static final String LORNELIX_UNSUBSCRIBE_STATUS = "LORNELIX_UNSUBSCRIBE_STATUS";
    public static final String LORNELIX_PHONE_REGISTER_VALUE = "LORNELIX_PHONE_REGISTER_VALUE";
    public static final String LORNELIX_VAS_DIRECTDEBIT_STATUS = "LORNELIX_VAS_DIRECTDEBIT_STATUS";

}
