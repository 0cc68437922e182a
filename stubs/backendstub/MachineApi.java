// Stand-in backend: recycling sites and their machines (nearby lists, area counts, details),
// deliveries at a machine (scan, the machine finishing, the bill, the records), addresses and
// areas, and phone recycling (models, valuation, orders).
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import static backendstub.Api.*;

final class MachineApi {

    static final String[] SITE_ITEM = {"areaCode", "cityCode", "distance", "latitude", "longitude", "siteAddress", "siteCode", "tagType"};

    static void register(Map<String, Handler> h) {
        // sites
        h.put("statistics/site/query-nearby-site-list", MachineApi::siteList);
        h.put("statistics/site/querySiteListByLocationGZIP", MachineApi::siteList);
        // without a site code: the home card's nearest site to the request's point (none: no data)
        h.put("statistics/site/query-available-site-info", c -> c.s("siteCode") != null && !c.s("siteCode").isEmpty() ? siteDetail(c)
                : sitesNear(c).stream().findFirst().orElse(null));
        h.put("delivery/query-site-info", MachineApi::siteDetail);
        h.put("delivery/query-site-page-list", c -> c.page(sitesNear(c).stream()
                .map(s -> pick(s, "distance", "latitude", "longitude", "siteAddress", "siteCode")).collect(Collectors.toList())));
        h.put("statistics/site/query-child-area-site-statistics", MachineApi::areaStatistics);

        // deliveries
        h.put("delivery/create-delivery-order", c -> {
            JsonObject u = c.user();
            JsonObject p = c.st.find("pendingDeliveries", "orderNo", c.s("orderNo"));
            if (p == null) {
                throw fail("二维码已失效，请重新扫码");
            }
            if (str(p, "userId") != null && !str(p, "userId").equals(str(u, "userId"))) {
                throw fail("该机器正在被他人使用");
            }
            p.addProperty("userId", str(u, "userId"));
            return null;
        });
        h.put("delivery/query-deliveryorder-state", c -> {
            JsonObject u = c.user();
            JsonObject p = c.st.find("pendingDeliveries", "userId", str(u, "userId"));
            if (p == null) {
                throw fail("暂无进行中的投递");
            }
            finishDelivery(c, u, p);
            return null;
        });
        h.put("delivery/query-deliveryorder-info", c -> {
            List<JsonObject> orders = mine(c.st, "deliveryOrders", c.user());
            if (orders.isEmpty()) {
                throw new Fail("-1", "暂无投递记录");
            }
            JsonObject o = orders.get(orders.size() - 1);
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : o.getAsJsonArray("details")) {
                JsonObject d = e.getAsJsonObject();
                items.add(obj("resourceType", str(d, "resourceType"), "resourceName", str(d, "resourceName"), "resourceQty", str(d, "weight"),
                        "price", str(d, "price"), "unit", str(d, "unit"), "amount", str(d, "amount")));
            }
            return obj("orderDeliverType", num(o, "orderDeliverType"), "income", fmt(total(o)), "contributionScore", str(o, "contributionScore"),
                    "orderDetailList", arr(items), "orderCoupon", null);
        });
        h.put("delivery/query-mydelivery", MachineApi::records);
        h.put("customerOrder/queryLastOrderType", c -> {
            JsonObject u = c.user();
            String last = "";
            int type = 0;
            // the order tabs: 1 recycling, 2 door-to-door service, 3 phone, 4 kitchen waste
            String[][] colls = {{"deliveryOrders", "orderTime", "1"}, {"rubbishOrders", "createdTime", "2"},
                    {"phoneOrders", "createdTime", "3"}, {"foodOrders", "orderTime", "4"}};
            for (String[] coll : colls) {
                for (JsonObject o : mine(c.st, coll[0], u)) {
                    if (str(o, coll[1]).compareTo(last) > 0) {
                        last = str(o, coll[1]);
                        type = Integer.parseInt(coll[2]);
                    }
                }
            }
            return obj("orderType", type);
        });

