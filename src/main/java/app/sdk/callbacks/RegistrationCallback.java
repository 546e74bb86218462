/*
 * Marks the user as registered in shared preferences once the registration request returns
 * response code 200. The body's status is not checked. On failure it only logs, so the flag keeps
 * whatever value it had; FcmTokenListener sets it to false when the token changes.
 */
package app.sdk.callbacks;

import android.content.Context;
import android.util.Log;

import app.net.http.ApiResponse;
import app.net.http.ResponseCallback;

public final class RegistrationCallback implements ResponseCallback<app.directdebit.model.ApiResponse> {
    public final Context context;

    public RegistrationCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(ApiResponse<app.directdebit.model.ApiResponse> response) {
        if (response != null && response.code == 200) {
            context.getSharedPreferences("HILLA_PAY_PREF",
                    Context.MODE_PRIVATE).edit().putBoolean("HILLA_PAY_REGISTERED", true).apply();
        }
    }

    @Override
    public void onFailure(Throwable t, String message) {
        Log.e("sampleSdk", message);
    }
}
