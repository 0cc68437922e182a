/*
 * Runnable that marks a failed report as a resend and saves it as a string in the manager's report
 * store under the shared report tag.
 */
package com.ellaza.ads.sdk.report;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class ResendReportTask implements Runnable {
    private NetworkServiceImpl manager;
    private JSONObject report;

    ResendReportTask(NetworkServiceImpl manager, JSONObject report) {
        this.manager = manager;
        this.report = report;
    }

    @Override
    public final void run() {
        String tag = NetworkServiceImpl.getReportTag();
        try {
            String message = report.getString("message");
            // An empty message becomes "resend" and "click" becomes "click_resend". A missing
            // "message" key makes getString throw; the exception is printed and the report is
            // saved unchanged.
            message = TextUtils.isEmpty(message) ? "resend" : message + "_resend";
            report.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sits outside the try, so the report is saved even when the message could not be updated.
        manager.reportStore.save(tag, report.toString());
    }
}
