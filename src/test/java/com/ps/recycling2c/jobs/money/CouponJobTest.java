/*
 * Drives the coupon screen against the shared test backend as user 10001. Coupon 1 in the backend
 * state gets an appJumpUrl before CouponActivity is built, and each CouponFragment page is then
 * found by its ARG_PAGE_INDEX argument. The test waits for each page's text, expands the rules of
 * one unused row and taps its use button, then checks the web intent's Web_Url. restore idles the
 * main looper and writes appJumpUrl back to an empty string on the same backend object.
 */
package com.ps.recycling2c.jobs.money;

import static com.ps.recycling2c.AppTestSupport.backend;
import static com.ps.recycling2c.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.ps.recycling2c.AppTestSupport;
import com.ps.recycling2c.R;
import com.ps.recycling2c.coupon.CouponActivity;
import com.ps.recycling2c.coupon.CouponFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My coupons by state, a coupon's rules, and using an unused one. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobTest {

    /**
     * The backend's own JSON object for coupon 1. It is edited in place so the app reads the
     * change, and restore resets it afterwards.
     */
    private JsonObject coupon;

    @After
    public void restore() {
        Screens.finish();
        coupon.addProperty("appJumpUrl", "");
    }

    @Test
    public void couponsAreListedByStateAndAnUnusedOneOpensItsPage() {
        AppTestSupport.agreePrivacy();
        AppTestSupport.signIn("10001", "13800138000");
        coupon = backend().state().find("coupons", "id", "1");
        // The {h5} prefix is what the final assertion expects to become backend().h5Url(), giving
        // h5Url() + "h5/coupon-use".
        coupon.addProperty("appJumpUrl", "{h5}h5/coupon-use");
        Activity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();

        // Page index 0 holds unused coupons, 1 used and 3 expired, as the texts waited for below
        // show; index 2 is not checked.
        View unused = page(coupons, 0);
        View used = page(coupons, 1);
        View expired = page(coupons, 3);
        // All three pages must show their text within the single 10000 ms wait. The expired page
        // shows its empty-list text.
        assertTrue(waitUntil(() -> AppTestSupport.screenText(unused).contains("满20减2")
                && AppTestSupport.screenText(used).contains("满10减1")
                && AppTestSupport.screenText(expired).contains("暂无过期记录"), 10000));
        // The used coupon's text must not appear on the unused page.
        assertTrue(!AppTestSupport.screenText(unused).contains("满10减1"));

        // Adapter position 1 is the row whose rules and use button are exercised, and its rule
        // description starts GONE.
        View item = ((RecyclerView) unused.findViewById(R.id.rv_main)).findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, item.findViewById(R.id.ll_rule_dec).getVisibility());
        // Tapping ll_rule reveals the rule text, which then shows up in the page text.
        Screens.tap(item.findViewById(R.id.ll_rule));
        assertTrue("rules shown", waitUntil(() -> AppTestSupport.screenText(unused).contains("限本人使用"), 5000));

        // The row is looked up again from the RecyclerView rather than reusing item.
        Screens.tap(((RecyclerView) unused.findViewById(R.id.rv_main)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_to_use));
        // getNextStartedActivity removes the intent from the queue, so it is read only once.
        Intent web = shadowOf(coupons).getNextStartedActivity();
        assertEquals(backend().h5Url() + "h5/coupon-use", web.getStringExtra("Web_Url"));
    }

    /**
     * Scans the support fragment manager for the CouponFragment whose ARG_PAGE_INDEX equals index
     * and returns its root view. If no fragment matches, the test fails with an AssertionError.
     */
    private static View page(Activity activity, int index) {
        for (Fragment f : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponFragment && f.getArguments().getInt(CouponFragment.ARG_PAGE_INDEX) == index) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }
}