        // addresses and areas
        h.put("deliveraddress/aroundAddress", c -> arr(filter(near(c.st.list("addresses"), c.d("latitude"), c.d("longitude")),
                a -> str(a, "distance").isEmpty() || Long.parseLong(str(a, "distance")) <= 3000)
                .stream().map(a -> pick(a, "addressCode", "latitude", "longitude", "name")).collect(Collectors.toList())));
        h.put("deliveraddress/textAddress", c -> {
            String name = c.s("name") == null ? "" : c.s("name");
            String code = c.s("addressCode");
            return arr(filter(c.st.list("addresses"), a -> str(a, "name").contains(name)
                    && (code == null || code.isEmpty() || str(a, "addressCode").startsWith(code.substring(0, Math.min(4, code.length()))))));
        });
        h.put("deliveraddress/list", c -> c.user().get("deliveryAddresses"));
        h.put("deliveraddress/queryLbsAreaList", c -> {
            String initial = c.s("initial");
            List<JsonObject> cities = filter(c.st.list("areas"), a -> num(a, "type") == 1
                    && (initial == null || initial.isEmpty() || initial.equalsIgnoreCase(str(a, "initial"))));
            List<JsonObject> hot = filter(cities, a -> a.get("hot").getAsBoolean());
            String[] f = {"areaCode", "areaName", "initial", "latitude", "longitude", "type"};
            return obj("areaList", arr(cities.stream().map(a -> pick(a, f)).collect(Collectors.toList())),
                    "hotArea", arr(hot.stream().map(a -> pick(a, f)).collect(Collectors.toList())));
        });
        h.put("home/recycletype/queryAreaIsOpen", c -> {
            JsonObject area = c.st.find("areas", "areaCode", c.s("areaCode"));
            if (area == null) {
                area = c.st.find("areas", "areaName", c.s("areaName"));
            }
            if (area == null && (c.d("latitude") != 0 || c.d("longitude") != 0)) {
                area = near(filter(c.st.list("areas"), a -> num(a, "type") == 2), c.d("latitude"), c.d("longitude")).get(0);
            }
            return area == null ? obj("paper", 0, "big", 0, "abl", 0, "wutan", 0, "phone", 0) : area.get("open");
        });

