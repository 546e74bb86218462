/*
 * Runs one HTTP call on BackgroundTask's worker thread and dispatches its outcome on the main
 * thread. The constructor chosen sets the mode: the full one carries a request through an
 * ErrorCapturingCallback, the URL-only one a connectivity probe through a ConnectivityCallback.
 * doInBackground casts the stored callback to its concrete class and calls its request method, and
 * onPostExecute reads back either the response or the callback's captured error.
 */
package app.net.http.task;

import app.net.http.ApiResponse;
import app.net.http.ErrorListener;
import app.net.http.HttpClient.ConnectivityCallback;
import app.net.http.HttpClient.ErrorCapturingCallback;
import app.net.http.model.RequestParam;
import app.sdk.core.SdkUtils;

import java.util.List;

public class RequestTask<T, Result> extends BackgroundTask<Void, Void, ApiResponse<Result>> {

    // Public Interface
    public interface Callback<R> {

    }

    /**
     * Like Callback it has no methods; doInBackground and onPostExecute cast it to
     * ErrorCapturingCallback, so that is the only implementation they accept.
     */
    public interface RequestCallback<T, R> {

    }

    // Fields
    public final String url;
    public final Class<Result> responseType;
    public final T body;
    public final List<RequestParam> params;
    public final String method;

    public final RequestCallback<T, Result> requestCallback;
    public final Callback<Result> simpleCallback;

    public RequestTask(String url,
                       Class<Result> responseType,
                       T body,
                       List<RequestParam> params,
                       String method,
                       RequestCallback<T, Result> requestHandler) {
        super();
        this.url = url;
        this.body = body;
        this.params = params;
        this.requestCallback = requestHandler;
        this.method = method;
        this.responseType = responseType;
        this.simpleCallback = null;
    }

    /**
     * Probe mode: only url and simpleCallback are set, so doInBackground takes the second branch.
     */
    public RequestTask(String url, Callback<Result> requestHandler) {
        super();
        this.url = url;
        this.body = null;
        this.params = null;
        this.requestCallback = null;
        this.method = null;
        this.responseType = null;
        this.simpleCallback = requestHandler;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(ApiResponse<Result> response) {
        super.onPostExecute(response);

        // A null response with error set means execute threw; a "Network" description starts a
        // connectivity probe whose outcome ErrorListener reports to the original callback, while
        // any other description goes straight to onFailure.
        if (requestCallback != null) {
            ErrorCapturingCallback callback = (ErrorCapturingCallback) requestCallback;
            if (response != null) {
                callback.responseCallback.onResponse(response);
            } else if (callback.error != null) {
                String error = SdkUtils.describeError(callback.error);
                if (error.equals("Network")) {
                    callback.client.checkConnectivity(new ErrorListener(callback));
                } else {
                    callback.responseCallback.onFailure(callback.error, error);
                }
            }
        } else if (simpleCallback != null) {
            // In probe mode only a Network-described error reaches the callback; any other
            // description calls nothing.
            ConnectivityCallback connectivityCallback = (ConnectivityCallback) simpleCallback;
            String error = SdkUtils.describeError(connectivityCallback.error);
            if (error.equals("Network")) {
                connectivityCallback.responseCallback.onFailure(connectivityCallback.error, "Network");
            }
        }
    }

    @Override
    public ApiResponse<Result> doInBackground(Void... params) {
        if (requestCallback != null) {
            return ((ErrorCapturingCallback) requestCallback).request(url, responseType, body, this.params, method);
        } else if (simpleCallback != null) {
            return ((ConnectivityCallback) simpleCallback).request(url);
        } else {
            // With neither callback set the result is null and onPostExecute calls nothing.
            return null;
        }
    }
}
