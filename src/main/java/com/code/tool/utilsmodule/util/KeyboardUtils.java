/*
 * Shows or hides the soft keyboard through InputMethodManager. Hiding needs a window token, so the
 * activity versions find a view in the window first. Showing is posted to the view after a delay
 * and then focuses the view before asking for the keyboard.
 */
package com.code.tool.utilsmodule.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardUtils {

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With nothing focused the decor view still carries the window's token, so the
            // keyboard can be hidden.
            focus = activity.getWindow().getDecorView();
        }
        hideSoftInput(focus);
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the view and shows the keyboard after delayMillis, once the window can take input.
     */
    public static void showKeyboard(final View view, long delayMillis) {
        if (view == null) {
            return;
        }
        // Runs on the UI thread after the delay, when the window can usually take input, so the
        // show request is not dropped.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.requestFocus();
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, delayMillis);
    }

    /**
     * Same as showKeyboard; delayMillis 0 still waits for the next turn of the UI queue.
     */
    public static void showSoftInput(View view, long delayMillis) {
        showKeyboard(view, delayMillis);
    }
}
