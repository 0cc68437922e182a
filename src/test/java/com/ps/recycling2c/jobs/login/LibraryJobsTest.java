/*
 * Drives the picture captcha dialog, the gesture-lock helper and the session timer directly, with
 * no app screen involved. Every EventMessage posted on the default EventBus is caught by this test
 * object, and its key is stored so tests can assert on what was posted. Each test starts through
 * Taps.freshStart, registers as a subscriber, then builds a bare resumed activity to host dialogs.
 * Lock tests idle the main looper to reach the dialog's lock view, then feed it touch events built
 * from cell indices.
 */
package com.ps.recycling2c.jobs.login;

import static com.ps.recycling2c.jobs.login.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.code.tool.utilsmodule.util.event.EventMessage;
import com.code.tool.utilsmodule.widget.MaterialLockView;
import com.ps.recycling2c.R;
import com.ps.recycling2c.frameworkmodule.helper.SessionTimer;
import com.ps.recycling2c.frameworkmodule.widget.captcha.CaptchaManager;
import com.ps.recycling2c.frameworkmodule.widget.captcha.CaptchaParams;
import com.ps.recycling2c.frameworkmodule.widget.lockview.LockViewEventKey;
import com.ps.recycling2c.frameworkmodule.widget.lockview.LockViewHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Picture captcha and gesture lock: no caller in the app, run through their own calls. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {

    /**
     * Keys in posting order, duplicates kept, so the timeout test can count repeats; JUnit builds
     * a new test instance per method, so the list starts empty each time.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message.key);
    }

    @Before
    public void start() {
        Taps.freshStart();
        // Registration has to come before anything that posts, or those events never reach the
        // list; stop() unregisters so the default bus keeps no earlier test instance.
        EventBus.getDefault().register(this);
        // setup() takes the activity through create, start and resume, so it can show dialogs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void theCaptchaHandsBackTheTypedCodeWithItsKey() {
        // A two-slot array because the lambda can only capture an effectively final local: slot 0
        // gets the typed code, slot 1 the key.
        String[] answer = new String[2];
        CaptchaManager.getInstance().setOnNextCallback((verify, key) -> {
            answer[0] = verify;
            answer[1] = key;
        });
        CaptchaManager.getInstance().showCaptchaDialog(activity, new CaptchaParams("http://127.0.0.1/img/captcha.png", "K42"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With the field empty, the sure button shows the input prompt, leaves the dialog up and
        // never calls the callback.
        tap(dialog.findViewById(R.id.pic_dialog_sure_button));
        assertEquals(activity.getString(R.string.string_input_pic_verify_code),
                ((TextView) dialog.findViewById(R.id.pic_dialog_error_tip_text)).getText().toString());
        assertTrue(dialog.isShowing());
        assertNull(answer[0]);

        ((EditText) dialog.findViewById(R.id.pic_verify_code_edit_view)).setText("x7k2");
        // Once text is present, the callback gets that text plus the key from CaptchaParams
        // unchanged, and the dialog is dismissed.
        tap(dialog.findViewById(R.id.pic_dialog_sure_button));
        assertEquals("x7k2", answer[0]);
        assertEquals("K42", answer[1]);
        assertFalse(dialog.isShowing());
        // The manager comes from getInstance and is shared, so it is released at the end.
        CaptchaManager.getInstance().release();
    }

    @Test
    public void aPatternIsSetTwiceThenChecksWithFiveTries() {
        LockViewHelper lock = LockViewHelper.getInstance();
        // The pattern is tied to this phone; doIsSetupByCurrentUser checks the same number later.
        lock.setupUserPhone("13800138000");
        lock.doShowCheckLockView(activity); // no pattern yet: setting one up instead
        MaterialLockView view = lockView();
        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.material_lock_tip);
        // A three-cell draw leaves setup unfinished and swaps the tip to material_lock_tips2; only
        // the four-cell pattern drawn twice posts KEY_SET_UP_LOCK_SUCCESS.
        draw(view, 0, 1, 2);
        assertEquals(activity.getString(R.string.material_lock_tips2), tip.getText().toString());
        draw(view, 0, 1, 2, 5);
        draw(view, 0, 1, 2, 5);
        assertTrue(events.contains(LockViewEventKey.KEY_SET_UP_LOCK_SUCCESS));
        assertTrue(lock.doIsSetupByCurrentUser("13800138000"));

        // A pattern now exists, so the same call opens check mode, and the matching pattern posts
        // KEY_CHECK_LOCK_SUCCESS.
        lock.doShowCheckLockView(activity);
        draw(lockView(), 0, 1, 2, 5);
        assertTrue(events.contains(LockViewEventKey.KEY_CHECK_LOCK_SUCCESS));

        lock.doShowCheckLockView(activity);
        view = lockView();
        // Five mismatching draws on one view. After each one, the clock moves 2 s and the looper
        // is idled, so tasks the view posted with a delay run before the next draw.
        for (int i = 0; i < 5; i++) {
            draw(view, 6, 7, 8, 5);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(events.contains(LockViewEventKey.KEY_CHECK_LOCK_FAILED));
    }

    @Test // SessionTimer reads System.currentTimeMillis: instrumented, it follows Robolectric's clock
    @Config(instrumentedPackages = "com.ps.recycling2c.frameworkmodule.helper")
    public void theLockIsDemandedOnceAfterThirtyIdleSecondsNotBefore() {
        SessionTimer timer = SessionTimer.getInstance();
        // markActive stamps the start; 30 s later checkTimeout posts nothing, at 31 s it posts
        // once, and the immediate second check posts no second event.
        timer.markActive();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        timer.checkTimeout();
        assertFalse(events.contains("app_is_time_out"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        timer.checkTimeout();
        timer.checkTimeout();
        assertEquals(1, Collections.frequency(events, "app_is_time_out"));
    }

    private static MaterialLockView lockView() {
        // Idling first lets the dialog's posted show and layout work finish before the lock view
        // is looked up in the newest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.material_lock_pattern);
    }

    /** Draws through the cells (0..8, row by row) with one finger. */
    private static void draw(MaterialLockView view, int... cells) {
        // Cell c sits in column c % 3 and row c / 3, with its centre half a cell in. For a 900-px
        // square view, size is 300 and cell 5 maps to (750, 450). The view must already be laid
        // out, or every point lands at the origin.
        float size = Math.min(view.getWidth(), view.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = size * (cells[i] % 3 + 0.5f);
            float y = size * (cells[i] / 3 + 0.5f);
            // Event times step by 1 ms: DOWN on the first cell, MOVE on the others, and UP one
            // step after the last cell at the same point.
            MotionEvent e = MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0);
            view.onTouchEvent(e);
            if (i == cells.length - 1) {
                view.onTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Runs whatever the view posted in response, such as listener callbacks and events, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
