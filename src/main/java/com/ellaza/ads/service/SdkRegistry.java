/*
 * Builds a fresh EventBus on each call: builder adds the six common types, and forType adds on top
 * the extra types listed for a kind. The string constants are the kind keys, and SdkHolder is a
 * singleton whose three lookups all return the forType result.
 */
package com.ellaza.ads.service;

import com.ellaza.ads.base.rt.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * The event types of each kind of ad: what its processors post and its handler takes in.
 */
public final class SdkRegistry {
    public static final String BANNER = "banner";
    public static final String FEED = "feed";
    public static final String FEED_LIST = "feed_list";
    public static final String UC_INTERSTITIAL = "uc_interstitial";
    public static final String interstitialEvent = "interstitial";
    public static final String eventChannel = "native";
    public static final String openHouseQueryTask = "express_feed";
    /**
     * Shared by every kind, so every handler accepts these types.
     */
    private static final String[] COMMON = {"request", "error", "click", "show", "exposure", "dismiss"};
    public static final EventBuses eventBuses = new EventBuses();

    private SdkRegistry() {
    }

    /** Event sets by kind of ad. */
    public static final class EventBuses {
        private final Map<String, String[]> extra = new HashMap<>();

        EventBuses() {
            // Example: forType(openHouseQueryTask), that is express_feed, gives the six common
            // types plus loaded and render_success, eight in all; banner and uc_interstitial add
            // none.
            extra.put(FEED_LIST, new String[]{"loaded"});
            extra.put(FEED, new String[]{"loaded"});
            extra.put(eventChannel, new String[]{"loaded"});
            extra.put(openHouseQueryTask, new String[]{"loaded", "render_success"});
            extra.put(interstitialEvent, new String[]{"render_success", "inter_opened"});
            extra.put(BANNER, new String[0]);
            extra.put(UC_INTERSTITIAL, new String[0]);
        }

        /** The events every kind of ad has. */
        public EventBus builder() {
            EventBus bus = EventBus.create();
            for (String type : COMMON) {
                bus.add(type);
            }
            return bus;
        }

        public EventBus forType(String kind) {
            EventBus bus = builder();
            String[] more = extra.get(kind);
            // A kind with no entry gets only the common types, not an error.
            if (more != null) {
                for (String type : more) {
                    bus.add(type);
                }
            }
            return bus;
        }
    }

    /** Access to the event sets, for the processors. */
    public static final class SdkHolder {
        /**
         * Created eagerly; it has no state of its own, and every lookup goes to eventBuses.
         */
        private static final SdkHolder INSTANCE = new SdkHolder();

        public static SdkHolder getInstance() {
            return INSTANCE;
        }

        public static SdkHolder get() {
            return INSTANCE;
        }

        /**
         * getEventBus, forKey and forSdk are the same lookup under three names.
         */
        public EventBus getEventBus(String kind) {
            return eventBuses.forType(kind);
        }

        public EventBus forKey(String kind) {
            return eventBuses.forType(kind);
        }

        public EventBus forSdk(String kind) {
            return eventBuses.forType(kind);
        }
    }
}
