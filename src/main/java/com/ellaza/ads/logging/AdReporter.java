/*
 * Builds one report record for an ad event and sends it, with its response, through FileCache. The
 * static factories create the record, and the error variants also add the error's code and
 * message. put adds fields in a chain. send dispatches the report only while the response still
 * has its client request.
 */
package com.ellaza.ads.logging;

import com.ellaza.ads.base.cache.FileCache;
import com.ellaza.ads.base.helper.AdRequestCallback;
import com.ellaza.ads.client.ADError;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.s.report.logging.ReportRecord;

/**
 * One report of an ad event to the ad server: report(...) or event(...), put(...) the extra
 * fields, send().
 */
public final class AdReporter {
    private final AdResponse response;
    private final ReportRecord record;

    private AdReporter(String eventType, AdResponse response) {
        this.response = response;
        this.record = new ReportRecord(eventType);
        // Every record gets a message field, empty by default; the error factory overwrites it.
        record.putString("message", "");
    }

    public static AdReporter report(String eventType, AdResponse response) {
        return new AdReporter(eventType, response);
    }

    /** An error report: the error's code and message go with it. */
    public static AdReporter report(ADError error, String eventType, AdResponse response) {
        AdReporter reporter = new AdReporter(eventType, response);
        reporter.record.putInt("error_code", error.getErrorCode());
        // String.valueOf turns a null message into the text "null" instead of throwing.
        reporter.record.putString("message", String.valueOf(error.getErrorMessage()));
        return reporter;
    }

    /**
     * Same as report; both names lead to the same construction path.
     */
    public static AdReporter event(String eventType, AdResponse response) {
        return report(eventType, response);
    }

    public static AdReporter event(ADError error, String eventType, AdResponse response) {
        return report(error, eventType, response);
    }

    public AdReporter put(String key, String value) {
        record.putString(key, value);
        return this;
    }

    public AdReporter put(String key, int value) {
        record.putInt(key, value);
        return this;
    }

    public AdResponse getResponse() {
        return response;
    }

    public ReportRecord getRecord() {
        return record;
    }

    /** Sends the report; a response without its request (a released ad) is not reported. */
    public void send() {
        // Without a response, or when the response no longer has its client request, nothing is
        // dispatched and the record is dropped.
        if (response == null || response.getClientRequest() == null) {
            return;
        }
        FileCache.dispatchRequest(this, AdRequestCallback.DEFAULT);
    }
}
