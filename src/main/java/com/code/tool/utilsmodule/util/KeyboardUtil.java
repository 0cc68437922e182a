/*
 * Loads the number font from assets once per path and sets it on TextViews, and shows or hides the
 * soft keyboard for one field. Every styling or setup method below applies only that font,
 * whatever its name says. The typeface cache is static and shared by all callers; a missing asset
 * leaves views with their current typeface.
 */
package com.code.tool.utilsmodule.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Number typeface for amount and count views (the "fonts/fzjtc.ttf" asset), plus the soft
 * keyboard calls for edit fields. A missing font asset leaves the view's typeface unchanged.
 */
public class KeyboardUtil {
    public static final String NUMBER_FONT = "fonts/fzjtc.ttf";
    /**
     * Caches null for a missing asset too, so a failed load is not retried; access goes through
     * the synchronized getTypeface because HashMap is not thread-safe.
     */
    private static final Map<String, Typeface> CACHE = new HashMap<>();

    public static synchronized Typeface getTypeface(Context context, String assetPath) {
        // containsKey rather than a null check from get, so a cached null counts as already tried.
        if (CACHE.containsKey(assetPath)) {
            return CACHE.get(assetPath);
        }
        Typeface typeface = null;
        try {
            // Loading from assets is slow, which is why the result is cached; the first caller's
            // context does the loading and later contexts are ignored.
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
        } catch (RuntimeException e) {
            // The asset is missing; callers keep their default typeface.
        }
        CACHE.put(assetPath, typeface);
        return typeface;
    }

    public static void applyFont(Context context, TextView textView) {
        if (context == null || textView == null) {
            return;
        }
        Typeface typeface = getTypeface(context, NUMBER_FONT);
        if (typeface != null) {
            // On a null typeface the view keeps its current font.
            textView.setTypeface(typeface);
        }
    }

    public static void applyFont(Context context, View view) {
        // TextView subclasses such as EditText and Button get the font; other views are ignored.
        if (view instanceof TextView) {
            applyFont(context, (TextView) view);
        }
    }

    public static void applyStyle(Context context, TextView textView) {
        applyFont(context, textView);
    }

    public static void applyTextStyle(Context context, TextView textView) {
        applyFont(context, textView);
    }

    public static void applyTo(Context context, TextView textView) {
        applyFont(context, textView);
    }

    public static void adjustFontStyle(Context context, TextView textView) {
        applyFont(context, textView);
    }

    public static void styleText(Context context, TextView textView) {
        applyFont(context, textView);
    }

    public static void setupTextView(Context context, TextView textView) {
        applyFont(context, textView);
    }

    /**
     * Like the other aliases, only applies the number font; no touch or keyboard handling is set
     * up.
     */
    public static void setupHideOnTouch(Context context, TextView textView) {
        applyFont(context, textView);
    }

    public static void hideKeyboardOnFocus(Context context, TextView textView) {
        // Only applies the number font to the field; the keyboard is not touched.
        applyFont(context, textView);
    }

    public static void bindEditText(Context context, TextView editText) {
        applyFont(context, editText);
    }

    public static void showKeyboard(Context context, TextView editText) {
        if (context == null || editText == null) {
            return;
        }
        // The field takes focus first, since the input method shows the keyboard for the focused
        // view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(Context context, TextView editText) {
        if (context == null || editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the field's window token; the flag 0 hides the keyboard however it was opened.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
