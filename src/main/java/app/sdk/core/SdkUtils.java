/*
 * Static helpers for an Android payment SDK: argument checks, date and number formatting, error
 * classification, layout building, unit conversion, and three network flows that POST to /sdk/v4
 * endpoints through ApiRequest. Errors pass from describeError's type name to toErrorCode's number
 * to errorMessage's text. initSdk stores config in the main preferences file and then registers
 * the device, either by requesting a Firebase token with FcmTokenListener as its listener or by
 * calling registerUser directly with an empty token. saveTrackEvent queues events in a separate
 * tracking preferences file, and sendTrackedEvents posts all of them, handing the preferences to
 * PrefsCacheCleaner.
 */
package app.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.directdebit.model.ApiResponse;
import app.directdebit.model.DeviceInfoRequest;
import app.directdebit.model.TrackerRequest;
import app.directdebit.model.PackageMobileCode;
import app.directdebit.model.TrackEvent;
import app.network.ApiRequest;
import app.net.http.model.RequestParam;
import com.google.gson.JsonParseException;
import app.sdk.callbacks.ActiveUserCallback;
import app.sdk.callbacks.FcmTokenListener;
import app.sdk.callbacks.InstallReferrerRunnable;
import app.sdk.callbacks.PrefsCacheCleaner;
import app.sdk.callbacks.RegistrationCallback;
import app.ui.helpers.LayoutHelper;

import ir.lornelix.core.R;
import ir.lornelix.core.sdk.CoreLorneLixActiveUserListener;
import ir.lornelix.core.sdk.CoreHillaSdkConfig;
import ir.lornelix.core.sdk.CorePaymentConfig;
import ir.lornelix.core.sdk.CoreVasConfig;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.firebase.iid.FirebaseInstanceId;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeoutException;

import lombok.SneakyThrows;

/**
 * Only static methods and no fields, so calls share state only through SharedPreferences.
 */
public final class SdkUtils {

    /**
     * Returns its argument unchanged so it can be used inline; null throws a NullPointerException
     * with no message.
     */
    public static <T> T requireNonNull(T reference) {
        if (reference == null)
            throw new NullPointerException();

        return reference;
    }

    /**
     * Throws an IllegalArgumentException with no message when expression is false; describeError
     * classifies that as InvalidParams.
     */
    public static void checkArgument(boolean expression) {
        if (!(expression))
            throw new IllegalArgumentException();
    }

    /**
     * Builds a fixed US-locale pattern from a date part and a time part joined by one space,
     * instead of asking the locale; for example MEDIUM and SHORT give "MMM d, yyyy h:mm a". Styles
     * other than the four DateFormat constants throw IllegalArgumentException.
     */
    public static DateFormat createDateFormat(int dateStyle, int timeStyle) {
        String pattern = "";
        switch (dateStyle) {
            case DateFormat.FULL:
                pattern = "EEEE, MMMM d, yyyy";
                break;
            case DateFormat.LONG:
                pattern = "MMMM d, yyyy";
                break;
            case DateFormat.MEDIUM:
                pattern = "MMM d, yyyy";
                break;
            case DateFormat.SHORT:
                pattern = "M/d/yy";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
        }

        pattern += " ";
        switch (timeStyle) {
            case DateFormat.FULL:
                pattern += "h:mm:ss a z";
                break;
            // FULL and LONG times share one pattern, both ending in the zone name.
            case DateFormat.LONG:
                pattern += "h:mm:ss a z";
                break;
            case DateFormat.MEDIUM:
                pattern += "h:mm:ss a";
                break;
            case DateFormat.SHORT:
                pattern += "h:mm a";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
        }

        return new SimpleDateFormat(pattern, Locale.US);
    }

    /**
     * Produces a type name that toErrorCode accepts. instanceof also matches subclasses, so a
     * NumberFormatException becomes InvalidParams. Null or unmatched types become Unknown, which
     * toErrorCode maps to 0.
     */
    public static String describeError(Throwable error) {
        if (error == null)
            return "Unknown";

        if (error instanceof TimeoutException ||
                error instanceof SocketTimeoutException)
            return "Timeout";
        else if (error instanceof ConnectException ||
                error instanceof UnknownHostException)
            return "Network";
        else if (error instanceof NoSuchElementException)
            return "NotFound";
        else if (error instanceof IllegalArgumentException)
            return "InvalidParams";
        else if (error instanceof JsonParseException)
            return "ParseJson";
        else
            return "Unknown";
    }

