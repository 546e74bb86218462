/*
 * Reads the host app's settings from its manifest meta-data on every call, with no caching, so
 * each getter costs one PackageManager lookup. Every getter goes through metaData. When the
 * package or its meta-data can't be found, metaData returns an empty Bundle, so a missing setting
 * falls back to the getter's default. String settings go through getString, which accepts a value
 * of any type. The resource and size settings use Bundle.getInt.
 */
package ir.lornelix.core.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The host app's settings, read from the meta-data of its manifest's application element:
 * <pre>
 * &lt;meta-data android:name="ir.lornelix.core.API_KEY" android:value="your api key"/&gt;
 * &lt;meta-data android:name="ir.lornelix.core.TEXT_COLOR" android:resource="@color/my_text"/&gt;
 * </pre>
 * The style settings are resource ids (0 when unset), FONT is a path inside the app's assets
 * (empty when unset) and CURVED_SIZE a corner size (negative when unset). API_URL points the SDK
 * at another API address.
 */
public final class CoreHillaSdkConfig {

    public static final String API_KEY = "ir.lornelix.core.API_KEY";
    public static final String API_URL = "ir.lornelix.core.API_URL";
    public static final String IMG_MAIN = "ir.lornelix.core.IMG_MAIN";
    public static final String IMG_MAIN2 = "ir.lornelix.core.IMG_MAIN2";
    public static final String IMG_PHONE = "ir.lornelix.core.IMG_PHONE";
    public static final String LINE_COLOR = "ir.lornelix.core.LINE_COLOR";
    public static final String TEXT_COLOR = "ir.lornelix.core.TEXT_COLOR";
    public static final String POPUP_COLOR = "ir.lornelix.core.POPUP_COLOR";
    public static final String BG_SEEK_BAR = "ir.lornelix.core.BG_SEEK_BAR";
    public static final String FONT = "ir.lornelix.core.FONT";
    public static final String CURVED_SIZE = "ir.lornelix.core.CURVED_SIZE";

    /**
     * Returns an empty string, never null, when the key is absent.
     */
    public static String getApiKey(Context context) {
        return getString(context, API_KEY, "");
    }

    /**
     * The null check lets this run without a Context and return defaultUrl. Every other getter
     * calls metaData, which needs a non-null Context.
     */
    public static String getApiUrl(Context context, String defaultUrl) {
        return context == null ? defaultUrl : getString(context, API_URL, defaultUrl);
    }

    /**
     * Bundle.getInt returns the default 0 when the key is missing or holds a value that is not an
     * int. A setting given as text rather than a resource therefore reads as unset.
     */
    public static int getImgMain(Context context) {
        return metaData(context).getInt(IMG_MAIN, 0);
    }

    public static int getImgMain2(Context context) {
        return metaData(context).getInt(IMG_MAIN2, 0);
    }

    public static int getImgPhone(Context context) {
        return metaData(context).getInt(IMG_PHONE, 0);
    }

    public static int getLineColor(Context context) {
        return metaData(context).getInt(LINE_COLOR, 0);
    }

    public static int getTextColor(Context context) {
        return metaData(context).getInt(TEXT_COLOR, 0);
    }

    public static int getPopupColor(Context context) {
        return metaData(context).getInt(POPUP_COLOR, 0);
    }

    public static int getBgSeekBar(Context context) {
        return metaData(context).getInt(BG_SEEK_BAR, 0);
    }

    public static String getFont(Context context) {
        return getString(context, FONT, "");
    }

    /**
     * Here -1 rather than 0 marks the setting as unset, so that 0 can be a real size.
     */
    public static int getCurvedSize(Context context) {
        return metaData(context).getInt(CURVED_SIZE, -1);
    }

    /**
     * A value given as a number in the manifest still reads as its text.
     */
    private static String getString(Context context, String key, String defaultValue) {
        // Bundle.get returns the stored object as it is, so its toString gives the text. For
        // example, an Integer 12345 gives "12345" and a Boolean true gives "true". Only an absent
        // key or a null value yields defaultValue.
        Object value = metaData(context).get(key);
        return value != null ? value.toString() : defaultValue;
    }

    /**
     * Looked up anew on each call. Without the GET_META_DATA flag, ApplicationInfo.metaData would
     * stay null.
     */
    private static Bundle metaData(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // An app with no meta-data has a null metaData. Bundle.EMPTY stands in so callers
            // never need a null check; it is shared, so nothing may put values into the returned
            // Bundle.
            return metaData != null ? metaData : Bundle.EMPTY;
        } catch (PackageManager.NameNotFoundException e) {
            return Bundle.EMPTY;
        }
    }
}
