// Stand-in for the app's backend server (which also commands the recycling machines): a plain
// loopback HTTP server that answers the app's API in the app's envelope, computing each answer
// from an in-memory state seeded from backendstub/seed.json, and serves simple H5 pages and images.
package backendstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class BackendStub {

    /** Path of the service URL; the app's API paths are relative to it. */
    public static final String SERVICE_PATH = "/customer/v1.0/";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final State state;
    private final Map<String, Api.Handler> handlers = new HashMap<>();

    private BackendStub(HttpServer server, State state) {
        this.server = server;
        this.state = state;
        Api.register(handlers);
    }

    /** Starts on a free loopback port. */
    public static BackendStub start() throws IOException {
        return start(0);
    }

    /** Starts on the given loopback port (0 = any free port), state seeded from the data file. */
    public static synchronized BackendStub start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendStub stub = new BackendStub(server, State.load());
        server.createContext("/", stub::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return stub;
    }

    /** Runs the stand-in on its own: {@code java backendstub.BackendStub [port]}. */
    public void stop() {
        server.stop(0);
    }

    private int port() {
        return server.getAddress().getPort();
    }

    /** Base of the H5 pages and images, e.g. http://127.0.0.1:1234/ */
    public String h5Url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The app's service URL, e.g. http://127.0.0.1:1234/customer/v1.0/ */
    public String serviceUrl() {
        return "http://127.0.0.1:" + port() + SERVICE_PATH;
    }

    public State state() {
        return state;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("POST".equals(ex.getRequestMethod())) {
                // Paths written with a leading slash in the app sit at the server root.
                String api = path.startsWith(SERVICE_PATH) ? path.substring(SERVICE_PATH.length()) : path;
                send(ex, 200, "application/json; charset=utf-8", answer(api, ex).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.equals("/api/php/android/c/url")) {
                // the developer dialog's environment look-up: the service URL as plain text
                send(ex, 200, "text/plain; charset=utf-8", serviceUrl().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/php/android/c/url_mapping")) {
                String json = GSON.toJson(state.config().get("urlMapping")).replace("{h5}", h5Url());
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/download/")) {
                send(ex, 404, "text/plain", "not served here".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "text/html; charset=utf-8", page(path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String answer(String api, HttpExchange ex) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> query = query(ex);
        // the common headers carry the token too (multipart uploads have no envelope head)
        String headerToken = ex.getRequestHeaders().getFirst("token");
        if (headerToken != null && !headerToken.isEmpty()) {
            query.putIfAbsent("token", headerToken);
        }
        Api.Call call;
        if (type != null && type.startsWith("multipart/")) {
            call = new Api.Call(state, this, api, new JsonObject(), new JsonObject(), query, raw);
        } else {
            JsonObject env = raw.length == 0 ? new JsonObject() : new JsonParser().parse(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject head = env.has("requestHead") ? env.getAsJsonObject("requestHead") : new JsonObject();
            JsonElement body = env.has("requestBody") ? env.getAsJsonObject("requestBody").get("data") : null;
            JsonObject data = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            call = new Api.Call(state, this, api, head, data, query, raw);
        }
        Api.Handler handler = handlers.get(api);
        String code = "1";
        String message = "成功";
        Object data = null;
        if (handler == null) {
            code = "404";
            message = "接口不存在: " + api;
        } else {
            try {
                synchronized (state) {
                    data = handler.handle(call);
                }
            } catch (Api.Fail f) {
                code = f.code;
                message = f.getMessage();
            } catch (RuntimeException e) {
                code = "500";
                message = "服务器错误: " + e;
            }
        }
        return envelope(code, message, data);
    }

    /**
     * The app's envelope: code/message, a response head, and a body whose data is Base64 of the
     * UTF-8 JSON of the payload (never absent: the app decodes it before it looks at the code).
     */
    String envelope(String code, String message, Object data) {
        JsonElement tree = data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
        String json = GSON.toJson(tree).replace("{h5}", h5Url());
        JsonObject head = new JsonObject();
        head.addProperty("validateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        head.addProperty("appVersion", state.db.getAsJsonObject("version").get("latest").getAsString());
        head.addProperty("configVersion", state.db.getAsJsonObject("config").get("configVersion").getAsString());
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        body.addProperty("data", Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("message", message);
        env.add("responseHead", head);
        env.add("responseBody", body);
        return GSON.toJson(env);
    }

    /** A simple H5 page; its title comes from the entry in the state that links to it. */
    private String page(String path) {
        String title = state.titleOf(path);
        if (title == null) {
            title = path.length() > 1 ? path.substring(path.lastIndexOf('/') + 1) : "首页";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + path + "</p></body></html>";
    }

    /** A tiny PNG whose colour follows the path, so different images differ. */
    static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        int rgb = path.hashCode() & 0xFFFFFF;
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
