// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves: a splash ad that shows a
// blank placeholder for five seconds and then dismisses itself; an unknown slot answers onNoAD.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.Placeholder;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final Context context;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, View skipContainer, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this(context, appId, posId, listener, fetchDelay);
    }

    public SplashAD(Context context, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (Placeholder.isUnknownSlot(posId)) {
                    listener.onNoAD(new AdError(Placeholder.NO_AD, "no ad for slot " + posId));
                    return;
                }
                View ad = Placeholder.view(context);
                ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked();
                    }
                });
                container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onADLoaded(System.currentTimeMillis() + 5000);
                listener.onADPresent();
                listener.onADExposure();
                Placeholder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onADDismissed();
                    }
                }, 5000);
            }
        });
    }
}
