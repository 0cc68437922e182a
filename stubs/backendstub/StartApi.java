// Stand-in backend: start path and home screen (config, poster, update check, policies, home data,
// banners, info flows), messages, coupons, medals and levels.
package backendstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static backendstub.Api.*;

final class StartApi {

    /** Compares dotted versions; a missing part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    static void register(Map<String, Handler> h) {
        h.put("sys/query-sys-config", c -> c.st.config().get("sysConfig"));
        h.put("startup/query-splash-screen", c -> {
            for (JsonObject s : c.st.list("splash")) {
                if (s.get("enabled").getAsBoolean()) {
                    return pick(s, "imagePath", "pageUrl", "splashTime", "title");
                }
            }
            throw new Fail("-1", "暂无开屏海报");
        });
        h.put("system/checkversion", c -> {
            JsonObject v = c.st.db.getAsJsonObject("version");
            String current = str(c.head, "appVersion");
            boolean newer = compareVersions(str(v, "latest"), current) > 0;
            return obj("appVersion", newer ? str(v, "latest") : current, "url", newer ? str(v, "url") : "",
                    "content", newer ? str(v, "content") : "",
                    "isMust", !newer ? 0 : compareVersions(current, str(v, "minSupported")) < 0 ? 1 : 2, "configData", new ArrayList<>());
        });
        h.put("sys/query-legal-description", c -> obj("list", c.st.config().get("legal")));
        h.put("sys/query-slogan-list", c -> obj("list", c.st.config().get("slogans")));
        h.put("delivery/query-title-picture-list", c -> obj("bannerList", arr(banners(c.st, "title"))));
        h.put("home/query-activity-advertisement", c -> c.st.config().get("advertisement"));
        h.put("advertisement/query-advertisement-operation", c -> obj("items", arr(filter(c.st.list("adPositions"),
                a -> str(a, "position").equals(c.s("position"))).stream().map(a -> pick(a, "title", "url", "forwardUrl"))
                .collect(Collectors.toList()))));
        h.put("delivery/query-delivery-statistics", StartApi::home);
        h.put("flow/query-info-flow-list", c -> {
            int location = c.i("location", -1);
            return c.page(filter(c.st.list("infoFlow"), f -> location < 0 || num(f, "location") == location));
        });
        h.put("flow/query-module-list", c -> obj("voList", c.st.config().get("modules")));
        h.put("flow/query-module-info-flow-list", c -> {
            int location = c.i("location", -1);
            return c.page(filter(c.st.list("infoFlow"), f -> location < 0 || num(f, "location") == location));
        });
        h.put("flow/query-activity-info-flow-list", c -> c.page(c.st.list("activities")));
        h.put("/activity-micro/activity/novices/checkAPPReceiveRedPacketQualification", c -> {
            JsonObject u = c.user();
            JsonObject p = c.st.config().getAsJsonObject("redPacket");
            return obj("flag", num(u, "isNew") == 1 && !u.has("redPacketShown"), "imgUrl", str(p, "imgUrl"), "receiveUrl", str(p, "receiveUrl"));
        });
        h.put("userinfo/is-black-type-user", c -> obj("status", c.user().getAsJsonArray("blackTypes").contains(tree(c.i("type", 0))) ? 1 : 0));

        // messages
        h.put("message/query-message-unread-count", c -> {
            JsonObject u = c.user();
            long n = mine(c.st, "messages", u).stream().filter(m -> !m.get("read").getAsBoolean()).count();
            return obj("messageUnReadCount", n, "userId", str(u, "userId"), "hasUnReadMsg", n > 0);
        });
        h.put("message/query-customer-user-messageType", c -> {
            List<JsonObject> msgs = mine(c.st, "messages", c.user());
            List<JsonObject> tabs = new ArrayList<>();
            for (JsonElement e : c.st.config().getAsJsonArray("messageTypes")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("msgCount", msgs.stream().filter(m -> str(m, "messageType").equals(str(t, "messageType"))
                        && !m.get("read").getAsBoolean()).count());
                tabs.add(t);
            }
            return obj("messages", arr(tabs));
        });
        h.put("message/query-message-pageList", c -> {
            String type = c.s("messageType");
            List<JsonObject> list = filter(mine(c.st, "messages", c.user()), m -> type == null || type.isEmpty() || type.equals(str(m, "messageType")));
            list.sort((a, b) -> str(b, "createdTime").compareTo(str(a, "createdTime")));
            JsonObject page = c.page(list.stream().map(m -> {
                JsonObject o = pick(m, "body", "createdTime", "jumpType", "messageId", "messageType", "title", "url");
                o.add("messageStatus", m.get("read"));
                return o;
            }).collect(Collectors.toList()));
            return page;
        });
        h.put("message/update-message-readed", c -> {
            JsonObject u = c.user();
            String id = c.s("messageId");
            String type = c.s("messageType");
            for (JsonObject m : mine(c.st, "messages", u)) {
                // messageId "0" ("all read") marks every message of the type, or all of them
                boolean hit = id != null && !id.isEmpty() && !"0".equals(id) ? id.equals(str(m, "messageId"))
                        : type == null || type.isEmpty() || type.equals(str(m, "messageType"));
                if (hit) {
                    m.addProperty("read", true);
                }
            }
            // what is still unread in the type sent (the tab's red dot), or in all
            return obj("msgCount", mine(c.st, "messages", u).stream().filter(m -> !m.get("read").getAsBoolean()
                    && (type == null || type.isEmpty() || type.equals(str(m, "messageType")))).count());
        });

        // coupons: status 0 usable, 1 used, 3 expired
        h.put("/activity-web/customer/coupon/user/getUserCouponListPage", c -> {
            int status = c.i("status", 0);
            return c.page(filter(mine(c.st, "coupons", c.user()), k -> num(k, "status") == status));
        });
        h.put("/activity-web/customer/coupon/user/getUserUnusedCouponCount", c -> obj("count",
                String.valueOf(filter(mine(c.st, "coupons", c.user()), k -> num(k, "status") == 0).size())));

        // medals and levels
        h.put("home/query-home-medal-level", c -> {
            JsonObject u = c.user();
            JsonObject level = levelFor(c.st, num(u, "contributionScore"));
            List<JsonObject> medals = new ArrayList<>();
            u.getAsJsonArray("medals").forEach(m -> medals.add(m.getAsJsonObject()));
            // a level only when it has risen since the level last answered (at first the lowest), else the newest medal
            boolean risen = num(level, "levelNum") > (u.has("shownLevel") ? num(u, "shownLevel") : num(levelFor(c.st, 0), "levelNum"));
            if (risen) {
                u.addProperty("shownLevel", num(level, "levelNum"));
            }
            return obj("medal", risen || medals.isEmpty() ? null : medals.get(medals.size() - 1), "medalNum", medals.size(),
                    "level", risen ? obj("name", str(level, "name"), "imageUrl", str(level, "imageUrl"), "date", "") : null,
                    "userInfo", pick(u, "headImageUrl", "nickName"));
        });
        h.put("level/query-member-center", c -> {
            JsonObject u = c.user();
            int score = num(u, "contributionScore");
            JsonObject level = levelFor(c.st, score);
            List<JsonObject> tasks = new ArrayList<>();
            for (JsonElement e : c.st.config().getAsJsonArray("tasks")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                for (JsonElement s : t.getAsJsonArray("subTaskList")) {
                    JsonObject sub = s.getAsJsonObject();
                    boolean done = taskDone(c, u, str(sub, "check"));
                    // "over" "1" = done (the link is disabled); taskStatus is the button's text
                    sub.addProperty("taskStatus", done ? "已完成" : "去完成");
                    sub.addProperty("over", done ? "1" : "0");
                    sub.remove("check");
                }
                tasks.add(t);
            }
            return obj("userLevelInfo", obj("contributionValue", score, "levelNum", num(level, "levelNum"),
                    "maxLevelNum", c.st.config().getAsJsonArray("levels").size(), "maxValue", num(level, "maxScore"),
                    "minValue", num(level, "minScore")), "tasks", arr(tasks));
        });
        h.put("level/query-membership-notes", c -> c.st.config().get("membershipNotes"));
        h.put("level/query-user-bill", c -> c.page(mine(c.st, "scoreBills", c.user())));
    }

    static boolean taskDone(Api.Call c, JsonObject u, String check) {
        if ("realAuth".equals(check)) {
            return num(u, "authStatus") == 3;
        }
        if ("bindCard".equals(check)) {
            return u.getAsJsonArray("cards").size() > 0;
        }
        return !mine(c.st, "deliveryOrders", u).isEmpty();
    }

    /** HomeDataResp: the user's figures, banners, icons, recent orders near and the nearest sites. */
    static Object home(Api.Call c) {
        JsonObject u = c.userOrNull();
        List<JsonObject> sites = sitesNear(c);
        List<JsonObject> recent = new ArrayList<>();
        List<JsonObject> orders = c.st.list("deliveryOrders");
        for (int i = orders.size() - 1; i >= 0 && recent.size() < 5; i--) {
            JsonObject o = orders.get(i);
            JsonObject site = c.st.find("sites", "siteCode", str(o, "siteCode"));
            JsonObject owner = c.st.user(str(o, "userId"));
            String area = c.s("areaCode");
            if (area == null || area.isEmpty() || site == null || area.equals(str(site, "cityCode")) || area.equals(str(site, "areaCode"))) {
                recent.add(obj("areaName", site == null ? "" : str(site, "community"), "phone", owner == null ? "" : mask(str(owner, "phone")),
                        "subscribeTime", str(o, "orderTime"), "payTime", str(o, "orderTime"), "orderDataType", 1));
            }
        }
        JsonObject vip = u == null ? null : ServiceApi.vip(u);
        boolean upgrade = u != null && u.has("upgradeOrMedal") && u.get("upgradeOrMedal").getAsBoolean();
        if (upgrade) {
            u.addProperty("upgradeOrMedal", false);
        }
        return obj("firstPageStatistics", u == null ? null : account(c.st, u),
                "bannerList", arr(banners(c.st, "home")), "centerBannerList", arr(banners(c.st, "center")),
                "activityBannerLists", arr(banners(c.st, "activity")), "iconInfoDTOList", c.st.db.get("icons"),
                "orderList", arr(recent), "rubbishServer", vip == null ? null : pick(vip, "activateStatus", "endTime", "phone"),
                "sitePageList", arr(sites.subList(0, Math.min(3, sites.size())).stream()
                        .map(s -> pick(s, "distance", "siteAddress", "siteCode")).collect(Collectors.toList())),
                "upgradeOrMedal", upgrade);
    }
}
