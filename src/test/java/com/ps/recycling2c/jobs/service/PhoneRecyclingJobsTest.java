package com.ps.recycling2c.jobs.service;

import static com.ps.recycling2c.AppTestSupport.backend;
import static com.ps.recycling2c.AppTestSupport.screenText;
import static com.ps.recycling2c.AppTestSupport.signIn;
import static com.ps.recycling2c.AppTestSupport.startNext;
import static com.ps.recycling2c.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ps.recycling2c.phone.PhoneRecyclingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Phone recycling (P1..P5): price estimate, selling, and the user's phone orders. */
@RunWith(RobolectricTestRunner.class)
public class PhoneRecyclingJobsTest {

    @Test
    public void pickingAModelAndAnsweringTheChecklistShowsTheComputedPrice() {
        signIn("10001", "13800138000");
        Activity price = estimate("甲 X20", "有划痕", "无法开机");
        // 1800 base, less 100 for scratches and 600 for not starting
        assertTrue(text(price), waitUntil(() -> text(price).contains("1100"), 10000));
    }

    /** P1 from the brand list: the model, then one answer per checklist screen, to the price page. */
    static Activity estimate(String model, String... answers) {
        Activity brands = Robolectric.buildActivity(PhoneRecyclingActivity.class).setup().get();
        Activity at = brands;
        String next = model;
        for (String answer : answers) {
            Activity page = at;
            String tap = next;
            if (!waitUntil(() -> text(page).contains(tap), 10000)) dump(page.getWindow().getDecorView(), "");
            assertTrue(text(page), waitUntil(() -> text(page).contains(tap), 10));
            click(page, tap);
            at = startNext(page);
            assertNotNull(tap, at);
            next = answer;
        }
        Activity last = at;
        String tap = next;
        assertTrue(text(last), waitUntil(() -> text(last).contains(tap), 10000));
        click(last, tap);
        click(last, last.getString(com.ps.recycling2c.R.string.string_just_evaluate));
        Activity price = startNext(last);
        assertNotNull(price);
        return price;
    }

    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), ind + "  ");
            }
        }
    }

    static String text(Activity a) {
        return screenText(a.getWindow().getDecorView());
    }

    /** Taps the shown view with this text, or the nearest clickable view holding it. */
    static void click(Activity a, String label) {
        View v = find(a.getWindow().getDecorView(), label);
        assertNotNull(label + " in\n" + text(a), v);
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
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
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
