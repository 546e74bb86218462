package app.net.http;

/**
 * Receives the outcome of HttpClient.executeAsync on the main thread: the response, whatever its
 * status, or the failure with the status name SdkUtils.describeError gives it.
 */
public interface ResponseCallback<T> {

    void onResponse(ApiResponse<T> response);

    void onFailure(Throwable error, String status);
}
