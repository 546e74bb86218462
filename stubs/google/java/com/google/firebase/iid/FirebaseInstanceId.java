// Stand-in for Google's class of the same name, used only to compile and test the SDK here; not shipped.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

/**
 * Answers with a token that stays the same for the whole process, as the service would on a
 * device. Tests can set the token with {@link #setToken(String)}; null makes the task fail.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private static final String ID = UUID.randomUUID().toString();
    private static volatile String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        // Needs no FirebaseApp here; the library's getInstance throws when no default app is
        // initialized.
        return INSTANCE;
    }

    /** Sets the token later tasks answer with; null makes them fail. */
    public static void setToken(String newToken) {
        token = newToken;
    }

    public Task<InstanceIdResult> getInstanceId() {
        String current = token;
        if (current == null) return new Task<InstanceIdResult>(false, null);
        return new Task<InstanceIdResult>(true, new InstanceIdResult(ID, current));
    }
}
