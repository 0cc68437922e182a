/*
 * Handles a successful single report. The response is read as a String and wrapped together with
 * the event type and request id into a report object for the callback. The manager is then told of
 * the success.
 */
package com.ellaza.ads.sdk.report;

import com.ellaza.ads.base.helper.AdRequestCallback;
import com.ellaza.ads.base.http.ResponseListener;

final class ReportSuccessListener implements ResponseListener {

    private NetworkServiceImpl manager;
    private AdRequestCallback callback;
    private String eventType;
    private String requestId;

    ReportSuccessListener(NetworkServiceImpl manager, AdRequestCallback callback, String eventType, String requestId) {
        this.manager = manager;
        this.callback = callback;
        this.eventType = eventType;
        this.requestId = requestId;
    }
    @Override
    public final void onResponse(Object response) {
        // The cast throws ClassCastException if the response is not a String.
        String result = (String) response;
        NetworkServiceImpl.class.getSimpleName();
        callback.onSuccess(AdRequestCallback.ReportBuilder.build(eventType, result, requestId));
        manager.onReportSuccess();
    }
}
