/*
 * Runs on a worker: it copies the stored reports, parses each back into JSON and posts them
 * together under reports to /ads/report/batch. Both the array and the snapshot go to the success
 * listener, and an empty batch ends the run at once through onBatchReportFinished.
 */
package com.ellaza.ads.sdk.report;

import com.ellaza.ads.base.http.request.HttpExecutor;
import com.ellaza.ads.base.http.request.StringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Sends the stored (failed) reports in one batch.
 */
final class BatchTask implements Runnable {
    final NetworkServiceImpl accountTask;

    BatchTask(NetworkServiceImpl accountTask) {
        this.accountTask = accountTask;
    }

    @Override
    public void run() {
        Map<String, List<String>> batch = accountTask.reportStore.snapshot();
        JSONArray reports = new JSONArray();
        for (List<String> stored : batch.values()) {
            for (String report : stored) {
                try {
                    reports.put(new JSONObject(report));
                } catch (JSONException e) {
                    // A stored string that does not parse is skipped and not sent.
                    e.printStackTrace();
                }
            }
        }
        if (reports.length() == 0) {
            // Clears the running flag; without this, onReportSuccess would never start another
            // batch.
            accountTask.onBatchReportFinished();
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("reports", reports);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpExecutor.enqueue(new StringRequest(accountTask.reportUrl("/ads/report/batch"), body.toString(),
                new BatchSuccessListener(this, reports, batch), new BatchErrorListener(this, reports)));
    }
}
