/*
 * Video-control part of a native ad wrapper. Playback calls forward to the SDK ad. bindMedia
 * builds a VideoOption from a VideoConfig, taken from the caller or from the client request, and
 * binds a MediaView inside the client's MediaADView, inflating one when the view has none. Its
 * private ad and response references are separate from the same-named fields in GdtNativeAdBase,
 * so that subclass's release, which nulls its own adEntity, leaves these untouched.
 */
package com.ellaza.ads.processor.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.analytics.R;
import com.ellaza.ads.base.lifecycle.ActivityLifecycleBase;
import com.ellaza.ads.client.NativeMediaAdData;
import com.ellaza.ads.client.VideoConfig;
import com.ellaza.ads.client.media.MediaADView;
import com.ellaza.ads.client.media.NativeADMediaListener;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

public class GdtNativeVideoAdBase extends ActivityLifecycleBase implements NativeMediaAdData {

    private NativeUnifiedADData nativeAd;
    private boolean videoExposured = false;

    private AdResponse adEntity;
    private boolean mediaBound = false;

    public GdtNativeVideoAdBase(NativeUnifiedADData ad, AdResponse adEntity) {
        this.nativeAd = ad;
        this.adEntity = adEntity;
    }

    @Override
    public boolean isVideoAd() {
        // 2:视频广告
        return nativeAd.getAdPatternType() == 2;
    }

    @Override
    public void startVideo() {
        nativeAd.startVideo();
    }

    @Override
    public void pauseVideo() {
        nativeAd.pauseVideo();
    }

    @Override
    public void resumeVideo() {
        nativeAd.resumeVideo();
    }

    @Override
    public void stopVideo() {
        nativeAd.stopVideo();
    }

    @Override
    public void setVideoMute(boolean isMute) {
        nativeAd.setVideoMute(isMute);
    }

    @Override
    public void onVideoAdExposured(View videoAdView) {
        nativeAd.onVideoADExposured(videoAdView);
        // The flag is set only after the SDK call returns, so an exception leaves it false.
        videoExposured = true;
    }

    @Override
    public boolean isVideoAdExposured() {
        return videoExposured;
    }

    @Override
    public boolean isBindedMediaView() {
        return mediaBound;
    }

    @Override
    public void bindMediaView(MediaADView customContainer, VideoConfig config, NativeADMediaListener mediaListener) {
        bindMedia(customContainer, mediaListener, config);
    }

    @Override
    public void bindMediaView(MediaADView customContainer, NativeADMediaListener mediaListener) {
        // Uses the request's VideoConfig; if that is null, bindMedia throws a NullPointerException
        // when it reads the options.
        VideoConfig config = adEntity.getClientRequest().getVideoConfig();
        bindMedia(customContainer, mediaListener, config);
    }

    private void bindMedia(MediaADView customContainer, NativeADMediaListener mediaListener, VideoConfig config) {
        // Set before any check, so isBindedMediaView is true even when customContainer is null and
        // nothing gets bound.
        this.mediaBound = true;

        VideoOption.Builder videoOptionBuilder = new VideoOption.Builder();
        // 设置视频是否自动播放静音
        videoOptionBuilder.setAutoPlayMuted(config.isAutoPlayMuted());
        // 设置视频自动播放策略
        videoOptionBuilder.setAutoPlayPolicy(config.getAutoPlayPolicy());
        // 设置视频详情页的功能按钮：点击视频播放区域，是否打开视频详情页
        videoOptionBuilder.setEnableDetailPage(config.isEnableDetailPage());
        // 设置视频控制条的开关：是否需要视频控制条
        videoOptionBuilder.setEnableUserControl(false);
        // 设置视频播放前是否需要图片作为预览
        videoOptionBuilder.setNeedCoverImage(config.isNeedCoverImage());
        // 设置视频播放时是否需要有进度条
        videoOptionBuilder.setNeedProgressBar(config.isNeedProgressBar());
        VideoOption videoOption = videoOptionBuilder.build();

        // With a null container the options are built but never used.
        if (null != customContainer) {
            // Reuses a MediaView that the client layout already contains under this id.
            MediaView mediaView = (MediaView) customContainer.findViewById(R.id.jhsdk_feedlist_gdt_media_view);
            if (null == mediaView) {
                LayoutInflater layoutInflater = (LayoutInflater) customContainer.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflating with customContainer as root attaches the layout and returns the root
                // itself, so the lookup below searches the container.
                View layoutView = layoutInflater.inflate(R.layout.kdsdk_feedlist_gdt_native20_mediaview, customContainer);
                mediaView = (MediaView) layoutView.findViewById(R.id.jhsdk_feedlist_gdt_media_view);
                // Each bind wraps the client listener in a new GdtMediaListener.
                nativeAd.bindMediaView(mediaView, videoOption, new GdtMediaListener(mediaListener));
            } else {
                nativeAd.bindMediaView(mediaView, videoOption, new GdtMediaListener(mediaListener));
            }
        }
    }

    @Override
    public int getVideoCurrentPosition() {
        return nativeAd.getVideoCurrentPosition();
    }

    @Override
    public int getVideoDuration() {
        return nativeAd.getVideoDuration();
    }

}
