/*
 * Wraps one loaded express feed ad as a strategy object that the policy layer can manage, and
 * forwards the SDK's interaction callbacks to a Callback. The constructor registers the wrapper as
 * the ad's interaction listener and gives it a random UUID. Callers must call getView() before
 * render(), because render() does nothing until the view has been fetched. render() then starts
 * SDK rendering and applies the dispatcher's policy for the entity, and release() tears down that
 * policy and destroys the SDK ad.
 */
package com.ellaza.ads.view.processor.expressfeed;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ellaza.ads.base.lifecycle.ActivityLifecycleBase;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.view.policy.AdPolicy2;
import com.ellaza.ads.view.policy.AdStrategy;
import com.ellaza.ads.view.policy.AdViewDispatcher;

import java.util.UUID;

public final class ExpressFeedAd extends ActivityLifecycleBase implements TTNativeExpressAd.ExpressAdInteractionListener, AdStrategy {

    public interface Callback {

        void onError(String msg, int code);

        void onExposed(ExpressFeedAd view);

        void onClicked(ExpressFeedAd view);

        void onRenderSuccess2(ExpressFeedAd view);
    }

    /**
     * Random id for each instance; the processor attaches it as expose_id to exposure, click and
     * render events so those events can be matched to this one ad.
     */
    private String uuid;

    private TTNativeExpressAd expressAd;

    private AdResponse entity;

    private AdPolicy2 policy;

    private boolean exposed;

    private Callback callback;

    private View adView;

    public ExpressFeedAd(AdResponse entity, TTNativeExpressAd expressAd, Callback callback) {

        this.callback = callback;

        this.expressAd = expressAd;

        this.entity = entity;

        uuid = UUID.randomUUID().toString();

        // Because the listener is registered in the constructor, the render and show callbacks
        // come back through this wrapper once render() runs.
        this.expressAd.setExpressInteractionListener(this);
    }

    @Override
    public String getUuid() {

        return uuid;
    }

    @Override
    public String describe() {

        return toString();
    }

    @Override
    public AdResponse getEntity() {

        return entity;
    }

    @Override
    public AdPolicy2 getPolicy() {

        return policy;
    }

    @Override
    public Activity getActivity2() {
        return entity.getClientRequest().getActivity();
    }

    @Override
    public View getView() {

        // The view is fetched once and cached; render() uses this field to decide whether it may
        // run at all.
        if (adView == null) {

            adView = expressAd.getExpressAdView();
        }

        return adView;
    }

    @Override
    public void render() {

        if (adView != null) {

            expressAd.render();

            // The policy is looked up only here, so getPolicy() returns null until render() has
            // run with a fetched view, and again after release().
            policy = AdViewDispatcher.getInstance().forEntity(entity);

            policy.applyPolicy(this, true);
        }
    }

    @Override
    public boolean release () {

        super.release();

        // The policy is reset, then released and nulled, and the SDK ad is destroyed and nulled,
        // so a second release() call skips both.
        if (policy != null) {

            policy.reset();

            policy.release();

            policy = null;
        }

        if (expressAd != null) {

            expressAd.destroy();

            expressAd = null;
        }
        return true;
    }

    @Override
    public void onAdClicked(View view, int i) {

        callback.onClicked(this);
    }

    @Override
    public void onAdShow(View view, int i) {

        if (!exposed) {

            exposed = true;         // 只回调一次

            callback.onExposed(this);
        }
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        callback.onError(s, i);
    }

    //广告组件渲染成功回调
    @Override
    public void onRenderSuccess(View view, float width, float height) {
        callback.onRenderSuccess2(this);
    }

    @Override
    public String toText() {

        return toString();
    }

    @Override
    public View getCloseView() {

        return null;
    }
}
