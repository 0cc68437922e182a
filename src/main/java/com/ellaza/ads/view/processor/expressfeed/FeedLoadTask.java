/*
 * A Runnable that only calls processor.loadFeedAd, so the load runs on whatever thread or handler
 * the task is posted to.
 */
package com.ellaza.ads.view.processor.expressfeed;

final class FeedLoadTask implements Runnable {
    private final ExpressFeedProcessor processor;

    FeedLoadTask(ExpressFeedProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void run() {
        processor.loadFeedAd();
    }
}
