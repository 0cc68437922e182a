/*
 * Exercises NetworkManager against a local HttpServer. /item answers by id with success, a
 * business error or HTTP 503, and /upload echoes its body back as data. Each test builds a request
 * (a Retrofit interface plus a request class that turns it into an Observable) and passes a
 * recorder callback. await pumps the main looper until "finish" is recorded, and the recorded list
 * then pins the exact callback order. setUp points the NetworkManager singleton at the server
 * before every test, and hits counts /item calls to show when retries or the disk cache avoid the
 * network.
 */
package com.code.tool.networkmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.code.tool.networkmodule.callback.DataCallback;
import com.code.tool.networkmodule.callback.NetworkCallback;
import com.code.tool.networkmodule.callback.ResponseCallback;
import com.code.tool.networkmodule.request.ApiResponse;
import com.code.tool.networkmodule.request.CacheRequest;
import com.code.tool.networkmodule.request.ObservableRequest;
import com.code.tool.networkmodule.request.RetrofitRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {

    public interface ItemApi {
        @GET("item")
        Observable<ItemResp> item(@Query("id") String id);
    }

    public interface UploadApi {
        @POST("upload")
        Observable<ItemResp> upload(@Body RequestBody body);
    }

    public static class UploadRequest extends ObservableRequest<UploadApi, ItemResp> {
        @Override
        public Observable<ItemResp> buildObservable(UploadApi api) {
            // The body is 5 bytes, which is why the upload test expects progress 5/5 and an echoed
            // data value of hello.
            return api.upload(RequestBody.create(MediaType.parse("text/plain"), "hello"));
        }
    }

    public static class ItemResp extends ApiResponse<String> {
        /**
         * Filled from the JSON keys code, message and data that the /item handler writes.
         */
        String code;
        String message;
        String data;

        /**
         * Base-level checks always pass, so success or failure is decided only by the code field,
         * with "1" meaning success.
         */
        @Override public String getBaseApiCode() { return null; }
        @Override public String getBaseApiCodeDesc() { return null; }
        @Override public boolean isBaseApiSuccess() { return true; }
        @Override public String getTCode() { return code; }
        @Override public String getTCodeMsg() { return message; }
        @Override public boolean isSuccess() { return "1".equals(code); }
        @Override public String getTData() { return data; }
    }

    public static class ItemRequest extends CacheRequest<ItemApi, ItemResp> {
        private final String id;

        ItemRequest(String id) {
            this.id = id;
            // A short retry delay keeps the unreachable-server test quick.
            setRetryDelay(1);
        }

        @Override
        public Observable<ItemResp> buildObservable(ItemApi api) {
            return api.item(id);
        }
    }

    /** Records every callback as one line. */
    static class Recorder {
        /**
         * Synchronised because callbacks may arrive on IO threads while await reads the list from
         * the test thread.
         */
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());

        public void onStart() { events.add("start"); }
        public void onFailure(String msg, String code) { events.add("failure:" + code + ":" + msg); }
        /**
         * Used for failures that carry response data, such as the business error whose data is the
         * requested id.
         */
        public void onFailureWithData(String msg, String code, Object data) {
            events.add("failure:" + code + ":" + msg + ":" + data);
        }
        public void onFinish() { events.add("finish"); }
    }

    static class ResponseRecorder extends Recorder implements ResponseCallback<ItemResp> {
        @Override public void onSuccess(ItemResp r) { events.add("success:" + r.code + ":" + r.data); }
    }

    static class DataRecorder extends Recorder implements DataCallback<String> {
        @Override public void onCache(String data) { events.add("cache:" + data); }
        /**
         * Receives the response's data value, so entries read data:item-N rather than the whole
         * response.
         */
        @Override public void onSuccess(String data) { events.add("data:" + data); }
    }

    static class UploadRecorder extends Recorder implements NetworkCallback<ItemResp> {
        @Override public void onProgress(long total, long current) { events.add("progress:" + current + "/" + total); }
        @Override public void onSuccess(ItemResp r) { events.add("success:" + r.data); }
    }

    private HttpServer server;
    /**
     * JUnit creates a fresh instance per test method, so the count covers only the current test's
     * /item calls.
     */
    private final AtomicInteger hits = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which init reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/item", exchange -> {
            hits.incrementAndGet();
            // Assumes the query is exactly id=<value>, which is all ItemApi and the raw request
            // send.
            String id = exchange.getRequestURI().getQuery().substring("id=".length());
            int status = 200;
            String body;
            if (id.equals("down")) {
                // A plain-text 503, for the HTTP-error path.
                status = 503;
                body = "unavailable";
            } else if (id.equals("gone")) {
                // A well-formed business failure with code -2; its data echoes the id so the
                // failure callback can be checked for it.
                body = "{\"code\":\"-2\",\"message\":\"token expired\",\"data\":\"" + id + "\"}";
            } else {
                body = "{\"code\":\"1\",\"message\":\"ok\",\"data\":\"item-" + id + "\"}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The content length is declared exactly so the client reads the whole body.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.createContext("/upload", exchange -> {
            byte[] received = exchange.getRequestBody().readAllBytes();
            // Echoes the received text as data, so success:hello proves the upload body arrived
            // intact.
            byte[] bytes = ("{\"code\":\"1\",\"data\":\"" + new String(received, StandardCharsets.UTF_8) + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        init(server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void init(int port) {
        // Re-initialises the shared singleton; the unreachable-server test calls it again to point
        // at a closed port.
        NetworkManager.getInstance().init(RuntimeEnvironment.getApplication(),
                "http://127.0.0.1:" + port + "/");
    }

    /** Lets the IO threads and the main looper run until the callback finishes (10 s at most). */
    private static void await(Recorder recorder) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        // Idles the main looper each round so callbacks posted to it run; the 5 ms sleeps give the
        // IO threads time.
        while (!recorder.events.contains("finish") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("no finish: " + recorder.events, recorder.events.contains("finish"));
    }

    @Test
    public void responseTravelsThroughConvertersToSuccessCallback() throws Exception {
        ResponseRecorder recorder = new ResponseRecorder();
        assertTrue(NetworkManager.getInstance().request(new ItemRequest("7"), recorder) != null);
        await(recorder);
        // The exact list pins the order: start before success, finish last, and no cache event.
        assertEquals("[start, success:1:item-7, finish]", recorder.events.toString());
    }

    @Test
    public void uploadReportsProgressThenResponse() throws Exception {
        UploadRecorder recorder = new UploadRecorder();
        NetworkManager.getInstance().request(new UploadRequest(), recorder);
        await(recorder);
        // Only the final progress step and the echoed body are checked, not the full event order.
        assertTrue(recorder.events.toString(), recorder.events.contains("progress:5/5"));
        assertTrue(recorder.events.toString(), recorder.events.contains("success:hello"));
    }

    @Test
    public void rawRequestDeliversBodyText() throws Exception {
        final String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/item?id=3";
        final List<String> results = Collections.synchronizedList(new ArrayList<String>());
        // A raw request with a full URL and no base URL or cache key gets the body text back
        // unparsed.
        NetworkManager.getInstance().request(new RetrofitRequest() {
            @Override public String getUrl() { return url; }
            @Override public String getCacheKey() { return null; }
            @Override public String getBaseUrl() { return null; }
            @Override public boolean isCacheEnabled() { return false; }
        }, (body, error) -> results.add(body + "|" + error));
        // This wait never idles the main looper, so the test relies on the raw callback being
        // delivered without it.
        long deadline = System.currentTimeMillis() + 10_000;
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
        }
        // The error is null on success, and the body is the /item response text verbatim.
        assertEquals("[{\"code\":\"1\",\"message\":\"ok\",\"data\":\"item-3\"}|null]", results.toString());
    }

    @Test
    public void serverErrorsReachFailureWithCodeAndMessage() throws Exception {
        ResponseRecorder http = new ResponseRecorder();
        NetworkManager.getInstance().request(new ItemRequest("down"), http);
        await(http);
        // A 503 maps to RESPONSE_E30000 with its standard message and no data.
        assertEquals("[start, failure:" + ErrorCodes.RESPONSE_E30000 + ":"
                + ErrorCodes.getMessage(ErrorCodes.RESPONSE_E30000) + ", finish]", http.events.toString());

        ResponseRecorder business = new ResponseRecorder();
        NetworkManager.getInstance().request(new ItemRequest("gone"), business);
        await(business);
        // A 200 reply whose code is not 1 arrives through the data-carrying failure: code -2, the
        // server's message, and data gone.
        assertEquals("[start, failure:-2:token expired:gone, finish]", business.events.toString());
        // HTTP errors are not retried.
        assertEquals(2, hits.get());
    }

    @Test
    public void requestThatCannotBeBuiltReachesFailure() throws Exception {
        ResponseRecorder recorder = new ResponseRecorder();
        NetworkManager.getInstance().request(new ItemRequest("7") {
            @Override
            public Observable<ItemResp> buildObservable(ItemApi api) {
                // Throwing while the Observable is being built is reported as RESPONSE_E30000.
                throw new IllegalArgumentException("no id");
            }
        }, recorder);
        await(recorder);
        // There is no start event because the failure comes before the request starts, yet finish
        // is still sent.
        assertEquals("[failure:" + ErrorCodes.RESPONSE_E30000 + ":"
                + ErrorCodes.getMessage(ErrorCodes.RESPONSE_E30000) + ", finish]", recorder.events.toString());
    }

    @Test
    public void unreachableServerIsRetriedThenReachesFailure() throws Exception {
        int closedPort;
        // Binding to port 0 and then closing the socket leaves a just-freed port with nothing
        // listening, so connections to it fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        init(closedPort);
        ResponseRecorder recorder = new ResponseRecorder();
        ItemRequest request = new ItemRequest("7");
        NetworkManager.getInstance().request(request, recorder);
        await(recorder);
        // Once retries run out, the connection failure is reported as RESPONSE_E22000.
        assertEquals("[start, failure:" + ErrorCodes.RESPONSE_E22000 + ":"
                + ErrorCodes.getMessage(ErrorCodes.RESPONSE_E22000) + ", finish]", recorder.events.toString());
        // The request used every allowed retry before failing.
        assertEquals(request.getMaxRetryCount(), request.getRetryCount());
    }

    @Test
    public void cachedResponseIsServedFromDiskWithoutNetwork() throws Exception {
        DataRecorder first = new DataRecorder();
        ItemRequest request = new ItemRequest("9");
        // The first call has no cache entry yet, so it goes to the network and delivers
        // data:item-9.
        request.setCacheMode(CacheRequest.MODE_DEFAULT);
        NetworkManager.getInstance().request(request, first);
        await(first);
        assertEquals("[start, data:item-9, finish]", first.events.toString());

        DataRecorder second = new DataRecorder();
        ItemRequest again = new ItemRequest("9");
        again.setCacheMode(CacheRequest.MODE_DEFAULT);
        NetworkManager.getInstance().request(again, second);
        await(second);
        // The second identical request is answered from the cache: a cache event and no data
        // event.
        assertEquals("[start, cache:item-9, finish]", second.events.toString());
        // Only the first request reached the server.
        assertEquals(1, hits.get());
    }
}
