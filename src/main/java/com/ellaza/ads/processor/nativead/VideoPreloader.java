/*
 * Chooses a preload strategy once, at class initialization, from the SDK version code. Codes above
 * 50 use the SDK's own preloadVideo with a GdtVideoPreloadListener. Lower codes report completion
 * immediately without preloading. preloadVideo returns true whatever the strategy does.
 */
package com.ellaza.ads.processor.nativead;

import com.ellaza.ads.client.AdLoadListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.managers.status.SDKStatus;

public final class VideoPreloader {

    static DefaultPreloader IMPL;

    // 按 GDT SDK 版本选择预加载实现
    static {
        // For example, version code 51 selects Gdtv100Preloader and 50 selects Gdtv50Preloader.
        if (SDKStatus.getSDKVersionCode() > 50) {
            IMPL = new Gdtv100Preloader();
        } else {
            IMPL = new Gdtv50Preloader();
        }
    }

    public static boolean preloadVideo(NativeUnifiedADData nativeAd, AdLoadListener adLoadListener) {
        new StringBuilder("preloadVideo#1 enter , IMPL = ").append(IMPL.toString());
        IMPL.preload(nativeAd, adLoadListener);
        return true;
    }

    public static class DefaultPreloader {
        /**
         * Completes synchronously, so the caller's listener is notified during the call.
         */
        public boolean preload(NativeUnifiedADData nativeAd, AdLoadListener adLoadListener) {
            new StringBuilder("preloadVideo#1 enter , IMPL = ").append(VideoPreloader.IMPL.toString());
            adLoadListener.onLoadCompleted();
            return true;
        }
    }

    /**
     * Changes only toString and keeps the base class's immediate completion.
     */
    static final class Gdtv50Preloader extends DefaultPreloader {
        @Override
        public final String toString() {
            return "GDTV50";
        }
    }

    static final class Gdtv100Preloader extends DefaultPreloader {

        @Override
        public final boolean preload(NativeUnifiedADData nativeAd, AdLoadListener adLoadListener) {
            GdtVideoPreloadListener videoPreloadListener = new GdtVideoPreloadListener(adLoadListener);
            // Completion arrives later through the listener wrapper instead of during this call.
            nativeAd.preloadVideo(videoPreloadListener);
            return true;
        }

        @Override
        public final String toString() {
            return "GDTV100";
        }
    }
}
