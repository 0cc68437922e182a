/*
 * Walks the phone-recycling screens. estimate opens the brand list and taps a model, then hands
 * over to answer, which taps one checklist option per screen and asks for the price. fillOrder
 * goes on from the price page to the order form, filling it from a fixed location fix and the SMS
 * code the backend records. The order-list tests seed an order for user 10002 with seedOrder and
 * open OrderListActivity directly. The tap guard is rewound before each test and the location fix
 * cleared after it. Text helpers find and click views by exact visible text, skipping hidden
 * subtrees.
 */
package com.ps.recycling2c.jobs.service;

import static com.ps.recycling2c.AppTestSupport.backend;
import static com.ps.recycling2c.AppTestSupport.screenText;
import static com.ps.recycling2c.AppTestSupport.settle;
import static com.ps.recycling2c.AppTestSupport.signIn;
import static com.ps.recycling2c.AppTestSupport.startNext;
import static com.ps.recycling2c.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.ps.recycling2c.R;
import com.ps.recycling2c.frameworkmodule.widget.ClearEditView;
import com.google.gson.JsonParser;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.phone.OrderListActivity;
import com.ps.recycling2c.phone.PhoneRecyclingActivity;
import com.ps.recycling2c.widget.PhoneEvaluationDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Phone recycling: price estimate, selling, and the user's phone orders. */
@RunWith(RobolectricTestRunner.class)
public class PhoneRecyclingJobsTest {

    /** The tap guard is a process-wide singleton; each test is a fresh start of the app with its own clock. */
    @Before
    public void freshTapGuard() throws Exception {
        // Sets the last accepted tap to minus one interval, so a tap at clock time 0 is already a
        // full interval later.
        Field last = LoginChecker.class.getDeclaredField("lastAcceptedTime");
        last.setAccessible(true);
        last.setLong(LoginChecker.getInstance(), -LoginChecker.MIN_INTERVAL_MS);
    }

    /** The location fix set for the order form belongs to this test only. */
    @After
    public void noLocationFix() {
        // A fixed location left set would reach later tests through the static AMapLocationClient.
        AMapLocationClient.setFixedLocation(null);
    }

    @Test
    public void pickingAModelAndAnsweringTheChecklistShowsTheComputedPrice() {
        signIn("10001", "13800138000");
        // With two answers, answer expects progress of 50 on the first checklist screen and 100 on
        // the second.
        Activity price = estimate("甲 X20", "有划痕", "无法开机");
        // 1800 base, less 100 for scratches and 600 for not starting
        assertTrue(text(price), waitUntil(() -> text(price).contains("1100"), 10000));
    }

    @Test
    public void searchingForAModelLeadsToItsChecklist() {
        signIn("10001", "13800138000");
        Activity brands = Robolectric.buildActivity(PhoneRecyclingActivity.class).setup().get();
        click(brands, R.id.ll_search);
        Activity search = startNext(brands);
        ((EditText) search.findViewById(R.id.et_input)).setText("x20");
        click(search, R.id.tv_search);
        assertTrue(text(search), waitUntil(() -> text(search).contains("甲 X20"), 10000));
        assertTrue(text(search), !text(search).contains("甲 X10"));
        click(search, "甲 X20");
        Activity checklist = startNext(search);
        // Tapping the result opens the model's checklist, which starts with the screen-condition
        // question.
        assertTrue(waitUntil(() -> text(checklist).contains("屏幕状况") && text(checklist).contains("碎屏"), 10000));
    }

