// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves: the blank placeholder
// every stand-in ad shows, and the main-thread handler its callbacks arrive on.
package com.qq.e.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

public final class Placeholder {
    public static final int NO_AD = 5004;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Placeholder() {
    }

    /** A slot id the stand-in cannot serve: empty. */
    public static boolean isUnknownSlot(String posId) {
        return TextUtils.isEmpty(posId);
    }

    public static View view(Context context) {
        View view = new View(context);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }
}
