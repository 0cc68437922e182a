/*
 * Static helpers that launch activities and track open ones in one shared stack. The stack holds
 * only what addActivity pushed. finishActivity, finishTopActivity and the class-based finishers
 * remove entries and finish them, and currentActivity reads the newest entry. Launch helpers that
 * take a finished flag route through finishActivity, so the caller leaves the stack right after
 * its successor is started.
 */
package com.code.tool.utilsmodule.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.code.tool.utilsmodule.R;
import com.code.tool.utilsmodule.util.AsyncExecutor;

import java.util.ArrayList;
import java.util.Stack;

public class ActivityUtils {
    private static final String EMPTY_STRING = "";
    /**
     * Ordered from oldest to newest, with the last element treated as the current activity;
     * entries stay until something removes them.
     */
    private static Stack<Activity> activityStack = new Stack<>();

    public static void startActivity(Activity context, Class cls, boolean finished) {
        startActivity(context, cls, finished, false);
    }

    public static void startActivity(Activity context, Class cls, boolean finished, boolean needAnim) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, cls));
        if (finished) {
            finishActivity(context);
            context.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }
    }

    public static void startActivityWithOptions(Activity context, Class cls, boolean finished, boolean needAnim) {
        startActivity(context, new Intent(context, cls), finished, needAnim);
    }

    public static void startActivity(Context context, Class cls) {
        startActivityWithPageType(context, cls, -1);
    }

    public static void startActivityWithPageType(Context context, Class cls, int pageType) {
        if (context == null) {
            return;
        }
        // Skips the launch when the top activity is already an instance of cls, unless a
        // non-negative pageType forces it; startActivity(Context, Class) passes -1, so that
        // overload never forces a launch.
        if (!cls.isInstance(currentActivity()) || pageType >= 0) {
            try {
                Intent intent = new Intent(context, Class.forName(EMPTY_STRING));
                if (pageType > 0) {
                    intent.putExtra("main_page_type", pageType);
                }
                context.startActivity(intent);
                if (pageType > 0) {
                    return;
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            try {
                Intent intent = new Intent(context, cls);
                // SINGLE_TOP reuses an instance already at the top of the task instead of stacking
                // another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void startNewTaskActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        // setFlags replaces any flags already on the intent with NEW_TASK alone, which a start
        // from a context that is not an Activity requires.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivity(Activity context, Intent activity, boolean finished) {
        startActivity(context, activity, finished, false);
    }

    public static void startActivity(Activity context, Intent activity, boolean finished, boolean needAnim) {
        if (context == null) {
            return;
        }
        context.startActivity(activity);
        if (finished) {
            finishActivity(context);
            if (needAnim) {
                // overridePendingTransition only takes effect when called right after
                // startActivity or finish, so it follows both.
                context.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }
        }
    }

    public static void startActivityWithTransition(final Activity context, Class cls, View sharedView, String sharedElementName, boolean finished) {
        if (context == null) {
            return;
        }
        final Intent intent = new Intent(context, cls);
        // Shared-element scene transitions need API 21 or later, plus a view and a non-empty
        // transition name; otherwise a plain start is used.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH && sharedView != null && StringUtils.isNotEmpty(sharedElementName)) {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(context, sharedView, sharedElementName);
            context.startActivity(intent, options.toBundle());
        } else {
            context.startActivity(intent);
        }
        if (finished) {
            finishActivity(context);
        }
    }

    public static void startActivityWithTransition(final Activity context, Class cls, Bundle bundle, View sharedView, String sharedElementName, boolean finished) {
        if (context == null) {
            return;
        }
        final Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH && sharedView != null && StringUtils.isNotEmpty(sharedElementName)) {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(context, sharedView, sharedElementName);
            context.startActivity(intent, options.toBundle());
        } else {
            context.startActivity(intent);
        }
        if (finished) {
            finishActivity(context);
        }
    }

    public static void startActivityForResult(final Activity context, Class cls, boolean finished, int requestCode) {
        if (context == null) {
            return;
        }
        context.startActivityForResult(new Intent(context, cls), requestCode);
        if (finished) {
            finishActivity(context);
        }
    }

    public static void startActivityForResult(final Activity context, Intent activity, boolean finished, int requestCode) {
        if (context == null) {
            return;
        }
        context.startActivityForResult(activity, requestCode);
        if (finished) {
            finishActivity(context);
        }
    }

    public static void finishActivityAnimated(Activity context, boolean needAnim) {
        if (context == null) {
            return;
        }
        finishActivity(context);
        if (!needAnim) {
            return;
        }
        context.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    public static void addActivity(Activity activity) {
        // Pushes without a duplicate check, so adding the same activity twice leaves two entries,
        // and removeActivity drops only the first match.
        activityStack.push(activity);
    }

    public static void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public static Activity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        // The empty check avoids the NoSuchElementException that lastElement throws on an empty
        // stack.
        return activityStack.lastElement();
    }

    public static Activity getTopActivity() {
        return currentActivity();
    }

    public static void finishTopActivity() {
        if (activityStack.isEmpty()) {
            return;
        }
        // Pops and finishes without the isFinishing check that finishActivity makes.
        Activity activity = activityStack.pop();
        activity.finish();
    }

    // Finishes the activity after a 200 ms delay
    public static void finishActivityDelayed(final Activity activity) {
        AsyncExecutor.executeDelayed(2, new Runnable() {
            @Override
            public void run() {
                finishActivity(activity);
            }
        }, 200L);
    }

    public static void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Removal comes before the finishing check, so an activity that is already finishing still
        // leaves the stack without finish being called again.
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void closeActivity(Activity activity) {
        finishActivity(activity);
    }

    public static void finishActivitiesOfClass(Class<?> clazz) {
        // Walks a copy because finishActivity removes entries from activityStack, which would make
        // the stack's fail-fast iterator throw a ConcurrentModificationException. Only exact class
        // matches count, not subclasses.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(clazz)) {
                finishActivity(activity);
            }
        }
    }

    public static void finishAllActivities() {
        // Finishes each entry directly and clears the stack afterward, so the loop never modifies
        // the collection it walks.
        for (Activity activity : activityStack) {
            if (activity != null) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    public static boolean hasActivity(Class<?> activityClass) {
        if (activityClass == null || activityStack == null) {
            return false;
        }
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(activityClass)) {
                return true;
            }
        }
        return false;
    }

    public static void exitApp(Context context) {
        try {
            finishAllActivities();
            if (context != null) {
                ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityMgr != null) {
                    activityMgr.killBackgroundProcesses(context.getPackageName());
                }
            }
            // killProcess ends this process, and System.exit follows as a second way to stop it.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void releaseActivity(Activity activity) {
    }
}