    /**
     * Transparent RelativeLayout that fills its parent, with id rlMainPage so children can be
     * positioned relative to it.
     */
    public static RelativeLayout createMainLayout(Context context) {
        RelativeLayout mainLayout = new RelativeLayout(context);
        mainLayout.setId(R.id.rlMainPage);
        mainLayout.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mainLayout.setLayoutParams(layoutParams);

        return mainLayout;
    }

    /**
     * height is in pixels and fixes the layout's height, while width fills the parent and
     * ALIGN_PARENT_BOTTOM pins it to the parent's bottom edge; these params apply only inside a
     * RelativeLayout parent.
     */
    public static RelativeLayout createBottomLayout(Context context, int height) {
        final RelativeLayout bottomLayout = new RelativeLayout(context);
        bottomLayout.setId(R.id.llMain);
        bottomLayout.setBackgroundResource(R.drawable.bg_main);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.RIGHT_OF);
        bottomLayout.setLayoutParams(layoutParams);

        return bottomLayout;
    }

    /**
     * Same params and llMain id as createBottomLayout, but a vertical LinearLayout, so children
     * stack top to bottom.
     */
    public static LinearLayout createLinearLayout(Context context, int height) {
        final LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setId(R.id.llMain);
        linearLayout.setBackgroundResource(R.drawable.bg_main);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.RIGHT_OF);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(layoutParams);

        return linearLayout;
    }

    /**
     * Converts a dimension from pixels to dp by dividing by the system display density and
     * truncating; for example 50 px at density 3.0 gives 16.6, returned as 16.
     */
    public static int dimenToDp(Context context, int dimenId) {
        return (int) (LayoutHelper.getDimensionPixels(context, dimenId) /
                Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * API 23 and above resolve the color against the context theme; older releases fall back to
     * the theme-less lookup.
     */
    public static int getColorCompat(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getResources().getColor(id, context.getTheme());
        } else {
            return context.getResources().getColor(id);
        }
    }

    /**
     * Sends a device check request for the given user.
     */
    @SneakyThrows
    public static void checkDevice(Activity context, String userId, String code, String phone, CoreLorneLixActiveUserListener userListener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        ApiRequest api = new ApiRequest(CoreHillaSdkConfig.getApiKey(context), context.getApplicationContext());
        ActiveUserCallback callback = new ActiveUserCallback(userListener, context);

        ArrayList<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("format", "json"));
        params.add(new RequestParam("action", "check"));
        params.add(new RequestParam("cid", androidId));
        params.add(new RequestParam("uid", userId));

        // The phone number and code travel in the request body, not among the query parameters.
        PackageMobileCode mobileCode = new PackageMobileCode(phone, api.packageName, code);
        // The reply is handled by ActiveUserCallback, which was built with both the listener and
        // the activity.
        api.client.executeAsync("/sdk/v4/vdd", ApiResponse.class, mobileCode, params, "POST", callback);
    }

    public static void initSdk(Context context, String uid, CorePaymentConfig config) {
        // Preferences are written only when a config is given; a null config goes straight to
        // registration and leaves earlier stored values in place.
        if (config != null) {
            CoreVasConfig vasConfig = config.getVasConfig();
            // A missing VAS config or phone number stores an empty string rather than null.
            String registerPhoneNumber = "";
            if (vasConfig != null && vasConfig.getUserPhoneNumber() != null)
                registerPhoneNumber = vasConfig.getUserPhoneNumber();
            SharedPreferences.Editor prefsEditor = context.getSharedPreferences("HILLA_PAY_PREF", Context.MODE_PRIVATE).edit();
            prefsEditor.putBoolean("HILLA_PAY_FIRST_LEVEL", config.showFirsLevel());
            prefsEditor.putInt("HILLA_PAY_DIRECTDEBIT_DAILY", config.getDirectdebitDailyWithdrawCount());
            prefsEditor.putInt("HILLA_PAY_DIRECTDEBIT_MONTHLY", config.getDirectdebitMonthlyWithdrawCount());
            prefsEditor.putString("HILLA_PAY_PREF_REGISTER_PHONE_NUMBER", registerPhoneNumber);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            prefsEditor.apply();
        }

        String apiKey = CoreHillaSdkConfig.getApiKey(context);
        String cid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // Class.forName probes for Firebase first. When the library is absent, the
        // ClassNotFoundException branch runs before FirebaseInstanceId is touched, and
        // registration goes ahead with an empty token.
        try {
            Class.forName("com.google.firebase.iid.FirebaseInstanceId");
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(new FcmTokenListener(context, apiKey, cid, uid));
        } catch (ClassNotFoundException e) {
            registerUser(context, apiKey, cid, uid, "");
        }
    }

    @SneakyThrows
    public static void registerUser(Context context, String apiKey, String cid, String uid, String fcmToken) {
        // track referrer
        trackInstallReferrer(context);

        // Referrer tracking above runs on every call, even when the registered flag makes the
        // method return early; this method only reads that flag and never sets it.
        SharedPreferences prefs = context.getSharedPreferences("HILLA_PAY_PREF", Context.MODE_PRIVATE);
        boolean registered = prefs.getBoolean("HILLA_PAY_REGISTERED", false);
        if (registered) return;

        ApiRequest api = new ApiRequest(apiKey, context.getApplicationContext());
        RegistrationCallback callback = new RegistrationCallback(context);

        // The body carries the current time in milliseconds as a string, device and app details
        // from ApiRequest, and the FCM token, which is empty when Firebase is absent.
        DeviceInfoRequest deviceInfoRequest = new DeviceInfoRequest(
                String.valueOf(System.currentTimeMillis()),
                api.networkOperator, api.packageName, api.versionInfo, api.sdkVersion, fcmToken);
        ArrayList<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("format", "json"));
        params.add(new RequestParam("cid", cid));
        params.add(new RequestParam("uid", uid));
        api.client.executeAsync("/sdk/v4/register", ApiResponse.class, deviceInfoRequest, params, "POST", callback);
    }

    /**
     * Does nothing when the install-referrer library is missing at runtime, detected by the same
     * Class.forName probe initSdk uses.
     */
    public static void trackInstallReferrer(Context context) {
        try {
            Class.forName("com.android.installreferrer.api.InstallReferrerClient");
        } catch (ClassNotFoundException e) {
            return;
        }

        // Each call creates its own single-thread executor, so the referrer lookup runs off the
        // caller's thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        // The referrer is queried only while the referrer flag is unset; nothing in this class
        // sets that flag.
        if (!isReferrerTracked(context)) {
            InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
            executor.execute(new InstallReferrerRunnable(context, referrerClient));
        }
        // The thread ends once the queued task, if any, has run.
        executor.shutdown();
    }

    /**
     * Reads the referrer flag, which is false when it was never stored.
     */
    public static boolean isReferrerTracked(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("HILLA_PAY_PREF", Context.MODE_PRIVATE);
        return prefs.getBoolean("HILLA_PAY_PREF_REFERER", false);
    }

    /**
     * Stores a tracking event and sends all stored events.
     */
    public static void saveTrackEvent(Context context, String uid, String category, String message) {
        // Each event is its own entry keyed by category, separator and timestamp; for example
        // category "pay" at 12345 ms gives "pay%_h_%12345". Two events of one category in the same
        // millisecond share a key, so the later message replaces the earlier.
        SharedPreferences prefs = context.getSharedPreferences("HILLA_PAY_TRACK_PREF", Context.MODE_PRIVATE);
        // The uid is saved here so sendTrackedEvents can read it back from the main preferences.
        context.getSharedPreferences("HILLA_PAY_PREF", Context.MODE_PRIVATE).edit()
                .putString("HILLA_PAY_PREF_UID", uid).apply();
        prefs.edit().putString(category + "%_h_%" + System.currentTimeMillis(), message).apply();

        // apply has already updated the in-memory preferences, so the send below sees the new
        // entry.
        sendTrackedEvents(context, prefs);
    }

    @SneakyThrows
    public static void sendTrackedEvents(Context context, SharedPreferences sharedPreferences) {
        // Falls back to an empty uid when none was saved.
        String uid = context.getSharedPreferences("HILLA_PAY_PREF", Context.MODE_PRIVATE)
                .getString("HILLA_PAY_PREF_UID", "");
        List<TrackEvent> events = new ArrayList<>();
        // Every stored entry is sent, not just the newest. Each key must contain the separator, as
        // saveTrackEvent writes them, so the split yields the category and the timestamp. An empty
        // file still sends a request with no events.
        Map<String, ?> keys = context.getSharedPreferences("HILLA_PAY_TRACK_PREF", Context.MODE_PRIVATE).getAll();
        for (Map.Entry<String, ?> entry : keys.entrySet()) {
            String[] keyData = entry.getKey().split("%_h_%");
            events.add(new TrackEvent(keyData[0], entry.getValue().toString(), keyData[1]));
        }

        String apiKey = CoreHillaSdkConfig.getApiKey(context);
        String cid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        ApiRequest api = new ApiRequest(apiKey, context.getApplicationContext());
        // The passed preferences and the exact list of events sent go to PrefsCacheCleaner along
        // with the response.
        PrefsCacheCleaner callback = new PrefsCacheCleaner(sharedPreferences, events, context);

        TrackerRequest trackerRequest = new TrackerRequest(api.packageName, api.versionInfo, api.sdkVersion, events);
        ArrayList<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("format", "json"));
        params.add(new RequestParam("cid", cid));
        params.add(new RequestParam("uid", uid));
        api.client.executeAsync("/sdk/v4/tracker", ApiResponse.class, trackerRequest, params, "POST", callback);
    }

    /**
     * Divides by xdpi over the 160 baseline rather than by density, then rounds; for example xdpi
     * 320 gives a factor of 2.0, so 101 px becomes 50.5, rounded to 51.
     */
    public static int pxToDp(Context context, int pixels) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return Math.round(pixels / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Adds comma grouping with English separators; for example "1234567" gives "1,234,567" and
     * "-42" stays "-42". Null, empty, non-numeric or out-of-range-for-long input returns "0".
     */
    public static String formatNumber(String s) {
        if (s == null || s.isEmpty())
            return "0";

        long value;
        try {
            value = Long.valueOf(s);
        } catch (NumberFormatException e) {
            return "0";
        }

        return String.format(Locale.ENGLISH, "%,d", value);
    }

    /**
     * Looks up a drawable by resource name in the app's package; getIdentifier returns 0 when no
     * such drawable exists.
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Finds app_name by lookup; if that resource is missing, the id is 0 and getText throws
     * Resources.NotFoundException.
     */
    public static String getAppName(Context context) {
        Resources resources = context.getResources();
        int stringResourceID = resources.getIdentifier(
                "app_name", "string", context.getPackageName());

        CharSequence sequence = resources.getText(stringResourceID);

        return sequence.toString();
    }

    // Maps an error type name to its numeric error code; unmatched names give 0.
    public static int toErrorCode(String errorType) {
        // A null errorType throws NullPointerException from the string switch. For example Timeout
        // gives 1, and errorMessage(1) turns that into "connection time out". describeError never
        // yields NoInternetConnection, Response or ServerDown.
        switch (errorType) {
            case "Timeout":
                return 1;
            case "Network":
                return 4;
            case "NoInternetConnection":
                return 3;
            case "NotFound":
                return 6;
            case "ParseJson":
                return 5;
            case "Response":
                return 8;
            case "InvalidParams":
                return 7;
            case "ServerDown":
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Turns a code from toErrorCode back into text; 0 and any code outside 1 to 8 give "unknown
     * error".
     */
    public static String errorMessage(int code) {
        switch (code) {
            case 7:
                return "invalid params";
            case 6:
                return "address not found";
            case 3:
                return "no internet connection";
            case 4:
                return "no network connection";
            case 1:
                return "connection time out";
            case 5:
                return "can not pars json data";
            case 8:
                return "response error";
            case 2:
                return "server is down";
            default:
                return "unknown error";
        }
    }
}
