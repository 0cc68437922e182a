/*
 * Writes analytics events to the debug log instead of sending them anywhere. Every public track
 * method turns its arguments into name/value pairs and passes them to record. Record merges those
 * pairs over a shared static map of common properties, which recordLocation and trackLogin fill.
 * Nothing is logged until init has run, but the common properties are still updated before that.
 */
package com.code.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 埋点统计. No analytics server is reached: each event is written to the log with its properties,
 * together with the common properties (the last recorded location and the logged-in user).
 */
public class AnalyticsTracker {

    private static final String TAG = "AnalyticsTracker";

    /**
     * Shared by every event for the life of the process; the linked map keeps the order in which
     * keys were first added, so logged properties keep that order.
     */
    private static final Map<String, String> commonProperties = new LinkedHashMap<>();
    private static boolean initialized;

    public static void init() {
        initialized = true;
    }

    /**
     * The location goes along with every later event.
     */
    public static void recordLocation(String poiName, String areaCode, String latitude, String longitude) {
        commonProperties.put("poi_name", poiName);
        commonProperties.put("area_code", areaCode);
        commonProperties.put("latitude", latitude);
        commonProperties.put("longitude", longitude);
    }

    public static void trackLogin(String userId) {
        commonProperties.put("user_id", userId);
        // user_id is stored before recording, so this Login event carries it only once: the
        // explicit pair overwrites the same key.
        record("Login", "user_id", userId);
    }

    public static void trackLogout() {
        // Logged before the removal so that the Logout event still carries the user_id it ends.
        record("Logout");
        commonProperties.remove("user_id");
    }

    public static void trackRegisterSuccess() {
        record("RegisterSuccess");
    }

    public static void trackAppInitialize(String longitude, String latitude, String mark) {
        // These longitude and latitude pairs override the common ones for this event only; the
        // shared map is untouched because record works on a copy.
        record("AppInitialize", "longitude", longitude, "latitude", latitude, "mark", mark);
    }

    public static void track(String event, String channel, String url, String page) {
        record(event, "channel", channel, "url", url, "page", page);
    }

    public static void trackAppClick(String page, String element) {
        record("AppClick", "page", page, "element", element);
    }

    public static void trackTypedClick(String page, String name, String url) {
        record("TypedClick", "page", page, "name", name, "url", url);
    }

    public static void trackMarketingClick(String location, int position, String title, String url) {
        record("MarketingClick", "location", location, "position", String.valueOf(position),
                "title", title, "url", url);
    }

    public static void trackEvent(String type, int position, String title, String url) {
        record(type, "position", String.valueOf(position), "title", title, "url", url);
    }

    public static void trackShare(String title, String channel, String url, String page) {
        record("Share", "title", title, "channel", channel, "url", url, "page", page);
    }

    public static void trackCardElement() {
        record("CardElement");
    }

    public static void trackCardVerification(String sendCount) {
        record("CardVerification", "send_count", sendCount);
    }

    public static void trackBindCard(String result, String resultDesc, String bankName) {
        record("BindCard", "result", result, "result_desc", resultDesc, "bank_name", bankName);
    }

    public static void trackWithdrawSuccess(String balance, String amount) {
        record("WithdrawSuccess", "balance", balance, "amount", amount);
    }

    public static void trackDelivery(String categories, String orderId, String longitude, String latitude,
                                     String poiName) {
        record("Delivery", "categories", categories, "order_id", orderId, "longitude", longitude,
                "latitude", latitude, "poi_name", poiName);
    }

    public static void trackSearchDevice(String longitude, String latitude, String site, String number,
                                         String address, int distance) {
        record("SearchDevice", "longitude", longitude, "latitude", latitude, "site", site,
                "number", number, "address", address, "distance", String.valueOf(distance));
    }

    /**
     * keyValues: property names and values, in turn.
     */
    private static void record(String event, String... keyValues) {
        if (!initialized) {
            return;
        }
        // A copy, so per-event pairs never leak into the shared map. For example, after
        // recordLocation, trackAppClick("home", "banner") logs AppClick with the four location
        // keys first, then page=home and element=banner.
        Map<String, String> properties = new LinkedHashMap<>(commonProperties);
        // Reads the pairs (0,1), (2,3) and so on. With an odd count the last name has no value and
        // is dropped; three items, for example, give one pair.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            properties.put(keyValues[i], keyValues[i + 1]);
        }
        Log.d(TAG, event + " " + properties);
    }
}
