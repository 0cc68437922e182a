/*
 * Video controls of a native ad. NativeMediaAdDataAdapter gives every method a do-nothing or zero
 * answer for ads that play no video.
 */
package com.ellaza.ads.client;

import android.view.View;

import com.ellaza.ads.client.media.MediaADView;
import com.ellaza.ads.client.media.NativeADMediaListener;

/**
 * Video controls of a native ad.
 */
public interface NativeMediaAdData {
    boolean isVideoAd();

    void startVideo();

    void pauseVideo();

    void resumeVideo();

    void stopVideo();

    void setVideoMute(boolean mute);

    void onVideoAdExposured(View videoAdView);

    boolean isVideoAdExposured();

    boolean isBindedMediaView();

    /**
     * Binds the ad's video into the client's container. This overload takes playback options; the
     * other leaves those options to the implementation.
     */
    void bindMediaView(MediaADView container, VideoConfig config, NativeADMediaListener listener);

    void bindMediaView(MediaADView container, NativeADMediaListener listener);

    int getVideoCurrentPosition();

    int getVideoDuration();
}
