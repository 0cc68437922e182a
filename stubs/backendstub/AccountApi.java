// Stand-in backend: login (SMS code it issues and checks, tokens), profile, real-name status,
// bound withdrawal accounts, balance and withdrawals, shop payments from the balance.
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static backendstub.Api.*;

final class AccountApi {

    static final String[] CARD_NAMES = {"", "银行卡", "微信", "支付宝"};

    static void register(Map<String, Handler> h) {
        // login
        h.put("user/sms", c -> {
            String phone = c.s("phone");
            sendSms(c, "login", phone);
            return obj("status", c.st.find("users", "phone", phone) == null ? "0" : "1");
        });
        h.put("user/check_phone", c -> {
            if (c.st.find("users", "phone", c.s("phone")) == null) {
                throw fail("该手机号未注册");
            }
            return null;
        });
        h.put("user/login", c -> {
            JsonObject u = c.st.find("users", "phone", c.s("phone"));
            if (u == null) {
                throw fail("该手机号未注册");
            }
            checkSms(c, "login", c.s("phone"), c.s("smsCode"));
            return userLogin(c, u);
        });
        h.put("user/register", c -> {
            String phone = c.s("phone");
            if (c.st.find("users", "phone", phone) != null) {
                throw fail("该手机号已注册");
            }
            String invite = c.s("inviteCode");
            JsonObject inviter = invite == null || invite.isEmpty() ? null : inviter(c, invite);
            checkSms(c, "login", phone, c.s("smsCode"));
            String id = String.valueOf(10000 + c.st.nextSerial());
            JsonObject u = obj("userId", id, "phone", phone, "nickName", "用户" + phone.substring(7), "headImageUrl", "{h5}img/head-" + id + ".png",
                    "realName", "", "idNo", "", "authStatus", 1, "authRemark", "", "userType", 1,
                    "inviteCode", Integer.toString(Integer.parseInt(id), 36).toUpperCase(), "invitedBy", inviter == null ? null : str(inviter, "userId"),
                    "isNew", 1, "regTime", 0, "balance", "0.00", "totalIncome", "0.00", "contributionScore", 0, "phoneDelivery", 1,
                    "blackTypes", new JsonArray(), "cityName", c.s("cityName"), "longitude", c.s("longitude"), "latitude", c.s("latitude"),
                    "medals", new JsonArray(), "cards", new JsonArray(), "deliveryAddresses", new JsonArray(),
                    "bagStats", obj("bigTotalUseCount", 0, "bigRemainUseCount", 0, "smallTotalUseCount", 0, "smallRemainUseCount", 0),
                    "wdfCard", null, "rubbishVip", null);
            c.st.array("users").add(u);
            addMessage(c, u, "1", "欢迎使用", "注册成功，开始环保回收吧", null);
            return userLogin(c, u);
        });
        h.put("user/keyLogin", c -> {
            throw fail("一键登录在此不可用，请使用验证码登录");
        });
        h.put("user/validate_login", c -> {
            JsonObject u = c.user();
            return obj("id", str(u, "userId"), "phone", str(u, "phone"), "realName", str(u, "realName"), "token", str(c.head, "token"));
        });
        h.put("user/logout", c -> {
            c.user();
            c.st.tokens.remove(str(c.head, "token"));
            return null;
        });
        h.put("user/check-user-invite-code", c -> obj("phoneInviteCode", str(inviter(c, c.s("phoneInviteCode")), "inviteCode")));

        // profile
        h.put("userinfo/query-user-info", c -> account(c.st, c.user()));
        h.put("userinfo/query-user-base-info", c -> account(c.st, c.user()));
        h.put("userinfo/modify-user-nickname", c -> {
            String name = c.s("nickName");
            if (name == null || name.trim().isEmpty() || name.length() > 16) {
                throw fail("昵称需为1到16个字符");
            }
            c.user().addProperty("nickName", name.trim());
            return null;
        });
        h.put("userinfo/upload-head-img", c -> {
            JsonObject u = c.user();
            String url = upload(c, "head");
            u.addProperty("headImageUrl", url);
            return obj("url", url);
        });
        h.put("system/upload-image", c -> obj("url", upload(c, "upload")));
        h.put("userinfo/logoutAccount", c -> {
            JsonObject u = c.user();
            if (money(u, "balance").signum() > 0) {
                throw fail("账户余额未提现，暂不能注销");
            }
            c.st.array("users").remove(u);
            c.st.tokens.values().removeIf(id -> id.equals(str(u, "userId")));
            return null;
        });
        h.put("userinfo/query-user-delivery-data", c -> statistics(c, c.user()));
        h.put("userinfo/change-phone-delivery", c -> {
            int mark = c.i("switchMark", 0);
            if (mark != 1 && mark != 2) {
                throw fail("参数错误");
            }
            c.user().addProperty("phoneDelivery", mark);
            return null;
        });

        // real-name status: 1 none, 2 under review, 3 passed, 4 refused
        h.put("userinfo/query-user-real-auth-info", c -> pick(c.user(), "authStatus", "authRemark", "realName"));
        h.put("userinfo/user-real-auth", c -> {
            JsonObject u = c.user();
            String name = c.s("real_name");
            String id = c.s("id_no");
            if (name == null || name.trim().isEmpty() || id == null || !id.matches("\\d{17}[\\dXx]")) {
                throw fail("姓名或身份证号不正确");
            }
            u.addProperty("realName", name.trim());
            u.addProperty("idNo", id.substring(0, 4) + "**********" + id.substring(14));
            u.addProperty("authStatus", 3);
            return "认证成功";
        });
        h.put("userinfo/user-real-auth-apply", c -> {
            JsonObject u = c.user();
            if (c.s("idCardFront") == null || c.s("idCardHand") == null || c.s("realName") == null) {
                throw fail("请上传身份证照片");
            }
            u.addProperty("realName", c.s("realName"));
            u.addProperty("idCardHand", c.s("idCardHand"));
            u.addProperty("idCardFront", c.s("idCardFront"));
            u.addProperty("authStatus", 2);
            return 2;
        });
        h.put("userinfo/re-auth-user-info", c -> {
            JsonObject u = c.user();
            u.addProperty("authStatus", 1);
            u.addProperty("authRemark", "");
            return null;
        });

        // withdrawal accounts: type 1 bank card, 2 WeChat, 3 Alipay
        h.put("bindcard/query-all-list", c -> {
            JsonObject u = c.user();
            List<JsonObject> list = new ArrayList<>();
            for (int type = 1; type <= 3; type++) {
                JsonObject card = card(u, type);
                list.add(obj("type", type, "name", CARD_NAMES[type], "isOpen", "1", "bind", card != null, "valid", true,
                        "number", card == null ? "" : str(card, "number"), "title", card == null ? "" : str(card, "title")));
            }
            return obj("payMethodList", arr(list));
        });
        h.put("bindcard/bind-wx", c -> bind(c, 2, c.s("openId"), c.s("nickName")));
        h.put("bindcard/bind-ali", c -> bind(c, 3, c.s("aliUserId"), c.s("alipayInfo")));
        // the signed authorisation request the Alipay SDK takes (which is not available here)
        h.put("ali/query-auth-info", c -> obj("infoStr", "apiname=com.alipay.account.auth&target_id=" + str(c.user(), "userId")));
        h.put("bindcard/getbankname", c -> obj("bankName", bankName(c, c.s("bankNo"))));
        h.put("bindcard/sms", c -> {
            sendSms(c, "bindcard", str(c.user(), "phone"));
            return null;
        });
        h.put("bindcard", c -> {
            JsonObject u = c.user();
            String no = c.s("debitCardNo");
            if (no == null || !no.matches("\\d{12,19}")) {
                throw fail("银行卡号不正确");
            }
            // four-element check: card, name, ID number and phone must belong together
            // (a verified user sends the name and masked ID number the server gave the app)
            boolean verified = num(u, "authStatus") == 3;
            if (c.s("name") == null || c.s("name").isEmpty() || c.s("phone") == null || !c.s("phone").matches("1\\d{10}")
                    || (verified ? !c.s("name").equals(str(u, "realName")) : c.s("idCardNo") == null || !c.s("idCardNo").matches("\\d{17}[\\dXx]|\\d{15}"))) {
                throw fail("银行卡四要素校验未通过");
            }
            checkSms(c, "bindcard", str(u, "phone"), c.s("smsCode"));
            if (num(u, "authStatus") != 3 && c.s("name") != null) {
                u.addProperty("realName", c.s("name"));
            }
            return bind(c, 1, no, bankName(c, no));
        });
        h.put("bindcard/unbindcard", c -> {
            JsonObject u = c.user();
            int type = c.i("type", 0);
            for (Iterator<JsonElement> it = u.getAsJsonArray("cards").iterator(); it.hasNext(); ) {
                if (num(it.next().getAsJsonObject(), "type") == type) {
                    it.remove();
                    return null;
                }
            }
            throw fail("未绑定该账户");
        });

        // balance
        h.put("account/withdraw/query-app-withdraw-config", c -> c.st.config().get("withdrawConfig"));
        h.put("account/withdraw/sms", c -> {
            sendSms(c, "withdraw", str(c.user(), "phone"));
            return null;
        });
        h.put("account/withdraw", c -> {
            JsonObject u = c.user();
            BigDecimal amount = new BigDecimal(c.s("amount") == null || c.s("amount").isEmpty() ? "0" : c.s("amount"));
            JsonObject conf = c.st.config();
            // the minimum: the single-withdrawal limit (the app's too), waived to 0.01 by the privilege
            BigDecimal min = c.i("isUsePrivilege", 0) == 1 ? new BigDecimal("0.01")
                    : money(conf.getAsJsonObject("withdrawConfig"), "withdrawMinLimit").max(money(conf.getAsJsonObject("sysConfig"), "withdraw_single_amount_limit"));
            if (amount.compareTo(min) < 0) {
                throw fail("提现金额低于最低限额");
            }
            JsonObject card = card(u, c.i("type", 0));
            if (card == null) {
                throw fail("请先绑定提现账户");
            }
            String today = now().substring(0, 10);
            long times = mine(c.st, "balanceRecords", u).stream()
                    .filter(r -> "withdraw".equals(str(r, "bizType")) && str(r, "bizTime").startsWith(today)).count();
            if (times >= num(conf.getAsJsonObject("sysConfig"), "withdraw_day_time_limit")) {
                throw fail("今日提现次数已用完");
            }
            checkSms(c, "withdraw", str(u, "phone"), c.s("smsCode"));
            debit(c, u, amount, "提现到" + CARD_NAMES[num(card, "type")], "withdraw");
            return null;
        });
        h.put("account/query-balance-list", c -> {
            List<JsonObject> list = mine(c.st, "balanceRecords", c.user());
            list.sort((a, b) -> str(b, "bizTime").compareTo(str(a, "bizTime")));
            return c.page(list);
        });

        // shops: pay from the balance
        h.put("store/query-store-info", c -> {
            JsonObject s = c.st.find("stores", "storeId", String.valueOf(c.i("storeId", -1)));
            if (s == null) {
                throw fail("商户不存在");
            }
            return pick(s, "name");
        });
        h.put("store/order/sms", c -> {
            sendSms(c, "store", str(c.user(), "phone"));
            return null;
        });
        h.put("store/order/submit", c -> {
            JsonObject u = c.user();
            JsonObject s = c.st.find("stores", "storeId", String.valueOf(c.i("storeId", -1)));
            if (s == null) {
                throw fail("商户不存在");
            }
            checkSms(c, "store", str(u, "phone"), c.s("smsCode"));
            BigDecimal amount = new BigDecimal(c.s("amount") == null || c.s("amount").isEmpty() ? "0" : c.s("amount"));
            debit(c, u, amount, "付款给" + str(s, "name"), "store");
            c.st.array("storeOrders").add(obj("userId", str(u, "userId"), "storeId", num(s, "storeId"), "amount", fmt(amount), "time", now()));
            return null;
        });
    }

