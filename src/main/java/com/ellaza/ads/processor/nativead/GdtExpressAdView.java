/*
 * Wraps one GDT express view and its ad response, serving both as the client's ADView and as a
 * policy strategy. render draws the view and then applies the policy for the response. release
 * destroys the view, removes it from GdtExpressAdLoader.expressViewMap and drops the response.
 */
package com.ellaza.ads.processor.nativead;

import android.view.View;

import com.ellaza.ads.base.lifecycle.ActivityLifecycleBase;
import com.ellaza.ads.client.feedlist.ADView;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.view.policy.AdPolicy2;
import com.ellaza.ads.view.policy.AdStrategy;
import com.ellaza.ads.view.policy.AdViewDispatcher;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * One GDT express ad handed to the client: its view, rendered with the response's policy.
 */
final class GdtExpressAdView extends ActivityLifecycleBase implements ADView, AdStrategy {
    private NativeExpressADView view;
    private AdResponse entity;

    GdtExpressAdView(NativeExpressADView view, AdResponse entity) {
        this.view = view;
        this.entity = entity;
    }

    @Override
    public AdPolicy2 getPolicy() {
        // After release the entity is null, so the default policy is returned without any lookup.
        return entity == null ? AdPolicy2.DEFAULT : AdViewDispatcher.getInstance().forEntity(entity);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public AdResponse getEntity() {
        return entity;
    }

    @Override
    public void render() {
        if (view != null) {
            view.render();
            // The policy is applied only when a view exists, right after render has been called on
            // it.
            getPolicy().applyPolicy(this, true);
        }
    }

    @Override
    public boolean release() {
        super.release();
        if (view != null) {
            // Removed from the shared map before destroy, so later lookups for this view find no
            // wrapper.
            GdtExpressAdLoader.expressViewMap.remove(view);
            view.destroy();
            view = null;
        }
        entity = null;
        return true;
    }
}
