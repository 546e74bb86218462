package app.net.http;

/**
 * The request an error response carries.
 */
public class ApiRequest {

    public static class Builder {
        public String url;
    }

    public final String url;

    public ApiRequest(Builder builder) {
        this.url = builder.url;
    }
}
