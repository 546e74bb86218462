/*
 * Forwards an earlier request's captured error to that request's own callback, picking the status
 * by which method the connectivity check calls: onResponse gives ServerDown, onFailure gives
 * NoInternetConnection.
 */
package app.net.http;

import app.net.http.HttpClient.ErrorCapturingCallback;

public class ErrorListener implements ResponseCallback<String> {

    public final ErrorCapturingCallback parent;

    public ErrorListener(ErrorCapturingCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(ApiResponse<String> response) {
        parent.responseCallback.onFailure(parent.error, "ServerDown");
    }

    @Override
    public void onFailure(Throwable error, String status) {
        parent.responseCallback.onFailure(parent.error, "NoInternetConnection");
    }

}
