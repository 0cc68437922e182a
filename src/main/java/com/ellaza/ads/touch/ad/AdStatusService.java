/*
 * Declares the show and exposure reports that AdTrackingService implements, each keyed by a code
 * id.
 */
package com.ellaza.ads.touch.ad;

import com.ellaza.ads.service.SdkBase;

/**
 * Counts, per code id, how often its ads were shown and exposed.
 */
public interface AdStatusService extends SdkBase {
    void reportShow(String codeId);

    void markExposed(String codeId);

    void recordExposure(String codeId);
}
