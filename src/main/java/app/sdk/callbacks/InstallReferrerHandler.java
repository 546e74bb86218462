/*
 * Receives the result of connecting to the Play install referrer service and records the install
 * source. When setup succeeds, it reads the referrer details. If SdkUtils reports no tracked
 * referrer, it saves a track event. It then sets a preference flag and closes the connection.
 * InstallReferrerRunnable builds this handler with the same client it connects, so the client held
 * here is the one to read from and end.
 */
package app.sdk.callbacks;

import android.content.Context;
import android.os.RemoteException;

import app.sdk.core.SdkUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

public final class InstallReferrerHandler implements InstallReferrerStateListener {
    public final InstallReferrerClient referrerClient;
    public final Context context;

    public InstallReferrerHandler(InstallReferrerClient referrerClient, Context context) {
        this.referrerClient = referrerClient;
        this.context = context;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Any other response code is ignored, leaving both the connection and the preference flag
        // untouched.
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            ReferrerDetails referrer;
            try {
                referrer = referrerClient.getInstallReferrer();
            } catch (RemoteException e) {
                e.printStackTrace();
                // Returning here skips both the flag write and endConnection.
                return;
            }
            // The track event is saved under an empty user id.
            String uid = "";
            if (!SdkUtils.isReferrerTracked(context)) {
                String referer = referrer.getInstallReferrer();
                long referrerClickTime = referrer.getReferrerClickTimestampSeconds();
                long appInstallTime = referrer.getInstallBeginTimestampSeconds();
                boolean instantExperienceLaunched = referrer.getGooglePlayInstantParam();
                // The referrer string, click time, install-begin time and instant flag are joined
                // into one text after their labels. For example, click 100 and install 120 appear
                // as ClickTime:100 and InstallTime:120.
                SdkUtils.saveTrackEvent(context, uid, "install referer", "UTM:" + referer + "other detail ------->  ClickTime:" + referrerClickTime + "  InstallTime:" + appInstallTime + "  instantExperienceLaunched:" + instantExperienceLaunched);
            }
            // This is written whether or not an event was saved during this call.
            context.getSharedPreferences("HILLA_PAY_PREF", Context.MODE_PRIVATE).edit().putBoolean("HILLA_PAY_PREF_REFERER", true).apply();
            referrerClient.endConnection();
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
