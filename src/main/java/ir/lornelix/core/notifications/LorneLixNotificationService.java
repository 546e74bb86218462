/*
 * Handles Firebase Cloud Messaging callbacks. Each incoming message is logged, and a data payload
 * whose "type" entry equals "mute" logs a second line. New tokens are only passed on to the
 * superclass.
 */
package ir.lornelix.core.notifications;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class LorneLixNotificationService extends FirebaseMessagingService {
    public LorneLixNotificationService() {
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        Log.e("TEST: ", "onMessageReceived: fffffffffffffffffffffffff");
        if (message.getData().get("type") != null){
            String type = message.getData().get("type");
            // The "type" entry is fetched a second time, so this null check guards the value
            // actually compared.
            if (type != null && type.equals("mute")){
                Log.e("TEST: ", "onMessageReceived: tettttttttttttttttttttst");

            }
        }
    }
}
