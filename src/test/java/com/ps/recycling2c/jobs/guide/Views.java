/*
 * Depth-first searches of a view tree that consider only views that are shown, which means visible
 * together with every ancestor. find returns the first shown view of a type. clickText clicks the
 * first shown TextView whose text equals a string.
 */
package com.ps.recycling2c.jobs.guide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finding views on a screen by type or shown text. */
final class Views {
    private Views() {
    }

    /**
     * Checks the view itself before its children, and children in index order, so the match
     * earliest in layout order wins; returns null when no shown view of the type exists.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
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

    /** Clicks the shown view whose text is the given text. */
    static boolean clickText(View view, String text) {
        // The result is performClick's, so a matching view that has no click listener returns
        // false and the parent's loop goes on to later siblings.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
