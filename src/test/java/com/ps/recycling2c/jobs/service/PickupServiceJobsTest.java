/*
 * Robolectric tests that drive the pick-up service screens (the service page, its address editor,
 * the purchase records and the home card) against an in-process backend. The tests read and change
 * that backend's JSON state directly, through backend().state(), so each test that alters a user
 * puts the old value back afterwards. open() builds the service page from the signed-in user's
 * rubbishVip entry and keeps its controller in shown, so a test can later drive the page's
 * lifecycle. click() and yes() wait LoginChecker.MIN_INTERVAL_MS before each tap, because taps
 * closer together than that are dropped.
 */
package com.ps.recycling2c.jobs.service;

import static com.ps.recycling2c.AppTestSupport.backend;
import static com.ps.recycling2c.AppTestSupport.screenText;
import static com.ps.recycling2c.AppTestSupport.settle;
import static com.ps.recycling2c.AppTestSupport.signIn;
import static com.ps.recycling2c.AppTestSupport.startNext;
import static com.ps.recycling2c.AppTestSupport.waitUntil;
import static com.ps.recycling2c.jobs.service.PhoneRecyclingJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;
import android.content.Intent;

import com.google.gson.Gson;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ps.recycling2c.AppTestSupport;
import com.ps.recycling2c.home.MainActivity;
import com.ps.recycling2c.R;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.bean.req.CreateRubbishOrderReq;
import com.ps.recycling2c.bean.resp.InsteadRubbishShowResp;
import com.ps.recycling2c.throwrubbish.activity.GarbageDisposalMainActivity;
import com.ps.recycling2c.throwrubbish.activity.RubbishAddressEditActivity;
import com.ps.recycling2c.util.LocationResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The door-to-door garbage pick-up service. */
@RunWith(RobolectricTestRunner.class)
public class PickupServiceJobsTest {

    @Before
    public void freshTapGuard() throws Exception {
        new PhoneRecyclingJobsTest().freshTapGuard();
    }

    @Test
    public void myPickUpServiceShowsItsStatusAddressAndOffers() {
        // User 10001 has a rubbishVip object in the backend state, so open() passes a service
        // summary with hasRubbishServer set to true.
        signIn("10001", "13800138000");
        Activity main = open("10001");
        // The page fills in its data asynchronously, so the test polls for up to 10 s. The current
        // screen text is the failure message.
        assertTrue(text(main), waitUntil(() -> text(main).contains("上门收垃圾单次"), 10000));
        String screen = text(main);
        // The address appears as community - building - unit - house number. The offer list has to
        // include the monthly card at ￥19.9.
        assertTrue(screen, screen.contains("代扔VIP:2026-12-31") && screen.contains("已开始") && screen.contains("花园小区 - 3 - 1 - 502")
                && screen.contains("上门收垃圾月卡") && screen.contains("￥19.9"));
    }

