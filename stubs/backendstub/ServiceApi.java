// Stand-in backend: garbage-sorting look-ups and feedback, kitchen-waste orders, recycling bags and
// garbage-house doors, resident cards and QR codes, and the door-to-door garbage service.
package backendstub;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static backendstub.Api.*;

final class ServiceApi {

    static final String[] GARBAGE = {"agreeCount", "categoryName", "categoryType", "categroy", "disagreeCount", "guideDesc", "id", "name", "tip"};
    static final String[] FOOD = {"address", "amount", "deliveryType", "deliveryTypeDesc", "orderNo", "orderTime", "orderType",
            "orderWayVal", "recyclerName", "recyclerPhone", "status", "statusVal", "unit", "weight"};

    static void register(Map<String, Handler> h) {
        // garbage sorting
        h.put("garbageClassifier/query-top10-word", c -> {
            List<JsonObject> all = c.st.list("garbage");
            all.sort((a, b) -> num(b, "searchCount") - num(a, "searchCount"));
            return arr(all.subList(0, Math.min(10, all.size())).stream().map(g -> obj("word", str(g, "name"))).collect(Collectors.toList()));
        });
        h.put("garbageClassifier/query-garbageclassifier-list", c -> {
            String q = c.s("name") == null ? "" : c.s("name").trim();
            if (q.isEmpty()) {
                throw fail("请输入要查询的物品");
            }
            List<JsonObject> hits = filter(c.st.list("garbage"), g -> str(g, "name").contains(q) || q.contains(str(g, "name")));
            hits.forEach(g -> g.addProperty("searchCount", num(g, "searchCount") + 1));
            return arr(hits.stream().map(g -> pick(g, GARBAGE)).collect(Collectors.toList()));
        });
        h.put("garbageClassifier/query-garbageclassifier", c -> pick(garbage(c), GARBAGE));
        h.put("garbageClassifier/garbageclassifier-agree", c -> {
            JsonObject g = garbage(c);
            g.addProperty("agreeCount", num(g, "agreeCount") + 1);
            return null;
        });
        h.put("garbageClassifier/garbageclassifier-disagree", c -> {
            JsonObject g = garbage(c);
            g.addProperty("disagreeCount", num(g, "disagreeCount") + 1);
            return null;
        });
        h.put("garbageClassifier/garbageclassifier-suggest", c -> {
            if (c.s("suggest") == null || c.s("suggest").trim().isEmpty()) {
                throw fail("请填写建议");
            }
            c.st.array("suggestions").add(pick(c.data, "id", "name", "classifierId", "classifierName", "suggest"));
            return null;
        });
        // "recognition" here finds the name of a known item inside the uploaded file
        h.put("garbageClassifier/image-recognition", c -> {
            String name = recognise(c);
            if (name == null) {
                throw fail("未识别到图片内容");
            }
            return BackendStub.GSON.toJson(obj("result", arr(List.of(obj("keyword", name)))));
        });
        h.put("garbageClassifier/speech-recognition", c -> {
            String name = recognise(c);
            if (name == null) {
                throw fail("未识别到语音内容");
            }
            return name;
        });

        // kitchen waste
        h.put("foodwaste/query-order-list", c -> {
            Integer type = c.data.has("orderType") && !c.data.get("orderType").isJsonNull() ? c.i("orderType", 0) : null;
            List<JsonObject> list = filter(mine(c.st, "foodOrders", c.user()), o -> type == null || num(o, "orderType") == type);
            list.sort((a, b) -> str(b, "orderTime").compareTo(str(a, "orderTime")));
            return c.page(list.stream().map(o -> pick(o, FOOD)).collect(Collectors.toList()));
        });
        h.put("foodwaste/create-order", c -> {
            JsonObject u = c.user();
            JsonObject r = c.st.find("recyclers", "recyclerId", c.s("recyclerId"));
            if (r == null) {
                throw fail("回收员不存在");
            }
            c.st.array("foodOrders").add(obj("orderNo", serial(c, "K"), "userId", str(u, "userId"), "orderType", 1, "orderTime", now(),
                    "address", str(r, "address"), "amount", "0.00", "weight", "0", "unit", "kg", "status", "1", "statusVal", "待回收",
                    "deliveryType", "2", "deliveryTypeDesc", "上门回收", "orderWayVal", "扫码", "recyclerName", str(r, "recyclerName"),
                    "recyclerPhone", str(r, "recyclerPhone"), "recyclerId", str(r, "recyclerId")));
            return null;
        });
        h.put("foodwaste/cancel-order", c -> {
            JsonObject o = foodOrder(c);
            if (!"1".equals(str(o, "status"))) {
                throw fail("订单当前状态不能取消");
            }
            o.addProperty("status", "4");
            o.addProperty("statusVal", "已取消");
            return null;
        });
        h.put("foodwaste/queryGarbageHouseOrderDetail", c -> pick(foodOrder(c), "orderNo", "bagCode", "orderTime", "totalWeight",
                "unRecycleWeight", "recycleWeight", "amount", "remark", "boxDetailList", "unRecyclePic"));

        // recycling bags and garbage-house doors
        h.put("bagForCustomer/queryMyBagBindRecord", c -> {
            int status = c.i("queryType", 0);
            return c.page(filter(mine(c.st, "bags", c.user()), b -> status == 0 || num(b, "status") == status).stream()
                    .map(b -> pick(b, "bagCode", "cbindTime", "corderNo", "bbindTime", "status")).collect(Collectors.toList()));
        });
        h.put("bagForCustomer/queryMyBagStatistic", c -> {
            JsonObject s = c.user().getAsJsonObject("bagStats").deepCopy();
            s.addProperty("totalUseCount", num(s, "bigTotalUseCount") + num(s, "smallTotalUseCount"));
            s.addProperty("remainUseCount", num(s, "bigRemainUseCount") + num(s, "smallRemainUseCount"));
            return s;
        });
        h.put("bagForCustomer/scanVendingCode", c -> {
            c.user();
            JsonObject b = c.st.find("bags", "bagCode", c.s("bagCode"));
            if (b == null) {
                throw fail("无效的回收袋");
            }
            return obj("bagCode", str(b, "bagCode"), "bagType", num(b, "bagType"), "flag", 1, "reason", "", "flagDesc", "",
                    "bagUrl", str(b, "userId") == null ? "{h5}h5/bag/buy?bagCode=" + str(b, "bagCode") : "");
        });
        h.put("bagForCustomer/bagBuyOrBind", ServiceApi::bagBind);
        // a door that opens answers "in progress" (2); the poll then reports it opened (3)
        h.put("bagForCustomer/scanOpenDoor", c -> {
            JsonObject u = c.user();
            JsonObject d = c.st.find("devices", "scanDeviceId", c.s("scanDeviceId"));
            if (d == null) {
                throw fail("无效的二维码");
            }
            if (!d.get("online").getAsBoolean()) {
                return obj("code", 0, "isNeedContact", 1, "result", "设备离线，请联系管理员");
            }
            u.add("lastDoor", obj("code", 3, "isNeedContact", 0, "result", "开门成功"));
            return obj("code", 2, "isNeedContact", 0, "result", "正在开门");
        });
        h.put("bagForCustomer/pollOpenDoorResult", c -> {
            JsonObject u = c.user();
            if (!u.has("lastDoor")) {
                return obj("code", 2, "isNeedContact", 0, "result", "等待开门"); // nothing yet: poll on
            }
            return u.remove("lastDoor");
        });

        // QR codes and resident cards
        // the codes issued last are kept on the user, for a garbage house or cabinet reading them
        h.put("wdfUserLogin/queryGHouseQrCodeInfo", c -> issueQrCode(c, "houseQrCode", "GH-"));
        h.put("wdfUserLogin/queryWdfQrCodeInfo", c -> issueQrCode(c, "cabinetQrCode", "U-"));
        h.put("wdfUserLogin/queryWdfCardNoInfoByWdf", c -> {
            JsonObject card = c.st.find("wdfCards", "phone", str(c.user(), "phone"));
            if (card == null) {
                throw new Fail("-1", "未绑定居民卡");
            }
            return card;
        });
        h.put("wdfUserLogin/bindCardNoByWdf", c -> {
            JsonObject u = c.user();
            JsonObject card = c.st.find("wdfCards", "cardNo", c.s("cardNo"));
            if (card == null) {
                throw fail("居民卡不存在");
            }
            if (str(card, "phone") != null && !str(card, "phone").equals(str(u, "phone"))) {
                throw fail("该居民卡已被绑定");
            }
            card.addProperty("phone", str(u, "phone"));
            for (String k : new String[]{"provinceName", "cityName", "areaName", "address"}) {
                card.addProperty(k, c.s(k));
            }
            return pick(card, "cardNo", "phone");
        });
        h.put("wdfUserLogin/unBindCardNoByWdf", c -> {
            JsonObject card = c.st.find("wdfCards", "cardNo", c.s("cardNo"));
            if (card == null || !str(c.user(), "phone").equals(str(card, "phone"))) {
                throw fail("未绑定该居民卡");
            }
            card.add("phone", null);
            return new JsonObject();
        });
        h.put("wdfUserLogin/addOrUpdateFaceInfoByWdfUserInfo", c -> {
            if (c.s("faceUrl") == null || c.s("faceUrl").isEmpty()) {
                throw fail("请上传人脸照片");
            }
            c.user().addProperty("faceUrl", c.s("faceUrl"));
            return null;
        });

        // door-to-door garbage service
        h.put("rubbish/queryUserOrderRecordList", c -> {
            List<JsonObject> list = mine(c.st, "rubbishOrders", c.user());
            list.sort((a, b) -> str(b, "createdTime").compareTo(str(a, "createdTime")));
            return c.page(list.stream().map(o -> pick(o, "amount", "createdTime", "greenAmount", "prodName")).collect(Collectors.toList()));
        });
        h.put("rubbishForLBS/queryUserRubbish", c -> {
            JsonObject vip = vip(c.user());
            // without a service of their own, a community near the location that offers it can be applied for (type 2)
            boolean offered = vip == null && !communitiesNear(c).isEmpty();
            return obj("rubbishServer", vip == null ? null : pick(vip, "activateStatus", "endTime", "phone"), "hasRubbishServer", vip != null || offered,
                    "rubbishUrgent", vip == null ? 0 : num(vip, "urgent"), "rubbishType", vip == null ? (offered ? 2 : 0) : num(vip, "level"));
        });
        h.put("rubbishForLBS/queryCommunityByLbs", c -> obj("list", arr(communitiesNear(c))));
        h.put("rubbishForLBS/queryProductBySiteCode", c -> obj("productDTOList", arr(products(c, siteOf(c, c.s("siteCode")).get("siteCode").getAsString()))));
        h.put("rubbishForLBS/queryCommunityBySiteCode", c -> {
            JsonObject s = siteOf(c, c.s("siteCode"));
            return obj("list", arr(List.of(pick(s, "community", "siteCode"))));
        });
        h.put("rubbish/queryUserOrderAddr", c -> {
            JsonObject vip = vip(c.user());
            if (vip == null) {
                throw new Fail("-1", "尚未开通上门服务");
            }
            return vip;
        });
        h.put("rubbish/editOrder", c -> {
            JsonObject u = c.user();
            JsonObject vip = vip(u);
            if (vip == null) {
                // a community (level 2) user opens the free service with the first address
                vip = obj("id", c.st.nextSerial(), "prodName", "社区上门服务", "level", 2, "phone", str(u, "phone"), "remaining", 0,
                        "activateStatus", 1, "urgent", 0, "createdTime", now(), "endTime", "");
                u.add("rubbishVip", vip);
            }
            for (String k : new String[]{"apartmentNum", "buildNum", "community", "houseNum", "phone", "serverId"}) {
                if (c.s(k) != null) {
                    vip.addProperty(k, c.s(k));
                }
            }
            return null;
        });
        h.put("rubbish/orderUrgent", c -> {
            JsonObject vip = vip(c.user());
            if (vip == null || num(vip, "activateStatus") != 1) {
                throw fail("尚未开通上门服务");
            }
            if (num(vip, "urgent") == 1) {
                throw fail("已催单，请耐心等待");
            }
            vip.addProperty("urgent", 1);
            vip.addProperty("urgentTime", System.currentTimeMillis());
            return null;
        });
        h.put("rubbish/getNewOrderNo", c -> {
            String no = serial(c, "R");
            c.user().addProperty("newOrderNo", no);
            return obj("orderNo", no);
        });
        h.put("rubbish/createOrder", c -> {
            JsonObject u = c.user();
            JsonObject p = c.st.find("products", "id", c.s("prodId"));
            if (p == null) {
                throw fail("服务不存在");
            }
            String no = c.s("orderNo") == null || c.s("orderNo").isEmpty() ? serial(c, "R") : c.s("orderNo");
            BigDecimal green = BigDecimal.valueOf(c.d("greenAmount"));
            // the cash part: the price less the balance the user spends on it
            String amount = fmt(BigDecimal.valueOf(p.get("price").getAsDouble()).subtract(green));
            // the order waits unpaid; payment is confirmed by the payment service, not here
            c.st.array("rubbishOrders").add(obj("orderNo", no, "userId", str(u, "userId"), "prodName", str(p, "prodName"),
                    "amount", amount, "greenAmount", fmt(green), "createdTime", now(), "status", "unpaid",
                    "community", c.s("community"), "buildNum", c.s("buildNum"), "houseNum", c.s("houseNum")));
            return obj("orderString", "orderNo=" + no + "&amount=" + amount + "&subject=" + str(p, "prodName"));
        });
    }

