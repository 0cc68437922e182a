/*
 * Hides the soft keyboard for an activity through KeyboardUtils.hideKeyboard.
 */
package com.code.tool.utilsmodule.util;

import android.app.Activity;

public class InputUtils {

    public static void hideKeyboard(Activity activity) {
        KeyboardUtils.hideKeyboard(activity);
    }
}
