// Stand-in for Google's class of the same name, used only to compile and test the SDK here; not shipped.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