    static JsonObject garbage(Api.Call c) {
        JsonObject g = c.data.has("id") && !c.data.get("id").isJsonNull() ? c.st.find("garbage", "id", String.valueOf(c.i("id", -1)))
                : c.st.find("garbage", "name", c.s("name"));
        if (g == null) {
            throw fail("未找到该物品");
        }
        return g;
    }

    static String recognise(Api.Call c) {
        String text = new String(c.raw, StandardCharsets.UTF_8);
        String found = null;
        for (JsonObject g : c.st.list("garbage")) {
            if (text.contains(str(g, "name")) && (found == null || str(g, "name").length() > found.length())) {
                found = str(g, "name");
            }
        }
        return found;
    }

    static JsonObject foodOrder(Api.Call c) {
        JsonObject o = c.st.find("foodOrders", "orderNo", c.s("orderNo"));
        if (o == null || !str(c.user(), "userId").equals(str(o, "userId"))) {
            throw fail("订单不存在");
        }
        return o;
    }

    static JsonObject vip(JsonObject u) {
        return u.has("rubbishVip") && u.get("rubbishVip").isJsonObject() ? u.getAsJsonObject("rubbishVip") : null;
    }

    /** The communities within 5 km of the request's location whose site offers pick-up products. */
    static List<JsonObject> communitiesNear(Api.Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : sitesNear(c)) {
            List<JsonObject> products = products(c, str(s, "siteCode"));
            if (!products.isEmpty() && (str(s, "distance").isEmpty() || Long.parseLong(str(s, "distance")) <= 5000)) {
                list.add(obj("community", str(s, "community"), "siteCode", str(s, "siteCode"), "productDTOList", arr(products)));
            }
        }
        return list;
    }

    static List<JsonObject> products(Api.Call c, String siteCode) {
        return filter(c.st.list("products"), p -> siteCode.equals(str(p, "siteCode"))).stream()
                .map(p -> pick(p, "duration", "id", "once", "price", "prodName")).collect(Collectors.toList());
    }

    /**
     * RecycleBagScanResp for binding a scanned bag: 1 to be bought first (its page), 2 bound (or
     * already the user's), 3 unknown bag, 4 someone else's.
     */
    static Object bagBind(Api.Call c) {
        JsonObject u = c.user();
        JsonObject b = c.st.find("bags", "bagCode", c.s("bagCode"));
        if (b == null) {
            return obj("bagCode", c.s("bagCode"), "bagType", 0, "bagUrl", "", "flag", 3, "reason", "无效的回收袋", "flagDesc", "绑定失败");
        }
        JsonObject r = obj("bagCode", str(b, "bagCode"), "bagType", num(b, "bagType"), "bagUrl", "{h5}h5/bag/buy?bagCode=" + str(b, "bagCode"));
        String owner = str(b, "userId");
        if (owner != null && !owner.equals(str(u, "userId"))) {
            return merge(r, obj("flag", 4, "reason", "该回收袋已被他人绑定", "flagDesc", "绑定失败"));
        }
        if (owner != null) {
            return merge(r, obj("flag", 2, "reason", "该回收袋已绑定到您的账户", "flagDesc", "已绑定"));
        }
        if (b.has("forSale") && b.get("forSale").getAsBoolean()) {
            return merge(r, obj("flag", 1, "reason", "", "flagDesc", ""));
        }
        b.addProperty("userId", str(u, "userId"));
        b.addProperty("status", 1);
        b.addProperty("bbindTime", now());
        JsonObject s = u.getAsJsonObject("bagStats");
        String k = num(b, "bagType") == 1 ? "big" : "small";
        s.addProperty(k + "TotalUseCount", num(s, k + "TotalUseCount") + 1);
        s.addProperty(k + "RemainUseCount", num(s, k + "RemainUseCount") + 1);
        return merge(r, obj("flag", 2, "reason", "回收袋已绑定到您的账户", "flagDesc", "绑定成功"));
    }

    static JsonObject merge(JsonObject a, JsonObject b) {
        b.entrySet().forEach(e -> a.add(e.getKey(), e.getValue()));
        return a;
    }

    static JsonObject issueQrCode(Api.Call c, String field, String prefix) {
        String code = prefix + str(c.user(), "userId") + "-" + c.st.nextSerial();
        c.user().addProperty(field, code);
        return obj("qrCode", code);
    }
}
