/*
 * Loads one interstitial express ad from the TTAdSdk and shows it in a dialog that cannot be
 * cancelled. loadAd hands an InterstitialLoadTask to RuntimeScheduler. loadInteractionAd sizes an
 * AdSlot from the inherited loader and configBean and starts the load with an
 * InterstitialLoadListener. The package-visible fields are shared state that the listeners fill
 * in: expressAd on load, dialog on render success, and policyAd and policy on the first show.
 * release() clears them one by one, dismissing the dialog before it destroys the SDK ad.
 */
package com.ellaza.ads.view.processor.interstitial;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.analytics.R;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ellaza.ads.base.exception.AdSdkException;
import com.ellaza.ads.base.rt.RuntimeScheduler;
import com.ellaza.ads.base.rt.event.EventBus;
import com.ellaza.ads.client.AdListeneable;
import com.ellaza.ads.service.SdkRegistry;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.s.ad.entity.Sdk3rdConfig;
import com.ellaza.ads.view.policy.AdPolicy2;
import com.ellaza.ads.view.policy.AdStrategy;
import com.ellaza.ads.view.processor.common.BaseAdProcessor;

public class InterstitialProcessor extends BaseAdProcessor {
    static final String TAG = "a";

    private TTAdNative adNative;

    /**
     * Set by InterstitialLoadListener when the load succeeds; it is null before that and after
     * release().
     */
    TTNativeExpressAd expressAd;

    AdStrategy policyAd;

    /**
     * Created by the interaction listener on render success; onAdClicked and release() dismiss it.
     */
    InterstitialDialog dialog;

    AdPolicy2 policy;

    @Override
    protected EventBus buildEventKey() {
        return SdkRegistry.SdkHolder.get().forKey(SdkRegistry.interstitialEvent);
    }

    /**
     * Set on the first show callback so that later show callbacks post nothing.
     */
    boolean shown = false;
    @Override
    protected void loadAd(AdResponse adResponse, AdListeneable listeneable, Sdk3rdConfig node3RdAdEntity) throws AdSdkException {

        // Any exception thrown while scheduling the task is printed and not rethrown, so this path
        // never passes an AdSdkException to the caller.
        try {
            RuntimeScheduler.execute(new InterstitialLoadTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean release() {

        super.release();

        if (adNative != null) {

            adNative = null;
        }

        // The dialog is dismissed only if it is still showing, and then dropped, before the SDK ad
        // whose view it holds is destroyed.
        if (dialog != null) {

            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            dialog = null;
        }

        if (expressAd != null) {

            expressAd.destroy();

            expressAd = null;
        }

        if (policy != null) {

            policy.release ();

            policy = null;
        }
        return true;
    }

    public void loadInteractionAd() {
        int width = loader.getAdSize().getAdWidth();
        int height = loader.getAdSize().getAdHeight();
        if (height < 0) {
            height = 0;
        }

        // Same sizing as the feed processor: a screen 1080 px wide at density 3.0 gives a width of
        // 360 dp, and the ad count is at least 3.
        if (width <= 0) {   //adwith 无法获取，使用屏幕宽度

            WindowManager wm = loader.getActivity().getWindowManager();
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            width = (int) (dm.widthPixels / dm.density);
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(configBean.getSlotId())
                .setSupportDeepLink(true)
                .setAdCount(Math.max(1, Math.max(3, loader.getAdRequestCount())))
                .setExpressViewAcceptedSize(width, height)//期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)//这个参数设置即可，不影响模板广告的size
                .build();

        adNative = TTAdSdk.getAdManager().createAdNative(loader.getContext().getApplicationContext());
        adNative.loadInteractionExpressAd(adSlot, new InterstitialLoadListener(this));
    }


    final class InterstitialDialog extends Dialog {
        private View contentView;
        public View closeButton;

        public InterstitialDialog(@NonNull Context context, View adView) {
            super(context, R.style.kdsdk_interstitial_dialog);
            // Back presses and outside touches do not close the dialog; it closes on an ad click,
            // on release(), or through the close button's listener.
            setCancelable(false);

            contentView = adView;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.kdsdk_interstitial_csj_dialog);

            ViewGroup container = findViewById(R.id.kdsdk_csj_interstitial_container);
            // The ad view is attached here, when the dialog is first shown, so it must not already
            // have a parent, or addView throws.
            container.addView(contentView);
            // closeButton stays null until onCreate runs, which is why the policy ad can only be
            // built after the dialog has been shown.
            closeButton = findViewById(R.id.jhsdk_csj_interstitial_btn_close);
            closeButton.setOnClickListener(new DialogCloseListener(this));
        }
    }
}
