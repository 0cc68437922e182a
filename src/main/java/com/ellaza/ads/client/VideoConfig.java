/*
 * Fixed video options for native ad requests. Every getter returns a constant, so all requests
 * share one behaviour.
 */
package com.ellaza.ads.client;

/**
 * Video settings of a native ad request; the defaults play muted, automatically, without
 * detail page.
 */
public class VideoConfig {
    public int getAutoPlayPolicy() {
        return 0;
    }

    public boolean isAutoPlayMuted() {
        return true;
    }

    public boolean isEnableDetailPage() {
        return false;
    }

    public boolean isNeedCoverImage() {
        return true;
    }

    public boolean isNeedProgressBar() {
        return false;
    }

    /**
     * Always 0 here. No value can change unless a subclass overrides its getter.
     */
    public int getMaxVideoDuration() {
        return 0;
    }

    public int getContainerRender() {
        return 0;
    }

    public int getVideoPlayPolicy() {
        return 0;
    }
}
