/*
 * Forwards GDT video preload results to an AdLoadListener. A cached video completes the load, and
 * a failure reports an ADError.
 */
package com.ellaza.ads.processor.nativead;

import com.ellaza.ads.client.ADError;
import com.ellaza.ads.client.AdLoadListener;
import com.qq.e.ads.nativ.VideoPreloadListener;

final class GdtVideoPreloadListener implements VideoPreloadListener {
    private final AdLoadListener listener;

    GdtVideoPreloadListener(AdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVideoCached() {
        listener.onLoadCompleted();
    }

    @Override
    public void onVideoCacheFailed(int errorNo, String msg) {
        // GDT's error number and message become the ADError's code and message unchanged.
        listener.onLoadError(new ADError(errorNo, msg));
    }
}
