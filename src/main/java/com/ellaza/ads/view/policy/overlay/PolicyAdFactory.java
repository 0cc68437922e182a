/*
 * Builds an AdStrategy for an interstitial shown by an MActivity. The strategy uses the window's
 * decor view as its view, the response's shared policy, and the given close view. It is attached
 * to that policy before being returned. A missing window fails at once with error code 30.
 */
package com.ellaza.ads.view.policy.overlay;

import android.app.Activity;
import android.view.View;

import com.ellaza.ads.base.exception.AdSdkException;
import com.ellaza.ads.processor.uc.interstitial.MActivity;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.view.policy.AdPolicy2;
import com.ellaza.ads.view.policy.AdStrategy;
import com.ellaza.ads.view.policy.AdViewDispatcher;

/**
 * Makes the policy view of an interstitial shown in a window.
 */
public final class PolicyAdFactory {
    private PolicyAdFactory() {
    }

    public static AdStrategy create(final AdResponse entity, final MActivity host, DefaultVerifyPolicy verify, final View closeView) throws AdSdkException {
        // The window is checked once, at creation; getView asks the host for its window again on
        // every call.
        if (host.getWindow() == null) {
            throw new AdSdkException(30, "interstitial window not found");
        }
        // This is the response's shared policy, not a per-ad copy, so attaching below replaces any
        // strategy it already held.
        final AdPolicy2 policy = AdViewDispatcher.getInstance().forEntity(entity);
        AdStrategy strategy = new AdStrategy() {
            @Override
            public AdPolicy2 getPolicy() {
                return policy;
            }

            @Override
            public View getView() {
                // The decor view is the window's whole view tree, so the strategy's view covers
                // the entire interstitial.
                return host.getWindow().getDecorView();
            }

            @Override
            public void render() {
            }

            @Override
            public boolean release() {
                // Nothing is freed here; release always reports success.
                return true;
            }

            @Override
            public AdResponse getEntity() {
                return entity;
            }

            @Override
            public Activity getActivity() {
                return host.getActivity();
            }

            @Override
            public View getCloseView() {
                return closeView;
            }
        };
        // Attaches with isBinder set to true, as when an ad is bound, so the policy points at this
        // strategy before the caller sees it.
        policy.attach(strategy, true);
        return strategy;
    }
}