    @Test
    public void sellingThePhoneGivesADropOffCodeAndTheNearestMachine() {
        signIn("10001", "13800138000");
        // The condition answers here lead to the 1200 price checked on the stored order.
        Activity fill = fillOrder(estimate("甲 X10", "完好无划痕", "正常开机"), "13800138000");
        click(fill, R.id.tv_btn_order_submit);
        // Submitting is asynchronous. peek leaves the intent in place so startNext can still take
        // it.
        assertTrue(waitUntil(() -> shadowOf(fill).peekNextStartedActivity() != null, 10000));
        Activity done = startNext(fill);
        // The order is found by the recipient name fillOrder typed in.
        JsonObject order = backend().state().find("phoneOrders", "recipients", "王五");
        assertEquals("1200", order.get("price").getAsString());
        // The stored address joins the located province, city and district to the typed street.
        assertEquals("广东省广州市天河区花城大道1号", order.get("address").getAsString());
        // The result screen must show the order's send code and the nearest machine's address.
        assertTrue(text(done), waitUntil(() -> text(done).contains(order.get("sendCode").getAsString())
                && text(done).contains("天河路100号花园小区东门"), 10000));
    }

    @Test
    public void anOrderWithAnInvalidMobileIsRefused() {
        signIn("10001", "13800138000");
        Activity fill = fillOrder(estimate("甲 X20", "碎屏", "正常开机"), "13800138000");
        // The order count is taken before submitting, for the comparison at the end.
        int orders = backend().state().array("phoneOrders").size();
        field(fill, R.id.phone_owner_tel_edit_view).setText("12345");
        click(fill, R.id.tv_btn_order_submit);
        // A five-digit number fails the mobile check, and the hint toast shows instead of a
        // request.
        assertEquals(fill.getString(R.string.string_phone_hint_tip_1), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("手机号"));
        assertNull(shadowOf(fill).peekNextStartedActivity());
        // The pause gives any request that went out time to land before the count is compared.
        settle(500);
        assertEquals(orders, backend().state().array("phoneOrders").size());
    }

    @Test
    public void aLocatedCityWithoutDistrictsStillOpensTheRegionPicker() {
        signIn("10001", "13800138000");
        Activity price = estimate("甲 X10", "完好无划痕", "正常开机");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The fix names a city but leaves the district empty.
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(23.0207);
        here.setLongitude(113.7518);
        here.setProvince("广东省");
        here.setCity("东莞市");
        here.setDistrict("");
        AMapLocationClient.setFixedLocation(here);
        String getMoney = price.getString(R.string.string_phone_get_money);
        assertTrue(waitUntil(() -> text(price).contains(getMoney), 10000));
        click(price, getMoney);
        Activity fill = startNext(price);
        assertTrue(waitUntil(() -> text(fill).contains("广东省东莞市"), 10000));
        String title = fill.getString(R.string.string_phone_select_address);
        click(fill, R.id.btn_phone_owner_address_location);
        // Splitting on the title gives more than two parts only if the title appears at least
        // twice. For example, "A title B title C" splits into three parts. The -1 limit keeps a
        // trailing empty part, so a title at the very end still counts.
        assertTrue(text(fill), waitUntil(() -> text(fill).split(title, -1).length > 2, 10000));
    }

    /** The order form from the price page, the region from the location fix, the SMS code from the stand-in. */
    static Activity fillOrder(Activity price, String mobile) {
        // The form reads the location fix only with the location permissions granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(23.1321);
        here.setLongitude(113.3261);
        here.setProvince("广东省");
        here.setCity("广州市");
        here.setDistrict("天河区");
        // The fix carries a district and its adCode, so the region field is filled in full.
        here.setAdCode("440106");
        AMapLocationClient.setFixedLocation(here);
        String getMoney = price.getString(R.string.string_phone_get_money);
        assertTrue(waitUntil(() -> text(price).contains(getMoney), 10000));
        click(price, getMoney);
        Activity fill = startNext(price);
        // The region text shows that the form has applied the fix.
        assertTrue(waitUntil(() -> text(fill).contains("广东省广州市天河区"), 10000));
        field(fill, R.id.phone_owner_name_edit_view).setText("王五");
        field(fill, R.id.phone_owner_tel_edit_view).setText(mobile);
        String sms = "phoneorder:" + mobile;
        // The key joins the purpose with the mobile. Removing any old code means the wait below
        // sees only the code this request produces.
        backend().state().smsCodes.remove(sms);
        settle(LoginChecker.MIN_INTERVAL_MS); // taps closer together than this are ignored
        TextView getCode = fill.findViewById(R.id.tv_btn_get_verify_code);
        // The button must be shown, enabled and laid out, or the text click could miss it.
        assertTrue("获取验证码 shown and enabled", getCode.isShown() && getCode.isEnabled() && getCode.getWidth() > 0);
        click(fill, fill.getString(R.string.login_get_verify_code));
        assertTrue(waitUntil(() -> backend().state().smsCodes.get(sms) != null, 10000));
        // The code the backend recorded for this mobile is typed in as the user would.
        field(fill, R.id.phone_verify_code_edit_view).setText(backend().state().smsCodes.get(sms));
        field(fill, R.id.phone_owner_address_detail_edit_view).setText("花城大道1号");
        return fill;
    }

