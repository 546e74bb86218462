/*
 * Builds and runs blocking HTTP requests over HttpURLConnection and hands them to RequestTask for
 * background execution. executeAsync and checkConnectivity each start a RequestTask holding an
 * ErrorCapturingCallback or a ConnectivityCallback. On the worker thread that callback calls
 * execute or fetchUrl and stores any caught exception in its error field, and RequestTask reports
 * the response or the error on the main thread. execute joins base URL, path and query, adds
 * headers from the HeaderFactory, writes a POST body with the Serializer and parses the reply with
 * Gson.
 */
package app.net.http;

import app.config.GsonSerializer;
import app.network.HeaderFactory;
import app.net.http.model.RequestParam;
import app.net.http.task.RequestTask;
import com.google.gson.JsonParseException;
import app.net.serialization.Serializer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import javax.net.ssl.SSLPermission;

/**
 * Used for request execution.
 */
public class HttpClient {

    /**
     * Read once by the HttpClient constructor; timeout and retryCount are not used.
     */
    public static final class RequestConfig {
        public HttpURLConnection connection;
        public URL url;
        public HeaderFactory credentials;
        public int timeout;
        public int retryCount;
        public Serializer converter;
    }

    /**
     * Runs a request on the background thread and keeps the error it failed with.
     */
    public static class ErrorCapturingCallback<T, Result> implements RequestTask.RequestCallback<T, Result> {

        public final HttpClient client;
        public final ResponseCallback<Result> responseCallback;
        /**
         * Written on the worker thread when execute throws one of the caught types; RequestTask
         * reads it in onPostExecute after a null response to pick the failure status.
         */
        public Throwable error = null;

        public ErrorCapturingCallback(HttpClient client, ResponseCallback<Result> responseCallback) {
            this.client = client;
            this.responseCallback = responseCallback;
        }

        /**
         * Returns null in two cases: execute threw (error is set) or execute returned null for a
         * null url or base URL (error stays null, so RequestTask reports nothing).
         */
        public ApiResponse<Result> request(
                String url,
                Class<Result> responseType,
                T body, List<RequestParam> params,
                String method
        ) {
            try {
                return client.execute(url, responseType, body, params, method);
            } catch (IOException | IllegalArgumentException | NullPointerException | JsonParseException exception) {
                exception.printStackTrace();
                error = exception;
                return null;
            }
        }
    }

    /**
     * Fetches a plain URL on the background thread and keeps the error it failed with.
     */
    public static class ConnectivityCallback<Result> implements RequestTask.Callback<String> {

        public final HttpClient client;
        public final ResponseCallback<Result> responseCallback;
        public Throwable error = null;

        public ConnectivityCallback(HttpClient client, ResponseCallback<Result> responseCallback) {
            this.client = client;
            this.responseCallback = responseCallback;
        }

        /**
         * Returns null with error set when the probe throws; otherwise a response holding only the
         * status code and final URL.
         */
        public ApiResponse<String> request(String url) {
            try {
                return client.fetchUrl(url);
            } catch (IOException | IllegalArgumentException | NullPointerException exception) {
                exception.printStackTrace();
                error = exception;
                return null;
            }
        }
    }

    public final URL baseUrl;
    public final HeaderFactory credentials;
    public final Serializer converter;

    /**
     * Shared by execute and fetchUrl; each disconnects the previous connection before opening its
     * own, so it holds the last request's connection.
     */
    public HttpURLConnection connection;

    public HttpClient(RequestConfig config, ErrorCapturingCallback callback) {
        this.baseUrl = config.url;
        this.credentials = config.credentials;
        this.converter = config.converter;
        this.connection = config.connection;
    }

    /**
     * Async network request.
     */
    public <T, Result> void executeAsync(
            String url,
            Class<Result> responseType,
            T body, List<RequestParam> params,
            String method,
            ResponseCallback<Result> responseCallback
    ) {
        // The ErrorCapturingCallback both performs the request on the worker thread and carries
        // the caller's callback and any error to onPostExecute.
        RequestTask<T, Result> task = new RequestTask<T, Result>(
                url,
                responseType,
                body, params, method,
                new ErrorCapturingCallback<T, Result>(this, responseCallback));
        task.execute();
    }

    public final <Result> void checkConnectivity(
            ResponseCallback<Result> responseCallback
    ) {
        // Issues a GET to a fixed public address through fetchUrl; RequestTask checks
        // ConnectivityCallback.error to decide whether responseCallback hears anything.
        new RequestTask<>(
                "https://www.google.com/",
                new ConnectivityCallback<Result>(this, responseCallback)).execute();
    }

