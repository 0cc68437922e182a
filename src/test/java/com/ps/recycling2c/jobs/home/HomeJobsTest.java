package com.ps.recycling2c.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.ellaza.ads.base.network.sample.NetworkSettings;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.ps.recycling2c.AppTestSupport;
import com.ps.recycling2c.R;
import com.ps.recycling2c.widget.radiobtn.TabRadioButton;
import com.ps.recycling2c.account.SubSettingActivity;
import com.ps.recycling2c.bean.resp.AdvertiseResp;
import com.ps.recycling2c.bean.resp.HomeDataResp;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.frameworkmodule.base.BaseHomeFragment;
import com.ps.recycling2c.frameworkmodule.helper.ServiceUrlConfig;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.home.HomeAdvertisementActivity;
import com.ps.recycling2c.home.MainActivity;
import com.ps.recycling2c.home.fragment.DiscoverFragment2;
import com.ps.recycling2c.home.fragment.HomeFragment;
import com.ps.recycling2c.home.fragment.OrderFragment;
import com.ps.recycling2c.home.fragment.ProfileFragment;
import com.ps.recycling2c.lbs.AddressSelectedActivity;
import com.ps.recycling2c.lbs.MyAddressActivity;
import com.ps.recycling2c.login.ui.CheckPhoneActivity;
import com.ps.recycling2c.login.manager.UserSession;
import com.ps.recycling2c.phone.PhoneRecyclingActivity;
import com.ps.recycling2c.splash.SplashActivity;
import com.ps.recycling2c.throwrubbish.activity.GarbageDisposalMainActivity;
import com.ps.recycling2c.util.HostConfigDialogUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import urlmapping.UrlMappingConfig;