    static EditText field(Activity a, int id) {
        // ClearEditView wraps the EditText that actually holds the text.
        return ((ClearEditView) a.findViewById(id)).getEditView();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // The condition is never true, so this always waits the full 200 ms and lets posted work
        // run.
        waitUntil(() -> false, 200);
    }

    /** The price estimate from the brand list: the model, then one answer per checklist screen, to the price page. */
    static Activity estimate(String model, String... answers) {
        // The brand list loads its models first, so the test waits for the model's name before
        // tapping it.
        Activity brands = Robolectric.buildActivity(PhoneRecyclingActivity.class).setup().get();
        assertTrue(text(brands), waitUntil(() -> text(brands).contains(model), 10000));
        click(brands, model);
        return answer(startNext(brands), answers);
    }

    /** Answers the checklist screens from the first one, then asks for the price. */
    static Activity answer(Activity first, String... answers) {
        // at is the checklist page being answered. page and tap are effectively final copies, so
        // the lambdas can capture them.
        Activity at = first;
        for (int i = 0; i < answers.length; i++) {
            Activity page = at;
            String tap = answers[i];
            assertTrue(text(page), waitUntil(() -> text(page).contains(tap), 10000));
            // Progress is (i + 1) * 100 / n with integer division. With three answers it reads 33,
            // 66 and 100.
            assertEquals((i + 1) * 100 / answers.length, ((ProgressBar) page.findViewById(R.id.progress_bar)).getProgress());
            click(page, tap);
            // The last answer opens no further page; the evaluate button sits on that last page.
            if (i < answers.length - 1) {
                at = startNext(page);
            }
        }
        click(at, at.getString(R.string.string_just_evaluate));
        // The price page is taken from the intent the evaluate button started.
        Activity price = startNext(at);
        assertNotNull(price);
        return price;
    }

