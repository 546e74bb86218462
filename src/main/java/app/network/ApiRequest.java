/*
 * Builds the base request for the SDK's calls. It sets up an HttpClient with an api-key header,
 * the API address, a timeout and a Gson converter, and records the caller's package name, app
 * version, SDK version string and carrier name in public fields. It still runs with a null
 * context, falling back to the string "null" for the package name and version info and to an empty
 * carrier name.
 */
package app.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import app.config.GsonSerializer;
import app.net.http.HttpClient;
import app.payment.sdk.net.http.request.BaseRequest;
import com.google.gson.GsonBuilder;

import ir.lornelix.core.sdk.CoreHillaSdkConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ApiRequest extends BaseRequest {

    public String packageName;
    public String sdkVersion;
    public String versionInfo;
    public String versionName = "";
    public String networkOperator;

    public ApiRequest(String token, Context context) {
        // buildConfig is static because it runs inside the super call, before this object exists.
        super(new HttpClient(buildConfig(token, context), null));

        this.sdkVersion = "1.4.5 , 14";

        if (context != null)
            this.packageName = context.getPackageName();
        else
            this.packageName = "null";

        try {
            if (context != null) {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // From API 28, getLongVersionCode replaces the deprecated versionCode. Either way
                // versionInfo joins name and code: for example, name 2.3 with code 41 gives "2.3 ,
                // 41".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    this.versionInfo = packageInfo.versionName + " , " + packageInfo.getLongVersionCode();
                    this.versionName = packageInfo.versionName;
                } else {
                    this.versionInfo = packageInfo.versionName + " , " + packageInfo.versionCode;
                    this.versionName = packageInfo.versionName;
                }
            } else {
                this.versionInfo = "null";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        this.networkOperator = "";
        if (context != null) {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            this.networkOperator = manager.getNetworkOperatorName();
        }
    }


    /**
     * A URL or connection error is only printed, which leaves url or connection unset in the
     * returned config.
     */
    private static HttpClient.RequestConfig buildConfig(String token, Context context) {
        HttpClient.RequestConfig config = new HttpClient.RequestConfig();
        config.credentials = new HeaderFactory(token);
        // The host app may point the SDK at another address in its manifest meta-data.
        String domain = CoreHillaSdkConfig.getApiUrl(context, "https://sdk-api.example");
        try {
            config.url = new URL(domain);
            config.connection = (HttpURLConnection) config.url.openConnection();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        config.timeout = 10000;
        config.retryCount = 15000;
        config.converter = GsonSerializer.create(new GsonBuilder().create());
        return config;
    }


}