    @Test
    public void buyingAVipServiceDeductsCoinsAndLeavesTheUnpaidRemainderUnconfirmed() {
        signIn("10001", "13800138000");
        // This is the live backend object, not a copy, so the balance change below is what the
        // backend sees when it prices the order.
        JsonObject user = backend().state().user("10001");
        // Keeps the original balance so that the finally block can put it back for later tests.
        JsonElement balance = user.get("balance");
        // With a balance of 5.00, the 19.9 offer is shown as 19.9 − 5.0 = 14.9 to pay, plus the
        // 5.0 deduction.
        user.addProperty("balance", "5.00");
        try {
            Activity main = open("10001");
            assertTrue(waitUntil(() -> text(main).contains("(5.0环保金抵扣)"), 10000));
            assertTrue(text(main), text(main).contains("立即以14.9 元购买"));
            // New orders are appended to the end of the array, so the count taken before the
            // purchase becomes the index of the new order.
            int orders = backend().state().array("rubbishOrders").size();
            click(main, R.id.submit_btn);
            yes("确认购买？");
            assertTrue(waitUntil(() -> backend().state().array("rubbishOrders").size() > orders, 10000));
            JsonObject order = backend().state().array("rubbishOrders").get(orders).getAsJsonObject();
            assertEquals("unpaid", order.get("status").getAsString());
            assertEquals("5.00", order.get("greenAmount").getAsString());
            // The order splits the 19.90 price into 5.00 of balance and 14.90 still to pay, and it
            // stays unpaid.
            assertEquals("14.90", order.get("amount").getAsString());
            // WeChat completes no payment here; back in the app the purchase check finds the end time unmoved
            shown.pause().stop(); // off to WeChat
            settle(1000);
            shown.restart().resume();
            settle(2000);
            // The VIP end time still holds its stored value, so returning to the page added no
            // service time.
            assertEquals("1798732799000", backend().state().user("10001").getAsJsonObject("rubbishVip").get("endTime").getAsString());
            Dialog result = ShadowDialog.getLatestDialog();
            // The test passes if no dialog was shown at all, or if the latest dialog does not
            // report success.
            assertTrue(result == null || !screenText(result.getWindow().getDecorView()).contains("购买成功"));
        } finally {
            // Runs even when an assertion fails, so the shared user 10001 keeps its original
            // balance.
            user.add("balance", balance);
        }
    }

    @Test
    public void editingMyPickUpAddressSavesIt() {
        signIn("10001", "13800138000");
        Activity main = open("10001");
        assertTrue(waitUntil(() -> text(main).contains("花园小区 - 3 - 1 - 502"), 10000));
        // Tapping the address text opens the address editor, which startNext returns.
        PhoneRecyclingJobsTest.click(main, "花园小区 - 3 - 1 - 502");
        Activity edit = startNext(main);
        // The editor is pre-filled with the stored house number.
        assertEquals("502", ((EditText) edit.findViewById(R.id.house_number_tv)).getText().toString());
        ((EditText) edit.findViewById(R.id.house_number_tv)).setText("");
        // An empty house number is refused with a toast before any save happens.
        click(edit, R.id.submit_btn);
        assertEquals("请输入门牌号", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.house_number_tv)).setText("808");
        click(edit, R.id.submit_btn);
        // The toast is matched exactly, including its trailing full stop.
        assertTrue(waitUntil(() -> "修改成功.".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("808", backend().state().user("10001").getAsJsonObject("rubbishVip").get("houseNum").getAsString());
        // Puts the seeded house number back for the other tests. This is not in a finally block,
        // so a failed assertion above leaves 808 in place.
        backend().state().user("10001").getAsJsonObject("rubbishVip").addProperty("houseNum", "502");
    }

    @Test
    public void myPurchaseRecordsAreListed() {
        signIn("10001", "13800138000");
        Activity main = open("10001");
        // The records button can only be tapped once the page has loaded.
        assertTrue(waitUntil(() -> text(main).contains("开通记录"), 10000));
        click(main, R.id.vip_active_record_btn);
        Activity records = startNext(main);
        assertTrue(text(records), waitUntil(() -> text(records).contains("2026-01-01 09:00:00"), 10000));
        assertTrue(text(records), text(records).contains("开通价格：19.9元")); // 14.90 paid and 5.00 of balance
    }

    @Test
    public void aCommunityUserAppliesToOpenThePickUp() {
        signIn("10002", "13900139000");
        JsonObject user = backend().state().user("10002");
        try {
            // the home card of a user near 花园小区, whose site offers the service, asks to open it
            Activity main = startNext(tapHomeCard("申请开通"));
            assertTrue(text(main), waitUntil(() -> text(main).contains("花园小区"), 10000));
            click(main, R.id.open_active_btn);
            Activity apply = startNext(main);
            // In apply mode the shared submit button reads 开通 instead of a purchase price.
            assertEquals("开通", ((TextView) apply.findViewById(R.id.submit_btn)).getText().toString());
            click(apply, R.id.submit_btn);
            // Missing fields are checked building number first, so submitting an empty form shows
            // the building number toast.
            assertEquals("请输入楼号.", ShadowToast.getTextOfLatestToast());
            ((EditText) apply.findViewById(R.id.floor_tv)).setText("5");
            ((EditText) apply.findViewById(R.id.unit_tv)).setText("2");
            ((EditText) apply.findViewById(R.id.house_number_tv)).setText("301");
            // The community is picked from a dialog and cannot be typed, so the test waits for the
            // dialog titled 小区选择.
            click(apply, R.id.residential_tv);
            assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("小区选择"), 10000));
            // Picks 花园小区 inside the dialog's own view tree, not the activity's.
            PhoneRecyclingJobsTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "花园小区");
            click(apply, R.id.submit_btn);
            assertTrue(waitUntil(() -> "开通成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
            // The backend writes the new rubbishVip onto the same user object, so it can be read
            // here without fetching again.
            JsonObject vip = user.getAsJsonObject("rubbishVip");
            assertEquals(2, vip.get("level").getAsInt());
            assertEquals("花园小区", vip.get("community").getAsString());
            assertEquals("301", vip.get("houseNum").getAsString());
            assertEquals("S1001", vip.get("serverId").getAsString());
        } finally {
            // Resets user 10002 to having no service. open() treats only a JSON object as a
            // service, so JsonNull reads as none.
            user.add("rubbishVip", JsonNull.INSTANCE);
        }
    }

