/*
 * When run, starts the install referrer connection and hands the same client to an
 * InstallReferrerHandler, so the handler can read the details and end the connection after setup.
 */
package app.sdk.callbacks;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;

public final class InstallReferrerRunnable implements Runnable {
    public final Context context;
    public final InstallReferrerClient referrerClient;

    public InstallReferrerRunnable(Context context, InstallReferrerClient referrerClient) {
        this.context = context;
        this.referrerClient = referrerClient;
    }

    @Override
    public void run() {
        referrerClient.startConnection(new InstallReferrerHandler(referrerClient, context));
    }
}
