// Stand-in for Google's class of the same name, used only to compile and test the SDK here; not shipped.
package com.google.firebase.iid;

/**
 * An interface in the library, a class here.
 */
public class InstanceIdResult {
    private final String id;
    private final String token;

    public InstanceIdResult(String id, String token) {
        this.id = id;
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
