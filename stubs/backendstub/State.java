// Stand-in backend's state: the data file's collections in memory, plus the SMS codes it has sent
// and the tokens it has issued. Tests read and change it directly.
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class State {

    /** Class-path location of the seed data. */
    public static final String SEED = "/backendstub/seed.json";

    public final JsonObject db;
    /** Sent SMS codes by "scene:phone" (scene "login", "bindcard", "withdraw", "phoneorder", "store"). */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Issued tokens to user ids. */
    public final Map<String, String> tokens = new HashMap<>();
    private int serial = 1000;

    State(JsonObject db) {
        this.db = db;
    }

    static State load() throws IOException {
        try (InputStream in = State.class.getResourceAsStream(SEED)) {
            if (in == null) {
                throw new IOException("missing " + SEED + " on the class path");
            }
            return new State(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    /** The login SMS code last sent to a phone, or null. */
    public String smsCode(String phone) {
        return smsCodes.get("login:" + phone);
    }

    /** Issues a token for a user already in the state (as a completed login would). */
    public String loginAs(String userId) {
        String token = "T" + nextSerial() + "-" + userId;
        tokens.put(token, userId);
        return token;
    }

    public JsonArray array(String name) {
        if (!db.has(name) || !db.get(name).isJsonArray()) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    public List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The first entry of a collection whose field (as text) equals value, or null. */
    public JsonObject find(String name, String field, String value) {
        for (JsonObject o : list(name)) {
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    public JsonObject user(String userId) {
        return find("users", "userId", userId);
    }

    public JsonObject config() {
        return db.getAsJsonObject("config");
    }

    synchronized int nextSerial() {
        return ++serial;
    }

    /** Title of the entry whose link ends with this path (for the H5 pages). */
    String titleOf(String path) {
        if (path.length() <= 1) {
            return null;
        }
        return titleIn(db, path);
    }

    private static String titleIn(JsonElement e, String path) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                String t = titleIn(c, path);
                if (t != null) {
                    return t;
                }
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("title") && o.get("title").isJsonPrimitive()) {
                for (String k : new String[]{"url", "forwardUrl", "h5Url", "pageUrl"}) {
                    if (o.has(k) && o.get(k).isJsonPrimitive() && o.get(k).getAsString().equals("{h5}" + path.substring(1))) {
                        return o.get("title").getAsString();
                    }
                }
            }
            for (Map.Entry<String, JsonElement> c : o.entrySet()) {
                String t = titleIn(c.getValue(), path);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
