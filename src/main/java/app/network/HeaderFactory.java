/*
 * Produces the two headers sent with a request: a JSON content type and the api-key given at
 * construction. Each call builds a fresh list.
 */
package app.network;

import app.payment.sdk.net.http.request.HttpHeader;

import java.util.ArrayList;
import java.util.List;

public class HeaderFactory {

    public final String apiKey;

    public HeaderFactory(String apiKey) {
        this.apiKey = apiKey;
    }

    public List<HttpHeader> buildHeaders() {
        List<HttpHeader> headers = new ArrayList<>();
        headers.add(new HttpHeader("Content-Type", "application/json"));
        headers.add(new HttpHeader("api-key", this.apiKey));
        return headers;
    }

}
