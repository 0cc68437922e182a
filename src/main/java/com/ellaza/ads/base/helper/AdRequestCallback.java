/*
 * Defines how the outcome of one ad-server request is reported. onSuccess receives a JSON object
 * that ReportBuilder assembles from the event type, request id and raw response text. onError
 * receives the HTTP failure along with the event type. DEFAULT only writes either outcome to the
 * debug log.
 */
package com.ellaza.ads.base.helper;

import android.util.Log;

import com.ellaza.ads.base.http.error.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of one request to the ad server.
 */
public interface AdRequestCallback {
    /** Logs the result and does nothing else. */
    AdRequestCallback DEFAULT = new AdRequestCallback() {
        @Override
        public void onSuccess(JSONObject result) {
            Log.d("AdRequestCallback", "success " + result);
        }

        @Override
        public void onError(VolleyError error, String eventType) {
            Log.d("AdRequestCallback", "error " + eventType + " : " + error.getMessage());
        }
    };

    void onSuccess(JSONObject result);

    void onError(VolleyError error, String eventType);

    /** Builds the success result handed to onSuccess. */
    final class ReportBuilder {
        private ReportBuilder() {
        }

        /**
         * Builds an object keyed event, request_id and response. If put throws, the stack trace is
         * printed and the object is returned with whatever keys were already put, so callers
         * always get a non-null result.
         */
        public static JSONObject build(String eventType, String response, String requestId) {
            JSONObject result = new JSONObject();
            try {
                result.put("event", eventType);
                result.put("request_id", requestId);
                result.put("response", response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
