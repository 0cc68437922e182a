// Stand-in for the Baidu Mobads SDK (com.baidu.mobads / com.baidu.mobad.feeds), which no registry serves: a splash ad that shows a blank placeholder in the container as soon as it is
// built, reports clicks, and dismisses itself after five seconds; an unknown (empty) slot answers
// onAdFailed.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Runnable dismiss;
    private boolean destroyed;

    public SplashAd(final Context context, final ViewGroup container, final SplashAdListener listener, final String placeId, boolean canClick) {
        dismiss = new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onAdDismissed();
                }
            }
        };
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (TextUtils.isEmpty(placeId)) {
                    listener.onAdFailed("no ad for place " + placeId);
                    return;
                }
                View ad = new View(context);
                ad.setBackgroundColor(Color.LTGRAY);
                ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClick();
                    }
                });
                container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onADLoaded();
                listener.onAdPresent();
                MAIN.postDelayed(dismiss, 5000);
            }
        });
    }

    /**
     * The body is empty in this stub, so the size is ignored; the Mobads SDK uses it as the limit
     * of its splash video cache.
     */
    public static void setMaxVideoCacheCapacityMb(int mb) {
    }

    public void destroy() {
        destroyed = true;
        MAIN.removeCallbacks(dismiss);
    }
}
