/*
 * Requests express feed ads from the TTAdSdk and turns each ad's callbacks into events on the
 * EventRegistry. loadAd only hands a FeedLoadTask to RuntimeScheduler. loadFeedAd sizes an AdSlot
 * from the inherited loader and configBean and passes an ExpressFeedLoadListener to the SDK. As
 * the ExpressFeedAd callback, the processor posts exposure, click, error and render_success events
 * against its adEntity, and tags each ad event with that ad's UUID as expose_id.
 */
package com.ellaza.ads.view.processor.expressfeed;

import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ellaza.ads.base.exception.AdSdkException;
import com.ellaza.ads.base.rt.RuntimeScheduler;
import com.ellaza.ads.base.rt.event.Event;
import com.ellaza.ads.base.rt.event.EventBus;
import com.ellaza.ads.base.rt.event.EventRegistry;
import com.ellaza.ads.client.ADError;
import com.ellaza.ads.client.AdListeneable;
import com.ellaza.ads.service.SdkRegistry;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.s.ad.entity.Sdk3rdConfig;
import com.ellaza.ads.view.policy.AdPolicy2;
import com.ellaza.ads.view.policy.AdViewDispatcher;
import com.ellaza.ads.view.policy.overlay.AdViewCache;
import com.ellaza.ads.view.processor.common.BaseAdProcessor;

public class ExpressFeedProcessor extends BaseAdProcessor implements ExpressFeedAd.Callback {


    static final String TAG = "g";
    private TTAdNative adNative;

    @Override
    protected EventBus buildEventKey() {
        return SdkRegistry.SdkHolder.get().forKey(SdkRegistry.openHouseQueryTask);
    }


    @Override
    protected void loadAd(AdResponse adResponse, AdListeneable listeneable, Sdk3rdConfig node3RdAdEntity) throws AdSdkException {

        RuntimeScheduler.execute(new FeedLoadTask(this));
    }

    //加载信息流广告
    public void loadFeedAd() {

        int width = loader.getAdSize().getAdWidth();
        int height = loader.getAdSize().getAdHeight();
        // A negative height is clamped to 0 so it never reaches the slot size.
        if (height < 0) {
            height = 0;
        }

        if (width <= 0) {   //adwith 无法获取，使用屏幕宽度

            WindowManager wm = loader.getActivity().getWindowManager();
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // Converts pixels to dp, since the express view size is given in dp. For example, 1080
            // px at density 3.0 gives 360.
            width = (int) (dm.widthPixels / dm.density);
        }

        // The ad count is the larger of 3 and the loader's request count; for example, a request
        // count of 1 asks for 3 ads and 5 asks for 5.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(configBean.getSlotId())
                .setSupportDeepLink(true)
                .setAdCount(Math.max(1, Math.max(3, loader.getAdRequestCount())))
                .setExpressViewAcceptedSize(width, height)//期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)//这个参数设置即可，不影响模板广告的size
                .build();

        // Built from the application context rather than the activity; a new instance is made on
        // every load and kept in adNative until release().
        adNative = TTAdSdk.getAdManager().createAdNative(loader.getContext().getApplicationContext());

        adNative.loadNativeExpressAd(adSlot, new ExpressFeedLoadListener(this));
    }


    @Override
    public void onExposed(ExpressFeedAd ad) {

        // The expose id is also stored on the shared adEntity, so each newly exposed ad overwrites
        // it; the posted event itself carries this ad's id.
        adEntity.append("expose_id", ad.getUuid());

        EventRegistry.post(Event.obtain("exposure", adEntity, ad).append("expose_id", ad.getUuid()));


        // Applies the policy with false, whereas ExpressFeedAd.render() applies it with true; the
        // policy is looked up again here rather than taken from the ad.
        AdPolicy2 policy = AdViewDispatcher.getInstance().forEntity(adEntity);
        policy.applyPolicy(ad, false);
    }

    @Override
    public void onClicked(ExpressFeedAd view) {

        // Removing the ad from AdViewCache first means the cache no longer holds the clicked ad
        // when listeners handle the click event.
        AdViewCache.remove(view);

        EventRegistry.post(Event.obtain("click", adEntity, view).append("expose_id", view.getUuid()));
    }

    @Override
    public void onError(String msg, int code) {
        // Render failures from an ExpressFeedAd arrive here with the SDK's message and code, and
        // are posted as an error event without the ad.
        ADError error = new ADError(code, msg);
        new StringBuilder("onNoAD enter , ").append(error);
        EventRegistry.post(Event.obtain("error", adEntity, error));
    }

    @Override
    public void onRenderSuccess2(ExpressFeedAd ad) {
        EventRegistry.post(Event.obtain("render_success", adEntity, ad).append("expose_id", ad.getUuid()));
    }

    @Override
    public boolean release() {
        super.release();
        // Only the reference is cleared here; each ExpressFeedAd destroys its own SDK ad in its
        // own release().
        if (adNative != null) {
            adNative = null;
        }
        return true;
    }
}
