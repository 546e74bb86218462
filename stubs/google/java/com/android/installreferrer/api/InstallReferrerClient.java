// Stand-in for Google's class of the same name, used only to compile and test the SDK here; not shipped.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.RemoteException;

/**
 * Gives the referrer details a test has set with {@link #setReferrerDetails(ReferrerDetails)}.
 * With none set (the default), the service counts as unavailable.
 */
public abstract class InstallReferrerClient {
    private static volatile ReferrerDetails referrerDetails;

    /**
     * Only three codes are defined here; the library also defines SERVICE_DISCONNECTED,
     * DEVELOPER_ERROR and PERMISSION_ERROR.
     */
    public static final class InstallReferrerResponse {
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;

        private InstallReferrerResponse() {
        }
    }

    /** Sets the details the Play Store would give; null means the service is unavailable. */
    public static void setReferrerDetails(ReferrerDetails details) {
        referrerDetails = details;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract void startConnection(InstallReferrerStateListener listener);

    public abstract ReferrerDetails getInstallReferrer() throws RemoteException;

    public abstract void endConnection();

    public abstract boolean isReady();

    public static final class Builder {
        /**
         * The context is ignored here; the library uses it to reach the Play Store app.
         */
        private Builder(Context context) {
        }

        public InstallReferrerClient build() {
            return new StubClient();
        }
    }

    /** Answers the listener at once, on the calling thread. */
    private static final class StubClient extends InstallReferrerClient {
        private ReferrerDetails details;

        @Override
        public void startConnection(InstallReferrerStateListener listener) {
            details = referrerDetails;
            listener.onInstallReferrerSetupFinished(details != null
                    ? InstallReferrerResponse.OK : InstallReferrerResponse.SERVICE_UNAVAILABLE);
        }

        @Override
        public ReferrerDetails getInstallReferrer() throws RemoteException {
            if (details == null) throw new IllegalStateException("Not connected");
            return details;
        }

        @Override
        public void endConnection() {
            details = null;
        }

        @Override
        public boolean isReady() {
            return details != null;
        }
    }
}
