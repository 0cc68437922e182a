/*
 * Close button handler. It dismisses the processor's dialog and clears the reference to it, then
 * dispatches a dismiss event for the processor's response.
 */
package com.ellaza.ads.processor.uc.interstitial;

import android.view.View;

import com.ellaza.ads.base.rt.event.Event;
import com.ellaza.ads.base.rt.event.EventRegistry;

/**
 * The interstitial's close button: closes the dialog and reports the dismissal.
 */
final class CloseClickListener implements View.OnClickListener {
    private final UcInterstitialProcessor processor;

    CloseClickListener(UcInterstitialProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onClick(View v) {
        // On repeat clicks the null check skips dismissing the dialog, but the dismiss event is
        // dispatched on every click.
        if (processor.dialog != null) {
            processor.dialog.dismiss();
            processor.dialog = null;
        }
        EventRegistry.dispatch(Event.obtain("dismiss", processor.adEntity));
    }
}
