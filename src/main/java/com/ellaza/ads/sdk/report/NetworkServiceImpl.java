/*
 * Merges each report into the base request parameters and enqueues it as one POST; its listeners
 * receive this service, the callback and the event type, plus the request id on success or the
 * full payload on error. ReportStore is the state shared with BatchTask and locks on its own
 * monitor, while batchRunning is guarded by this service's monitor, so at most one batch runs at a
 * time.
 */
package com.ellaza.ads.sdk.report;

import android.content.Context;

import com.ellaza.ads.base.cache.FileCache;
import com.ellaza.ads.base.helper.AdRequestCallback;
import com.ellaza.ads.base.http.request.HttpExecutor;
import com.ellaza.ads.base.http.request.StringRequest;
import com.ellaza.ads.base.rt.RuntimeScheduler;
import com.ellaza.ads.logging.AdReporter;
import com.ellaza.ads.s.report.logging.ReportRecord;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Posts each report to the ad server's /ads/report. A report that fails is stored and sent again
 * in the next batch, after a report got through.
 */
public final class NetworkServiceImpl implements AdRequestService {
    final ReportStore reportStore = new ReportStore();
    /**
     * Guarded by this object's lock; onReportSuccess sets it and only onBatchReportFinished clears
     * it.
     */
    private boolean batchRunning;

    /** Failed reports, by tag. */
    static final class ReportStore {
        /**
         * LinkedHashMap keeps the tags in the order they were first saved.
         */
        private final Map<String, List<String>> reports = new LinkedHashMap<>();

        synchronized void save(String tag, String report) {
            List<String> list = reports.get(tag);
            if (list == null) {
                list = new ArrayList<>();
                reports.put(tag, list);
            }
            list.add(report);
        }

        /**
         * Each list is copied so a batch can be built outside the lock while new reports are
         * saved; the copy is a HashMap, so tag order is not kept.
         */
        synchronized Map<String, List<String>> snapshot() {
            Map<String, List<String>> copy = new HashMap<>();
            for (Map.Entry<String, List<String>> entry : reports.entrySet()) {
                copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            return copy;
        }

        /** Drops the reports of a batch that was sent; reports stored since stay. */
        synchronized void remove(Map<String, List<String>> batch) {
            for (Map.Entry<String, List<String>> entry : batch.entrySet()) {
                List<String> list = reports.get(entry.getKey());
                if (list != null) {
                    for (String sent : entry.getValue()) {
                        // List.remove drops only the first equal string, so duplicates are matched
                        // one for one. Example: stored [a, a, b] minus sent [a, b] leaves [a].
                        list.remove(sent);
                    }
                    if (list.isEmpty()) {
                        // Emptied tags are dropped so that isEmpty tells whether anything is left
                        // to send.
                        reports.remove(entry.getKey());
                    }
                }
            }
        }

        synchronized boolean isEmpty() {
            return reports.isEmpty();
        }
    }

    @Override
    public void init(Context context) {
    }

    static String getReportTag() {
        return "ad_report";
    }

    String reportUrl(String path) {
        return FileCache.createNetworkConfig().host + path;
    }

    @Override
    public void dispatchRequest(AdReporter reporter, AdRequestCallback callback) {
        ReportRecord record = reporter.getRecord();
        // The record goes to this package's own AdReporter before the payload is built.
        com.ellaza.ads.sdk.report.AdReporter.DEFAULT.report(reporter.getResponse(), record);
        JSONObject payload;
        try {
            // Record fields are copied over the base params, so a record key that has the name of
            // a base param replaces it; on a JSONException the report is dropped and the callback
            // is never called.
            payload = FileCache.buildBaseParams();
            JSONObject fields = record.toJson();
            for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                String key = keys.next();
                payload.put(key, fields.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        String eventType = record.getEventType();
        String requestId = reporter.getResponse().getClientRequest().getRequestId();
        HttpExecutor.enqueue(new StringRequest(reportUrl("/ads/report"), payload.toString(),
                new ReportSuccessListener(this, callback, eventType, requestId),
                new ReportErrorListener(this, callback, eventType, payload)));
    }

    /** A report got through: time to send the stored ones. */
    synchronized void onReportSuccess() {
        // Nothing starts while a batch runs or the store is empty, so a success during a batch
        // queues no second one.
        if (batchRunning || reportStore.isEmpty()) {
            return;
        }
        batchRunning = true;
        RuntimeScheduler.execute(new BatchTask(this));
    }

    synchronized void onBatchReportFinished() {
        batchRunning = false;
    }

    void scheduleResend(JSONObject report) {
        // Hands the report to a ResendReportTask on a worker.
        RuntimeScheduler.execute(new ResendReportTask(this, report));
    }
}
