/*
 * Starts the app the way a device launcher would, from the manifest's launcher entry, and follows
 * the screens it opens. The only thing the tests share is the process-wide BackendStub held by
 * TestRecycleApplication. launch() finds and builds the entry activity, and each test then acts on
 * the consent dialog that activity shows. On the accepting path, every page change is followed
 * with AppTestSupport.startNext. The guide pages are walked only when the app routes there, and
 * the home screen text is polled until seeded data arrives.
 */
package com.ps.recycling2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.home.MainActivity;
import com.ps.recycling2c.splash.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The program's start: the launcher activity from the manifest, privacy consent, then the home
 * screen with what the backend stand-in serves. Run alone it is the README's start command, and
 * prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Asks the package manager which activity answers ACTION_MAIN with CATEGORY_LAUNCHER in this
     * package, loads that class, and builds it through setup with the same intent, so the test
     * follows the manifest rather than a fixed class.
     */
    private static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // Exactly one launcher entry is required; with none or several the class to start would be
        // ambiguous, so the test fails here instead of guessing.
        assertEquals(1, launchers.size());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launchers.get(0).activityInfo.name);
        // setClassName turns the launcher intent into an explicit one for the built activity,
        // while it still carries the launcher action and category.
        return Robolectric.buildActivity(cls, main.setClassName(RuntimeEnvironment.getApplication(), cls.getName()))
                .setup().get();
    }

    @Test
    public void agreeingToPrivacyLeadsToTheHomeScreenWithServedData() throws Exception {
        Activity splash = launch();
        // The consent dialog is expected to be the latest dialog right after setup, before any
        // other dialog could open.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(SimpleMsgDialog.ID_BUTTON_YES).performClick();

        // Polls for up to 15 seconds until the splash page has started another activity, because
        // it moves on only after asynchronous work.
        assertTrue("splash moves on", AppTestSupport.waitUntil(
                () -> shadowOf(splash).peekNextStartedActivity() != null, 15000));
        Activity next = AppTestSupport.startNext(splash);
        // Which page follows consent depends on the app's first-run state, so both the guide route
        // and the direct route to the home screen are accepted.
        if (next instanceof GuideActivity) {
            // First run: the intro pages are swiped through, the last one offers the way in.
            View enter = next.findViewById(R.id.fl_splash_please_btn);
            // The way-in button stays hidden until the last intro page is reached.
            assertEquals(View.GONE, enter.getVisibility());
            ViewPager pager = AppTestSupport.find(next.getWindow().getDecorView(), ViewPager.class);
            // Jumps straight to the last index, count minus one; with three pages that is index 2.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            // Lets the page-change callbacks run before the button's visibility is checked again.
            AppTestSupport.settle(300);
            assertEquals(View.VISIBLE, enter.getVisibility());
            next.findViewById(R.id.splash_please_btn).performClick();
            next = AppTestSupport.startNext(next);
        }
        // The message shows the actual activity if the route ended somewhere else.
        assertTrue(String.valueOf(next), next instanceof MainActivity);
        Activity home = next;
        String seeded = "阳光苑"; // a community of the stand-in's home message flow
        // The outcome of this wait is not asserted; the assertion after printing reports the full
        // screen text when the name never shows up.
        AppTestSupport.waitUntil(() -> AppTestSupport.screenText(home.getWindow().getDecorView()).contains(seeded), 15000);
        String screen = AppTestSupport.screenText(home.getWindow().getDecorView());
        // Printed so that a run shows what the home screen displays.
        System.out.println("---- " + home.getClass().getSimpleName() + " ----\n" + screen);
        assertTrue(screen, screen.contains(seeded));
    }

    @Test
    public void decliningPrivacyClosesTheApp() throws Exception {
        Activity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(SimpleMsgDialog.ID_BUTTON_NO).performClick();
        // Declining must finish the splash activity itself; no next activity is looked at.
        assertTrue(splash.isFinishing());
    }
}
