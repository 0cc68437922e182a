/*
 * A minimal subclass supplies only a layout id and a title, so what is checked is BaseActivity's
 * own title bar and status views. One activity instance is walked in order through no-data,
 * content, a hidden title bar and back.
 */
package com.ps.recycling2c.frameworkmodule.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A page built on BaseActivity opens with its title in the title bar; the no-data status
 * replaces the content and the back button closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Public, static and nested so Robolectric can instantiate it; BaseDataTaskTest also builds it
     * to have a current page.
     */
    public static class TitledActivity extends BaseActivity {
        @Override
        protected int getLayoutID() {
            // Returns 0, so the page names no layout resource of its own, and the checks rely only
            // on what BaseActivity builds.
            return 0;
        }

        @Override
        protected String getTitleContent() {
            return "回收记录";
        }
    }

    @Test
    public void opensWithTitleBarAndShowsStatuses() {
        TitledActivity activity = Robolectric.buildActivity(TitledActivity.class).setup().get();

        assertEquals("回收记录", activity.getTitleBar().getTitle());
        assertEquals(View.VISIBLE, activity.getTitleBar().getVisibility());
        assertFalse(activity.isEmptyStatus());

        // After this call both isEmptyStatus and the exception view report the no-data status;
        // showContentView below reverses both.
        activity.showNoDataStatus("暂无数据", 0);
        assertTrue(activity.isEmptyStatus());
        assertEquals(View.VISIBLE, activity.getExceptionView().getVisibility());

        activity.showContentView();
        assertFalse(activity.isEmptyStatus());
        assertEquals(View.GONE, activity.getExceptionView().getVisibility());

        activity.setTitleBarVisible(false);
        assertEquals(View.GONE, activity.getTitleBar().getVisibility());

        // The base class's back-button handler finishes the page.
        activity.onBackButtonClick();
        assertTrue(activity.isFinishing());
    }
}
