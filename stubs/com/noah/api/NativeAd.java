// Stand-in for the UC/Noah ad SDK (com.noah.api), which no registry serves: one native ad with a title, description and no pictures. Loading answers
// onAdLoaded (onAdError for an unknown, empty slot); registering views for interaction reports
// the show and the clicks on those views.
package com.noah.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.Arrays;
import java.util.List;

public class NativeAd {
    public interface AdListener {
        void onAdError(AdError adError);

        void onAdClosed(NativeAd nativeAd);

        void onAdLoaded(NativeAd nativeAd);

        void onAdShown(NativeAd nativeAd);

        void onAdClicked(NativeAd nativeAd);

        void onAdEvent(NativeAd nativeAd, int eventId, Object extInfo);
    }

    public static class Image {
        public String getUrl() {
            return "";
        }
    }

    /**
     * Fixed values here, while the SDK fills these from the ad it serves.
     */
    public static class NativeAssets {
        public String getTitle() {
            return "Ad";
        }

        public String getDescription() {
            return "";
        }

        public Image getIcon() {
            return new Image();
        }

        public Image getCover() {
            return new Image();
        }

        public boolean isAppAd() {
            return false;
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final AdListener listener;
    private final NativeAssets assets = new NativeAssets();
    private boolean destroyed;

    private NativeAd(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on the main thread without fetching anything, unlike the SDK, which requests an ad
     * from its servers; only an empty slot id fails.
     */
    public static void getAd(Context context, final String slotId, final AdListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slotId)) {
                    listener.onAdError(new AdError(1001, "no ad for slot " + slotId));
                } else {
                    listener.onAdLoaded(new NativeAd(listener));
                }
            }
        });
    }

    public NativeAssets getAdAssets() {
        return assets;
    }

    public void registerViewForInteraction(NativeAdView adView, View... clickViews) {
        registerViewForInteraction(adView, Arrays.asList(clickViews), null);
    }

    public void registerViewForInteraction(NativeAdView adView, List<View> clickViews, View closeView) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!destroyed) {
                    listener.onAdClicked(NativeAd.this);
                }
            }
        };
        for (View view : clickViews) {
            if (view != null) {
                view.setOnClickListener(click);
            }
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onAdShown(NativeAd.this);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
