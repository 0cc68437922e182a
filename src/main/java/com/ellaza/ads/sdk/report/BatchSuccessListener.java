/*
 * Handles a successful batch upload. It first tells the account task that the batch has finished,
 * then removes the uploaded entry from the report store, using the params map the listener was
 * built with.
 */
package com.ellaza.ads.sdk.report;

import com.ellaza.ads.base.http.ResponseListener;

import java.util.Map;

import org.json.JSONArray;

/**
 * 成功监听器
 */
final class BatchSuccessListener implements ResponseListener {

    private BatchTask task;
    private JSONArray reports;
    private Map params;

    BatchSuccessListener(BatchTask task, JSONArray reports, Map params) {
        this.task = task;
        this.reports = reports;
        this.params = params;
    }

    @Override
    public final void onResponse(Object response) {
        new StringBuilder("startBatchReportLocal success , size = ").append(reports.length());
        NetworkServiceImpl.class.getSimpleName();
        task.accountTask.onBatchReportFinished();
        // Stored reports are removed only here on the success path; the error listener keeps them.
        task.accountTask.reportStore.remove(params);
    }
}
