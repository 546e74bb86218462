package app.net.http;

/**
 * An HTTP answer: its status code, reason phrase, URL and the body parsed into T.
 */
public class ApiResponse<T> {

    public static class Builder<T> {
        public T body;
        public int code;
        public String message;
        public String protocol;
        public ApiRequest request;
    }

    public final int code;
    public final String message;
    public final String url;
    public final String protocol;
    public final ApiRequest request;
    public final T body;

    public ApiResponse(Builder<T> builder) {
        this(builder.code, builder.message, builder.request != null ? builder.request.url : null,
                builder.protocol, builder.request, builder.body);
    }

    /**
     * The raw response's status, message and request with the given body.
     */
    public ApiResponse(ApiResponse<?> raw, T body) {
        this(raw.code, raw.message, raw.url, raw.protocol, raw.request, body);
    }

    private ApiResponse(int code, String message, String url, String protocol, ApiRequest request, T body) {
        this.code = code;
        this.message = message;
        this.url = url;
        this.protocol = protocol;
        this.request = request;
        this.body = body;
    }

    /**
     * A successful response; it has no message.
     */
    public static <T> ApiResponse<T> of(int code, String url, T body) {
        return new ApiResponse<>(code, null, url, null, null, body);
    }
}
