/*
 * Handles a failed single report. It prints the error and passes it to the callback along with the
 * event name. It then asks the manager to schedule a resend of the original JSON payload.
 */
package com.ellaza.ads.sdk.report;

import com.ellaza.ads.base.helper.AdRequestCallback;
import com.ellaza.ads.base.http.ErrorListener;
import com.ellaza.ads.base.http.error.VolleyError;

import org.json.JSONObject;

final class ReportErrorListener implements ErrorListener {
    private NetworkServiceImpl manager;
    private AdRequestCallback callback;
    private String eventName;
    private JSONObject payload;

    ReportErrorListener(NetworkServiceImpl manager, AdRequestCallback callback, String eventName, JSONObject payload) {
        this.manager = manager;
        this.callback = callback;
        this.eventName = eventName;
        this.payload = payload;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // Runs before scheduleResend, so the callback hears of the failure before any resend is
        // arranged.
        callback.onError(error, eventName);
        NetworkServiceImpl.class.getSimpleName();
        manager.scheduleResend(payload);
    }
}
