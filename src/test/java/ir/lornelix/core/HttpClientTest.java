/*
 * Calls HttpClient.executeAsync directly through ApiRequest, and again through
 * CoreStorage.insertItem, checking both the request the server records and what the callbacks
 * receive. post builds the query params the storage endpoint takes, runs the request and spins the
 * main looper until the Recorder holds a response or a failure status. answering starts a local
 * JDK HttpServer that returns fixed text and points the SDK's API_URL meta-data at it, so the rest
 * of that test talks to it instead of ApiStubServer; each such test stops it in finally.
 */
package ir.lornelix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import app.directdebit.model.NamedPackage;
import app.directdebit.model.PackageConfig;
import app.directdebit.model.StorageModelResponse;
import app.directdebit.model.StorageResponse;
import app.net.http.ApiResponse;
import app.net.http.ResponseCallback;
import app.net.http.model.RequestParam;
import app.network.ApiRequest;
import ir.lornelix.core.sdk.CoreHillaSdkConfig;
import ir.lornelix.core.sdk.CoreLorneLixSdk.CoreStorage;
import ir.lornelix.core.sdk.CoreLorneLixStorageListener;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * HttpClient.executeAsync against servers on this machine: bodies go out in the models' JSON names
 * and come back parsed, whatever the status; a body that does not parse is a failure.
 */
public class HttpClientTest extends SdkTestBase {

    /**
     * Keeps the last response or the failure status; post waits until one of them is set.
     */
    private static class Recorder<T> implements ResponseCallback<T> {
        ApiResponse<T> response;
        String failure;

        public void onResponse(ApiResponse<T> response) {
            this.response = response;
        }

        public void onFailure(Throwable error, String status) {
            // Only the status text is kept, since the tests compare it, for example ParseJson when
            // the body is not JSON.
            failure = status;
        }
    }

    private <T> Recorder<T> post(String action, Object body, Class<T> type) {
        Recorder<T> recorder = new Recorder<>();
        // format, action, cid and uid go into the query; the error test finds format and action in
        // the response url.
        List<RequestParam> params = new ArrayList<>(Arrays.asList(new RequestParam("format", "json"),
                new RequestParam("action", action), new RequestParam("cid", "c1"), new RequestParam("uid", "u1")));
        // Posts to the storage endpoint with the Recorder as callback; the answer arrives later
        // through the main looper.
        new ApiRequest("test-api-key", host).client.executeAsync("/sdk/v4/storage", type, body, params, "POST", recorder);
        await(() -> recorder.response != null || recorder.failure != null);
        return recorder;
    }

    @Test
    public void okResponseIsParsedIntoTheModel() {
        Recorder<StorageResponse> recorder = post("insert", new PackageConfig("1.0", "pkg", "level", "7", "0", "0912", "game"), StorageResponse.class);
        assertEquals(200, recorder.response.code);
        // The body's own status object repeats the HTTP code.
        assertEquals(200, recorder.response.body.status.status);
        assertFalse(recorder.response.body.storage.storageId.isEmpty());
        // The body is written with the model's JSON names, such as package_version.
        assertTrue(server.recorded("/sdk/v4/storage").get(0).body.has("package_version"));
        assertEquals("c1", server.recorded("/sdk/v4/storage").get(0).params.get("cid"));
    }

    @Test
    public void errorStatusKeepsItsBody() {
        Recorder<StorageModelResponse> recorder = post("get_name", new NamedPackage("none", "pkg"), StorageModelResponse.class);
        // A 404 still reaches onResponse with its body parsed, not onFailure.
        assertEquals(404, recorder.response.code);
        assertEquals(404, recorder.response.body.status.status);
        assertEquals("No storage item named none", recorder.response.body.status.message);
        assertTrue(recorder.response.url.contains("/sdk/v4/storage?format=json&action=get_name"));
    }

    /**
     * A server on this machine that answers every request with the given text.
     */
    private HttpServer answering(String text) throws IOException {
        // Port 0 lets the system pick a free port, which is read back below for the URL.
        HttpServer local = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        local.createContext("/", exchange -> {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            // Every request gets status 200 and the exact byte length, whatever the path or
            // method.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        local.start();
        // Replaces the URL startServer set, so the rest of this test talks to this server.
        metaData().putString(CoreHillaSdkConfig.API_URL, "http://127.0.0.1:" + local.getAddress().getPort());
        return local;
    }

    private String insert() {
        // Collects the outcome: "ok" on a result, message and error id on a failure; the first
        // entry is returned.
        List<String> failures = new ArrayList<>();
        CoreStorage.insertItem(host, "u1", "level", "7", "", "", "0", new CoreLorneLixStorageListener.InsertListener() {
            public void onResult(boolean isSuccess, String storageId) {
                failures.add("ok");
            }

            public void onFailed(String message, int errorId) {
                failures.add(message + " " + errorId);
            }
        });
        await(() -> !failures.isEmpty());
        return failures.get(0);
    }

    @Test
    public void bodyThatDoesNotParseFails() throws IOException {
        HttpServer local = answering("<html>busy</html>");
        try {
            // Through executeAsync the failure status is ParseJson; through insertItem the same
            // failure arrives as message ParseJson with error id 5.
            assertEquals("ParseJson", post("insert", new PackageConfig("1", "p", "n", "v", "0", "", ""), StorageResponse.class).failure);
            assertEquals("ParseJson 5", insert());
        } finally {
            local.stop(0);
        }
    }

    @Test
    public void okStatusWithoutTheItemFailsWith10() throws IOException {
        // Valid JSON with status 200 but no storage item in it.
        HttpServer local = answering("{\"status\":{\"status\":200}}");
        try {
            // insertItem reports the status as the message and 10 as the error id when the item is
            // absent.
            assertEquals("200 10", insert());
        } finally {
            local.stop(0);
        }
    }
}
