package app.payment.sdk.net.http.request;

import app.net.http.HttpClient;

/**
 * Holds the HTTP client that a request is sent with.
 */
public class BaseRequest {

    public final HttpClient client;

    public BaseRequest(HttpClient client) {
        this.client = client;
    }
}
