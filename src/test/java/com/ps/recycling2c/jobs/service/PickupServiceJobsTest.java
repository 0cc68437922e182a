package com.ps.recycling2c.jobs.service;

import static com.ps.recycling2c.AppTestSupport.backend;
import static com.ps.recycling2c.AppTestSupport.signIn;
import static com.ps.recycling2c.AppTestSupport.waitUntil;
import static com.ps.recycling2c.jobs.service.PhoneRecyclingJobsTest.text;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ps.recycling2c.bean.resp.InsteadRubbishShowResp;
import com.ps.recycling2c.throwrubbish.activity.GarbageDisposalMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The door-to-door garbage pick-up service (R1..R6). */
@RunWith(RobolectricTestRunner.class)
public class PickupServiceJobsTest {

    @Before
    public void freshTapGuard() throws Exception {
        new PhoneRecyclingJobsTest().freshTapGuard();
    }

    @Test
    public void myPickUpServiceShowsItsStatusAddressAndOffers() {
        signIn("10001", "13800138000");
        Activity main = open("10001");
        assertTrue(text(main), waitUntil(() -> text(main).contains("上门收垃圾单次"), 10000));
        String screen = text(main);
        assertTrue(screen, screen.contains("代扔VIP:2026-12-31") && screen.contains("已开始") && screen.contains("花园小区 - 3 - 1 - 502")
                && screen.contains("上门收垃圾月卡") && screen.contains("￥19.9"));
    }

    /** The service page as the home card opens it, with the service summary the home screen was served. */
    static Activity open(String userId) {
        JsonObject vip = backend().state().user(userId).get("rubbishVip").isJsonObject()
                ? backend().state().user(userId).getAsJsonObject("rubbishVip") : null;
        JsonObject show = new JsonObject();
        if (vip != null) {
            JsonObject server = new JsonObject();
            for (String k : new String[]{"activateStatus", "endTime", "phone"}) {
                server.add(k, vip.get(k));
            }
            show.add("rubbishServer", server);
            show.addProperty("rubbishUrgent", vip.get("urgent").getAsInt());
            show.addProperty("rubbishType", vip.get("level").getAsInt());
        }
        show.addProperty("hasRubbishServer", vip != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GarbageDisposalMainActivity.class)
                .putExtra("INTENT_DATA_KEY", new Gson().fromJson(show, InsteadRubbishShowResp.class));
        return Robolectric.buildActivity(GarbageDisposalMainActivity.class, intent).setup().get();
    }
}
