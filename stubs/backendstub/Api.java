// Stand-in backend's API: one small handler per path, each computing its answer from the state and
// the request's params (field names as the app's bean/req and bean/resp classes write and read them).
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Api {

    interface Handler {
        Object handle(Call c);
    }

    /** An error answer: the envelope carries this code and message. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its head, its params (requestBody.data), query and raw body. */
    static final class Call {
        final State st;
        final BackendStub stub;
        final String path;
        final JsonObject head;
        final JsonObject data;
        final Map<String, String> query;
        final byte[] raw;

        Call(State st, BackendStub stub, String path, JsonObject head, JsonObject data, Map<String, String> query, byte[] raw) {
            this.st = st;
            this.stub = stub;
            this.path = path;
            this.head = head;
            this.data = data;
            this.query = query;
            this.raw = raw;
        }

        String s(String k) {
            return str(data, k);
        }

        int i(String k, int def) {
            String v = s(k);
            try {
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String k) {
            String v = s(k);
            try {
                return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        JsonObject userOrNull() {
            String token = str(head, "token");
            if (token == null || token.isEmpty()) {
                token = query.get("token");
            }
            String id = token == null ? null : st.tokens.get(token);
            return id == null ? null : st.user(id);
        }

        JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) {
                throw new Fail("-2", "登录已过期，请重新登录");
            }
            return u;
        }

        JsonObject page(List<? extends JsonElement> all) {
            int cur = Math.max(1, i("currentPage", i("pageNum", 1)));
            return Api.page(all, cur, i("pageSize", 10));
        }
    }

    // ---- helpers -------------------------------------------------------------------------

    static Fail fail(String message) {
        return new Fail("0", message);
    }

    static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : null;
    }

    static int num(JsonObject o, String k) {
        String v = str(o, k);
        return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    static BigDecimal money(JsonObject o, String k) {
        String v = str(o, k);
        return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    static String fmt(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static JsonElement tree(Object v) {
        return v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : BackendStub.GSON.toJsonTree(v);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** A copy of the listed fields. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (src.has(k)) {
                o.add(k, src.get(k));
            }
        }
        return o;
    }

    static JsonObject page(List<? extends JsonElement> all, int cur, int size) {
        size = size <= 0 ? 10 : size;
        int from = Math.min(all.size(), (cur - 1) * size);
        List<? extends JsonElement> part = all.subList(from, Math.min(all.size(), from + size));
        return obj("currentPage", cur, "pageSize", size, "total", all.size(),
                "totalPages", (all.size() + size - 1) / size, "list", arr(part));
    }

    static List<JsonObject> mine(State st, String coll, JsonObject user) {
        String id = str(user, "userId");
        return st.list(coll).stream().filter(o -> id.equals(str(o, "userId"))).collect(Collectors.toList());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String serial(Call c, String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + c.st.nextSerial();
    }

    static double meters(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** Copies of the entries with a "distance" (metres) from the point, nearest first. */
    static List<JsonObject> near(List<JsonObject> items, double lat, double lon) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            JsonObject c = o.deepCopy();
            if (lat != 0 || lon != 0) {
                c.addProperty("distance", String.valueOf(Math.round(meters(lat, lon,
                        Double.parseDouble(str(o, "latitude")), Double.parseDouble(str(o, "longitude"))))));
            } else {
                c.addProperty("distance", "");
            }
            out.add(c);
        }
        if (lat != 0 || lon != 0) {
            out.sort(Comparator.comparingLong(o -> Long.parseLong(str(o, "distance"))));
        }
        return out;
    }

    static List<JsonObject> sitesNear(Call c) {
        return near(c.st.list("sites"), c.d("latitude"), c.d("longitude"));
    }

    static String mask(String phone) {
        return phone == null || phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    static JsonObject levelFor(State st, int score) {
        JsonObject found = null;
        for (JsonElement e : st.config().getAsJsonArray("levels")) {
            JsonObject l = e.getAsJsonObject();
            if (found == null || num(l, "minScore") <= score) {
                found = l;
            }
        }
        return found;
    }

    static JsonObject bankCard(JsonObject u) {
        for (JsonElement e : u.getAsJsonArray("cards")) {
            if (num(e.getAsJsonObject(), "type") == 1) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** AccountDataResp of a user. */
    static JsonObject account(State st, JsonObject u) {
        int score = num(u, "contributionScore");
        JsonObject level = levelFor(st, score);
        List<JsonObject> orders = mine(st, "deliveryOrders", u);
        BigDecimal weight = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            for (JsonElement d : o.getAsJsonArray("details")) {
                weight = weight.add(money(d.getAsJsonObject(), "weight"));
            }
        }
        JsonObject bank = bankCard(u);
        JsonObject bags = u.getAsJsonObject("bagStats");
        JsonObject a = pick(u, "userId", "nickName", "headImageUrl", "realName", "idNo", "authStatus", "authRemark",
                "userType", "isNew", "regTime", "totalIncome", "contributionScore", "faceUrl");
        a.addProperty("packetAmount", str(u, "balance"));
        a.addProperty("deliveryCount", String.valueOf(orders.size()));
        a.addProperty("carbon", fmt(weight.multiply(new BigDecimal("0.5"))));
        a.addProperty("level", str(level, "name"));
        a.addProperty("levelNum", num(level, "levelNum"));
        a.addProperty("minScore", num(level, "minScore"));
        a.addProperty("maxScore", num(level, "maxScore"));
        a.add("medalList", u.get("medals"));
        a.addProperty("userMedalCount", u.getAsJsonArray("medals").size());
        a.addProperty("bankName", bank == null ? "" : str(bank, "title"));
        a.addProperty("debitCardNo", bank == null ? "" : str(bank, "number"));
        a.addProperty("allowTerminalDelivery", num(u, "phoneDelivery"));
        a.addProperty("remainUseCount", bags == null ? 0 : num(bags, "bigRemainUseCount") + num(bags, "smallRemainUseCount"));
        a.addProperty("activityUrl", "{h5}h5/activity");
        a.addProperty("cleanerUrl", "{h5}h5/cleaner");
        return a;
    }

    static List<JsonObject> banners(State st, String position) {
        return st.list("banners").stream().filter(b -> position.equals(str(b, "position")))
                .map(b -> pick(b, "title", "url", "forwardUrl")).collect(Collectors.toList());
    }

    /** Sends an SMS code for a scene and phone; the code is kept in the state. */
    static String sendSms(Call c, String scene, String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw fail("手机号格式不正确");
        }
        // the login page takes four digits, the other code pages six
        String code = "login".equals(scene) ? String.format("%04d", new Random().nextInt(10000)) : String.format("%06d", new Random().nextInt(1000000));
        c.st.smsCodes.put(scene + ":" + phone, code);
        return code;
    }

    static void checkSms(Call c, String scene, String phone, String code) {
        String sent = c.st.smsCodes.get(scene + ":" + phone);
        if (sent == null || !sent.equals(code)) {
            throw fail("验证码错误");
        }
        c.st.smsCodes.remove(scene + ":" + phone);
    }

    static void addMessage(Call c, JsonObject u, String type, String title, String body, String url) {
        c.st.array("messages").add(obj("messageId", "M" + c.st.nextSerial(), "userId", str(u, "userId"),
                "messageType", type, "title", title, "body", body, "createdTime", now(),
                "jumpType", url == null ? 0 : 1, "url", url == null ? "" : url, "read", false));
    }

    static void addBalanceRecord(Call c, JsonObject u, BigDecimal amount, int amountType, String desc, String bizType) {
        c.st.array("balanceRecords").add(obj("userId", str(u, "userId"), "amount", fmt(amount), "amountType", amountType,
                "bizDesc", desc, "bizGroupDesc", amountType == 1 ? "收入" : "支出", "bizGroupType", String.valueOf(amountType),
                "bizTime", now(), "bizType", bizType, "orderStatus", "1", "statusDesc", amountType == 1 ? "已到账" : "已完成"));
    }

    static void debit(Call c, JsonObject u, BigDecimal amount, String desc, String bizType) {
        BigDecimal balance = money(u, "balance");
        if (amount.signum() <= 0) {
            throw fail("金额不正确");
        }
        if (balance.compareTo(amount) < 0) {
            throw fail("余额不足");
        }
        u.addProperty("balance", fmt(balance.subtract(amount)));
        addBalanceRecord(c, u, amount, 2, desc, bizType);
    }

    static JsonObject siteOf(Call c, String siteCode) {
        JsonObject s = c.st.find("sites", "siteCode", siteCode);
        if (s == null) {
            throw fail("站点不存在");
        }
        return s;
    }

    static JsonObject userLogin(Call c, JsonObject u) {
        String token = c.st.loginAs(str(u, "userId"));
        return obj("phone", str(u, "phone"), "token", token, "userId", str(u, "userId"), "userType", num(u, "userType"));
    }

    static List<JsonObject> filter(List<JsonObject> in, Predicate<JsonObject> p) {
        return in.stream().filter(p).collect(Collectors.toList());
    }

    static void register(Map<String, Handler> h) {
        StartApi.register(h);
        AccountApi.register(h);
        MachineApi.register(h);
        ServiceApi.register(h);
    }
}