/** Home screen jobs: dashboard, tabs, location, door-to-door, pick-up, pop-ups, update, ads, server switch. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private final JsonObject version = AppTestSupport.backend().state().db.getAsJsonObject("version");
    private final JsonObject savedVersion = version.deepCopy();

    @After
    public void restore() {
        for (String k : savedVersion.keySet()) {
            version.add(k, savedVersion.get(k));
        }
        AMapLocationClient.setFixedLocation(null);
    }

    /**
     * The app's double-tap guard and ButterKnife's click debounce are static: a test that ends
     * before the main looper re-enables clicks would leave the next test's clicks ignored.
     */
    @Before
    public void freshTapGuards() {
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setField(LoginChecker.getInstance(), "lastAcceptedTime", -LoginChecker.MIN_INTERVAL_MS);
    }

    /** A tap after the app's double-tap guard interval. */
    private static void tap(View v) {
        AppTestSupport.settle(LoginChecker.MIN_INTERVAL_MS + 100);
        v.performClick();
    }

    /** A signed-in user at the stand-in's Tianhe location opens the home screen. */
    private static MainActivity home(String userId, String phone) {
        AppTestSupport.agreePrivacy();
        AppTestSupport.signIn(userId, phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(23.1322);
        here.setLongitude(113.3262);
        here.setAdCode("440106");
        here.setCityCode("020");
        here.setCity("广州市");
        here.setDistrict("天河区");
        here.setPoiName("花园小区");
        here.setAddress("天河路100号");
        AMapLocationClient.setFixedLocation(here);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        AppTestSupport.settle(500);
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The next started activity, past the home pop-up campaign (the dashboard and red packet tests check it). */
    private static Intent next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        i = i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i != null && i.getComponent().getClassName().equals(HomeAdvertisementActivity.class.getName()) ? next(a) : i;
    }

    private static Fragment shownTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseHomeFragment && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void dashboardShowsTheUsersAccountMachineAndMessages() {
        MainActivity main = home("10001", "13800138000");
        View root = main.getWindow().getDecorView();
        assertTrue(AppTestSupport.waitUntil(() -> "25.60".equals(text(main, R.id.tv_current_amount))
                && AppTestSupport.screenText(root).contains("阳光苑"), 15000));
        assertTrue(AppTestSupport.waitUntil(() -> text(main, R.id.tv_distance).contains("100m"), 10000));
        assertEquals("东门", text(main, R.id.tv_area));
        assertEquals("花园小区", text(main, R.id.iv_home_dog_head));
        assertEquals("86.40", text(main, R.id.tv_total));
        assertEquals(View.VISIBLE, main.findViewById(R.id.bv_sub_banner).getVisibility());
        assertEquals("查看代扔状态", text(main, R.id.instead_rabbit_btn)); // the VIP pick-up card
        // the stand-in's campaign pops up over home once
        Intent pop = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeAdvertisementActivity.class.getName(), pop.getComponent().getClassName());
        assertEquals("春季回收季", ((AdvertiseResp) pop.getSerializableExtra("ad_info")).getTitle());
        // the top banner turns through the two home banners; a tap on a banner opens its page
        ViewPager top = AppTestSupport.find(main.findViewById(R.id.home_banner_view), ViewPager.class);
        assertEquals(2, top.getAdapter().getCount());
        tap(top.getChildAt(0));
        assertEquals(ServiceUrlConfig.getH5Url() + "h5/activity/clothes", shadowOf(main).getNextStartedActivity().getStringExtra("Web_Url"));
        tap(AppTestSupport.find(main.findViewById(R.id.bv_sub_banner), ViewPager.class).getChildAt(0));
        assertEquals(ServiceUrlConfig.getH5Url() + "h5/invite", shadowOf(main).getNextStartedActivity().getStringExtra("Web_Url"));
    }

    @Test
    public void bottomTabsSwitchSectionsAndTheMallOpensItsPage() {
        MainActivity main = home("10001", "13800138000");
        assertTrue("the home tab starts checked", ((TabRadioButton) main.findViewById(R.id.rb_main_page)).isChecked());
        int[] tabs = {R.id.rb_discover_page, R.id.rb_order_page, R.id.rb_profile_page, R.id.rb_main_page};
        Class<?>[] shown = {DiscoverFragment2.class, OrderFragment.class, ProfileFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tap(main.findViewById(tabs[i]));
            AppTestSupport.settle(200);
            assertTrue(String.valueOf(shownTab(main)), shown[i].isInstance(shownTab(main)));
        }
        tap(main.findViewById(R.id.rb_mall_page));
        Intent mall = next(main);
        assertEquals(AgreementWebActivity.class.getName(), mall.getComponent().getClassName());
        assertTrue(mall.getStringExtra("Web_Url").startsWith(ServiceUrlConfig.getH5Url() + "mall4h5/"));

        // Orders need a login: a signed-out tap asks for the phone number instead.
        UserSession.getInstance().logoutAndClearCache(main);
        tap(main.findViewById(R.id.rb_order_page));
        assertEquals(CheckPhoneActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void homeIconsOpenTheScannerAndThePhonePriceScreen() {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        MainActivity main = home("10001", "13800138000");
        GridView icons = main.findViewById(R.id.gv_home_icon_content);
        assertTrue(AppTestSupport.waitUntil(() -> icons.getAdapter() != null && icons.getAdapter().getCount() == 4
                && "扫码投递".equals(((HomeDataResp.IconInfoDTOList) icons.getAdapter().getItem(0)).getName()), 15000));
        assertEquals(View.VISIBLE, icons.getVisibility());
        String[] opens = {"com.ps.recycling2c.qrc.QrCodeActivity", PhoneRecyclingActivity.class.getName()};
        for (int i = 0; i < opens.length; i++) { // the stand-in's 扫码投递 and 手机回收
            AppTestSupport.settle(LoginChecker.MIN_INTERVAL_MS + 100);
            icons.performItemClick(null, i, i);
            assertEquals(opens[i], next(main).getComponent().getClassName());
        }
    }

    @Test
    public void doorToDoorCategoryOpensItsH5Page() {
        MainActivity main = home("10001", "13800138000");
        tap(main.findViewById(R.id.door_recycling_clothes));
        Intent page = next(main);
        assertEquals(AgreementWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("Web_Url"), page.getStringExtra("Web_Url").startsWith(AppTestSupport.backend().h5Url()));
        assertTrue(page.getStringExtra("Web_Url").contains("recycleType=clothes"));
    }

    @Test
    public void pickUpCardCallsAPickUpForACommunityUser() {
        JsonObject user = AppTestSupport.backend().state().user("10002");
        JsonObject vip = new JsonObject();
        vip.addProperty("level", 2);
        vip.addProperty("activateStatus", 1);
        vip.addProperty("urgent", 0);
        vip.addProperty("phone", "13900139000");
        vip.addProperty("endTime", "");
        user.add("rubbishVip", vip);
        try {
            MainActivity main = home("10002", "13900139000");
            assertTrue(AppTestSupport.waitUntil(() -> "呼叫上门".equals(text(main, R.id.instead_rabbit_btn)), 15000));
            tap(main.findViewById(R.id.instead_rabbit_btn));
            ShadowDialog.getLatestDialog().findViewById(SimpleMsgDialog.ID_BUTTON_YES).performClick();
            assertTrue(ShadowToast.getTextOfLatestToast(), AppTestSupport.waitUntil(() -> "已呼叫".equals(text(main, R.id.instead_rabbit_btn)), 15000));
            assertEquals(1, vip.get("urgent").getAsInt());
            assertEquals("呼叫成功", ShadowToast.getTextOfLatestToast());
            tap(main.findViewById(R.id.instead_rubbish_lay));
            assertEquals(GarbageDisposalMainActivity.class.getName(), next(main).getComponent().getClassName());
        } finally {
            user.add("rubbishVip", JsonNull.INSTANCE);
        }
    }

    @Test
    public void newcomerGetsTheRedPacketPopUpWhichOpensItsPage() {
        MainActivity main = home("10002", "13900139000");
        assertTrue(AppTestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 15000));
        Intent pop = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeAdvertisementActivity.class.getName(), pop.getComponent().getClassName());
        Activity ad = Robolectric.buildActivity(HomeAdvertisementActivity.class, pop).setup().get();
        tap(ad.findViewById(R.id.iv_home_pop_advertisement_content));
        Intent page = next(ad);
        assertEquals(AppTestSupport.backend().h5Url() + "h5/red-packet", page.getStringExtra("Web_Url"));
    }

    @Test
    public void changingLocationPicksANearbyAddressForHome() {
        MainActivity main = home("10001", "13800138000");
        assertTrue(AppTestSupport.waitUntil(() -> "花园小区".equals(text(main, R.id.iv_home_dog_head)), 15000));
        tap(main.findViewById(R.id.iv_home_dog_head)); // the location label carries the dog's click (its binding)
        Intent open = next(main);
        assertEquals(MyAddressActivity.class.getName(), open.getComponent().getClassName());
        Activity pick = Robolectric.buildActivity(MyAddressActivity.class, open).setup().get();
        RecyclerView near = pick.findViewById(R.id.near_location_list);
        // the stand-in's places within 3 km of the passed location: 花园小区 and 阳光苑
        assertTrue(AppTestSupport.waitUntil(() -> near.getAdapter().getItemCount() == 2, 15000));

        // the city list from the stand-in: the picked city becomes the current place
        tap(pick.findViewById(R.id.search_city_tv));
        Intent cities = next(pick);
        assertEquals("广州市", cities.getStringExtra("CITY_NAME"));
        Activity cityPick = Robolectric.buildActivity(AddressSelectedActivity.class, cities).setup().get();
        GridView hot = cityPick.findViewById(R.id.hotcity_gridview);
        assertTrue(AppTestSupport.waitUntil(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 2, 15000));
        hot.performItemClick(null, 0, 0);
        assertTrue(cityPick.isFinishing());
        assertTrue(AppTestSupport.waitUntil(() -> "广州市".equals(text(pick, R.id.current_localtion)), 5000));

        ((EditText) pick.findViewById(R.id.search_address_et)).setText("阳光");
        RecyclerView found = pick.findViewById(R.id.keyword_list);
        assertTrue(AppTestSupport.waitUntil(() -> found.getChildCount() == 1, 15000));
        found.getChildAt(0).performClick();
        assertTrue(pick.isFinishing());
        assertTrue(AppTestSupport.waitUntil(() -> "阳光苑".equals(text(main, R.id.iv_home_dog_head)), 15000));
    }

    @Test
    public void withoutALocationTheCityPickerRefusesWithAHint() {
        AppTestSupport.agreePrivacy();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        AMapLocationClient.setFixedLocation(null);
        Activity pick = Robolectric.buildActivity(MyAddressActivity.class, new Intent()).setup().get();
        AppTestSupport.settle(500);
        tap(pick.findViewById(R.id.search_city_tv));
        assertEquals("定位数据异常，请检查网络.", ShadowToast.getTextOfLatestToast());
        // relocating fails too: the screen says so and stays usable
        tap(pick.findViewById(R.id.reloadtion));
        assertTrue(AppTestSupport.waitUntil(() -> "定位失败, 请重新定位.".equals(text(pick, R.id.current_localtion)), 10000));
        assertFalse(pick.isFinishing());
    }

    private static SubSettingActivity settings() {
        AppTestSupport.agreePrivacy();
        AppTestSupport.signIn("10001", "13800138000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SubSettingActivity s = Robolectric.buildActivity(SubSettingActivity.class).setup().get();
        AppTestSupport.settle(1000);
        return s;
    }

    /** Taps the update row: the dialog it opens, or null when it only toasts. */
    private static Dialog checkUpdate(Activity settings) {
        Dialog before = ShadowDialog.getLatestDialog();
        ShadowToast.reset();
        tap(settings.findViewById(R.id.setting_update_button));
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof SimpleMsgDialog
                || ShadowToast.getTextOfLatestToast() != null, 10000);
        Dialog shown = ShadowDialog.getLatestDialog();
        return shown != before && shown instanceof SimpleMsgDialog ? shown : null;
    }

    @Test
    public void updateCheckSaysNoneOffersOptionalAndKeepsForcedDialog() {
        SubSettingActivity s = settings();
        assertEquals(null, checkUpdate(s));
        assertEquals(s.getString(R.string.string_update_no), ShadowToast.getTextOfLatestToast());

        version.addProperty("latest", "3.7.0");
        Dialog optional = checkUpdate(s);
        assertTrue(AppTestSupport.screenText(optional.getWindow().getDecorView()).contains("新增厨余回收"));
        optional.findViewById(SimpleMsgDialog.ID_BUTTON_NO).performClick();
        assertFalse(optional.isShowing());

        version.addProperty("minSupported", "3.7.0");
        Dialog forced = checkUpdate(s);
        forced.onBackPressed();
        assertTrue(forced.isShowing());
        forced.findViewById(SimpleMsgDialog.ID_BUTTON_NO).performClick(); // declining a forced update closes the app
        assertFalse(forced.isShowing());
    }

    @Test
    public void updateRefusesADownloadAddressThatIsNoApk() {
        SubSettingActivity s = settings();
        version.addProperty("latest", "3.7.0");
        version.addProperty("url", "{h5}download/recycle-3.7.0.zip");
        Dialog offer = checkUpdate(s);
        offer.findViewById(SimpleMsgDialog.ID_BUTTON_YES).performClick();
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error != offer && error.isShowing());
        assertTrue(AppTestSupport.screenText(error.getWindow().getDecorView()).contains(s.getString(R.string.update_error_apk_url)));
    }

    @Test
    public void fullScreenAdShowsOverHomeThroughTheAdClient() throws Exception {
        fullScreenAdOverHome("{\"adsSeq\":[\"yimi2\"],\"yimi2\":[\"0\"]}", 0);
    }

    @Test
    public void aFullScreenAdThatFailsHandsOverToTheNextAdvertiser() throws Exception {
        fullScreenAdOverHome("{\"adsSeq\":[\"yimi,yimi2\"],\"yimi\":[\"0\"],\"yimi2\":[\"0\"]}", 1);
    }

    /** The home slot's advertisers as the server configures them; the first configs fetched have no ad slot. */
    private void fullScreenAdOverHome(String advConfig, int slotless) throws Exception {
        // the ad client's own server: a loopback one serving the home slot's config
        HttpServer ads = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String slot = "{\"configs\":[{\"code_id\":\"D1910001\",\"source\":2,\"app_id\":\"a1\",\"slot_id\":\"s1\"}]}";
        AtomicInteger failing = new AtomicInteger(slotless);
        ads.createContext("/ads/", x -> {
            x.getRequestBody().readAllBytes();
            String answer = !x.getRequestURI().getPath().equals("/ads/config") ? "{\"code\":\"1\"}"
                    : failing.getAndDecrement() > 0 ? slot.replace("s1", "") : slot;
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        ads.start();
        RuntimeEnvironment.getApplication().getSharedPreferences(NetworkSettings.PREFS, 0).edit()
                .putString(NetworkSettings.KEY_SERVER_HOST, "http://127.0.0.1:" + ads.getAddress().getPort()).commit();
        JsonObject sys = AppTestSupport.backend().state().config().getAsJsonObject("sysConfig");
        String before = sys.get("advConfig").getAsString();
        sys.addProperty("advConfig", advConfig);
        try {
            // from the program's start: the splash screen fetches the ad settings on its way home
            AppTestSupport.agreePrivacy();
            SpUtil.putInt2("PREF_SHOW_GUIDE_VERSION", 250);
            Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
            assertTrue(AppTestSupport.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 15000));
            Activity main = AppTestSupport.startNext(splash);
            ViewGroup ad = main.findViewById(R.id.ads_full_screen);
            assertTrue(AppTestSupport.waitUntil(() -> ad.getChildCount() > 0 && ((ViewGroup) ad.getChildAt(ad.getChildCount() - 1)).getChildCount() > 0, 10000));
            assertEquals(View.VISIBLE, ad.getVisibility());
            // the placeholder ad closes itself after its time, and the home screen is uncovered
            assertTrue(AppTestSupport.waitUntil(() -> ad.getVisibility() == View.GONE, 10000));
        } finally {
            sys.addProperty("advConfig", before);
            ads.stop(0);
        }
    }

    @Test
    public void serverSwitchLooksUpTheServiceAndMappingsFromTheStandIn() {
        MainActivity main = home("10001", "13800138000");
        HostConfigDialogUtil.showConfigDialog(main, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText service = dialog.findViewById(R.id.config_edit_view);
        service.setText("");
        dialog.findViewById(R.id.host_text_view).performClick();
        assertTrue(AppTestSupport.waitUntil(() -> AppTestSupport.backend().serviceUrl().equals(service.getText().toString()), 10000));

        ((CompoundButton) dialog.findViewById(R.id.open_url_mapping)).setChecked(true);
        dialog.findViewById(R.id.get_url_mapping).performClick();
        assertTrue(AppTestSupport.waitUntil(() -> UrlMappingConfig.mappings != null
                && AppTestSupport.backend().h5Url().equals(UrlMappingConfig.mappings.get("https://www.app-host.example/")), 10000));
        UrlMappingConfig.update(false, new HashMap<>());
    }
}