    @Test
    public void aCommunityUserCallsACollectorFromTheHomeCard() {
        signIn("10002", "13900139000");
        JsonObject user = backend().state().user("10002");
        // Seeds a level-2 community service with urgent 0. The lenient Gson parser accepts the
        // unquoted keys and single-quoted strings.
        user.add("rubbishVip", new JsonParser().parse("{id:9002,prodName:'社区上门服务',level:2,phone:'13900139000',remaining:0,"
                + "activateStatus:1,urgent:0,community:'花园小区',buildNum:'5',apartmentNum:'2',houseNum:'301',serverId:'S1001',endTime:''}"));
        try {
            Activity home = tapHomeCard("呼叫上门");
            yes("是否呼叫上门？");
            assertTrue(waitUntil(() -> "呼叫成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
            // A confirmed call sets urgent from 0 to 1 on the user's service entry.
            assertEquals(1, user.getAsJsonObject("rubbishVip").get("urgent").getAsInt());
            // After the call the home card text changes to 已呼叫.
            assertTrue(text(home), waitUntil(() -> text(home).contains("已呼叫"), 10000));
        } finally {
            user.add("rubbishVip", JsonNull.INSTANCE);
        }
    }

    @Test
    public void theVipPageOpensWithoutALocationFix() {
        signIn("10001", "13800138000");
        // Removes the stored location, so the page has no location fix to send with its requests.
        SpUtil.putObject(RuntimeEnvironment.getApplication(), "PREF_LOCATION_DATA_KEY", null);
        JsonObject show = new JsonObject();
        show.addProperty("rubbishType", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GarbageDisposalMainActivity.class)
                .putExtra("INTENT_DATA_KEY", new Gson().fromJson(show, InsteadRubbishShowResp.class));
        Robolectric.buildActivity(GarbageDisposalMainActivity.class, intent).setup();
        // setup() runs create, start and resume. The page has to survive this and show the
        // location error toast.
        assertEquals("请求参数异常（定位数据异常）.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAddressPageOfAPurchaseOpensWithNoStoredBalance() {
        signIn("10001", "13800138000");
        locatedNearGardenEstate();
        // With no stored coin balance there is no deduction, so the button shows the full 19.9.
        SpUtil.remove2("PREF_CURRENT_COIN");
        CreateRubbishOrderReq order = new CreateRubbishOrderReq();
        order.setOrderPrice("19.9");
        order.setLevel(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RubbishAddressEditActivity.class)
                .putExtra("INTENT_ORDER_KEY", order);
        Activity edit = Robolectric.buildActivity(RubbishAddressEditActivity.class, intent).setup().get();
        // Same label format as the discounted case, but with the full price.
        assertEquals("立即以19.9 元购买", ((TextView) edit.findViewById(R.id.submit_btn)).getText().toString());
    }

    /** Home at 花园小区, once its pick-up card shows this button, which is then tapped. */
    static Activity tapHomeCard(String button) {
        // Accepts the privacy prompt before MainActivity is built.
        AppTestSupport.agreePrivacy();
        locatedNearGardenEstate();
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home card is given up to 15 s to show the button, longer than the 10 s the page
        // waits use.
        assertTrue(text(home), waitUntil(() -> text(home).contains(button), 15000));
        // Waits out the minimum tap interval so this tap is not dropped after an earlier one.
        settle(LoginChecker.MIN_INTERVAL_MS);
        PhoneRecyclingJobsTest.click(home, button);
        return home;
    }

    static void click(Activity a, int id) {
        settle(LoginChecker.MIN_INTERVAL_MS); // taps closer together than this are ignored
        a.findViewById(id).performClick();
        // Lets the work posted by the click run before the caller checks the result.
        settle(200);
    }

    /** Answers yes in the shown dialog asking this. */
    static void yes(String question) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails with the dialog's string form ("null" when no dialog exists) unless the latest
        // dialog is showing and contains the question.
        assertTrue(String.valueOf(d), d != null && d.isShowing() && screenText(d.getWindow().getDecorView()).contains(question));
        settle(LoginChecker.MIN_INTERVAL_MS);
        d.findViewById(SimpleMsgDialog.ID_BUTTON_YES).performClick();
        settle(200);
    }

    /** The service page last opened. */
    static ActivityController<GarbageDisposalMainActivity> shown;

    /** The last location fix the app keeps, beside the 花园小区 machine. */
    static void locatedNearGardenEstate() {
        LocationResult here = new LocationResult();
        here.lat = "23.1321";
        here.lon = "113.3261";
        here.areaCode = "440106";
        // Stored under the same preference key that the service page reads its location from;
        // clearing this key triggers the location error test.
        SpUtil.putObject(RuntimeEnvironment.getApplication(), "PREF_LOCATION_DATA_KEY", here);
    }

    /** The service page as the home card opens it, with the service summary the home screen was served. */
    static Activity open(String userId) {
        locatedNearGardenEstate();
        // A user whose rubbishVip is JsonNull gets a null vip, which means the page is opened with
        // no service.
        JsonObject vip = backend().state().user(userId).get("rubbishVip").isJsonObject()
                ? backend().state().user(userId).getAsJsonObject("rubbishVip") : null;
        JsonObject show = new JsonObject();
        if (vip != null) {
            JsonObject server = new JsonObject();
            // Copies only these three fields into rubbishServer. For user 10001 these include the
            // activateStatus and endTime the page shows.
            for (String k : new String[]{"activateStatus", "endTime", "phone"}) {
                server.add(k, vip.get(k));
            }
            show.add("rubbishServer", server);
            // urgent and level become rubbishUrgent and rubbishType in the summary.
            show.addProperty("rubbishUrgent", vip.get("urgent").getAsInt());
            show.addProperty("rubbishType", vip.get("level").getAsInt());
        }
        show.addProperty("hasRubbishServer", vip != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GarbageDisposalMainActivity.class)
                .putExtra("INTENT_DATA_KEY", new Gson().fromJson(show, InsteadRubbishShowResp.class));
        // setup() runs the page up to resumed. The controller is kept so the page's lifecycle can
        // be driven later.
        shown = Robolectric.buildActivity(GarbageDisposalMainActivity.class, intent).setup();
        return shown.get();
    }
}
