package ir.lornelix.core.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class FirebaseBroadcastReceiver extends BroadcastReceiver {
    public FirebaseBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only a String "type" extra equal to "mute" is logged. A missing bundle, a missing key
        // or a non-String value does nothing.
        if (intent.getExtras() != null){
            if (intent.getExtras().containsKey("type") && intent.getExtras().get("type") != null && intent.getExtras().get("type") instanceof String
                    && ((String) intent.getExtras().get("type")).equals("mute")){
                Log.e("TEST  :", "onReceive: Tesssssssssssssssssssssst");
            }
        }
    }
}
