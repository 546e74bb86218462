/*
 * Response callback for a batch of tracked events. When the response code is 200, it deletes each
 * event's entry from the given SharedPreferences. On failure it only logs the message, so the
 * entries stay in place.
 */
package app.sdk.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.directdebit.model.TrackEvent;
import app.net.http.ApiResponse;
import app.net.http.ResponseCallback;

import java.util.List;

public final class PrefsCacheCleaner implements ResponseCallback<app.directdebit.model.ApiResponse> {
    public final SharedPreferences trackPrefs;
    public final List<TrackEvent> events;
    public final Context context;

    public PrefsCacheCleaner(SharedPreferences trackPrefs, List<TrackEvent> events, Context context) {
        this.trackPrefs = trackPrefs;
        this.events = events;
        this.context = context;
    }

    @Override
    public void onResponse(ApiResponse<app.directdebit.model.ApiResponse> response) {
        // The events were accepted, so their cached copies are dropped.
        if (response != null && response.code == 200) {
            SharedPreferences.Editor editor = trackPrefs.edit();
            for (int i = 0; i < this.events.size(); i++) {
                // Keys are the action, the literal %_h_%, then the device timestamp. For example,
                // action open with timestamp 1700 gives open%_h_%1700. Removing a key that is
                // absent has no effect.
                editor.remove(this.events.get(i).action + "%_h_%" + this.events.get(i).deviceTimestamp);
            }
            // apply saves every removal together in one asynchronous write.
            editor.apply();
        }
    }

    @Override
    public void onFailure(Throwable t, String message) {
        Log.e("SdkCore", message);
    }

}
