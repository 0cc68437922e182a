/*
 * Forwards keyboard hide and delayed show requests unchanged to KeyboardUtils.
 */
package com.code.tool.utilsmodule.util;

import android.app.Activity;
import android.view.View;

public class SoftInputUtils {

    public static void hideSoftInput(Activity activity) {
        KeyboardUtils.hideKeyboard(activity);
    }

    public static void showSoftInputDelayed(View view, long delayMillis) {
        KeyboardUtils.showKeyboard(view, delayMillis);
    }
}