        // phone recycling: status 1 to post, 2 received, 3 checked, 4 paid, 5 done, 6 cancelled
        h.put("phone/query-all-phone", c -> obj("items", arr(c.st.list("phones").stream().map(b -> obj("brandId", str(b, "brandId"),
                "phoneBrand", str(b, "phoneBrand"), "modelVOList", arr(list(b.getAsJsonArray("models")).stream()
                        .map(m -> pick(m, "phoneType", "typeId")).collect(Collectors.toList())))).collect(Collectors.toList()))));
        h.put("phone/query-brand-model", c -> {
            String q = c.s("condition") == null ? "" : c.s("condition").trim().toLowerCase();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject b : c.st.list("phones")) {
                for (JsonObject m : list(b.getAsJsonArray("models"))) {
                    if ((str(b, "phoneBrand") + " " + str(m, "phoneType")).toLowerCase().contains(q)) {
                        items.add(obj("brandId", str(b, "brandId"), "typeId", str(m, "typeId"), "phoneType", str(m, "phoneType"),
                                "phonePrice", str(m, "basePrice"), "phoneBrand", str(b, "phoneBrand")));
                    }
                }
            }
            return obj("items", arr(items));
        });
        h.put("phone/query-valuation-list", c -> valuation(c, model(c), new JsonArray()));
        h.put("phone/query-phone-evaluation", c -> valuation(c, model(c), c.data.has("items") ? c.data.getAsJsonArray("items") : new JsonArray()));
        h.put("phone/order/sms", c -> {
            c.user();
            sendSms(c, "phoneorder", c.s("phone"));
            return null;
        });
        h.put("phone/order", c -> {
            JsonObject u = c.user();
            JsonObject[] bm = model(c);
            if (c.s("recipients") == null || c.s("address") == null || c.s("recipients").isEmpty() || c.s("address").isEmpty()) {
                throw fail("请填写收件信息");
            }
            checkSms(c, "phoneorder", c.s("phone"), c.s("code"));
            JsonArray items = c.data.has("items") ? c.data.getAsJsonArray("items") : new JsonArray();
            if (c.i("flag", 0) == 2) {
                // a re-evaluated pending order keeps its number and send code
                JsonObject o = phoneOrder(c);
                if (num(o, "status") != 1) {
                    throw fail("订单当前状态不能重新估价");
                }
                o.addProperty("price", str(valuation(c, bm, items), "price"));
                o.add("items", items);
                return pick(o, "orderNo", "sendCode");
            }
            JsonObject o = obj("orderNo", serial(c, "P"), "userId", str(u, "userId"), "sendCode", String.format("%08d", new Random().nextInt(100000000)),
                    "brandId", num(bm[0], "brandId"), "typeId", num(bm[1], "typeId"), "phoneBrand", str(bm[0], "phoneBrand"),
                    "phoneType", str(bm[1], "phoneType"), "imageUrl", str(bm[1], "imageUrl"), "price", str(valuation(c, bm, items), "price"),
                    "status", 1, "createdTime", now(), "description", "请在7天内寄出手机", "recipients", c.s("recipients"),
                    "address", c.s("address"), "phone", c.s("phone"), "items", items);
            c.st.array("phoneOrders").add(o);
            return pick(o, "orderNo", "sendCode");
        });
        h.put("phone/order/list", c -> {
            List<JsonObject> mineList = mine(c.st, "phoneOrders", c.user());
            List<JsonObject> list = new ArrayList<>();
            for (int i = mineList.size() - 1; i >= 0; i--) {
                JsonObject o = pick(mineList.get(i), "brandId", "imageUrl", "orderNo", "phoneBrand", "phoneType", "price", "status", "typeId");
                o.add("dateTime", mineList.get(i).get("createdTime"));
                list.add(o);
            }
            JsonObject page = c.page(list);
            page.add("orderList", page.remove("list"));
            return page;
        });
        h.put("phone/order/detail", c -> pick(phoneOrder(c), "createdTime", "description", "imageUrl", "orderNo", "phoneBrand", "phoneType", "price", "sendCode", "status"));
        h.put("phone/order/cancel", c -> {
            JsonObject o = phoneOrder(c);
            if (num(o, "status") != 1) {
                throw fail("订单当前状态不能取消");
            }
            o.addProperty("status", 6);
            return null;
        });
        h.put("phone/order/detail-more", c -> {
            JsonObject o = phoneOrder(c);
            List<JsonObject> list = new ArrayList<>();
            list.add(obj("name", "收件人", "value", str(o, "recipients")));
            list.add(obj("name", "联系电话", "value", str(o, "phone")));
            list.add(obj("name", "地址", "value", str(o, "address")));
            for (JsonObject q : c.st.list("phoneQuestions")) {
                for (JsonObject cond : list(q.getAsJsonArray("checkList"))) {
                    if (chosen(o.getAsJsonArray("items"), num(cond, "conditionId"))) {
                        list.add(obj("name", str(q, "itemName"), "value", str(cond, "conditionDes")));
                    }
                }
            }
            return obj("list", arr(list));
        });
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    static BigDecimal total(JsonObject order) {
        BigDecimal t = BigDecimal.ZERO;
        for (JsonElement e : order.getAsJsonArray("details")) {
            t = t.add(money(e.getAsJsonObject(), "amount"));
        }
        return t;
    }

    static Object siteList(Api.Call c) {
        List<JsonObject> sites = sitesNear(c);
        String area = c.s("areaCode");
        if (c.d("latitude") == 0 && c.d("longitude") == 0 && area != null && !area.isEmpty()) {
            sites = filter(sites, s -> area.equals(str(s, "areaCode")) || area.equals(str(s, "cityCode")));
        }
        String thirty = c.s("isThirty");
        if ("1".equals(thirty) || "true".equals(thirty)) {
            sites = sites.subList(0, Math.min(30, sites.size()));
        }
        return obj("siteList", arr(sites.stream().map(s -> pick(s, SITE_ITEM)).collect(Collectors.toList())));
    }

    static Object siteDetail(Api.Call c) {
        JsonObject site = siteOf(c, c.s("siteCode"));
        String[] at = str(c.head, "xhgLat") == null ? new String[0] : str(c.head, "xhgLat").split(",");
        double lat = 0, lon = 0;
        if (at.length == 2 && at[0].matches("-?[\\d.]+") && at[1].matches("-?[\\d.]+")) {
            lat = Double.parseDouble(at[0]);
            lon = Double.parseDouble(at[1]);
        }
        return near(List.of(site), lat, lon).get(0);
    }

    /** Counts per child area: cities (no parent), districts of a city, or the sites of a district. */
    static Object areaStatistics(Api.Call c) {
        String parent = c.s("parentAreaCode");
        int type = c.i("parentAreaType", 0);
        List<JsonObject> items = new ArrayList<>();
        if (type >= 2) {
            for (JsonObject s : filter(c.st.list("sites"), s -> str(s, "areaCode").equals(parent))) {
                items.add(obj("id", str(s, "id"), "address", str(s, "siteAddress"), "number", str(s, "siteCode"), "areaCode", str(s, "areaCode"),
                        "cityCode", str(s, "cityCode"), "latitude", str(s, "latitude"), "longitude", str(s, "longitude"),
                        "tagType", str(s, "tagType"), "siteCount", 1));
            }
            return obj("items", arr(items));
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject s : c.st.list("sites")) {
            String key = type == 1 ? str(s, "areaCode") : str(s, "cityCode");
            if (type == 0 || parent == null || parent.equals(str(s, "cityCode"))) {
                counts.merge(key, 1, Integer::sum);
            }
        }
        counts.forEach((code, n) -> {
            JsonObject a = c.st.find("areas", "areaCode", code);
            items.add(obj("areaCode", code, "areaName", a == null ? code : str(a, "areaName"), "siteCount", n,
                    "latitude", a == null ? "" : str(a, "latitude"), "longitude", a == null ? "" : str(a, "longitude")));
        });
        return obj("items", arr(items));
    }

    /** The machine finished the user's delivery: record it, pay the user, add score and news. */
    static void finishDelivery(Api.Call c, JsonObject u, JsonObject pending) {
        c.st.array("pendingDeliveries").remove(pending);
        JsonObject order = obj("orderNo", serial(c, "D"), "userId", str(u, "userId"), "siteCode", str(pending, "siteCode"),
                "orderTime", now(), "orderDeliverType", 1, "contributionScore", "10", "details", pending.get("details"));
        boolean first = mine(c.st, "deliveryOrders", u).isEmpty();
        c.st.array("deliveryOrders").add(order);
        BigDecimal amount = total(order);
        u.addProperty("balance", fmt(money(u, "balance").add(amount)));
        u.addProperty("totalIncome", fmt(money(u, "totalIncome").add(amount)));
        int before = num(levelFor(c.st, num(u, "contributionScore")), "levelNum");
        u.addProperty("contributionScore", num(u, "contributionScore") + 10);
        if (first) {
            u.getAsJsonArray("medals").add(obj("name", "初次投递", "explain", "完成第一次投递", "imageUrl", "{h5}img/medal-first.png", "date", now().substring(0, 10)));
        }
        u.addProperty("upgradeOrMedal", first || num(levelFor(c.st, num(u, "contributionScore")), "levelNum") > before);
        addBalanceRecord(c, u, amount, 1, "投递收益", "delivery");
        c.st.array("scoreBills").add(obj("userId", str(u, "userId"), "productTime", now(), "scoreValueStr", "+10", "behaviorValue", "投递回收物"));
        JsonObject site = c.st.find("sites", "siteCode", str(pending, "siteCode"));
        addMessage(c, u, "2", "投递成功", "您在" + (site == null ? "" : str(site, "community")) + "投递获得" + fmt(amount) + "元", null);
    }

    /** RecycleRecordsResp: a page of the user's deliveries and totals per kind. */
    static Object records(Api.Call c) {
        JsonObject u = c.user();
        List<JsonObject> orders = mine(c.st, "deliveryOrders", u);
        Map<String, JsonObject> stats = new LinkedHashMap<>();
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal weight = BigDecimal.ZERO;
        List<JsonObject> items = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i);
            JsonObject site = c.st.find("sites", "siteCode", str(o, "siteCode"));
            List<JsonObject> kinds = new ArrayList<>();
            for (JsonObject d : list(o.getAsJsonArray("details"))) {
                kinds.add(obj("resourceType", num(d, "resourceType"), "weight", str(d, "weight"), "amount", str(d, "amount"),
                        "resourceName", str(d, "resourceName"), "number", str(d, "weight"), "remark", ""));
                JsonObject s = stats.computeIfAbsent(str(d, "resourceType"), t -> obj("resourceType", t, "priceType", "1",
                        "resource", str(d, "resourceName"), "totalCount", "0", "totalAmount", "0.00", "totalWeight", "0"));
                s.addProperty("totalCount", String.valueOf(num(s, "totalCount") + 1));
                s.addProperty("totalAmount", fmt(money(s, "totalAmount").add(money(d, "amount"))));
                s.addProperty("totalWeight", money(s, "totalWeight").add(money(d, "weight")).toPlainString());
                amount = amount.add(money(d, "amount"));
                weight = weight.add(money(d, "weight"));
            }
            items.add(obj("amount", fmt(total(o)), "orderTime", millis(str(o, "orderTime")), "createdTime", str(o, "orderTime"),
                    "siteId", str(o, "siteCode"), "siteName", site == null ? "" : str(site, "siteAddress"), "cycling2cOrderDetailDOList", arr(kinds),
                    "mistakeDOList", new JsonArray(), "orderCompensationDOList", new JsonArray(), "agreementDetailList", new JsonArray(),
                    "agreementAmount", "0.00", "orderCoupon", null, "orderDeliverType", num(o, "orderDeliverType")));
        }
        return obj("deliveryPageList", c.page(items), "deliveryStatistics", arr(new ArrayList<>(stats.values())),
                "statistics", obj("resourceType", "0", "priceType", "1", "resource", "合计", "totalCount", String.valueOf(orders.size()),
                        "totalAmount", fmt(amount), "totalWeight", weight.toPlainString()));
    }

    /** A stored "yyyy-MM-dd HH:mm:ss" time as the epoch-millisecond text the delivery records carry. */
    static String millis(String time) {
        return String.valueOf(java.time.LocalDateTime.parse(time.replace(' ', 'T'))
                .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    /** The brand and model the request names (brandId and typeId). */
    static JsonObject[] model(Api.Call c) {
        JsonObject brand = c.st.find("phones", "brandId", String.valueOf(c.i("brandId", -1)));
        JsonObject m = null;
        if (brand != null) {
            for (JsonObject x : list(brand.getAsJsonArray("models"))) {
                if (num(x, "typeId") == c.i("typeId", -1)) {
                    m = x;
                }
            }
        }
        if (m == null) {
            throw fail("暂不支持该机型");
        }
        return new JsonObject[]{brand, m};
    }

    static boolean chosen(JsonArray items, int conditionId) {
        for (JsonElement it : items) {
            JsonObject item = it.getAsJsonObject();
            if (item.has("checkList")) {
                for (JsonElement ch : item.getAsJsonArray("checkList")) {
                    if (num(ch.getAsJsonObject(), "conditionId") == conditionId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * PhoneValuationResp: the model's price less the chosen conditions; with no answers yet the
     * whole checklist, otherwise the chosen conditions only (what the order then carries).
     */
    static JsonObject valuation(Api.Call c, JsonObject[] bm, JsonArray answers) {
        int price = num(bm[1], "basePrice");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject q : c.st.list("phoneQuestions")) {
            JsonObject item = pick(q, "itemId", "itemName", "showTag");
            List<JsonObject> conds = new ArrayList<>();
            for (JsonObject cond : list(q.getAsJsonArray("checkList"))) {
                boolean picked = chosen(answers, num(cond, "conditionId"));
                if (picked) {
                    price -= num(cond, "deduct");
                } else if (answers.size() > 0) {
                    continue;
                }
                conds.add(obj("conditionId", num(cond, "conditionId"), "conditionDes", str(cond, "conditionDes"), "showTag", 0, "url", ""));
            }
            item.add("checkList", arr(conds));
            items.add(item);
        }
        return obj("brandId", num(bm[0], "brandId"), "phoneBrand", str(bm[0], "phoneBrand"), "typeId", num(bm[1], "typeId"),
                "phoneType", str(bm[1], "phoneType"), "price", String.valueOf(Math.max(0, price)), "items", arr(items),
                "currentIndex", 0, "progress", 0, "flag", c.i("flag", 0), "orderNo", c.s("orderNo"));
    }

    static JsonObject phoneOrder(Api.Call c) {
        JsonObject u = c.user();
        JsonObject o = c.st.find("phoneOrders", "orderNo", c.s("orderNo"));
        if (o == null || !str(u, "userId").equals(str(o, "userId"))) {
            throw fail("订单不存在");
        }
        return o;
    }
}
