/*
 * Base for native ads that play no video. It answers false or 0 to every video query and ignores
 * every video control. It also keeps a release flag that subclasses inherit.
 */
package com.ellaza.ads.client;

import android.view.View;

import com.ellaza.ads.client.media.MediaADView;
import com.ellaza.ads.client.media.NativeADMediaListener;

/**
 * NativeMediaAdData for ads without video: every video control does nothing. Also tracks
 * whether the ad has been released.
 */
public abstract class NativeMediaAdDataAdapter implements NativeMediaAdData {
    /**
     * Volatile, so a release on one thread is seen by isRecycled on another thread without
     * locking.
     */
    protected volatile boolean isRecycled = false;

    /**
     * Only marks the ad as released and always returns true. Calling it twice is harmless, since
     * it just sets the flag again.
     */
    public boolean release() {
        isRecycled = true;
        return true;
    }

    public boolean isRecycled() {
        return isRecycled;
    }

    /**
     * Callers can check this before using the video controls, which here all do nothing.
     */
    @Override
    public boolean isVideoAd() {
        return false;
    }

    @Override
    public void startVideo() {
    }

    @Override
    public void pauseVideo() {
    }

    @Override
    public void resumeVideo() {
    }

    @Override
    public void stopVideo() {
    }

    @Override
    public void setVideoMute(boolean mute) {
    }

    @Override
    public void onVideoAdExposured(View videoAdView) {
    }

    @Override
    public boolean isVideoAdExposured() {
        return false;
    }

    @Override
    public boolean isBindedMediaView() {
        return false;
    }

    @Override
    public void bindMediaView(MediaADView container, VideoConfig config, NativeADMediaListener listener) {
    }

    @Override
    public void bindMediaView(MediaADView container, NativeADMediaListener listener) {
    }

    /**
     * Position and duration are both 0 here, so no playback progress can be worked out from them.
     */
    @Override
    public int getVideoCurrentPosition() {
        return 0;
    }

    @Override
    public int getVideoDuration() {
        return 0;
    }
}
