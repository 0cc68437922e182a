package com.ps.recycling2c.jobs.machine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.ps.recycling2c.AppTestSupport;
import com.ps.recycling2c.R;
import com.ps.recycling2c.machine.MachineDetailActivity;
import com.ps.recycling2c.machine.MachineListActivity;
import com.ps.recycling2c.machine.MachineMapActivity;
import com.ps.recycling2c.util.MapNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Machines near the user on the map, listed, one machine's detail and the way there. */
@RunWith(RobolectricTestRunner.class)
public class MachineMapJobsTest {

    @Before
    public void setUp() {
        ScanJobsTest.freshProcess();
        AppTestSupport.agreePrivacy();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(23.1330);
        here.setLongitude(113.3250);
        AMapLocationClient.setFixedLocation(here);
    }

    @After
    public void tearDown() {
        AMapLocationClient.setFixedLocation(null);
        ScanJobsTest.freshProcess();
    }

    @Test
    public void mapShowsNearbyMachinesAndTheTappedOnesCard() {
        // as HomeFragment's machine button opens it
        Activity map = Robolectric.buildActivity(MachineMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MachineMapActivity.class)).setup().get();
        TextureMapView view = map.findViewById(R.id.map_view);
        AMap aMap = view.getMap();
        assertTrue(AppTestSupport.waitUntil(() -> machineMarker(aMap, "S1002") != null, 15000));
        // the nearest machine's card opens by itself: its spot, distance, service hours and number
        assertTrue(AppTestSupport.waitUntil(() -> card(map).contains("编号：S1001"), 10000));
        assertTrue(card(map), card(map).contains("东门\n151米\n天河南街道\n07:00-22:00"));

        Marker marker = machineMarker(aMap, "S1002");
        assertEquals("体育西路8号阳光苑北门&&&S1002", marker.getTitle());
        tap(view, aMap.getProjection().toScreenLocation(marker.getPosition()));
        assertTrue(AppTestSupport.waitUntil(() -> card(map).contains("编号：S1002"), 10000));
        assertTrue(card(map), card(map).contains("北门\n837米\n林和街道\n08:00-21:00"));

        // the map then pans to the tapped marker; its bubble and card stay
        aMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        AppTestSupport.settle(300);
        assertTrue(card(map), card(map).contains("编号：S1002"));
    }

    private static String card(Activity map) {
        return AppTestSupport.screenText(map.findViewById(R.id.map_root_layout));
    }

    @Test
    public void listOpensAMachinesDetailAndNavigationAsksForAMapApp() {
        AppTestSupport.signIn("10001", "13800138000");
        // as the map's list button opens it, with the located position
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MachineListActivity.class)
                .putExtra("PARAM_MACHINE_MAP_LATITUDE", 23.1330).putExtra("PARAM_MACHINE_MAP_LONGITUDE", 113.3250);
        Activity list = Robolectric.buildActivity(MachineListActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.map_location_recycler_view);
        assertTrue(AppTestSupport.waitUntil(() -> rows.getChildCount() == 4, 15000)); // three machines and the end footer
        String shown = AppTestSupport.screenText(rows);
        // nearest first
        assertTrue(shown, shown.indexOf("花园小区东门") < shown.indexOf("阳光苑北门"));
        rows.getChildAt(0).findViewById(R.id.fl_machine_address_item_detail).performClick();
        Activity detail = AppTestSupport.startNext(list);
        assertTrue(String.valueOf(detail), detail instanceof MachineDetailActivity);
        assertTrue(AppTestSupport.waitUntil(() -> AppTestSupport.screenText(detail.getWindow().getDecorView())
                .contains("07:00-22:00"), 10000));
        String screen = AppTestSupport.screenText(detail.getWindow().getDecorView());
        assertTrue(screen, screen.contains("天河南街道") && screen.contains("花园小区") && screen.contains("S1001"));

        AppTestSupport.settle(600); // taps closer than 0.5 s count as one
        // no map app is installed: the user is asked to install one
        detail.findViewById(R.id.ll_machine_detail_navigate).performClick();
        assertEquals(detail.getString(R.string.string_install_map), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        // once AMap is installed (looked for at the app's start), the detail offers it
        PackageInfo amap = new PackageInfo();
        amap.packageName = MapNavigator.AMAP_PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        MapNavigator.detectInstalledMaps();
        AppTestSupport.settle(600);
        rows.getChildAt(0).findViewById(R.id.fl_machine_address_item_detail).performClick();
        Activity again = AppTestSupport.startNext(list);
        assertTrue(AppTestSupport.waitUntil(() -> AppTestSupport.screenText(again.getWindow().getDecorView())
                .contains("07:00-22:00"), 10000));
        AppTestSupport.settle(600);
        again.findViewById(R.id.ll_machine_detail_navigate).performClick();
        String panel = AppTestSupport.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(panel, panel.contains(again.getString(R.string.string_gd_map)));
    }

    private static Marker machineMarker(AMap aMap, String siteCode) {
        for (Marker m : aMap.getMapScreenMarkers()) {
            if (m.getTitle() != null && m.getTitle().endsWith("&&&" + siteCode)) {
                return m;
            }
        }
        return null;
    }

    private static void tap(View view, Point at) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
    }
}
