/*
 * Handles a failed batch upload of stored reports. It prints the error and tells the owning task's
 * account task that the batch has finished. Unlike the success listener, it does not remove
 * anything from the report store, so the reports stay stored.
 */
package com.ellaza.ads.sdk.report;

import com.ellaza.ads.base.http.ErrorListener;
import com.ellaza.ads.base.http.error.VolleyError;

import org.json.JSONArray;

/**
 * 错误监听器
 */
final class BatchErrorListener implements ErrorListener {
    private BatchTask task;
    private JSONArray reports;
    BatchErrorListener(BatchTask task, JSONArray reports) {
        this.task = task;
        this.reports = reports;
    }


    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        task.accountTask.onBatchReportFinished();
        new StringBuilder("startBatchReportLocal error , size = ").append(reports.length());
        NetworkServiceImpl.class.getSimpleName();
    }
}
