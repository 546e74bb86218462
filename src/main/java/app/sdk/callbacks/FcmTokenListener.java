/*
 * Handles the finished Firebase instance-ID lookup by storing the messaging token in shared
 * preferences and registering the user with it. Before storing, the new token is compared with the
 * saved one. If it changed, the registered flag is cleared; RegistrationCallback sets that flag
 * back to true after a successful registration.
 */
package app.sdk.callbacks;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.sdk.core.SdkUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

public final class FcmTokenListener implements OnCompleteListener<InstanceIdResult> {
    public final Context context;
    public final String apiKey;
    public final String cid;
    public final String uid;

    public FcmTokenListener(Context context, String apiKey, String cid, String uid) {
        this.context = context;
        this.apiKey = apiKey;
        this.cid = cid;
        this.uid = uid;
    }

    @Override
    public void onComplete(@NonNull Task<InstanceIdResult> task) {
        if (!task.isSuccessful()) {
            // A failed lookup is dropped with no retry and no report.
            return;
        }
        String fcmToken = null;
        if (task.getResult() != null) fcmToken = task.getResult().getToken();
        if (!TextUtils.isEmpty(fcmToken)) {
            // The old token must be read before the new one is written. If the write came first,
            // every token would look unchanged and the registered flag would never be cleared.
            if (!context.getSharedPreferences("HILLA_PAY_PREF", Context.MODE_PRIVATE)
                    .getString("HILLA_PAY_FCM_TOKEN", "").equals(fcmToken)) {
                context.getSharedPreferences("HILLA_PAY_PREF", Context.MODE_PRIVATE).edit()
                        .putBoolean("HILLA_PAY_REGISTERED", false).apply();
            }
            context.getSharedPreferences("HILLA_PAY_PREF", Context.MODE_PRIVATE).edit()
                    .putString("HILLA_PAY_FCM_TOKEN", fcmToken).apply();
            // Registration runs for every non-empty token, changed or not. This method only resets
            // the registered flag and never reads it.
            SdkUtils.registerUser(context, apiKey, cid, uid, fcmToken);
        }
    }
}