    @Test
    public void myPhoneOrdersShowTheirStatusSendCodeAndInspection() {
        String no = seedOrder("777", 1);
        Activity list = orders();
        // Rows show the price after "¥ ", so the seeded price picks out this order's row.
        click(list, "¥ 777");
        Activity detail = startNext(list);
        // The detail shows the order number and the send code, which seedOrder builds as "SC" plus
        // the number.
        assertTrue(text(detail), waitUntil(() -> text(detail).contains(no) && text(detail).contains("SC" + no), 10000));
        assertTrue(text(detail).contains(detail.getString(R.string.string_order_status_1)));
        // "查看更多" opens the inspection dialog, which must list the seeded cracked-screen condition.
        click(detail, "查看更多");
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PhoneEvaluationDialog
                && screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("碎屏"), 10000));
    }

    @Test
    public void cancellingAPendingOrderClosesIt() {
        String no = seedOrder("666", 1);
        Activity list = orders();
        View row = row(list, "¥ 666");
        // Cancelling asks for confirmation, and only the yes button sends the request.
        row.findViewById(R.id.tv_order_cancel_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(SimpleMsgDialog.ID_BUTTON_YES).performClick();
        assertTrue(waitUntil(() -> list.getString(R.string.string_phone_order_cancel_tip).equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Status 6 is stored on the backend, and the refreshed row shows the matching status text.
        assertEquals(6, backend().state().find("phoneOrders", "orderNo", no).get("status").getAsInt());
        assertTrue(screenText(row(list, "¥ 666")).contains(list.getString(R.string.string_phone_order_status_6)));
    }

    @Test
    public void reEvaluatingAPendingOrderKeepsItsNumberWithTheNewPrice() {
        String no = seedOrder("555", 1);
        Activity list = orders();
        // Re-evaluating restarts the checklist after confirmation; its first page is the next
        // started activity.
        row(list, "¥ 555").findViewById(R.id.tv_order_revaluation_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(SimpleMsgDialog.ID_BUTTON_YES).performClick();
        Activity fill = fillOrder(answer(startNext(list), "完好无划痕", "正常开机"), "13900139000");
        int orders = backend().state().array("phoneOrders").size();
        click(fill, R.id.tv_btn_order_submit);
        assertTrue(waitUntil(() -> shadowOf(fill).peekNextStartedActivity() != null, 10000));
        // The count is unchanged, so the order was updated in place rather than added, and it
        // keeps its number with price 900.
        assertEquals(orders, backend().state().array("phoneOrders").size());
        assertEquals("900", backend().state().find("phoneOrders", "orderNo", no).get("price").getAsString());
    }

    /** A pending order of user 10002's for 乙 Note 8, its screen marked cracked. */
    static String seedOrder(String price, int status) {
        signIn("10002", "13900139000");
        // The price and the nanoTime remainder, from 0 to 99999, go into the number so that seeded
        // orders differ.
        String no = "PT" + price + System.nanoTime() % 100000;
        // JsonParser parses leniently, which lets the seed use unquoted keys and single quotes.
        backend().state().array("phoneOrders").add(new JsonParser().parse("{orderNo:'" + no + "',userId:'10002',sendCode:'SC" + no
                + "',brandId:2,typeId:21,phoneBrand:'品牌乙',phoneType:'乙 Note 8',imageUrl:'',price:'" + price + "',status:" + status
                + ",createdTime:'2026-12-01 10:00:00',description:'请在7天内寄出手机',recipients:'李红',address:'广州',phone:'13900139000',"
                + "items:[{itemId:1,checkList:[{conditionId:103}]}]}").getAsJsonObject());
        return no;
    }

    /** The phone order list, as the app would open it (nothing in the app opens it). */
    static Activity orders() {
        Activity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // The wait ends once any row's price label is shown.
        assertTrue(waitUntil(() -> text(list).contains("¥ "), 10000));
        return list;
    }

    /** The list row showing this text. */
    static View row(Activity a, String label) {
        View v = find(a.getWindow().getDecorView(), label);
        assertNotNull(label + " in\n" + text(a), v);
        // Climbs from the matched text to the view that is a direct child of the RecyclerView,
        // which is the row itself.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    static String text(Activity a) {
        return screenText(a.getWindow().getDecorView());
    }

    /** Taps the shown view with this text, or the nearest clickable view holding it. */
    static void click(Activity a, String label) {
        click(a.getWindow().getDecorView(), label);
    }

    static void click(View root, String label) {
        // The assertion message prints the whole screen text, so a missing label can be seen.
        View v = find(root, label);
        assertNotNull(label + " in\n" + screenText(root), v);
        // Climbs to the first clickable ancestor. If none is clickable, the topmost view reached
        // gets the click.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        waitUntil(() -> false, 200);
    }

    static View find(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches on exact text only, so a label that is only part of a view's text does not
        // match.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Searches depth-first and returns the first match in child order, or null when nothing
        // visible matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
