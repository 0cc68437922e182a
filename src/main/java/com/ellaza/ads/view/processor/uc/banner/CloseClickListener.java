/*
 * Removes the banner from the screen on a click and posts a "dismiss" event that carries the
 * processor's ad entity.
 */
package com.ellaza.ads.view.processor.uc.banner;

import android.view.View;
import android.view.ViewGroup;

import com.ellaza.ads.base.rt.event.Event;
import com.ellaza.ads.base.rt.event.EventRegistry;

/**
 * The banner's close view: takes the banner out of the ad container and reports the dismissal.
 */
final class CloseClickListener implements View.OnClickListener {
    private final UcBannerProcessor processor;
    private final ViewGroup bannerView;

    CloseClickListener(UcBannerProcessor processor, ViewGroup bannerView) {
        this.processor = processor;
        this.bannerView = bannerView;
    }

    @Override
    public void onClick(View v) {
        // The processor's container is preferred when set, otherwise the banner view itself is
        // removed; reading it at click time picks up a container assigned after this listener was
        // built.
        View shown = processor.container != null ? processor.container : bannerView;
        // A view with no parent is left alone, so a second click only dispatches another dismiss
        // event.
        if (shown.getParent() instanceof ViewGroup) {
            ((ViewGroup) shown.getParent()).removeView(shown);
        }
        EventRegistry.dispatch(Event.obtain("dismiss", processor.adEntity));
    }
}
