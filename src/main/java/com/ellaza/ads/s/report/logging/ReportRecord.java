/*
 * Builds one report in chained calls: the event type is kept as a field and also written under
 * event into the JSON object that the put calls fill.
 */
package com.ellaza.ads.s.report.logging;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields of one report sent to the ad server.
 */
public final class ReportRecord {
    private final String eventType;
    private final JSONObject fields = new JSONObject();

    public ReportRecord(String eventType) {
        this.eventType = eventType;
        putString("event", eventType);
    }

    public String getEventType() {
        return eventType;
    }

    public ReportRecord putString(String key, String value) {
        try {
            // A JSONException is printed and the field left out, so building a record never
            // throws.
            fields.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public ReportRecord putInt(String key, int value) {
        try {
            fields.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JSONObject toJson() {
        // Returns the live object, not a copy, so later puts show up in it.
        return fields;
    }
}
