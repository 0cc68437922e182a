/*
 * Each test starts a JDK HttpServer on a loopback port chosen by the system and points
 * NetworkManager at it. It then runs an ItemTask whose path segment picks the reply code. The
 * server records every request body and answers with an outer envelope whose own code is always
 * "1". The per-request code, message and Base64 data are nested inside responseBody. run()
 * executes the task and pumps the main looper until the callback has ended and seen either data or
 * an error code. The class registers itself on the default EventBus to collect event keys, and a
 * TitledActivity is built so that a dialog has a page to open on.
 */
package com.ps.recycling2c.frameworkmodule.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.code.tool.networkmodule.NetworkManager;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.ps.recycling2c.frameworkmodule.AppInitializer;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

/**
 * A task built on BaseDataTask sends the request envelope to a loopback server and hands the
 * reply to its callback: code "1" to onSuccess, any other code to the error path, and "-2"
 * (token expired) also posts the re-login event.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseDataTaskTest {

    /**
     * The outcome goes straight into the URL path, so item("-2", …) posts to item/-2 and the
     * server reads the code from there.
     */
    public interface ItemApi {
        @POST("item/{outcome}")
        Observable<FTBaseResp<Item>> item(@Path("outcome") String outcome, @Body RequestBody body);
    }

    /**
     * Gson target; name is filled from the decoded data of a successful reply.
     */
    public static class Item {
        String name;
    }

    /**
     * Only call is overridden; the request goes out through the inherited execute.
     */
    public static class ItemTask extends BaseDataTask<ItemApi, Item> {
        private final String outcome;

        ItemTask(String outcome) {
            this.outcome = outcome;
        }

        @Override
        public Observable<FTBaseResp<Item>> call(ItemApi api) {
            // Fixed params, so the success test can look for id 42 inside the sent body.
            Map<String, String> params = new HashMap<>();
            params.put("id", "42");
            return api.item(outcome, RequestBodyFactory.createRequestBody(params));
        }
    }

    private HttpServer server;
    /**
     * Synchronized because the server's handler thread appends to it while the test thread reads
     * it.
     */
    private final List<String> requestBodies = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Holds the key of every EventMessage received while this instance is registered, in arrival
     * order.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Receives every EventMessage posted to the default bus between register in setUp and
     * unregister in tearDown.
     */
    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message.key);
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back with getAddress().getPort()
        // below; a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context matches every path under /item/, whatever outcome segment follows it.
        server.createContext("/item/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // Reads the whole request body in 4 KB chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(b)) != -1; ) buf.write(b, 0, n);
            requestBodies.add(buf.toString("UTF-8"));
            // Strips the prefix: /item/ok gives "ok" and /item/-3 gives "-3".
            String outcome = exchange.getRequestURI().getPath().substring("/item/".length());
            // Only "ok" maps to the success code "1"; any other segment is sent back unchanged as
            // the code, with null data.
            String code = "ok".equals(outcome) ? "1" : outcome;
            // The envelope carries its data Base64-encoded.
            String data = Base64.getEncoder().encodeToString(("1".equals(code) ? "{\"name\":\"bottle\"}" : "null")
                    .getBytes(StandardCharsets.UTF_8));
            // The outer code is always "1", so failure is signalled only through
            // responseBody.code. Its message is "msg " plus the code, for example "msg -3", which
            // the error test compares.
            String reply = "{\"code\":\"1\",\"message\":\"\",\"responseHead\":{\"appVersion\":\"1.0\"},"
                    + "\"responseBody\":{\"code\":\"" + code + "\",\"message\":\"msg " + code + "\","
                    + "\"data\":\"" + data + "\"}}";
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The declared length is the byte count of the UTF-8 reply, not its character count,
            // which differs once non-ASCII text is present.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        AppInitializer.init(RuntimeEnvironment.getApplication(), true);
        // The base URL ends with a slash, so Retrofit resolves the relative path item/{outcome}
        // directly under the server's root.
        NetworkManager.getInstance().init(RuntimeEnvironment.getApplication(),
                "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // Must be matched by unregister in tearDown, because the default bus outlives this test
        // instance and would keep delivering to it.
        EventBus.getDefault().register(this);
        // The re-login prompt opens on the current page.
        Robolectric.buildActivity(BaseActivityTest.TitledActivity.class).setup();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Filled from the callback methods and read by the test after run's polling loop.
     */
    private static class Outcome {
        Item item;
        String errorCode;
        String errorMsg;
        boolean ended;
    }

    /**
     * Polls at most 250 times, idling the main looper and then sleeping 20 ms, so it waits roughly
     * 5 seconds. It stops early once onEnd has run and either an item or an error code has
     * arrived. On a timeout the partial outcome is still returned, and the assertions then show
     * what is missing.
     */
    private Outcome run(String outcome) throws InterruptedException {
        final Outcome result = new Outcome();
        new ItemTask(outcome).execute(new ResponseCallback<Item>() {
            @Override
            public void onSuccess(Item response) {
                result.item = response;
            }

            @Override
            public boolean shouldProcess(String errorMsg, String code, Object data) {
                result.errorMsg = errorMsg;
                result.errorCode = code;
                return true;
            }

            @Override
            public void onEnd() {
                result.ended = true;
            }
        });
        for (int i = 0; i < 250 && !(result.ended && (result.item != null || result.errorCode != null)); i++) {
            // Idling runs whatever has been posted to the main looper, where the callbacks arrive;
            // the sleep gives the network thread time between rounds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }

    @Test
    public void successReachesOnSuccessWithTheData() throws Exception {
        Outcome result = run("ok");

        // With the "ok" path the server sends code "1" and Base64 data naming "bottle", which must
        // reach onSuccess decoded.
        assertEquals("bottle", result.item.name);
        assertNull(result.errorCode);
        assertTrue(result.ended);
        // The request goes out in the envelope, the task's params under requestBody.data.
        assertTrue(requestBodies.get(0), requestBodies.get(0).contains("\"requestHead\""));
        // The compact form "data":{"id":"42"} shows that the params travel as a JSON object inside
        // the envelope, not as a quoted string.
        assertTrue(requestBodies.get(0), requestBodies.get(0).contains("\"data\":{\"id\":\"42\"}"));
    }

    @Test
    public void errorCodeReachesTheErrorPath() throws Exception {
        Outcome result = run("-3");

        assertNull(result.item);
        // The nested code and message reach shouldProcess unchanged.
        assertEquals("-3", result.errorCode);
        assertEquals("msg -3", result.errorMsg);
        // A plain error code such as "-3" must post no event at all.
        assertTrue(events.isEmpty());
    }

    @Test
    public void expiredTokenPostsTheReLoginEvent() throws Exception {
        Outcome result = run("-2");

        assertEquals("-2", result.errorCode);
        assertTrue(events.toString(), events.contains("event_key_token_is_overdue"));
        // The re-login prompt's button sends the user to sign in again.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Pressing yes on the re-login prompt posts the second key, after the token-expired key
        // has already arrived.
        prompt.findViewById(SimpleMsgDialog.ID_BUTTON_YES).performClick();
        assertTrue(events.toString(), events.contains("event_key_login_overdue_to_login"));
    }
}
