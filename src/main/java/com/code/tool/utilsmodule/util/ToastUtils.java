/*
 * Every overload ends in one of the two text methods, which drop empty input, move to the main
 * thread when needed and show the toast through the application context.
 */
package com.code.tool.utilsmodule.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts; a null context or empty text shows nothing. Called off the main thread (e.g. from
 * an image-save callback), the toast is posted to the main thread.
 */
public class ToastUtils {

    public static void show(Context context, CharSequence text) {
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        // Toasts need the main looper here; re-posting the same call runs it again on the main
        // thread, where this check passes.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(context, text));
            return;
        }
        // The application context keeps the toast from holding an activity.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * durationMillis above 2000 shows a long toast, otherwise a short one.
     */
    public static void show(Context context, CharSequence text, int durationMillis) {
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(context, text, durationMillis));
            return;
        }
        // Only the side of 2000 matters: 2000 stays short, 2500 gives LENGTH_LONG.
        Toast.makeText(context.getApplicationContext(), text,
                durationMillis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        // The string is resolved on the calling thread before show posts it if needed.
        show(context, context.getString(resId));
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }
}