    public final <T, Result> ApiResponse<Result> execute(
            String url,
            Class<Result> responseType,
            T body, List<RequestParam> params,
            String method
    ) throws IOException {
        // A null path or base URL yields null with no exception, so the caller's callback receives
        // nothing.
        if (url == null || baseUrl == null) return null;

        if (connection != null) connection.disconnect();

        URL endpoint;
        // With base "B/", path "items" and params a=1, b=2 the URL becomes "B/items?a=1&b=2";
        // names and values are appended as given, without URL encoding.
        if (params != null && params.size() > 0) {
            StringBuilder urlStringBuilder = new StringBuilder(baseUrl.toString() + url + "?");
            for (int index = 0; index < params.size(); index++) {
                if (index != 0) {
                    urlStringBuilder.append("&");
                }
                urlStringBuilder.append(params.get(index).name).append("=").append(params.get(index).value);
            }
            endpoint = new URL(urlStringBuilder.toString());
        } else {
            // The path is appended to the base URL's string directly, so the separating slash must
            // come from one of the two.
            endpoint = new URL(baseUrl.toString() + url);
        }

        connection = (HttpURLConnection) endpoint.openConnection();

        // An unsupported method name throws ProtocolException, an IOException, which
        // ErrorCapturingCallback captures.
        connection.setRequestMethod(method);

        if (connection != null) {
            // buildHeaders is called again for every size check and access; null entries and
            // entries with a null name or value are skipped.
            for (int index = 0; index < credentials.buildHeaders().size(); index++) {
                if (credentials.buildHeaders().get(index) != null
                        && credentials.buildHeaders().get(index).name != null
                        && credentials.buildHeaders().get(index).value != null) {
                    connection.setRequestProperty(
                            credentials.buildHeaders().get(index).name,
                            credentials.buildHeaders().get(index).value);
                }
            }
        }

        // Only POST sends a body; other methods ignore it. A write failure is printed and the
        // request still goes ahead.
        if (method.equals("POST") && body != null) {
            connection.setDoInput(true);
            connection.setDoOutput(true);
            BufferedOutputStream outputStream = new BufferedOutputStream(connection.getOutputStream());
            try {
                converter.write(body, outputStream);
            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
            }
        }

        SSLPermission permission = new SSLPermission("test");
        connection.getPermission().implies(permission);

        connection.connect();

        String rawContent = "";
        try {
            // HttpURLConnection throws here for error status codes, so the error stream is read
            // instead; if that also fails, the body stays empty.
            rawContent = readStream(new BufferedInputStream(connection.getInputStream()));
        } catch (Exception exception) {
            try {
                rawContent = readStream(new BufferedInputStream(connection.getErrorStream()));
            } catch (Exception e) {
            }
        }

        // Parsing needs converter to be a GsonSerializer; any other Serializer fails the cast with
        // a ClassCastException that ErrorCapturingCallback does not catch.
        Result content = (rawContent == null) ? null : ((GsonSerializer) converter).parser.fromJson(rawContent, responseType);

        // Only 2xx codes use the short ApiResponse.of form; for example 204 goes there while 301
        // or 404 take the builder path below.
        int responseCode = connection.getResponseCode();
        if (responseCode >= 200 && responseCode < 300) {
            return ApiResponse.of(
                    connection.getResponseCode(),
                    connection.getURL().toString(),
                    content);
        }

        // Builds an error response that still carries the parsed body.
        String message = connection.getResponseMessage();
        String requestUrl = connection.getURL().toString();
        if (message == null) {
            message = "HillaRestResponse.error()";
        }
        ApiResponse.Builder<Result> builder = new ApiResponse.Builder<>();
        builder.body = content;
        builder.code = responseCode;
        builder.message = message;
        builder.protocol = "http/1.1";
        ApiRequest.Builder requestBuilder = new ApiRequest.Builder();
        requestBuilder.url = requestUrl;
        builder.request = new ApiRequest(requestBuilder);
        ApiResponse<Result> rawResponse = new ApiResponse<>(builder);
        return new ApiResponse<>(rawResponse, content);
    }

    /**
     * Used by the connectivity probe: a GET to an absolute URL with no base URL, headers or body;
     * the body is never read, so the content is null.
     */
    public final <Result> ApiResponse<Result> fetchUrl(
            String url
    ) throws IOException {
        if (url == null) return null;

        if (connection != null) connection.disconnect();

        URL endpoint = new URL(url);

        connection = (HttpURLConnection) endpoint.openConnection();

        connection.setRequestMethod("GET");

        connection.connect();

        return ApiResponse.of(
                connection.getResponseCode(),
                connection.getURL().toString(),
                null);
    }

    /**
     * Joins the lines without separators, so line breaks are dropped; a read error is printed and
     * the text read so far is returned.
     */
    public final String readStream(InputStream inputStream) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();

    }
}
