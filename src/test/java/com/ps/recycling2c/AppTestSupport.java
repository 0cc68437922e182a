/*
 * Helpers shared by the app's job tests, all built on the Robolectric main looper and the backend
 * object held by TestRecycleApplication. waitUntil is the core: it steps the paused main looper
 * forward while real time passes, so posted work and request callbacks both get to run. settle and
 * loadAccount build on it. The session helpers write consent and a signed-in user into the app's
 * own storage. The view helpers start the next requested activity and search or read back a
 * screen's views.
 */
package com.ps.recycling2c;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ps.recycling2c.account.AccountManager;
import com.ps.recycling2c.bean.AccountBean;
import com.ps.recycling2c.bean.UserBean;
import com.ps.recycling2c.login.manager.UserSession;
import com.sobot.chat.utils.SharedPreferencesUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backendstub.BackendStub;

/** What the app's job tests share: the backend stand-in, waiting for the app, and its screen. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static BackendStub backend() {
        return TestRecycleApplication.backend();
    }

    /**
     * Runs the main looper until the condition holds: its clock moves on with real time, so delayed
     * work runs, and requests finish on their own threads meanwhile.
     */
    public static boolean waitUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            // The condition is checked right after each 20 ms step, so a true result returns
            // without sleeping. A timeout returns false instead of throwing, and the caller
            // decides what that means.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restoring the interrupt flag lets the caller see the interruption, and the wait
                // then reports failure.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Lets posted work and pending requests run for a while. */
    public static void settle(long millis) {
        // The condition never holds, so this always runs for the full time.
        waitUntil(() -> false, millis);
    }

    /** The privacy consent the splash screen stores when the user agrees. */
    public static void agreePrivacy() {
        SharedPreferencesUtil.saveBooleanData(RuntimeEnvironment.getApplication(), "is_agree_privacy3.6.3", true);
    }

    /** Signs a stand-in user in, as a completed login stores it. */
    public static void signIn(String userId, String phone) {
        UserBean user = new UserBean();
        user.setId(userId);
        user.setPhone(phone);
        // The token is the one the backend state issues from loginAs for this id.
        user.setToken(backend().state().loginAs(userId));
        // saveUser comes last, once id, phone and token are set on the bean.
        UserSession.getInstance().saveUser(user);
    }

    /** Loads the signed-in user's account, as the home and me tabs do after a login. */
    public static void loadAccount() {
        // A one-element array holds the flag because the anonymous callback can capture only
        // effectively final locals.
        boolean[] loaded = new boolean[1];
        AccountManager.getInstance().fetchAccount(new AccountManager.AccountCallback() {
            @Override
            public void onAccountLoaded(AccountBean account) {
                loaded[0] = true;
            }

            @Override
            public void onRealNameAuthed(String code, String msg) {
            }
        });
        // Waits ten seconds, then throws an AssertionError rather than returning a silent false.
        if (!waitUntil(() -> loaded[0], 10000)) {
            throw new AssertionError("account not loaded");
        }
    }

    /** Starts the activity the way the app's last startActivity call asked for. */
    public static Activity startNext(Activity from) {
        // getNextStartedActivity takes the intent off its queue, so each call moves on to the
        // next. The application's queue is checked when the activity queued none.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            // No intent on either queue gives null rather than failing.
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first view of the type under the view (itself included), or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        // Searches depth-first, the view itself before its children and children in index order,
        // so the first match in that order wins.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of every shown TextView under the view, one per line. */
    public static String screenText(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree, so INVISIBLE and GONE branches add
        // nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add no line, while subclasses of TextView such as buttons and edit
        // fields are read too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
