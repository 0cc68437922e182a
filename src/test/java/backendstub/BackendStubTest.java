/*
 * Drives the backend stub over real HTTP, with each test instance starting its own server and the
 * @After hook stopping it. post wraps parameters in the app's request envelope and parses the JSON
 * reply. data Base64-decodes responseBody.data into the inner JSON object. The single test walks
 * through an SMS request, a failed and then a successful login, a profile query with the returned
 * token, and the error codes for a stale token and an unknown path.
 */
package backendstub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.After;
import org.junit.Test;

/** Round trip of the app's request envelope (as RequestBodyFactory builds it) through the stand-in. */
public class BackendStubTest {

    private final BackendStub stub;

    public BackendStubTest() throws Exception {
        stub = BackendStub.start();
    }

    @After
    public void stop() {
        stub.stop();
    }

    /** POSTs {"requestHead":{"token":..},"requestBody":{"data":params}} and returns the envelope. */
    private JsonObject post(String path, String token, String params) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(stub.serviceUrl() + path).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // Parameters are spliced in as raw JSON text and the token inside a JSON string, so
        // callers must pass text that is already valid JSON.
        String env = "{\"requestHead\":{\"token\":\"" + token + "\",\"ostype\":\"ANDROID\",\"appVersion\":\"3.6.3\"},"
                + "\"requestBody\":{\"data\":" + params + "}}";
        try (OutputStream out = conn.getOutputStream()) {
            out.write(env.getBytes(StandardCharsets.UTF_8));
        }
        return new JsonParser().parse(new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonObject data(JsonObject env) {
        // Only replies that carry a payload are decoded this way; error checks read the envelope's
        // code directly.
        String b64 = env.getAsJsonObject("responseBody").get("data").getAsString();
        return new JsonParser().parse(new String(Base64.getDecoder().decode(b64), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void smsLoginThenProfile() throws Exception {
        JsonObject sms = post("user/sms", "", "{\"phone\":\"13800138000\"}");
        assertEquals("1", sms.get("code").getAsString());
        assertEquals("1", data(sms).get("status").getAsString());

        // A wrong SMS code comes back as envelope code 0 in a normal reply, not as an HTTP error.
        assertEquals("0", post("user/login", "", "{\"phone\":\"13800138000\",\"smsCode\":\"x\"}").get("code").getAsString());
        sms = post("user/sms", "", "{\"phone\":\"13800138000\"}");
        // The code is read from the stub's state after a fresh SMS request, so the login uses
        // whatever code that phone currently holds.
        JsonObject login = post("user/login", "", "{\"phone\":\"13800138000\",\"smsCode\":\"" + stub.state().smsCode("13800138000") + "\"}");
        String token = data(login).get("token").getAsString();

        JsonObject info = data(post("userinfo/query-user-info", token, "{}"));
        assertEquals("绿色小明", info.get("nickName").getAsString());
        assertEquals("25.60", info.get("packetAmount").getAsString());
        assertTrue(info.get("headImageUrl").getAsString().startsWith(stub.h5Url()));

        // Both failures arrive as envelope codes (-2, 404) in a readable body, since
        // HttpURLConnection would throw on getInputStream for an HTTP error status.
        assertEquals("-2", post("userinfo/query-user-info", "stale", "{}").get("code").getAsString());
        assertEquals("404", post("no/such-path", token, "{}").get("code").getAsString());
    }
}
