/*
 * Drives the message list, campaigns, the Discover tab and the mall tab against BackendStub's
 * in-memory state, after setUp has agreed to privacy and signed in user 10001. Assertions read
 * both the screen text and the backend state; unread(), for example, counts that user's stored
 * unread messages. Tests that change shared messages restore them in finally, because the backend
 * lives for the whole JVM. openedPage follows the next started activity and reports its title and
 * loaded address for the H5 checks.
 */
package com.ps.recycling2c.jobs.guide;

import static com.ps.recycling2c.AppTestSupport.screenText;
import static com.ps.recycling2c.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.code.tool.utilsmodule.widget.tab.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ps.recycling2c.AppTestSupport;
import com.ps.recycling2c.R;
import com.ps.recycling2c.event.EventActivity;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.home.MainActivity;
import com.ps.recycling2c.message.MessageListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

/** Content jobs: my messages, campaigns, the Discover feed and the mall. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.agreePrivacy();
        AppTestSupport.signIn("10001", "13800138000");
    }

    /**
     * Recomputed on every call, so waits see each change in the backend state as it happens.
     */
    private static List<JsonObject> unread() {
        return AppTestSupport.backend().state().list("messages").stream()
                .filter(m -> m.get("userId").getAsString().equals("10001") && !m.get("read").getAsBoolean())
                .collect(Collectors.toList());
    }

    /**
     * Reads tab i's private dot view by reflection; a missing field becomes an AssertionError, so
     * it fails the test like any other check.
     */
    private static boolean dot(TabLayout tabs, int i) {
        try {
            Field f = TabLayout.Tab.class.getDeclaredField("dot");
            f.setAccessible(true);
            return ((View) f.get(tabs.getTabAt(i))).getVisibility() == View.VISIBLE;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void messagesByTabAreMarkedRead() {
        List<JsonObject> before = unread();
        try {
            Activity a = Robolectric.buildActivity(MessageListActivity.class).setup().get();
            TabLayout tabs = a.findViewById(R.id.tab_layout);
            assertTrue(waitUntil(() -> screenText(a.getWindow().getDecorView()).contains("欢迎使用"), 10000));
            assertEquals(3, tabs.getTabCount());
            // Tabs 0 and 1 start with unread items; tab 2 starts with none.
            assertTrue(dot(tabs, 0) && dot(tabs, 1) && !dot(tabs, 2));

            // reading the one system notice clears its tab's dot; the unread count falls
            RecyclerView list = Views.find(a.findViewById(R.id.vp_main), RecyclerView.class);
            list.getChildAt(0).performClick();
            assertTrue(waitUntil(() -> !dot(tabs, 0), 10000));
            // Opening the first row marks exactly one stored message read.
            assertEquals(before.size() - 1, unread().size());

            // "all read" marks the rest
            assertTrue(Views.clickText(a.getWindow().getDecorView(), a.getString(R.string.string_all_read)));
            // "All read" asks for confirmation first; only the yes button sends the request.
            ShadowDialog.getLatestDialog().findViewById(SimpleMsgDialog.ID_BUTTON_YES).performClick();
            assertTrue(waitUntil(() -> unread().isEmpty() && !dot(tabs, 1), 10000));
        } finally {
            // Sets read back to false on every message that was unread at the start, so later
            // tests see the same seeded unread set.
            before.forEach(m -> m.addProperty("read", false));
        }
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOfMessages() {
        JsonArray messages = AppTestSupport.backend().state().array("messages");
        int seeded = messages.size();
        try {
            // Adds 20 copies of the first seeded message, for i from 10 to 29, each with its own
            // title and createdTime.
            for (int i = 10; i < 30; i++) {
                JsonObject m = messages.get(0).getAsJsonObject().deepCopy(); // the welcome notice
                m.addProperty("title", "旧通知" + i);
                m.addProperty("createdTime", "2025-01-" + i + " 08:00:00");
                messages.add(m);
            }
            Activity a = Robolectric.buildActivity(MessageListActivity.class).setup().get();
            RecyclerView list = Views.find(a.findViewById(R.id.vp_main), RecyclerView.class);
            assertTrue(waitUntil(() -> screenText(list).contains("欢迎使用"), 10000));
            assertTrue(waitUntil(() -> {
                // Each poll scrolls to the last loaded row, so the list keeps asking for further
                // pages until the copy with i = 10 shows up.
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return screenText(list).contains("旧通知10");
            }, 10000));
        } finally {
            // Removes from index seeded until the array is back to its original size, so only the
            // added copies are dropped.
            while (messages.size() > seeded) {
                messages.remove(seeded);
            }
        }
    }

    /** Opens the H5 page the screen asked for and returns its title and loaded address. */
    private static String openedPage(Activity from) {
        Activity page = AppTestSupport.startNext(from);
        // The message names the actual activity if the tap started something else.
        assertTrue(String.valueOf(page), page instanceof AgreementWebActivity);
        return ((AgreementWebActivity) page).getTitleBar().getTitle() + " "
                + shadowOf(Views.find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    @Test
    public void campaignsOpenTheirPageUnlessOver() {
        Activity a = Robolectric.buildActivity(EventActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // Three rows are expected: the two campaigns and the end footer.
        assertTrue(waitUntil(() -> list.getChildCount() == 3, 10000)); // two campaigns and the end footer
        String shown = screenText(list);
        assertTrue(shown, shown.contains("春季回收季") && shown.contains("世界地球日"));

        list.getChildAt(1).performClick();
        // Tapping the second campaign shows a dialog whose first text line is the campaign-over
        // tip, and no activity is started.
        assertEquals(a.getString(R.string.string_event_over_tip),
                screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).split("\n")[0]);
        assertNull(shadowOf(a).peekNextStartedActivity());

        list.getChildAt(0).performClick();
        String page = openedPage(a);
        // The page title is the campaign name, and the address is the H5 base plus
        // h5/activity/spring.
        assertTrue(page, page.startsWith("春季回收季 " + AppTestSupport.backend().h5Url() + "h5/activity/spring"));
    }

    @Test
    public void discoverFeedShowsAdsAndModuleArticles() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_discover_page).performClick();
        assertTrue(waitUntil(() -> screenText(main.getWindow().getDecorView()).contains("旧衣服去哪儿了"), 10000));
        String shown = screenText(main.getWindow().getDecorView());
        // The ad and the module titles are shown, while one seeded article title must be absent
        // from the feed.
        assertTrue(shown, shown.contains("环保资讯") && shown.contains("分类指南") && !shown.contains("塑料瓶如何分类"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.image_view_1).getVisibility());

        RecyclerView list = Views.find(main.findViewById(R.id.vp_main), RecyclerView.class);
        list.getChildAt(0).performClick();
        String page = openedPage(main);
        // The first row's article opens at the H5 base plus h5/article/2, with its title in the
        // title bar.
        assertTrue(page, page.startsWith("旧衣服去哪儿了 " + AppTestSupport.backend().h5Url() + "h5/article/2"));
    }

    @Test
    public void mallTabOpensTheMallPageAtTheH5Address() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.settle(600);
        main.findViewById(R.id.rb_mall_page).performClick();
        String page = openedPage(main);
        // contains rather than startsWith, because the page title comes before the address in the
        // returned text.
        assertTrue(page, page.contains(" " + AppTestSupport.backend().h5Url() + "mall4h5/#/?ostype=ANDROID"));
    }
}
