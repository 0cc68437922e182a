/*
 * Checks the member center as user 10001. openCenter signs in, builds MemberCenterActivity and
 * waits for the task list text, so each test starts from a loaded screen. The tests read the
 * score, tap task, title-bar and score-bar views, and check either the started intent or the
 * activity returned by AppTestSupport.startNext. finish idles the main looper after each test.
 */
package com.ps.recycling2c.jobs.money;

import static com.ps.recycling2c.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ps.recycling2c.AppTestSupport;
import com.ps.recycling2c.R;
import com.ps.recycling2c.member.MemberCenterActivity;
import com.ps.recycling2c.member.MemberShipNotesActivity;
import com.ps.recycling2c.member.PublicWelfareDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Member level and tasks, membership rules, public-welfare details. */
@RunWith(RobolectricTestRunner.class)
public class MemberJobTest {

    /**
     * Built fresh for every test by openCenter.
     */
    private Activity center;

    @Before
    public void openCenter() {
        AppTestSupport.agreePrivacy();
        AppTestSupport.signIn("10001", "13800138000");
        center = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        // The screen text is the failure message. Waiting for the task text ensures the backend
        // data is bound before any test reads views.
        assertTrue(Screens.screen(center), Screens.shows(center, "新手任务"));
    }

    @After
    public void finish() {
        Screens.finish();
    }

    @Test
    public void theCenterShowsTheLevelAndTheTasksThatEarnPoints() {
        // 180 points at level 2 (100..500): 320 to the next level
        assertEquals("320", ((TextView) center.findViewById(R.id.tv_my_score)).getText().toString());
        // The expected text places each task's name, points and action on consecutive lines.
        String screen = Screens.screen(center);
        assertTrue(screen, screen.contains("完成实名认证\n50\n去完成") && screen.contains("绑定提现账户\n20\n已完成"));
        Screens.tap(Screens.findText(center.getWindow().getDecorView(), "已完成"));
        // A finished task starts nothing, so no intent is queued.
        assertNull("a finished task links nowhere", shadowOf(center).getNextStartedActivity());
        // findText returns the first visible match in layout order, so with several unfinished
        // tasks this taps the first one.
        Screens.tap(Screens.findText(center.getWindow().getDecorView(), "去完成"));
        Intent task = shadowOf(center).getNextStartedActivity();
        // The task's link is the backend's h5Url() followed by its path.
        assertEquals(AppTestSupport.backend().h5Url() + "h5/task/auth", task.getStringExtra("Web_Url"));
    }

    @Test
    public void theQuestionMarkOpensTheRules() {
        // The right button has no id, so it is reached by position: the bar's third child, then
        // that child's second child.
        ViewGroup bar = center.findViewById(R.id.title_bar_stub);
        Screens.tap(((ViewGroup) bar.getChildAt(2)).getChildAt(1)); // the title bar's right image button
        Activity notes = AppTestSupport.startNext(center);
        assertTrue(String.valueOf(notes), notes instanceof MemberShipNotesActivity);
        assertTrue(Screens.screen(notes), Screens.shows(notes, "等级说明\n贡献值越高，等级越高"));
    }

    @Test
    public void theScoreBarOpensTheWelfareDetails() {
        // This is a direct click that does not wait on the tap guard Screens.tap respects.
        center.findViewById(R.id.ll_center_bar).performClick();
        Activity details = AppTestSupport.startNext(center);
        assertTrue(String.valueOf(details), details instanceof PublicWelfareDetailsActivity);
        // Both record times from the backend must be listed on the details screen.
        assertTrue(Screens.screen(details), Screens.shows(details, "2026-02-10 18:12:00"));
        assertTrue(Screens.screen(details).contains("2026-01-05 09:30:00"));
    }
}
