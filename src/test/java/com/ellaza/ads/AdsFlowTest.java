/*
 * Runs the ad SDK end to end against an HttpServer on the loopback address. setUp stores that
 * server as the SDK's host before ADLoader.init. The /ads/config handler answers with whatever
 * JSON the test last put in config, and the /ads/report handler keeps every posted report as a
 * JSONObject. Listener callbacks go into a queue whose printed order the tests compare whole,
 * while waitFor idles the main looper until a callback or report shows up. The tests cover a
 * splash that shows, exposes and dismisses, a splash with no usable slot, and a feed ad whose
 * bound view reports exposure and click under one expose id.
 */
package com.ellaza.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellaza.ads.base.network.sample.NetworkSettings;
import com.ellaza.ads.client.ADError;
import com.ellaza.ads.client.ADLoader;
import com.ellaza.ads.client.AdClientConfig;
import com.ellaza.ads.client.NativeADData;
import com.ellaza.ads.client.NativeADListener;
import com.ellaza.ads.client.feedlist.FeedListNativeADListener;
import com.ellaza.ads.client.splash.SplashADListener;
import com.ellaza.ads.client.splash.SplashAdLoader;
import com.ellaza.ads.request.FeedListAdHandler;
import com.ellaza.ads.s.ad.entity.ResponseData;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The ad SDK against a loopback ad server: it serves /ads/config from `config` and records the
 * reports posted to /ads/report.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsFlowTest {
    /**
     * A new server is started in setUp on a free port and stopped in tearDown, so each test has
     * its own.
     */
    private HttpServer server;
    /**
     * The server's handler thread reads this while tests set it, hence volatile; each test sets it
     * before loading an ad.
     */
    private volatile String config;
    /**
     * Filled on the server thread and searched from the test thread, so reportOf locks it while
     * iterating, as a synchronized list requires.
     */
    private final List<JSONObject> reports = Collections.synchronizedList(new ArrayList<>());
    /**
     * Holds callbacks in arrival order, and its toString prints them as [a, b].
     */
    private final BlockingQueue<String> log = new LinkedBlockingQueue<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 asks for any free port, and the chosen one is read back for the host setting
        // below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ads/config", exchange -> respond(exchange.getResponseBody(), exchange, config));
        server.createContext("/ads/report", exchange -> {
            try {
                // A body that is not a JSON object is rethrown as an IOException, the only checked
                // exception the handler may throw.
                reports.add(new JSONObject(read(exchange.getRequestBody())));
            } catch (org.json.JSONException e) {
                throw new java.io.IOException(e);
            }
            respond(exchange.getResponseBody(), exchange, "{\"code\":\"1\"}");
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // commit writes the host synchronously, so it is stored before ADLoader.init runs.
        app.getSharedPreferences(NetworkSettings.PREFS, Context.MODE_PRIVATE).edit()
                .putString(NetworkSettings.KEY_SERVER_HOST, "http://127.0.0.1:" + server.getAddress().getPort()).commit();
        ADLoader.init(app, new AdClientConfig.Builder().build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void splashShowsPlaceholderThenReportsClose() {
        config = "{\"configs\":[{\"code_id\":\"D1910001\",\"source\":2,\"app_id\":\"a1\",\"slot_id\":\"s1\"}]}";
        RelativeLayout container = new RelativeLayout(activity);
        activity.setContentView(container);

        SplashAdLoader loader = new SplashAdLoader(activity, "D1910001", container, splashListener());
        // load is expected to return true here; the show and exposure callbacks then arrive while
        // waitFor idles the main looper.
        assertTrue(loader.load());
        waitFor(() -> log.contains("exposure"));

        assertEquals("[show, exposure]", log.toString());
        // The container's first child is the splash root, and it must hold exactly one view.
        ViewGroup root = (ViewGroup) container.getChildAt(0);
        assertEquals(1, root.getChildCount());
        // Five seconds of looper time run the splash's delayed close. The dismiss callback and its
        // report still have to arrive, so the test waits for both.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        waitFor(() -> log.contains("dismiss") && hasReport("dismiss"));
        assertEquals("[show, exposure, dismiss]", log.toString());
        // Besides dismiss, the server must by now have received request and show reports.
        assertTrue(hasReport("request") && hasReport("show"));
        loader.release();
    }

    @Test
    public void configWithoutSlotTakesErrorPath() {
        // Same code id and source as the splash test, but with an empty slot id.
        config = "{\"configs\":[{\"code_id\":\"D1910001\",\"source\":2,\"app_id\":\"a1\",\"slot_id\":\"\"}]}";
        RelativeLayout container = new RelativeLayout(activity);
        activity.setContentView(container);

        new SplashAdLoader(activity, "D1910001", container, splashListener()).load();
        // The test waits for both the error callback and the error report before checking.
        waitFor(() -> !log.isEmpty() && hasReport("error"));

        // Exactly one callback arrives, the error carrying ResponseData.ERROR_NO_CONFIG, and
        // nothing is added to the splash root.
        assertEquals("[error " + ResponseData.ERROR_NO_CONFIG + "]", log.toString());
        assertEquals(0, ((ViewGroup) container.getChildAt(0)).getChildCount());
    }

    @Test
    public void ucFeedAdBindsAndReportsExposureAndClick() {
        config = "{\"configs\":[{\"code_id\":\"F1\",\"source\":4,\"app_id\":\"a2\",\"slot_id\":\"s2\"}]}";
        List<NativeADData> loaded = new ArrayList<>();
        // An ADLoader subclass with an empty body carries the code id and the FEED_LIST type into
        // FeedListAdHandler.
        ADLoader loader = new ADLoader(activity, "F1", null, ADLoader.AdType.FEED_LIST) {
        };
        FeedListAdHandler.load(loader, new FeedListNativeADListener() {
            @Override
            public void onAdLoaded(List<NativeADData> list) {
                loaded.addAll(list);
            }

            @Override
            public void onADError(ADError adError) {
                log.add("error " + adError.getErrorCode());
            }
        });
        waitFor(() -> !loaded.isEmpty());
        // The single config entry yields exactly one ad.
        assertEquals(1, loaded.size());

        TextView item = new TextView(activity);
        RelativeLayout list = new RelativeLayout(activity);
        activity.setContentView(list);
        // bindView returns the view to place in the list. It wraps item rather than returning it,
        // since item ends up with a parent that is not list.
        View bound = loaded.get(0).bindView(item, null, null, new ArrayList<>(), new NativeADListener() {
            @Override
            public void onADExposed() {
                log.add("exposed");
            }

            @Override
            public void onADClicked() {
                log.add("clicked");
            }

            @Override
            public void onADError(ADError adError) {
                log.add("error");
            }
        });
        list.addView(bound);
        assertTrue(item.getParent() != null && item.getParent() != list);
        // The exposed callback is awaited only after the bound view is in the activity's layout.
        waitFor(() -> log.contains("exposed"));
        // A click on the original item view counts as a click on the ad.
        item.performClick();
        waitFor(() -> hasReport("exposure") && hasReport("click"));

        assertEquals("[exposed, clicked]", log.toString());
        // Exposure and click reports carry the same expose_id, and it begins with the code id and
        // an underscore.
        assertEquals(reportOf("exposure").optString("expose_id"), reportOf("click").optString("expose_id"));
        assertTrue(reportOf("click").optString("expose_id").startsWith("F1_"));
    }

    /**
     * One listener serves both splash tests; each callback adds a fixed word to log, and errors
     * add their code as well.
     */
    private SplashADListener splashListener() {
        return new SplashADListener() {
            @Override
            public void onADError(ADError adError) {
                log.add("error " + adError.getErrorCode());
            }

            @Override
            public void onADClicked() {
                log.add("click");
            }

            @Override
            public void onADShow() {
                log.add("show");
            }

            @Override
            public void onADExposure() {
                log.add("exposure");
            }

            @Override
            public void onADDismissed() {
                log.add("dismiss");
            }
        };
    }

    private boolean hasReport(String event) {
        return reportOf(event) != null;
    }

    /**
     * Returns the first report whose event field matches, or null.
     */
    private JSONObject reportOf(String event) {
        synchronized (reports) {
            for (JSONObject report : reports) {
                if (event.equals(report.optString("event"))) {
                    return report;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (the SDK's worker threads post to it). */
    private static void waitFor(BooleanSupplier condition) {
        // Allows ten seconds of wall-clock time, after which an AssertionError fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idle runs only what is already due on the main looper without moving its clock. The
            // 10 ms sleep leaves time for the SDK's threads and the server.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void respond(OutputStream body, com.sun.net.httpserver.HttpExchange exchange, String text) throws java.io.IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // The length sent is the byte count of the UTF-8 text, which can exceed its character
        // count; closing the body finishes the exchange.
        exchange.sendResponseHeaders(200, bytes.length);
        body.write(bytes);
        body.close();
    }
}
