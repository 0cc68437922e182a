/*
 * Drives the module's custom views with synthetic touch and key events under Robolectric and
 * checks what each one reports. The views covered are the wheel picker's selection, the
 * pull-to-refresh layout's state and content offset, the lock pattern's cells and digest, the
 * progress bar's end callbacks and the panel's cancel on back. The layout helper gives each view
 * an exact size so that touch coordinates map onto known rows and cells. The drag helper sends a
 * slow gesture and then runs the main looper forward, so settle and scroll-back animations finish
 * before the assertions read state.
 */
package com.code.tool.utilsmodule.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.code.tool.utilsmodule.widget.loopview.LoopView;
import com.code.tool.utilsmodule.widget.loopview.OnItemSelectedListener;
import com.code.tool.utilsmodule.widget.panel.BasePanel;
import com.code.tool.utilsmodule.widget.progress.CircleProgressBar;
import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rules of the utils widgets that the app's pickers, lists, lock and buttons rest on. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Sends a slow drag (no fling) from y0 to y1 at x. */
    private static void drag(View view, float x, float y0, float y1) {
        // All events share down time 0, and event times are in milliseconds.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y0, 0));
        // A first 30 px step in the drag's direction comes before the jump to y1, so the view sees
        // movement that way before the large move.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x, y0 + Math.signum(y1 - y0) * 30, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, x, y1, 0));
        // Holding still at y1 until 1000 ms brings the release velocity to about zero, so the view
        // settles where it was dragged instead of flinging.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, x, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, x, y1, 0));
        // Two seconds of main-looper time let any settle or scroll-back animation finish before
        // the caller reads state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void layout(View view, int width, int height) {
        // EXACTLY specs force the given size, and laying out at the origin gives the view real
        // bounds for its touch handling.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void wheelSettlesOnTheDraggedItemAndReportsIt() {
        LoopView wheel = new LoopView(context);
        wheel.setTextSize(20f); // items 40 px high
        wheel.setItems(new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e")));
        wheel.setLoop(false);
        List<Object> reported = new ArrayList<>();
        // Both overloads fire for one selection, and the list records the index first and then the
        // item text.
        wheel.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                reported.add(index);
            }

            @Override
            public void onItemSelected(String item) {
                reported.add(item);
            }
        });
        layout(wheel, 300, 280);

        drag(wheel, 150, 200, 115); // up by a little over two items
        // 85 px upward is about 2.1 rows of 40 px, so the wheel moves from the first item to index
        // 2, "c", and reports that once as index and then text.
        assertEquals(2, wheel.getSelectedItem());
        assertEquals(Arrays.asList(2, "c"), reported);

        drag(wheel, 150, 40, 270); // far past the top: stops at the first item
        // 230 px downward would be over five rows above the first item, and with looping off the
        // wheel clamps at index 0.
        assertEquals(0, wheel.getSelectedItem());

        wheel.setLoop(true);
        drag(wheel, 150, 100, 140); // down by one item wraps to the last
        // With looping on, 40 px down from index 0 is exactly one row and lands on the last index,
        // 4, reported as "e".
        assertEquals(4, wheel.getSelectedItem());
        assertEquals("e", reported.get(reported.size() - 1));

        wheel.setItems(null);
        // Clearing the items leaves no selection, which is reported as -1.
        assertEquals(-1, wheel.getSelectedItem());
    }

    @Test
    public void pullPastTheHeaderRefreshesOnceAndFinishingGoesBack() {
        RefreshLayout refresh = new RefreshLayout(context);
        View content = new View(context);
        // The one child is the content, and its top tells how far the layout has pulled it down.
        refresh.addView(content);
        layout(refresh, 400, 800);
        // A one-element array holds the count because a lambda can capture only effectively final
        // locals.
        int[] refreshes = {0};
        refresh.setOnRefreshListener(() -> refreshes[0]++);

        drag(refresh, 200, 100, 160); // half of 60 px is less than the header
        assertFalse(refresh.isRefreshing());
        // A pull that stays short of the header sends the content back to the top and starts no
        // refresh.
        assertEquals(0, content.getTop());

        // 400 px of pull, halved to 200 px, passes the header, so the release starts exactly one
        // refresh.
        drag(refresh, 200, 100, 500);
        assertTrue(refresh.isRefreshing());
        assertTrue(content.getTop() > 0); // rests showing the header
        assertEquals(1, refreshes[0]);

        // finishRefresh animates the content back, and a second of looper time lets that finish
        // before it is checked at 0 again.
        refresh.finishRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(refresh.isRefreshing());
        assertEquals(0, content.getTop());

        // startRefreshing shows the spinner only; autoRefresh then tells the listener.
        refresh.startRefreshing();
        assertTrue(refresh.isRefreshing());
        assertEquals(1, refreshes[0]);
        refresh.autoRefresh();
        // The second autoRefresh while already refreshing adds nothing, so the count goes from 1
        // to 2 only.
        refresh.autoRefresh();
        assertEquals(2, refreshes[0]);
    }

    @Test
    public void lockReportsTheDrawnCellsAndTheirMd5() throws Exception {
        MaterialLockView lock = new MaterialLockView(context);
        // A 300 px square gives three rows of three 100 px cells, numbered row by row from 0. So
        // (50, 50) is cell 0 and (250, 150) is row 1, column 2, which is cell 5.
        layout(lock, 300, 300);
        List<Integer> cells = new ArrayList<>();
        String[] md5 = new String[1];
        lock.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override public void onPatternStart() { }
            @Override public void onPatternCleared() { }
            @Override public void onPatternCellAdded(List<MaterialLockView.Cell> pattern, String patternMd5) { }

            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, String patternMd5) {
                for (MaterialLockView.Cell cell : pattern) {
                    cells.add(cell.getIndex());
                }
                md5[0] = patternMd5;
            }
        });
        // The final point repeats the previous one, so the ACTION_UP adds no new cell and the
        // pattern ends at four cells.
        float[][] path = {{50, 50}, {150, 50}, {250, 50}, {250, 150}, {250, 150}};
        for (int i = 0; i < path.length; i++) {
            // The first point goes as ACTION_DOWN, the last as ACTION_UP and the rest as
            // ACTION_MOVE, 50 ms apart.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == path.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            lock.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, action, path[i][0], path[i][1], 0));
        }
        assertEquals(Arrays.asList(0, 1, 2, 5), cells);
        // The expected digest is MD5 over the cell indices written as one digit string in drawing
        // order. %032x keeps leading zeros that BigInteger would drop, giving 32 lowercase hex
        // digits.
        byte[] digest = MessageDigest.getInstance("MD5").digest("0125".getBytes("UTF-8"));
        assertEquals(String.format("%032x", new BigInteger(1, digest)), md5[0]);
    }

    @Test
    public void progressReportsTheResultAfterDrawingIt() {
        CircleProgressBar bar = new CircleProgressBar(context);
        List<String> events = new ArrayList<>();
        bar.setLoadStatusListener(new CircleProgressBar.LoadStatusListener() {
            @Override
            public void onLoadEnd(boolean success) {
                events.add("end " + success);
            }

            @Override
            public void onLoadCancel() {
                events.add("cancel");
            }
        });
        bar.loadSuccess();
        // loadSuccess does not call the listener at once; the end callback arrives only after the
        // main looper has run.
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // reset lets the same bar report a second outcome, and the failure then ends with false.
        // onLoadCancel is never called in this sequence.
        bar.reset();
        bar.loadFailure();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("end true", "end false"), events);
    }

    @Test
    public void backKeyCancelsThePanel() {
        // A set-up activity hosts the panel, which shows as a dialog that ShadowDialog can find.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] cancels = {0};
        // BasePanel is subclassed only to supply a plain content view through onCreateContentView.
        BasePanel panel = new BasePanel(activity) {
            @Override
            protected View onCreateContentView() {
                return new View(mContext);
            }
        };
        panel.setOnPanelCancelListener(() -> cancels[0]++);
        panel.showPanel();
        assertTrue(panel.isShowing());

        Dialog dialog = ShadowDialog.getLatestDialog();
        // Both the down and the up of the back key are sent, as a real press delivers them.
        // Together they close the panel and call the cancel listener exactly once.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(panel.isShowing());
        assertEquals(1, cancels[0]);
    }
}
