/*
 * Feeds the app's scanner synthetic camera frames that carry a QR code and checks what each kind
 * of code leads to: a delivery and its earnings, a bag shop page or a bag binding, a kitchen-waste
 * order, or a refusal with a rescan. Setup resets the process-wide tap guard and event listeners,
 * signs in user 10001, grants camera and location permissions, registers a back camera and fixes
 * the location; teardown undoes the location and the reset. scan builds an NV21-sized frame with
 * the code drawn into its brightness plane and hands it to the reader as a preview callback.
 * Results are checked through the activities started, dialogs, toasts and the backend state.
 */
package com.ps.recycling2c.jobs.machine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.code.tool.qrcmodule.scanner.QRCodeReaderView;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ps.recycling2c.AppTestSupport;
import com.ps.recycling2c.R;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.frameworkmodule.event.EventBusHelper;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.home.MainActivity;
import com.ps.recycling2c.qrc.QrCodeActivity;
import com.ps.recycling2c.qrc.QrCodeScannerSuccessActivity;
import com.ps.recycling2c.qrc.RecycleSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Scanning a code with the app's scanner: what each kind of code leads to. */
@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest {

    @Before
    public void setUp() {
        freshProcess();
        AppTestSupport.agreePrivacy();
        AppTestSupport.signIn("10001", "13800138000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Registers one back camera at index 0, turned 90 degrees, for the scanner to open; scan
        // draws its code turned to match that orientation.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(23.1330);
        here.setLongitude(113.3250);
        AMapLocationClient.setFixedLocation(here);
    }

    @After
    public void tearDown() {
        AMapLocationClient.setFixedLocation(null);
        freshProcess();
    }

    @Test
    public void scanningAMachineDeliversAndShowsTheEarnings() {
        // Taken before scanning so the later check can compare the new balance with the old one
        // plus the earnings.
        BigDecimal before = balance();
        Activity scanner = openScanner();
        scan(scanner, "https://www.recycling.example/d?deviceId=Q20260301001");
        Activity waiting = AppTestSupport.startNext(scanner);
        assertTrue(String.valueOf(waiting), waiting instanceof QrCodeScannerSuccessActivity);
        // the machine reports the delivery done when the app next asks
        assertTrue(AppTestSupport.waitUntil(() -> shadowOf(waiting).peekNextStartedActivity() != null, 20000));
        Activity result = AppTestSupport.startNext(waiting);
        assertTrue(String.valueOf(result), result instanceof RecycleSuccessActivity);
        assertTrue(AppTestSupport.waitUntil(() -> AppTestSupport.screenText(result.getWindow().getDecorView()).contains("纸类"), 10000));
        String screen = AppTestSupport.screenText(result.getWindow().getDecorView());
        // The credited 4.10 is the sum of the two items, 3.20 and 0.90, and the contribution
        // points come last.
        assertTrue(screen, screen.contains("4.10\n纸类\n4.0\nkg\n3.20\n塑料\n1.5\nkg\n0.90\n获得贡献值 10"));
        assertEquals(before.add(new BigDecimal("4.10")), balance());

        // the result card is drawn to a picture for the share panel; WeChat is not on this device
        AppTestSupport.settle(600); // taps closer than 0.5 s count as one
        // External storage is reported mounted before sharing, so the card picture can be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        result.findViewById(R.id.recycle_share_button).performClick();
        // If the share panel never appears, the failure message is the latest toast.
        assertTrue(ShadowToast.getTextOfLatestToast(), AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wx_button).performClick();
        assertEquals(result.getString(R.string.string_share_install_wx), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanningBagCodesOpensTheBagShopOrBindsTheBag() {
        // a vending machine's bag code: the shop page for that bag
        Activity scanner = openScanner();
        // Type 2050 with bag code B0003 must open the shop page for that bag and close the
        // scanner.
        scan(scanner, "https://www.recycling.example/bag?xhgtype=2050&info=B0003");
        assertTrue(AppTestSupport.waitUntil(scanner::isFinishing, 10000));
        Intent shop = shadowOf(scanner).getNextStartedActivity();
        assertEquals(AgreementWebActivity.class.getName(), shop.getComponent().getClassName());
        assertTrue(shop.getExtras().toString(), shop.getExtras().toString().contains("h5/bag/buy?bagCode=B0003&xhg-hide-titlebar=1"));

        // a free garbage-bag code: bound to the user, who is told so
        Activity again = openScanner();
        // Type 2011 binds bag B0002 to the signed-in user; the backend record then carries that
        // user id.
        scan(again, "https://www.recycling.example/bag?xhgtype=2011&info=B0002");
        assertTrue(AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && AppTestSupport.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("回收袋已绑定到您的账户"), 10000));
        assertEquals("10001", AppTestSupport.backend().state().find("bags", "bagCode", "B0002").get("userId").getAsString());
    }

    @Test
    public void scanningAKitchenWasteCodeCreatesTheOrder() {
        int before = AppTestSupport.backend().state().list("foodOrders").size();
        Activity scanner = openScanner();
        scan(scanner, "https://www.recycling.example/kw?xhgtype=1&uid=R1&info=s1gn");
        assertTrue(AppTestSupport.waitUntil(scanner::isFinishing, 10000));
        assertEquals("创建厨余订单成功.", ShadowToast.getTextOfLatestToast());
        List<JsonObject> orders = AppTestSupport.backend().state().list("foodOrders");
        assertEquals(before + 1, orders.size());
        JsonObject created = orders.get(orders.size() - 1);
        // Joining the three fields into one string checks user, status and recycler together in a
        // single assertion.
        assertEquals("10001 1 王师傅", created.get("userId").getAsString() + " " + created.get("status").getAsString()
                + " " + created.get("recyclerName").getAsString());
    }

    @Test
    public void aWaitingKitchenWasteOrderIsCancelledFromTheOrdersTab() {
        // The order is added straight into the backend state, and the wait below reads its status
        // from this same object.
        JsonObject order = new JsonObject();
        for (String[] kv : new String[][]{{"orderNo", "K-A28"}, {"userId", "10001"}, {"orderType", "1"}, {"orderTime", "2099-01-01 08:00:00"},
                {"address", "花园小区"}, {"amount", "0.00"}, {"weight", "0"}, {"unit", "kg"}, {"status", "1"}, {"statusVal", "待回收"},
                {"deliveryType", "2"}, {"deliveryTypeDesc", "上门回收"}, {"orderWayVal", "扫码"}}) {
            order.addProperty(kv[0], kv[1]);
        }
        AppTestSupport.backend().state().array("foodOrders").add(order);
        // the list refreshes only over Wi-Fi
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is reported so that the order list refreshes.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // the orders tab on its kitchen-waste page (newest first), as route 26 opens it
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("main_page_type", 26)).setup().get();
        // The cancel button exists only once the list has loaded and the order's row is shown.
        assertTrue(AppTestSupport.waitUntil(() -> cancelButton(main) != null, 15000));
        AppTestSupport.settle(600); // taps closer than 0.5 s count as one
        cancelButton(main).performClick();
        AppTestSupport.settle(100);
        // The confirmation dialog is looked up by its owning activity, because screens left over
        // from earlier tests can open dialogs of their own.
        ownDialog(main).findViewById(SimpleMsgDialog.ID_BUTTON_YES).performClick();
        assertTrue(AppTestSupport.waitUntil(() -> "4".equals(order.get("status").getAsString()), 10000));
        assertTrue(AppTestSupport.waitUntil(() -> AppTestSupport.screenText(main.getWindow().getDecorView()).contains("K-A28\n已取消"), 10000));
    }

    /** The latest dialog over this activity (earlier tests' screens still hear the app's events). */
    private static Dialog ownDialog(Activity activity) {
        // Searches from newest to oldest, so the most recent matching dialog wins.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context c = shown.get(i).getContext();
            // Unwraps the context chain until it reaches this activity or a context that is not a
            // wrapper.
            while (c instanceof ContextWrapper && c != activity) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c == activity && shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        // No showing dialog belonging to the activity fails the test.
        throw new AssertionError("no dialog over " + activity);
    }

    /** The shown cancel button of the kitchen-waste order list's row for order K-A28. */
    private static View cancelButton(Activity main) {
        // Checks every RecyclerView on screen, since the orders tab can hold several lists and
        // only one contains the order.
        for (RecyclerView list : findAll(main.getWindow().getDecorView(), RecyclerView.class)) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View button = list.getChildAt(i).findViewById(R.id.item_order_btn_layout);
                // The button must be on screen, not only in the layout, and its row must contain
                // the order number.
                if (button != null && button.isShown() && AppTestSupport.screenText(list.getChildAt(i)).contains("K-A28")) {
                    return button;
                }
            }
        }
        return null;
    }

    @Test
    public void aCodeTheAppDoesNotKnowOffersARescan() {
        Activity scanner = openScanner();
        scan(scanner, "https://shop.example.com/item?id=7");
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = AppTestSupport.screenText(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains(scanner.getString(R.string.camera_not_recognized))
                && shown.contains(scanner.getString(R.string.string_machine_is_un_know)));
        // NO is the rescan choice; the scanner must stay open and accept a new code.
        dialog.findViewById(SimpleMsgDialog.ID_BUTTON_NO).performClick(); // rescan
        assertFalse(scanner.isFinishing());
        // the scanner takes codes again
        scan(scanner, "https://www.recycling.example/d?deviceId=Q20260301002&modelType=1");
        // The second code is recognised but refused because of its model type.
        String refused = AppTestSupport.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(refused, refused.contains(scanner.getString(R.string.camera_scan_factory_type)));
    }

    /**
     * The double-tap guard and the event listeners as a new app process has them: both are static,
     * so the last tap time and earlier tests' pages (never destroyed) would otherwise carry over.
     */
    static void freshProcess() {
        try {
            // Setting the last tap to minus MIN_INTERVAL_MS puts it a full interval before clock
            // zero, so the first tap of a test is accepted even when the clock is at zero.
            Field last = LoginChecker.class.getDeclaredField("lastAcceptedTime");
            last.setAccessible(true);
            last.setLong(LoginChecker.getInstance(), -LoginChecker.MIN_INTERVAL_MS);
            Field listeners = EventBusHelper.class.getDeclaredField("listeners");
            listeners.setAccessible(true);
            // A new empty list drops the listeners of screens from earlier tests, which are never
            // destroyed and would otherwise still receive events.
            listeners.set(EventBusHelper.getInstance(), new ArrayList<>());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static BigDecimal balance() {
        // Parsed from the string as a BigDecimal, so sums compare exactly, at a scale of two
        // decimals.
        return new BigDecimal(AppTestSupport.backend().state().user("10001").get("balance").getAsString());
    }

    /** The scanner as the home screen's scan button opens it. */
    private static Activity openScanner() {
        return Robolectric.buildActivity(QrCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QrCodeActivity.class)).setup().get();
    }

    /** The camera shows the scanner a frame with a QR code of the text in the middle. */
    private static void scan(Activity scanner, String text) {
        // The reader view found last in the tree is used.
        QRCodeReaderView reader = find(scanner.getWindow().getDecorView(), QRCodeReaderView.class);
        // the device hands the scanner its preview surface
        reader.surfaceCreated(reader.getHolder());
        // These surface callbacks open the camera and set its preview size, which the frame size
        // below depends on.
        reader.surfaceChanged(reader.getHolder(), 0, reader.getWidth(), reader.getHeight());
        Point size = reader.getCameraManager().getCameraResolution();
        int w = size.x;
        int h = size.y;
        // The length is width times height for the brightness plane plus half that again for
        // colour, as in an NV21 frame; filling it with 0xff makes a white background.
        byte[] frame = new byte[w * h * 3 / 2];
        Arrays.fill(frame, (byte) 0xff);
        // The code takes two fifths of the shorter side: for a 640x480 preview, side is 192, left
        // is 144 and top is 224.
        int side = Math.min(w, h) * 2 / 5;
        try {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            int left = (h - side) / 2;
            int top = (w - side) / 2;
            for (int row = 0; row < side; row++) {
                for (int col = 0; col < side; col++) {
                    if (code.get(col, row)) {
                        // Code row r becomes frame column top+r and code column c becomes frame
                        // row h-1-left-c, a quarter turn; in the 640x480 example the code's
                        // top-left module lands at x 224, y 335.
                        frame[(top + row) + (h - 1 - (left + col)) * w] = 0; // the landscape frame turned upright
                    }
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // The frame is decoded from the preview callback; the settle then lets the result reach
        // the screen.
        reader.onPreviewFrame(frame, null);
        AppTestSupport.settle(500);
    }

    /**
     * Returns the last match in depth-first order, or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        List<T> all = findAll(view, type);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /**
     * Collects every view of the given type in depth-first order, parents before their children,
     * including the starting view itself.
     */
    private static <T extends View> List<T> findAll(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
