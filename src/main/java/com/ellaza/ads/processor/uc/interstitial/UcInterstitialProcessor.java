/*
 * Interstitial processor for this ad source. loadAd only schedules a LoadAdTask on
 * RuntimeScheduler and returns at once; DialogRenderTask later sets the dialog field, and
 * release() dismisses it. Events go to the bus registered under SdkRegistry.UC_INTERSTITIAL.
 * findAdView walks the top window's view tree looking for the ad view and falls back to a new
 * MView placeholder.
 */
package com.ellaza.ads.processor.uc.interstitial;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ellaza.ads.base.exception.AdSdkException;
import com.ellaza.ads.base.helper.ColorHelper;
import com.ellaza.ads.base.rt.RuntimeScheduler;
import com.ellaza.ads.base.rt.event.EventBus;
import com.ellaza.ads.client.AdListeneable;
import com.ellaza.ads.service.SdkRegistry;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.s.ad.entity.Sdk3rdConfig;
import com.ellaza.ads.view.policy.AdStrategy;
import com.ellaza.ads.view.policy.window.WindowHelper;
import com.ellaza.ads.view.processor.common.BaseAdProcessor;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * UC 插屏广告处理器
 */

public final class UcInterstitialProcessor extends BaseAdProcessor {

    AdStrategy policy;
    /**
     * Written by DialogRenderTask and cleared by release(); it stays null until a render attempt
     * has started.
     */
    Dialog dialog;

    @Override
    protected EventBus buildEventKey() {
        return SdkRegistry.SdkHolder.get().getEventBus(SdkRegistry.UC_INTERSTITIAL);
    }

    @Override
    protected void loadAd(AdResponse adEntity, AdListeneable listener, Sdk3rdConfig configBean) throws AdSdkException {

        RuntimeScheduler.execute(new LoadAdTask(this, adEntity));

    }

    @Override
    public boolean release() {
        super.release();
        if(dialog != null) {
            // The field is nulled after dismissing, so a second release() skips it; release()
            // returns true either way.
            dialog.dismiss();
            dialog = null;
        }
        return true;

    }

    /**
     * 定位广告View：在顶层窗口中查找 NativeExpressADView 的子View，找不到时返回占位的 MView
     */
    static View findAdView() {
        // The path checked is decor view, then child 0 three levels down. If that view is a
        // NativeExpressADView with exactly 3 children, its middle child (index 1) is returned.
        // With any other child count, the local mView is returned. If any level is not a
        // ViewGroup, or an AdSdkException is thrown, a fresh MView is returned instead.
        ViewGroup nativeExpressADView = null;
        try {
            Window topWindow = WindowHelper.getTopWindow();
            new StringBuilder("topWindow = ").append(topWindow);

            ViewGroup realRootView = (ViewGroup)topWindow.getDecorView();

            new StringBuilder("realRootView = ").append(realRootView);
            MView mView = new MView(MView.Config.from(ColorHelper.create(30, 30 ,0,0,5)));
            View framLayout = realRootView.getChildAt(0);
            new StringBuilder("framLayout = ").append(framLayout);
            if(framLayout instanceof ViewGroup) {
                View linearLayout = ((ViewGroup)framLayout).getChildAt(0);
                if(linearLayout instanceof ViewGroup) {
                    View firstChild = ((ViewGroup)linearLayout).getChildAt(0);
                    nativeExpressADView = firstChild instanceof ViewGroup ? (ViewGroup)firstChild : null;
                    new StringBuilder("nativeExpressADView = ").append(nativeExpressADView);

                    if((nativeExpressADView instanceof NativeExpressADView)) {
                        if(nativeExpressADView.getChildCount() == 3) {
                            return nativeExpressADView.getChildAt(1);
                        }
                        else {
                            return mView;
                        }
                    }
                }
            }
        } catch (AdSdkException e) {
            e.printStackTrace();
        }

        MView mView = new MView(MView.Config.from(ColorHelper.create(30, 30 ,0,0,5)));
        new StringBuilder("MView w = ")
                .append(mView.getWidth())
                .append(" , h = ").append(mView.getHeight())
                .append(" , isShown = ").append(mView.isShown());
        return mView;
    }
}
