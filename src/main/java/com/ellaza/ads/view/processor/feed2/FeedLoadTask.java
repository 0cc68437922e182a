package com.ellaza.ads.view.processor.feed2;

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
