/*
 * Turns GDT express ad callbacks into events on the loader's response. Loaded views are wrapped,
 * stored in the shared view map and posted as one list. A no-ad result becomes an error event. A
 * render success posts the wrapper found for that view.
 */
package com.ellaza.ads.processor.nativead;

import com.ellaza.ads.base.rt.event.Event;
import com.ellaza.ads.base.rt.event.EventRegistry;
import com.ellaza.ads.client.ADError;
import com.ellaza.ads.client.feedlist.ADView;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * GDT express ad results, posted on the loader's response.
 */
final class GdtExpressLoadListener implements NativeExpressAD.NativeExpressADListener {
    private final GdtExpressAdLoader loader;

    GdtExpressLoadListener(GdtExpressAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> views) {
        List<ADView> adViews = new ArrayList<>();
        for (NativeExpressADView view : views) {
            // The wrapper from findAdStrategy is cast to ADView, so that lookup must return an
            // ADView. The map entry lets onRenderSuccess and release find the wrapper by its view.
            ADView adView = (ADView) GdtExpressAdLoader.findAdStrategy(loader, view);
            GdtExpressAdLoader.expressViewMap.put(view, adView);
            adViews.add(adView);
        }
        // The response records how many ads came back; for example, 3 views set a count of 3.
        EventRegistry.post(Event.obtain("loaded", loader.adResponse.setResCount(adViews.size()), adViews));
    }

    @Override
    public void onNoAD(AdError error) {
        EventRegistry.post(Event.obtain("error", loader.adResponse, new ADError(error.getErrorCode(), error.getErrorMsg())));
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
        // A view that is not in the map posts a null wrapper.
        EventRegistry.post(Event.obtain("render_success", loader.adResponse, GdtExpressAdLoader.expressViewMap.get(view)));
    }
}
