/*
 * Forwards reward-video requests to the processor and relays its events to the caller's
 * RewardVideoADListener, including reward, completion, loaded and cached video events. onRequest
 * stores the listener that handleEvent calls, so it has to run first. For "video_loaded" and
 * "video_cached", a listener that also implements VideoCallbackReceiver receives the
 * AdReadyListener carried in the event data.
 */
package com.ellaza.ads.request;

import com.ellaza.ads.base.exception.AdSdkException;
import com.ellaza.ads.base.rt.event.EventBus;
import com.ellaza.ads.client.ADError;
import com.ellaza.ads.client.ADLoader;
import com.ellaza.ads.client.AdListeneable;
import com.ellaza.ads.client.video.RewardVideoADListener;
import com.ellaza.ads.service.SdkRegistry;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.view.processor.AdProcessor;
import com.ellaza.ads.view.processor.common.AdReadyListener;
import com.ellaza.ads.view.processor.common.VideoCallbackReceiver;

public class RewardVideoAdHandler extends AdRequest {

    private RewardVideoADListener listener6;

    static {
        RewardVideoAdHandler.class.getSimpleName();
    }

    private RewardVideoAdHandler(ADLoader loader) {
        super(loader);
    }

    public static boolean load(final ADLoader loader, final AdListeneable listeneable) {
        return new RewardVideoAdHandler(loader).request(listeneable);
    }

    @Override
    public final void onRequest(final AdProcessor processor, final AdResponse adResponse,
                                final AdListeneable adListener) throws AdSdkException {
        // EMPTY is passed as the fallback, so handleEvent calls listener6 without null checks.
        listener6 = (RewardVideoADListener) resolveListener(adListener, RewardVideoADListener.EMPTY);

        processor.request(adResponse, adListener);
    }

    @Override
    public final void onError(final ADError adError, final AdListeneable adListener) {
        // With no listener, the error is dropped.
        if (adListener == null) {
            return;
        }

        RewardVideoADListener listener1 = (RewardVideoADListener) adListener;
        listener1.onADError(adError);
    }

    @Override
    protected final boolean handleEvent(final String eventType, final AdResponse adResponse,
                                        final Object eventData) {

        if ("error".equals(eventType)) {
            final ADError adError = (ADError) eventData;
            listener6.onADError(adError);
        } else if ("dismiss".equals(eventType)) {
            listener6.onAdDismissed();
        } else if ("click".equals(eventType)) {
            listener6.onAdClicked();
        } else if ("show".equals(eventType)) {
            listener6.onAdShow();
        } else if ("exposure".equals(eventType)) {
            listener6.onAdExposure();
        } else if ("video_reward".equals(eventType)) {
            listener6.onAdReward();
        } else if ("video_completed".equals(eventType)) {
            listener6.onAdVideoCompleted();
        } else if ("video_loaded".equals(eventType)) {
            // The AdReadyListener is handed over before onAdLoaded, so the receiver has it when
            // the load callback runs. Listeners that are not receivers, or events without an
            // AdReadyListener, only get onAdLoaded.
            if (listener6 instanceof VideoCallbackReceiver) {
                if (eventData != null && eventData instanceof AdReadyListener) {
                    AdReadyListener adReadyListener = (AdReadyListener) eventData;
                    ((VideoCallbackReceiver) listener6).callback(adReadyListener);
                }
            }
            listener6.onAdLoaded();
        } else if ("video_cached".equals(eventType)) {
            if (listener6 instanceof VideoCallbackReceiver) {
                if (eventData != null && eventData instanceof AdReadyListener) {
                    AdReadyListener adReadyListener = (AdReadyListener) eventData;
                    ((VideoCallbackReceiver) listener6).callback(adReadyListener);
                }
            }
        }
        return true;
    }

    @Override
    protected final EventBus getEventType() {
        // Adds the four video event names to the registry's builder. handleEvent's other names,
        // such as error, click, show, exposure and dismiss, are not added in this list.
        return SdkRegistry.eventBuses.builder()
                .add("video_reward").add("video_completed")
                .add("video_loaded").add("video_cached");

    }
}
