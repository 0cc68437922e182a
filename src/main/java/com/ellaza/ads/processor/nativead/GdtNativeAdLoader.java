/*
 * Requests unified native ads. handleAd builds a NativeUnifiedAD with the configured app and slot
 * ids and a GdtNativeLoadListener holding this processor and the response. It applies the client's
 * video limits when the loader supports video, then asks for the requested count. release either
 * releases and clears the held NativeADData wrappers or only clears them, depending on an
 * auto-recycle flag.
 */
package com.ellaza.ads.processor.nativead;

import android.content.Context;

import com.ellaza.ads.base.exception.AdSdkException;
import com.ellaza.ads.base.log.AdLog;
import com.ellaza.ads.base.rt.event.EventBus;
import com.ellaza.ads.client.AdListeneable;
import com.ellaza.ads.client.NativeADData;
import com.ellaza.ads.client.VideoConfig;
import com.ellaza.ads.service.SdkRegistry;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.s.ad.entity.Sdk3rdConfig;
import com.ellaza.ads.view.processor.common.BaseAdProcessor;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import java.util.ArrayList;
import java.util.List;

public final class GdtNativeAdLoader extends BaseAdProcessor {

    /**
     * Wrappers for loaded ads; release decides whether their own release is called.
     */
    List<NativeADData> ads = new ArrayList<>();

    @Override
    protected final EventBus buildEventKey() {
        return SdkRegistry.SdkHolder.getInstance().getEventBus(SdkRegistry.eventChannel);
    }

    @Override
    protected final void handleAd(AdResponse adEntity, AdListeneable adListener, Sdk3rdConfig configBeans) throws AdSdkException {
        try {
            new StringBuilder("handleAd enter , ").append(adEntity.getClientRequest());
            new StringBuilder("handleAd enter , configBeans ").append(configBeans);

            final Context context = adEntity.getClientRequest().getContext();
            final String appId = configBeans.getAppId();
            final String slotId = configBeans.getSlotId();
            NativeUnifiedAD nativeAD = new NativeUnifiedAD(context, appId, slotId, new GdtNativeLoadListener(this, adEntity));

            if (loader.isSupportVideo()) {
                VideoConfig config = loader.getVideoConfig();
                // A failure while applying video settings is printed and ignored, so the load
                // still goes ahead.
                try {
                    // 设置最大视频时长
                    nativeAD.setMaxVideoDuration(config.getMaxVideoDuration());
                    // 设置视频广告容器的渲染方式
                    nativeAD.setVideoADContainerRender(config.getContainerRender());
                    // 设置视频播放策略
                    nativeAD.setVideoPlayPolicy(config.getVideoPlayPolicy());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            nativeAD.loadData(adEntity.getClientRequest().getAdRequestCount());
        } catch (Exception e) {
            // Any other failure becomes AdSdkException code 7, where the express loader uses 8.
            throw new AdSdkException(7, e);
        }
    }

    @Override
    public final boolean release() {
        // Stays false when no loader is set, so the wrappers get released.
        boolean autoRecycle = false;
        if (null != loader) {
            // 2048 标志位表示广告由 SDK 自动回收
            autoRecycle = loader.hasParameterBitValue("com.sdk.key.ESP", 2048);
        }
        AdLog.log("GT20ADFLADHIL12", "GT20ADFLADHIL12 release, autoRecycle = "+ autoRecycle);

        super.release();
        // Without auto-recycle, each wrapper's release is called and then the list is cleared;
        // with it, only the references are dropped.
        if (!autoRecycle) {
            if (null != ads && ads.size() > 0) {
                for (int i = 0; i < ads.size(); i++) {
                    ads.get(i).release();
                }
                ads.clear();
            }
        } else {
            if (null != ads && ads.size() > 0) {
                ads.clear();
            }
        }

        return true;
    }
}
