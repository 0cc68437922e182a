/*
 * Runnable that defers loadInteractionAd on the processor, so the load happens wherever and
 * whenever the task is posted or run.
 */
package com.ellaza.ads.view.processor.interstitial;

final class InterstitialLoadTask implements Runnable {
    private final InterstitialProcessor processor;

    InterstitialLoadTask(InterstitialProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void run() {
        processor.loadInteractionAd();
    }
}
