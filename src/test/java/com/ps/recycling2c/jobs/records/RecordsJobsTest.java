package com.ps.recycling2c.jobs.records;

import static com.ps.recycling2c.AppTestSupport.backend;
import static com.ps.recycling2c.AppTestSupport.screenText;
import static com.ps.recycling2c.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.file.CacheManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ps.recycling2c.AppTestSupport;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.RecycleBagImagesActivity;
import com.ps.recycling2c.account.RecycleBagOrderDetailActivity;
import com.ps.recycling2c.account.bags.RecycleBagRecordsActivity;
import com.ps.recycling2c.account.recycle.UserRecycleRecordsActivity;
import com.ps.recycling2c.account.statistics.StatisticsActivity;
import com.ps.recycling2c.account.statistics.StatisticsCertificateActivity;
import com.ps.recycling2c.home.MainActivity;
import com.ps.recycling2c.util.SystemConfigManager;
import com.ps.recycling2c.webview.MedalWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

/** Records, statistics and achievement jobs, each from where the user starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // saved pictures are drawn, and decoded by the gallery, for real
public class RecordsJobsTest {

    private JsonObject saved;

    @Before
    public void signIn() throws ReflectiveOperationException {
        // ButterKnife lets the next click through once a posted task runs; a test that ends
        // first leaves clicks shut for the next one
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        AppTestSupport.agreePrivacy();
        AppTestSupport.signIn("10001", "13800138000");
        saved = backend().state().db.deepCopy();
    }

    /** The stand-in serves every test class of the run: what a test changed is put back. */
    @After
    public void restore() {
        for (String name : new String[]{"bags", "foodOrders", "users"}) {
            backend().state().db.add(name, saved.get(name));
        }
    }

    /** The window of the showing dialog that holds the view. */
    private static View shown(int viewId) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d.getWindow().getDecorView();
            }
        }
        return null;
    }

    /** Clicks the nearest clickable view around the shown text. */
    private static boolean clickText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v.performClick();
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String text(Activity a) {
        return screenText(a.getWindow().getDecorView());
    }

    @Test
    public void bagRecordsShowQuotaAndAUsedBagOpensItsOrder() {
        JsonObject bag = backend().state().find("bags", "bagCode", "B0001");
        bag.addProperty("status", 3);
        bag.addProperty("corderNo", "K202601150001");
        JsonArray pictures = new JsonArray();
        pictures.add(backend().h5Url() + "img/unrecyclable-1.png");
        backend().state().find("foodOrders", "orderNo", "K202601150001").add("unRecyclePic", pictures);
        Activity records = Robolectric.buildActivity(RecycleBagRecordsActivity.class).setup().get();
        assertTrue(waitUntil(() -> text(records).contains("B0001"), 10000));
        String screen = text(records);
        assertTrue(screen, screen.contains("21/30") && screen.contains("6/10") && screen.contains("15/20"));
        RecyclerView list = records.findViewById(R.id.recycle_bag_records_recycle_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = AppTestSupport.startNext(records);
        assertTrue(String.valueOf(detail), detail instanceof RecycleBagOrderDetailActivity);
        assertTrue(waitUntil(() -> text(detail).contains("K202601150001"), 10000));
        assertTrue(text(detail), text(detail).contains("2.5 / 1.50")); // the box: weight / income

        RecyclerView images = detail.findViewById(R.id.recycle_bag_order_detail_rv);
        assertTrue(waitUntil(() -> images.findViewHolderForAdapterPosition(0) != null, 5000));
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity viewer = AppTestSupport.startNext(detail);
        assertTrue(String.valueOf(viewer), viewer instanceof RecycleBagImagesActivity);
        assertEquals(pictures.get(0).getAsString(), viewer.getIntent().getStringArrayListExtra(RecycleBagImagesActivity.EXTRA_URL).get(0));
    }

    @Test
    public void emptyRecordListsShowTheirEmptyState() {
        AppTestSupport.signIn("10002", "13900139000");
        Activity bags = Robolectric.buildActivity(RecycleBagRecordsActivity.class).setup().get();
        assertTrue(waitUntil(() -> text(bags).contains("暂无回收袋记录"), 10000));
        assertTrue(text(bags), text(bags).contains("0/0"));
        Activity deliveries = Robolectric.buildActivity(UserRecycleRecordsActivity.class).setup().get();
        assertTrue(waitUntil(() -> text(deliveries).contains("暂无投递记录"), 10000));
    }

    @Test
    public void deliveryRecordsShowTotalsAndTheKindPanel() {
        Activity records = Robolectric.buildActivity(UserRecycleRecordsActivity.class).setup().get();
        assertTrue(waitUntil(() -> text(records).contains("2026-02-10 18:12"), 10000));
        assertEquals("2", ((TextView) records.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("8.80", ((TextView) records.findViewById(R.id.tv_ammount)).getText().toString());
        records.findViewById(R.id.get_more_data).performClick();
        AppTestSupport.settle(500);
        String panel = screenText(records.findViewById(R.id.recycle_popup_view));
        assertTrue(panel, panel.contains("纸类") && panel.contains("金属"));
    }

    @Test
    public void statisticsAreSharedAsASavedImage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity stats = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        assertTrue(waitUntil(() -> text(stats).contains("绿色小明"), 10000));
        stats.findViewById(R.id.cb_generate_btn).performClick();
        assertTrue(waitUntil(() -> shown(R.id.share_wx_button) != null, 10000));
        View panel = shown(R.id.share_wx_button);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.share_save_button).getVisibility());
        String[] saved = new File(CacheManager.getInstance().getImageDir()).list((dir, name) -> name.startsWith("statistics_data_"));
        assertEquals(1, saved.length);
        panel.findViewById(R.id.share_wx_button).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void charityCertificateOpensFromStatisticsAndIsSavedAndShared() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity stats = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        assertTrue(waitUntil(() -> text(stats).contains("爱心证书"), 10000));
        assertTrue(clickText(stats.getWindow().getDecorView(), "爱心证书"));
        Activity cert = AppTestSupport.startNext(stats);
        assertTrue(String.valueOf(cert), cert instanceof StatisticsCertificateActivity);
        String screen = text(cert);
        assertTrue(screen, screen.contains("绿色小明") && screen.contains("累计捐赠1次"));
        cert.findViewById(R.id.share_save_button).performClick();
        assertTrue(waitUntil(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()), 10000));
        cert.findViewById(R.id.share_wx_circle_button).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ordersTabOpensOnTheLatestKindAndEachTabShowsItsOrders() {
        JsonObject door = backend().state().find("foodOrders", "orderNo", "K202601150001").deepCopy();
        door.addProperty("orderNo", "K202603010009");
        door.addProperty("orderType", 2);
        door.addProperty("deliveryType", "2");
        door.addProperty("orderTime", "2026-02-01 08:00:00");
        backend().state().array("foodOrders").add(door);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_order_page).performClick();
        assertTrue(waitUntil(() -> main.findViewById(R.id.vp_main) != null, 5000));
        View orders = main.findViewById(R.id.vp_main);
        // the latest order is a delivery: the recycle tab shows the delivery records
        assertTrue(waitUntil(() -> screenText(orders).contains("体育西路8号阳光苑北门"), 10000));
        ViewPager pager = (ViewPager) orders;
        assertEquals(0, pager.getCurrentItem());

        pager.setCurrentItem(1);
        WebView page = AppTestSupport.find(pager, WebView.class);
        assertNotNull(page);
        assertTrue(String.valueOf(page.getUrl()), waitUntil(() -> String.valueOf(page.getUrl()).startsWith(backend().h5Url())
                && page.getUrl().endsWith("viewIn=app"), 5000));

        pager.setCurrentItem(3);
        assertTrue(waitUntil(() -> screenText(orders).contains("K202603010009"), 10000));
        assertTrue(clickText(orders, "K202603010009"));
        Activity detail = AppTestSupport.startNext(main);
        assertTrue(String.valueOf(detail), detail instanceof RecycleBagOrderDetailActivity);
        assertTrue(waitUntil(() -> text(detail).contains("K202603010009"), 10000));
        assertEquals(View.GONE, detail.findViewById(R.id.recycle_bag_order_detail_bagno_ll).getVisibility());
    }

    @Test
    public void medalWallOpensFromTheProfile() {
        boolean[] configured = new boolean[1]; // the server's settings, as the splash screen loads them
        new SystemConfigManager(RuntimeEnvironment.getApplication()).load(() -> configured[0] = true);
        assertTrue(waitUntil(() -> configured[0], 10000));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_profile_page).performClick();
        assertTrue(waitUntil(() -> main.findViewById(R.id.ll_user_contribution) != null, 5000));
        AppTestSupport.settle(600); // the app's click guard lets one tap through per 500 ms
        main.findViewById(R.id.ll_user_contribution).performClick(); // the medal row, as the view binding wires it
        Activity wall = Robolectric.buildActivity(MedalWebActivity.class, started(main, MedalWebActivity.class)).setup().get();
        WebView page = AppTestSupport.find(wall.getWindow().getDecorView(), WebView.class);
        assertTrue(page.getUrl(), page.getUrl().startsWith(backend().h5Url() + "h5/medal?token="));

        // the page's medal request (102, handed on by its bridge) without a medal leaves no spinner up
        AppTestSupport.settle(600); // past the app's click guard, which the page's requests pass too
        ((MedalWebActivity) wall).onNativeRequest(102, "{\"medalNum\":0}", "");
        assertFalse(LoadingUtils.isLoadingShowing());
    }

    /** The intent the activity started for the screen, passing over others (the home advertisement). */
    private static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        assertTrue(screen.getSimpleName(), waitUntil(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                found[0] = next;
            }
            return found[0] != null;
        }, 10000));
        return found[0];
    }
}