    static JsonObject inviter(Api.Call c, String code) {
        JsonObject u = code == null ? null : code.length() == 11 ? c.st.find("users", "phone", code) : c.st.find("users", "inviteCode", code.toUpperCase());
        if (u == null) {
            throw fail("邀请码不存在");
        }
        return u;
    }

    static String upload(Api.Call c, String kind) {
        if (c.raw.length == 0) {
            throw fail("请选择图片");
        }
        return "{h5}img/" + kind + "-" + c.st.nextSerial() + ".png";
    }

    static JsonObject card(JsonObject u, int type) {
        for (JsonElement e : u.getAsJsonArray("cards")) {
            if (num(e.getAsJsonObject(), "type") == type) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static Object bind(Api.Call c, int type, String number, String title) {
        JsonObject u = c.user();
        if (number == null || number.isEmpty()) {
            throw fail("账户信息不完整");
        }
        JsonObject old = card(u, type);
        if (old != null) {
            u.getAsJsonArray("cards").remove(old);
        }
        u.getAsJsonArray("cards").add(obj("type", type, "name", CARD_NAMES[type], "number", number, "title", title == null ? "" : title));
        return null;
    }

    static String bankName(Api.Call c, String no) {
        for (JsonElement e : c.st.config().getAsJsonArray("banks")) {
            if (no != null && no.startsWith(str(e.getAsJsonObject(), "bin"))) {
                return str(e.getAsJsonObject(), "bankName");
            }
        }
        throw fail("暂不支持该银行卡");
    }

    /** StatisticsBean: the user's totals per kind of recyclable, from their delivery orders. */
    static JsonObject statistics(Api.Call c, JsonObject u) {
        List<JsonObject> orders = mine(c.st, "deliveryOrders", u);
        Map<String, JsonObject> kinds = new java.util.LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal weight = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            for (JsonElement e : o.getAsJsonArray("details")) {
                JsonObject d = e.getAsJsonObject();
                JsonObject k = kinds.computeIfAbsent(str(d, "resourceName"), n -> obj("recycleType", n, "unit", str(d, "unit"),
                        "num", "0", "totalAmount", "0", "iconUrl", "{h5}img/kind-" + str(d, "resourceType") + ".png"));
                k.addProperty("num", new BigDecimal(str(k, "num")).add(money(d, "weight")).toPlainString());
                k.addProperty("totalAmount", fmt(money(k, "totalAmount").add(money(d, "amount"))));
                total = total.add(money(d, "amount"));
                weight = weight.add(money(d, "weight"));
            }
        }
        String carbon = fmt(weight.multiply(new BigDecimal("0.5")));
        return obj("headImageUrl", str(u, "headImageUrl"), "nickName", str(u, "nickName"), "regDuration", String.valueOf(num(u, "regTime")),
                "recycleNum", String.valueOf(orders.size()), "amount", fmt(total), "carbon", carbon,
                "achievementList", arr(List.of(obj("desc", "累计投递", "num", String.valueOf(orders.size()), "unit", "次"),
                        obj("desc", "减少碳排放", "num", carbon, "unit", "kg"))),
                "xhgAchievementList", new JsonArray(), "recycleDataList", arr(new ArrayList<>(kinds.values())),
                "welfareNum", String.valueOf(u.getAsJsonArray("medals").size()), "welfareValue", total.doubleValue(),
                "showLoveCertificate", orders.isEmpty() ? 0 : 1, "qrLoveCertificate", "{h5}h5/certificate/" + str(u, "userId"));
    }
}
