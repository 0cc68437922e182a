/*
 * A service contract with one call that takes an AdReporter together with an AdRequestCallback.
 */
package com.ellaza.ads.sdk.report;

import com.ellaza.ads.base.helper.AdRequestCallback;
import com.ellaza.ads.service.SdkBase;

/**
 * Sends reports to the ad server.
 */
public interface AdRequestService extends SdkBase {
    void dispatchRequest(com.ellaza.ads.logging.AdReporter reporter, AdRequestCallback callback);
}
